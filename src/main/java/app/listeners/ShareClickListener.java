/*
 * Serves either player screen. One of two constructors sets the matching activity field, and
 * onClick branches on whether reel is set.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

/**
 * Downloads the page's video and offers it to any app (mode 1, no package: the chooser).
 */
public class ShareClickListener implements View.OnClickListener {
    private ReelVideoPlayerActivity reel;
    private FunPlayerActivity fun;

    public ShareClickListener(ReelVideoPlayerActivity activity) {
        this.reel = activity;
    }

    public ShareClickListener(FunPlayerActivity activity) {
        this.fun = activity;
    }

    public void onClick(View view) {
        if (reel != null) {
            // Both screens get mode 1 with an empty package and label; only the method name
            // differs between them.
            reel.downloadVideo(reel.videoList.get(reel.selectedIndex).path, 1, "", "");
        } else {
            fun.startDownload(fun.videoList.get(fun.selectedIndex).path, 1, "", "");
        }
    }
}
