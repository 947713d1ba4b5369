// Stand-in for the measurement service's event store, which no registry serves. Events go to
// Logcat under the tag "FA" while collection is on; collection starts off.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.internal.b;

public final class d {
    private final bd service;
    boolean collectionEnabled = false;

    /** The event interceptor; nothing here sets one. */
    public Object a_4;

    d(bd service) {
        this.service = service;
    }

    /** Checks that the store has its service. */
    public void g() {
        b.a(service);
    }

    /** The service, which runs the store's tasks. */
    public bd u() {
        return service;
    }

    /** Writes the event to Logcat while collection is on. The two flags go unused here. */
    public void a(String origin, String name, Bundle params, boolean flag, boolean checked) {
        if (!collectionEnabled) {
            return;
        }
        Log.i("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params);
    }
}
