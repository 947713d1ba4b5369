// Stand-in for the measurement service's task that turns the event store's collection on.
package com.google.android.gms.measurement.internal;

public final class d$1 implements Runnable {
    private final d events;

    public d$1(d events) {
        this.events = events;
    }

    @Override
    public void run() {
        events.collectionEnabled = true;
    }
}
