/*
 * Decides, each time a Timer runs it, whether to open the tapped home video yet, by reading the
 * static adLoaded and adClosed flags of FB_Google_Intertitial. While a loaded ad is still open it
 * only logs. Otherwise it clears both flags, cancels the timer and starts VideoPlayerActivity with
 * the template under "video_object".
 */
package app.listeners;

import android.content.Intent;

import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import app.model.VideoTemplate;
import app.logging.AdLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class HomeVideoDelayTask extends TimerTask {
    private final HomeActivity.VideoItemClickListener listener;
    private final Timer timer;
    private final VideoTemplate videoObject;

    public HomeVideoDelayTask(HomeActivity.VideoItemClickListener listener, Timer timer, VideoTemplate video) {
        this.listener = listener;
        this.timer = timer;
        this.videoObject = video;
    }

    public void run() {
        if (FB_Google_Intertitial.adLoaded) {
            if (FB_Google_Intertitial.adClosed) {
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adLoaded = false;
                this.timer.cancel();
                // Whole seconds since the epoch go into timePrefs, and only on this ad-closed
                // path; the no-ad branch leaves "mytime" unchanged.
                listener.activity.timePrefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                Intent intent = new Intent(this.listener.activity, VideoPlayerActivity.class);
                // CLEAR_TOP: if a VideoPlayerActivity is already in the task, the activities above
                // it are finished instead of stacking a second player.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The template travels as a Gson JSON string, so the receiver must parse it back
                // into a matching type.
                intent.putExtra("video_object", new com.google.gson.Gson().toJson(this.videoObject));
                this.listener.activity.startActivity(intent);
            } else {
                // Ad still open: the timer keeps running, so a later scheduled run checks again.
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
            }
        } else {
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adLoaded = false;
            this.timer.cancel();
            Intent intent = new Intent(this.listener.activity, VideoPlayerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("video_object", new com.google.gson.Gson().toJson(this.videoObject));
            this.listener.activity.startActivity(intent);
        }
    }
}
