/*
 * Listener on the editor's StickerView that shows or hides functionLayout by the type of the
 * touched sticker.
 */
package app.listeners;

import android.view.View;

import com.melravex.allvideostatus.Activity.StoryEditorActivity;
import com.melravex.allvideostatus.xiaopo.flying.sticker.StickerView;

import app.sticker.lib.items.DrawableSticker;
import app.sticker.lib.items.Sticker;

/**
 * A touched picture sticker opens the sticker colour bar (floutfunction); touching text or
 * nothing closes it.
 */
public class StickerTouchListener implements StickerView.OnStickerTouchListener {
    public final StoryEditorActivity activity;

    public StickerTouchListener(StoryEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerTouched(Sticker sticker) {
        // instanceof is false for null, so an empty touch gets GONE just as a text sticker does.
        activity.functionLayout.setVisibility(sticker instanceof DrawableSticker ? View.VISIBLE : View.GONE);
    }
}
