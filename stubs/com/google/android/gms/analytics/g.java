// Stand-in for Google Analytics' event hit builder, which no registry serves.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class g {
    private final Map<String, String> hit = new HashMap<>();

    public g() {
        hit.put("&t", "event");
    }

    /** The category. */
    public g a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** The action. */
    public g b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** The label. */
    public g c(String label) {
        hit.put("&el", label);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
