/*
 * Logs a named app event through a measurement service that the constructor stores and every call
 * reads. Unless the name is "_iap", the name goes through up to three checks on the object from
 * measurement.a.i(), which give a result code. Any non-zero code is passed on with "_ev" and a
 * shortened name, and the event is dropped. Events that pass go to the object from
 * measurement.a.h() with origin "app".
 */
package com.google.firebase.a;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Size;

import com.google.android.gms.common.internal.b;
import com.google.android.gms.measurement.AppMeasurement;
import com.google.android.gms.measurement.internal.bd;
import com.google.android.gms.measurement.internal.d;
import com.google.android.gms.measurement.internal.p;
import com.google.android.gms.measurement.internal.s;

public final class a {

    public final bd measurementService;

    /**
     * The result code starts at 2 and stays there if the first check fails. If the first check
     * passes, a failed second check gives 13, and a passed third check gives 0. For example, a
     * name that passes the first two checks but fails the third keeps 2 and is dropped.
     */
    public final void a(@NonNull @Size(max = 32, min = 1) String eventName, Bundle params) {
        boolean flag = false;
        AppMeasurement measurement = this.measurementService.f;

        s.N();
        if (!"_iap".equals(eventName)) {
            int result = 2;
            p checker = measurement.a.i();
            if (checker.a("event", eventName)) {
                if (!checker.a("event", com.google.android.gms.measurement.a.a, eventName)) {
                    result = 13;
                } else if (checker.a("event", s.c(), eventName)) {
                    result = 0;
                }
            }
            // invalid event names are reported and the event is dropped
            if (result != 0) {
                measurement.a.i();
                String truncatedName = p.a(eventName, s.c(), true);
                measurement.a.i().a(result, "_ev", truncatedName);
                return;
            }
        }
        
        d events = measurement.a.h();
        events.g();
        // The flag is true when events.a_4 is null or when p.f accepts the name; otherwise it
        // stays false.
        if (events.a_4 == null || p.f(eventName)) {
            flag = true;
        }
        events.a("app", eventName, params, flag, true);
    }

    public a(bd measurementService) {
        // The service goes to b.a before it is stored; the final field is what every later event
        // call reads.
        b.a(measurementService);
        this.measurementService = measurementService;
    }
}
