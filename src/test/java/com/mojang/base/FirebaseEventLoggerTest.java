/*
 * Calls the logger held by the measurement-service stub directly, with valid, "_iap", invalid,
 * reserved and over-long event names. The test then reads the "FA" log to see which events were
 * written and which were replaced by "_err" reports.
 */
package com.mojang.base;

import static com.mojang.base.Logcat.logged;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.bd;
import com.google.firebase.a.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseEventLoggerTest {
    private static a logger() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AnalyticsTracker.initialize(activity);
        // bd.a always returns the one shared service, so every call here reaches the same logger.
        return bd.a(activity).i;
    }

    @Test
    public void validEventIsLoggedWithItsParams() {
        Bundle params = new Bundle();
        params.putString("level", "3");
        params.putString("score", "90");
        logger().a("level_up", params);
        assertTrue(logged("FA", "origin=app, name=level_up,", "level=3", "score=90"));
    }

    @Test
    public void iapSkipsTheNameChecks() {
        logger().a("_iap", new Bundle());
        assertTrue(logged("FA", "name=_iap,"));
        // A leading '_' would fail the letter-first name check, yet "_iap" must be logged with no
        // "_err" report.
        assertFalse(logged("FA", "name=_err,"));
    }

    @Test
    public void rejectedNamesAreReportedUnderEvAndDropped() {
        a logger = logger();
        // 36 characters, over the 32 the test expects as the longest name.
        String longName = "abcdefghijklmnopqrstuvwxyz0123456789";
        logger.a("bad-name", new Bundle());
        logger.a("session_start", new Bundle());
        logger.a(longName, new Bundle());

        // Code 2 marks a bad character or an over-long name, 13 a reserved one. The rejected name
        // comes back in "_ev", and an over-long one is cut to 32 characters plus "...".
        assertTrue(logged("FA", "name=_err,", "_err=2", "_ev=bad-name"));
        assertTrue(logged("FA", "name=_err,", "_err=13", "_ev=session_start"));
        assertTrue(logged("FA", "name=_err,", "_err=2", "_ev=" + longName.substring(0, 32) + "..."));
        assertFalse(logged("FA", "name=bad-name,"));
        assertFalse(logged("FA", "name=session_start,"));
        assertFalse(logged("FA", "name=" + longName));
    }
}
