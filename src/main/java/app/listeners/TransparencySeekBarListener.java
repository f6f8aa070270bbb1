/*
 * Maps the seek bar's progress onto the editor activity's frame image alpha and its percentage
 * label whenever progress changes, whether the user or code moved it.
 */
package app.listeners;

import android.widget.SeekBar;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;

/**
 * Layer tool: the seek bar sets the opacity of the story frame layer over the photo, and the
 * layer label shows it in percent.
 */
public class TransparencySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final StoryEditorActivity activity;

    public TransparencySeekBarListener(StoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.imageView.setAlpha(progress / (float) seekBar.getMax());
        // Integer division truncates: with max 255 and progress 128 the label reads 50%.
        activity.layerText.setText(progress * 100 / seekBar.getMax() + "%");
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
