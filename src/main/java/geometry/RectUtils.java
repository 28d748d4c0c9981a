package geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

/** New, copied and compared RectF and Matrix values for the video and touch code. */
public class RectUtils {

    public static RectF obtain() {
        return new RectF();
    }

    public static RectF emptyRect() {
        return new RectF();
    }

    public static RectF newRect() {
        return new RectF();
    }

    public static RectF create(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    public static RectF createRect(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    public static RectF makeRect(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    public static RectF rectOf(float left, float top, float right, float bottom) {
        return new RectF(left, top, right, bottom);
    }

    public static RectF copy(RectF rect) {
        return new RectF(rect);
    }

    public static RectF copyRect(RectF rect) {
        return new RectF(rect);
    }

    public static Matrix copyMatrix(Matrix matrix) {
        return new Matrix(matrix);
    }

    /** A copy with left <= right and top <= bottom. */
    public static RectF normalizeRect(RectF rect) {
        RectF copy = new RectF(rect);
        copy.sort();
        return copy;
    }

    public static boolean isSameRect(RectF a, RectF b) {
        return a == null ? b == null : a.equals(b);
    }

    /** True when a crop in 0..1 texture coordinates covers the whole frame (or is unset). */
    public static boolean isFullScreen(RectF rect) {
        return rect.isEmpty() || (rect.left <= 0f && rect.top <= 0f && rect.right >= 1f && rect.bottom >= 1f);
    }
}
