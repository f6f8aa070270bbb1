package app.listeners;

/**
 * Re-enables the player's action button. Because it touches a view, it must run on the UI thread.
 */
public class VideoPlayerErrorEnableRunnable implements Runnable {
    public final VideoPlayerDownloadListener holder;

    public VideoPlayerErrorEnableRunnable(final VideoPlayerDownloadListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.actionButton.setEnabled(true);
    }
}
