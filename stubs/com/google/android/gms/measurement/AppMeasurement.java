// Stand-in for Google's AppMeasurement, which no registry serves: the handle on the measurement
// service.
package com.google.android.gms.measurement;

import com.google.android.gms.measurement.internal.bd;

public final class AppMeasurement {
    public final bd a;

    public AppMeasurement(bd service) {
        this.a = service;
    }
}
