// Stand-in for the measurement service's settings, which no registry serves.
package com.google.android.gms.measurement.internal;

public final class s {
    /** The longest parameter value. */
    public static int N() {
        return 100;
    }

    /** The longest event name. */
    public static int c() {
        return 32;
    }
}
