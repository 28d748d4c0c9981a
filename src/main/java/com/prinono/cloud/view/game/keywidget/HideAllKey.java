/*
 * A virtual key that switches a show/hide label and center image as it is tapped, while tracking
 * press, edit and dark-mode backgrounds. initViews inflates the layout with the hide label, and
 * setGameKey applies the key style's drawables. onKeyTouch updates the shared GameKey's isKeyDown
 * flag, swaps the label, image and background, and forwards the event to the GameKeyInput key
 * listener. In lock mode (lockWhenPress 1), the label reads show while the key is held down and
 * hide once it is released.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;


/**
 * 隐藏全部元素
 */
public class HideAllKey extends ViewVirtualKey {

    public Drawable defaultBackground;
    public ImageView backgroundView;
    public ImageView keyImage;
    /**
     * Background ids per state. There is no dark press drawable, so pressing looks the same in
     * either theme.
     */
    public int normalBackgroundRes;
    public int normalDarkBackgroundRes;
    public int pressBackgroundRes;
    public int highlightBackgroundRes;

    public int keyConfigMode;

    public View rootView;
    /**
     * Label under the icon, switched between the hide and show strings by onKeyTouch.
     */
    public TextView descView;

    public HideAllKey(@NonNull Context context) {
        super(context);

        normalBackgroundRes = R.drawable.bg_hide_key_normal;
        normalDarkBackgroundRes = R.drawable.bg_hide_key_normal_dark;
        pressBackgroundRes = R.drawable.bg_hide_key_press;
        initViews(context);
    }

