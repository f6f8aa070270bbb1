/*
 * Feeds a RecyclerView of reel videos mixed with native ad rows, one row per entry of the shared
 * MediaInfo list. Binding a video row loads two images and a caption with Glide. It also wires a
 * click that either shows an interstitial and starts a polling timer task or opens the player
 * directly. Binding the last row, when it is a video, asks VideoFeedLoader for more items. Ad rows
 * request their native ad when their holder is created, and binding only sets their visibility.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.melravex.allvideostatus.Activity.ReelVideoListActivity;
import com.melravex.allvideostatus.Activity.ReelVideoListItemListener;
import com.melravex.allvideostatus.Activity.ReelVideoPlayerActivity;
import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Intertitial;
import com.melravex.allvideostatus.view.FB_Google_Native;

import app.ads.NetworkUtils;
import app.ads.VideoFeedLoader;
import app.listeners.ReelPlayerAdTask;
import app.listeners.ReelVideoListLoadMoreListener;
import app.model.MediaInfo;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class ReelVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Overwritten on every video bind, so it holds the last bound item, not the clicked one.
     */
    public MediaInfo currentItem;
    public ReelListListener listener;
    /**
     * These values are compared in getItemViewType and onCreateViewHolder, and any type other than
     * viewTypeAd gets a video card.
     */
    public int viewTypeAd = 1;
    public int viewTypeVideo = 2;
    /**
     * Replaced by the constructor argument; the reference is shared, so the owner's additions
     * appear here once the adapter is notified.
     */
    public ArrayList<MediaInfo> items = new ArrayList<>();
    public ReelVideoListActivity activity;

    public ReelVideoAdapter(ReelVideoListActivity reelVideoListActivity, ReelListListener reelListListener, ArrayList<MediaInfo> items) {
        this.activity = reelVideoListActivity;
        this.listener = reelListListener;
        this.items = items;
        reelVideoListActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return this.items != null ? this.items.size() : 0;
    }

    // Every fifth position (starting at 0) is a native ad slot
    @Override
    public int getItemViewType(int position) {
        // For example, positions 0, 5 and 10 are ads, and 1 to 4 and 6 to 9 are videos; list
        // entries at ad positions are never shown.
        return position % 5 == 0 ? this.viewTypeAd : this.viewTypeVideo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        // Any exception while binding, such as a holder of the other type or an index past the
        // list, is swallowed, and the rest of that row's binding is skipped.
        try {
            if (getItemViewType(position) == this.viewTypeVideo) {
                VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
                currentItem = this.items.get(position);
                // url feeds the large thumbnail and title the circular image, so title is handed
                // to Glide as an image source, while caption becomes the username text.
                Glide.with(this.activity).load(currentItem.url).into(videoViewHolder.thumbImage);
                Glide.with(this.activity).load(currentItem.title).into(videoViewHolder.circleImage);
                videoViewHolder.usernameText.setText(currentItem.caption);
                // A new listener is set on each bind and captures position as it was at bind time.
                videoViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter position, which counts ad slots, is what the player receives
                        // as "position".
                        // The listener must be a ReelVideoListItemListener. Clicks run outside the
                        // bind try block, so any other type throws here.
                        ReelVideoListItemListener itemListener = (ReelVideoListItemListener) ReelVideoAdapter.this.listener;
                        // After the connection check, the gap between current epoch seconds and
                        // the stored "mytime" picks the path. With a stored 1000, a current 1012
                        // gives 12 and takes the interstitial path, while 1005 gives 5 and opens
                        // the player at once.
                        if (!NetworkUtils.isConnected(itemListener.activity)) {
                            Toast.makeText(itemListener.activity, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
                        } else if ((int) TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                                - itemListener.activity.prefs.getInt("mytime") >= 10) {
                            // At least 10 seconds since the stored time: show an interstitial first
                            FB_Google_Intertitial.showAd(itemListener.activity);
                            // ReelPlayerAdTask runs at once and then every 3 ms, receiving the
                            // listener, this timer and the clicked position.
                            Timer timer = new Timer();
                            timer.scheduleAtFixedRate(new ReelPlayerAdTask(itemListener, timer, position), 0L, 3L);
                        } else {
                            Intent intent = new Intent(itemListener.activity.activity, ReelVideoPlayerActivity.class);
                            intent.putExtra("position", position);
                            itemListener.activity.startActivity(intent);
                        }
                    }
                });
                // Fetch more videos once the last item is bound
                if (position == getItemCount() - 1) {
                    // Encoding and JSON errors from the loader are only printed, and binding
                    // carries on.
                    try {
                        VideoFeedLoader.loadFeed(new ReelVideoListLoadMoreListener(this.activity), this.activity);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (position == 0) {
                AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                // The first ad slot takes no space.
                adViewHolder.adFrame.setVisibility(View.GONE);
                adViewHolder.nativeAdView.setVisibility(View.GONE);
            } else {
                AdViewHolder adViewHolder2 = (AdViewHolder) viewHolder;
                // Every later ad slot is shown.
                adViewHolder2.adFrame.setVisibility(View.VISIBLE);
                adViewHolder2.nativeAdView.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == this.viewTypeAd) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.kwai_native_ad, viewGroup, false));
        }
        return new VideoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.videolistitem, viewGroup, false));
    }

    /**
     * Has no methods; the click handler casts it to ReelVideoListItemListener to reach the
     * activity and its prefs.
     */
    public interface ReelListListener {
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView circleImage;
        public ImageView thumbImage;
        public TextView usernameText;

        public VideoViewHolder(View view) {
            super(view);
            this.thumbImage = view.findViewById(R.id.thumbimage);
            this.cardView = view.findViewById(R.id.card_view);
            this.circleImage = view.findViewById(R.id.imgcircle);
            this.usernameText = view.findViewById(R.id.username);
        }
    }

    /**
     * The native ad is requested once per holder at creation, so rebinding a reused ad row only
     * toggles its visibility.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public final FrameLayout adFrame;
        public final NativeAdLayout nativeAdView;

        public AdViewHolder(View view) {
            super(view);
            this.adFrame = view.findViewById(R.id.frame);
            this.nativeAdView = view.findViewById(R.id.nativeAd);
            FB_Google_Native.showNativeAd(ReelVideoAdapter.this.activity, this.adFrame, this.nativeAdView);
        }
    }
}
