/*
 * Turns pinch, scroll, fling and double-tap input on the remote video view into one Matrix that
 * maps a view-sized base rectangle to where the picture is drawn. Gesture handlers and the inner
 * animator classes do not edit the stored matrix in place: each copies it, adds a translate or
 * scale, and passes the copy to setDisplayMatrix. That method stores the copy, recomputes
 * displayRect and the cached scale, and reports the result through
 * TransformListener.onMatrixChanged. initialize must run before any gesture so that matrix,
 * baseRect and viewRect exist. Pinch zoom is held between 0.5 and maxScale, and finished pinches
 * and animations report onIdle.
 */
package com.prinono.cloud.core.control.keyboard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import geometry.RectUtils;
import gesture.motion.ScaleGestureDetector2;
import app.cloud.CloudLog;

/**
 * 远控画面手势
 */
public class VideoTouchHandler implements ScaleGestureDetector2.ScaleGestureListener{

    /**
     * Callbacks for the host view: onMatrixChanged receives each matrix that setDisplayMatrix
     * stores, and onIdle is sent through notifyListener when a pinch or an animation ends or is
     * cancelled.
     */
    public interface TransformListener {
        void onStart();
        void onScale(float scale, float focusX, float focusY);
        void onScrollStep(float dx, float dy);
        void onIdle();
        void onMatrixChanged(Matrix matrix);
    }

    /**
     * Lower and upper limits on the matrix scale value. applyScaleLimited enforces them, and
     * setScreenSize may raise the upper one through maxScale.
     */
    public static final float REF_SCALE_MIN  = 0.5f;
    public static final float REF_SCALE_MAX  = 4f;
    /**
     * Reference screen size. Only the width enters the ratio computed in setScreenSize; the height
     * only decides whether that ratio is computed at all.
     */
    public static final int REF_WIDTH = 1920;
    public static final int REF_HEIGHT = 1080;
    /**
     * Duration in milliseconds for the double-tap zoom-out and for the edge settles started by
     * onFling.
     */
    public static final long DURATION_SHORT = 100;
    /**
     * Current display matrix. It is replaced, never mutated, on each change, so a running animator
     * always starts from the latest committed state.
     */
    public Matrix matrix;
    public RectF viewRect;
    /**
     * Untransformed content rectangle, equal to the view size; mapping it through matrix gives
     * displayRect.
     */
    public RectF baseRect;
    /**
     * On-screen content rectangle after the matrix. setDisplayMatrix rewrites this same object,
     * and getDisplayRect hands it out as a live reference.
     */
    public RectF displayRect = new RectF();
    public RectF fitRect;
    public int viewWidth;
    public int viewHeight;
    public int edgeMargin; // 边缘安全距离
    /**
     * Index into the nine matrix values that is read as the current scale; 0 is Matrix.MSCALE_X.
     */
    public int scaleIndex = 0;
    // Touch
    public float downFocusX;
    public float downFocusY;
    /**
     * Focus of the last applied pinch event; the difference to the current focus gives the pan
     * added in scaleByGesture.
     */
    public float lastFocusX;
    public float lastFocusY;
    public float currentFocusX;
    public float currentFocusY;
    /**
     * startScale, lastScale and gestureScale hold finger spans in pixels from the detector, not
     * scale factors. The ratio gestureScale / lastScale is the per-event zoom step.
     */
    public float startScale;
    public float lastScale;
    public float gestureScale;
    // Scale
    public float maxScale = REF_SCALE_MAX;
    public TransformListener listener;
    /**
     * Shared by animateTranslate and animateScale, so starting either one cancels the other.
     * onScaleBegin, clampToBounds and settleToBounds check it before acting.
     */
    public ValueAnimator translateAnimator;
    /**
     * Cached copy of mMatrixValues[scaleIndex] for the stored matrix, refreshed by initialize and
     * setDisplayMatrix.
     */
    public float scale;
    public boolean touching;
    public int screenWidth;
    public int screenHeight;
    /**
     * Set by finishGesture and cleared by onScaleBegin; while it is set, onScaleEnd skips the snap
     * back to scale 1.
     */
    public boolean pendingSnap;

    public boolean fitted;
    /**
     * Ratio of screen width to 1920, set by setScreenSize. Only values above 1 have an effect:
     * they amplify pinch steps in applyScaleLimited.
     */
    public float baseScale = 1.f;
    /**
     * Scratch buffer shared by several methods. Each one reads it right after its own getValues
     * call, so its contents mean nothing between calls.
     */
    public float[] mMatrixValues = new float[9];
    // When locked, scrolling is disabled unless zoomed in
    public boolean zoomLocked = false;
    /**
     * Fling
     */
    public ValueAnimator horizontalFlingAnimator;
    /**
     * One animator per axis for flings and one per axis for edge settles. Each start method
     * cancels the previous animator for its axis before replacing it.
     */
    public ValueAnimator verticalFlingAnimator;
    public ValueAnimator horizontalSettleAnimator;
    public ValueAnimator verticalSettleAnimator;

