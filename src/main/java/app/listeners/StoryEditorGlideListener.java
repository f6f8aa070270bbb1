package app.listeners;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * Holds the editor so StoryEditorPreDrawRunnable can reach its image view and progress bar. Once
 * the frame image has loaded, that runnable sizes the frame and hides the spinner; a failed load
 * only hides the spinner.
 */
public class StoryEditorGlideListener implements RequestListener<String, GlideDrawable> {
    public final StoryEditorActivity activity;

    public StoryEditorGlideListener(StoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, String model) {
        activity.loadProgressBar.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model) {
        new StoryEditorPreDrawRunnable(this).run();
        return false;
    }
}
