/*
 * Draws a game key that shows gameKey.keyName on a themed background and forwards touches to
 * GameKeyInput's key touch listener. It uses the same latch logic as SwitchMouseKey: when
 * lockWhenPress is 1, one tap holds the key down and the next tap releases it. Rest backgrounds
 * follow dark mode through darkNormalResource, while press and edit share one drawable after
 * resetResources.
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

import org.jetbrains.annotations.NotNull;

public class TurnViewKey extends ViewVirtualKey {

    public View layoutView;
    // 按键背景
    public ImageView backgroundView;
    // 按键code文字
    public TextView keyCodeText;

    //描述
    public TextView keyDescText;

    // 按键背景 darkNormalResource resid
    public int darkNormalResource = R.drawable.bg_chat_key_normal_dark;

    @Override
    public void setIsDarkMode(boolean darkMode) {
        super.setIsDarkMode(darkMode);
        backgroundView.setBackgroundResource(this.darkMode ? darkNormalResource : normalResource);
    }

    public Drawable defaultBackground;


    public TurnViewKey(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public TurnViewKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TurnViewKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Gives editResource and pressResource the same press drawable; setGameKey calls this before
     * applying the background.
     */
    public final void resetResources() {
        normalResource = R.drawable.bg_chat_key_normal;
        editResource = pressResource = R.drawable.bg_chat_key_press;
    }
    // 按键背景 normal resid
    public int normalResource = R.drawable.bg_chat_key_normal;
    // 按下资源id
    public int pressResource = R.drawable.bg_chat_key_press;

    public ImageView keyImageView;

    public int editResource;

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        // Editing takes priority over the theme; otherwise the dark or normal rest background is
        // used.
        backgroundView.setBackgroundResource(editing ? editResource : darkMode ? darkNormalResource : normalResource);
    }

    public final void initView(Context context) {
        //加载布局
        layoutView = View.inflate(context, R.layout.view_gamekey_turnviewkey, this);
        backgroundView = layoutView.findViewById(R.id.iv_background);
        keyImageView = layoutView.findViewById(R.id.iv_keyImg);

        keyCodeText = layoutView.findViewById(R.id.tv_keyCode);

        defaultBackground = this.getBackground();
        editResource = R.drawable.bg_chat_key_press;
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        // super stores gameKey first, and this line reads it.
        this.keyCodeText.setText(this.gameKey.keyName);
        resetResources();
        backgroundView.setBackgroundResource(darkMode ? darkNormalResource : normalResource);
    }

    /**
     * These are empty hooks called from onKeyTouch; subclasses can override them.
     */
    public void onKeyDown(@NotNull MotionEvent event) {
    }

    public void onKeyMove(@NotNull MotionEvent event) {

    }

    public void onKeyUp(@NotNull MotionEvent event) {
    }

    @Override
    public boolean onKeyTouch(View touchView, MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下，切换为按下背景
                    if (gameKey.lockWhenPress == 1 && !gameKey.isKeyDown) {
                        gameKey.isKeyDown = true;
                    } else if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                        gameKey.isKeyDown = false;
                        return true;
                    } else {
                        gameKey.isKeyDown = true;
                    }

                    onKeyDown(event);

                    // After resetResources, editResource and pressResource are the same drawable,
                    // so image and text keys look alike when pressed.
                    backgroundView.setBackgroundResource(isImageKey() ?  editResource: pressResource);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                        return true;
                    } else if (gameKey.lockWhenPress == 0 ||
                            (gameKey.lockWhenPress == 1 && !gameKey.isKeyDown)) {
                        gameKey.isKeyDown = false;

                        onKeyUp(event);

                        backgroundView.setBackgroundResource(darkMode ? darkNormalResource : normalResource);
                    } else if (!gameKey.autoUp) {
                        gameKey.isKeyDown = false;

                        onKeyUp(event);

                        backgroundView.setBackgroundResource(darkMode ? darkNormalResource : normalResource);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    onKeyMove(event);
                    break;
            }
            GameKeyInput.getKeyTouchListener().onKeyTouch(getGameKey(), event, this);
        }

        return true;
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (visibility == INVISIBLE || visibility == GONE) {
            if (!isImageKey()) {
                backgroundView.setBackgroundResource(darkMode ? darkNormalResource : normalResource);
            }
        }
        // A latched key shown again gets pressResource, which has no dark variant.
        if (visibility == VISIBLE && gameKey.isKeyDown) {
            backgroundView.setBackgroundResource(pressResource);
        }
    }

    public final void onStateChanged(boolean stateOne, int normalId) {

    }

    @Override
    public void setKeyName(String name) {
        super.setKeyName(name);
        // The label is refreshed from gameKey.keyName, not from the name argument.
        this.keyCodeText.setText(gameKey.keyName);
    }

    public void setKeyConfigMode(int mode) {
        this.keyConfigMode = mode;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public int keyConfigMode;
}
