/*
 * Launches the YouTube standalone player from the host activity for one video, a playlist or a
 * list of video ids, and reports the outcome to the native side. Each play method rejects blank
 * ids, builds a player intent with the configured developer key and passes it to __doIntent, which
 * starts it for a result under request code REQ_START_STANDALONE_PLAYER. The host then delivers
 * activity results through the PluginListener callback onActivityResult, which shows any error and
 * emits "YoutubePlayResult" with a success flag. The context given to the constructor must be an
 * Activity.
 */
package com.aldelia.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.aldelia.jnibridge.NativeBridge;

import java.util.ArrayList;
import java.util.List;

public class PluginYoutube implements PluginListener {
    public static final String TAG = "Aldelia-Youtube";
    /**
     * onActivityResult acts only on results carrying this code, so results for other codes never
     * emit YoutubePlayResult.
     */
    private static final int REQ_START_STANDALONE_PLAYER = 1;
    /**
     * Used only for the service-missing error dialog; onActivityResult has no branch for it.
     */
    private static final int REQ_RESOLVE_SERVICE_MISSING = 2;
    /**
     * Static, so all instances share the value from the most recent __configure call.
     */
    private static boolean mDebug = false;


    protected static void LogE(String msg, Exception e) {
        AldeliaLog.e(TAG, msg, e);
        e.printStackTrace();
    }

    protected static void LogD(String msg) {
        AldeliaLog.d(TAG, msg);
    }

    private String DEVELOPER_KEY = "YOUR_DEVELOPER_KEY";
    private Context mContext = null;

    public PluginYoutube(Context context) {
        mContext = context;
    }

    /**
     * The cast throws ClassCastException unless the constructor received an Activity, and every
     * play and result path goes through it.
     */
    private Activity getActivity() {
        return (Activity) mContext;
    }

    /**
     * Must run before any play call; until then intents carry the placeholder key and this object
     * is not added as an AldeLia listener.
     */
    public void __configure(String developerKey, boolean debug) {
        AldeLia.addListener(this);
        DEVELOPER_KEY = developerKey;
        mDebug = debug;
    }


    public void playVideo(String videoId, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        // A null or empty id returns before any intent is built, so no YoutubePlayResult is
        // emitted for this call.
        if (videoId == null || videoId.equals("")) {
            Log.e(TAG, "Wrong video name. Won't play.");
            return;
        }
        Intent intent = YouTubeStandalonePlayer.createVideoIntent(getActivity(),
                DEVELOPER_KEY,
                videoId,
                startTimeMillis,
                autoplay,
                lightboxMode);

        __doIntent(intent);
    }

    public void playPlayList(String playlistId, int index, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        if (playlistId == null || playlistId.equals("")) {
            Log.e(TAG, "Wrong playlist name. Won't play.");
            return;
        }
        Intent intent = YouTubeStandalonePlayer.createPlaylistIntent(
                getActivity(),
                DEVELOPER_KEY,
                playlistId,
                index,
                startTimeMillis,
                autoplay,
                lightboxMode
        );
        __doIntent(intent);
    }

    public void playVideoList(String[] videoIds, int index, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        ArrayList<String> videos = new ArrayList<String>();
        // Blank entries are dropped rather than failing the call, so index counts within the
        // filtered list: ["a", "", "b"] with index 1 starts at "b".
        for (String id : videoIds) {
            if (id == null || id.equals("")) {
                Log.e(TAG, "Video in video list is wrong. skip for play.");
            } else {
                videos.add(id);
            }
        }
        // Reached when every id was blank or the array was empty.
        if (videos.size() == 0) {
            Log.e(TAG, "Empty video list. Won't play");
            return;
        }
        Intent intent = YouTubeStandalonePlayer.createVideosIntent(
                getActivity(),
                DEVELOPER_KEY,
                videos,
                index,
                startTimeMillis,
                autoplay,
                lightboxMode
        );
        __doIntent(intent);
    }

    // Starts the standalone player on the UI thread, or shows the service-missing dialog if nothing can handle it.
    private void __doIntent(final Intent intent) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (intent != null) {
                    if (__canResolveIntent(intent)) {
                        getActivity().startActivityForResult(intent, REQ_START_STANDALONE_PLAYER);
                    } else {
                        YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(getActivity(), REQ_RESOLVE_SERVICE_MISSING).show();
                    }
                }
            }
        });
    }

    private boolean __canResolveIntent(Intent intent) {
        // With flags 0 this lists every matching activity; an empty list means no installed app
        // can open the player intent, which sends __doIntent to the service-missing dialog.
        List<ResolveInfo> resolveInfo = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        return resolveInfo != null && !resolveInfo.isEmpty();
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any non-OK result for the player request counts as failure. When data is present, the
        // returned initialization result chooses between a recoverable-error dialog and a toast
        // naming the error; otherwise a generic toast is shown. Either way the native side
        // receives false, while RESULT_OK for the same code emits true.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode != Activity.RESULT_OK) {
            if (data != null) {
                YouTubeInitializationResult errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data);

                if (errorReason.isUserRecoverableError()) {
                    errorReason.getErrorDialog(getActivity(), 0).show();
                } else {
                    String errorMessage =
                            String.format("There was an error initializing the YouTubePlayer (%1$s)", errorReason.toString());

                    Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getActivity(), "There was an unknown error", Toast.LENGTH_LONG).show();
            }
            NativeBridge.emit("YoutubePlayResult", false);
        } else if (requestCode == REQ_START_STANDALONE_PLAYER) {
            NativeBridge.emit("YoutubePlayResult", true);
        }

        // Returns false on every path, including player results that were handled above.
        return false;
    }

    /**
     * Back presses return false and the lifecycle callbacks below do nothing for this plugin.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
