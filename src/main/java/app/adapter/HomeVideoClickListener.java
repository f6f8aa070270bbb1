/*
 * Handles a tap on a home video row. With no network it shows a toast. If at least ten seconds
 * have passed since the stored "mytime" value, it shows an interstitial and starts a
 * HomeVideoDelayTask on a Timer. Otherwise it opens VideoPlayerActivity directly with the template
 * serialized as JSON.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melravex.allvideostatus.Activity.HomeActivity;
import com.melravex.allvideostatus.Activity.VideoPlayerActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.ads.NetworkUtils;
import app.listeners.HomeVideoDelayTask;
import app.model.VideoTemplate;
import com.google.gson.Gson;

public class HomeVideoClickListener implements View.OnClickListener {
    public final HomeVideoAdapter adapter;
    public final HomeVideoAdapter.HomeVideoViewHolder holder;

    public HomeVideoClickListener(HomeVideoAdapter adapter, HomeVideoAdapter.HomeVideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        HomeVideoAdapter.HomeClickListener listener = adapter.listener;
        if (listener != null) {
            // The position is read at click time, so it follows the holder's current place in the
            // list.
            VideoTemplate video = adapter.videos.get(holder.getAdapterPosition());
            // The listener must be a HomeActivity.VideoItemClickListener, or this cast throws.
            HomeActivity.VideoItemClickListener handler = (HomeActivity.VideoItemClickListener) listener;
            if (!NetworkUtils.isConnected(handler.activity)) {
                Toast.makeText(handler.activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            } else if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - handler.activity.timePrefs.getInt("mytime") >= 10) {
                // enough time has passed: show an interstitial before opening the video
                FB_Google_Intertitial.showAd(handler.activity);
                Timer timer = new Timer();
                // The task runs at once and then every 3 ms, and it is given the handler, the
                // timer and the chosen video.
                timer.scheduleAtFixedRate(new HomeVideoDelayTask(handler, timer, video), 0L, 3L);
            } else {
                // Example: if the clock reads 1000 s and "mytime" holds 995, the gap is 5, which
                // is below 10, so the video opens here with no ad. CLEAR_TOP removes activities
                // above an existing VideoPlayerActivity in the task.
                Intent intent = new Intent(handler.activity, VideoPlayerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("video_object", new Gson().toJson(video));
                handler.activity.startActivity(intent);
            }
        }
    }
}
