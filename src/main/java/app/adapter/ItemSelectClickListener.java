/*
 * Forwards a tap to the adapter's ImageOptionCallback with the stored position and the adapter's
 * mode; both fields must be assigned before a click arrives.
 */
package app.adapter;

import android.view.View;

public class ItemSelectClickListener implements View.OnClickListener {
    public int position;
    public ImageOptionAdapter adapter;


    @Override
    public void onClick(View view) {

        try {
            this.adapter.callback.onOptionSelected(position, adapter.mode);
        } catch (ClassCastException unused) {
        }
    }

}
