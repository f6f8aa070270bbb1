/*
 * Reports a tap on an editor tool row to the adapter's callback, records the tapped tool as the
 * active mode, and redraws the list so that only the matching row shows its highlight tab.
 */
package app.adapter;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

public class EditorItemClickListener implements View.OnClickListener {
    public final StoryEditorAdapter adapter;
    public final int position;
    public EditorItemClickListener(StoryEditorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.callback.onItemSelected(position);
            // Stored one-based, so position 0 becomes mode 1; StoryEditorAdapter compares position
            // + 1 with this value.
            StoryEditorActivity.activeToolMode = position + 1;
            // Rebinds every row so the old highlight is hidden and the new one is shown.
            adapter.notifyDataSetChanged();
        } catch (ClassCastException unused) {
        }
    }
}
