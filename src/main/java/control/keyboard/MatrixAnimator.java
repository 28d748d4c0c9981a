/*
 * A ValueAnimator running from 0 to 1 that drives one Matrix, either by translation or back to
 * scale 1, and passes the updated matrix to the subclass's applyMatrix on each frame. The
 * constructor captures the start state and the mode, and onAnimationUpdate applies that mode's
 * step.
 */
package control.keyboard;

import android.animation.ValueAnimator;
import android.graphics.Matrix;
import android.graphics.RectF;

import app.cloud.CloudLog;

public abstract class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {
    public static final String TAG = "VideoScaleEndAnimator";

    public static final int DURATION = 300;

    public Matrix matrix = new Matrix();
    public boolean useScale = false;
    /**
     * Animated value of the previous frame, so each translation step applies only the change since
     * then.
     */
    public float lastProgress;
    public float[] translateDelta = new float[2];
    public float[] matrixValues = new float[9];
    public float zoomStart;
    public float zoomEnd;
    public int viewWidth;
    public int viewHeight;

    /**
     * needScale 为 false 时从起始矩阵平移到结束矩阵的位置；
     * 为 true 时缩放回 1 倍，同时把画面中心移向视图中心
     */
    public MatrixAnimator(Matrix startMatrix, Matrix endMatrix,  int width, int height, boolean needScale) {
        // Only this constructor sets viewWidth and viewHeight; scale mode centres on them, so
        // scale animations should be built with it.
        this(startMatrix, endMatrix, DURATION, needScale);
        viewWidth = width;
        viewHeight = height;
    }

    public MatrixAnimator(Matrix startMatrix, Matrix endMatrix, long duration, boolean needScale) {
        setFloatValues(0, 1);
        setDuration(duration);
        addUpdateListener(this);
        useScale = needScale;
        matrix.set(startMatrix);
        if (!needScale) {
            float startValues[] = new float[9];
            float endValues[] = new float[9];
            startMatrix.getValues(startValues);
            endMatrix.getValues(endValues);
            // Only the translation difference is kept, so any scale in endMatrix is ignored; scale
            // mode does not read endMatrix at all.
            translateDelta[0] = endValues[Matrix.MTRANS_X] - startValues[Matrix.MTRANS_X];
            translateDelta[1] = endValues[Matrix.MTRANS_Y] - startValues[Matrix.MTRANS_Y];
        } else {
            matrix.getValues(matrixValues);
            zoomStart = matrixValues[Matrix.MSCALE_X];
            zoomEnd = 1;
            CloudLog.info("Preview--WindowsKeyboard " + TAG + ":: ==================== mZoomStart=" + zoomStart + " mZoomEnd=" + zoomEnd);
        }
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!useScale) {
            float value = (float) animation.getAnimatedValue();
            CloudLog.info("Preview--WindowsKeyboard " + TAG + "::onAnimationUpdate, value=" + value);
            // The steps add up to the full delta by value 1: with a delta of 200, values 0.25 and
            // then 0.5 move 50 and then 50 more.
            matrix.postTranslate(translateDelta[0] * (value - lastProgress), translateDelta[1] * (value - lastProgress));
            applyMatrix(matrix);
            lastProgress = value;
        } else {
            applyScale(animation);
        }
    }

    public final void applyScale(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        matrix.getValues(matrixValues);
        float curScale = matrixValues[Matrix.MSCALE_X];
        float scale = zoomStart + (zoomEnd - zoomStart) * value;
        // postScale multiplies the current scale, so a ratio is needed: zoomStart 3 at value 0.5
        // targets 2, and with a current scale of 2.4 the factor is about 0.83.
        float newScale = scale / curScale;
        CloudLog.info("Preview--WindowsKeyboard " + TAG + "::onAnimationUpdate, value=" + value + " curScale=" + curScale + " newScale=" + newScale + " scale="
                        + scale + " mZoomStart=" + zoomStart);
        RectF src = new RectF(0, 0, viewWidth, viewHeight);
        RectF dst = new RectF();
        matrix.mapRect(dst, src);
        // The mapped view's centre moves toward the view centre by the fraction value of its
        // current offset, and reaches it at value 1.
        float centerOffsetX = (viewWidth / 2 - dst.centerX());
        float centerOffsetY = (viewHeight / 2 - dst.centerY());
        matrix.postTranslate(centerOffsetX * value, centerOffsetY * value);
        matrix.postScale(newScale, newScale, viewWidth / 2, viewHeight / 2);
        applyMatrix(matrix);
    }

    /**
     * Receives the same Matrix instance on every frame, and the next update changes it again.
     */
    public abstract void applyMatrix(Matrix matrix);
}
