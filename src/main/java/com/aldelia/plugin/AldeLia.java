package com.aldelia.plugin;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

// Holds the plug-ins' listeners and hands the host activity's results on to them.
public class AldeLia {
    static final List<PluginListener> sListeners = new ArrayList<PluginListener>();

    public static void addListener(PluginListener listener) {
        sListeners.add(listener);
    }

    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean handled = false;
        for (PluginListener listener : sListeners) {
            handled |= listener.onActivityResult(requestCode, resultCode, data);
        }
        return handled;
    }
}
