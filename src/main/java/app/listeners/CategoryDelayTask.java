/*
 * Decides, each time a Timer runs it, whether to open the category's video list yet, by reading
 * the static adLoaded and adClosed flags of FB_Google_Intertitial. While a loaded ad is still open
 * it only logs. Otherwise it clears both flags, cancels the timer and starts
 * CategoryWiseVideoActivity with the category under the extra "categoryObject".
 */
package app.listeners;

import android.content.Intent;

import com.melravex.allvideostatus.Activity.CategoryWiseVideoActivity;
import com.melravex.allvideostatus.Activity.VideoCategoryListActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import app.model.CategoryItem;
import app.logging.AdLogger;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class CategoryDelayTask extends TimerTask {
    private final VideoCategoryListActivity activity;
    private final Timer timer;
    private final CategoryItem category;

    public CategoryDelayTask(VideoCategoryListActivity activity, Timer timer, CategoryItem categoryItem) {
        this.activity = activity;
        this.timer = timer;
        this.category = categoryItem;
    }

    public void run() {
        if (FB_Google_Intertitial.adLoaded) {
            if (FB_Google_Intertitial.adClosed) {
                AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                FB_Google_Intertitial.adClosed = false;
                FB_Google_Intertitial.adLoaded = false;
                this.timer.cancel();
                // Whole seconds since the epoch are stored only after an ad was closed; the no-ad
                // branch leaves "mytime" as it was.
                activity.sessionPrefs.putInt("mytime", (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()));
                this.activity.startActivity(new Intent(this.activity, CategoryWiseVideoActivity.class).putExtra("categoryObject", this.category));
                return;
            }
            // The ad is loaded but not yet closed, so the timer is not cancelled and a later
            // scheduled run checks the flags again.
            AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
            return;
        }
        // No ad was loaded: both flags are still cleared before opening the list, so no earlier
        // value carries into the next task.
        FB_Google_Intertitial.adClosed = false;
        FB_Google_Intertitial.adLoaded = false;
        this.timer.cancel();
        this.activity.startActivity(new Intent(this.activity, CategoryWiseVideoActivity.class).putExtra("categoryObject", this.category));
    }
}
