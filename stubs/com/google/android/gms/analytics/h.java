// Stand-in for Google Analytics' exception hit builder, which no registry serves.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class h {
    private final Map<String, String> hit = new HashMap<>();

    public h() {
        hit.put("&t", "exception");
    }

    /** The description. */
    public h a(String description) {
        hit.put("&exd", description);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
