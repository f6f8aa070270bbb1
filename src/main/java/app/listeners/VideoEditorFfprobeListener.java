package app.listeners;

import android.util.Log;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

/**
 * Only logs under the tag "versionFFprobe". onSuccess and onProgress write the same text. The
 * activity argument is not kept.
 */
public class VideoEditorFfprobeListener extends ExecuteBinaryResponseHandler {
    public VideoEditorFfprobeListener(VideoEditorActivity videoEditorActivity) {
        super();
    }

    @Override
    public void onSuccess(String message) {
        Log.e("versionFFprobe", "onProgress");
    }


    @Override
    public void onFailure(String message) {
        Log.e("versionFFprobe", "onFailure" + message);
    }


    @Override
    public void onProgress(String message) {
        Log.e("versionFFprobe", "onProgress");
    }

}
