/*
 * Shows story images in a RecyclerView, loading each one into its row thumbnail through Picasso
 * and handing taps to StoryListClickListener. If no shared Picasso instance exists at bind time,
 * it builds one by hand, choosing a downloader by which HTTP client classes are on the classpath.
 * It then builds a RequestCreator from the story's image path. StoryListClickListener reads this
 * adapter's stories and listener fields to find the tapped story and the activity.
 */
package app.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.melravex.allvideostatus.R;
import com.squareup.picasso.Dispatcher;
import com.squareup.picasso.Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.OkHttpDownloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoExecutorService;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Stats;
import com.squareup.picasso.UrlConnectionDownloader;
import com.squareup.picasso.Utils;

import app.model.StoryCategory;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows story images. Each row loads through the shared instance held in Picasso.singleton, which is
 * created on first bind.
 */
public class StoryListAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * May be null, in which case StoryListClickListener ignores taps; when it is set,
     * StoryListClickListener casts it to StoryListActivity.StoryListListener.
     */
    public StoryListAdapter.StoryListAdapterListener listener;
    /**
     * Read by position on bind, and by StoryListClickListener at click time.
     */
    public ArrayList<StoryCategory> stories;

    public StoryListAdapter(ArrayList<StoryCategory> stories, Context context, StoryListAdapter.StoryListAdapterListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated with a null root, so the row's own layout_width and layout_height attributes
        // are not applied, and the RecyclerView supplies default layout params.
        return new StoryListAdapter.StoryListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story_list, null));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StoryListAdapter.StoryListViewHolder storyListViewHolder= (StoryListAdapter.StoryListViewHolder) holder;

        Context context = this.context;
        Handler handler = Picasso.HANDLER;
        // A null context stops binding with IllegalArgumentException before any image work starts.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Creates the shared image loader instance on first use
        if (Picasso.singleton == null) {
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check, made while holding the class lock, stops two threads from each
            // creating one.
            synchronized (Picasso.class) {
                if (Picasso.singleton == null) {
                    // The application context is used so that the shared loader does not keep a
                    // reference to the activity that first bound a row.
                    Context applicationContext = context.getApplicationContext();
                    StringBuilder builder = Utils.MAIN_THREAD_KEY_BUILDER;
                    Downloader loader;
                    // The implementation depends on which class is present: okhttp3.OkHttpClient first, then
                    // com.squareup.okhttp.OkHttpClient, and UrlConnectionDownloader if neither is found.
                    try {
                        Class.forName("okhttp3.OkHttpClient");
                        loader = new OkHttp3Downloader(applicationContext);
                    } catch (ClassNotFoundException e) {
                        try {
                            Class.forName("com.squareup.okhttp.OkHttpClient");
                            File cacheDir = Utils.createDefaultCacheDir(applicationContext);
                            // The disk cache size is worked out from the cache directory that
                            // Utils creates.
                            loader = new OkHttpDownloader(cacheDir, Utils.calculateDiskCacheSize(cacheDir));
                        } catch (ClassNotFoundException e1) {
                            loader = new UrlConnectionDownloader(applicationContext);
                        }
                    }
                    // One in-memory cache built from the application context is shared by Stats,
                    // the Dispatcher and the Picasso instance.
                    LruCache cache = new LruCache(applicationContext);
                    PicassoExecutorService executor = new PicassoExecutorService();
                    // IDENTITY passes each request through unchanged.
                    Picasso.RequestTransformer transformer = Picasso.RequestTransformer.IDENTITY;
                    Stats stats = new Stats(cache);
                    // The Dispatcher runs loads on the executor using the chosen downloader and
                    // posts results through Picasso.HANDLER.
                    Dispatcher dispatcher = new Dispatcher(applicationContext, executor, Picasso.HANDLER, loader, cache, stats);
                    Picasso.singleton = new Picasso(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        Picasso imageLoader = Picasso.singleton;
        // Null gives a request with no uri and resource id 0; a string that is empty after
        // trimming, such as "  ", throws IllegalArgumentException; any other string is parsed as a
        // Uri.
        String imagePath = stories.get(position).getImage();
        RequestCreator request;
        if (imagePath == null) {
            request = new RequestCreator(imageLoader, null, 0);
        } else {
            if (imagePath.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            Uri uri = Uri.parse(imagePath);
            request = new RequestCreator(imageLoader, uri, 0);
        }
        // Loading into an ImageView replaces any earlier request on that view, so a recycled row
        // does not show a stale image; no callback is attached.
        request.into(storyListViewHolder.thumbnail, null);

        // A new listener is created on each bind; it reads the holder's adapter position when
        // tapped.
        storyListViewHolder.container.setOnClickListener(new StoryListClickListener(this, storyListViewHolder));


    }

    /**
     * Only thumbnail and container are kept as fields; the other lookups are held in local
     * variables.
     */
    public class StoryListViewHolder extends RecyclerView.ViewHolder {


        public ImageView thumbnail;
       public RelativeLayout container;

        public StoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
            RelativeLayout imageRelative = itemView.findViewById(R.id.imageRelative);
            ImageView backNewHot = itemView.findViewById(R.id.ivBackNewHot);
            ImageView newBadge = itemView.findViewById(R.id.ivNew);
            LottieAnimationView progress = itemView.findViewById(R.id.progress);

            thumbnail = itemView.findViewById(R.id.video_list_thumb);


        }
    }

    /**
     * Has no methods; StoryListClickListener casts it to StoryListActivity.StoryListListener.
     */
    public interface StoryListAdapterListener {
    }
}
