/*
 * Drives PluginYoutube from a Robolectric host activity whose onActivityResult forwards every
 * result to AldeLia. run configures the plug-in, plays a video, takes the player intent the host
 * started and feeds RESULT_OK back, then prints what NativeBridge logged for the native side.
 * PluginYoutubeTest reuses startHost and emitted.
 */
package com.aldelia.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.aldelia.jnibridge.NativeBridge;
import com.google.android.youtube.player.YouTubeStandalonePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// A host app's part: it plays a video and hands the player's result on.
@RunWith(RobolectricTestRunner.class)
public class PluginYoutubeExample {
    public static class HostActivity extends Activity {
        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            AldeLia.onActivityResult(requestCode, resultCode, data);
        }
    }

    // On a device with the YouTube app.
    static HostActivity startHost() {
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Registers a handler for the player action so that it resolves; PluginYoutubeTest swaps
        // in an empty list to simulate the app being absent.
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(YouTubeStandalonePlayer.ACTION), new ResolveInfo());
        return host;
    }

    static String emitted() {
        String events = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(NativeBridge.TAG)) {
            // Each logged message gets a trailing ';', so one emit of YoutubePlayResult true reads
            // "YoutubePlayResult true;" and no emit gives an empty string.
            events += item.msg + ";";
        }
        return events;
    }

    @Test
    public void run() {
        HostActivity host = startHost();
        PluginYoutube plugin = new PluginYoutube(host);
        plugin.__configure("MY_DEVELOPER_KEY", true);
        plugin.playVideo("VIDEO_ID", 5000, true, false);
        Intent player = shadowOf(host).getNextStartedActivity();
        System.out.println("Started player: " + player.getAction() + " " + player.getExtras());
        shadowOf(host).receiveResult(player, Activity.RESULT_OK, null);
        System.out.println("Native side received: " + emitted());
    }
}
