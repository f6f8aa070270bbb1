/*
 * Lets a view be dragged with one finger and moved, scaled and rotated with two, by handling its
 * touch events. onTouch works in two stages on each event. The first stage drives the shared
 * RotationGestureDetector fields directly: it tracks which two pointer ids form the pair, and on
 * moves it applies focus movement, scale and rotation. The second stage is a one-pointer drag that
 * only translates the view while no two-finger gesture is in progress. TransformListener records
 * the focus point and span vector at each pair start, and later moves are measured against them.
 */
package app.ads;

import android.view.MotionEvent;
import android.view.View;

import com.melravex.allvideostatus.Extra.Vector2D;

public class GestureTouchListener implements View.OnTouchListener {
    /**
     * Grab point of the dragging pointer, set on down and on pointer hand-over; it is not updated
     * on moves, because event coordinates are local to the view that is being moved.
     */
    public float lastX;
    public float lastY;
    /**
     * -1 means no pointer is dragging; findPointerIndex then finds no index on moves, and the drag
     * is skipped.
     */
    public int activePointerId = -1;

    /**
     * Clamp limits for the view scale after each two-finger move; for example scale 9 times factor
     * 1.5 gives 13.5, which is clamped to 10.
     */
    public float maxScale = 10.0f;
    public float minScale = 0.1f;

    /**
     * Its fields are read and written directly by onTouch, and its listener is always the
     * TransformListener created here, which onTouch casts back.
     */
    public RotationGestureDetector detector = new RotationGestureDetector(new TransformListener());

    /**
     * Stores the pair's start focus as the pivot and its start span vector; each later move
     * measures translation and rotation from these, not from the previous move.
     */
    public class TransformListener extends RotationGestureDetector.RotationListener {
        public float pivotX;
        public float pivotY;
        public Vector2D vector = new Vector2D();

        public TransformListener() {
        }

        /**
         * Called each time onTouch (re)forms the pair, after setContext has filled focus and span
         * from the current event.
         */
        public boolean onGestureBegin(View view, RotationGestureDetector detector) {
            pivotX = detector.focusX;
            pivotY = detector.focusY;
            vector.set(detector.currSpanVector);
            return true;
        }
    }

