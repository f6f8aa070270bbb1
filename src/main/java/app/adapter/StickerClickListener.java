/*
 * Forwards a sticker tap to the adapter's listener with the drawable at the stored position.
 */
package app.adapter;

import android.view.View;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter adapter;
    public final int position;

    public StickerClickListener(StickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position was fixed when the row was bound.
        try {
            adapter.listener.onStickerSelected(adapter.drawables[position]);
        } catch (ClassCastException e) {
        }
    }
}
