/*
 * Runs a repeating heartbeat alongside a one-shot timeout that gives up when it expires. start
 * replaces any previous timers, schedules heartbeat on a java.util.Timer, and arms the timeout on
 * a Netty HashedWheelTimer through scheduleNext. Each scheduleNext call cancels the pending
 * timeout and re-arms it for interval milliseconds. If no call comes in time, fire passes message
 * to callback and shuts both timers down.
 */
package app.misc;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.prefs.CallbackHolder;
import io.netty.util.Timeout;
import io.netty.util.HashedWheelTimer;

public class HeartbeatTimer {
    public CallbackHolder.Callback2<String> callback;
    public String message;
    public Timer timer;
    public Timeout scheduledTask;
    public HashedWheelTimer keepAlive;
    public long interval;

    /**
     * startTime is the delay before the first heartbeat and heartbeatInterval the period between
     * heartbeats, both in milliseconds; interval is the timeout length used by scheduleNext.
     */
    public void start(final String message, final CallbackHolder.Callback2<String> heartbeat, CallbackHolder.Callback2<String> callback
            , long startTime, long heartbeatInterval, long interval)
    {

        this.callback = callback;
        this.interval = interval;
        this.message = message;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (keepAlive != null) {
            keepAlive.stop();
            keepAlive = null;
        }
        timer = new Timer("timer-heartbeat");
        HashedWheelTimer keepAlive = new HashedWheelTimer();
        this.keepAlive = keepAlive;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                heartbeat.invoke(message);
            }
        }, startTime, heartbeatInterval);
        scheduleNext();
    }

    private void fire(Timeout unused) throws Exception {
        callback.invoke(message);
        if (timer != null) {
            timer.cancel();
        }
        // This runs on keepAlive's own worker thread, which cannot stop its own timer.
        final HashedWheelTimer wheel = keepAlive;
        keepAlive = null;
        if (wheel != null) {
            new Thread(wheel::stop).start();
        }
    }

    public void scheduleNext() {
        if (scheduledTask != null) {
            scheduledTask.cancel();
        }
        // keepAlive is null after stop or fire, so scheduleNext is only valid between start and
        // those calls.
        this.scheduledTask = keepAlive.newTimeout(this::fire, interval, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (keepAlive != null) {
            keepAlive.stop();
            keepAlive = null;
        }
    }
}
