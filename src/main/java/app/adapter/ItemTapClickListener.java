/*
 * Forwards a tap on an option image to the ImageOptionAdapter's callback, passing the position
 * captured at bind time and the adapter's mode at tap time.
 */
package app.adapter;

import android.view.View;

public class ItemTapClickListener implements View.OnClickListener {
    public final ImageOptionAdapter adapter;
    public final int position;

    public ItemTapClickListener(ImageOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }


    @Override
    public void onClick(View view) {

        // A ClassCastException from the callback is caught and ignored, so that tap has no further
        // effect.
        try {
            this.adapter.callback.onOptionSelected(position, adapter.mode);
        } catch (ClassCastException unused) {
        }
    }
}
