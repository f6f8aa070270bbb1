/*
 * Runs an OpenGL filter editor whose preset family is chosen by the static filterType (1 to 5).
 * onCreate collects matching root asset names into FilterAssets, sorts them, and builds thumbnails
 * with a fixed filter_0 drawable at slot 0. It then wires the GL view, the delayed and posted
 * runnables, the renderer and the buttons. Both the intensity slider and the on/off switch lead to
 * applyFilter. applyFilter picks a name from the FilterAssets name array for filterType at
 * selectedIndex. The switch state decides whether that name is used as is or with "ol" replaced by
 * "sr", and the name is passed to the renderer.
 */
package com.zaldevan.sketcheffect.Sketch.colorfilter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melravex.allvideostatus.R;

import app.effects.ui.FilterActivityCallback;
import app.effects.ui.FilterAssets;
import app.effects.ui.ShowViewRunnable;
import app.effects.ui.GLViewListener;
import app.effects.ui.ClearFilterRunnable;
import app.effects.ui.FilterConfigCallback;
import app.effects.ui.FinishClickListener;
import app.effects.ui.ConfirmClickListener;
import app.effects.adapter.EffectRenderer;
import app.effects.adapter.FilterAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

public class FilterImageActivity extends AppCompatActivity {
    /**
     * This field is static and so shared by every instance; onDestroy recycles and clears it.
     */
    public static Bitmap lastBitmap = null;
    /**
     * The static filterType selects both which assets become thumbnails and which name array
     * applyFilter reads. A value outside 1 to 5 yields only the slot-0 thumbnail.
     */
    public static int filterType = 1;
    public ImageGLSurfaceView glView;

