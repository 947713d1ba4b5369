// Stand-in for the measurement service's name checker, which no registry serves.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public final class p {
    private final bd service;

    p(bd service) {
        this.service = service;
    }

    /** True when the name is non-empty, starts with a letter and holds only letters, digits and '_'. */
    public boolean a(String kind, String name) {
        if (name == null || name.isEmpty() || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 1; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c != '_' && !Character.isLetterOrDigit(c)) {
                return false;
            }
        }
        return true;
    }

    /** False when the name is one of reserved. */
    public boolean a(String kind, String[] reserved, String name) {
        for (String r : reserved) {
            if (r.equals(name)) {
                return false;
            }
        }
        return true;
    }

    /** False when the name is longer than max. */
    public boolean a(String kind, int max, String name) {
        return name.length() <= max;
    }

    /** The value cut to max characters, with "..." after it when it was cut and ellipsis is set. */
    public static String a(String value, int max, boolean ellipsis) {
        if (value == null || value.length() <= max) {
            return value;
        }
        return ellipsis ? value.substring(0, max) + "..." : value.substring(0, max);
    }

    /** Reports an error as an "_err" event holding the code and, under param, the value. */
    public void a(int code, String param, String value) {
        Bundle params = new Bundle();
        params.putInt("_err", code);
        params.putString(param, value);
        service.h().a("auto", "_err", params, true, true);
    }

    /** True for the service's own names, those that start with '_'. */
    public static boolean f(String name) {
        return name.startsWith("_");
    }
}
