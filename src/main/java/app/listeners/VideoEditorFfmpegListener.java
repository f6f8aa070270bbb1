/*
 * Only logs the outcome of an ffmpeg binary run under the tag "versionFFmpeg". The failure message
 * is appended, while success and progress messages are dropped. The activity argument is not kept.
 */
package app.listeners;

import android.util.Log;

import com.melravex.allvideostatus.Activity.VideoEditorActivity;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;

public class VideoEditorFfmpegListener extends ExecuteBinaryResponseHandler {
    public VideoEditorFfmpegListener(VideoEditorActivity videoEditorActivity) {
        super();
    }

    @Override
    public void onSuccess(String message) {
        Log.e("versionFFmpeg", "onSuccess");
    }

    @Override
    public void onFailure(String message) {
        Log.e("versionFFmpeg", "onFailure" + message);
    }

    @Override
    public void onProgress(String message) {
        Log.e("versionFFmpeg", "onProgress");
    }
}
