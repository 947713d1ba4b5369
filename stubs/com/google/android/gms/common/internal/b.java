// Stand-in for Google Play services' precondition helper, which no registry serves.
package com.google.android.gms.common.internal;

public final class b {
    /** Returns ref, or throws NullPointerException when it is null. */
    public static <T> T a(T ref) {
        if (ref == null) {
            throw new NullPointerException("null reference");
        }
        return ref;
    }
}
