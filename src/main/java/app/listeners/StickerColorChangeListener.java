/*
 * Takes changes from the colour bar and routes the chosen colour by the type of the editor's
 * current sticker.
 */
package app.listeners;

import android.graphics.PorterDuff;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import app.sticker.lib.items.DrawableSticker;

/**
 * The sticker colour bar: tints the selected picture sticker; a text sticker takes it as its text
 * colour (and with none selected the editor asks to select one).
 */
public class StickerColorChangeListener implements ColorSeekBar.OnColorChangeListener {
    public final StoryEditorActivity activity;

    public StickerColorChangeListener(StoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color) {
        if (activity.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            ((DrawableSticker) activity.stickerView.getCurrentSticker()).drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            activity.stickerView.invalidate();
        } else {
            // Anything else, including no sticker at all, goes to applyColorProperty under
            // T_color, the same tag the text colour slider uses.
            activity.applyColorProperty(color, "T_color");
        }
    }
}
