/*
 * On a tap, finds the CategoryItem and checks connectivity. When connected, it either shows an
 * interstitial ad and runs CategoryDelayTask on a Timer, or opens CategoryWiseVideoActivity with
 * the item. The choice depends on the seconds elapsed since the time stored under "mytime" in the
 * activity's sessionPrefs.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.melravex.allvideostatus.Activity.CategoryWiseVideoActivity;
import com.melravex.allvideostatus.Activity.VideoCategoryListActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import app.ads.NetworkUtils;
import app.listeners.CategoryDelayTask;
import app.model.CategoryItem;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class VideoCategoryClickListener implements View.OnClickListener {

    public final VideoCategoryAdapter adapter;
    public final VideoCategoryAdapter.VideoCategoryViewHolder holder;

    public VideoCategoryClickListener(VideoCategoryAdapter adapter, VideoCategoryAdapter.VideoCategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }


    @Override
    public void onClick(View view) {
        VideoCategoryAdapter.VideoCategoryAdapterListener videoCategoryAdapterListener = adapter.listener;
        if (videoCategoryAdapterListener != null) {
            // Uses the adapter position at click time, so the item matches the row's current
            // place.
            final CategoryItem categoryItem = adapter.categories.get(holder.getAdapterPosition());
            // The listener must itself be the VideoCategoryListActivity, or this cast throws
            // ClassCastException.
            final VideoCategoryListActivity videoCategoryListActivity= (VideoCategoryListActivity) videoCategoryAdapterListener;

            if (!(NetworkUtils.isConnected(videoCategoryListActivity))) {
                // Without a connection, only a toast is shown.
                Toast.makeText(videoCategoryListActivity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();

            } else {
                // An ad is shown only when at least 10 seconds have passed since the stored time
                int videotime= (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - videoCategoryListActivity.sessionPrefs.getInt("mytime");
                // For example, stored 500 and now 509 gives 9, which opens the category directly;
                // now 510 gives 10, which takes the ad path.
                if ( videotime>= 10) {
                    FB_Google_Intertitial.showAd(videoCategoryListActivity);
                    final Timer timer = new Timer();
                    // CategoryDelayTask receives the activity, this timer and the item; it runs
                    // immediately and then every 3 milliseconds.
                    timer.scheduleAtFixedRate(new CategoryDelayTask(videoCategoryListActivity, timer, categoryItem), 0, 3);
                } else {
                    // Passes the item under "categoryObject", the same key that
                    // HomeCategoryClickListener uses for this activity.
                    videoCategoryListActivity.startActivity(new Intent(videoCategoryListActivity, CategoryWiseVideoActivity.class).putExtra("categoryObject", categoryItem));

                }
            }




        }
    }

}
