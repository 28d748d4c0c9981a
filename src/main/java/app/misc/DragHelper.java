/*
 * Moves a view with the finger and, when the drag ends, can slide it to the nearest screen edge.
 * onTouchEvent drives the whole flow. ACTION_DOWN records the raw pointer position and recomputes
 * the allowed range with updateBounds. ACTION_MOVE shifts the view by the pointer delta, clamped
 * to minX..maxX and minY..maxY. ACTION_UP or ACTION_CANCEL after a real drag either calls
 * animateToEdge or reports EDGE_LEFT directly. The animating flag is set while the edge animation
 * runs and cleared in notifyListener, so touches are ignored until the listener has been told the
 * final edge.
 */
package app.misc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import app.cloud.CloudLog;
import app.prefs.ScreenUtils;

public class DragHelper {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_TOP = 2;
    public static final int EDGE_RIGHT = 3;
    public static final int EDGE_BOTTOM = 4;
    public float screenHeight = 0;
    public float screenWidth = 0;
    /**
     * Allowed top-left positions of the view, set by updateBounds on each ACTION_DOWN; maxX and
     * maxY already subtract the view's size.
     */
    public float minX = 0;
    public float minY = 0;
    public float maxX = 0;
    public float maxY = 0;
    /**
     * Raw pointer position of the last applied move or of the down event; each delta is measured
     * from here.
     */
    public float lastRawX = 0;
    public float lastRawY = 0;
    /**
     * Distances from the view's current top-left corner to each bound, filled by
     * calculateDistances for animateToEdge.
     */
    public float leftDistance = 0;
    public float rightDistance = 0;
    public float topDistance = 0;
    public float bottomDistance = 0;
    public float minHorizontalDistance = 0;
    public float minVerticalDistance = 0;
    public boolean animating = false;
    /**
     * Becomes true once a move passes the 9-pixel threshold in the current gesture; a release
     * while it is false neither attaches nor notifies.
     */
    public boolean moved = false;
    public FloatActionListener listener;
    public Context context;
    /**
     * updateBounds uses initialX and initialY as insets rather than as a position, and the sides
     * they inset change with orientation.
     */
    public float initialX;
    public float initialY;
    public boolean noEdgeAttach;
    public Rect bounds;
    public boolean draggable = true;

    public interface FloatActionListener{
        void onFloatAction(View view, int position);
    }

    public DragHelper(Context context, int initialX, int initialY) {
        this.context = context;
        this.initialX = initialX;
        this.initialY = initialY;
    }

    public void setNoEdgeAttach(boolean noEdgeAttach) {
        this.noEdgeAttach = noEdgeAttach;
    }

    /**
     * Ends an attach: clears animating so that touches are accepted again, then reports the edge
     * to the listener if one is set.
     */
    public final void notifyListener(View view, int position){
        animating = false;
        if(listener != null){
            listener.onFloatAction(view, position);
        }
    }

    /**
     * Example: with minX=0, maxX=800 and the view at x=200, leftDistance is 200, rightDistance is
     * 600, and minHorizontalDistance is 200.
     */
    public final void calculateDistances(View view) {
        leftDistance = view.getX() - minX;
        rightDistance = maxX - view.getX();
        topDistance = view.getY() - minY;
        bottomDistance = maxY - view.getY();
        minHorizontalDistance = Math.min(leftDistance, rightDistance);
        minVerticalDistance = Math.min(topDistance, bottomDistance);
    }