    /**
     * 是否已缩放
     *
     * @param scale 缩放值
     */
    public static boolean isScaleChanged(float scale) {
        // Values within 0.01 of 1 count as unchanged, and 0 or negatives return false. For
        // example, 1.005 gives false, while 0.99 and 1.01 give true.
        return (scale > 0.f && scale <= 0.99f) || (scale >= 1.01f);
    }

    /**
     * The caller's matrix is copied, so later changes never write into it. The rectangles are all
     * sized to the view, and displayRect is the base rectangle mapped through the copy. Animators,
     * baseScale and maxScale are left as they were.
     */
    public void initialize(int width, int height, Matrix displayMatrix, int edgeMargin) {
        touching = false;
        this.edgeMargin = edgeMargin;
        matrix = null;
        matrix = new Matrix(displayMatrix);
        updateScaleFromMatrix(matrix);
        viewWidth = width;
        viewHeight = height;
        viewRect = RectUtils.createRect(0, 0, width, height);
        baseRect = RectUtils.createRect(0, 0, viewWidth, viewHeight);
        fitRect = RectUtils.copyRect(viewRect);
        displayRect = RectUtils.emptyRect();
        matrix.mapRect(displayRect, baseRect);
    }

    /**
     * Unless finishGesture ran after this pinch began, a pinch that ended below scale 1 animates
     * back to 1 over 300 ms about the view centre; larger scales stay. onIdle is sent right away,
     * before that animation finishes.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector2 detector) {
        touching = false;
        if (!pendingSnap) {
            resetZoom(false);
        }
        notifyListener();
    }

    /**
     * Marks the touch as over so that later onScale events are ignored, and tells onScaleEnd not
     * to snap the zoom.
     */
    public void finishGesture() {
        pendingSnap = true;
        touching = false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector2 detector) {
        // A running translate or scale animation is cancelled so it does not fight the fingers;
        // its cancel callback sends onIdle.
        if (translateAnimator != null && translateAnimator.isRunning()) {
            translateAnimator.cancel();
            translateAnimator = null;
        }
        pendingSnap = false;
        touching = true;
        downFocusX = detector.getFocusX();
        downFocusY = detector.getFocusY();
        // The initial span and focus become the baseline that the first onScale step is measured
        // against.
        startScale = detector.getCurrentSpan();
        lastFocusX = downFocusX;
        lastFocusY = downFocusY;
        lastScale = startScale;
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector2 detector) {
        // Events that arrive after finishGesture has cleared touching are ignored.
        if (touching) {
            gestureScale = detector.getCurrentSpan();
            currentFocusX = detector.getFocusX();
            currentFocusY = detector.getFocusY();
            // Baselines advance only when a step was applied. If no matrix exists yet, the next
            // ratio is still measured from the old span.
            if (scaleByGesture(detector)) {
                lastFocusX = currentFocusX;
                lastFocusY = currentFocusY;
                lastScale = gestureScale;
            }
        }
        return true;
    }

    /**
     * The step is the current span over the last applied span; for example, 330 / 300 gives a step
     * of 1.1. Scaling pivots on the focus captured at onScaleBegin, not on the current focus.
     * Returns false only when no matrix exists yet.
     */
    public final boolean scaleByGesture(ScaleGestureDetector2 detector) {
        float scale = gestureScale / lastScale;
        if (matrix != null) {
            //过程检查
            Matrix matrix = new Matrix(this.matrix);
            applyScaleLimited(matrix, scale, downFocusX, downFocusY);
            float[] values = new float[9];
            matrix.getValues(values);
            // The pan is added after the scale, so the finger movement is applied in screen pixels
            // and is not multiplied by the zoom step.
            matrix.postTranslate(detector.getFocusX() - lastFocusX,
                    detector.getFocusY() - lastFocusY);
            setDisplayMatrix(matrix, true);
            return true;
        }
        return false;
    }

