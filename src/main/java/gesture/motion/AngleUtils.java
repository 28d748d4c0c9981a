package gesture.motion;

/**
 * 角度转换工具类.
 */
public class AngleUtils {

    /**
     * 得到两点之间的角度
     *
     * @param x1 水平方向初始点
     * @param x2 水平方向结束点
     * @param y1 垂直方向的初始点
     * @param y2 垂直方向的结束点
     * @return int 四个象限最后的角度
     */
    public static int getAngle(float x1, float x2, float y1, float y2) {
        double datX = x2 - x1;
        // Screen y grows downward, so y1 - y2 makes upward movement positive: a move up and to the
        // right gives 45.
        double datY = y1 - y2;
        double angle = Math.toDegrees(Math.atan2(datY, datX));
        if (angle < 0) {
            // 将角度转到0-360
            angle += 360;
        }
        // Truncates to 0 through 359, so 359.9 becomes 359.
        return (int) angle;
    }

    /**
     * 获得锐角的正弦角度
     *
     * @param dx 第一个点的x坐标
     * @param dy 第一个点的y坐标
     * @param defDx 第二个点的x坐标
     * @param defDy 第二个点的y坐标
     * @return int 锐角的角度
     */
    public static int getAcuteAngle(double dx, double dy, double defDx, double defDy) {
        // The result is 0 to 90 degrees from horizontal. Coincident points give NaN, which rounds
        // to 0.
        double deltaX = Math.abs(dx - defDx);
        double deltaY = Math.abs(dy - defDy);
        final double dh = Math.sqrt(deltaX * deltaX + deltaY * deltaY);
        // 反比 得到对边一个角的度数
        double value = Math.asin(deltaY / dh) / Math.PI * 180;
        return Math.round((float) value);
    }

    /**
     * 通过初始和结束点的斜率角度
     *
     * @param x1 水平方向初始点
     * @param x2 水平方向结束点
     * @param y1 垂直方向的初始点
     * @param y2 垂直方向的结束点
     * @return int 四个象限最后的角度
     */
    public static int getAngleFromSlope(float x1, float x2, float y1, float y2) {
        // Unlike getAngle, y is not flipped here. A zero dx divides to infinity, giving 90 or 270
        // for vertical moves.
        float dy = y2 - y1;
        float dx = x2 - x1;
        double angle = 0;
        angle = Math.toDegrees(Math.atan(dy / dx));
        // Results span (0, 360], and a purely rightward move gives 360.
        if (dx < 0) {
            angle += 180;
        } else if (!(dy > 0)) {
            angle += 360;
        }
        return (int) angle;
    }

    /**
     * 是否在误差范围内
     */
    public static boolean isWithinTolerance(float x, float y, float defX, float defY, float tolerance) {
        // Checks each axis separately, a square box. A tolerance of zero or less never matches.
        return Math.abs(x - defX) < tolerance && Math.abs(y - defY) < tolerance;
    }

}
