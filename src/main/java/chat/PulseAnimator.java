/*
 * Runs a repeating heartbeat-style scale animation on a view by chaining delayed runnables posted
 * to that view with ViewPropertyAnimator steps. schedulePulse sets the shared pulsing flag and
 * posts the first cycle 1000ms later. startPulse grows the view and queues the shrink, regrow,
 * settle and next-cycle steps, so every cycle is two quick beats followed by a pause. The queued
 * runnables are kept in static fields so stopPulse can remove them from the view and clear the
 * flag. All state is static, so while any view is pulsing, schedulePulse ignores every other call.
 */
package chat;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class PulseAnimator {

    public static Runnable resetTask;
    private static Runnable startTask;
    private static Runnable shrinkTask;
    private static Runnable expandTask;
    private static Runnable settleTask;
    public static boolean pulsing = false;

    public static void schedulePulse(final View view) {
        // Only stopPulse clears this flag, so repeated calls cannot stack extra chains of
        // callbacks.
        if (pulsing) {
            return;
        }
        pulsing = true;
        // 下次脉冲在 1000ms 后
        view.postDelayed(startTask = () -> {
            // 重新启动脉冲动画
            restartPulseLater(view);
        }, 1000);
    }


    public static void restartPulse(View view) {
        startPulse(view);
    }

    public static void shrink(View view) {
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public static void expand(View view) {
        view.animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(100)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public static void settle(View view) {
        view.animate()
                .scaleX(1.0f)
                .scaleY(1.0f)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    public static void startPulse(final View view) {
        view.animate()
                .scaleX(1.4f)
                .scaleY(1.4f)
                .setDuration(100)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();


        // Timeline from this call: grow 0–100ms, shrink 100–300ms, grow 300–400ms, settle
        // 400–600ms, then idle until 1600ms, when the cycle starts again. Each post overwrites its
        // field, so stopPulse always removes the most recently queued steps.
        view.postDelayed(shrinkTask = () -> shrink(view), 100);
        view.postDelayed(expandTask = () -> expand(view), 300);
        view.postDelayed(settleTask = () -> settle(view), 400);
        view.postDelayed(resetTask = () -> restartPulse(view), 1600);
    }

    public static void restartPulseLater(final View view) {
        startPulse(view);
    }

    public static void stopPulse(View view) {
        view.removeCallbacks(resetTask);
        view.removeCallbacks(startTask);
        view.removeCallbacks(shrinkTask);
        view.removeCallbacks(expandTask);
        view.removeCallbacks(settleTask);
        pulsing = false;
    }
}
