/*
 * Searches Robolectric's captured log for a line under a tag that contains all the given texts.
 */
package com.mojang.base;

import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

final class Logcat {
    /** True when one line under the tag holds every part. */
    static boolean logged(String tag, String... parts) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Parts may come in any order but must share one line; with no parts, any line under
            // the tag counts.
            if (Arrays.stream(parts).allMatch(item.msg::contains)) {
                return true;
            }
        }
        return false;
    }
}
