package com.prinono.cloud.view.preview.guide;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.PositionPopupView;

/**
 * The drop list for adding a skill ring: the wheel ring or the menu ring. The choice goes to the
 * callback, then the list closes.
 */
public class AddSkillRingKeyDropList extends PositionPopupView {

    public interface SkillRingCallback {
        void onWheelClick(View dialog);

        void onMenuClick(View dialog);
    }

    public final SkillRingCallback callback;

    public AddSkillRingKeyDropList(@NonNull Context context, SkillRingCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_add_skill_ring_key_drop_list;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.skill_ring_wheel).setOnClickListener(v -> {
            dismiss();
            callback.onWheelClick(this);
        });
        findViewById(R.id.skill_ring_menu).setOnClickListener(v -> {
            dismiss();
            callback.onMenuClick(this);
        });
    }
}
