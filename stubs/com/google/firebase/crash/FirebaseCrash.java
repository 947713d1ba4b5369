// Stand-in for Firebase's crash log, which no registry serves: reports and lines go to Logcat under
// the tag "FirebaseCrash".
package com.google.firebase.crash;

import android.util.Log;

public final class FirebaseCrash {
    private static final String TAG = "FirebaseCrash";

    /** Writes a report with its stack. */
    public static void a(Throwable throwable) {
        Log.e(TAG, "Reported", throwable);
    }

    /** Writes a line. */
    public static void a(String line) {
        Log.i(TAG, line);
    }
}
