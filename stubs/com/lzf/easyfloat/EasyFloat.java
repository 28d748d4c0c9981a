// Stand-in for EasyFloat (com.lzf.easyfloat), its entry class: with(context) starts a float window; the builder
// takes the layout (setLayout), the start position (D), the show pattern (setShowPattern), an animator (h) and
// callbacks (f), and show() shows it. The window is added over the activity's own window, can be
// dragged, and goes away with the activity.
package com.lzf.easyfloat;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lzf.easyfloat.data.FloatConfig;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatAnimator;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

public final class EasyFloat {

    private EasyFloat() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private final FloatConfig config = new FloatConfig();

        Builder(Context context) {
            this.context = context;
        }

        public Builder setLayout(int layoutId) {
            config.layoutId = layoutId;
            return this;
        }

        public Builder D(int x, int y) {
            config.x = x;
            config.y = y;
            return this;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            config.showPattern = showPattern;
            return this;
        }

        public Builder h(OnFloatAnimator animator) {
            config.floatAnimator = animator;
            return this;
        }

        public Builder f(OnFloatCallbacks callbacks) {
            config.callbacks = callbacks;
            return this;
        }

        /** Creates and shows the float window; the callbacks hear whether it was created. */
        public void show() {
            Activity activity = findActivity(context);
            if (activity == null || activity.isFinishing()) {
                if (config.callbacks != null) config.callbacks.c(false, "a float window needs an activity", null);
                return;
            }
            new FloatWindow(activity, config).show();
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** One shown float window. */
    private static final class FloatWindow implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final FloatConfig config;
        private final WindowManager windowManager;
        private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        private FrameLayout frame;
        private View content;
        private float downX, downY;
        private int startX, startY;
        private boolean dragging;

        FloatWindow(Activity activity, FloatConfig config) {
            this.activity = activity;
            this.config = config;
            windowManager = activity.getWindowManager();
        }

        void show() {
            try {
                frame = new FrameLayout(activity) {
                    @Override
                    public boolean dispatchTouchEvent(MotionEvent event) {
                        if (!handleTouch(event)) {
                            super.dispatchTouchEvent(event);
                            return true;
                        }
                        // A drag belongs to the window: the views inside see it as cancelled.
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
                };
                content = LayoutInflater.from(activity).inflate(config.layoutId, frame, true);
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                params.token = activity.getWindow().getDecorView().getWindowToken();
                params.format = PixelFormat.RGBA_8888;
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
                params.gravity = Gravity.START | Gravity.TOP;
                params.width = WindowManager.LayoutParams.WRAP_CONTENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                params.x = config.x;
                params.y = config.y;
                windowManager.addView(frame, params);
            } catch (RuntimeException e) {
                if (config.callbacks != null) config.callbacks.c(false, String.valueOf(e.getMessage()), null);
                return;
            }
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            if (config.callbacks != null) {
                config.callbacks.c(true, null, content);
                config.callbacks.a(content);
            }
            if (config.floatAnimator != null) {
                Animator enter = config.floatAnimator.b(frame, params, windowManager, config.sidePattern);
                if (enter != null) enter.start();
            }
        }

        /** Reports every touch, and drags the window once the finger moves past the touch slop. */
        private boolean handleTouch(MotionEvent event) {
            if (config.callbacks != null) config.callbacks.d(content, event);
            int slop = ViewConfiguration.get(activity).getScaledTouchSlop();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    if (!dragging && Math.hypot(dx, dy) < slop) return false;
                    dragging = true;
                    params.x = startX + Math.round(dx);
                    params.y = startY + Math.round(dy);
                    if (frame.isAttachedToWindow()) windowManager.updateViewLayout(frame, params);
                    if (config.callbacks != null) config.callbacks.e(content, event);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean wasDragging = dragging;
                    dragging = false;
                    if (wasDragging && config.callbacks != null) config.callbacks.f(content);
                    return wasDragging;
                default:
                    return false;
            }
        }

        private void dismiss() {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            if (frame != null && frame.isAttachedToWindow()) windowManager.removeViewImmediate(frame);
            if (config.callbacks != null) config.callbacks.dismiss();
        }

        @Override
        public void onActivityDestroyed(Activity destroyed) {
            if (destroyed == activity) dismiss();
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