    /**
     * Each axis of the requested move is either passed through whole or zeroed. It is zeroed when
     * the content edge it would pull further inward already sits at or inside the margin. Example:
     * with edgeMargin 10 and rect.left 12, dx 5 becomes 0, while dx -5 is kept unless the right
     * edge is also inside. A kept move is not shortened to the remaining gap.
     */
    public final float[] clampTranslation(Matrix matrix, float viewWidth, float viewHeight, float dx, float dy) {
        RectF rect = RectUtils.emptyRect();
        matrix.mapRect(rect, baseRect);
        float[] translate = new float[]{dx, dy};
        if (rect.left >= edgeMargin) {
            // 图片左边缘坐标大于edge，控制继续向右移动
            if (dx > 0) {
                translate[0] = 0;
            }
        }
        if (rect.right < (viewWidth - edgeMargin)) {
            if (dx < 0) {
                // 图片右边缘坐标小于视图边框，控制继续向左移动
                translate[0] = 0;
            }
        }
        if (rect.top >= edgeMargin) {
            // 图片上边缘坐标大于edge，控制继续向下移动
            if (dy > 0) {
                translate[1] = 0;
            }
        }
        if (rect.bottom < (viewHeight - edgeMargin)) {
            // 图片下边缘坐标小于视图边框，控制继续向上移动
            if (dy < 0) {
                translate[1] = 0;
            }
        }
        return translate;
    }

    /**
     * With zoom locked, panning is refused at scale 1 or below. Panning is also refused during a
     * pinch. The distances are negated before clamping. Returns true whenever a matrix was
     * committed, even if both axes were clamped to 0.
     */
    public boolean onScroll(float distanceX, float distanceY) {
        if(zoomLocked && scale <= 1.f){
            return false;
        }
        if (matrix != null && !touching) {
            CloudLog.infoSafe("Preview--", "WindowsKeyboard::VideoTouchHandler onScroll");
            float[] translate = clampTranslation(matrix, viewWidth, viewHeight, -distanceX, -distanceY);
            // 移动图片
            Matrix matrix = new Matrix(this.matrix);
            matrix.postTranslate(translate[0], translate[1]);
            setDisplayMatrix(matrix, true);
            return true;
        }
        return false;
    }

    public void onFling(float threshold, float velocityX, float velocityY) {
        RectF displayRect = this.displayRect;
        RectF viewRect = this.viewRect;
        int viewWidth = this.viewWidth;
        int viewHeight = this.viewHeight;
        int viewCenterX = viewWidth / 2;
        int viewCenterY = viewHeight / 2;
        if (matrix != null && !touching) {
            float absVX = Math.abs(velocityX);
            float absVY = Math.abs(velocityY);
            // An axis is handled when its speed dominates the other axis or exceeds threshold, so
            // both axes run when both speeds pass threshold.
            if (absVX > absVY || absVX > threshold) {
                if (velocityX > 0) {
                    // Example for a positive velocity: with the content's left edge at -150 and
                    // velocityX 2400, there is room, so the fling lasts 2400 / 12 = 200 ms and
                    // moves at most 150 px. With no room, a speed above 2000 slides the edge to
                    // edgeMargin over 100 ms.
                    float diffX = displayRect.left - viewRect.left;
                    if (diffX < 0) {
                        startHorizontalFling(velocityX, 0, (long) Math.abs(velocityX / 12), Math.abs(diffX));
                    } else if (absVX > 2000) {
                        startHorizontalSettle(displayRect.left, viewRect.left + edgeMargin, DURATION_SHORT, new LinearInterpolator());
                    }
                } else {
                    float diffX = displayRect.right - viewRect.right;
                    if (diffX > 0) {
                        startHorizontalFling(velocityX, 0, (long) Math.abs(velocityX / 12), Math.abs(diffX));
                    } else if (absVX > 2000) {
                        startHorizontalSettle(displayRect.right, viewRect.right - edgeMargin, DURATION_SHORT, new LinearInterpolator());
                    }
                }
            }
            if (absVY > absVX || absVY > threshold) {
                if (velocityY > 0) {
                    float diffY = displayRect.top - viewRect.top;
                    if (diffY < 0) {
                        // Vertical flings divide by 8 instead of 12, so the same 2400 speed lasts
                        // 300 ms.
                        startVerticalFling(velocityY, 0, (long) Math.abs(velocityY / 8), Math.abs(diffY));
                    } else if (absVY > 2000) {
                        startVerticalSettle(displayRect.top, viewRect.top + edgeMargin, DURATION_SHORT, new LinearInterpolator());
                    }
                } else {
                    float diffY = displayRect.bottom - viewRect.bottom;
                    if (diffY > 0) {
                        startVerticalFling(velocityY, 0, (long) Math.abs(velocityY / 8), Math.abs(diffY));
                    } else if (absVY > 2000) {
                        startVerticalSettle(displayRect.bottom, viewRect.bottom - edgeMargin, DURATION_SHORT, new LinearInterpolator());
                    }
                }
            }
        }
    }

    /**
     * Once set, nothing in this class clears the lock.
     */
    public void lockZoom(){
         zoomLocked = true;
    }

