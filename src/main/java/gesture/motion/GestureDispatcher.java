/*
 * Estimates scroll speed from timestamped touch samples. onScrollBegin resets the sample buffer
 * and starts a Timer. addPoint appends samples while the finger moves. Every 35 ms the timer task
 * turns the samples from the last 30 ms into vertical velocity and horizontal delta callbacks.
 * onScrollEnd stops the timer and empties the buffer. The list is shared by the caller's thread
 * and the Timer thread, and the synchronized blocks lock on the list itself.
 */
package gesture.motion;

import android.util.Log;

import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class GestureDispatcher {

    public static final String LOG_TAG = "ScrollVelocity";

    public static final int MAX_POINTS = 20;
    public static final float VELOCITY_RATIO = 0.2f;

    /**
     * Ordered oldest first, and guarded by its own monitor because the timer thread reads it.
     */
    public LinkedList<TouchSample> points = new LinkedList<>();
    public Timer timer;
    public ScrollGestureListener listener;

    public static ScrollGestureListener getListener(GestureDispatcher instance) {
        return instance.listener;
    }

    public static LinkedList getPoints(GestureDispatcher instance) {
        return instance.points;
    }

    public void onScrollBegin(float x, float y) {
        Log.d(LOG_TAG, "ScrollVelocity onScrollBegin");
        points.clear();

        TouchSample sample = new TouchSample();
        sample.timeMillis = System.currentTimeMillis();
        sample.x = x;
        sample.y = y;

        synchronized (points) {
            points.add(sample);
        }

        // Cancelling any earlier timer keeps at most one sampling task alive per gesture.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();

        // The first run is immediate, then runs repeat every 35 ms on the Timer's own thread.
        timer.schedule(new TimerTask() {
            // Records whether the last tick reported motion, so the stop signal is sent only once.
            private boolean moving;

            @Override
            public void run() {
                try {
                    synchronized (GestureDispatcher.getPoints(GestureDispatcher.this)) {
                        if (GestureDispatcher.getPoints(GestureDispatcher.this).isEmpty()) {
                            return;
                        }

                        long now = System.currentTimeMillis();
                        LinkedList<TouchSample> samples = new LinkedList<>();
                        // Walks from newest to oldest and stops at the first sample 30 ms old or
                        // more. The result holds only the recent tail, newest first.
                        for (int i = GestureDispatcher.getPoints(GestureDispatcher.this).size() - 1; i >= 0; --i) {
                            TouchSample sample = (TouchSample) GestureDispatcher.getPoints(GestureDispatcher.this).get(i);
                            if (now - sample.timeMillis < 30) {
                                samples.add(sample);
                            } else {
                                break;
                            }
                        }

                        if (samples.size() > 1) {
                            TouchSample oldest = samples.getLast();
                            TouchSample newest = samples.getFirst();
                            // Example: oldest at t=100 (x=300, y=200) and newest at t=120 (x=260,
                            // y=260). Then dt=20, dy=60, so vy=9 and the velocity sent is +9. Also
                            // dx=-40, so vx=-5.6 and the delta sent is 5.6.
                            long dt = newest.timeMillis - oldest.timeMillis;
                            float dy = newest.y - oldest.y;
                            float vy = Math.abs(dy / (float) dt * 3.f);
                            float dx = newest.x - oldest.x;
                            float vx = dx / (float) dt * 2.8f;
                            moving = true;
                            if (getListener(GestureDispatcher.this) != null) {
                                // vy is an absolute value, so the sign of dy is put back here.
                                getListener(GestureDispatcher.this).onScrollVelocity(dy > 0 ? vy : -vy);
                                getListener(GestureDispatcher.this).onScrollDelta(-vx);
                            }
                        } else {
                            // Fewer than two recent samples means the finger has paused. If motion
                            // was being reported, a tiny non-zero value is sent once through both
                            // callbacks.
                            if (moving) {
                                moving = false;
                                if (getListener(GestureDispatcher.this) != null) {
                                    // Near-zero value to signal that the movement stopped
                                    float velocity = 1e-07F;
                                    int dy = 0;
                                    Log.d(LOG_TAG, "ScrollVelocity run velocity:" + velocity + " dy:" + dy);
                                    getListener(GestureDispatcher.this).onScrollDelta(velocity);
                                    getListener(GestureDispatcher.this).onScrollVelocity(velocity);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 0, 35);
    }

    public void onScrollEnd() {
        Log.d(LOG_TAG, "ScrollVelocity onScrollEnd");
        // Stopping the timer first means no more ticks fire once the buffer is cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        synchronized (points) {
            points.clear();
        }
    }

    public void addPoint(float x, float y) {
        TouchSample sample = new TouchSample();
        sample.timeMillis = System.currentTimeMillis();
        sample.x = x;
        sample.y = y;

        synchronized (points) {
            // When the list is full, the oldest sample is dropped, which keeps at most MAX_POINTS
            // (20) entries.
            if (points.size() + 1 > MAX_POINTS) {
                points.removeFirst();
            }
            points.add(sample);
        }
    }

    public void setListener(ScrollGestureListener listener) {
        this.listener = listener;
    }
}
