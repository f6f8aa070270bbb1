/*
 * Text sticker sized by measuring its text: resizeText builds one StaticLayout for the fill and
 * one for the stroked outline at the same width, and drawContent paints background, outline, then
 * fill in that order.
 */
package app.sticker.lib.items;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: the text in textPaint, optionally outlined with borderPaint, over an optional
 * background. resizeText() measures it again after any change of text or paint.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public TextPaint borderPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    public float letterSpacing;
    public boolean hasBorder;
    public Drawable background;
    public int padding;
    public float density;
    public StaticLayout textLayout;
    public StaticLayout borderLayout;
    public int width;
    public int height;

    public TextSticker(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        // Padding is 8 dp, e.g. 24 px at density 3.
        padding = (int) (8 * density);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setTextSize(float size) {
        // size is in dp; both paints get the same pixel size so the outline lines up with the
        // fill, and resizeText must run afterwards to update the layouts.
        textPaint.setTextSize(size * density);
        borderPaint.setTextSize(size * density);
    }

    public void resizeText() {
        // Desired width of the widest line, at least 1 px so an empty text still gets a valid
        // layout width; because the layout is exactly this wide, text wraps only at explicit
        // newlines.
        int textWidth = (int) Math.ceil(Math.max(Layout.getDesiredWidth(text, textPaint), 1));
        textLayout = new StaticLayout(text, textPaint, textWidth, textAlign, 1f, 0f, false);
        borderLayout = new StaticLayout(text, borderPaint, textWidth, textAlign, 1f, 0f, false);
        width = textWidth + 2 * padding;
        // Height follows the fill layout, e.g. 100 px of text with 24 px padding gives 148.
        height = textLayout.getHeight() + 2 * padding;
    }

    public int getTextWidth() {
        return width;
    }

    public int getTextHeight() {
        return height;
    }

    public void setTextBackgroundColor(GradientDrawable drawable, int color) {
        drawable.setColor(color);
        background = drawable;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void drawContent(Canvas canvas) {
        // Measures on first draw if resizeText was never called.
        if (textLayout == null) {
            resizeText();
        }
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        // Layouts draw from their own origin, so the canvas is shifted into the padded box.
        canvas.translate(padding, padding);
        if (hasBorder) {
            borderLayout.draw(canvas);
        }
        textLayout.draw(canvas);
    }
}
