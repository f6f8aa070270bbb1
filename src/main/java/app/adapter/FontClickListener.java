/*
 * Click handler for one font row: it keeps the adapter and row index it was built with and passes
 * that index to the adapter's callback on a tap.
 */
package app.adapter;

import android.view.View;

/**
 * Forwards the bound position to the FontAdapter's callback as a font choice.
 */
public class FontClickListener implements View.OnClickListener {
    public final FontAdapter adapter;
    /**
     * The index is fixed when the listener is made, not read when the tap happens.
     */
    public final int position;

    public FontClickListener(FontAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A ClassCastException from the callback is swallowed, and the tap then does nothing.
        try {
             this.adapter.callback.onFontSelected(this.position);
        }  catch (ClassCastException unused) {
        }

    }
}
