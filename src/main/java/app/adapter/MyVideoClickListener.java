/*
 * Handles a tap on a saved video. With no network it shows a toast. Once at least ten seconds have
 * passed since the "mytime" preference, it shows an interstitial and runs a ShareVideoAdTask on a
 * Timer every 3 ms. Otherwise it opens CreatedVideoPreviewActivity for the file.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melravex.allvideostatus.Activity.MyCreationActivity;
import com.melravex.allvideostatus.Activity.CreatedVideoPreviewActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

import app.ads.NetworkUtils;
import app.listeners.ShareVideoAdTask;
import app.model.TitledText;

public class MyVideoClickListener implements View.OnClickListener {

    public final MyVideoAdapter adapter;
    public final MyVideoAdapter.MyVideoViewHolder holder;

    public MyVideoClickListener(MyVideoAdapter adapter, MyVideoAdapter.MyVideoViewHolder myVideoViewHolder) {
        this.adapter = adapter;
        this.holder = myVideoViewHolder;
    }

    @Override
    public void onClick(View v) {
        MyVideoAdapter.MyVideoListener listener = adapter.listener;
        if (listener != null) {
            // The position comes from getAdapterPosition at click time.
            TitledText video = adapter.videos.get(holder.getAdapterPosition());
            // This throws ClassCastException unless the adapter's listener is a
            // MyCreationActivity.
            MyCreationActivity activity = (MyCreationActivity) listener;
            if (!NetworkUtils.isConnected(activity)) {
                Toast.makeText(activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
            } else if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - activity.prefs.getInt("mytime") >= 10) {
                // enough time has passed: show an interstitial before sharing
                FB_Google_Intertitial.showAd(activity);
                Timer timer = new Timer();
                // Example: a clock of 2000 s with "mytime" at 1985 gives 15, which is at least 10,
                // so this path runs. A "mytime" of 1995 would give 5 and skip the ad.
                timer.scheduleAtFixedRate(new ShareVideoAdTask(activity, timer, video), 0L, 3L);
            } else {
                // The video's text is passed as the "filePath" extra.
                activity.startActivity(new Intent(activity, CreatedVideoPreviewActivity.class).putExtra("filePath", video.text));
            }
        }
    }

}
