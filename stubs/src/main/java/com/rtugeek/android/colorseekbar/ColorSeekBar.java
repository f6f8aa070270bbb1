// Stand-in for com.rtugeek.android.colorseekbar.ColorSeekBar: a seek bar over a colour spectrum that
// reports the colour under the thumb.
package com.rtugeek.android.colorseekbar;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Built on SeekBar with a fixed colour list; the library's ColorSeekBar is its own View with
 * configurable colours and an alpha bar.
 */
public class ColorSeekBar extends SeekBar {
    static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};

    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(1000);
        setProgressDrawable(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, COLORS));
    }

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float at = progress * (COLORS.length - 1f) / getMax();
                int i = Math.min((int) at, COLORS.length - 2);
                listener.onColorChangeListener(progress, 255, (int) new ArgbEvaluator().evaluate(at - i, COLORS[i], COLORS[i + 1]));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
