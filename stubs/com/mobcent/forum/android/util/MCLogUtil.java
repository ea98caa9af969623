package com.mobcent.forum.android.util;

import android.util.Log;

/**
 * Small replacement for the forum SDK's log helper: writes to android.util.Log.
 */
public class MCLogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
