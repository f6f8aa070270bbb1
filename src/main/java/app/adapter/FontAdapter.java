/*
 * Shows a list of font files from the app's assets, each row drawing its label in that font. The
 * host Context must implement FontSelectListener, which is kept as callback. Each bound label gets
 * a FontClickListener built from the adapter and the row position. Row 1 uses a smaller text size
 * than the rest, and a non-empty sampleText replaces the label text.
 */
package app.adapter;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

import app.logging.AdLogger;

public class FontAdapter extends RecyclerView.Adapter {
    public LayoutInflater inflater;
    public FontSelectListener callback;
    public String[] fontFiles;
    public Context context;
    public String sampleText = "";

    /**
     * Construction fails at once with ClassCastException when the context lacks
     * FontSelectListener, instead of failing later on a tap.
     */
    public FontAdapter(Context context, String[] fontFiles, String sampleText) {
        super();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fontFiles = fontFiles;
        this.sampleText = sampleText;

        try {
            callback = (FontSelectListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }
    }

    // return the number of font files
    @Override
    public int getItemCount() {
        return fontFiles.length;
    }

    // inner class to hold a reference to each item of RecyclerView
    public class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public FontViewHolder(View itemView, final FontClickListener listener) {
            super(itemView);

            // get the reference of item view's
            label = itemView.findViewById(R.id.app_name);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        FontViewHolder holder = (FontViewHolder) viewHolder;
        // set the font face to your label view
        AssetManager am = context.getAssets();
        // The path is "fonts/" plus this row's file name, so each fontFiles entry must name a file
        // in the assets fonts folder. The typeface is created again on every bind.
        Typeface typeface = Typeface.createFromAsset(am, AdLogger.newBuilder("fonts/").append(fontFiles[position]).toString());
        holder.label.setTypeface(typeface);

        // With an empty sampleText the label keeps whatever text it already has.
        if(!sampleText.equals("")) {
            holder.label.setText(sampleText);
        }
        holder.label.setVisibility(View.VISIBLE);

        // Only position 1 is drawn at 13 sp, and every other row, for example 0 or 2, uses 25 sp.
        // Both branches set a size, so a recycled holder never keeps the other row's size.
        if(position == 1){
            holder.label.setTextSize(13);

        }else{
            holder.label.setTextSize(25);

        }

        // The listener captures the position at bind time.
        holder.label.setOnClickListener(new FontClickListener(this, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.fontlistitem, viewGroup ,false);
        return new FontViewHolder(view, null);
    }

    public interface FontSelectListener {
        public void onFontSelected(int position);
    }
}
