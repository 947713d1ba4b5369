// Stand-in for Google's measurement service, which no registry serves. Its events go to Logcat
// under the tag "FA" (see d).
package com.google.android.gms.measurement.internal;

import android.content.Context;

import com.google.android.gms.measurement.AppMeasurement;

public final class bd {
    private static bd service;

    public final AppMeasurement f = new AppMeasurement(this);
    public final com.google.firebase.a.a i = new com.google.firebase.a.a(this);
    private final p checker = new p(this);
    private final d events = new d(this);

    private bd() {
    }

    /** The app's one service, made on the first call. */
    public static synchronized bd a(Context context) {
        if (service == null) {
            service = new bd();
        }
        return service;
    }

    /** Runs a task of the service, at once, on the caller's thread. */
    public void a(Runnable task) {
        // The real service runs tasks later, on its own worker thread.
        task.run();
    }

    public d h() {
        return events;
    }

    public p i() {
        return checker;
    }
}
