/*
 * A record describing one scroll gesture: a direction code, an integer angle, velocities,
 * distances, pointer count, and the start and end MotionEvents. Static helpers map an angle in
 * degrees to a direction and a direction to a label. Two formatters render the record for logs or
 * for display.
 */
package gesture.motion;

import android.view.MotionEvent;

public class ScrollEvent {
    public static final int DIRECTION_DOWN = 4;
    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 3;
    public static final int DIRECTION_UNKNOWN = 0;
    public static final int DIRECTION_UP = 2;
    public int angle;
    public long timeMillis;
    public int direction;
    public float velocityX;
    public float velocityY;
    public float distanceX;
    public float distanceY;

    public int pointerCount;
    public MotionEvent startEvent;
    public MotionEvent endEvent;

    /**
     * The angle runs 0 to 360 with 90 as up. With tolerance 45: 45 to 135 gives UP, above 135 and
     * below 225 gives LEFT, 225 to 315 gives DOWN, and the rest, including 0 to 45 and 315 to 360,
     * gives RIGHT. UNKNOWN is never returned here.
     */
    public static int getDirectionFromAngle(float angle, int tolerance) {
        if (angle >= tolerance && angle <= 180 - tolerance) {
            return ScrollEvent.DIRECTION_UP;
        } else if (angle > 180 - tolerance && angle < 180 + tolerance) {
            return ScrollEvent.DIRECTION_LEFT;
        } else if (angle >= 180 + tolerance && angle <= 360 - tolerance) {
            return ScrollEvent.DIRECTION_DOWN;
        } else {
            return ScrollEvent.DIRECTION_RIGHT;
        }

    }

    /**
     * Codes outside the five constants fall through to a fixed error label.
     */
    public static String getDirectionName(int dir) {
        switch (dir) {
            case DIRECTION_UNKNOWN:
                return "未知";
            case DIRECTION_LEFT:
                return "向左";
            case DIRECTION_UP:
                return "向上";
            case DIRECTION_RIGHT:
                return "向右";
            case DIRECTION_DOWN:
                return "向下";
        }
        return "错误";
    }

    /**
     * Reads coordinates from both startEvent and endEvent, so both must be set or this throws a
     * NullPointerException.
     */
    public String toDebugString() {
        return String.format("f:%d, angle:%d, velocityX:%f, velocityY:%f, dx:%f, dy:%f, x1:%f, x2:%f, y1:%f, y2:%f",
                pointerCount,
                angle,
                velocityX,
                velocityY,
                distanceX,
                distanceY,
                startEvent.getX(), endEvent.getX(), startEvent.getY(), endEvent.getY()
        );
    }

    /**
     * Each %n starts a new line, giving one labelled line per field.
     */
    public String toDisplayString() {
        return String.format("%s滑动：类型%n%d：手指%n%d：角度%nx：%f,  y:%f：距离%nx:%f,    y:%f：速度",
                getDirectionName(direction),
                pointerCount,
                angle,
                distanceX, distanceY,
                velocityX, velocityY);
    }
}
