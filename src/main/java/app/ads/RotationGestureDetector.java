/*
 * Holds the geometry of a two-finger gesture for each event. It records which pointer ids are
 * tracked, keeps one saved event for comparison, and stores the spans, midpoint and summed
 * pressure between that saved event and the current one. A driver sets activeId0, activeId1 and
 * prevEvent, then calls setContext for each new event to refresh the derived fields. When a
 * tracked finger lifts, findNewActiveIndex picks a replacement pointer. reset drops the saved
 * event and clears the ids.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.melravex.allvideostatus.Extra.Vector2D;

/**
 * State of a two-finger gesture for GestureTouchListener, which drives it: the two tracked
 * pointers, the previous and current finger spans, their focus and pressure. Lengths and the
 * scale factor are -1 until computed for the current event.
 */
public class RotationGestureDetector {
    public RotationListener listener;
    public boolean invalidGesture;
    public boolean gestureInProgress;
    public boolean active0MostRecent;
    /**
     * -1 means no pointer is tracked; reset restores this value.
     */
    public int activeId0 = -1;
    public int activeId1 = -1;
    /**
     * reset recycles this event, so it has to be one the detector owns, such as an obtained copy.
     */
    public MotionEvent prevEvent;
    public float focusX;
    public float focusY;
    public float currPressure;
    public float prevPressure;
    public float scaleFactor = -1;
    public float currLen = -1;
    public float prevLen = -1;
    public float currFingerDiffX;
    public float currFingerDiffY;
    public float prevFingerDiffX;
    public float prevFingerDiffY;
    public Vector2D currSpanVector = new Vector2D();

    public RotationGestureDetector(RotationListener listener) {
        this.listener = listener;
    }

    public void reset() {
        // The null check lets reset run before any event was saved, and also twice in a row.
        if (prevEvent != null) {
            prevEvent.recycle();
            prevEvent = null;
        }
        gestureInProgress = false;
        invalidGesture = false;
        activeId0 = -1;
        activeId1 = -1;
    }

    /**
     * Index of a pointer other than otherActiveId and the pointer at removedIndex, or -1.
     */
    public int findNewActiveIndex(MotionEvent event, int otherActiveId, int removedIndex) {
        // otherIndex is -1 when that id is absent, and then only removedIndex is skipped. Example:
        // with three pointers, removedIndex 0 and the other id at index 1, the result is 2. With
        // only those two pointers the loop returns -1.
        int otherIndex = event.findPointerIndex(otherActiveId);
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != removedIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Reads both tracked pointers from prevEvent and event: spans, focus and pressure.
     */
    public void setContext(View view, MotionEvent event) {
        // These are set to -1 on every call. This method never computes them, so they stay -1
        // unless other code fills them for this event.
        scaleFactor = -1;
        currLen = -1;
        prevLen = -1;
        int prev0 = prevEvent.findPointerIndex(activeId0);
        int prev1 = prevEvent.findPointerIndex(activeId1);
        int curr0 = event.findPointerIndex(activeId0);
        int curr1 = event.findPointerIndex(activeId1);
        // If any tracked id is missing from either event, findPointerIndex gives -1. The gesture
        // is then marked invalid, and the span, focus and pressure fields keep their values from
        // the last good event.
        if (prev0 < 0 || prev1 < 0 || curr0 < 0 || curr1 < 0) {
            invalidGesture = true;
            if (gestureInProgress) {
                gestureInProgress = false;
            }
            return;
        }
        // Spans run from pointer 0 to pointer 1. Example: x values 100 and 300 give a diff of 200;
        // swapped, they give -200.
        prevFingerDiffX = prevEvent.getX(prev1) - prevEvent.getX(prev0);
        prevFingerDiffY = prevEvent.getY(prev1) - prevEvent.getY(prev0);
        currFingerDiffX = event.getX(curr1) - event.getX(curr0);
        currFingerDiffY = event.getY(curr1) - event.getY(curr0);
        currSpanVector.set(currFingerDiffX, currFingerDiffY);
        // Focus is the midpoint of the current pair. Example: x values 100 and 300 give focusX
        // 200.
        focusX = (event.getX(curr0) + event.getX(curr1)) / 2;
        focusY = (event.getY(curr0) + event.getY(curr1)) / 2;
        // Pressures are summed, not averaged, so two fingers at 0.5 each give 1.0.
        currPressure = event.getPressure(curr0) + event.getPressure(curr1);
        prevPressure = prevEvent.getPressure(prev0) + prevEvent.getPressure(prev1);
    }

    /**
     * Base of the gesture callbacks; GestureTouchListener adds what it needs.
     */
    public static class RotationListener {
    }
}
