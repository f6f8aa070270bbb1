/*
 * RxJava Consumer that receives the Uri of the picked image and starts the crop step for it.
 */
package app.listeners;

import android.net.Uri;

import com.melravex.allvideostatus.Activity.HomeActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;

import io.reactivex.functions.Consumer;

/**
 * Gets the photo picked for a home story tile and hands it to uCrop, which answers HomeActivity
 * with request 69 and the cropped photo's Uri.
 */
public class HomeImagePickListener implements Consumer<Uri> {
    public final HomeActivity.StoryListener listener;

    public HomeImagePickListener(HomeActivity.StoryListener listener) {
        this.listener = listener;
    }

    @Override
    public void accept(Uri uri) {
        // The file name carries a millisecond timestamp, so each crop writes its own file in the
        // cache dir and a new pick does not overwrite an earlier output.
        File output = new File(listener.activity.getCacheDir(), "story_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(uri, Uri.fromFile(output)).start(listener.activity);
    }
}
