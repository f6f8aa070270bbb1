package app.listeners;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * Holds the editor so StoryEditorPreDrawRunnable can reach its image view and progress bar.
 */
public class StoryEditorGlideListener implements d.c.a.q.c_2<String, d.c.a.m.k.e.b_2> {
    public final StoryEditorActivity activity;

    public StoryEditorGlideListener(StoryEditorActivity activity) {
        this.activity = activity;
    }
}
