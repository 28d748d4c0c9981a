package com.prinono.cloud.view.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.ld.projectcore.entity.MedalAwardListResult;

/** The same reward choice in the Obrinor build's look. */
public class DialogPCGuideMedalRewardViewObriNor extends DialogPCGuideMedalRewardView {

    public DialogPCGuideMedalRewardViewObriNor(@NonNull Context context, MedalAwardListResult award) {
        super(context, award);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_pc_guide_medal_reward_obrinor;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.pc_guide_medal_reward_item_obrinor;
    }
}
