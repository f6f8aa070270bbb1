package app.listeners;

import android.util.Log;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;

/**
 * Only logs under the tag "versionFFprobe". d and c write the same text. The activity argument is
 * not kept.
 */
public class VideoEditorFfprobeListener extends i.a.a.c_2 {
    public VideoEditorFfprobeListener(VideoEditorActivity videoEditorActivity) {
        super();
    }

    @Override
    public void d(String message) {
        Log.e("versionFFprobe", "onProgress");
    }


    @Override
    public void b(String message) {
        Log.e("versionFFprobe", "onFailure" + message);
    }


    @Override
    public void c(String message) {
        Log.e("versionFFprobe", "onProgress");
    }

}
