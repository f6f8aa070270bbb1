/*
 * Builds a sketch-effect editor over the image held in the shared FilterAssets singleton. Root
 * asset files whose names contain "sketch" are loaded, sorted, into FilterAssets.drawables and
 * shown as thumbnails in a horizontal list. ImageFilter renders effect 0 at full strength on the
 * main thread at startup. SketchTask renders later presets off the main thread and updates the
 * slider and image on completion. Confirming stores what the ImageView shows back into
 * FilterAssets.bitmap and finishes with RESULT_OK.
 */
package com.zaldevan.sketcheffect.Sketch.colorfilter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sketch.image.filter.ImageFilter;

import com.melravex.allvideostatus.R;
import com.melravex.allvideostatus.view.FB_Google_Native_Banner;

import app.ads.NetworkUtils;
import app.effects.ui.FilterAssets;
import app.effects.ui.PresetClickListener;
import app.effects.ui.SketchSeekBarListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class ActivitySketch extends AppCompatActivity {

    /**
     * maxProgress serves as both the slider maximum and the strength passed to applyEffect, so
     * each render starts at 100; currentIndex is also written by SketchTask.
     */
    public int maxProgress = 100;
    public int currentIndex = 0;
    public ImageView targetImage,imgCancel, imgConfirm;
    public ImageFilter imageFilter;
    public SeekBar seekBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sketch_layout);

        if (NetworkUtils.isConnected(this)) {
            FB_Google_Native_Banner.showNativeBanner(this, findViewById(R.id.google_native_banner), findViewById(R.id.fb_native_banner));
        }


        // Collect the sketch thumbnails shipped in the assets
        FilterAssets filterAssets = FilterAssets.getInstance();
        // Clearing first stops the singleton's list from growing across repeated launches of this
        // screen.
        filterAssets.assetNames.clear();
        try {
            String[] assetFiles = getAssets().list("");
            for (int i = 0; i < assetFiles.length; i++) {
                // This is a substring test, so any root asset whose name contains "sketch"
                // anywhere qualifies.
                if (assetFiles[i].contains("sketch")) {
                    filterAssets.assetNames.add(assetFiles[i]);
                }
            }
            // Sorting is lexicographic, so "sketch10" would come before "sketch2"; the array is
            // filled after sorting, so drawables[i] matches assetNames.get(i).
            Collections.sort(filterAssets.assetNames);
            filterAssets.drawables = new Drawable[filterAssets.assetNames.size()];
            for (int i = 0; i < filterAssets.assetNames.size(); i++) {
                // Try-with-resources closes each stream; an IOException jumps to the outer catch,
                // leaving the remaining slots null.
                try (InputStream is = getAssets().open(filterAssets.assetNames.get(i))) {
                    filterAssets.drawables[i] = Drawable.createFromStream(is, null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The source image is whatever FilterAssets.bitmap currently holds; confirming overwrites
        // it with the edited result.
        final Bitmap bitmap = FilterAssets.getInstance().bitmap;
        targetImage = (ImageView) findViewById(R.id.iv_target);
        targetImage.setImageBitmap(bitmap);

        ImageFilter.Builder builder = new ImageFilter.Builder(this,bitmap);
        imageFilter = new ImageFilter(builder, null);

        seekBar = (SeekBar) findViewById(R.id.simpleSeekBar);
        final ProgressBar progressBar = (ProgressBar) findViewById(R.id.pb);

        seekBar.setMax(maxProgress);
        // Starting at the maximum keeps the slider in step with the strength used for the first
        // render below.
        seekBar.setProgress(maxProgress);

        // Effect 0 at full strength is rendered synchronously and replaces the unfiltered image
        // set just above.
        Bitmap newImage =  imageFilter.applyEffect(currentIndex,maxProgress);

        targetImage.setImageBitmap(newImage);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.Rvthumbnails);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(new ThumbnailAdapter(this, FilterAssets.getInstance().drawables));


        // Slider changes, together with the progress bar, are handed to SketchSeekBarListener.
        seekBar.setOnSeekBarChangeListener(new SketchSeekBarListener(this, progressBar));

        imgCancel = findViewById(R.id.img_cancel);
        imgConfirm = findViewById(R.id.img_confirm);

        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        imgConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawing cache holds what the ImageView draws at its own size, not the
                // filter's output bitmap. The new bitmap replaces the shared one for the caller to
                // read after RESULT_OK.
                targetImage.setDrawingCacheEnabled(true);
                FilterAssets.getInstance().bitmap = Bitmap.createBitmap(targetImage.getDrawingCache());

                setResult(RESULT_OK, new Intent());
                finish();
            }
        });
    }

    /**
     * Lists the loaded drawables by position, so thumbnail p corresponds to assetNames.get(p) at
     * load time.
     */
    public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailHolder> {
        public final ActivitySketch activity = ActivitySketch.this;
        public LayoutInflater inflater;
        public Drawable[] thumbnails;

        public ThumbnailAdapter(Context context, Drawable[] drawables) {
            inflater = LayoutInflater.from(context);
            thumbnails = drawables;
        }

        @NonNull
        @Override
        public ThumbnailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View itemView = inflater.inflate(R.layout.listitem_sketch, parent, false);
            return new ThumbnailHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ThumbnailHolder holder, int position) {
            holder.thumbnail.setImageDrawable(thumbnails[position]);
            // Each bind attaches a new listener carrying this adapter and the current position, so
            // a recycled holder always reports its latest item.
            holder.thumbnail.setOnClickListener(new PresetClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return thumbnails.length;
        }

        public class ThumbnailHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;

            private ThumbnailHolder(View v) {
                super(v);
                thumbnail = (ImageView) v.findViewById(R.id.imgShape);
            }
        }
    }

    /**
     * Renders one preset in the background. param[0] is a 1-based preset number, so "3" selects
     * effect index 2 at strength maxProgress.
     */
    public class SketchTask extends AsyncTask<String, String, String> {
        Bitmap newImage;

        @Override
        public String doInBackground(String... param) {
            try {
                // The shared currentIndex is written from the background thread. A non-numeric
                // parameter or a failing effect is caught silently, and newImage keeps its
                // previous value.
                currentIndex = Integer.parseInt(param[0]) - 1;

                newImage =  imageFilter.applyEffect(currentIndex,maxProgress);
            } catch (Exception e) {
            }

            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            try {
                // Each new preset restarts at full strength; the views change on the main thread.
                seekBar.setMax(maxProgress);
                seekBar.setProgress(maxProgress);
                targetImage.setImageBitmap(newImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() {
            // Nothing is prepared before the background work beyond the base behaviour.
            super.onPreExecute();
        }
    }
}