    public ImageView cancelButton, confirmButton;
    public RecyclerView recyclerView;
    public FilterAdapter filterAdapter;
    /**
     * selectedIndex indexes the FilterAssets name arrays directly, not overlayDrawables.
     */
    public int selectedIndex = 0;
    public SeekBar intensitySeekBar;
    public SwitchCompat toggleSwitch;
    /**
     * This is the last slider value, kept so the switch can reapply the preset; it starts at 50
     * until the slider moves.
     */
    public int intensity = 50;
    public LinearLayoutManager layoutManager;
    public EffectRenderer renderer;
    public LinearLayout seekBarContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_filter_image);

        // Reading a static field makes sure the CGENativeLibrary class is loaded
        int nativeState = CGENativeLibrary.a_4;

        // Collect the thumbnails of the current filter type from the assets
        FilterAssets filterAssets = FilterAssets.getInstance();
        // Copying the value to a local keeps one type for the whole loop.
        int type = filterType;
        filterAssets.assetNames.clear();
        try {
            String[] assetFiles = getAssets().list("");
            for (int i = 0; i < assetFiles.length; i++) {
                // Each test is a substring match: type 4 requires "sketch_", while type 1 takes
                // any name containing "texture".
                if (type == 1 && assetFiles[i].contains("texture")) {
                    filterAssets.assetNames.add(assetFiles[i]);
                }
                if (type == 2 && assetFiles[i].contains("bubble")) {
                    filterAssets.assetNames.add(assetFiles[i]);
                }
                if (type == 3 && assetFiles[i].contains("gradient")) {
                    filterAssets.assetNames.add(assetFiles[i]);
                }
                if (type == 4 && assetFiles[i].contains("sketch_")) {
                    filterAssets.assetNames.add(assetFiles[i]);
                }
                if (type == 5 && assetFiles[i].contains("lut_")) {
                    filterAssets.assetNames.add(assetFiles[i]);
                }
            }
            Collections.sort(filterAssets.assetNames);
            // Slot 0 holds the filter_0 drawable, the assets follow
            filterAssets.overlayDrawables = new Drawable[filterAssets.assetNames.size() + 1];
            // With the extra first slot, adapter position p for p >= 1 shows assetNames.get(p -
            // 1).
            filterAssets.overlayDrawables[0] = getResources().getDrawable(R.drawable.filter_0);
            for (int i = 0; i < filterAssets.assetNames.size(); i++) {
                try (InputStream is = getAssets().open(filterAssets.assetNames.get(i))) {
                    filterAssets.overlayDrawables[i + 1] = Drawable.createFromStream(is, null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        glView = (ImageGLSurfaceView) findViewById(R.id.gl_surface_view);
        cancelButton = (ImageView) findViewById(R.id.img_cancel);
        confirmButton = (ImageView) findViewById(R.id.img_confirm);

        // ShowViewRunnable runs on the main thread half a second after creation.
        new Handler().postDelayed(new ShowViewRunnable(this), 500);

        glView.setSurfaceCreatedCallback(new GLViewListener(this));

        // View.post queues ClearFilterRunnable to run on the UI thread once the GL view is
        // attached.
        glView.post(new ClearFilterRunnable(this));

        // The renderer is assigned before the slider and switch listeners exist, so changes made
        // through those listeners find it set.
        renderer = new FilterConfigCallback(FilterImageActivity.this);

        cancelButton.setOnClickListener(new FinishClickListener(this));

        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recycler);

        seekBarContainer = (LinearLayout) findViewById(R.id.li_sm);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        filterAdapter = new FilterAdapter(FilterAssets.getInstance().overlayDrawables);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(filterAdapter);

        intensitySeekBar = findViewById(R.id.seekbar);

        intensitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The new progress is passed directly, so storing intensity afterwards does not
                // affect this call; the stored value serves later switch toggles.
                applyFilter(progress);
                intensity = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        toggleSwitch = (SwitchCompat) findViewById(R.id.switch_onoff);

        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Toggling reapplies the current preset at the last slider value, switching
                // between the two name forms in applyFilter.
                applyFilter(intensity);
            }
        });

        // The adapter callback is attached last, after every view and the renderer are set.
        filterAdapter.callback = new FilterActivityCallback(this);
    }

    /**
     * The call is skipped while renderer is null. Otherwise, filterType picks one of five static
     * name arrays and selectedIndex picks the entry. With the switch on, that name goes to
     * applyFilterConfig unchanged; with it off, a rewritten name goes instead.
     */
    public void applyFilter(int intensity) {
        String[] textures = FilterAssets.TEXTURE_ASSETS;
        String[] bubble = FilterAssets.BUBBLE_ASSETS;
        String[] gradient = FilterAssets.GRADIENT_ASSETS;
        String[] sketch = FilterAssets.SKETCH_ASSETS;
        String[] lut = FilterAssets.LUT_ASSETS;
        try {
            if (toggleSwitch.isChecked()) {
                if (renderer == null) {
                    return;
                }

                if (filterType == 1) {
                    renderer.applyFilterConfig(selectedIndex, intensity, textures[selectedIndex]);
                } else if (filterType == 2) {
                    renderer.applyFilterConfig(selectedIndex, intensity, bubble[selectedIndex]);
                } else if (filterType == 3) {
                    renderer.applyFilterConfig(selectedIndex, intensity, gradient[selectedIndex]);
                } else if (filterType == 4) {
                    renderer.applyFilterConfig(selectedIndex, intensity, sketch[selectedIndex]);
                } else if (filterType == 5) {
                    renderer.applyFilterConfig(selectedIndex, intensity, lut[selectedIndex]);
                }
            } else {
                if (renderer == null) {
                    return;
                }

                // String.replace changes every "ol", so a name like "x_ol_2" becomes "x_sr_2". For
                // a filterType outside 1 to 5, the name stays null and is passed on as null.
                String overlayfilter = null;

                if (filterType == 1) {
                    overlayfilter = textures[selectedIndex].replace("ol", "sr");
                } else if (filterType == 2) {
                    overlayfilter = bubble[selectedIndex].replace("ol", "sr");
                } else if (filterType == 3) {
                    overlayfilter = gradient[selectedIndex].replace("ol", "sr");
                } else if (filterType == 4) {
                    overlayfilter = sketch[selectedIndex].replace("ol", "sr");
                } else if (filterType == 5) {
                    overlayfilter = lut[selectedIndex].replace("ol", "sr");
                }

                renderer.applyFilterConfig(selectedIndex, intensity, overlayfilter);
            }

        } catch (Exception e) {
            // An out-of-range selectedIndex raises ArrayIndexOutOfBoundsException, which is
            // printed here and leaves the filter unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The GL view receives the activity's pause and resume so its rendering follows the
        // activity lifecycle.
        glView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (lastBitmap != null) {
            // Recycling frees the pixel memory, and nulling the shared static stops a later
            // instance from touching a recycled bitmap.
            lastBitmap.recycle();
            lastBitmap = null;
        }
    }
}
