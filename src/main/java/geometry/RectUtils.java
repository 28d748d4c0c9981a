package geometry;

import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * Fresh RectF and Matrix instances for the preview's geometry; each call returns a new object, so
 * callers may change it freely.
 */
public final class RectUtils {

    private RectUtils() {
    }

    public static RectF emptyRect() {
        return new RectF();
    }

    public static RectF obtain() {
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

    /** A copy with left <= right and top <= bottom. */
    public static RectF normalizeRect(RectF rect) {
        RectF copy = new RectF(rect);
        copy.sort();
        return copy;
    }

    public static Matrix copyMatrix(Matrix matrix) {
        return new Matrix(matrix);
    }

    public static boolean isSameRect(RectF a, RectF b) {
        return a.left == b.left && a.top == b.top && a.right == b.right && a.bottom == b.bottom;
    }

    /** Whether a crop given in 0..1 fractions covers the whole frame. */
    public static boolean isFullScreen(RectF rect) {
        return rect.left == 0f && rect.top == 0f && rect.right == 1f && rect.bottom == 1f;
    }
}
