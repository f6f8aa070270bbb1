/*
 * Runs on a Timer thread and reads the interstitial state from the static adLoaded and adClosed
 * flags of FB_Google_Intertitial, which other ad tasks share. Each run has one of three outcomes.
 * With no ad loaded, it opens the preview right away. With an ad loaded and closed, it logs, saves
 * the time and then opens the preview. With an ad loaded but still open, it only logs and waits
 * for the next run.
 */
package app.listeners;

import android.content.Intent;

import app.logging.AdLogger;
import app.model.TitledText;
import com.melravex.allvideostatus.Activity.MyCreationActivity;
import com.melravex.allvideostatus.Activity.CreatedVideoPreviewActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Timer task that opens CreatedVideoPreviewActivity for videoData.text once the interstitial has been
 * shown, or at once if none was loaded.
 */
public class ShareVideoAdTask extends TimerTask {

    public final MyCreationActivity activity;
    public final Timer timer;
    public final TitledText videoData;

    public ShareVideoAdTask(MyCreationActivity activity, Timer timer, TitledText videoData) {
        super();
        this.activity = activity;
        this.timer = timer;
        this.videoData = videoData;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.adLoaded) {
            // Loaded but not yet shown: it only logs, and the timer keeps running until adClosed is
            // true.
            if (FB_Google_Intertitial.adClosed) {
                AdLogger.log(AdLogger.newBuilder(""),
                        FB_Google_Intertitial.adClosed,
                        "jjjjjjjjjjjj");
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adLoaded = false;
                // Cancelling the timer from inside run makes the current execution its last, so
                // the preview opens once.
                timer.cancel();
                // The time is saved only after an ad was shown, in whole epoch seconds, so 5,500
                // ms becomes 5.
                activity.prefs
                        .putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                activity.startActivity(new Intent(activity, CreatedVideoPreviewActivity.class)
                        .putExtra("filePath", videoData.text));
            } else
                AdLogger.log(AdLogger.newBuilder(""),
                        FB_Google_Intertitial.adClosed,
                        "jjjjjjjjjjjjjjj");
        } else {
            // Both flags are cleared here too, so a leftover adClosed cannot make a later task
            // skip its wait once adLoaded turns true.
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adLoaded = false;
            timer.cancel();
            activity.startActivity(new Intent(activity, CreatedVideoPreviewActivity.class)
                    .putExtra("filePath", videoData.text));

        }
    }
}
