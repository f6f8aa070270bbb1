/*
 * normalize divides both parts by length(), e.g. (3, 4) becomes (0.6, 0.8).
 */
package com.melravex.allvideostatus.Extra;

import android.graphics.PointF;

/**
 * A 2D vector on PointF (x, y and set(PointF) come from there) that can be scaled to unit length.
 */
public class Vector2D extends PointF {

    public void normalize() {
        float length = length();
        x /= length;
        y /= length;
    }
}
