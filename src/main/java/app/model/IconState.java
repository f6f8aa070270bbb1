/*
 * Mutable holder pairing an array of drawables with a text label that starts empty rather than
 * null.
 */
package app.model;

import android.graphics.drawable.Drawable;

public class IconState {
    public Drawable[] drawables;
    public String text = "";

    public void setDrawables(Drawable[] drawables) {
        this.drawables = drawables;
    }

    public void setText(String text) {
        this.text = text;
    }
}
