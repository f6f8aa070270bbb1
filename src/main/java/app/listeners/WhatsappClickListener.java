/*
 * Click handler shared by the reel and fun player screens; the constructor that ran fixes the
 * target, and a click downloads the selected video with share type 1 to the WhatsApp package.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.FunPlayerActivity;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;

/**
 * Downloads the page's video and shares it to WhatsApp.
 */
public class WhatsappClickListener implements View.OnClickListener {
    private ReelVideoPlayerActivity reel;
    private FunPlayerActivity fun;

    public WhatsappClickListener(ReelVideoPlayerActivity activity) {
        this.reel = activity;
    }

    public WhatsappClickListener(FunPlayerActivity activity) {
        this.fun = activity;
    }

    public void onClick(View view) {
        // Each constructor sets only one field, so a null reel means the fun screen.
        if (reel != null) {
            reel.downloadVideo(reel.videoList.get(reel.selectedIndex).path, 1, "com.whatsapp", "WhatsApp");
        } else {
            fun.startDownload(fun.videoList.get(fun.selectedIndex).path, 1, "com.whatsapp", "WhatsApp");
        }
    }
}
