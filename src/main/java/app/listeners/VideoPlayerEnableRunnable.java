package app.listeners;

/**
 * Re-enables the player's action button. Because it touches a view, it must run on the UI thread.
 */
public class VideoPlayerEnableRunnable implements Runnable {
    public final VideoPlayerHolder holder;

    public VideoPlayerEnableRunnable(VideoPlayerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.activity.actionButton.setEnabled(true);
    }
}