    /**
     * Works on the given copy, which at that moment holds the stored matrix. The step is first
     * amplified on large screens, then trimmed so that the resulting scale stays within the
     * limits. Finally it is applied as a uniform postScale about the focus point.
     */
    public final void applyScaleLimited(Matrix matrix, float scale, float focusX, float focusY) {
        // 根据屏幕大小进行放大倍数的调节
        if(baseScale > 1){
            // Example with baseScale 2: a step of 1.1 becomes 1.2, and a step of 0.9 becomes 0.8.
            scale += (scale - 1) * (baseScale - 1);
        }
        // 检查计算当前状态
        matrix.getValues(mMatrixValues);
        float currScale = mMatrixValues[scaleIndex];
        // When the scale already sits at a limit, a step toward that limit is dropped entirely.
        if (scale < 1.f && Math.abs(currScale - REF_SCALE_MIN) < 0.001f) {
            return;
        } else if (scale > 1.f && Math.abs(currScale - maxScale) < 0.001f) {
            return;
        }
        // 判断最终状态
        float retrospect = currScale * scale;
        // Example: current scale 0.6 and step 0.8 would give 0.48, so the step becomes 0.49 / 0.6,
        // leaving the scale at 0.49.
        if (scale < 1.f && retrospect < REF_SCALE_MIN) {
            scale = (REF_SCALE_MIN - 0.01f) / mMatrixValues[scaleIndex];
        } else if (scale > 1.f && retrospect > maxScale) {
            scale = maxScale / mMatrixValues[scaleIndex];
        }
        matrix.postScale(scale, scale, focusX, focusY);
    }

    public void setListener(TransformListener listener) {
        this.listener = listener;
    }

    public void setScaleIndex(int parameterIndex) {
        scaleIndex = parameterIndex;
    }

    /**
     * The animated value runs from velocity down to from (0 when called from onFling) with
     * deceleration. FlingAnimator turns each frame's value into a pixel step capped by
     * maxDistance.
     */
    public void startHorizontalFling(float velocity, float from, long duration, float maxDistance) {
        if (horizontalFlingAnimator != null) {
            horizontalFlingAnimator.cancel();
        }
        horizontalFlingAnimator = ValueAnimator.ofFloat(velocity, from);
        FlingAnimator flingHal = new FlingAnimator(velocity, maxDistance, false);
        horizontalFlingAnimator.setInterpolator(new DecelerateInterpolator());
        horizontalFlingAnimator.addUpdateListener(flingHal);
        horizontalFlingAnimator.addListener(flingHal);
        horizontalFlingAnimator.setDuration(duration);
        horizontalFlingAnimator.start();
    }

    public void startVerticalFling(float velocity, float from, long duration, float maxDistance) {
        if (verticalFlingAnimator != null) {
            verticalFlingAnimator.cancel();
        }
        verticalFlingAnimator = ValueAnimator.ofFloat(velocity, from);
        FlingAnimator flingVtl = new FlingAnimator(velocity, maxDistance, true);
        verticalFlingAnimator.setInterpolator(new DecelerateInterpolator());
        verticalFlingAnimator.addUpdateListener(flingVtl);
        verticalFlingAnimator.addListener(flingVtl);
        verticalFlingAnimator.setDuration(duration);
        verticalFlingAnimator.start();
    }

    /**
     * Animates an edge coordinate from `from` to `to`. The settle animator shifts the content by
     * each frame-to-frame change, so the total shift is about to - from.
     */
    public void startHorizontalSettle(float from, float to, long duration, TimeInterpolator interpoletor) {
        if (horizontalSettleAnimator != null) {
            horizontalSettleAnimator.cancel();
        }
        horizontalSettleAnimator = ValueAnimator.ofFloat(from, to);
        HorizontalSettleAnimator hsa = new HorizontalSettleAnimator((int) from);
        horizontalSettleAnimator.setInterpolator(interpoletor);
        horizontalSettleAnimator.addUpdateListener(hsa);
        horizontalSettleAnimator.addListener(hsa);
        horizontalSettleAnimator.setDuration(duration);
        horizontalSettleAnimator.start();
    }

    public void startVerticalSettle(float from, float to, long duration, TimeInterpolator interpoletor) {
        if (verticalSettleAnimator != null) {
            verticalSettleAnimator.cancel();
        }
        verticalSettleAnimator = ValueAnimator.ofFloat(from, to);
        VerticalSettleAnimator vsa = new VerticalSettleAnimator((int) from);
        verticalSettleAnimator.setInterpolator(interpoletor);
        verticalSettleAnimator.addUpdateListener(vsa);
        verticalSettleAnimator.addListener(vsa);
        verticalSettleAnimator.setDuration(duration);
        verticalSettleAnimator.start();
    }

