/*
 * Reports a tap on a video row to the adapter's VideoItemListener.
 */
package app.adapter;

import android.view.View;

public class VideoItemClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final VideoAdapter.VideoViewHolder holder;

    public VideoItemClickListener(VideoAdapter adapter, VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // With no listener the tap does nothing.
        if (adapter.listener != null) {
            // The position is read at click time, so both arguments match the holder's current
            // place in the list.
            adapter.listener.onItemClick(holder.getAdapterPosition(), adapter.videos.get(holder.getAdapterPosition()));
        }
    }

}
