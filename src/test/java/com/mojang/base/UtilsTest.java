/*
 * Exercises Utils under Robolectric: file and storage helpers on the emulated external storage,
 * random helpers over many draws, a debug switch driven by a "dig" file, Base64 decoding, and
 * package and resource lookups. It also covers debug layouts and locale-based string choice. Utils
 * failures and lines show up under "FirebaseCrash", read through Logcat.logged. The debug flag and
 * the default locale are process-wide, so the tests that change them restore them in finally
 * blocks.
 */
package com.mojang.base;

import static com.mojang.base.Logcat.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.XmlResourceParser;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Robolectric's application context; its package is the app's own, which matters for the
     * resource lookups below.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's emulated external storage root, the base for the file and StatFs checks.
     */
    private final String root = Environment.getExternalStorageDirectory().getAbsolutePath();

    @Test
    public void createFileIfMissingMakesFoldersAndReportsBareNames() {
        File nested = Utils.createFileIfMissing(root + "/one/two/file.txt");
        assertTrue(nested.isFile());

        File bare = Utils.createFileIfMissing("bare-name.txt");
        // A bare name must not be created; the failure is reported to the crash log as a
        // NullPointerException instead of being thrown.
        assertFalse(bare.exists());
        assertTrue(ShadowLog.getLogsForTag("FirebaseCrash").stream()
                .anyMatch(item -> item.throwable instanceof NullPointerException));
    }

    @Test
    public void getFreeSpaceMbGivesAvailableBytesInMb() {
        ShadowStatFs.registerStats(root, 2000000, 1500000, 1000000);
        // Robolectric's StatFs shadow uses 4096-byte blocks: 1,000,000 available blocks × 4096 =
        // 4,096,000,000 bytes, and / 1,048,576 = 3906.25. The free count of 1,500,000 would give
        // 5859.375, so this also pins that available blocks are read.
        assertEquals(3906.25f, Utils.getFreeSpaceMb(new File(root)), 0f);
    }

    @Test
    public void storagePathsStartAtTheExternalStorageRoot() {
        // The expected path is the storage root followed by a decoded suffix, so this also depends
        // on decodeBase64 for that string.
        assertEquals(Environment.getExternalStorageDirectory() + Utils.decodeBase64(
                "4C3264686257567A4C324E766253357462327068626D637662576C755A574E7959575A306347553D"),
                Utils.getStoragePath());

        SharedPreferences preferences = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        assertEquals(root, Utils.getExternalStoragePath(preferences));
        // The path must also be saved under "externalStorage" in the given preferences.
        assertEquals(root, preferences.getString("externalStorage", null));
    }

    @Test
    public void randomValuesStayInRange() {
        // 200 draws give a fair chance to catch an out-of-range value; both 10 and 100 are
        // allowed.
        for (int i = 0; i < 200; i++) {
            assertTrue(Utils.generateRandomCode().matches("[A-Z0-9]{8}"));
            int delay = Utils.randomDelay();
            assertTrue(delay >= 10 && delay <= 100);
        }
        assertTrue(Utils.chance(1.0));
        assertFalse(Utils.chance(-1));
    }

    @Test
    public void debugFileSwitchesDecodingAndWtfLines() throws Exception {
        File dig = new File(Environment.getExternalStorageDirectory(), "dig");
        assertTrue(dig.createNewFile());
        // The flag is read from the file at this call, so it must come after the file is created.
        Utils.checkDebugFlag();
        try {
            assertEquals("ABC", Utils.decodeIfDebug("51554A44"));
            Utils.log("Tag", "shown");
            Utils.logDefault("default");
            assertTrue(ShadowLog.getLogsForTag("Tag").stream()
                    .anyMatch(item -> item.type == Log.ASSERT && item.msg.equals("shown")));
            // Each line also goes to the crash log as the tag, three spaces and the message;
            // logDefault is expected to use the tag "TAG".
            assertTrue(logged("FirebaseCrash", "Tag   shown"));
            assertTrue(logged("FirebaseCrash", "TAG   default"));
        } finally {
            assertTrue(dig.delete());
            // Re-read after the delete, so the process-wide flag is off again even when an
            // assertion above failed.
            Utils.checkDebugFlag();
        }
        // With the flag off, the string is not decoded and a single space comes back, and
        // Utils.log writes only to the crash log.
        assertEquals(" ", Utils.decodeIfDebug("51554A44"));
        Utils.log("Tag", "hidden");
        assertFalse(logged("Tag", "hidden"));
        assertTrue(logged("FirebaseCrash", "Tag   hidden"));
    }

    @Test
    public void decodeBase64HandlesEachPadding() {
        // Outputs of 3, 5 and 4 characters need zero, one and two Base64 padding characters, so
        // each padding case is covered.
        assertEquals("ABC", Utils.decodeBase64("51554A44"));
        assertEquals("ABCDE", Utils.decodeBase64("51554A445245553D"));
        assertEquals("ABCD", Utils.decodeBase64("51554A4452413D3D"));
    }

    @Test
    public void isPackageInstalledAsksThePackageManager() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.installed";
        shadowOf(context.getPackageManager()).installPackage(info);
        assertTrue(Utils.isPackageInstalled("com.example.installed", context));
        assertFalse(Utils.isPackageInstalled("com.example.missing", context));
    }

    @Test
    public void debugLayoutsShowTheirLabelAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("Activity", label(Utils.createDebugLayout(activity), 0));
        assertEquals("hello", label(Utils.createDebugLayoutWithText(activity, "hello"), 0));

        int[] clicks = new int[4];
        View.OnClickListener[] listeners = new View.OnClickListener[4];
        for (int i = 0; i < 4; i++) {
            int n = i;
            listeners[i] = v -> clicks[n]++;
        }
        LinearLayout layout = Utils.createDebugLayoutWithButtons(activity, listeners);
        // Four buttons, then the label at index 4.
        assertEquals(5, layout.getChildCount());
        for (int i = 0; i < 4; i++) {
            Button button = (Button) layout.getChildAt(i);
            assertEquals("Button" + i, button.getText().toString());
            // Each button must fire only its own listener, once.
            button.performClick();
            assertEquals(1, clicks[i]);
        }
        assertEquals("Activity", label(layout, 4));
        // Fewer than four listeners must throw ArrayIndexOutOfBoundsException, so callers have to
        // pass four.
        assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Utils.createDebugLayoutWithButtons(activity, listeners[0], listeners[1]));
    }

    private static String label(LinearLayout layout, int index) {
        return ((TextView) layout.getChildAt(index)).getText().toString();
    }

    @Test
    public void resourceLookupsUseTheContextsPackage() throws Exception {
        // Names are looked up in the context's own package, where these framework names don't
        // exist, so 0 comes back.
        assertEquals(0, Utils.getLayoutId(context, "simple_list_item_1"));
        assertEquals(0, Utils.getDrawableId(context, "ic_delete"));
        assertEquals(0, Utils.getViewId(context, "text1"));

        // Reports the package "android" so the same lookups resolve against the framework's
        // resources.
        Context framework = new ContextWrapper(context) {
            @Override
            public String getPackageName() {
                return "android";
            }
        };
        int layoutId = Utils.getLayoutId(framework, "simple_list_item_1");
        assertEquals(android.R.layout.simple_list_item_1, layoutId);
        assertEquals(android.R.drawable.ic_delete, Utils.getDrawableId(framework, "ic_delete"));
        assertEquals(android.R.id.text1, Utils.getViewId(framework, "text1"));

        XmlResourceParser parser = Utils.getLayoutParser(framework, layoutId);
        // The parser starts before the document, so events are skipped up to the first start tag,
        // which is the layout's root view.
        while (parser.getEventType() != XmlPullParser.START_TAG) {
            parser.next();
        }
        assertEquals("TextView", parser.getName());
    }

    @Test
    public void getLocalizedStringFallsBackToEnglish() {
        // The default locale is JVM-wide, so it is saved here and restored in finally.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMAN);
        try {
            Map<String, Object> content = new HashMap<>();
            content.put("english", "Hello");
            // With no "german" entry, the English text is used.
            assertEquals("Hello", Utils.getLocalizedString(content));
            content.put("german", "");
            // An empty entry also falls back to English.
            assertEquals("Hello", Utils.getLocalizedString(content));
            content.put("german", "Hallo");
            assertEquals("Hallo", Utils.getLocalizedString(content));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
