package com.prinono.cloud.view.preview.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * Guide bubble for scrolling the left tool menu. PreviewGuideHelper places it next to its target and shows it once; a tap anywhere on it
 * closes it.
 */
public class LeftMenuScrollPop extends PositionPopupView {

    public LeftMenuScrollPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_left_menu_scroll_guid;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setOnClickListener(v -> dismiss());
    }
}
