/*
 * A key-name TextView that shows the given text in full, with no truncation of its own, unlike
 * GameButtonNameTextView.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.prefs.ResourceUtils;

/**
 * 游戏界面内键名称TextView
 */
public class GameButtonNameTextViewEx extends AppCompatTextView {

    public GameButtonNameTextViewEx(Context context) {
        super(context);
    }

    public GameButtonNameTextViewEx(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameButtonNameTextViewEx(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        ResourceUtils.isWideText(text.toString());
        // The text reaches AppCompatTextView unchanged, so a 10-character name is shown as it is.
        super.setText(text, type);
    }
}
