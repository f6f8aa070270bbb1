/*
 * Handles a tap on a story category row by looking up the tapped StoryCategory and then checking
 * network connectivity. When connected, it either shows an interstitial ad and hands off to a
 * StoryListAdTask on a Timer, or opens StoryListActivity directly. The choice depends on how many
 * seconds have passed since the time stored under "mytime" in the activity's helper.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ads.NetworkUtils;
import app.listeners.StoryListAdTask;
import app.model.StoryCategory;

import com.melravex.allvideostatus.Activity.StoryCategoryListActivity;
import com.melravex.allvideostatus.Activity.StoryListActivity;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class CategoryClickListener implements View.OnClickListener {

    public final CategoryAdapter adapter;
    public final CategoryAdapter.CategoryViewHolder holder;

    public CategoryClickListener(CategoryAdapter adapter, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        CategoryAdapter.CategoryAdapterListener categoryAdapterListener = adapter.listener;
        if (categoryAdapterListener != null) {
            // getAdapterPosition gives the row's current place, so the item still matches if the
            // list changed after binding.
            final StoryCategory storyCategory = adapter.categories.get(holder.getAdapterPosition());

            // The adapter listener must be a
            // StoryCategoryListActivity.StoryCategoryItemListener, or this cast throws
            // ClassCastException.
            final StoryCategoryListActivity activity = ((StoryCategoryListActivity.StoryCategoryItemListener) categoryAdapterListener).outer;

            if (!(NetworkUtils.isConnected(activity))) {
                // Without a connection, only a toast is shown and nothing is opened.
                Toast.makeText(activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();

            } else {
                // An ad is shown only when at least 10 seconds have passed since the stored time
                int storytime = (int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) - activity.helper.getInt("mytime");
                // The current time in seconds is cast to int before the stored value is
                // subtracted; for example, stored 1000 and now 1012 gives 12, which takes the ad
                // path, while now 1005 gives 5, which opens the list at once.
                if (storytime >= 10) {
                    FB_Google_Intertitial.showAd(activity);
                    // The timer runs StoryListAdTask immediately and then every 3 milliseconds;
                    // the task receives the listener, this timer and the chosen category.
                    final Timer timer = new Timer();
                    timer.scheduleAtFixedRate(new StoryListAdTask(((StoryCategoryListActivity.StoryCategoryItemListener) categoryAdapterListener), timer, storyCategory), 0, 3);
                } else {
                    // Passes the category's data under "data" and its name under "title" for
                    // StoryListActivity.
                    activity.startActivity(new Intent(activity, StoryListActivity.class).putExtra("data", storyCategory.getData()).putExtra("title", storyCategory.getName()));
                }
            }
        }

    }


}
