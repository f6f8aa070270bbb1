/*
 * Serves either player screen. Each constructor sets one field, and onClick takes the reel branch
 * when that field is non-null and the fun branch otherwise.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

/**
 * Saves the page's video (mode 0: save only).
 */
public class DownloadClickListener implements View.OnClickListener {
    private ReelVideoPlayerActivity reel;
    private FunPlayerActivity fun;

    public DownloadClickListener(ReelVideoPlayerActivity activity) {
        this.reel = activity;
    }

    public DownloadClickListener(FunPlayerActivity activity) {
        this.fun = activity;
    }

    public void onClick(View view) {
        if (reel != null) {
            // Both branches use the path of the video at selectedIndex, so the current page is the
            // one saved.
            reel.downloadVideo(reel.videoList.get(reel.selectedIndex).path, 0, "", "");
        } else {
            fun.startDownload(fun.videoList.get(fun.selectedIndex).path, 0, "", "");
        }
    }
}
