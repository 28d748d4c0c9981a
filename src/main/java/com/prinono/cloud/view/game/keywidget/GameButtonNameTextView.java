/*
 * A TextView for in-game key names that shortens long names before display. The limit is 4
 * characters when ResourceUtils.isWideText reports the text as wide and 6 otherwise, with "..."
 * appended to the kept prefix.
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
public class GameButtonNameTextView extends AppCompatTextView {

    public GameButtonNameTextView(Context context) {
        super(context);
    }

    public GameButtonNameTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameButtonNameTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        boolean enLen = ResourceUtils.isWideText(text.toString());
        // A name exactly at the limit is kept whole. For example, a non-wide 8-character name
        // becomes its first 6 characters plus "...".
        boolean lengthTooLong = enLen ? text.length() > 4 : text.length() > 6;
        CharSequence shortText = lengthTooLong ?
                enLen ? text.subSequence(0, 4) + "..." : text.subSequence(0, 6) + "..."
                : null;
        if (shortText != null) {
            super.setText(shortText, type);
        } else {
            super.setText(text, type);
        }
    }
}
