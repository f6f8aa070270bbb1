/*
 * Keeps an ordered list of stickers and paints them in list order, so later stickers sit on top,
 * then outlines the current sticker by joining its four corners. Touch handling hit-tests from the
 * end of the list, so the topmost sticker wins. It then edits that sticker's matrix: one pointer
 * translates it by the delta from lastX/lastY, and two pointers scale it by the span ratio and
 * rotate it by the angle change around their midpoint. The last* fields carry gesture state
 * between events, so ACTION_DOWN and ACTION_POINTER_DOWN must seed them before any ACTION_MOVE
 * reads them.
 */
package com.melravex.allvideostatus.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.lib.items.Sticker;

import java.util.ArrayList;

/**
 * Draws the stickers over the picture. A touch selects the topmost sticker under the finger and
 * reports it; one finger moves it, two fingers scale and rotate it. The selected sticker gets a
 * frame unless handlingHidden is set (as while saving).
 */
public class StickerView extends View {
    public ArrayList<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public boolean handlingHidden;
    public OnStickerTouchListener onStickerTouchListener;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    public float lastY;
    public float lastSpan;
    public float lastAngle;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addSticker(Sticker sticker) {
        // Centres the sticker by translation. For example, a view 1080 wide and a sticker 200 wide
        // give x = 440. Before layout getWidth() is 0, so the sticker would land at minus half its
        // own size.
        sticker.matrix.setTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        // The newly added sticker becomes the selection, so it is framed at once.
        currentSticker = sticker;
        invalidate();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker != null && !handlingHidden) {
            float[] p = currentSticker.corners();
            // corners() is read as four x,y pairs in 8 floats, and the modulo wraps the last edge
            // back to the first corner. At i = 6 the line runs from (p[6], p[7]) to (p[0], p[1]).
            for (int i = 0; i < 8; i += 2) {
                canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cleared first, so a touch on empty space deselects and the listener is told
                // null.
                currentSticker = null;
                // The loop condition stops at the first hit counted from the end, which is the
                // sticker drawn last.
                for (int i = stickers.size() - 1; i >= 0 && currentSticker == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) {
                        currentSticker = stickers.get(i);
                    }
                }
                lastX = event.getX();
                lastY = event.getY();
                if (onStickerTouchListener != null) {
                    onStickerTouchListener.onStickerTouched(currentSticker);
                }
                invalidate();
                // Returning false when nothing was hit makes the view receive no further events of
                // this gesture.
                return currentSticker != null;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Seeded when the second finger lands, so the first two-finger move compares
                // against that moment.
                lastSpan = span(event);
                lastAngle = angle(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentSticker == null) {
                    return false;
                }
                if (event.getPointerCount() > 1) {
                    float midX = (event.getX(0) + event.getX(1)) / 2;
                    float midY = (event.getY(0) + event.getY(1)) / 2;
                    // Skips scaling when the stored span is 0 (both pointers on one spot),
                    // avoiding a division by zero.
                    if (lastSpan > 0) {
                        // Uniform factor of new span over old span. A span going from 100 to 150
                        // scales by 1.5 around the midpoint.
                        currentSticker.matrix.postScale(span(event) / lastSpan, span(event) / lastSpan, midX, midY);
                    }
                    // The difference of the angle() values is in degrees. Going from 10 to 25
                    // rotates by 15 degrees, which turns clockwise on screen because y grows
                    // downward.
                    currentSticker.matrix.postRotate(angle(event) - lastAngle, midX, midY);
                    lastSpan = span(event);
                    lastAngle = angle(event);
                } else {
                    currentSticker.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                }
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // Whichever of the first two pointers stays down becomes the one-finger reference.
                // If index 0 lifts, that is index 1, otherwise index 0. Reseeding lastX/lastY
                // stops the next single-finger move from jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                return true;
            default:
                return currentSticker != null;
        }
    }

    /**
     * Distance between pointers 0 and 1, so at least two pointers are required. Pointers at (0,0)
     * and (3,4) give 5.
     */
    public static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    /**
     * Direction of the line from pointer 0 to pointer 1 via atan2, in degrees from -180 to 180.
     */
    public static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    /** Told which sticker a touch went down on (null when it hit none). */
    public interface OnStickerTouchListener {
        void onStickerTouched(Sticker sticker);
    }
}
