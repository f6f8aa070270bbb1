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

import d.m.a.g0;

import app.model.StoryCategory;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows story images. Each row loads through the shared instance held in d.m.a.u.p_2, which is
 * created on first bind.
 */
public class StoryListAdapter extends RecyclerView.Adapter {

    public Context context;
    public StoryListAdapter.StoryListAdapterListener listener;
    public ArrayList<StoryCategory> stories;

    public StoryListAdapter(ArrayList<StoryCategory> stories, Context context, StoryListAdapter.StoryListAdapterListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // A null root means the parent's layout params are not generated for the inflated row.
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
        Handler handler = d.m.a.u.o;
        // Binding fails with IllegalArgumentException when the adapter was built without a
        // context.
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        // Creates the shared image loader instance on first use
        if (d.m.a.u.p_2 == null) {
            synchronized (d.m.a.u.class) {
                if (d.m.a.u.p_2 == null) {
                    Context applicationContext = context.getApplicationContext();
                    StringBuilder builder = g0.a;
                    d.m.a.j_2 loader;
                    // The implementation depends on which class is present: "j.x" first, then
                    // OkHttpClient, and d.m.a.e0 if neither is found.
                    try {
                        Class.forName("j.x");
                        loader = new d.m.a.s(applicationContext);
                    } catch (ClassNotFoundException e) {
                        try {
                            Class.forName("com.squareup.okhttp.OkHttpClient");
                            File cacheDir = g0.d(applicationContext);
                            loader = new d.m.a.t(cacheDir, g0.a(cacheDir));
                        } catch (ClassNotFoundException e1) {
                            loader = new d.m.a.e0(applicationContext);
                        }
                    }
                    d.m.a.m cache = new d.m.a.m(applicationContext);
                    d.m.a.w executor = new d.m.a.w();
                    d.m.a.u.f_2 transformer = d.m.a.u.f_2.a;
                    d.m.a.b0 stats = new d.m.a.b0(cache);
                    d.m.a.i_2 dispatcher = new d.m.a.i_2(applicationContext, executor, d.m.a.u.o, loader, cache, stats);
                    d.m.a.u.p_2 = new d.m.a.u(applicationContext, dispatcher, cache, null, transformer, null, stats, null, false, false);
                }
            }
        }
        d.m.a.u imageLoader = d.m.a.u.p_2;
        String imagePath = stories.get(position).getImage();
        d.m.a.y request;
        // A null path still builds a request, with a null Uri.
        if (imagePath == null) {
            request = new d.m.a.y(imageLoader, null, 0);
        } else {
            // A blank path throws instead of loading. For example, "  " trims to length 0.
            if (imagePath.trim().length() == 0) {
                throw new IllegalArgumentException("Path must not be empty.");
            }
            Uri uri = Uri.parse(imagePath);
            request = new d.m.a.y(imageLoader, uri, 0);
        }
        request.a(storyListViewHolder.thumbnail, null);

        // Replaced on every bind, so a recycled holder gets the current adapter's handler.
        storyListViewHolder.container.setOnClickListener(new StoryListClickListener(this, storyListViewHolder));


    }

    public class StoryListViewHolder extends RecyclerView.ViewHolder {


        public ImageView thumbnail;
       public RelativeLayout container;

        public StoryListViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.cv_video_list);
            // Only container and thumbnail are kept in fields. The other views looked up here are
            // local only.
            RelativeLayout imageRelative = itemView.findViewById(R.id.imageRelative);
            ImageView backNewHot = itemView.findViewById(R.id.ivBackNewHot);
            ImageView newBadge = itemView.findViewById(R.id.ivNew);
            LottieAnimationView progress = itemView.findViewById(R.id.progress);

            thumbnail = itemView.findViewById(R.id.video_list_thumb);


        }
    }

    /**
     * Marker interface; StoryListClickListener casts it to StoryListActivity.StoryListListener.
     */
    public interface StoryListAdapterListener {
    }
}
