/*
 * Timer task started from a story category click. It opens StoryListActivity with the category's
 * getData() as "data" and getName() as "title". It works with the interstitial through the static
 * adLoaded and adClosed flags of FB_Google_Intertitial. With no ad loaded it opens the list on its
 * first run, and with an ad loaded it keeps polling until the ad is closed. Both paths that open
 * the list clear both flags and cancel the timer.
 */
package app.listeners;

import android.content.Intent;

import app.logging.AdLogger;
import app.model.StoryCategory;
import com.melravex.allvideostatus.Activity.StoryCategoryListActivity;
import com.melravex.allvideostatus.Activity.StoryListActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class StoryListAdTask extends TimerTask {

    public final Timer timer;
    public final StoryCategoryListActivity.StoryCategoryItemListener listener;
    public final StoryCategory storyData;

    public StoryListAdTask(StoryCategoryListActivity.StoryCategoryItemListener listener, Timer timer, StoryCategory storyData) {
        super();
        this.listener = listener;
        this.timer = timer;
        this.storyData = storyData;
    }

    @Override
    public void run() {
        if (FB_Google_Intertitial.adLoaded) {
            // Loaded but not yet shown: it only logs, so the timer keeps firing until adClosed
            // turns true.
            if (FB_Google_Intertitial.adClosed) {
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");

                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adLoaded = false;
                // Cancelling from inside run makes this the timer's last execution, so the list is
                // opened once.
                timer.cancel();
                // Only the after-ad path saves the time, in whole epoch seconds through the outer
                // activity's helper; the no-ad path leaves it unchanged.
                listener.outer.helper.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                listener.outer.startActivity(new Intent(listener.outer, StoryListActivity.class)
                        .putExtra("data", this.storyData.getData())
                        .putExtra("title", this.storyData.getName()));
            } else
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
        } else {
            FB_Google_Intertitial.adClosed = false;
            FB_Google_Intertitial.adLoaded = false;
            timer.cancel();

            listener.outer.startActivity(new Intent(listener.outer, StoryListActivity.class)
                    .putExtra("data", this.storyData.getData())
                    .putExtra("title", this.storyData.getName()));
        }
    }
}
