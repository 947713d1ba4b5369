// Stand-in for Google Analytics' uncaught-exception reporter, which no registry serves.
package com.google.android.gms.analytics;

import android.content.Context;

public final class d implements Thread.UncaughtExceptionHandler {
    private final l tracker;
    private final Thread.UncaughtExceptionHandler previousHandler;

    public d(l tracker, Thread.UncaughtExceptionHandler previousHandler, Context context) {
        this.tracker = tracker;
        this.previousHandler = previousHandler;
    }

    /** Sends an exception hit, then hands the throwable on to the previous handler. */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Sends no fatal flag, unlike GA's ExceptionReporter, which marks the hit fatal.
        tracker.a(new h().a(throwable.toString()).a());
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
