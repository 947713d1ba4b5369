// Stand-in for the Firebase apps, which no registry serves. The real SDK makes apps from the host
// app's configuration; nothing here makes one, so no default app exists.
package com.google.firebase;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseApp {
    private static final List<FirebaseApp> apps = new ArrayList<>();

    private final b options = new b();

    private FirebaseApp() {
    }

    /** The apps made so far. */
    public static List<FirebaseApp> c() {
        return new ArrayList<>(apps);
    }

    /** The default app, or null when there is none. */
    public static FirebaseApp d() {
        return apps.isEmpty() ? null : apps.get(0);
    }

    /** The app's options. */
    public b b() {
        return options;
    }
}