    public HideAllKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        normalBackgroundRes = R.drawable.bg_hide_key_normal;
        normalDarkBackgroundRes = R.drawable.bg_hide_key_normal_dark;
        pressBackgroundRes = R.drawable.bg_hide_key_press;
        initViews(context);
    }

    public HideAllKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        normalBackgroundRes = R.drawable.bg_hide_key_normal;
        normalDarkBackgroundRes = R.drawable.bg_hide_key_normal_dark;
        pressBackgroundRes = R.drawable.bg_hide_key_press;
        initViews(context);
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        updateStyleBackgrounds();
        // Unlike setEditing, this chooses the highlight for image keys rather than for edit mode.
        backgroundView.setBackgroundResource(
                isImageKey() ? highlightBackgroundRes : (darkMode ? normalDarkBackgroundRes : normalBackgroundRes));
    }

    /**
     * 根据键样式更新背景资源
     */
    public final void updateStyleBackgrounds() {
        GameKeyConfig.GameKey gameKey = this.gameKey;
        // Only style 16 changes the drawables: normal and dark reset to their defaults, and both
        // press and highlight become the press drawable.
        switch (gameKey.style) {
            case 16:
                normalBackgroundRes = R.drawable.bg_hide_key_normal;
                normalDarkBackgroundRes = R.drawable.bg_hide_key_normal_dark;
                highlightBackgroundRes = pressBackgroundRes = R.drawable.bg_hide_key_press;
                break;
        }
    }

    @Override
    public boolean onKeyTouch(View v, MotionEvent ev) {
        if (ev == null) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                onMove(ev);
                break;
            case MotionEvent.ACTION_DOWN: {
                GameKeyConfig.GameKey key = gameKey;
                if (key.lockWhenPress == 1 && !key.isKeyDown) {          //按下锁定模式,第一次按下锁定
                    key.isKeyDown = true;
                } else if (key.lockWhenPress == 1 && key.isKeyDown) {  //按下锁定模式，第二次按下解捕获
                    key.isKeyDown = false;
                    // The second tap's DOWN is consumed here with no onPress, listener call or
                    // background change. That tap's UP then restores the hide label and releases
                    // the key.
                    return true;
                } else {
                    key.isKeyDown = true;
                }

                onPress(ev);
                backgroundView.setBackgroundResource(isImageKey() ? highlightBackgroundRes : pressBackgroundRes);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                GameKeyConfig.GameKey currentKey = gameKey;
                // First tap of a locked key: the UP flips the label to show and the center image
                // to its show variant. It returns without being forwarded, so the key stays held
                // for the listener.
                if (currentKey.lockWhenPress == 1 && currentKey.isKeyDown) {
                    descView.setText(R.string.show);
                    keyImage.setBackgroundResource(R.drawable.hide_key_show_center);
                    return true;
                }
                // Every other UP or CANCEL resets the label and image to hide, even when autoUp
                // skips the release below.
                descView.setText(R.string.hide);
                keyImage.setBackgroundResource(R.drawable.hide_key_center);
                // A lockWhenPress 1 key has isKeyDown false here, so it takes the else branch. The
                // if branch serves other nonzero values, where autoUp true leaves the key down and
                // the press background showing.
                if (currentKey.lockWhenPress != 0 && (currentKey.lockWhenPress != 1 || currentKey.isKeyDown)) {
                    if (!currentKey.autoUp) {
                        currentKey.isKeyDown = false;
                        onRelease(ev);
                        backgroundView.setBackgroundResource(darkMode ? normalDarkBackgroundRes : normalBackgroundRes);
                    }
                } else {
                    currentKey.isKeyDown = false;
                    onRelease(ev);
                    backgroundView.setBackgroundResource(darkMode ? normalDarkBackgroundRes : normalBackgroundRes);
                }

                break;
            }
        }

        // MOVE events reach this line, and so do DOWN, UP and CANCEL events that did not return
        // early. Returning true keeps the rest of the gesture coming here.
        GameKeyInput.getKeyTouchListener().onKeyTouch(getGameKey(), ev, this);
        return true;
    }

    /**
     * No-op hooks called from onKeyTouch, for subclasses to override.
     */
    public void onRelease(@NonNull MotionEvent ev) {

    }

    public void onPress(@NonNull MotionEvent ev) {

    }

    public void onMove(@NonNull MotionEvent ev) {

    }

    /**
     * 初始化View
     */
    public final void initViews(Context context) {
        rootView = inflate(context, R.layout.view_gamekey_hidekey, this);
        backgroundView = rootView.findViewById(R.id.iv_background);
        keyImage = rootView.findViewById(R.id.iv_keyImg);
        descView = rootView.findViewById(R.id.tv_desc);
        // The key starts with the hide label before any touch.
        descView.setText(R.string.hide);
        defaultBackground = getBackground();

        // Default highlight; style 16 replaces it in updateStyleBackgrounds.
        highlightBackgroundRes = R.drawable.bg_show_mouse_key_press;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Hiding a non-image key drops back to the resting look. Showing the key again while
        // isKeyDown is set, such as a key still locked down, restores the press background.
        if ((visibility == View.INVISIBLE || visibility == View.GONE) && !isImageKey()) {
            backgroundView.setBackgroundResource(darkMode ? normalDarkBackgroundRes : normalBackgroundRes);
        }
        if (View.VISIBLE == visibility && gameKey.isKeyDown) {
            backgroundView.setBackgroundResource(pressBackgroundRes);
        }
    }

    public final void showKeyImage(boolean show, int imageKeyStyle) {
        keyImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        backgroundView.setBackgroundResource(editing ? highlightBackgroundRes : (darkMode ? normalDarkBackgroundRes : normalBackgroundRes));
    }

    @Override
    public void setIsDarkMode(boolean dark) {
        super.setIsDarkMode(dark);
        // Image keys keep the highlight in either theme; other keys get the dark or light resting
        // drawable.
        backgroundView.setBackgroundResource(isImageKey() ? highlightBackgroundRes : (darkMode ? normalDarkBackgroundRes : normalBackgroundRes));
    }

    @Override
    public void setKeyName(String keyName) {
        // The passed name is ignored in favour of the hide string.
        super.setKeyName(getContext().getString(R.string.hide));
    }

    public void setKeyConfigMode(int keyConfigMode) {
        this.keyConfigMode = keyConfigMode;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
