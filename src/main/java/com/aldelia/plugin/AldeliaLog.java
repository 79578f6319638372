/*
 * Passes a tag and message, plus an exception for errors, straight to Android's Log.e and Log.d.
 */
package com.aldelia.plugin;

import android.util.Log;

public class AldeliaLog {
    public static void e(String tag, String msg, Exception e) {
        Log.e(tag, msg, e);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
