/*
 * Shows a floating microphone widget over the current activity and keeps its look in sync with a
 * PlayerAudioController. attach must run first: it stores the activity and registers this object
 * as the controller's listener, which then delivers setMicOpen and setVolume. Opening the mic runs
 * confirmOpenMic, then requestAudioPermission, then startAudio, which shows the float window or
 * creates it. bindFloatView wires up the child views once EasyFloat reports creation. A single tap
 * on the widget switches between the switch icon and the open-mic wave and updates audioEnabled
 * and the controller to match.
 */
package floatwindow;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hjq.permissions.XXPermissions;
import com.ld.playstream.R;
import com.ld.projectcore.view.wave.WaveView;
import com.prinono.cloud.core.control.audio.PlayerAudioController;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;

import app.cloud.CloudLog;
import app.prefs.DpUtil;
import app.prefs.LoginGuard;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.audio.AudioListener;
import app.core3.AppContext;
import wave.WaveConfig;
import wave.WaveItem;

import java.util.ArrayList;
import java.util.List;

public class AudioFloatController implements AudioListener {

    /**
     * Set only in bindFloatView and null until the float window exists; the show and hide helpers
     * check it before touching any view.
     */
    public View floatView;
    public ImageView micSwitchView;
    public View micOpenContainer;
    public WaveView waveView;
    public GestureDetector gestureDetector;

    public Activity activity;
    /**
     * Whether the user has turned audio on; it picks which of the two mic states is shown and
     * whether the controller is activated.
     */
    public boolean audioEnabled;
    public PlayerAudioController audioController;

    public final void createFloatView(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);

        // In landscape the window sits at x = 112dp, y = 56dp. In portrait it moves to the right
        // edge: if 56dp is 168px on a 1080px-wide screen, x becomes 912.
        int floatWidth = (int) DpUtil.dpToPx(56f);
        int floatHeight = (int) DpUtil.dpToPx(112f);
        int x = floatHeight;
        int y = floatWidth;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Portrait: place the window near the right edge
        if (screenWidth <= screenHeight) {
            x = screenWidth - floatWidth;
            y = floatHeight;
        }

