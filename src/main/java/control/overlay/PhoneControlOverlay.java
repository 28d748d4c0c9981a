/*
 * Manages floating windows added through a WindowManager for remote phone control: a draggable
 * setting button that opens a full-screen action list, a draggable rest button that enters a
 * resting state, a small keep-alive window and a full-screen resting background. Tapping the rest
 * button runs enterRestingMode, which saves the current mode and capture fps, shows the
 * background, fades its hint over 2000 ms and then sets brightness 0 and capture fps 5. Tapping
 * the background runs restoreState, which puts those values back. The two drag listeners share the
 * same start and touch-down fields. screenState records whether the virtual screen is ON, OFF or
 * UNKNOW.
 */
package control.overlay;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.core3.AppContext;
import app.aircontrol.AirControlConfig;
import app.core.EnvState;
import app.notification.ScreenInfo;

import com.ld.playstream.R;
import com.prinono.cloud.core.aircontrol.PhoneController;
import com.prinono.cloud.core.aircontrol.accessibility.bean.VirtuallyScreenState;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream;

import im.zego.zegoexpress.ZegoExpressEngine;

import kotlin.Pair;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import utils.SettingStore;

import androidx.core.math.MathUtils;

import cutout.WindowCutoutHelper;

public final class PhoneControlOverlay {

    /**
     * Called by FadeOutListener only when the hint fade runs to its end without being cancelled.
     */
    public interface FadeCallback {
        void onFadeEnd();
    }

    /**
     * Hides the faded view whether the animation ends or is cancelled, but forwards completion to
     * the callback only on an uncancelled end.
     */
    private static final class FadeOutListener implements Animator.AnimatorListener {

        private final View view;
        private final FadeCallback callback;
        /**
         * Set in onAnimationCancel; Animator.cancel() also fires onAnimationEnd afterwards, so
         * this flag is what stops the callback in that case.
         */
        private boolean cancelled;

        private FadeOutListener(final View view, final FadeCallback callback) {
            this.view = view;
            this.callback = callback;
        }

        @Override
        public void onAnimationStart(final Animator animation) {
        }

        @Override
        public void onAnimationEnd(final Animator animation) {
            // Reached after a cancel as well, so skipping here keeps brightness and fps from being
            // lowered once the background is already gone.
            if (this.cancelled) {
                return;
            }
            if (this.view != null) {
                this.view.setVisibility(View.GONE);
            }
            // The callback is dereferenced directly; the only caller, enterRestingMode, always
            // passes one.
            this.callback.onFadeEnd();
        }

        @Override
        public void onAnimationCancel(final Animator animation) {
            this.cancelled = true;
            if (this.view != null) {
                this.view.setVisibility(View.GONE);
            }
        }

        @Override
        public void onAnimationRepeat(final Animator animation) {
        }
    }

    private Context context;
    private WindowManager windowManager;

    private View keepAliveView;
    private View settingView;
    private WindowManager.LayoutParams settingParams;
    private View restView;
    private WindowManager.LayoutParams restParams;
    private View restingBgView;
    private View settingListView;
    /**
     * Window position at ACTION_DOWN, written by both the setting and the rest drag listeners.
     */
    private int startX;
    private int startY;
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN; move and up deltas are measured from
     * these.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Nothing here assigns this field, so restoreState always hands the setting window back to the
     * system brightness.
     */
    private float brightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
    /**
     * Capture fps to restore after resting; resetState refreshes it from the engine before the
     * rest starts.
     */
    private int fps = 60;
    /**
     * Value of setting key 3 saved before resting, when applyMode(0) overwrites it, and written
     * back by restoreState.
     */
    private int mode;
    private VirtuallyScreenState screenState = VirtuallyScreenState.UNKNOW;
    /**
     * Kept so removeRestingBg can cancel a fade that is still running.
     */
    private ObjectAnimator fadeAnimator;

    /**
     * mode is read once here and read again by resetState at each rest.
     */
    public PhoneControlOverlay(final Context context, final WindowManager windowManager) {
        super();
        this.context = context;
        this.windowManager = windowManager;
        this.mode = SettingStore.getInt(3);
    }

    /**
     * Brightness is set on the setting button's window, so this does nothing if that window was
     * never shown or has been removed.
     */
    private void applyScreenBrightness(final float brightness) {
        if (settingView != null && settingParams != null) {
            settingParams.screenBrightness = brightness;
            windowManager.updateViewLayout(settingView, settingParams);
        }
    }

