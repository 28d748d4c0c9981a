/*
 * Turns Android MotionEvents into MultiTouchReq builders that carry every tracked pointer with a
 * state and coordinates normalized to the view. buildRequest updates the touchPoints map from the
 * event, appends all entries to a new request numbered from requestNumber, then drops the points
 * marked released, so each release is sent once and pressed pointers repeat in every later
 * request. setRotation supplies the stream size and rotation that normalizeCoordinates uses to
 * decide whether to swap axes. The map and counter are plain fields with no locking.
 */
package control.keyboard;

import android.view.MotionEvent;

import app.cloud.CloudLog;

import com.ld.cloud.core.LdMessage.MultiTouchReq;
import com.ld.cloud.core.LdMessage.TouchPointFloat;

import account.UserSession;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class TouchHandler {

    /**
     * Mutable, so ACTION_CANCEL can mark tracked points released in place.
     */
    public class TouchPoint {
        public TouchPointFloat.TouchState state;
        public int pointerId;
        public float dx;
        public float dy;

        public TouchPoint(int pointerId, float dx, float dy, TouchPointFloat.TouchState state) {
            this.pointerId = pointerId;
            this.dx = dx;
            this.dy = dy;
            this.state = state;
        }
    }

    /**
     * Stream size defaults to 1280x720; only the comparison width > height is used, to choose
     * which rotations swap axes.
     */
    public int width = 1280;
    public int height = 720;
    public int rotation;

    /**
     * Keyed by pointer id, so a new event for a pointer replaces its entry; entries stay between
     * calls until they have been sent as released.
     */
    public HashMap<Integer, TouchPoint> touchPoints = new HashMap<>();
    /**
     * buildRequest stamps each request with the current value and then increments it, so the first
     * request is number 0.
     */
    public int requestNumber = 0;

    /**
     * Reads the pointer at index, normalizes it and stores it under its pointer id, replacing any
     * earlier point of that pointer.
     */
    public final void addTouchPoint(MotionEvent event, int index,
                               TouchPointFloat.TouchState state, int viewWidth, int viewHeight) {
        int pointerId = event.getPointerId(index);
        float x = event.getX(index);
        float y = event.getY(index);
        float[] xy = normalizeCoordinates(new float[]{x, y}, viewWidth, viewHeight);
        TouchPoint point = new TouchPoint(pointerId, xy[0], xy[1], state);
        touchPoints.put(pointerId, point);
    }


    /**
     * Copies one point into the request; it also sets the request's device id again on each call.
     */
    public final void appendTouchPoint(MultiTouchReq.Builder request,
                                  TouchPoint point){
        TouchPointFloat touchPoint = TouchPointFloat.newBuilder()
                .setId(point.pointerId)
                .setDX(point.dx)
                .setDY(point.dy)
                .setState(point.state)
                .build();
        request.setDeviceID(UserSession.getDeviceId());
        request.addTouchPoint(touchPoint);
    }

    /**
     * Maps view coordinates to normalized 0..1 coordinates, swapping the axes for rotated screens.
     *
     * @param xy view coordinates
     * @return a new array with the normalized coordinates
     */
    public  float[] normalizeCoordinates(float[] xy, int viewWidth, int viewHeight) {
        // For a landscape stream (width > height) rotation 90 or 270 swaps axes; for a portrait or
        // square stream only 90 does. Example: view 1000x500, touch (250,100), landscape stream at
        // rotation 90: x = 0.25, y = 0.2, result (0.8, 0.25); unrotated, the result is (0.25,
        // 0.2). A zero view size gives Infinity or NaN, since float division does not throw.
        float[] normalized = new float[2];
        if (this.width > this.height) {
            if (this.rotation == 270 || this.rotation == 90) {
                float x = xy[0] / viewWidth;
                float y = xy[1] / viewHeight;
                normalized[0] =  1 - y;
                normalized[1] =  x;
                return normalized;
            }
        } else {
            if (this.rotation == 90) {
                float x = xy[0] / viewWidth;
                float y = xy[1] / viewHeight;
                normalized[0] = 1 - y;
                normalized[1] = x;
                return normalized;
            }
        }
        normalized[0] = xy[0] / viewWidth;
        normalized[1] = xy[1] / viewHeight;
        return normalized;
    }

    /**
     * Stores the rotation and stream size used by later normalizeCoordinates calls; points already
     * tracked keep their old coordinates.
     */
    public  void setRotation(int rotation,int width,int height) {
        this.rotation = rotation;
        this.width = width;
        this.height = height;
        CloudLog.info("setRotation, width=" + width +" height="+ height);
    }

    public MultiTouchReq.Builder buildRequest(MotionEvent event, int viewWidth, int viewHeight) {
        // Down and up read the first pointer through getX() and getY(), the only pointer on those
        // actions; pointer down and up use the action index; move refreshes every pointer as
        // pressing.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                int pointerId = event.getPointerId(event.getActionIndex());
                float x = event.getX();
                float y = event.getY();
                float[] xy = normalizeCoordinates(new float[]{x, y}, viewWidth, viewHeight);
                touchPoints.put(pointerId, new TouchPoint(pointerId, xy[0], xy[1], TouchPointFloat.TouchState.Touch_Pressing));
            }
            break;
            case MotionEvent.ACTION_UP: {
                int pointerId = event.getPointerId(event.getActionIndex());
                float x = event.getX();
                float y = event.getY();
                float[] xy = normalizeCoordinates(new float[]{x, y}, viewWidth, viewHeight);
                touchPoints.put(pointerId, new TouchPoint(pointerId, xy[0], xy[1], TouchPointFloat.TouchState.Touch_Released));
            }
            break;
            case MotionEvent.ACTION_POINTER_DOWN: {
                addTouchPoint(event, event.getActionIndex(), TouchPointFloat.TouchState.Touch_Pressing, viewWidth, viewHeight);
            }
            break;
            case MotionEvent.ACTION_POINTER_UP: {
                addTouchPoint(event, event.getActionIndex(), TouchPointFloat.TouchState.Touch_Released, viewWidth, viewHeight);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                int pointerCount = event.getPointerCount();
                for (int i = 0; i < pointerCount; i++) {
                    addTouchPoint(event, i, TouchPointFloat.TouchState.Touch_Pressing, viewWidth, viewHeight);
                }
            }
            break;
            // Cancel keeps positions but marks every tracked point released, so this request lifts
            // them all and the map ends empty.
            case MotionEvent.ACTION_CANCEL: {
                Iterator<Map.Entry<Integer, TouchPoint>> iterator = touchPoints.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Integer, TouchPoint> entry = iterator.next();
                    TouchPoint point = entry.getValue();
                    point.state = TouchPointFloat.TouchState.Touch_Released;
                }
                break;
            }
        }

        // Points are appended in the map's iteration order, each request carrying every tracked
        // pointer.
        MultiTouchReq.Builder request = MultiTouchReq.newBuilder();
        request.setDeviceID(UserSession.getDeviceId());
        request.setNumber(requestNumber++);
        Iterator<Map.Entry<Integer, TouchPoint>> iterator = touchPoints.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, TouchPoint> entry = iterator.next();
            TouchPoint point = entry.getValue();
            appendTouchPoint(request, point);
        }
        // Removal runs in a second pass after all points are appended, so a released point is sent
        // once and then forgotten; for example, pointer up of id 1 while id 0 is still down sends
        // both and leaves only id 0.
        Iterator<Map.Entry<Integer, TouchPoint>> iterator2 = touchPoints.entrySet().iterator();
        while (iterator2.hasNext()) {
            Map.Entry<Integer, TouchPoint> entry = iterator2.next();
            TouchPoint point = entry.getValue();
            if (point.state == TouchPointFloat.TouchState.Touch_Released) {
                iterator2.remove();
            }
        }
        return request;
    }

}
