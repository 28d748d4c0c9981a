/*
 * Shows the mouse-control key for input mode: a fixed mouse description, the key name, and a
 * background drawable that follows the pressed, edit and dark states. Touches go through the same
 * press, lock and release handling as the other key views, updating the bound GameKey and
 * forwarding handled events to GameKeyInput's touch listener. setGameKey fills both labels and,
 * for style 16, switches to a separate dark drawable before drawing.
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

// 输入模式-鼠标常显view
public class ShowMouseKey extends ViewVirtualKey {

    public int keyConfigMode;
    public ImageView backgroundView;
    public View rootView;
    public Drawable defaultBackground;
    public int normalRes;
    /**
     * The chained assignment gives normalRes and darkRes the same drawable, so dark mode looks the
     * same as normal until applyMouseStyle sets a dark one.
     */
    public int darkRes = normalRes = R.drawable.bg_show_mouse_key_normal;
    public int pressRes = R.drawable.bg_show_mouse_key_press;
    /**
     * Set to the press drawable in initView, so editing and pressing look alike.
     */
    public int editBackgroundRes;

    public TextView keyNameView;

    public TextView mouseDescView;
    public ImageView keyImageView;

    public ShowMouseKey(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ShowMouseKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ShowMouseKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // A lock key that is already down is unlocked and its event consumed without
                    // onPressed or a listener call. The following ACTION_UP then releases it.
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
                    backgroundView.setBackgroundResource(isEditing() ? editBackgroundRes : pressRes);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The first tap on a lock key keeps it held: ACTION_UP returns with the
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
            // Every event that was not returned early above is forwarded here.
            GameKeyInput.getKeyTouchListener().onKeyTouch(getGameKey(), event, this);
        }
        return true;
    }

    public final void applyMouseStyle() {
        // Only style 16 changes the drawables. The only value that differs from the construction
        // defaults is the dark drawable.
        if (gameKey.style == 16) {
            normalRes = R.drawable.bg_show_mouse_key_normal;
            darkRes = R.drawable.bg_show_mouse_key_normal_dark;
            pressRes = R.drawable.bg_show_mouse_key_press;
            editBackgroundRes = pressRes;
        }
    }

    public final void initView(Context context) {
        rootView = inflate(context, R.layout.view_gamekey_showmousekey, this);
        backgroundView = rootView.findViewById(R.id.iv_background);
        keyImageView = rootView.findViewById(R.id.iv_keyImg);
        keyNameView = rootView.findViewById(R.id.tv_keyName);
        mouseDescView = rootView.findViewById(R.id.tv_key_mouse);
        defaultBackground = getBackground();
        editBackgroundRes = R.drawable.bg_show_mouse_key_press;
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
                // edit mode goes back to dark or normal without touching isKeyDown.
                backgroundView.setBackgroundResource(pressRes);
            }
        } else if (visibility == View.GONE || visibility == View.INVISIBLE) {
            if (!isEditing()) {
                backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
            }
        }
    }

    public final void showViews(boolean showKeyDescOnly, int resId) {
        keyNameView.setVisibility(View.VISIBLE);
        keyImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setEditing(boolean editing) {
        super.setEditing(editing);
        backgroundView.setBackgroundResource(editing ? editBackgroundRes : (darkMode ? darkRes : normalRes));
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey key) {
        super.setGameKey(key);
        // The description line always shows the fixed mouse-control string; only the name label
        // comes from the key.
        mouseDescView.setText(R.string.mouse_control);
        keyNameView.setText(gameKey.keyName);
        applyMouseStyle();
        // applyMouseStyle runs first, so the dark drawable it chooses is the one drawn here.
        backgroundView.setBackgroundResource(darkMode ? darkRes : normalRes);
    }

    public void setKeyConfigMode(int keyConfigMode) {
        this.keyConfigMode = keyConfigMode;
    }

    @Override
    public void setKeyName(String text) {
        super.setKeyName(text);
        // Shows the name as stored on gameKey once the superclass has handled the text.
        keyNameView.setText(gameKey.keyName);
    }
}