    /**
     * Writes the mode under setting key 3, passing 4 as the extra argument.
     */
    private void applyMode(final int mode) {
        SettingStore.putInt(3, mode, 4);
    }

    /**
     * Publishes the rate as text on the event bus, so 5 is sent as "5".
     */
    private void applyCaptureFps(final int fps) {
        EventDefineOfPublishStream.setCaptureFps().e(String.valueOf(fps));
    }

    private void markScreenOn() {
        screenState = VirtuallyScreenState.ON;
    }

    /**
     * Must run before applyMode(0) so that the snapshot holds the user's mode and not the resting
     * value.
     */
    private void resetState() {
        mode = SettingStore.getInt(3);
        fps = queryFps();
        screenState = VirtuallyScreenState.OFF;
    }

    /**
     * Uses the accessibility overlay type from Android O and the system alert type before it, and
     * from P lets the window extend into the short-edge cutout. NOT_FOCUSABLE and NOT_TOUCH_MODAL
     * let touches outside the window and key input go to the windows behind it.
     */
    private void configureLayoutParams(final WindowManager.LayoutParams layoutParams, final int width, final int height) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowCutoutHelper.setCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            }
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.format = PixelFormat.TRANSPARENT;
    }

    /**
     * If the button already exists it is only made visible again, and the new x and y are ignored.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showSettingView(final int x, final int y) {
        if (settingView != null) {
            settingView.setVisibility(View.VISIBLE);
            return;
        }

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        if (settingView == null) {
            settingView = LayoutInflater.from(context).inflate(R.layout.view_phone_control_setting, null);
        }

        settingParams = new WindowManager.LayoutParams();
        configureLayoutParams(settingParams, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // START|TOP gravity makes x and y offsets from the screen's top-left corner.
        settingParams.gravity = Gravity.START | Gravity.TOP;
        settingParams.x = x;
        settingParams.y = y;

        // 拖动悬浮窗，轻点时展开设置列表
        settingView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = settingParams.x;
                    startY = settingParams.y;
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    // Pressing the button closes any open list, so a drag never leaves a stale
                    // list behind.
                    removeSettingList();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float dx = event.getRawX() - touchDownX;
                    final float dy = event.getRawY() - touchDownY;
                    final Pair<Integer, Integer> size = ScreenInfo.INSTANCE.getScreenSize();
                    // Clamped so the button stays fully on screen; for a 1080 px wide screen and a
                    // 120 px wide view, x stays in 0..960.
                    settingParams.x = MathUtils.clamp((int) (startX + dx), 0, size.getFirst() - v.getWidth());
                    settingParams.y = MathUtils.clamp((int) (startY + dy), 0, size.getSecond() - v.getHeight());
                    windowManager.updateViewLayout(settingView, settingParams);
                    break;
                case MotionEvent.ACTION_UP:
                    final int maxDiff = ViewConfiguration.get(context).getScaledTouchSlop();
                    final float ddx = event.getRawX() - touchDownX;
                    final float ddy = event.getRawY() - touchDownY;

                    // Movement under the touch slop on both axes counts as a tap rather than a
                    // drag.
                    if (Math.abs(ddx) < maxDiff && Math.abs(ddy) < maxDiff) {
                        // The list is placed from the window's top-left corner plus the tiny tap
                        // offset, not from the finger position.
                        showSettingList(startX + ddx, startY + ddy);
                    }
                    break;
                default:
                    // Other actions, such as ACTION_CANCEL, are left unconsumed.
                    return false;
            }
            return true;
        });

        windowManager.addView(settingView, settingParams);
    }

    /**
     * Re-showing detaches the old window but reuses the inflated view, then adds it again with
     * fresh params at x and y.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void showRestView(final int x, final int y) {
        if (restView != null) {
            windowManager.removeView(restView);
        }

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        if (restView == null) {
            restView = LayoutInflater.from(context).inflate(R.layout.view_phone_control_rest, null);
        }

        final ImageView ivState = restView.findViewById(R.id.iv_screen_state);
        if (EnvState.isEnabled()) {// 全局模式
            ivState.setImageResource(R.drawable.view_resting_screen_global);
        } else {
            ivState.setImageResource(R.drawable.view_resting_screen);
        }

        restParams = new WindowManager.LayoutParams();
        configureLayoutParams(restParams, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Keeps the display awake while the rest button is on screen.
        restParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        restParams.gravity = Gravity.START | Gravity.TOP;
        restParams.x = x;
        restParams.y = y;

        // 拖动悬浮窗，轻点时进入息屏
        restView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = restParams.x;
                    startY = restParams.y;
                    touchDownX = event.getRawX();
                    touchDownY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    final float dx = event.getRawX() - touchDownX;
                    final float dy = event.getRawY() - touchDownY;

                    final Pair<Integer, Integer> size = ScreenInfo.INSTANCE.getScreenSize();
                    restParams.x = MathUtils.clamp((int) (startX + dx), 0, size.getFirst() - v.getWidth());
                    restParams.y = MathUtils.clamp((int) (startY + dy), 0, size.getSecond() - v.getHeight());
                    windowManager.updateViewLayout(restView, restParams);
                    break;
                case MotionEvent.ACTION_UP:
                    final int maxDiff = ViewConfiguration.get(context).getScaledTouchSlop();
                    final float ddx = event.getRawX() - touchDownX;
                    final float ddy = event.getRawY() - touchDownY;

                    // A tap starts the resting mode; a drag only moves the button.
                    if (Math.abs(ddx) < maxDiff && Math.abs(ddy) < maxDiff) {
                        enterRestingMode();
                    }
                    break;
                default:
                    return false;
            }
            return true;
        });

        // Each time the button is shown the screen state is reset to unknown until something
        // reports ON or OFF.
        screenState = VirtuallyScreenState.UNKNOW;
        windowManager.addView(restView, restParams);
    }

    /**
     * Each call replaces any earlier keep-alive window with a newly inflated one. It has no touch
     * listener and lacks the no-limits and in-screen flags that the other overlays get.
     */
    public void showKeepAliveView() {
        if (keepAliveView != null) {
            windowManager.removeView(keepAliveView);
        }

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        final WindowManager.LayoutParams keepAliveLayoutParams = new WindowManager.LayoutParams();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            keepAliveLayoutParams.type = WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowCutoutHelper.setCutoutMode(keepAliveLayoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
            }
        } else {
            keepAliveLayoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        keepAliveLayoutParams.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        keepAliveLayoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        keepAliveLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        keepAliveLayoutParams.format = PixelFormat.TRANSPARENT;
        keepAliveLayoutParams.gravity = Gravity.START | Gravity.TOP;

        keepAliveView = LayoutInflater.from(context).inflate(R.layout.view_keep_alive, null);
        windowManager.addView(keepAliveView, keepAliveLayoutParams);
    }

    /**
     * Any earlier background is removed first, which also cancels a running fade, so at most one
     * background window is attached.
     */
    private void showRestingBg() {
        removeRestingBg();

        restingBgView = LayoutInflater.from(context).inflate(R.layout.view_virtual_resting_screen_bg, null);
        // A click anywhere on the full-screen background ends the rest.
        restingBgView.setOnClickListener(v -> restoreState());

        final WindowManager.LayoutParams restingBgParams = new WindowManager.LayoutParams();

        configureLayoutParams(restingBgParams, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        restingBgParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        windowManager.addView(restingBgView, restingBgParams);
    }

    /**
     * Without a background it returns without calling the callback, so brightness and fps stay
     * unchanged.
     */
    private void fadeOutHint(final FadeCallback callback) {
        if (restingBgView == null) {
            return;
        }

        final View view = restingBgView.findViewById(R.id.tv_des);
        view.setVisibility(View.VISIBLE);
        // Animates the hint text's alpha from 1 to 0 over 2000 ms; FadeOutListener then hides it.
        fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).setDuration(2000);
        if (fadeAnimator != null) {
            fadeAnimator.addListener(new FadeOutListener(view, callback));
        }

        if (fadeAnimator != null) {
            fadeAnimator.start();
        }
    }

    /**
     * Opens a full-screen transparent window holding the list; tapping outside the list closes it.
     * Any list that is already open is removed first.
     */
    public void showSettingList(final float x, final float y) {
        removeSettingList();

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        settingListView = LayoutInflater.from(context).inflate(R.layout.view_phone_control_setting_list, null);

        final WindowManager.LayoutParams settingListParams = new WindowManager.LayoutParams();
        configureLayoutParams(settingListParams, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        settingListParams.gravity = Gravity.START | Gravity.TOP;

        final View clRoot = settingListView.findViewById(R.id.cl_root);
        final View settingControl = settingListView.findViewById(R.id.setting_control);
        ((TextView) settingListView.findViewById(R.id.tv_setting_control)).setText(StringUtils.getString(R.string.ac_end_remote));
        // The vertical position applies at once; the horizontal one waits for layout because the
        // list width is still 0 before it is measured.
        clRoot.setY(y);

        if (settingListView != null) {
            settingListView.setOnClickListener(v -> removeSettingList());
        }
        if (settingControl != null) {
            // Ending control tells the controller to notify the disconnect and then handle it, and
            // only then closes the list.
            settingControl.setOnClickListener(v -> {
                final PhoneController phoneController = AppContext.getInstance().getPhoneController();
                phoneController.notifyDisConnect();
                phoneController.handleDisConnectReq();
                this.removeSettingList();
            });
        }

        // The window must be added before the posted task runs, so clRoot is laid out and has a
        // width.
        windowManager.addView(settingListView, settingListParams);
        final int maxDiff = SizeUtils.dp2px(32.0F);
        final int paddingTop = SizeUtils.dp2px(8.0F);
        // Left of mid-screen the list opens to the right of the point, otherwise to its left. At
        // density 3 with a 1080 px screen, x=100 gives 100+96+24=220, and x=900 gives
        // 900-listWidth-48.
        clRoot.post(() -> {
            final int listWidth = clRoot.getWidth();
            if (x < ScreenInfo.INSTANCE.getScreenSize().getFirst() / 2) {
                clRoot.setX(x + maxDiff + paddingTop);
            } else {
                clRoot.setX(x - listWidth - paddingTop * 2);
            }
        });
    }

    /**
     * applyMode(0) takes effect at once, while brightness 0 and fps 5 are applied only after the
     * 2000 ms fade completes.
     */
    private void enterRestingMode() {
        resetState();
        showRestingBg();
        fadeOutHint(new FadeCallback() {
            @Override
            public void onFadeEnd() {
                applyScreenBrightness(0);
                applyCaptureFps(5);
            }
        });
        applyMode(0);
    }

    /**
     * Removing the background cancels a pending fade, so a tap within the first 2000 ms skips the
     * dim step; the saved values are then applied either way.
     */
    private void restoreState() {
        removeRestingBg();
        markScreenOn();
        applyScreenBrightness(brightness);
        applyMode(mode);
        applyCaptureFps(fps);
    }

    /**
     * Reads the frame rate configured on the publish channel, or 60 when no engine exists.
     */
    private int queryFps() {
        final ZegoExpressEngine zegoExpressEngine = ZegoExpressEngine.getEngine();
        if (zegoExpressEngine != null) {
            return zegoExpressEngine.getVideoConfig(AirControlConfig.publishChannel).fps;
        }
        return 60;
    }

    /**
     * The window stays attached, so showSettingView can simply make it visible again.
     */
    public void hideSettingView() {
        if (settingView != null) {
            settingView.setVisibility(View.GONE);
        }
    }

    /**
     * The reference is cleared, so the next showRestView inflates a new view.
     */
    public void removeRestView() {
        if (restView == null) {
            return;
        }

        screenState = VirtuallyScreenState.UNKNOW;
        windowManager.removeView(restView);
        restView = null;
    }

    /**
     * Cancelling after removal fires FadeOutListener's cancel path, which stops the dim callback.
     */
    private void removeRestingBg() {
        if (restingBgView != null) {
            windowManager.removeView(restingBgView);
            restingBgView = null;
        }

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    private void removeSettingList() {
        if (settingListView != null) {
            windowManager.removeView(settingListView);
            settingListView = null;
        }
    }

    /**
     * After this the next showSettingView inflates and adds a new window.
     */
    private void removeSettingView() {
        if (settingView == null) {
            return;
        }

        windowManager.removeView(settingView);
        settingView = null;
    }

    /**
     * Removes the list, resting background and setting button; the rest button and keep-alive
     * windows are left in place.
     */
    public void removeAllViews() {
        removeSettingList();
        removeRestingBg();
        removeSettingView();
    }

    /**
     * Lets other code report the virtual screen state, which showRestView and removeRestView reset
     * to UNKNOW.
     */
    public void setScreenState(final VirtuallyScreenState screenState) {
        this.screenState = screenState;
    }

    public View getRestView() {
        return restView;
    }

    public VirtuallyScreenState getScreenState() {
        return screenState;
    }

    /**
     * Replaces the reference only; no window is added or removed, and a later showRestView or
     * removeRestView acts on this view.
     */
    public void setRestView(final View restView) {
        this.restView = restView;
    }
}
