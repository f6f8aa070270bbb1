/*
 * Loads the activity's tempImageFile into a Drawable and passes it to onStickerSelected.
 * Drawable.createFromPath returns null when the file cannot be decoded, so onStickerSelected may
 * receive null.
 */
package app.listeners;

import android.graphics.drawable.Drawable;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * Runs after a sticker download: the downloaded image joins the story as a sticker.
 */
public class AddDownloadedStickerRunnable implements Runnable {
    public final StoryEditorActivity.ImageDownloadTask task;

    public AddDownloadedStickerRunnable(StoryEditorActivity.ImageDownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.onStickerSelected(Drawable.createFromPath(task.activity.tempImageFile.getAbsolutePath()));
    }
}
