/*
 * Checks PluginYoutube through a Robolectric host: the request code and extras of each player
 * intent it starts, which ids it drops, and what it emits, toasts or shows when a result comes
 * back. Each test builds a fresh host and plug-in over an emptied AldeLia listener list.
 */
package com.aldelia.plugin;

import static com.aldelia.plugin.PluginYoutubeExample.emitted;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.youtube.player.YouTubeStandalonePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PluginYoutubeTest {
    private Activity host;
    private PluginYoutube plugin;

    @Before
    public void setUp() {
        // sListeners is static and outlives each test, so without clearing it, plug-ins from
        // earlier tests would also receive this test's results.
        AldeLia.sListeners.clear();
        host = PluginYoutubeExample.startHost();
        plugin = new PluginYoutube(host);
        plugin.__configure("KEY", false);
    }

    /**
     * Returns the request code and extras of the next activity started for result; every
     * expectation below begins with 1, the request code the player is started with.
     */
    private String played() {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        return started.requestCode + " " + started.intent.getExtras();
    }

    /**
     * Plays a video, then returns the player intent's result to the host so it reaches the plug-in
     * through AldeLia; the intent is returned so its extras can be checked.
     */
    private Intent finish(int resultCode, Intent data) {
        plugin.playVideo("v", 0, true, false);
        Intent player = shadowOf(host).getNextStartedActivity();
        shadowOf(host).receiveResult(player, resultCode, data);
        return player;
    }

    @Test
    public void configureSetsKeyAndJoinsAldeLia() {
        assertEquals("KEY", finish(Activity.RESULT_OK, null).getStringExtra("developer_key"));
        assertEquals("YoutubePlayResult true;", emitted());
    }

    @Test
    public void playVideoStartsPlayer() {
        plugin.playVideo("v1", 1500, true, false);
        // The extras print in the Bundle's internal map order, not in insertion order, so this
        // string depends on that order.
        assertEquals("1 Bundle[{lightbox_mode=false, developer_key=KEY, index=0, start_time_millis=1500, video_id=v1, autoplay=true}]", played());
    }

    @Test
    public void playPlayListStartsPlayer() {
        plugin.playPlayList("list", 3, 200, false, true);
        assertEquals("1 Bundle[{playlist_id=list, lightbox_mode=true, developer_key=KEY, index=3, start_time_millis=200, autoplay=false}]", played());
    }

    @Test
    public void playVideoListDropsEmptyIds() {
        plugin.playVideoList(new String[]{"a", "", null, "c"}, 1, 0, true, false);
        // From a, empty, null, c only a and c remain, and index 1 passes through unchanged, so it
        // now points at c.
        assertEquals("1 Bundle[{lightbox_mode=false, developer_key=KEY, index=1, start_time_millis=0, video_ids=[a, c], autoplay=true}]", played());
    }

    @Test
    public void failedPlayReportsFalseAndTellsWhy() {
        finish(Activity.RESULT_CANCELED, null);
        assertEquals("YoutubePlayResult false;", emitted());
        assertEquals("There was an unknown error", ShadowToast.getTextOfLatestToast());
        finish(Activity.RESULT_CANCELED, new Intent().putExtra("initialization_result", "DEVELOPER_KEY_INVALID"));
        assertEquals("There was an error initializing the YouTubePlayer (DEVELOPER_KEY_INVALID)", ShadowToast.getTextOfLatestToast());
        finish(Activity.RESULT_CANCELED, new Intent().putExtra("initialization_result", "SERVICE_MISSING"));
        // SERVICE_MISSING is the one recoverable result in the stub enum, and for it a dialog is
        // shown.
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongIdsPlayNothing() {
        plugin.playVideo(null, 0, true, false);
        plugin.playPlayList("", 0, 0, true, false);
        plugin.playVideoList(new String[]{"", null}, 0, 0, true, false);
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void missingYoutubeShowsServiceMissing() {
        shadowOf(host.getPackageManager()).setResolveInfosForIntent(new Intent(YouTubeStandalonePlayer.ACTION), Collections.emptyList());
        plugin.playVideo("v", 0, true, false);
        assertNotNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(host).getNextStartedActivity());
        // A result under request code 2 rather than the player's code 1 leaves emitted() empty.
        AldeLia.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals("", emitted());
    }
}
