/*
 * Callbacks a plug-in registers through AldeLia.addListener; AldeLia.onActivityResult ORs every
 * listener's onActivityResult return into one handled flag.
 */
package com.aldelia.plugin;

import android.content.Intent;

public interface PluginListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
    boolean onBackPressed();
    void onPause();
    void onResume();
    void onDestroy();
    void onStart();
    void onStop();
}