    public boolean isLandscape() {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setListener(FloatActionListener listener) {
        this.listener = listener;
    }

    public void setInitialX(float initialX) {
        this.initialX = initialX;
    }

    public void setInitialY(float initialY) {
        this.initialY = initialY;
    }

    public void setBounds(Rect rect) {
        this.bounds = rect;
    }

    /**
     * Picks the closest of the four edges and animates only one coordinate to it; the other
     * coordinate stays where the drag left it.
     */
    public void animateToEdge(final View view) {
        CloudLog.debug("FloatTouchHelper","sideAnim-->");
        calculateDistances(view);
        float target;
        boolean isX = true;
        int position;
        // Horizontal edges win only when strictly nearer, so ties go to the vertical ones.
        // Example: with bounds 0..800 by 0..1600 and the view at (200, 700), minHorizontal is 200
        // and minVertical is 700, so the view goes to the left edge at x=0.
        if (minHorizontalDistance < minVerticalDistance) {
            if (leftDistance < rightDistance) {
                target = minX;
                position = EDGE_LEFT;
            } else {
                // view.getX() + rightDistance is exactly maxX.
                target = view.getX() + rightDistance;
                position = EDGE_RIGHT;
            }
        } else {
            isX = false;
            if (topDistance < bottomDistance) {
                target = minY;
                position = EDGE_TOP;
            } else {
                target = maxY;
                position = EDGE_BOTTOM;
            }
        }
        // The animator runs over ints, so a fractional bound or start position is truncated.
        int endValue = (int) target;
        float startX = view.getX();
        float startY = view.getY();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(isX? (int)startX : (int)startY, endValue);
        final int finalPosition = position;
        boolean finalIsX = isX;
        valueAnimator.addUpdateListener(animation -> {
            if(finalIsX){
                view.setX((int)(animation.getAnimatedValue()));
            }else{
                view.setY((int)(animation.getAnimatedValue()));
            }
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                notifyListener(view, finalPosition);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation still reports the chosen edge and clears animating, so the
                // helper does not stay locked against touches.
                notifyListener(view, finalPosition);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Reads the view's current width and height; before layout these are 0, which would let maxX
     * and maxY reach the full screen size.
     */
    public final void updateBounds(View view) {
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);
        if (isLandscape()) {
            // 横屏
            minY = 0;
            // In landscape, initialX insets the left side and initialY the right side; in
            // portrait, initialX insets the top and initialY the bottom.
            minX = initialX;
            maxX = screenWidth - view.getWidth() - initialY;
            maxY = screenHeight - view.getHeight();
        } else {
            // 竖屏
            minY = initialX;
            minX = 0;
            maxX = screenWidth - view.getWidth();
            maxY = screenHeight - view.getHeight() - initialY;
        }
        // A bounds rect, when set, overrides both orientation branches: its left and top are
        // minimum positions, and its right and bottom are insets from the far screen edges.
        if(bounds != null){
            minY = bounds.top;
            minX = bounds.left;
            maxX = screenWidth - view.getWidth() - bounds.right;
            maxY = screenHeight - view.getHeight() - bounds.bottom;
        }
    }

    /** A helper that is not draggable leaves the view where it is. */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void onTouchEvent(final View view, MotionEvent event) {
        // A non-draggable helper ignores every event, including the release, so the listener is
        // not called.
        if (!draggable) {
            return;
        }
        // Events during the edge animation are dropped and moved is cleared, so such a gesture
        // needs a fresh move past the threshold before its release counts as a drag.
        if (animating) {
            moved = false;
            return;
        }
        final int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                moved = false;
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                // Bounds are refreshed once per gesture, which picks up rotation or screen size
                // changes made since the last drag.
                updateBounds(view);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                CloudLog.debug("FloatTouchHelper","ACTION_UP-->" + moved);
                if (!moved) {
                    return;
                }
                //end drag
                if(!noEdgeAttach) {
                    animateToEdge(view);
                } else {
                    // With edge attach off, the listener is still told the drag ended, always with
                    // EDGE_LEFT, whichever side the view is on.
                    notifyListener(view, EDGE_LEFT);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //on drag
                float deltaX = event.getRawX() - lastRawX;
                float deltaY = event.getRawY() - lastRawY;
                // 移动距离小于 9 像素时不视为拖动
                if (!moved && (deltaX * deltaX + deltaY * deltaY < 81.0F)) {
                    return;
                }
                moved = true;
                // The new position is the current one plus the pointer delta, clamped into the
                // bounds; min is checked before max, so if a pair were inverted the max would win.
                float afterX = view.getX() + deltaX;
                float afterY = view.getY() + deltaY;
                if (afterX < minX) {
                    afterX = minX;
                }
                if (afterX > maxX) {
                    afterX = maxX;
                }
                if (afterY < minY) {
                    afterY = minY;
                }
                if (afterY > maxY) {
                    afterY = maxY;
                }
                CloudLog.debug("FloatTouchHelper","setX-->" + afterX + ", setY-->" + afterY);
                view.setX(afterX);
                view.setY(afterY);
                // lastRaw is only updated after an applied move, so small deltas below the
                // threshold add up until they pass it.
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
        }
    }
}
