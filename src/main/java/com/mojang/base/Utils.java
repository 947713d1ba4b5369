/*
 * Static helpers shared by the base package. A hex-then-Base64 decoder turns encoded constants
 * into text, and a debug flag read from a marker file decides whether log text is decoded and
 * written to Logcat. Logging also goes to crash reports when AnalyticsTracker allows it. The rest
 * are file and storage queries, random values, simple debug screens, resource-id lookups and a
 * locale-based string pick.
 */
package com.mojang.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.firebase.crash.FirebaseCrash;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

public final class Utils {
    private static final char[] base64Alphabet;
    /**
     * Maps each 7-bit character to its 6-bit Base64 value. Characters outside the alphabet, '='
     * included, map to 0, and characters of 128 or above overflow the array.
     */
    private static int[] base64Index;

    /**
     * Set only by checkDebugFlag. It controls both Log.wtf output and whether decodeIfDebug
     * decodes at all.
     */
    private static boolean debugEnabled;
    public static boolean verbose = false;

    static {
        debugEnabled = false;
        base64Alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".toCharArray();
        base64Index = new int[128];
        for (int i = 0; i < base64Alphabet.length; i++) {
            base64Index[base64Alphabet[i]] = i;
        }
    }

    private static Random random = new Random();

    public static File createFileIfMissing(String path) {

        File file = new File(path);

        try {
            if (!file.exists()) {

                // getParentFile is null for a bare file name, and the NullPointerException that
                // follows is caught below like any I/O failure. Either way the File is returned
                // whether or not it exists.
                file.getParentFile().mkdirs();
                file.createNewFile();

            }
        } catch (Exception ex) {
            Utils.log(Utils.decodeIfDebug("54325A6D62476C755A56427359586C5459585A6C63673D3D"), Utils.decodeIfDebug("59334A6C5958526C526D6C735A556C6D5247396C63323530525868706333513649454E766457786B494735766443426A636D5668644755675A6D6C735A53413D") + ex.getMessage());
            AnalyticsTracker.reportException(ex);

        }

        return file;
    }

