/*
 * A static front door that sends events and exceptions to two sinks: the Firebase logger of class
 * a and the tracker field. initialize must run first, because until then both static sinks are
 * null and each log method skips that sink. Each sink is filled at most once per process, and only
 * the first initialize builds an instance. Every log method fills a Bundle for the logger and,
 * separately, a builder chain for the tracker, and the two sinks do not depend on each other.
 */
package com.mojang.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.google.android.gms.analytics.e;
import com.google.android.gms.analytics.g;
import com.google.android.gms.analytics.h;
import com.google.android.gms.analytics.l;
import com.google.android.gms.measurement.internal.bd;
import com.google.firebase.FirebaseApp;
import com.google.firebase.a.a;
import com.google.firebase.crash.FirebaseCrash;

import java.util.List;

public final class AnalyticsTracker {
    private static AnalyticsTracker instance = null;
    private static a firebaseLogger = null;
    private static l tracker = null;

    /**
     * Gates the crash-report calls here and in Utils.log. It is public and mutable, so setting it
     * false silences both places at once.
     */
    public static boolean crashReportingEnabled = true;

    public static void initialize(Activity activity) {
        if (instance == null) {
            instance = new AnalyticsTracker(activity);
        }
    }

    private AnalyticsTracker(Activity activity) {
        if (firebaseLogger == null) {
            List apps = FirebaseApp.c();
            FirebaseApp app = FirebaseApp.d();
            if (app != null) {
                com.google.firebase.b options = app.b();
                // The log line reports the number of apps and whether options.a, options.b_3 and
                // options.c are non-empty. With debugging off, every decoded piece is a single
                // space.
                Utils.log(Utils.decodeIfDebug("526B497450673D3D"), apps.size() + Utils.decodeIfDebug("49413D3D") + !(options.a == null || options.a.isEmpty()) + Utils.decodeIfDebug("49413D3D") + !(options.b_3 == null || options.b_3.isEmpty()) + Utils.decodeIfDebug("49413D3D") + !(options.c == null || options.c.isEmpty()));
            } else {
                Utils.log(Utils.decodeIfDebug("526B493D"), Utils.decodeIfDebug("526B4974506B5679636D3979"));
            }
            // Reuses the a instance that hangs off the service built for this activity, so every
            // event method below goes through a.a and its name checks.
            firebaseLogger = bd.a(activity).i;
            com.google.android.gms.measurement.internal.d events = firebaseLogger.measurementService.f.a.h();
            events.g();
            // The object built from events is handed to events.u() right after events.g().
            events.u().a(new com.google.android.gms.measurement.internal.d$1(events));
        }
        if (tracker == null) {
            tracker = e.a(activity).a(Utils.decodeBase64("565545744E6A59334D5455354D7A6B744E773D3D"));
            // install the uncaught exception handler once per tracker
            synchronized (tracker) {
                if (tracker.c == null) {
                    Context context = tracker.h.a;
                    Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                    tracker.c = new com.google.android.gms.analytics.d(tracker, previousHandler, context);
                    Thread.setDefaultUncaughtExceptionHandler(tracker.c);
                    tracker.b("Uncaught exceptions will be reported to Google Analytics");
                }
            }
        }
    }

    /**
     * The exception goes to crash reporting only while the switch is on. The tracker gets only its
     * message, which can be null for exceptions built without one.
     */
    public static void reportException(Exception ex) {
        if (crashReportingEnabled) {
            FirebaseCrash.a(ex);
        }

        if (tracker != null) {
            tracker.a(new h().a(ex.getMessage()).a());
        }
    }

    /**
     * The error text becomes the "item_category" value for the logger and the second builder
     * argument for the tracker.
     */
    public static void logMopubError(@NonNull String error) {
        if (firebaseLogger != null) {
            Bundle paramBundle = new Bundle();
            paramBundle.putString("item_category", error);
            firebaseLogger.a("MopubError", paramBundle);
        }
        if (tracker != null) {
            tracker.a(new g()
                    .a("MopubError")
                    .b(error)
                    .a());
        }
    }

    /**
     * The category is used as the Bundle key with the action as its value, so different categories
     * make different parameter names under the single event "Other".
     */
    public static void logOther(@NonNull String category, @NonNull String action) {
        if (firebaseLogger != null) {
            Bundle paramBundle = new Bundle();
            paramBundle.putString(category, action);
            firebaseLogger.a("Other", paramBundle);
        }
        if (tracker != null) {
            tracker.a(new g()
                    .a("Other")
                    .b(category)
                    .c(action)
                    .a());
        }
    }

    /**
     * The logger gets "join_group" with "group_id" and "Reason". The tracker gets "Reason" as its
     * first argument, then the id and the type.
     */
    public static void logJoinGroup(@NonNull String id, @NonNull String type) {
        if (firebaseLogger != null) {
            Bundle paramBundle = new Bundle();
            paramBundle.putString("group_id", id);
            paramBundle.putString("Reason", type);
            firebaseLogger.a("join_group", paramBundle);
        }
        if (tracker != null) {
            tracker.a(new g()
                    .a("Reason")
                    .b(id)
                    .c(type)
                    .a());
        }
    }

    /**
     * The event name is used as given by both sinks, so a name that fails a.a's checks is dropped
     * there but still reaches the tracker.
     */
    public static void logEventWithParam(String event, @NonNull String param, @NonNull String value) {
        if (firebaseLogger != null) {
            Bundle paramBundle = new Bundle();
            paramBundle.putString(param, value);
            firebaseLogger.a(event, paramBundle);
        }
        if (tracker != null) {
            tracker.a(new g()
                    .a(event)
                    .b(param)
                    .c(value)
                    .a());
        }
    }
}
