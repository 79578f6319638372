// Stand-in for the bridge to the native host app: it logs what the native side would receive.
package com.aldelia.jnibridge;

import android.util.Log;

public class NativeBridge {
    public static final String TAG = "NativeBridge";

    public static void emit(String event, boolean value) {
        Log.i(TAG, event + " " + value);
    }
}
