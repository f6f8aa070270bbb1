package app.effects.ui;

import android.view.View;

import com.zaldevan.sketcheffect.Sketch.colorfilter.ActivitySketch;

public class PresetClickListener implements View.OnClickListener {
    public final ActivitySketch.ThumbnailAdapter owner;
    public final int index;

    public PresetClickListener(ActivitySketch.ThumbnailAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Index 0 shows the bitmap held by FilterAssets and starts no task. Other indices are
        // passed to SketchTask as a decimal string.
        if (index == 0) {
            FilterAssets filterAssets = FilterAssets.getInstance();
            owner.activity.targetImage.setImageBitmap(filterAssets.bitmap);
        } else {
            owner.activity.new SketchTask().execute(String.valueOf(index));
        }
    }
}
