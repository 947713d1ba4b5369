// Stand-in for a Google Analytics tracker, which no registry serves: hits and messages go to
// Logcat under the tag "GAv4".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public final class l {
    private static final String TAG = "GAv4";

    /** The instance that made this tracker. */
    public final e h;
    /** The uncaught-exception reporter, null until one is installed. */
    public d c;
    private final String trackingId;

    l(e analytics, String trackingId) {
        this.h = analytics;
        this.trackingId = trackingId;
    }

    /** Sends a hit. */
    public void a(Map<String, String> hit) {
        Log.i(TAG, "Hit for " + trackingId + ": " + hit);
    }

    public void b(String message) {
        Log.i(TAG, message);
    }
}
