/*
 * Checks AnalyticsTracker against the stub backends, which write to Logcat: measurement events
 * under "FA", Google Analytics hits and messages under "GAv4", crash reports under
 * "FirebaseCrash". Before each test the tracker's static fields are cleared by reflection. After
 * each test the JVM-wide default uncaught-exception handler and the crash-reporting switch are put
 * back, so no test leaks into the next. Logging before initialize must reach neither backend, and
 * a second initialize must change nothing.
 */
package com.mojang.base;

import static com.mojang.base.Logcat.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * initialize installs a reporter as the JVM's default handler, so the handler from before the
     * test is kept here and put back afterwards.
     */
    private Thread.UncaughtExceptionHandler savedHandler;

    /** The tracker's state is static and outlives a test: each test starts uninitialized. */
    @Before
    public void forgetInitialize() throws Exception {
        savedHandler = Thread.getDefaultUncaughtExceptionHandler();
        // These names must match AnalyticsTracker's private static fields; renaming one makes
        // getDeclaredField throw NoSuchFieldException and fails every test.
        for (String name : new String[] {"instance", "firebaseLogger", "tracker"}) {
            Field field = AnalyticsTracker.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    @After
    public void restore() {
        Thread.setDefaultUncaughtExceptionHandler(savedHandler);
        // One test turns reporting off; left off, later tests would see no crash reports.
        AnalyticsTracker.crashReportingEnabled = true;
    }

    private static void initialize() {
        AnalyticsTracker.initialize(Robolectric.buildActivity(Activity.class).setup().get());
    }

    @Test
    public void logCallsReachBothBackendsOnlyAfterInitialize() {
        // Before initialize the calls must be dropped without throwing.
        AnalyticsTracker.logOther("menu", "open");
        assertTrue(ShadowLog.getLogsForTag("FA").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("GAv4").isEmpty());

        initialize();
        AnalyticsTracker.logMopubError("no fill");
        AnalyticsTracker.logOther("menu", "open");
        AnalyticsTracker.logJoinGroup("g1", "invite");
        AnalyticsTracker.logEventWithParam("level_up", "level", "3");

        // The comma after the event name pins the whole name, since the stub writes "name=X,
        // params=...". For example, logJoinGroup("g1", "invite") must give event join_group with
        // group_id=g1 and Reason=invite, plus a hit with category Reason, action g1 and label
        // invite.
        assertTrue(logged("FA", "name=MopubError,", "item_category=no fill"));
        assertTrue(logged("GAv4", "&t=event", "&ec=MopubError", "&ea=no fill"));
        assertTrue(logged("FA", "name=Other,", "menu=open"));
        assertTrue(logged("GAv4", "&ec=Other", "&ea=menu", "&el=open"));
        assertTrue(logged("FA", "name=join_group,", "group_id=g1", "Reason=invite"));
        assertTrue(logged("GAv4", "&ec=Reason", "&ea=g1", "&el=invite"));
        assertTrue(logged("FA", "name=level_up,", "level=3"));
        assertTrue(logged("GAv4", "&ec=level_up", "&ea=level", "&el=3"));
    }

    @Test
    public void reportExceptionWritesCrashReportAndExceptionHit() {
        initialize();
        Exception ex = new IllegalStateException("disk full");
        AnalyticsTracker.reportException(ex);
        // Compared by identity: the very exception object must reach the crash log, not a copy or
        // a wrapper.
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").stream().anyMatch(item -> item.throwable == ex));
        assertTrue(logged("GAv4", "&t=exception", "&exd=disk full"));

        // Cleared so the first report's lines can't satisfy the checks below.
        ShadowLog.clear();
        AnalyticsTracker.crashReportingEnabled = false;
        AnalyticsTracker.reportException(ex);
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").isEmpty());
        assertTrue(logged("GAv4", "&exd=disk full"));
    }

    @Test
    public void uncaughtExceptionsAreReportedThenHandedOn() {
        List<Throwable> handedOn = new ArrayList<>();
        // Set before initialize so the tracker's reporter finds it as the handler to pass crashes
        // on to.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
        initialize();

        RuntimeException crash = new RuntimeException("boom");
        // Calls the installed handler directly instead of letting a thread die.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(logged("GAv4", "Uncaught exceptions will be reported to Google Analytics"));
        assertTrue(logged("GAv4", "&t=exception", "boom"));
        // The crash must be handed on exactly once.
        assertEquals(List.of(crash), handedOn);
    }

    @Test
    public void secondInitializeKeepsFirstTrackerAndHandler() {
        initialize();
        Thread.UncaughtExceptionHandler reporter = Thread.getDefaultUncaughtExceptionHandler();
        // Cleared so only lines from the second initialize are checked.
        ShadowLog.clear();
        initialize();
        assertSame(reporter, Thread.getDefaultUncaughtExceptionHandler());
        // The same handler and no new "Uncaught exceptions" message show that the reporter was not
        // installed or wrapped a second time.
        assertFalse(logged("GAv4", "Uncaught exceptions"));
    }
}
