/*
 * Hidden panel that appears together with the soft keyboard. show() marks the keyboard visible,
 * shows the panel and asks the PopupManager to raise the soft input; hide() hides the panel and
 * lowers the input. The PopupManager is created on first attach from the host Activity, so show
 * and hide only work after attachment. Its keyboard-change callback keeps keyboardVisible in step,
 * hides the panel when the keyboard closes and notifies the optional listener.
 */
package com.prinono.cloud.view.game.interactionview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.GameInputViewBinding;

import app.cloud.CloudLog;

import keyboard.PopupManager;

public class GameInputView extends FrameLayout {
    public static final String TAG = "Game--GameInputView:";

    public GameInputViewBinding binding;
    public boolean keyboardVisible = false;
    public PopupManager popup;
    public InputVisibilityListener listener;
    public GameInputView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GameInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * A close report hides the panel even if hide() was never called, and the listener hears both
     * opening and closing.
     */
    private void onKeyboardChange(boolean isShow, int keyboardHeight) {
        keyboardVisible = isShow;
        CloudLog.infoSafe(TAG, "onKeyboardChange visible: %s height:%s", isShow, keyboardHeight);
        if (!isShow) {
            setVisibility(GONE);
        }
        if (null != listener) {
            listener.onKeyboardVisibilityChanged(isShow);
        }
    }


    public void hide() {
        setVisibility(GONE);
        popup.hideSoftInput();
    }

    public final void initView() {
        binding = GameInputViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setVisibility(GONE);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public void show() {
        // Set before PopupManager confirms the keyboard is up, so isKeyboardVisible reports true
        // right away.
        keyboardVisible = true;
        setVisibility(VISIBLE);
        popup.showSoftInput();
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (popup == null) {
            final PopupManager.PopupBuilder builder = new PopupManager.PopupBuilder((Activity) getContext());
            builder.setOnKeyboardChangeListener((isShow, keyboardHeight) -> onKeyboardChange(isShow, keyboardHeight));
            popup = builder.build();
        }
    }

    public void setOnGameInputViewListener(InputVisibilityListener listener) {
        this.listener = listener;
    }

    public interface InputVisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);

    }
}
