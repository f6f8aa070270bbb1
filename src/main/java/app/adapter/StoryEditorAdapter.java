/*
 * Lists editor tools in a RecyclerView, showing each ItemState's icon and name, and highlights the
 * active tool. The active tool is kept in the static StoryEditorActivity.activeToolMode as a
 * one-based index. On a tap, EditorItemClickListener reports the position through EditorCallback,
 * sets that index and triggers a full rebind, so the tab view appears only on the matching row.
 */
package app.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.R;

import app.model.ItemState;

import java.util.ArrayList;

public class StoryEditorAdapter extends RecyclerView.Adapter {
    /**
     * Taken from items.size() once, in the constructor, so getItemCount does not follow later
     * changes to the list.
     */
    public int itemCount = 0;
    public LayoutInflater inflater;
    public ArrayList<ItemState> items;
    public Activity activity;
    /**
     * The activity passed in, which must implement EditorCallback.
     */
    public StoryEditorAdapter.EditorCallback callback;

    public StoryEditorAdapter(Activity activity, ArrayList<ItemState> items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.itemCount = items.size();
        this.activity = activity;

        // If the activity does not implement EditorCallback, construction fails with a
        // ClassCastException.
        try {
            this.callback = (StoryEditorAdapter.EditorCallback) activity;
        } catch (ClassCastException unused) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StoryEditorAdapter.EditorViewHolder(inflater.inflate(R.layout.listitem_editor, parent, false), null);
    }


    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        StoryEditorAdapter.EditorViewHolder editorViewHolder = (StoryEditorAdapter.EditorViewHolder) holder;

        Glide.with(activity).load(items.get(position).icon).into(editorViewHolder.image);

        editorViewHolder.name.setText(items.get(position).name);
        // The listener captures the position bound here, not the adapter position at click time.
        editorViewHolder.container.setOnClickListener(new EditorItemClickListener(this, position));

        // For example, with activeToolMode 3 only position 2 shows its tab; every other row's tab
        // is GONE, so it takes no space.
        if ((position + 1) == StoryEditorActivity.activeToolMode) {
            editorViewHolder.tab.setVisibility(View.VISIBLE);
        } else {
            editorViewHolder.tab.setVisibility(View.GONE);
        }
    }


    /**
     * Holds the icon, name, highlight tab and clickable container of one tool row.
     */
    public class EditorViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public RelativeLayout container;
        public TextView name;
        public TextView tab;

        public EditorViewHolder(View itemView, EditorItemClickListener itemListener) {
            super(itemView);
            image = itemView.findViewById(R.id.imgFun);
            name = itemView.findViewById(R.id.tvFunName);
            tab = itemView.findViewById(R.id.tvtab);
            container = itemView.findViewById(R.id.rlevent);
        }
    }
    /**
     * Implemented by the activity; receives the zero-based position of the tapped tool.
     */
    public interface EditorCallback {
        void onItemSelected(int position);
    }
}
