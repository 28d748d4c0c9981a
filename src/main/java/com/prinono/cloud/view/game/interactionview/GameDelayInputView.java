/*
 * Hidden panel for editing a delay value as text next to the soft keyboard, opened with
 * show(value, callback). A PopupManager, built on first attach from the host Activity, raises and
 * lowers the soft input and reports keyboard changes to onKeyboardChange, which records them,
 * hides the panel on close and tells the optional listener. The plus and minus buttons step the
 * number by 20, with plus capped at 9999 and minus floored at 0. Every edit and the confirm tap
 * pass the current text to the callback. show and hide need the view attached, because popup is
 * created there.
 */
package com.prinono.cloud.view.game.interactionview;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.databinding.GameDelayInputViewBinding;

import app.cloud.CloudLog;

import app.prefs.CallbackHolder;

import keyboard.PopupManager;

public class GameDelayInputView extends FrameLayout {
    public static final String TAG = "Game--GameInputView:";

    public GameDelayInputViewBinding binding;
    /**
     * Set true by show; otherwise it follows the last keyboard change that PopupManager reported.
     */
    public boolean keyboardVisible = false;
    public PopupManager popup;
    public KeyboardVisibilityListener listener;
    private TextWatcher textWatcher;
    public GameDelayInputView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GameDelayInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Any report of the keyboard closing hides the panel, even without a call to hide(); the
     * listener hears both opening and closing.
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

    public static void onCancelClick(View v) {
    }

    private void onIncrementClick(View v) {
        String value = binding.editText.getText().toString();
        // Empty text counts as 0, and text that is not a valid int makes Integer.valueOf throw.
        // For example, 9990 becomes 10010 and is capped to 9999.
        int delayValue = Integer.valueOf(TextUtils.isEmpty(value) ? "0" : value);
        delayValue += 20;
        delayValue = delayValue > 9999 ? 9999 : delayValue;
        binding.editText.setText("" + delayValue);
        binding.editText.setSelection(binding.editText.getText().length());// 将光标移到最后
    }

    private void onDecrementClick(View v) {
        String value = binding.editText.getText().toString();
        // For example, 15 becomes -5 and is raised to 0.
        int translatedValue = Integer.valueOf(TextUtils.isEmpty(value) ? "0" : value);
        translatedValue -= 20;
        translatedValue = translatedValue < 0 ? 0 : translatedValue;
        binding.editText.setText("" + translatedValue);
        binding.editText.setSelection(binding.editText.getText().length());// 将光标移到最后
    }

    /**
     * Gives the callback the final text, then closes the panel and the keyboard.
     */
    private void onConfirmClick(CallbackHolder.Callback2 callback, View v) {
        String text = binding.editText.getText().toString();
        callback.invoke(text);
        hide();
    }


    public void hide() {
        setVisibility(GONE);
        popup.hideSoftInput();
    }

    public final void initView() {
        binding = GameDelayInputViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        setVisibility(GONE);
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * keyboardVisible turns true at once, before PopupManager confirms the keyboard is up.
     */
    public void show(String value, CallbackHolder.Callback2<String> callback) {
        keyboardVisible = true;
        setVisibility(VISIBLE);
        popup.showSoftInput();
        if (textWatcher != null) {
            binding.editText.removeTextChangedListener(textWatcher);
        }
        // setText runs while no watcher is attached, so filling the field with value does not
        // itself call any callback.
        binding.editText.setText(value);
        // value must be non-null; its length puts the cursor at the end.
        binding.editText.setSelection(value.length());
        binding.bottomAction.setOnClickListener(GameDelayInputView::onCancelClick);
        binding.addDelay.setOnClickListener(this::onIncrementClick);
        binding.minDelay.setOnClickListener(this::onDecrementClick);
        binding.confirm.setOnClickListener(v -> onConfirmClick(callback, v));
        // The watcher from the previous show call is removed above, so each edit reaches only
        // the latest callback.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including those made by the plus and minus buttons, so
                // the callback sees each step.
                callback.invoke(binding.editText.getText().toString());
            }
        };
        binding.editText.addTextChangedListener(textWatcher);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The PopupManager is built once per view on the first attach; the context has to be an
        // Activity for the cast.
        if (popup == null) {
            final PopupManager.PopupBuilder builder = new PopupManager.PopupBuilder((Activity) getContext());
            builder.setOnKeyboardChangeListener((isShow, keyboardHeight) -> onKeyboardChange(isShow, keyboardHeight));
            popup = builder.build();
        }
    }

    public void setOnGameInputViewListener(KeyboardVisibilityListener listener) {
        this.listener = listener;
    }

    public interface KeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);

    }
}
