// Stand-in for Google Analytics, which no registry serves. Its trackers write hits to Logcat under
// the tag "GAv4" (see l).
package com.google.android.gms.analytics;

import android.content.Context;

public final class e {
    private static e instance;

    /** The application context. */
    public final Context a;

    private e(Context context) {
        this.a = context.getApplicationContext();
    }

    /** The app's one instance, made on the first call. */
    public static synchronized e a(Context context) {
        if (instance == null) {
            instance = new e(context);
        }
        return instance;
    }

    /** A new tracker for the given tracking id. */
    public l a(String trackingId) {
        return new l(this, trackingId);
    }
}