    /**
     * Only animators that are running are cancelled and dropped; finished ones stay in their
     * fields. translateAnimator is not touched. Each cancel runs the listener's onAnimationCancel
     * and onAnimationEnd, and both of them send onIdle.
     */
    public boolean cancelAnimations() {
        boolean cancelled = false;
        if (horizontalFlingAnimator != null && horizontalFlingAnimator.isRunning()) {
            horizontalFlingAnimator.cancel();
            horizontalFlingAnimator = null;
            cancelled = true;
        }
        if (verticalFlingAnimator != null && verticalFlingAnimator.isRunning()) {
            verticalFlingAnimator.cancel();
            verticalFlingAnimator = null;
            cancelled = true;
        }
        if (horizontalSettleAnimator != null && horizontalSettleAnimator.isRunning()) {
            horizontalSettleAnimator.cancel();
            horizontalSettleAnimator = null;
            cancelled = true;
        }
        if (verticalSettleAnimator != null && verticalSettleAnimator.isRunning()) {
            verticalSettleAnimator.cancel();
            verticalSettleAnimator = null;
            cancelled = true;
        }
        return cancelled;
    }

    /**
     * Unlike cancelAnimations, this keeps the animator in its field, so isHorizontalSettling turns
     * false once the cancel has happened.
     */
    public void cancelHorizontalSettle() {
        if (horizontalSettleAnimator != null) {
            horizontalSettleAnimator.cancel();
        }
    }

    public void cancelVerticalSettle() {
        if (verticalSettleAnimator != null) {
            verticalSettleAnimator.cancel();
        }
    }

    /**
     * Near scale 1, the tapped point is panned toward the centre and the picture is zoomed 2.5
     * times about the centre. Any other scale animates back to 1 over 100 ms. Example: on a 1200
     * by 800 view at scale 1 with edgeMargin 0, a tap at (300, 200) asks for a (300, 200) pan. The
     * left and top edges already sit at 0, so both axes are zeroed and only the zoom applies.
     */
    public void doubleTap(float tapX, float tapY) {
        if (!touching) {
            if (scale > 0.f && scale < 1.1f) {
                Matrix matrix = new Matrix(this.matrix);
            float targetScale = 2.5f;
            float[] translateXy = clampTranslation(this.matrix, viewWidth, viewHeight,
                    viewWidth / 2 - tapX,
                    viewHeight / 2 - tapY);
            matrix.postTranslate(translateXy[0], translateXy[1]);
            // postScale multiplies by 2.5, so the result is 2.5 times the current scale; for
            // example, 1.05 becomes 2.625.
            matrix.postScale(targetScale, targetScale, viewWidth / 2, viewHeight / 2);
                setDisplayMatrix(matrix, true);
                if (listener != null) {
                    listener.onIdle();
                }
            } else {
                animateScale(1.f, viewWidth / 2, viewHeight / 2, true, DURATION_SHORT);
            }
        }
    }

    /**
     * Without force, only scales strictly between 0 and 1 are animated back to 1, over 300 ms
     * about the view centre.
     */
    public void resetZoom(boolean force) {
        if ((this.scale > 0.f && this.scale < 1.f) || force) {
            animateScale(1.f, viewWidth / 2, viewHeight / 2, true, 300);
        }
    }

    /**
     * 当前视图大小
     */
    public void setScreenSize(int screenWidth, int screenHeight) {
        // Example: a 3840-wide screen gives a ratio of 2, so maxScale becomes 8 and baseScale 2. A
        // width below 1920 with a height above 1080 gives a ratio under 1, so maxScale stays 4 and
        // baseScale has no effect. A later smaller size skips the branch and keeps the earlier
        // values.
        if (this.screenWidth != screenWidth || this.screenHeight != screenHeight) {
            this.screenWidth = screenWidth;
            this.screenHeight = screenHeight;
            if (screenWidth > REF_WIDTH || screenHeight > REF_HEIGHT) {
                float raito = screenWidth / (1.f * REF_WIDTH);
                maxScale = Math.max(REF_SCALE_MAX, REF_SCALE_MAX * raito);
                baseScale = raito;
            }
        }
    }

    /**
     * 将矩阵设置到matrix内
     *
     * @param matrix 矩阵
     * @param force  为true时直接设置，否则内容越界时不设置
     */
    public final void setDisplayMatrix(Matrix matrix, boolean force) {
        // Every call in this class passes force as true. The passed object itself is stored, so a
        // caller must not mutate it afterwards; every caller here passes a fresh copy.
        if (force || !isOutOfBounds(matrix, viewWidth, viewHeight)) {
            this.matrix = matrix;
            matrix.mapRect(displayRect, baseRect);
            updateScaleFromMatrix(this.matrix);
            if (listener != null) {
                listener.onMatrixChanged(this.matrix);
            }
        }
    }

