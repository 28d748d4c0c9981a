/*
 * Turns pinch, scroll and fling input on a TextureView into a transform Matrix. It keeps the
 * shared currentMatrix and the scale read from its MSCALE_X entry in step, and passes each
 * accepted matrix with that scale to OnMatrixChangeListener. A pinch flows through onScaleBegin,
 * onScale, applyScaleGesture, postScale and applyMatrix, then ends in onScaleEnd or doScaleEnd,
 * which can animate back to the identity matrix via resetScale. Pans go through onScroll, onFling,
 * startFling and the settle methods, which drive a MatrixAnimator, the OverScroller-based
 * FlingRunnable or per-axis ValueAnimators whose listeners post translation deltas onto
 * currentMatrix. setup must run before onDown, because onDown uses the FlingRunnable that setup
 * creates.
 */
package com.prinono.cloud.core.control.keyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import control.keyboard.MatrixAnimator;

import geometry.RectUtils;

import app.cloud.CloudLog;

public class VideoTouchScaleHandler implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Duration in milliseconds that the settle methods pass to animateScrollX and animateScrollY.
     */
    public static final long animationDuration = 100L;
    public OnMatrixChangeListener listener;
    public TextureView textureView;
    /**
     * Set from onScaleBegin until a fast pinch ends in onScaleEnd or doScaleEnd runs. While it is
     * set, onFling and the settle methods do nothing, and onScroll is blocked if the scale is also
     * outside the near-1 band.
     */
    public boolean isScaling;
    /**
     * The transform last applied or, during animateMatrix, the animation's target. It is null
     * until setup finds a TextureView, and the pan and scale paths check it or build from it.
     */
    public Matrix currentMatrix;
    /**
     * The start values are fixed at onScaleBegin and act as the scale pivot. The last values hold
     * the focus of the last applied onScale step, so applyScaleGesture can shift by the change.
     * focusX and focusY are the newest detector values, in view coordinates.
     */
    public float startFocusX, startFocusY, lastFocusX, lastFocusY, focusX, focusY;
    /**
     * startSpan is the span at onScaleBegin, lastSpan the span of the last applied step and
     * currentSpan the newest; applyScaleGesture divides currentSpan by lastSpan to get the step
     * factor.
     */
    public float startSpan, lastSpan, currentSpan;
    public float lastScale;
    /**
     * Horizontal scale of the last applied matrix, refreshed only by updateScaleFromMatrix; the
     * zoom tests and settle gates all read it.
     */
    public float scale;
    /**
     * The running matrix animation, or null after cancelScaleAnimator; at most one exists, since
     * animateMatrix cancels the old one first.
     */
    public MatrixAnimator scaleAnimator;
    /**
     * Inset in pixels used by the border tests and by several settle targets, so an edge within
     * this margin still counts as covering the view.
     */
    public int borderMargin;
    /**
     * Created in setup; onDown and startFling call into it.
     */
    public FlingRunnable flingRunnable;

    /**
     * Per-axis animators. Each animate method cancels its own previous animator before replacing
     * it, and the isScroll*Running checks read the scroll pair.
     */
    public ValueAnimator xDecelerationAnimator;
    public ValueAnimator yDecelerationAnimator;
    public ValueAnimator scrollXAnimator;
    public ValueAnimator scrollYAnimator;
    /**
     * Scratch buffer shared by updateScaleFromMatrix and postScale. Each call overwrites it, so
     * its contents hold only right after the call that filled it.
     */
    public float[] matrixValues = new float[9];
    /**
     * Bounds for postScale. Zooming out can settle at minScale minus 0.01; zooming in stops at
     * maxScale.
     */
    public float minScale = 0.5f;
    public float maxScale = 4f;

    /**
     * Resets per-view state and builds the FlingRunnable. currentMatrix is cleared just before the
     * check, so each call takes a fresh copy of the view's own matrix and reads scale from it.
     * With a null view, currentMatrix stays null and most gesture methods then do nothing.
     */
    public void setup(Context context, TextureView textureView, int borderMargin) {
        this.textureView = textureView;
        this.isScaling = false;
        currentMatrix = null;
        this.borderMargin = borderMargin;
        flingRunnable = new FlingRunnable(context);
        //先初始化一次Matrix，以后就是操作matrix了
        if (this.textureView != null && currentMatrix == null) {
            currentMatrix = new Matrix(this.textureView.getMatrix());
            updateScaleFromMatrix(currentMatrix);
        }
    }

    public void setListener(OnMatrixChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Steps are applied only while a pinch is marked active. The last focus and span advance
        // only when applyScaleGesture applied a matrix, so a skipped step is folded into the next
        // ratio.
        if (isScaling) {
            currentSpan = detector.getCurrentSpan();
            //focusXY是相对View
            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            if (applyScaleGesture(detector)) {
                lastFocusX = focusX;
                lastFocusY = focusY;
                lastSpan = currentSpan;
            }
        }
        // Returning false tells ScaleGestureDetector the event was not handled; the step ratios
        // here come from the stored spans, not from the detector's own factor.
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Any running matrix animation is stopped so the pinch builds on whatever currentMatrix
        // holds now.
        cancelScaleAnimator();
        isScaling = true;
        //focusXY是相对View
        startFocusX = detector.getFocusX();
        startFocusY = detector.getFocusY();
        startSpan = detector.getCurrentSpan();

        // The last values start equal to the start values, so the first onScale step measures from
        // where the pinch began.
        lastFocusX = startFocusX;
        lastFocusY = startFocusY;
        lastSpan = startSpan;
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:onScaleEnd");
        // speed is the span change over the whole pinch divided by getTimeDelta(), the
        // milliseconds since the previous accepted scale event. A span growing from 200 to 500
        // with a delta of 30 gives 10, which is above 8, so isScaling is cleared and
        // resetScale(true) runs. A zero delta gives infinity, or NaN when the span did not change,
        // and NaN fails the test. Slower pinches keep isScaling set until doScaleEnd.
        long deltaTime = detector.getTimeDelta();
        float speed = (lastSpan - startSpan) / (deltaTime);
        if (Math.abs(speed) > 8f) {
            isScaling = false;
            resetScale(true);
        }
    }

    /**
     * The field is nulled as well as cancelled, so later isRunning checks and animateMatrix see no
     * animator.
     */
    public final void cancelScaleAnimator() {
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator = null;
        }
    }

    /**
     * Stops both the matrix animation and any OverScroller fling when a finger goes down, and
     * returns true in every case.
     */
    public boolean onDown() {
        cancelScaleAnimator();
        flingRunnable.abort();
        return true;
    }

    public boolean onScroll(float distanceX, float distanceY) {
        // Pans only while no zoomed pinch is active. The running-animator check comes first, so a
        // pan never restarts an animation in progress; a finished one is dropped before the new
        // one starts.
        if (currentMatrix != null && !isScaleActive()) {
            CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:onScroll");
            if (scaleAnimator != null && scaleAnimator.isRunning()) {
                CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:startScrollAnimator, ScaleAnimator isRunning");
                return false;
            }

            if (scaleAnimator != null) {
                CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:startScrollAnimator, ScaleAnimator cancel");
                scaleAnimator.cancel();
                scaleAnimator = null;
            }

            CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:startScrollAnimator, distanceX=" + distanceX + " distanceY=" + distanceY);
            Matrix end = new Matrix(currentMatrix);
            // end is a copy of currentMatrix with this translation added, so the zoom and
            // earlier pan are kept while the animation moves toward it.
            end.postTranslate(distanceX, distanceY);
            // zoom is false for a pan. animateMatrix sets currentMatrix to end right away, so the
            // next scroll builds on this target rather than on the frame shown.
            animateMatrix(currentMatrix, end, false);
            return true;
        }
        return false;
    }

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Acts only when zoomed in past 1 and not pinching. The negated velocity is used directly
        // as a pixel offset, so velocityX -1500 gives 1500. clampTranslation then zeroes any axis
        // whose edge already sits inside the margin in that direction, and the result is applied
        // at once with force, so the border test cannot reject it.
        if (currentMatrix != null && scale > 1 && !isScaling) {
            float deltaX = -velocityX;
            float deltaY = -velocityY;
            float[] delta = clampTranslation(currentMatrix, textureView.getWidth(), textureView.getHeight(), deltaX, deltaY);
            Matrix m = new Matrix(currentMatrix);
            m.postTranslate(delta[0], delta[1]);
            applyMatrix(m, true);
            return true;
        }
        return false;
    }

    public boolean isScrollXRunning() {
        if (scrollXAnimator != null) {
            return scrollXAnimator.isRunning();
        } else {
            return false;
        }
    }

    public boolean isScrollYRunning() {
        if (scrollYAnimator != null) {
            return scrollYAnimator.isRunning();
        } else {
            return false;
        }
    }

    /**
     * Treats scales within 0.01 of 1 as unzoomed, and zero or negative values as not zoomed: 0.995
     * gives false, while 0.98 and 1.02 give true.
     */
    public final boolean isZoomFactor(float num) {
        return (num > 0f && num <= 0.99f) || num >= 1.01f;
    }

    public boolean isZoomed() {
        return isZoomFactor(scale);
    }

    /**
     * True only while pinching at a scale outside the near-1 band, so onScroll still pans during a
     * pinch that sits at about scale 1.
     */
    public boolean isScaleActive() {
        return isZoomFactor(scale) && isScaling;
    }

    // With force set the matrix is applied even when it leaves the view's border
    public final void applyMatrix(Matrix matrix, boolean force) {
        if (textureView != null && (force || !isOutOfBorder(matrix, textureView.getWidth(), textureView.getHeight()))) {
            // Scale is refreshed before currentMatrix is replaced, so the listener receives both
            // in step.
            updateScaleFromMatrix(matrix);
            currentMatrix = matrix;
            if (listener != null) {
                listener.onMatrixChanged(matrix, scale);
            }
        }
    }

    /**
     * Reads only MSCALE_X into scale, through the shared matrixValues buffer.
     */
    public final void updateScaleFromMatrix(Matrix matrix) {
        matrix.getValues(matrixValues);
        scale = matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Ends a pinch that onScaleEnd left open. resetScale(false) animates to identity only if scale
     * is between 0 and 1, and then isScaling is cleared so pans and settles work again. Does
     * nothing if no pinch is marked active.
     */
    public void doScaleEnd() {
        CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:doScaleEnd");
        if (isScaling) {
            resetScale(false);
            isScaling = false;
        }
    }

    /**
     * Feeds an OverScroller fling whose position steps FlingRunnable applies to currentMatrix each
     * frame. A positive velocity starts at 0 with range 0 to |drawRect.left|; a negative one
     * starts at parentRect.right with range 0 to |drawRect.right|. For example, velocityX -3000,
     * parentRect.right 1080 and drawRect.right 1500 start at 1080 with range 0 to 1500.
     */
    public void startFling(float minVelocity, float velocityX, float velocityY, RectF drawRect, RectF parentRect) {
        flingRunnable.abort();
        int startX = 0;
        int startY = 0;
        flingRunnable.setFlingX(0, 0, 0, 0);
        flingRunnable.setFlingY(0, 0, 0, 0);
        // Both axes are cleared first, so an axis below minVelocity does not fling, because
        // setFlingX or setFlingY is not called again for it.
        if (Math.abs(velocityX) > minVelocity) {
            if (velocityX > 0) {
                startX = 0;
                int minX = 0;
                int maxX = (int) Math.abs(drawRect.left);
                flingRunnable.setFlingX(startX, (int) velocityX, minX, maxX);
            } else {
                startX = (int) parentRect.right;
                int minX = 0;
                int maxX = (int) Math.abs(drawRect.right);
                flingRunnable.setFlingX(startX, (int) velocityX, minX, maxX);
            }
        }
        if (Math.abs(velocityY) > minVelocity) {
            if (velocityY > 0) {
                startY = 0;
                int minY = 0;
                int maxY = (int) Math.abs(drawRect.top);
                flingRunnable.setFlingY(startY, (int) velocityY, minY, maxY);
            } else {
                startY = (int) parentRect.bottom;
                int minY = 0;
                int maxY = (int) Math.abs(drawRect.bottom);
                flingRunnable.setFlingY(startY, (int) velocityY, minY, maxY);
            }
        }
        // start2 aborts any unfinished fling before starting this one, then posts the runnable to
        // the view.
        flingRunnable.start2(textureView);
    }

    /**
     * Moves an overhanging edge part of the way back by a step that grows with speed. If the edge
     * is already inside, it moves to the parent edge plus or minus borderMargin. An axis runs if
     * its speed beats the other axis or exceeds minVelocity, so both axes can run. Acts only when
     * zoomed past 1 and not pinching.
     */
    public void settleBounds(float minVelocity, float velocityX, float velocityY, RectF drawRect, RectF parentRect) {
        if (currentMatrix != null && scale > 1f && !isScaling) {
            float absVelocityX = Math.abs(velocityX);
            float absVelocityY = Math.abs(velocityY);

            if (absVelocityX > absVelocityY || absVelocityX > minVelocity) {
                if (velocityX > 0) {
                    float deltaX = drawRect.left - parentRect.left;
                    if (deltaX < 0) {
                        float absDx = Math.abs(deltaX);
                        // With parentRect.left 0, velocityX 3000 and left edge -400: dx = min(3000
                        // / 15000 * 400, 400) = 80, so the left edge animates from -400 to -320.
                        // From a speed of 15000 up, the step covers the whole gap.
                        float dx = Math.min((absVelocityX / 15000f) * absDx, absDx);
                        float xTo = -(absDx - dx);
                        CloudLog.info("Preview--doScaleEnd222 left1 velocityX: " + velocityX + " velocityY: " + velocityY + " dx=" + dx + " xForm=" + drawRect.left + " xTo=" + xTo);
                        animateScrollX(drawRect.left, xTo, animationDuration, new DecelerateInterpolator());
                    } else {
                        animateScrollX(drawRect.left, parentRect.left + borderMargin, animationDuration, new DecelerateInterpolator());
                    }
                } else {
                    float deltaX = drawRect.right - parentRect.right;
                    if (deltaX > 0) {
                        // The right side mirrors this: a right edge at 1400 over a parent right of
                        // 1000 with velocity -3000 gives dx 80 and a target of 1320.
                        float dx = Math.min((absVelocityX / 15000f) * deltaX, deltaX);
                        float xTo = (deltaX - dx) + parentRect.right;
                        animateScrollX(drawRect.right, xTo, animationDuration, new DecelerateInterpolator());
                        CloudLog.info("Preview--doScaleEnd222 right1 velocityX: " + velocityX + " velocityY: " + velocityY + " dx=" + dx + " xForm=" + drawRect.right + " xTo=" + xTo);
                    } else {
                        animateScrollX(drawRect.right, parentRect.right - borderMargin, animationDuration, new DecelerateInterpolator());
                    }
                }
            }

            if (absVelocityY > absVelocityX || absVelocityY > minVelocity) {
                // The vertical axis follows the horizontal rule, using the top edge for positive
                // velocityY and the bottom edge otherwise.
                if (velocityY > 0) {
                    float deltaY = drawRect.top - parentRect.top;
                    if (deltaY < 0) {
                        float absDy = Math.abs(deltaY);
                        float dy = Math.min((absVelocityY / 15000f) * absDy, absDy);
                        float yTo = -(absDy - dy);
                        animateScrollY(drawRect.top, yTo, animationDuration, new DecelerateInterpolator());
                        CloudLog.info("Preview--doScaleEnd222 top1 velocityX: " + velocityX + " velocityY: " + velocityY + " dy=" + dy + " yForm=" + drawRect.top + " yTo=" + yTo);
                    } else {
                        animateScrollY(drawRect.top, parentRect.top + borderMargin, animationDuration, new DecelerateInterpolator());
                    }
                } else {
                    float deltaY = drawRect.bottom - parentRect.bottom;
                    if (deltaY > 0) {
                        float dy = Math.min((absVelocityY / 15000f) * deltaY, deltaY);
                        float yTo = parentRect.bottom + (deltaY - dy);
                        animateScrollY(drawRect.bottom, yTo, animationDuration, new DecelerateInterpolator());
                        CloudLog.info("Preview--doScaleEnd222 bottom1 velocityX: " + velocityX + " velocityY: " + velocityY + " dy=" + dy + " yForm=" + drawRect.bottom + " yTo=" + yTo);
                    } else {
                        animateScrollY(drawRect.bottom, parentRect.bottom - borderMargin, animationDuration, new DecelerateInterpolator());
                    }
                }
            }
        }
    }

    /**
     * Runs at any zoom outside the near-1 band, not only above 1, and uses a fixed 5000 instead of
     * minVelocity as the speed gate. When an edge is already inside, it moves that edge toward
     * half of the parent's right or bottom coordinate instead of to the margin.
     */
    public void settleBoundsScaled(float minVelocity, float velocityX, float velocityY, RectF drawRect, RectF parentRect) {
        if (currentMatrix != null && isZoomed() && !isScaling) {
            var xv = Math.abs(velocityX);
            var yv = Math.abs(velocityY);

            /// 放大---越放大操作起来越慢
            float xSpeed = 3000 * scale;
            float ySpeed = 3000 * scale;

            if (xv > yv || xv > 5000f) {
                /// left
                if (velocityX > 0) {
                    float deltaX = drawRect.left - parentRect.left;
                    if (deltaX < 0) {
                        float absDx = Math.abs(deltaX);
                        var dx = Math.min((xv / xSpeed) * absDx, absDx);
                        float xTo = -(absDx - dx);
                        CloudLog.info("Preview--doScaleEnd222 left1 velocityX: " + velocityX + " velocityY: " + velocityY + " dx=" + dx + " xForm=" + drawRect.left + " xTo=" + xTo);
                        animateScrollX(drawRect.left, xTo, animationDuration, new DecelerateInterpolator());
                    } else {
                        // Left edge inside: the gap is measured to half of parentRect.right. Left
                        // 100, parent right 1000, velocity 3000 and scale 2 give a gap of 400, dx
                        // 200 and a target of 300.
                        deltaX = Math.abs(drawRect.left - parentRect.right / 2);
                        var dx = Math.min((xv / xSpeed) * deltaX, deltaX);
                        float xTo = dx + drawRect.left;
                        CloudLog.info("Preview--doScaleEnd222 left2 velocityX: " + velocityX + " velocityY: " + velocityY + " dx=" + dx + " xForm=" + drawRect.left + " xTo=" + xTo);
                        animateScrollX(drawRect.left, xTo, animationDuration, new DecelerateInterpolator());
                    }
                }
                /// right
                else {
                    float deltaX = drawRect.right - parentRect.right;
                    if (deltaX > 0) {
                        var dx = Math.min((xv / xSpeed) * deltaX, deltaX);
                        float dis = (deltaX - dx) + parentRect.right;
                        animateScrollX(drawRect.right, dis, animationDuration, new DecelerateInterpolator());
                        CloudLog.info("Preview--doScaleEnd222 right1 velocityX: " + velocityX + " velocityY: " + velocityY + " dx=" + dx + " xForm=" + drawRect.right + " xTo=" + dis);
                    } else {
                        // Right edge inside: right 800 against a midline of 500, velocity -3000
                        // and scale 2 give a gap of 300, dx 150 and a target of 650.
                        deltaX = drawRect.right - parentRect.right / 2;
                        var dx = Math.min((xv / xSpeed) * deltaX, deltaX);
                        float xTo = parentRect.right / 2 + (deltaX - dx);
                        CloudLog.info("Preview--doScaleEnd222 right2 velocityX: " + velocityX + " velocityY: " + velocityY + " dx=" + dx + " xForm=" + drawRect.right + " xTo=" + xTo);
                        animateScrollX(drawRect.right, xTo, animationDuration, new DecelerateInterpolator());
                    }
                }
            }

            /// 竖直方向
            if (yv > xv || yv > 5000f) {
                // Same rules as the horizontal branch, with the midline at half of
                // parentRect.bottom.
                if (velocityY > 0) {
                    float deltaY = drawRect.top - parentRect.top;
                    if (deltaY < 0) {
                        float absDy = Math.abs(deltaY);
                        var dy = Math.min((yv / ySpeed) * absDy, absDy);
                        float yTo = -(absDy - dy);
                        animateScrollY(drawRect.top, yTo, animationDuration, new DecelerateInterpolator());
                        CloudLog.info("Preview--doScaleEnd222 top1 velocityX: " + velocityX + " velocityY: " + velocityY + " dy=" + dy + " yForm=" + drawRect.top + " yTo=" + yTo);
                    } else {
                        deltaY = Math.abs(drawRect.top - parentRect.bottom / 2);
                        var dy = Math.min((yv / ySpeed) * deltaY, deltaY);
                        float yTo = dy + drawRect.top;
                        CloudLog.info("Preview--doScaleEnd222 top2 velocityX: " + velocityX + " velocityY: " + velocityY + " dy=" + dy + " yForm=" + drawRect.top + " yTo=" + yTo);
                        animateScrollY(drawRect.top, yTo, animationDuration, new DecelerateInterpolator());
                    }
                } else {
                    float deltaY = drawRect.bottom - parentRect.bottom;
                    if (deltaY > 0) {
                        var dy = Math.min((yv / ySpeed) * deltaY, deltaY);
                        animateScrollY(drawRect.bottom, (deltaY - dy) + parentRect.bottom, animationDuration, new DecelerateInterpolator());
                        CloudLog.info("Preview--doScaleEnd222 bottom1 velocityX: " + velocityX + " velocityY: " + velocityY + " dy=" + dy + " yForm=" + drawRect.bottom + " yTo=" + ((deltaY - dy) + parentRect.bottom));
                    } else {
                        deltaY = drawRect.bottom - parentRect.bottom / 2;
                        var dy = Math.min((yv / ySpeed) * deltaY, deltaY);
                        float yTo = parentRect.bottom / 2 + (deltaY - dy);
                        CloudLog.info("Preview--doScaleEnd222 bottom2 velocityX: " + velocityX + " velocityY: " + velocityY + " dy=" + dy + " yForm=" + drawRect.bottom + " yTo=" + yTo);
                        animateScrollY(drawRect.bottom, yTo, animationDuration, new DecelerateInterpolator());
                    }
                }
            }
        }
    }

    /**
     * Skips while a matrix animation runs. At scale 1 or more it animates from currentMatrix to
     * the identity matrix shifted by the given offsets; below 1 it does nothing.
     */
    public final void animateScaleEnd(int transAnimX, int transAnimY) {
        if (textureView == null) {
            return;
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            return;
        }

        Matrix preMatrix = new Matrix();
        preMatrix.mapRect(new RectF(0f, 0f, textureView.getWidth(), textureView.getHeight()));
        if (scale >= 1f) {
            CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:doScaleEndAnim, transAnimX=" + transAnimX + " transAnimY=" + transAnimY);
            preMatrix.postTranslate(transAnimX, transAnimY);
            animateMatrix(currentMatrix, preMatrix, false);
        }
    }

    /**
     * For an overhanging edge it starts a velocity-driven deceleration whose total move is capped
     * at the overhang. For an edge already inside, it animates to the margin only above 2000.
     * Durations are velocity/12 ms on x and velocity/8 ms on y, so 2400 gives 200 ms and 300 ms.
     */
    public void settleFlingBounds(float minVelocity, float velocityX, float velocityY, RectF drawRect, RectF parentRect) {
        if (currentMatrix != null && scale > 1f && !isScaling) {
            var xv = Math.abs(velocityX);
            var yv = Math.abs(velocityY);
            float minVelocity2 = 2000;
            if (xv > yv || xv > minVelocity) {
                /// left
                if (velocityX > 0) {
                    float deltaX = drawRect.left - parentRect.left;
                    if (deltaX < 0) {
                        animateXDeceleration(velocityX, 0, (long) Math.abs(velocityX / 12), Math.abs(deltaX));
                    } else {
                        if (xv > minVelocity2) {
                            animateScrollX(drawRect.left, parentRect.left + borderMargin, animationDuration, new DecelerateInterpolator());
                        }
                    }
                }
                /// right
                else {
                    float deltaX = drawRect.right - parentRect.right;
                    if (deltaX > 0) {
                        animateXDeceleration(velocityX, 0, (long) Math.abs(velocityX / 12), Math.abs(deltaX));
                    } else {
                        if (xv > minVelocity2) {
                            animateScrollX(drawRect.right, parentRect.right - borderMargin, animationDuration, new DecelerateInterpolator());
                        }
                    }
                }
            }

            if (yv > xv || yv > minVelocity) {
                /// top
                if (velocityY > 0) {
                    float deltaY = drawRect.top - parentRect.top;
                    if (deltaY < 0) {
                        animateYDeceleration(velocityY, 0f, (long) Math.abs(velocityY / 8), Math.abs(deltaY));
                    } else {
                        if (yv > minVelocity2) {
                            animateScrollY(drawRect.top, parentRect.top + borderMargin, animationDuration, new DecelerateInterpolator());
                        }
                    }
                }
                /// bottom
                else {
                    float deltaY = drawRect.bottom - parentRect.bottom;
                    if (deltaY > 0) {
                        animateYDeceleration(velocityY, 0f, (long) Math.abs(velocityY / 8), Math.abs(deltaY));
                    } else {
                        if (yv > minVelocity2) {
                            animateScrollY(drawRect.bottom, parentRect.bottom - borderMargin, animationDuration, new DecelerateInterpolator());
                        }
                    }
                }
            }
        }
    }

    /**
     * At scale 1 or more, finds how far the mapped view rect has pulled away from the view on each
     * axis and animates currentMatrix back by that offset. On each axis the left or top gap is
     * checked before the right or bottom one. A view 1000 wide at scale 2 with mapped left 100
     * gives transAnimX -100. Skips while a matrix animation runs.
     */
    public void snapToBounds() {
        if (textureView == null) {
            return;
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            return;
        }

        Matrix preMatrix = new Matrix();
        float transAnimX = 0f;
        float transAnimY = 0f;
        RectF preRect = new RectF(0f, 0f, textureView.getWidth(), textureView.getHeight());
        if (scale >= 1f) {
            RectF rect = new RectF(0f, 0f, textureView.getWidth(), textureView.getHeight());
            currentMatrix.mapRect(rect);
            preMatrix.set(currentMatrix);
            if (rect.left > preRect.left || rect.right < preRect.right
                || rect.top > preRect.top || rect.bottom < preRect.bottom) {
                if (rect.left > preRect.left) {
                    transAnimX = preRect.left - rect.left;
                } else if (rect.right < preRect.right) {
                    transAnimX = preRect.right - rect.right;
                }

                if (rect.top > preRect.top) {
                    transAnimY = preRect.top - rect.top;
                } else if (rect.bottom < preRect.bottom) {
                    transAnimY = preRect.bottom - rect.bottom;
                }
                CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:doScaleEndAnim, transAnimX=" + transAnimX + " transAnimY=" + transAnimY);
                preMatrix.postTranslate(transAnimX, transAnimY);
                animateMatrix(currentMatrix, preMatrix, false);
            }
        }
    }

    /**
     * Animates to the identity matrix with zoom set when scale is in (0, 1) or forceToFit is true.
     * && binds before ||, so forceToFit alone is enough. Skips while a matrix animation runs.
     */
    public final void resetScale(boolean forceToFit) {
        if (textureView == null) {
            return;
        }
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            return;
        }

        Matrix preMatrix = new Matrix();
        RectF preRect = new RectF(0f, 0f, textureView.getWidth(), textureView.getHeight());
        if (scale > 0 && scale < 1f || forceToFit) {
            preMatrix.mapRect(preRect);
            animateMatrix(currentMatrix, preMatrix, true);
        }
    }

    /**
     * Starts a MatrixAnimator from start to end and routes each matrix it reports through
     * applyMatrix without force, so frames that fail isOutOfBorder are dropped.
     * cancelScaleAnimator always leaves the field null, so a new animator is always built.
     * currentMatrix is set to end after the start, and frames later accepted by applyMatrix
     * overwrite it.
     */
    public final void animateMatrix(Matrix start, final Matrix end, boolean zoom) {
        cancelScaleAnimator();
        if (scaleAnimator == null) {
            scaleAnimator = new MatrixAnimator(start, end, textureView.getWidth(), textureView.getHeight(), zoom) {
                @Override
                public void applyMatrix(Matrix matrix) {
                    VideoTouchScaleHandler.this.applyMatrix(matrix, false);
                }
            };
            scaleAnimator.start();
        }
        currentMatrix = end;
    }

    /**
     * Animates a velocity value over playTime ms. AnimationVelocityListener turns each frame into
     * a horizontal translation whose total is capped at max. Any earlier X deceleration is
     * cancelled first.
     */
    public void animateXDeceleration(float startVelocity, float endVelocity, long playTime, float max) {
        if (xDecelerationAnimator != null) {
            xDecelerationAnimator.cancel();
        }
        xDecelerationAnimator = ValueAnimator.ofFloat(startVelocity, endVelocity);
        AnimationVelocityListener listener = new AnimationVelocityListener(startVelocity, max, false);
        xDecelerationAnimator.setInterpolator(new DecelerateInterpolator());
        xDecelerationAnimator.addUpdateListener(listener);
        xDecelerationAnimator.addListener(listener);
        xDecelerationAnimator.setDuration(playTime);
        xDecelerationAnimator.start();
    }

    /**
     * Vertical twin of animateXDeceleration, using yDecelerationAnimator and a vertical listener.
     */
    public void animateYDeceleration(float startVelocity, float endVelocity, long playTime, float max) {
        if (yDecelerationAnimator != null) {
            yDecelerationAnimator.cancel();
        }
        yDecelerationAnimator = ValueAnimator.ofFloat(startVelocity, endVelocity);
        AnimationVelocityListener listener = new AnimationVelocityListener(startVelocity, max, true);
        yDecelerationAnimator.setInterpolator(new DecelerateInterpolator());
        yDecelerationAnimator.addUpdateListener(listener);
        yDecelerationAnimator.addListener(listener);
        yDecelerationAnimator.setDuration(playTime);
        yDecelerationAnimator.start();
    }

    /**
     * Animates one edge coordinate. The listener translates currentMatrix by each frame's change,
     * so the total move is endX minus startX truncated to int: -400.7 to -320 moves 80.
     */
    public void animateScrollX(float startX, float endX, long playTime, TimeInterpolator interpolator) {
        if (scrollXAnimator != null) {
            scrollXAnimator.cancel();
        }
        scrollXAnimator = ValueAnimator.ofFloat(startX, endX);
        ScrollXAnimatorListener listener = new ScrollXAnimatorListener((int) startX);
        scrollXAnimator.setInterpolator(interpolator);
        scrollXAnimator.addUpdateListener(listener);
        scrollXAnimator.addListener(listener);
        scrollXAnimator.setDuration(playTime);
        scrollXAnimator.start();
    }

    public void animateScrollY(float startY, float endY, long playTime, TimeInterpolator interpolator) {
        if (scrollYAnimator != null) {
            scrollYAnimator.cancel();
        }
        scrollYAnimator = ValueAnimator.ofFloat(startY, endY);
        ScrollYAnimatorListener listener = new ScrollYAnimatorListener((int) startY);
        scrollYAnimator.setInterpolator(interpolator);
        scrollYAnimator.addUpdateListener(listener);
        scrollYAnimator.addListener(listener);
        scrollYAnimator.setDuration(playTime);
        scrollYAnimator.start();
    }

    public void cancelScrollX() {
        if (scrollXAnimator != null) {
            scrollXAnimator.cancel();
        }
    }

    public void cancelScrollY() {
        if (scrollYAnimator != null) {
            scrollYAnimator.cancel();
        }
    }

    /**
     * Zeroes a delta component that would push an edge further inward. Positive x is zeroed when
     * the mapped left edge is at or past borderMargin, negative x when the right edge falls short
     * of width minus the margin, and y works the same way. With margin 20, mapped left 30 and
     * deltaX 50 give 0.
     */
    public final float[] clampTranslation(Matrix matrix, float width, float height, float deltaX, float deltaY) {
        RectF currentRect = RectUtils.rectOf(0f, 0f, width, height);
        RectF mappedRect = RectUtils.newRect();
        matrix.mapRect(mappedRect, currentRect);

        float[] d = new float[]{deltaX, deltaY};
        if (mappedRect.left >= borderMargin && deltaX > 0) {
            d[0] = 0f;
        }
        if (mappedRect.right < width - borderMargin && deltaX < 0) {
            d[0] = 0f;
        }
        if (mappedRect.top >= borderMargin && deltaY > 0) {
            d[1] = 0f;
        }
        if (mappedRect.bottom < height - borderMargin && deltaY < 0) {
            d[1] = 0f;
        }
        return d;
    }

    /**
     * True when the mapped view rect does not contain the view's center; with width 1000, a mapped
     * left of 600 leaves the center at 500 outside.
     */
    public final boolean isCenterOutside(Matrix matrix, float width, float height) {
        RectF currentRect = RectUtils.rectOf(0f, 0f, width, height);
        RectF mappedRect = RectUtils.newRect();
        matrix.mapRect(mappedRect, currentRect);
        float centerX = width / 2f;
        float centerY = height / 2f;
        return mappedRect.left > centerX || mappedRect.right < centerX
            || mappedRect.top > centerY || mappedRect.bottom < centerY;
    }

    /**
     * True when any mapped edge sits more than borderMargin inside the view. With width 1000 and
     * margin 20, a mapped left of 25 or right of 975 is out, while left -300 with right 1700 is
     * in.
     */
    public final boolean isOutOfBorder(Matrix matrix, float width, float height) {
        RectF currentRect = RectUtils.rectOf(0f, 0f, width, height);
        RectF mappedRect = RectUtils.newRect();
        matrix.mapRect(mappedRect, currentRect);
        return mappedRect.left > borderMargin || mappedRect.right < width - borderMargin
            || mappedRect.top > borderMargin || mappedRect.bottom < height - borderMargin;
    }

    /**
     * True when the mapped rect does not overlap the view inset by offset on each side. The top
     * test uses >=, so a rect whose top touches the inset bottom also counts as outside.
     */
    public final boolean isOutsideView(Matrix matrix, float width, float height, float offset) {
        RectF mappedRect = new RectF();
        mappedRect.set(0f, 0f, width, height);
        matrix.mapRect(mappedRect);

        RectF offsetRect = new RectF();
        offsetRect.set(offset, offset, width - offset, height - offset);
        return mappedRect.right < offsetRect.left || mappedRect.bottom < offsetRect.top
            || mappedRect.left > offsetRect.right || mappedRect.top >= offsetRect.bottom;
    }

    /**
     * Tests only the dominant axis of the move: dy when |dy| > |dx|, else dx, so ties go to x. If
     * matrix already has that leading edge at or inside the view edge, it writes a value taken
     * from matrixTo into values (index 1 for y, 0 for x) and returns true, so values needs at
     * least two entries.
     */
    public final boolean isOutOfAnimatorBorder(Matrix matrix, Matrix matrixTo, float dx, float dy, float viewWidth, float viewHeight, int[] values) {
        RectF currentRect = RectUtils.newRect();
        currentRect.set(0f, 0f, viewWidth, viewHeight);

        RectF matrixRect = RectUtils.newRect();
        matrix.mapRect(matrixRect, currentRect);

        RectF matrixToRect = RectUtils.newRect();
        matrixTo.mapRect(matrixToRect, currentRect);
        /// dx > dy水平方向超出边界就停     dy > dx垂直方向超出边界就停
        if (Math.abs(dy) > Math.abs(dx)) {
            /// top
            if (dy > 0) {
                if (matrixRect.top >= currentRect.top) {
                    CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:FlingRunnable, run OutOfAnimatorBorder top!");
                    values[1] = (int) matrixToRect.top;
                    return true;
                }
            }
            /// bottom
            else {
                if (matrixRect.bottom <= currentRect.bottom) {
                    CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:FlingRunnable, run OutOfAnimatorBorder bottom!");
                    // For bottom and right, the stored value is matrixTo's edge minus the view
                    // edge: a matrixTo bottom of 1900 in a view 1920 high gives -20.
                    values[1] = (int) (matrixToRect.bottom - currentRect.bottom);
                    return true;
                }
            }
        } else {
            /// left
            if (dx > 0) {
                if (matrixRect.left >= currentRect.left) {
                    values[0] = (int) matrixToRect.left;
                    CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:FlingRunnable, run OutOfAnimatorBorder left!");
                    return true;
                }
            }
            /// right
            else {
                if (matrixRect.right <= currentRect.right) {
                    values[0] = (int) (matrixToRect.right - currentRect.right);
                    CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:FlingRunnable, run OutOfAnimatorBorder right!");
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Receives every matrix that applyMatrix accepts, together with the scale just read from it.
     */
    public interface OnMatrixChangeListener {
        void onMatrixChanged(Matrix rectF, float scale);
    }

    /**
     * Integrates an animated velocity into translations. Each frame moves wall-clock elapsed ms ×
     * velocity / view width, capped so the running total never exceeds maxDistance. For example,
     * 16 ms at velocity 2400 on a view 1200 wide moves 32 px. Vertical moves also divide by the
     * width. Once the cap is reached, later frames move nothing.
     */
    public class AnimationVelocityListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        public float lastVelocity;
        public long startTime;
        public long lastUpdateTime;
        public float maxDistance;
        public boolean isVertical;
        public float totalDistance;

        public AnimationVelocityListener(float velocity, float maxDistance, boolean isVertical) {
            lastVelocity = velocity;
            startTime = System.currentTimeMillis();
            lastUpdateTime = startTime;
            this.maxDistance = maxDistance;
            this.isVertical = isVertical;
            totalDistance = 0;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            CloudLog.info("Preview--AnimationVelocity  " + "onAnimationCancel");
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            CloudLog.info("Preview--AnimationVelocity  " + "onAnimationEnd" + "   mLastVelocity: " + lastVelocity);
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float velocity = (float) animation.getAnimatedValue();
            long currentTime = System.currentTimeMillis();
            float dt = ((currentTime - lastUpdateTime) * velocity) / (float) textureView.getWidth();
            CloudLog.info("Preview--AnimationVelocity  " + "onAnimationUpdate" + "  velocity: " + velocity + " mTotalDistance: " + totalDistance + " dt=" + dt + " mMaxDistance=" + maxDistance);
            // Direction is taken from the signed step before its magnitude is capped.
            boolean dir = dt > 0;
            dt = Math.min(maxDistance - totalDistance, Math.abs(dt));
            if (dt > 0) {
                // Built from currentMatrix as it is now, so moves made by other animators in
                // between are kept.
                Matrix matrix = RectUtils.copyMatrix(currentMatrix);
                if (!isVertical) {
                    matrix.postTranslate(dir ? dt : -dt, 0f);
                } else {
                    matrix.postTranslate(0f, dir ? dt : -dt);
                }
                applyMatrix(matrix, true);
                totalDistance += dt;
            }
            lastUpdateTime = currentTime;
            lastVelocity = velocity;
        }
    }

    /**
     * A two-piece curve on x × VISCOUS_SCALE: below 1 it is scale - (1 - e^-scale), and from 1 on
     * it is an exponential approach. NORMALIZE rescales it so input 1 maps to 1. VISCOUS_SCALE is
     * a compile-time constant, so it is already set when these static initializers run.
     */
    public static class ViscousFluidInterpolator implements Interpolator {

        public static final float VISCOUS_SCALE = 8.0f;
        public static final float NORMALIZE = 1f / viscousFluid(1f);
        public static final float OFFSET = 1f - NORMALIZE * viscousFluid(1f);

        public static float viscousFluid(float x) {
            float scale = x * VISCOUS_SCALE;
            return scale < 1f ? scale - (1f - (float) Math.exp(-scale)) :
                0.36787945f + (1f - (float) Math.exp(1f - scale)) * 0.63212055f;
        }

        @Override
        public float getInterpolation(float t) {
            float x = NORMALIZE * viscousFluid(t);
            // OFFSET is added only to positive results, so input 0 stays 0.
            return x > 0 ? x + OFFSET : x;
        }
    }

    /**
     * Runs the OverScroller fling frame by frame. Each run reads the new position, translates
     * currentMatrix by the change since the last run, and reposts itself until computeScrollOffset
     * reports the fling finished. abort ends the loop at the next run.
     */
    public class FlingRunnable implements Runnable {
        public OverScroller scroller;
        public View hostView;
        public int startX;
        public int startY;
        public int minX;
        public int minY;
        public int maxX;
        public int maxY;
        public int velocityX;
        public int velocityY;

        public FlingRunnable(Context context) {
            scroller = new OverScroller(context);
        }

        public void setFlingX(int startX, int velocityX, int minX, int maxX) {
            this.startX = startX;
            this.minX = minX;
            this.maxX = maxX;
            this.velocityX = velocityX;
        }

        public void setFlingY(int startY, int velocityY, int minY, int maxY) {
            this.startY = startY;
            this.minY = minY;
            this.maxY = maxY;
            this.velocityY = velocityY;
        }

        public void start2(View view) {
            hostView = view;
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // OverScroller.fling keeps each axis's end position within its min and max; an axis
            // left at zero velocity stays still.
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            hostView.post(this);
        }

        public void abort() {
            if (scroller != null && !scroller.isFinished()) {
                scroller.abortAnimation();
            }
        }

        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) return;
            int x = scroller.getCurrX();
            int y = scroller.getCurrY();
            // diff is the previous position minus the current one, so the applied dx equals the
            // scroller's own step since the last run.
            int diffX = startX - x;
            int diffY = startY - y;
            CloudLog.infoSafe("Preview--", "FlingRunnable [currX: " + x + "][diffX: " + diffX + "][startX: " + startX + "][minX: " + minX + "][maxX: " + maxX + "][velocityX: " + velocityX + "]");
            CloudLog.infoSafe("Preview--", "FlingRunnable [currY: " + y + "][diffY: " + diffY + "][startY: " + startY + "][minY: " + minY + "][maxY: " + maxY + "][velocityY: " + velocityY + "]");
            if (diffX != 0 || diffY != 0) {
                // A step reached when the scroller already reports finished is not applied, but
                // the stored position still advances.
                if (!scroller.isFinished()) {
                    float dx = -diffX;
                    float dy = -diffY;
                    Matrix matrix = RectUtils.copyMatrix(currentMatrix);
                    matrix.postTranslate(dx, dy);
                    applyMatrix(matrix, true);
                }
                startX = x;
                startY = y;
            }
            hostView.post(this);
        }
    }

    /**
     * Applies each frame's change in the animated coordinate as a forced horizontal translation of
     * currentMatrix. lastValue starts at the truncated start, so the deltas sum to the end value
     * minus that start.
     */
    public class ScrollXAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {

        public float lastValue;

        public ScrollXAnimatorListener(float startX) {
            this.lastValue = startX;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            Matrix matrix = RectUtils.copyMatrix(currentMatrix);
            matrix.postTranslate(value - lastValue, 0f);
            applyMatrix(matrix, true);
            lastValue = value;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }
    }


    /**
     * Vertical counterpart of ScrollXAnimatorListener, translating by each frame's change in y.
     */
    public class ScrollYAnimatorListener extends AnimatorListenerAdapter implements ValueAnimator.AnimatorUpdateListener {
        public float lastValue;

        public ScrollYAnimatorListener(float startY) {
            this.lastValue = startY;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            Matrix matrix = RectUtils.copyMatrix(currentMatrix);
            matrix.postTranslate(0f, value - lastValue);
            applyMatrix(matrix, true);
            lastValue = value;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }
    }

    /**
     * Scales matrix about the focus, clamped by minScale and maxScale on its MSCALE_X. A step
     * toward a bound already within 0.001 of it is dropped; otherwise an overshoot is cut back.
     * From 3.5 a factor of 1.5 would give 5.25, so the factor becomes 4 / 3.5 and the result is 4.
     * Zooming out, 0.6 × 0.5 = 0.3 becomes 0.49 / 0.6, landing at 0.49; a further zoom-out from
     * 0.49 then gets a factor of about 1.
     */
    public final void postScale(Matrix matrix, float scale, float focusX, float focusY) {
        matrix.getValues(matrixValues);
        float ts = matrixValues[Matrix.MSCALE_X];
        if (scale < 1f && Math.abs(ts - minScale) < 0.001f) {
            return;
        }
        if (scale > 1f && Math.abs(ts - maxScale) < 0.001f) {
            return;
        }
        ts = ts * scale;
        if (scale < 1f && ts < minScale) {
            scale = (minScale - 0.01f) / matrixValues[Matrix.MSCALE_X];
        } else if (scale > 1f && ts > maxScale) {
            scale = maxScale / matrixValues[Matrix.MSCALE_X];
        }
        CloudLog.info("Preview--WindowsKeyboard VideoTouchScaleHandler:postScale scale=" + scale + " x=" + focusX + " y=" + focusY);
        matrix.postScale(scale, scale, focusX, focusY);
    }

    /**
     * Builds the next matrix from currentMatrix. It scales by the span ratio about the focus fixed
     * at onScaleBegin, shifts by how far the focus moved since the last applied step, and applies
     * the result with force. Span 300 to 330 gives factor 1.1, and a focus moving from (500, 400)
     * to (510, 395) adds a shift of (10, -5). Returns false only when currentMatrix is null.
     */
    public final boolean applyScaleGesture(ScaleGestureDetector detector) {
        float scaleFactor = currentSpan / lastSpan;
        if (currentMatrix != null) {
            Matrix matrix = new Matrix(currentMatrix);
            postScale(matrix, scaleFactor, startFocusX, startFocusY);
            matrix.postTranslate(detector.getFocusX() - lastFocusX, detector.getFocusY() - lastFocusY);
            applyMatrix(matrix, true);
            return true;
        }
        return false;
    }

}
