// Stand-in for the YouTube Android Player API, which no registry here serves.
package com.google.android.youtube.player;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class YouTubeStandalonePlayer {
    public static final String ACTION = "com.google.android.youtube.api.StandalonePlayerActivity.START";

    public static Intent createVideoIntent(Activity activity, String key, String videoId,
            int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        return intent(key, 0, startTimeMillis, autoplay, lightboxMode).putExtra("video_id", videoId);
    }

    public static Intent createPlaylistIntent(Activity activity, String key, String playlistId,
            int index, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        return intent(key, index, startTimeMillis, autoplay, lightboxMode).putExtra("playlist_id", playlistId);
    }

    public static Intent createVideosIntent(Activity activity, String key, List<String> videoIds,
            int index, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        return intent(key, index, startTimeMillis, autoplay, lightboxMode)
                .putStringArrayListExtra("video_ids", new ArrayList<String>(videoIds));
    }

    private static Intent intent(String key, int index, int startTimeMillis, boolean autoplay, boolean lightboxMode) {
        return new Intent(ACTION).putExtra("developer_key", key).putExtra("index", index)
                .putExtra("start_time_millis", startTimeMillis).putExtra("autoplay", autoplay)
                .putExtra("lightbox_mode", lightboxMode);
    }

    public static YouTubeInitializationResult getReturnedInitializationResult(Intent intent) {
        String name = intent.getStringExtra("initialization_result");
        return name == null ? YouTubeInitializationResult.UNKNOWN_ERROR : YouTubeInitializationResult.valueOf(name);
    }
}
