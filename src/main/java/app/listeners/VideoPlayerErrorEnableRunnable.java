/*
 * Posted by VideoPlayerDownloadListener.onError through runOnUiThread; it reaches the button
 * through the listener's activity field.
 */
package app.listeners;

/**
 * Re-enables the player's action button. Because it touches a view, it must run on the UI thread.
 */
public class VideoPlayerErrorEnableRunnable implements Runnable {
    public final VideoPlayerDownloadListener listener;

    public VideoPlayerErrorEnableRunnable(final VideoPlayerDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.actionButton.setEnabled(true);
    }
}
