// Stand-in for FFmpeg-Android's ExecuteBinaryResponseHandler: onStart, onProgress, onSuccess, onFailure, onFinish.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    public void onFinish() {
    }

    public void onFailure(String message) {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }
}