    /**
     * Maps the delta through the view's matrix, which holds its scale and rotation, so a delta in
     * the view's own coordinates becomes a parent translation; at scale 2, a 10-pixel local delta
     * moves the view 20 pixels.
     */
    public static void translateView(View view, float translateX, float translateY) {
        float[] vec = { translateX, translateY };
        view.getMatrix().mapVectors(vec);
        view.setTranslationX(view.getTranslationX() + vec[0]);
        view.setTranslationY(view.getTranslationY() + vec[1]);
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Two-finger scale and rotate handling
        int actionMasked = event.getActionMasked();
        // Every new touch sequence starts from a reset detector.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            detector.reset();
        }
        // While invalidGesture is set, the gesture stage is skipped, but the drag stage below
        // still runs.
        if (!detector.invalidGesture) {
            if (!detector.gestureInProgress) {
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    // The first finger down becomes pair member 0, marked as the most recent.
                    detector.activeId0 = event.getPointerId(0);
                    detector.active0MostRecent = true;
                } else if (actionMasked == MotionEvent.ACTION_UP) {
                    detector.reset();
                } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger starts the pair. The earlier saved event is recycled before
                    // a pooled copy of this one replaces it.
                    MotionEvent prevEvent = detector.prevEvent;
                    if (prevEvent != null) {
                        prevEvent.recycle();
                    }
                    detector.prevEvent = MotionEvent.obtain(event);
                    int actionIndex = event.getActionIndex();
                    int index0 = event.findPointerIndex(detector.activeId0);
                    int id1 = detector.activeId1 = event.getPointerId(actionIndex);
                    // If the first id is no longer present, or is the finger that was just added,
                    // another pointer index is chosen to pair with id1.
                    if (index0 < 0 || index0 == actionIndex) {
                        detector.activeId0 = event.getPointerId(detector.findNewActiveIndex(event, id1, -1));
                    }
                    // False records that id1 was the latest finger down; this decides which id is
                    // kept if a further finger arrives.
                    detector.active0MostRecent = false;
                    // setContext fills focus and span from this event before onGestureBegin reads
                    // them.
                    detector.setContext(v, event);
                    ((TransformListener) detector.listener).onGestureBegin(v, detector);
                    detector.gestureInProgress = true;
                }
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                detector.reset();
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                detector.setContext(v, event);
                // Moves apply only when current pressure exceeds 0.67 times the previous pressure;
                // for example 0.5 over 0.8 gives 0.625, and the move is skipped.
                if (detector.currPressure / detector.prevPressure > 0.67F) {
                    TransformListener listener = (TransformListener) detector.listener;
                    // -1 marks a value not yet computed; each is derived once from finger offsets.
                    // For example, current offset (30, 40) gives length 50, and with previous
                    // length 40 the factor is 1.25.
                    if (detector.scaleFactor == -1.0F) {
                        if (detector.currLen == -1.0F) {
                            float diffX = detector.currFingerDiffX;
                            float diffY = detector.currFingerDiffY;
                            detector.currLen = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                        }
                        if (detector.prevLen == -1.0F) {
                            float diffX = detector.prevFingerDiffX;
                            float diffY = detector.prevFingerDiffY;
                            detector.prevLen = (float) Math.sqrt(diffY * diffY + diffX * diffX);
                        }
                        detector.scaleFactor = detector.currLen / detector.prevLen;
                    }
                    float scaleFactor = detector.scaleFactor;
                    Vector2D prevSpan = listener.vector;
                    Vector2D currSpan = detector.currSpanVector;
                    // Both vectors are normalized in place, since only their directions feed the
                    // angle.
                    prevSpan.normalize();
                    currSpan.normalize();
                    // Angle between the two span vectors, in degrees
                    float deltaAngle = (float) ((Math.atan2(currSpan.y, currSpan.x) - Math.atan2(prevSpan.y, prevSpan.x)) * 57.29577951308232);
                    float deltaX = detector.focusX - listener.pivotX;
                    float pivotY = listener.pivotY;
                    float deltaY = detector.focusY - pivotY;
                    float pivotX = listener.pivotX;
                    // The pivot is set to the pair's start focus, so scale and rotation happen
                    // around the fingers.
                    if (v.getPivotX() != pivotX || v.getPivotY() != pivotY) {
                        // Move the pivot without shifting the view on screen
                        float[] prevPoint = {0.0F, 0.0F};
                        v.getMatrix().mapPoints(prevPoint);
                        v.setPivotX(pivotX);
                        v.setPivotY(pivotY);
                        float[] currPoint = {0.0F, 0.0F};
                        v.getMatrix().mapPoints(currPoint);
                        // Mapping the origin before and after the pivot change gives the jump that
                        // the new pivot would cause; subtracting it from the translation cancels
                        // that jump.
                        float offsetX = currPoint[0] - prevPoint[0];
                        float offsetY = currPoint[1] - prevPoint[1];
                        v.setTranslationX(v.getTranslationX() - offsetX);
                        v.setTranslationY(v.getTranslationY() - offsetY);
                    }
                    // Focus movement since the pair started becomes view translation.
                    translateView(v, deltaX, deltaY);
                    // The new scale is the current x scale times the factor, clamped, and it is
                    // applied to both axes, so any unequal x and y scale is overwritten.
                    float scale = Math.max(minScale, Math.min(maxScale, v.getScaleX() * scaleFactor));
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    float rotation = v.getRotation() + deltaAngle;
                    // Wraps rotation once toward [-180, 180]; for example 170 plus 30 is 200,
                    // which is stored as -160.
                    if (rotation > 180.0F) {
                        rotation -= 360.0F;
                    } else if (rotation < -180.0F) {
                        rotation += 360.0F;
                    }
                    v.setRotation(rotation);
                }
            } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                detector.reset();
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // A further finger during a gesture rebuilds the pair. The more recent member of
                // the old pair is kept, and the new finger becomes id1.
                int id0 = detector.activeId0;
                int id1 = detector.activeId1;
                detector.reset();
                detector.prevEvent = MotionEvent.obtain(event);
                // With active0MostRecent false, id1 was the latest finger down, so id1 stays and
                // moves into slot 0.
                detector.activeId0 = !detector.active0MostRecent ? id1 : id0;
                detector.activeId1 = event.getPointerId(event.getActionIndex());
                detector.active0MostRecent = false;
                if (event.findPointerIndex(detector.activeId0) < 0 || detector.activeId0 == detector.activeId1) {
                    detector.activeId0 = event.getPointerId(detector.findNewActiveIndex(event, detector.activeId1, -1));
                }
                detector.setContext(v, event);
                ((TransformListener) detector.listener).onGestureBegin(v, detector);
                detector.gestureInProgress = true;
            } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                int pointerCount = event.getPointerCount();
                int actionIndex = event.getActionIndex();
                int pointerId = event.getPointerId(actionIndex);
                if (pointerCount > 2) {
                    int id0 = detector.activeId0;
                    if (pointerId == id0) {
                        // A negative index means no other pointer was found, and the pair is left
                        // as it was.
                        int newIndex = detector.findNewActiveIndex(event, detector.activeId1, actionIndex);
                        if (newIndex >= 0) {
                            detector.activeId0 = event.getPointerId(newIndex);
                            detector.active0MostRecent = true;
                            detector.prevEvent = MotionEvent.obtain(event);
                            detector.setContext(v, event);
                            ((TransformListener) detector.listener).onGestureBegin(v, detector);
                            detector.gestureInProgress = true;
                            detector.prevEvent.recycle();
                            detector.prevEvent = MotionEvent.obtain(event);
                            detector.setContext(v, event);
                        }
                    } else {
                        if (pointerId == detector.activeId1) {
                            int newIndex = detector.findNewActiveIndex(event, id0, actionIndex);
                            if (newIndex >= 0) {
                                detector.activeId1 = event.getPointerId(newIndex);
                                detector.active0MostRecent = false;
                                detector.prevEvent = MotionEvent.obtain(event);
                                detector.setContext(v, event);
                                ((TransformListener) detector.listener).onGestureBegin(v, detector);
                                detector.gestureInProgress = true;
                            }
                        }
                        detector.prevEvent.recycle();
                        detector.prevEvent = MotionEvent.obtain(event);
                        detector.setContext(v, event);
                    }
                    detector.prevEvent.recycle();
                    detector.prevEvent = MotionEvent.obtain(event);
                    detector.setContext(v, event);
                }
                // Any pointer lift ends the gesture. The pair member that is still down is kept as
                // activeId0, so the next finger down forms a new pair with it.
                detector.setContext(v, event);
                int remainingId = detector.activeId0;
                if (pointerId == remainingId) {
                    remainingId = detector.activeId1;
                }
                // Focus is set to the remaining pointer's position just before the detector is
                // reset.
                int remainingIndex = event.findPointerIndex(remainingId);
                detector.focusX = event.getX(remainingIndex);
                detector.focusY = event.getY(remainingIndex);
                detector.reset();
                detector.activeId0 = remainingId;
                detector.active0MostRecent = true;
            }
        }
        // Second stage: the one-pointer drag, which runs on every event whatever the gesture
        // state.
        final int action = event.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                lastY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_MOVE: {
                // The pointer's offset from the grab point is in the view's local coordinates;
                // translating by it through the matrix brings the grab point back under the
                // finger.
                int pointerIndex = event.findPointerIndex(activePointerId);
                if (pointerIndex != -1) {
                    float x = event.getX(pointerIndex);
                    float y = event.getY(pointerIndex);

                    // The drag is suppressed while two fingers transform the view, so that both
                    // stages do not translate it on the same move.
                    if (!detector.gestureInProgress) {
                        translateView(v, x - lastX, y - lastY);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                // The index of the lifted pointer, read from the action bits; this matches
                // getActionIndex.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // Hands the drag to index 0 or 1, whichever was not lifted, and re-anchors the
                    // grab point there so the view does not jump.
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        // Every event is consumed, so the view keeps receiving the rest of each touch sequence.
        return true;
    }
}
