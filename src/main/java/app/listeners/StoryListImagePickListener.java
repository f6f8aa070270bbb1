/*
 * Turns a picked photo Uri into a uCrop session: accept() names a fresh cache file and starts the
 * crop from the story list's activity, which then receives the result.
 */
package app.listeners;

import android.net.Uri;

import com.melravex.allvideostatus.Activity.StoryListActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Gets the photo picked for a story frame and hands it to uCrop, which answers the story list with
 * request 69 and the cropped photo's Uri.
 */
public class StoryListImagePickListener implements Consumer<Uri> {
    public final StoryListActivity.StoryListListener listener;

    public StoryListImagePickListener(StoryListActivity.StoryListListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Uri uri) {
        // A millisecond timestamp gives each pick its own cache file.
        File output = new File(listener.activity.getCacheDir(), "story_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(uri, Uri.fromFile(output)).start(listener.activity);
    }
}
