/*
 * Shows a progress bar while the user drags the seek bar, then on release hides it and puts the
 * bitmap from imageFilter.applyEffect, for the current index and final position, into the sketch's
 * target image. Progress changes mid-drag do nothing, so the effect runs once per drag.
 */
package app.effects.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;

import com.zaldevan.sketcheffect.Sketch.colorfilter.ActivitySketch;

public class SketchSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivitySketch sketch;
    public final ProgressBar progressBar;

    public SketchSeekBarListener(ActivitySketch sketch, ProgressBar progressBar) {
        this.sketch = sketch;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The bar is hidden before applyEffect runs on this same thread.
        progressBar.setVisibility(View.INVISIBLE);
        sketch.targetImage.setImageBitmap(sketch.imageFilter.applyEffect(sketch.currentIndex,seekBar.getProgress()));

    }
}
