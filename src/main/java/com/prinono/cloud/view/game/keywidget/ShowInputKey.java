/*
 * Shows a text key for input mode: the key name on a background drawable that follows the pressed,
 * edit and dark states. onTouch applies the same press, lock and release rules to the bound
 * GameKey as the other key views, but without a circular hit area, and forwards handled events to
 * GameKeyInput's touch listener. setGameKey resets the drawable fields to their defaults each time
 * before drawing.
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

//输入模式-常显按钮view
public class ShowInputKey extends ViewVirtualKey {
    public ImageView backgroundView;
    public View rootView;
    public Drawable defaultBackground;
    public int normalRes = R.drawable.bg_chat_key_normal;
    public int darkRes = R.drawable.bg_chat_key_normal_dark;
    public int pressRes = R.drawable.bg_chat_key_press;
    public int editBackgroundRes;

    public TextView keyCodeView;

    public TextView descView;
    public ImageView keyImageView;

    public int keyConfigMode;

    public ShowInputKey(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShowInputKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowInputKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A lock key that is already down is unlocked and its event consumed, with no
                    // onPressed and no listener call. The next ACTION_UP then falls into the
                    // release branch and reports the release.
                    if (gameKey.lockWhenPress != 1 || gameKey.isKeyDown) {
                        //锁定键&已经锁定
                        if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                            gameKey.isKeyDown = false;
                            return true;
                        }
                    } else {
                        //锁定键&没有锁定的
                        gameKey.isKeyDown = true;
                    }
                    gameKey.isKeyDown = true;
                    onPressed(event);
                    // There is no separate lock drawable here, so a locked key uses the press
                    // drawable.
                    backgroundView.setBackgroundResource(isEditing() ? editBackgroundRes : pressRes);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The first tap on a lock key stays held: ACTION_UP returns here with the
                    // pressed drawable, no onReleased call and no listener call.
                    if (gameKey.lockWhenPress == 1 && gameKey.isKeyDown) {
                        //锁定键&已经锁定
                        return true;
                    } else if (gameKey.lockWhenPress == 0 || (gameKey.lockWhenPress == 1 && !gameKey.isKeyDown)) {
                        //没有锁定的
                        gameKey.isKeyDown = false;
                        onReleased(event);
                        backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
                    } else {
                        if (!gameKey.autoUp) {
                            gameKey.isKeyDown = false;
                            onReleased(event);
                            backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
                        }
                    }
                    break;
                default:
                    break;
            }
            // Reached for every event not returned above, moves included.
            GameKeyInput.getKeyTouchListener().onKeyTouch(getGameKey(), event, this);
        }
        return true;
    }

    /**
     * Puts all four drawable fields back to their construction values, the edit drawable included,
     * so any earlier assignment to these public fields is undone.
     */
    public final void resetDefaultResources() {
        normalRes = R.drawable.bg_chat_key_normal;
        darkRes = R.drawable.bg_chat_key_normal_dark;
        pressRes = R.drawable.bg_chat_key_press;
        editBackgroundRes = R.drawable.key_normal_edit;
    }

    public final void initView(Context context) {
        // Inflates the layout into this view. The edit drawable is set here because its field has
        // no initializer.
        rootView = inflate(context, R.layout.view_gamekey_showinputkey, this);
        backgroundView = rootView.findViewById(R.id.iv_background);
        keyImageView = rootView.findViewById(R.id.iv_keyImg);
        keyCodeView = rootView.findViewById(R.id.tv_keyCode);
        defaultBackground = getBackground();
        editBackgroundRes = R.drawable.key_normal_edit;
    }

    public void onPressed(@NonNull MotionEvent event) {
    }

    public void onMoved(@NonNull MotionEvent event) {

    }

    public void onReleased(@NonNull MotionEvent event) {

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if (visibility == View.VISIBLE) {
            //重新显示时恢复按下状态
            if (gameKey.isKeyDown) {
                // Reappearing while the key is down restores the pressed drawable. Hiding outside
                // edit mode resets it to dark or normal and leaves isKeyDown as it is.
                backgroundView.setBackgroundResource(pressRes);
            }
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (!isEditing()) {
                backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
            }
        }
    }

    public final void showViews(boolean showKeyDescOnly, int resId) {
        keyCodeView.setVisibility(View.VISIBLE);
        keyImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        // Leaving edit mode returns to the dark or normal drawable.
        backgroundView.setBackgroundResource(editing ? editBackgroundRes : (darkMode ? darkRes : normalRes));
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey key) {
        super.setGameKey(key);
        keyCodeView.setText(gameKey.keyName);
        // The reset runs before the background call, so a freshly bound key is always drawn with
        // the default set.
        resetDefaultResources();
        backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
    }

    public void setKeyConfigMode(int keyConfigMode) {
        this.keyConfigMode = keyConfigMode;
    }

    @Override
    public void setKeyName(String text) {
        super.setKeyName(text);
        keyCodeView.setText(gameKey.keyName);
    }

    @Override
    public void setIsDarkMode(boolean isDarkMode) {
        super.setIsDarkMode(isDarkMode);
        // Edit mode takes priority over dark mode.
        backgroundView.setBackgroundResource(editing ? editBackgroundRes : (darkMode ? darkRes : normalRes));
    }
}
