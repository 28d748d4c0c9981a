/*
 * A virtual on-screen key that swaps its background drawable to show press, edit and dark-mode
 * state, and forwards touches to the shared GameKeyInput key listener. The constructors choose the
 * default drawables and inflate the layout, and setGameKey then lets the key's style override
 * them. onKeyTouch keeps pressed state in the GameKey's isKeyDown flag, which onVisibilityChanged
 * also reads, so that state lives on the config object rather than in the view. Subclasses react
 * to presses by overriding onPress, onRelease and onMove.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;


public class AttributeKey extends ViewVirtualKey {

    public Drawable defaultBackground;
    public ImageView backgroundView;
    public ImageView keyImage;
    /**
     * Drawable ids per state. The constructors set normal and press, initViews sets the highlight
     * used for editing and image keys, and updateStyleBackgrounds may replace them.
     */
    public int normalBackgroundRes;
    public int normalDarkBackgroundRes;
    public int pressBackgroundRes;   public int pressDarkBackgroundRes;
    public int highlightBackgroundRes;
    public View rootView;
    public int keyConfigMode;

    public AttributeKey(@NonNull Context context) {
        super(context);

        normalBackgroundRes = R.drawable.bg_attribute_key_normal;
        normalDarkBackgroundRes = R.drawable.bg_attribute_key_normal_dark;
        pressBackgroundRes = R.drawable.bg_attribute_key_press;
        pressDarkBackgroundRes =R.drawable.bg_attribute_key_press_dark;
        initViews(context);
    }

    public AttributeKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        normalBackgroundRes = R.drawable.bg_attribute_key_normal;
        normalDarkBackgroundRes = R.drawable.bg_attribute_key_normal_dark;
        pressBackgroundRes = R.drawable.bg_attribute_key_press;
        pressDarkBackgroundRes=R.drawable.bg_attribute_key_press_dark;
        initViews(context);
    }

    public AttributeKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        normalBackgroundRes = R.drawable.bg_attribute_key_normal;
        normalDarkBackgroundRes = R.drawable.bg_attribute_key_normal_dark;
        pressBackgroundRes = R.drawable.bg_attribute_key_press;
        pressDarkBackgroundRes = R.drawable.bg_attribute_key_press_dark;
        initViews(context);
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        // This runs first because updateStyleBackgrounds reads the gameKey field.
        super.setGameKey(gameKey);
        updateStyleBackgrounds();
        backgroundView.setBackgroundResource(
                editing ? highlightBackgroundRes : (darkMode ? normalDarkBackgroundRes : normalBackgroundRes));
    }

    /**
     * 根据键样式更新背景资源
     */
    public final void updateStyleBackgrounds() {
        GameKeyConfig.GameKey gameKey = this.gameKey;
        // Only style 16 changes anything: it points both press and highlight at the same press
        // drawable. Other styles keep the defaults.
        switch (gameKey.style) {
            case 16:
                normalBackgroundRes = R.drawable.bg_attribute_key_normal;
                highlightBackgroundRes = pressBackgroundRes = R.drawable.bg_attribute_key_press;
                break;
        }
    }

    @Override
    public boolean onKeyTouch(View v, MotionEvent ev) {
        // A null event is consumed without changing state or calling the listener.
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
                    // The second tap's DOWN on a locked key returns here, skipping onPress, the
                    // background change and the listener. That tap's UP then releases the key.
                    return true;
                } else {
                    key.isKeyDown = true;
                }

                onPress(ev);
                // Image keys show the highlight drawable while pressed.
                backgroundView.setBackgroundResource(isImageKey() ? highlightBackgroundRes : (darkMode ? pressDarkBackgroundRes : pressBackgroundRes));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                GameKeyConfig.GameKey currentKey = gameKey;
                // First tap of a locked key: the UP returns without being forwarded, so the key
                // stays held for the listener.
                if (currentKey.lockWhenPress == 1 && currentKey.isKeyDown) {
                    return true;
                }
                // A lockWhenPress 1 key has isKeyDown false by now, so it takes the else branch.
                // This branch serves other nonzero values, where autoUp true skips the local
                // release. For example, lockWhenPress 2 with autoUp keeps isKeyDown true and the
                // press look.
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

        // Returning true keeps the rest of the gesture coming to this view.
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
        rootView = inflate(context, R.layout.view_gamekey_attributekey, this);
        backgroundView = rootView.findViewById(R.id.iv_background);
        keyImage = rootView.findViewById(R.id.iv_keyImg);
        defaultBackground = getBackground();

        highlightBackgroundRes = R.drawable.bg_show_mouse_key_press;
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Hiding a non-image key drops the pressed look. Showing a key whose isKeyDown is still
        // set, such as a locked one, restores the pressed look.
        if ((visibility == View.INVISIBLE || visibility == View.GONE) && !isImageKey()) {
            backgroundView.setBackgroundResource(darkMode ? normalDarkBackgroundRes : normalBackgroundRes);
        }
        if (View.VISIBLE == visibility && gameKey.isKeyDown) {
            backgroundView.setBackgroundResource(darkMode ? pressDarkBackgroundRes : pressBackgroundRes);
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
        if (editing) {
            backgroundView.setBackgroundResource(highlightBackgroundRes);
        } else {
            backgroundView.setBackgroundResource(darkMode ? normalDarkBackgroundRes : normalBackgroundRes);
        }
    }

    @Override
    public void setKeyName(String keyName) {
        // The passed name is ignored; the label always comes from the mouse_move_key_name string.
        super.setKeyName(getContext().getString(R.string.mouse_move_key_name));
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setKeyConfigMode(int keyConfigMode) {
        this.keyConfigMode = keyConfigMode;
    }
}
