package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prinono.cloud.view.game.GameKeyConfig;

/**
 * Base of every on-screen game key (normal, attribute, joystick, skill ring, cross, mouse keys
 * ...). It holds the key's config and its display states (editing, newly added, dark, describe
 * shown, preview); subclasses draw them and handle presses in onKeyTouch. In play mode
 * KeyControlView hands each touch to onTouch, which passes it to onKeyTouch unless the key is
 * being edited or only previewed.
 */
public class ViewVirtualKey extends FrameLayout implements View.OnTouchListener {

    public GameKeyConfig.GameKey gameKey;
    public boolean editing;
    public boolean addedNew;
    public boolean darkMode;
    public boolean describeVisible = true;
    public boolean previewMode;

    public ViewVirtualKey(@NonNull Context context) {
        super(context);
    }

    public ViewVirtualKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewVirtualKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GameKeyConfig.GameKey getGameKey() {
        return gameKey;
    }

    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        this.gameKey = gameKey;
    }

    public void setKeyName(String keyName) {
        if (gameKey != null) {
            gameKey.keyName = keyName;
        }
    }

    /** Stores the key's alias and redraws the key with it. */
    public void setDescribe(String describe) {
        if (gameKey != null) {
            gameKey.describe = describe;
            setGameKey(gameKey);
        }
    }

    public void setDescribeVisible(boolean describeVisible) {
        this.describeVisible = describeVisible;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    public boolean isEditing() {
        return editing;
    }

    public void setIsAddedNew(boolean addedNew) {
        this.addedNew = addedNew;
    }

    public boolean isAddedNew() {
        return addedNew;
    }

    public void setIsDarkMode(boolean darkMode) {
        this.darkMode = darkMode;
    }

    /** A key drawn with a picked view style image rather than its text. */
    public boolean isImageKey() {
        return gameKey != null && !TextUtils.isEmpty(gameKey.keyViewStyleName);
    }

    /** The key only shows itself (key style picker): it takes no input. */
    public void setPreviewMode() {
        previewMode = true;
    }

    public void refreshView() {
        invalidate();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (previewMode || editing || gameKey == null) {
            return false;
        }
        return onKeyTouch(v, event);
    }

    /** A press, move or release on the key in play mode; true when the key consumed it. */
    public boolean onKeyTouch(View v, MotionEvent event) {
        return false;
    }
}
