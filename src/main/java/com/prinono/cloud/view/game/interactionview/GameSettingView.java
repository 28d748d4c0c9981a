/*
 * Shows a slide-in settings panel whose switches start from GameConfigManager values. When
 * flipped, each switch both notifies an OnSettingChangeListener and writes the new value back to
 * GameConfigManager. initView wires the net-delay toggle, the mute, zoom and virtual-mouse
 * switches, the back button and the screen-mode tips link. show and hide slide the panel 320 dp in
 * and out. The listener must be set through setOnSettingViewListener before any switch changes,
 * since the handlers call it without a null check.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GameSettingViewBinding;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.game.GameConfigManager;

import app.prefs.DpUtil;

public class GameSettingView extends FrameLayout {

    public boolean shown = false;
    public GameSettingViewBinding binding;
    public GameSettingView.OnSettingChangeListener listener;

    public static OnSettingChangeListener getListener(GameSettingView gameSettingView) {
        return gameSettingView.listener;
    }

    public GameSettingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GameSettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {

        setOnClickListener(GameSettingView::onBackgroundClick);
        binding = GameSettingViewBinding.inflate(LayoutInflater.from(getContext()), this, true);

        binding.netDelayShow.setChecked(GameConfigManager.getInstance().isShowNetDelay());
        binding.netDelayShow.setOnToggleButtonListener(this::onToggleChanged);

        binding.btnBack.setOnClickListener(this::onCloseClicked);

        // 声音静音开关
        // 1. 获取 Switch 控件
        Switch soundSwitch = findViewById(R.id.game_mute);

        // 2. 监听 SWITCH 的状态变化
        soundSwitch.setChecked(GameConfigManager.getInstance().isGameMute());
        // setChecked runs before the listener is attached, so loading the stored state neither
        // reaches the listener nor rewrites the setting.
        soundSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Notifies before saving here, while the virtual-mouse handler saves first. A
                // listener that reads GameConfigManager therefore sees the old mute value but the
                // new mouse value.
                listener.onMuteChanged(isChecked);
                GameConfigManager.getInstance().setGameMute(isChecked);
            }
        });

        // 3. 监听 SWITCH 的状态变化
        Switch zoomSwitch = findViewById(R.id.game_zoom_allow);
        zoomSwitch.setChecked(GameConfigManager.getInstance().isAllowZoom());
        zoomSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onZoomChanged(isChecked);
                GameConfigManager.getInstance().setAllowZoom(isChecked);
            }
        });

        // 4. 监听 SWITCH 的状态变化
        Switch mouseSwitch = findViewById(R.id.virtual_mouse);
        mouseSwitch.setChecked(GameConfigManager.getInstance().isShowVirtualMouse());
        mouseSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GameConfigManager.getInstance().setShowVirtualMouse(isChecked);
                listener.onVirtualMouseChanged(isChecked);
            }
        });

        binding.screenTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showScreenModeTipsDialog(getContext(), v);
            }
        });

    }

    // 拦截背景点击，不做处理
    public static void onBackgroundClick(View view) {

    }

    public boolean isShowing() {
        return shown;
    }

    public void show() {
        shown = true;

        setVisibility(VISIBLE);
        // setX places the panel 320 dp to the left, off-screen, before it slides back to
        // translationX 0.
        setX(-DpUtil.dpToPxWithContext(getContext(), 320));

        animate().translationX(DpUtil.dpToPxWithContext(getContext(), 0)).start();

    }

    /**
     * shown turns false at once, but the panel only becomes GONE when the slide-out completes
     * through hideByDefault.
     */
    public void hide() {
        shown = false;

        animate().translationX(-DpUtil.dpToPxWithContext(getContext(), 320))
                .withEndAction(this::hideByDefault)
                .start();
    }

    private void hideByDefault() {
        setVisibility(GONE);
    }

    private void onCloseClicked(View v) {
        hide();
    }

    public void setOnSettingViewListener(GameSettingView.OnSettingChangeListener l) {
        this.listener = l;
    }

    /**
     * Both the listener and the stored setting receive the toggle state, so on=true
     * stores setShowNetDelay(true). listener must already be set.
     */
    private void onToggleChanged(boolean on) {
        listener.onSettingToggled(on);
        GameConfigManager.getInstance().setShowNetDelay(on);
    }

    /**
     * Receives switch changes from the handlers in initView, each call carrying the switch's new
     * checked state.
     */
    public interface OnSettingChangeListener {

        void onSettingToggled(boolean checked);

        void onMuteChanged(boolean checked);

        void onZoomChanged(boolean checked);

        void onVirtualMouseChanged(boolean checked);

        void onOptionChanged(boolean checked);

    }

}