    public static float getFreeSpaceMb(File file) {
        StatFs statFs = new StatFs(file.getPath());
        long bytesAvailable;
        // Both branches multiply in long. The older path casts before multiplying so the int
        // getters cannot overflow. Example: 4096-byte blocks times 262144 free blocks is
        // 1073741824 bytes, which gives 1024.0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            bytesAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
        } else {
            bytesAvailable = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
        }
        return bytesAvailable / (1024F * 1024F);
    }

    public static String getStoragePath() {
        return Environment.getExternalStorageDirectory() + decodeBase64("4C3264686257567A4C324E766253357462327068626D637662576C755A574E7959575A306347553D");
    }

    /**
     * Picks 8 characters from a 36-symbol set. nextFloat is in [0,1), so the index always falls in
     * 0..35. Each call seeds its own Random instead of using the shared field.
     */
    public static String generateRandomCode() {
        String inputString = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";
        StringBuilder sb = new StringBuilder();
        Random rnd = new Random();
        while (sb.length() < 8) {
            int index = (int) (rnd.nextFloat() * inputString.length());
            sb.append(inputString.charAt(index));
        }
        return sb.toString();
    }

    /**
     * The first successful read caches the path under "externalStorage". The catch branch writes
     * the cache only when no value is stored, and both of its branches return a freshly read path,
     * not the cached one.
     */
    public static String getExternalStoragePath(SharedPreferences sharedPreferences) {
        String str = "";
        try {
            str = Environment.getExternalStorageDirectory().getAbsolutePath();
            sharedPreferences.edit().putString("externalStorage", str).apply();
        } catch (Exception e) {
            if (sharedPreferences.getString("externalStorage", "").isEmpty()) {
                str = Environment.getExternalStorageDirectory().getAbsolutePath();
                sharedPreferences.edit().putString("externalStorage", str).apply();
            } else {
                str = Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }
        return str;
    }

    /**
     * The flag follows whether a file named "dig" sits at the storage root, and it is checked
     * again on each call.
     */
    public static void checkDebugFlag() {

        try {
            File file = new File(Environment.getExternalStorageDirectory() + "/dig");

            if (file.exists()) {
                debugEnabled = true;
            } else {
                debugEnabled = false;
            }

        } catch (Exception e) {
            // storage not readable: the flag keeps its previous value
        }
    }

    /**
     * A null tag becomes "TAG". Crash reports receive the tag and text joined by three spaces,
     * even when debugging is off.
     */
    public static void log(String tag, String text) {
        if (tag == null) {
            tag = "TAG";
        }

        if (debugEnabled) {
            Log.wtf(tag, text);
        }
        if (AnalyticsTracker.crashReportingEnabled) {
            FirebaseCrash.a(tag + "   " + text);
        }

    }

    public static void logDefault(String text) {
        log(null, text);
    }

    /**
     * Only the presence of the package matters: any PackageInfo means true, and
     * NameNotFoundException means false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Reads two hex digits per byte, so "4142" gives bytes 0x41 and 0x42, which is "AB". The input
     * must have even length, or the read at i + 1 runs past the end. A non-hex digit gives -1 and
     * corrupts that byte.
     */
    private static String hexToString(String encodedString) {
        int len = encodedString.length();
        byte[] data = new byte[len / 2];

        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(encodedString.charAt(i), 16) << 4)
                    + Character.digit(encodedString.charAt(i + 1), 16));
        }
        String base64String = ".";
        try {
            base64String = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return base64String;
    }

    public static int randomDelay() {
        // nextInt(91) gives 0..90, so the result is 10..100 inclusive.
        return random.nextInt(101 - 10) + 10;
    }

    /**
     * Despite the name, percent is a fraction: 0.25 is true about a quarter of the time. Because
     * of <=, any value of 1.0 or more is always true.
     */
    public static boolean chance(double percent) {

        return Math.random() <= percent;
    }


    /**
     * The text from hexToString must be Base64 with a length that is a multiple of four. The
     * output size is length * 3 / 4 minus padding; for "QUI=", that is 3 - 1 = 2 bytes. The loop
     * stops once the buffer is full, so padding characters are never indexed. The bytes become a
     * String in the platform default charset.
     */
    public static String decodeBase64(String hexString) {
        String base64EncodedString = hexToString(hexString);
        int padding = base64EncodedString.endsWith("==") ? 2 : base64EncodedString.endsWith("=") ? 1 : 0;
        int buflen = base64EncodedString.length() * 3 / 4 - padding;
        byte[] data = new byte[buflen];

        int sloc = 0;
        int dloc = 0;
        while (sloc < base64EncodedString.length()) {
            int val0 = base64Index[base64EncodedString.charAt(sloc++)];
            int val1 = base64Index[base64EncodedString.charAt(sloc++)];
            data[dloc++] = (byte) (((val0 << 2) | (val1 >> 4)) & 0xFF);
            if (dloc >= data.length) break;

            int val2 = base64Index[base64EncodedString.charAt(sloc++)];
            data[dloc++] = (byte) (((val1 << 4) | (val2 >> 2)) & 0xFF);
            if (dloc >= data.length) break;

            int val3 = base64Index[base64EncodedString.charAt(sloc++)];
            data[dloc++] = (byte) (((val2 << 6) | val3) & 0xFF);
        }

        return new String(data);
    }

    /**
     * With debugging off, nothing is decoded and callers get a single space, so log tags and
     * messages built from it collapse to blanks.
     */
    public static String decodeIfDebug(String input) {
        if (debugEnabled) {
            return decodeBase64(input);
        } else {
            return " ";
        }
    }

    /**
     * A full-screen centered layout showing the activity's simple class name at text size 50.
     */
    public static LinearLayout createDebugLayout(Activity a) {
        LinearLayout layout = new LinearLayout(a);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        TextView textView1 = new TextView(a);
        String name = a.getClass().getSimpleName();
        textView1.setText(name);
        textView1.setTextSize(50);

        layout.addView(textView1);
        return layout;
    }

    public static LinearLayout createDebugLayoutWithText(Activity a, String text) {
        LinearLayout layout = new LinearLayout(a);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        TextView textView1 = new TextView(a);
        textView1.setText(text);
        textView1.setTextSize(50);
        layout.addView(textView1);
        return layout;
    }

    public static LinearLayout createDebugLayoutWithButtons(Activity a, View.OnClickListener ... onClickListeners) {

        LinearLayout layout = new LinearLayout(a);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        layout.setGravity(Gravity.CENTER);
        TextView textView1 = new TextView(a);
        String name = a.getClass().getSimpleName();
        textView1.setText(name);
        textView1.setTextSize(50);
        // Uses exactly four listeners. Fewer than four throws ArrayIndexOutOfBoundsException, and
        // any extras are ignored. The buttons are added before the label, so the label comes after
        // them.
        for (int i = 0; i < 4; i++) {
            View.OnClickListener onClickListener = onClickListeners[i];
            Button button = new Button(a);
            button.setOnClickListener(onClickListener);
            button.setText("Button" + i);
            layout.addView(button);
        }
        layout.addView(textView1);
        return layout;
    }

    public static int getDrawableId(Context c, String name) {
        // getIdentifier returns 0 when no drawable has that name, and the two lookups below behave
        // the same way.
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    public static int getLayoutId(Context c, String name) {
        return c.getResources().getIdentifier(name, "layout", c.getPackageName());
    }

    public static int getViewId(Context c, String name) {
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    public static XmlResourceParser getLayoutParser(Context c, int layoutId) {
        // An id that is not a layout makes Resources.getLayout throw NotFoundException.
        return c.getResources().getLayout(layoutId);
    }

    public static String getLocalizedString(Map<String, Object> content) {
        // The key is the default locale's English language name in lower case; for example, a
        // French locale looks up "french".
        String language = Locale.getDefault().getDisplayLanguage(Locale.ENGLISH).toLowerCase();
        String lang = (String) content.get(language);
        String fallback = (String) content.get("english");

        // A missing or empty translation falls back to "english", which can itself be null. A
        // value that is not a String throws ClassCastException at the cast.
        if (lang == null || lang.isEmpty()) {
            lang = fallback;
        }

        return lang;
    }
}