    public final void updateScaleFromMatrix(Matrix matrix) {
        // Overwrites the shared mMatrixValues buffer.
        matrix.getValues(mMatrixValues);
        // 检查计算当前状态
        scale = mMatrixValues[scaleIndex];
    }

    /**
     * 将越界的画面拉回边界内
     */
    public void clampToBounds() {
        // Snaps instantly rather than animating, and uses the bare view edges without edgeMargin.
        // It does nothing while a translate or scale animation runs, or when the scale is below 1.
        if (translateAnimator != null && translateAnimator.isRunning()) {
            return;
        }
        RectF rect = this.displayRect;
        RectF viewRect = this.viewRect;
        // 图片必须被放大，否则没有滑动操作
        if (scale >= 1f) {
            if (rect.left > viewRect.left || rect.right < viewRect.right || rect.top > viewRect.top
                    || rect.bottom < viewRect.bottom) {
                // 判断x轴偏移
                float offsetX = 0;
                // The left edge is checked first, so if both the left and right tests hold, only
                // the left gap is closed; the same applies to top over bottom.
                if (rect.left > viewRect.left) {
                    offsetX = viewRect.left - rect.left;
                } else if (rect.right < viewRect.right) {
                    offsetX = viewRect.right - rect.right;
                }
                // 判断y轴偏移
                float offsetY = 0;
                if (rect.top > viewRect.top) {
                    offsetY = viewRect.top - rect.top;
                } else if (rect.bottom < viewRect.bottom) {
                    offsetY = viewRect.bottom - rect.bottom;
                }
                Matrix matrix = new Matrix();
                matrix.set(this.matrix);
                matrix.postTranslate(offsetX, offsetY);
                setDisplayMatrix(matrix, true);
            }
        }
    }

    /**
     * toX and toY are insets from the view edges. Passing the view size as the maximum offsets
     * means a shift of a full view width or height on an axis is dropped.
     */
    public void settleToBounds(float toX, float toY) {
        if((translateAnimator != null) && (translateAnimator.isRunning())){
            return;
        }
        animateIntoBounds(viewWidth, viewHeight, 300, toX, toY);
    }

    public void animateIntoBounds(final float maxOffsetX, final float maxOffsetY, long duration, float toX, float toY) {
        /**移回边界内*/
        if (scale >= 1.f) {
            Matrix toMatrix = new Matrix();
            // Target rectangle inset by toX and toY. Example: on a 1200-wide view with toX 20, a
            // left edge at 50 gives offsetX -30. With the left edge in place and the right edge at
            // 1100, offsetX is 1180 - 1100 = 80.
            RectF toRect = new RectF(toX, toY, viewWidth - toX, viewHeight - toY);
            RectF rect = RectUtils.emptyRect();
            this.matrix.mapRect(rect, baseRect);
            // 运算起点
            toMatrix.set(this.matrix);

            if (rect.left > toRect.left || rect.right < toRect.right
                    || rect.top > toRect.top
                    || rect.bottom < toRect.bottom) {
                // 判断x轴偏移
                float offsetX = 0;
                if (rect.left > toRect.left) {
                    offsetX = toRect.left - rect.left;
                } else if (rect.right < toRect.right) {
                    offsetX = toRect.right - rect.right;
                }

                // 判断y轴偏移
                float offsetY = 0;
                if (rect.top > toRect.top) {
                    offsetY = toRect.top - rect.top;
                } else if (rect.bottom < toRect.bottom) {
                    offsetY = toRect.bottom - rect.bottom;
                }

                // A shift at least as large as the maximum offset is dropped for that axis only;
                // the other axis still animates.
                if (Math.abs(offsetX) >= maxOffsetX) {
                    offsetX = (int) 0;
                }

                if (Math.abs(offsetY) >= maxOffsetY) {
                    offsetY = 0;
                }
                toMatrix.postTranslate(offsetX, offsetY);
                // toMatrix only supplies the target translation; animateTranslate applies the
                // difference frame by frame instead of installing toMatrix.
                animateTranslate(offsetX, offsetY, toMatrix, duration);
            }
        }

    }

    /**
     * 平移移动
     */
    public final void animateTranslate(float offsetX, float offsetY, Matrix toMatrix, long duration) {
        // Replaces any running translate or scale animation; cancelling it sends onIdle through
        // its cancel and end callbacks.
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
        }

