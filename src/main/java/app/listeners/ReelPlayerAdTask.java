/*
 * Timer task started when a reel is tapped; it opens ReelVideoPlayerActivity at the stored list
 * position once the interstitial allows it. State comes from the static adLoaded and adClosed
 * flags of FB_Google_Intertitial. With no ad loaded it opens the player on its first run. With an
 * ad loaded it keeps polling until the ad reports closed. Both paths that open the player clear
 * both flags and cancel the timer.
 */
package app.listeners;

import android.content.Intent;

import app.logging.AdLogger;
import com.melravex.allvideostatus.Activity.ReelVideoListItemListener;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class ReelPlayerAdTask extends TimerTask {

    public final Timer timer;
    public final ReelVideoListItemListener listener;
    public final int position;

    public ReelPlayerAdTask(ReelVideoListItemListener listener, Timer timer, int position) {
        super();
        this.listener = listener;
        this.timer = timer;
        this.position = position;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.adLoaded) {
            // Loaded but not yet shown: it only logs, and the timer keeps polling until adClosed is
            // true.
            if (FB_Google_Intertitial.adClosed) {
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adLoaded = false;
                // Cancelling from inside run makes this execution the timer's last, so the player
                // is opened only once.
                timer.cancel();
                // Only the after-ad path records the time, as whole epoch seconds through
                // listener.activity.prefs; 5,500 ms, for example, is stored as 5.
                listener.activity.prefs
                        .putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                Intent tp = new Intent(listener.activity.activity, ReelVideoPlayerActivity.class);
                tp.putExtra("position", position);
                listener.activity.startActivity(tp);


            } else
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
        } else {
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adLoaded = false;
            timer.cancel();
            Intent tp = new Intent(listener.activity.activity, ReelVideoPlayerActivity.class);
            tp.putExtra("position", position);
            listener.activity.startActivity(tp);

        }
    }
}
