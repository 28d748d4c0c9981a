/*
 * Draws a mouse-switch key and, after updating gameKey.isKeyDown and the background, forwards
 * touches to GameKeyInput's key touch listener. When gameKey.lockWhenPress is 1 the key latches:
 * one tap holds it down and the next tap releases it. setGameKey resets the drawables through
 * resetResources, so resources changed before that call are overwritten.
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

public class SwitchMouseKey extends ViewVirtualKey {

    public View layoutView;
    // 按键背景
    public ImageView backgroundView;
    public int normalResource = R.drawable.bg_switch_mouse_key_normal;

    public Drawable defaultBackground;
    // 按下资源id
    public int pressResource = R.drawable.bg_switch_mouse_key_press;
    public int pressedDarkResource;
    public ImageView keyImageView;
    public TextView keyCodeText;
    public TextView keyDescText;

    public SwitchMouseKey(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public SwitchMouseKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SwitchMouseKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * After this, pressedDarkResource equals normalResource, so editing mode and a pressed image
     * key both show the rest background.
     */
    public final void resetResources() {
        normalResource = R.drawable.bg_switch_mouse_key_normal;
        pressResource = R.drawable.bg_switch_mouse_key_press;
        pressedDarkResource = normalResource;
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        backgroundView.setBackgroundResource(editing ? pressedDarkResource : normalResource);
    }

    public final void initView(Context context) {
        //加载布局
        layoutView = View.inflate(context, R.layout.view_gamekey_mouseswitchkey, this);
        backgroundView = layoutView.findViewById(R.id.iv_background);

        defaultBackground = this.getBackground();
        pressedDarkResource = R.drawable.bg_switch_mouse_key_normal;
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        // setGameKey sets the label to the mouse-switch string rather than gameKey.keyName. The
        // null check covers a layout with no tv_name.
        TextView keyName = findViewById(R.id.tv_name);
        if (keyName != null) {
            keyName.setText(R.string.key_mouse_switch);
        }
        resetResources();
        backgroundView.setBackgroundResource(normalResource);
    }

    /**
     * These are empty hooks called from onKeyTouch for down, move and up; subclasses can override
     * them.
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

                    backgroundView.setBackgroundResource(isImageKey()? pressedDarkResource: pressResource);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                        return true;
                    } else if (gameKey.lockWhenPress == 0 || 
                            (gameKey.lockWhenPress == 1 && !gameKey.isKeyDown)) {
                        gameKey.isKeyDown = false;

                        onKeyUp(event);

                        backgroundView.setBackgroundResource(normalResource);
                    } else if (!gameKey.autoUp) {
                        gameKey.isKeyDown = false;

                        onKeyUp(event);

                        backgroundView.setBackgroundResource(normalResource);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    onKeyMove(event);
                    break;
            }
            // The early returns above skip this call, so the listener never sees those events.
            GameKeyInput.getKeyTouchListener().onKeyTouch(getGameKey(), event, this);
        }
        return true;
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        // Hiding a non-image key drops the press look, and showing a key that is still latched
        // down restores the press background.
        if (visibility == INVISIBLE || visibility == GONE) {
            if (!isImageKey()) {
                backgroundView.setBackgroundResource(normalResource);
            }
        }
        if (visibility == VISIBLE && gameKey.isKeyDown) {
            backgroundView.setBackgroundResource(pressResource);
        }
    }

    public final void onStateChanged(boolean stateOne, int normalId) {

    }

    @Override
    public void setKeyName(String name) {
        super.setKeyName(name);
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
