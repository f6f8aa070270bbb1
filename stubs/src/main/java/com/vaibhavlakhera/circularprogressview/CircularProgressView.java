// Stand-in for com.vaibhavlakhera.circularprogressview.CircularProgressView: a ring filled to the
// progress (0..100).
package com.vaibhavlakhera.circularprogressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircularProgressView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int progress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF7B1FA2);
    }

    /**
     * The animate flag is ignored and the ring redraws at once, whereas the library animates the
     * change when it is true.
     */
    public void setProgress(int progress, boolean animate) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 3.6f * progress, false, paint);
    }
}
