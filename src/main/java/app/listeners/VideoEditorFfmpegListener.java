package app.listeners;

import android.util.Log;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;

/**
 * Only logs under the tag "versionFFmpeg". The activity argument is not kept, so no callback
 * touches the UI.
 */
public class VideoEditorFfmpegListener extends i.a.a.c_2 {
    public VideoEditorFfmpegListener(VideoEditorActivity videoEditorActivity) {
        super();
    }

    @Override
    public void d(String message) {
        Log.e("versionFFmpeg", "onSuccess");
    }

    @Override
    public void b(String message) {
        Log.e("versionFFmpeg", "onFailure" + message);
    }

    @Override
    public void c(String message) {
        Log.e("versionFFmpeg", "onProgress");
    }
}
