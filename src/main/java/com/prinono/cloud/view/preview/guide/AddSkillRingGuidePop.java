package com.prinono.cloud.view.preview.guide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * Guide bubble for adding a skill ring. It places its own content at the given position (the
 * builder's offset stays 0,0); a tap anywhere on it closes it.
 */
public class AddSkillRingGuidePop extends PositionPopupView {
    public final int contentX;
    public final int contentY;

    public AddSkillRingGuidePop(@NonNull Context context, int x, int y) {
        super(context);
        this.contentX = x;
        this.contentY = y;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_skill_ring_guide;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setX(contentX);
        getPopupImplView().setY(contentY);
        getPopupImplView().setOnClickListener(v -> dismiss());
    }
}
