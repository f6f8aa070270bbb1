package app.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melravex.allvideostatus.Activity.VideoListActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.TimerTask;

import app.logging.AdLogger;

/**
 * The "view all" entry. It shows an interstitial, then opens VideoListActivity once the ad is
 * closed or not loaded.
 */
public class HomeMoreClickListener implements View.OnClickListener {
    public final HomeVideoAdapter adapter;

    public HomeMoreClickListener(HomeVideoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context must be an Activity for this cast.
        FB_Google_Intertitial.showAd((Activity) adapter.context);
        final Timer timer = new Timer();
        // This polls every 3 ms on the Timer's own thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // While the ad is loaded but not closed, polling continues. Both flags are reset
                // and the timer is cancelled before the launch, so the list opens only once.
                if (FB_Google_Intertitial.adLoaded) {
                    if (FB_Google_Intertitial.adClosed) {
                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjj");
                        FB_Google_Intertitial.adClosed = false;
                        FB_Google_Intertitial.adLoaded = false;
                        timer.cancel();
                        adapter.context.startActivity(new Intent(adapter.context, VideoListActivity.class));
                    } else {
                        AdLogger.log(AdLogger.newBuilder(""), FB_Google_Intertitial.adClosed, "jjjjjjjjjjjjjjj");
                    }
                } else {
                    FB_Google_Intertitial.adClosed = false;
                    FB_Google_Intertitial.adLoaded = false;
                    timer.cancel();
                    adapter.context.startActivity(new Intent(adapter.context, VideoListActivity.class));
                }
            }
        }, 0L, 3L);

    }
}
