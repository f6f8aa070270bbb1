/*
 * Run once the frame image is loaded. It waits for the editor's image view to be laid out, then
 * passes its measured size to adjustFrameSize.
 */
package app.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

public class StoryEditorPreDrawRunnable implements Runnable {
    public
    final StoryEditorGlideListener holder;

    public StoryEditorPreDrawRunnable(final StoryEditorGlideListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.imageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes it fire only once, so adjustFrameSize runs on
                // a single pre-draw. Height is passed before width, and returning true lets that
                // draw proceed.
                holder.activity.imageView.getViewTreeObserver().removeOnPreDrawListener(this);
                int targetHeight = holder.activity.imageView.getHeight();
                int targetWidth = holder.activity.imageView.getWidth();
                holder.activity.adjustFrameSize(targetHeight, targetWidth);
                return true;
            }
        });

        // The invalidate asks for a new draw pass, which triggers the pre-draw callback. The
        // spinner is hidden right away, before the sizing has happened.
        holder.activity.imageView.invalidate();
        holder.activity.loadProgressBar.setVisibility(View.GONE);
    }
}
