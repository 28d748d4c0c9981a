package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The empty, offline and error states of the games tab; the same states as the home pages. */
public class TabGameStateView extends HomeStateView {

    public TabGameStateView(@NonNull Context context) {
        super(context);
    }

    public TabGameStateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGameStateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
