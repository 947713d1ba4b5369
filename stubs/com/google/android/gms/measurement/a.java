// Stand-in for the measurement service's list of reserved event names, which no registry serves.
package com.google.android.gms.measurement;

public final class a {
    /** Event names that the service keeps for its own events. */
    public static final String[] a = {"first_open", "session_start", "user_engagement", "app_update",
            "app_remove", "in_app_purchase", "error"};
}
