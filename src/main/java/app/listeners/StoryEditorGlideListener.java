package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * Holds the editor so StoryEditorPreDrawRunnable can reach its image view and progress bar. Once
 * the frame image has loaded, that runnable sizes the frame and hides the spinner; a failed load
 * only hides the spinner.
 */
public class StoryEditorGlideListener implements d.c.a.q.c_2<String, d.c.a.m.k.e.b_2> {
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
    public boolean onResourceReady(d.c.a.m.k.e.b_2 resource, String model) {
        new StoryEditorPreDrawRunnable(this).run();
        return false;
    }
}