        EasyFloat.with(context)
                .setLayout(R.layout.preview_float_mic)
                .D(x, y)
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .h(null)
                .f(new OnFloatCallbacks() {
                    @Override
                    public void a(@NonNull View view) {

                    }

                    @Override
                    public void b(@NonNull View view) {

                    }

                    @Override
                    public void c(boolean isSuccess, @Nullable String msg, @Nullable View view) {
                        // Hands the created view to bindFloatView, which returns early when
                        // creation gave null.
                        bindFloatView(view);
                    }

                    @Override
                    public void d(@NonNull View view, @NonNull MotionEvent motionEvent) {
                        // Forwarding raw touches to the detector is what lets onSingleTapUp toggle
                        // the mic.
                        gestureDetector.onTouchEvent(motionEvent);
                    }

                    @Override
                    public void dismiss() {

                    }

                    @Override
                    public void e(@NonNull View view, @NonNull MotionEvent motionEvent) {

                    }

                    @Override
                    public void f(@NonNull View view) {

                    }
                }).show();
    }

    public final void bindFloatView(View floatView) {
        if (floatView == null) {
            return;
        }
        this.floatView = floatView;
        // Both views are found in the preview_float_mic layout and are used only after floatView
        // has been set here.
        micSwitchView = this.floatView.findViewById(R.id.room_mic_switch);
        micOpenContainer = this.floatView.findViewById(R.id.mic_open_container);

        waveView = floatView.findViewById(R.id.wave);
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#31E9A7"));
        colors.add(Color.parseColor("#06F9A1"));

        List<WaveItem> waveItems = new ArrayList<>();
        WaveItem waveItem1 = new WaveItem(0f, 5, 1, colors, 3);
        WaveItem waveItem2 = new WaveItem(0.25f, 5, 2, colors, 3);
        waveItems.add(waveItem1);
        waveItems.add(waveItem2);
        waveView.setConfig(WaveConfig.a()
                .o(waveItems)
                .j(false)
                .k(false)
                .l((canvas, path, width, height) -> {
                    int radius = 10;
                    float v = width / 2;
                    path.addRoundRect(0f, 0f, width, height, v, v, Path.Direction.CCW);
                    return radius;
                })
        );
        // Posted so it runs after the view is attached and laid out, starting the wave at 10%
        // height.
        waveView.post(()->{
            applyWaveHeight();
        });

        // The window can be created after showFloat already chose a state, so the current
        // audioEnabled value is applied again here.
        if (audioEnabled) {
            showOpenMicState();
        } else {
            showMicSwitchState();
        }
    }
    private void applyWaveHeight() {
        waveView.setHeightPercent(0.1f);
    }
    public GestureDetector.OnGestureListener gestureListener = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Taps that arrive before the views are bound are not consumed.
            if (floatView == null) {
                return false;
            }
            // While the login guard reports blocked, the tap changes nothing and is not consumed.
            if (LoginGuard.getInstance().isBlocked()) {
                return false;
            }
            // A visible switch icon means the mic is off, so the tap turns audio on; otherwise it
            // turns audio off. Returning true consumes the tap.
            if (micSwitchView.getVisibility() == View.VISIBLE) {
                showOpenMicState();
                audioEnabled = true;
                audioController.setAudioActive(true);
            } else {
                showMicSwitchState();
                audioEnabled = false;
                audioController.setAudioActive(false);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    };

    public void attach(Activity activity) {
        this.activity = activity;
        // Takes the session's audio controller; every method here that uses audioController
        // assumes attach has run.
        audioController = AppContext.getInstance().getSessionManager().getAudioController();
        audioController.setListener(this);
    }

    public void stopAudio() {
        // Only unregisters the listener; the float window and audioEnabled stay as they are.
        audioController.setListener(null);
    }

    /**
     * 声道振幅改变
     */
    @Override
    public void setVolume(float volume) {
        // The incoming volume drives the wave height; it is ignored until the float view is bound.
        if (waveView != null)
            waveView.setHeightPercent(volume);
    }

    @Override
    public void setMicOpen(boolean open) {
        // A request to open goes through confirmation and permission; a request to close only
        // hides the window.
        if (open) {
            confirmOpenMic(activity);
        } else {
            hideFloat();
        }
        // The controller is told the new state only when the user had audio enabled.
        if (audioEnabled) {
            audioController.setAudioActive(open);
        }
    }

    public final void requestAudioPermission(Context context) {
        // Without RECORD_AUDIO, the app dialog comes first and then the system request; on grant,
        // PermissionCallback calls startAudio.
        if (!XXPermissions.isGranted(context, Manifest.permission.RECORD_AUDIO)) {
            DialogHelper.showPermissionAudioDialog(context, (b, permissionAudioView) -> {
                XXPermissions.with(context).permission(Manifest.permission.RECORD_AUDIO).request(new PermissionCallback(this));
            });
        } else {
            startAudio();
        }
    }

    public final void startAudio() {
        showFloat();
        if (audioEnabled) {
            audioController.setAudioActive(true);
        }
    }

    /**
     * 隐藏悬浮窗
     */
    public void hideFloat() {
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
        }
        CloudLog.debug("PlayerAudioController:", "hide");
    }

    /**
     * 展示悬浮窗
     */

    public final void showFloat() {
        // The state is applied before showing. If the window does not exist yet, these calls do
        // nothing and bindFloatView applies the state after creation.
        if (audioEnabled) {
            showOpenMicState();
        } else {
            showMicSwitchState();
        }
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
        } else {
            // Uses the activity stored by attach as the context.
            createFloatView(activity);
        }
        CloudLog.debug("PlayerAudioController:", "show, IsEnableAudio:" + audioEnabled);
    }

    /**
     * 显示开关麦克风状态
     */
    public final void showMicSwitchState() {
        // Does nothing until bindFloatView has run, because the child views are looked up there.
        if (floatView != null) {
            micSwitchView.setVisibility(View.VISIBLE);
            micOpenContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示打开麦克风状态
     */
    public final void showOpenMicState() {
        if (floatView != null) {
            micSwitchView.setVisibility(View.INVISIBLE);
            micOpenContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 确定打开麦克风
     */
    public final void confirmOpenMic(Context context) {
        boolean isPermitted = audioController.isAudioPermitted();
        // Asks for confirmation unless the controller already reports audio as permitted.
        // Confirming calls setAudioPermitted(true) and enables audio; cancelling leaves everything
        // unchanged.
        if (!isPermitted) { //非永久允许, 接收提示
            String title = "";
            String cancel = ResourceUtils.getString(R.string.cancel);
            String sure = ResourceUtils.getString(R.string.sure);
            String format = ResourceUtils.getString(R.string.sure_to_open_mic);
            DialogHelper.showConfirmWithFlags(context, title, format, "", cancel, sure, true, false, false, false, new DialogHelper.DialogCallback() {
                @Override
                public void onCancel() {
                }

                @Override
                public void onConfirm() {
                    audioController.setAudioPermitted(true);
                    audioEnabled = true;
                    requestAudioPermission(context);
                }

            });

        } else {
            audioEnabled = true;
            requestAudioPermission(context);
        }
    }

}
