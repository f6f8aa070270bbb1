/*
 * Subclasses draw in local coordinates from (0,0) to their size; matrix maps that box into the
 * view for drawing, corner lookup and hit tests.
 */
package app.sticker.lib.items;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * Base of the editor's stickers: content of getWidth() x getHeight() drawn through matrix, which
 * holds the sticker's position, scale and rotation in the sticker view.
 */
public abstract class Sticker {
    public Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // save and restore keep this sticker's matrix from carrying over to the next sticker drawn
        // on the same canvas.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /** The four corners in view coordinates: x0,y0 .. x3,y3 clockwise from the top left. */
    public float[] corners() {
        float[] points = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // The touch is mapped back into local space, so a rotated or scaled sticker is tested
        // against its own unrotated box.
        matrix.invert(inverse);
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