        if (translateAnimator == null) {
            translateAnimator = new ValueAnimator();
            translateAnimator.setFloatValues(0f, 1f);
            translateAnimator.setDuration(duration);
            // 开始矩阵
            matrix.getValues(mMatrixValues);
            // 计算移动距离
            final float[] delta = new float[2];
            float[] startTranslation = new float[9];
            float[] endTranslation = new float[9];
            matrix.getValues(startTranslation);
            toMatrix.getValues(endTranslation);
            // Only the translation part differs between the two matrices, because toMatrix is the
            // current matrix plus one postTranslate.
            delta[0] = endTranslation[Matrix.MTRANS_X] - startTranslation[Matrix.MTRANS_X];
            delta[1] = endTranslation[Matrix.MTRANS_Y] - startTranslation[Matrix.MTRANS_Y];

            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public float lastValue;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    CloudLog.info("Preview--WindowsKeyboard VideoScaleEndAnimator::onAnimationUpdate, value=" + value);
                    float dx = delta[0];
                    // Each frame applies the delta times the progress since the last frame.
                    // Example: for a delta of 80, values 0.25 then 0.6 move 20 px then 28 px,
                    // reaching 80 at value 1. The steps are added to whatever matrix is current,
                    // so moves made in the meantime are kept.
                    float step = value - lastValue;
                    float dy = delta[1] * step;
                    lastValue = value;
                    Matrix matrix = new Matrix(VideoTouchHandler.this.matrix);
                    matrix.postTranslate(dx * step, dy);
                    setDisplayMatrix(matrix, true);
                }
            });
            translateAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    notifyListener();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    notifyListener();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            translateAnimator.start();
        }
    }

    /**
     * 缩放比率
     */
    public final void animateScale(float scale, float pivotX, float pivotY, boolean translate, long duration) {
        // Replaces any running translate or scale animation. The start scale is read once, and
        // each frame recomputes the step against the scale current at that moment.
        if (translateAnimator != null) {
            translateAnimator.cancel();
            translateAnimator = null;
        }

        if (translateAnimator == null) {
            translateAnimator = new ValueAnimator();
            translateAnimator.setFloatValues(0f, 1f);
            translateAnimator.setDuration(duration);
            final float targetScale = scale;
            /**平移和缩放*/
            matrix.getValues(mMatrixValues);
            final float startScale = mMatrixValues[scaleIndex];
            translateAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    matrix.getValues(mMatrixValues);
                    float currentScale = mMatrixValues[scaleIndex];
                    // The wanted absolute scale is interpolated linearly and divided by the
                    // current scale to get a relative factor. Example: start 2.5, target 1 and
                    // value 0.5 want 1.75; if the current scale is 2.0, the factor is 0.875.
                    float scale = (startScale + (targetScale - startScale) * value) / currentScale;
                    RectF rectF = new RectF();
                    Matrix matrix = new Matrix(VideoTouchHandler.this.matrix);
                    if (translate) {
                        matrix.mapRect(rectF, baseRect);
                        // Each frame moves the content centre toward the pivot by the fraction
                        // value of the remaining distance, so at value 1 the centre lands on the
                        // pivot.
                        matrix.postTranslate(
                                (pivotX - rectF.centerX()) * value, (pivotY - rectF.centerY()) * value);
                    }
                    matrix.postScale(scale, scale, pivotX, pivotY);
                    // Every frame is applied, even when the content does not yet fill the view.
                    setDisplayMatrix(matrix, true);
                }
            });
            translateAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    notifyListener();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    notifyListener();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            translateAnimator.start();
        }
    }

    /**
     * Sends onIdle if a listener is set; with no listener, nothing happens.
     */
    public final void notifyListener() {
        if (listener != null) {
            listener.onIdle();
        }
    }

    public float getScale() {
        return scale;
    }

    public RectF getDisplayRect() {
        return displayRect;
    }

    public RectF getViewRect() {
        return viewRect;
    }

    public RectF getFitRect() {
        return fitRect;
    }

    public boolean isTouching() {
        return touching;
    }

    public boolean isScalingNow() {
        // True only while a pinch is active and the scale is outside the 0.99 to 1.01 band.
        return isScaleChanged(scale) && touching;
    }

    /**
     * 是否是缩放后的操作（包括平移和缩小）
     */
    public boolean isZoomed() {
        // 防止标准倍数取不准
        return isScaleChanged(scale);
    }

    /**
     * Requires a matrix from initialize. Truncation to int makes offsets between -1 and 1 count as
     * zero; for example, a left edge of -0.8 is not reported as translated.
     */
    public boolean isTranslated() {
        RectF rectF = RectUtils.emptyRect();
        matrix.mapRect(rectF, baseRect);
        return ((int) rectF.left != 0 || (int) rectF.top != 0);
    }

    /**
     * Stays true after cancelHorizontalSettle until the cancel takes effect, because the field is
     * not cleared there.
     */
    public boolean isHorizontalSettling() {
        return horizontalSettleAnimator != null && (horizontalSettleAnimator.isRunning());
    }

    public boolean isVerticalSettling() {
        return verticalSettleAnimator != null && (verticalSettleAnimator.isRunning());
    }

    /**
     * 判断图片是否越界待修正
     *
     * @param matrix     矩阵
     * @param viewWidth  父布局宽度
     * @param viewHeight 父布局高度
     */
    public final boolean isOutOfBounds(Matrix matrix, float viewWidth, float viewHeight) {
        // 计算当前图片大小
        RectF rect = RectUtils.emptyRect();
        // True when any content edge leaves a gap beyond the margin. Example: with edgeMargin 10,
        // a left edge at 12 or a right edge at viewWidth - 11 gives true.
        matrix.mapRect(rect, baseRect);
        return (rect.left > edgeMargin || rect.right < (viewWidth - edgeMargin))
                || (rect.top > edgeMargin || rect.bottom < (viewHeight - edgeMargin));
    }

    /**
     * fling运行动画
     */
    public class FlingAnimator extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {
        /**
         * maxDistance caps the total travel, and totalDistance accumulates the pixels moved so
         * far.
         */
        public float maxDistance;
        public float totalDistance;
        public long startTime;
        public float lastVelocity;
        public long lastTime;
        public boolean vertical;

        public FlingAnimator(float velocity, float maxDistance, boolean vertical) {
            lastVelocity = velocity;
            lastTime = startTime = System.currentTimeMillis();
            this.maxDistance = maxDistance;
            this.vertical = vertical;
            totalDistance = 0;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float velocity = (float) animation.getAnimatedValue();
            long currentTime = System.currentTimeMillis();
            // Pixel step for this frame: elapsed milliseconds times the animated velocity, divided
            // by the view width. Example: 16 ms at 2400 on a 1200-wide view gives 32 px. The step
            // keeps the sign of the velocity.
            float dt = (currentTime - lastTime) * velocity / viewWidth;
            CloudLog.info("Preview--AnimationVelocity  onAnimationUpdate  velocity: " + velocity
                    + " mTotalDistance: " + totalDistance + " dt=" + dt + " mMaxDistance=" + maxDistance);
            boolean horizontalPositiveDirection = dt > 0 ? true : false;
            // Caps the step at the distance left. Once totalDistance reaches maxDistance, the step
            // is 0 or negative and later frames move nothing.
            dt = Math.min(maxDistance - totalDistance, Math.abs(dt));
            if (dt > 0) {
                Matrix matrix = RectUtils.copyMatrix(VideoTouchHandler.this.matrix);
                if (!vertical) {
                    matrix.postTranslate(horizontalPositiveDirection ? dt : -dt, 0);
                } else {
                    // The vertical branch reuses the same sign flag, so a positive velocity moves
                    // the content down.
                    matrix.postTranslate(0, horizontalPositiveDirection ? dt : -dt);
                }
                setDisplayMatrix(matrix, true);
                totalDistance += dt;
            }
            // The time is updated even on frames that moved nothing, so the next step measures
            // only its own frame interval.
            lastTime = currentTime;
            lastVelocity = velocity;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            CloudLog.info("Preview--AnimationVelocity  onAnimationEnd   mLastVelocity: " + lastVelocity);
            notifyListener();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            CloudLog.info("Preview--AnimationVelocity  onAnimationCancel");
            notifyListener();
        }
    }

    public class HorizontalSettleAnimator extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {
        public float lastValue;

        /**
         * lastValue starts at the animation's start value, so the first frame shifts only by the
         * progress already made.
         */
        public HorizontalSettleAnimator(float startValue) {
            lastValue = startValue;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            Matrix matrix = RectUtils.copyMatrix(VideoTouchHandler.this.matrix);
            // Shifts by the change since the previous frame, so any pan applied in the meantime is
            // kept rather than overwritten.
            matrix.postTranslate(value - lastValue, 0);
            setDisplayMatrix(matrix, true);
            lastValue = value;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            notifyListener();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            notifyListener();
        }
    }

    public class VerticalSettleAnimator extends AnimatorListenerAdapter
            implements ValueAnimator.AnimatorUpdateListener {
        public float lastValue;

        /**
         * Same scheme as the horizontal settle, applied to the y axis.
         */
        public VerticalSettleAnimator(float startValue) {
            lastValue = startValue;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            Matrix matrix = RectUtils.copyMatrix(VideoTouchHandler.this.matrix);
            // Only the vertical translation changes; x and the scale stay as they are in the
            // current matrix.
            matrix.postTranslate(0, value - lastValue);
            setDisplayMatrix(matrix, true);
            lastValue = value;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            notifyListener();
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            notifyListener();
        }
    }
}
