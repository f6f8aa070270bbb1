/*
 * Picture sticker: the base Sticker's matrix places it, while this class only reports a size and
 * paints the drawable into that box.
 */
package app.sticker.lib.items;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A picture sticker, drawn at the drawable's own size (200 px square when it has none).
 */
public class DrawableSticker extends Sticker {
    public Drawable drawable;

    /** Takes its own copy of the drawable, so tinting it leaves the sticker grid alone. */
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable.getConstantState().newDrawable().mutate();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 200;
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 200;
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Bounds are reset on every draw so the drawable fills exactly getWidth() x getHeight(); a
        // drawable with no intrinsic size fills 200 x 200.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
    }
}
