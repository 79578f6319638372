// Stand-in for the YouTube Android Player API, which no registry here serves.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public enum YouTubeInitializationResult {
    /**
     * This stub has three constants; the real enum has more, such as SUCCESS, SERVICE_DISABLED and
     * NETWORK_ERROR.
     */
    SERVICE_MISSING, DEVELOPER_KEY_INVALID, UNKNOWN_ERROR;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(final Activity activity, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setMessage("YouTube player error: " + name());
        if (isUserRecoverableError()) {
            builder.setPositiveButton("Get YouTube", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=com.google.android.youtube")), requestCode);
                }
            });
        }
        return builder.create();
    }
}
