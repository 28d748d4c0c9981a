/*
 * Binds each Player of a group list to a group_list_layout row. The name view shows the player
 * index as a flag next to a label from ControlTimeHelper.buildPlayerLabel. Taps on the delete
 * button go to the adapter's child-click listener, and the divider line is toggled so the last row
 * differs from the rest.
 */
package com.prinono.cloud.view.group.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.FlagTextView;

import app.misc.ControlTimeHelper;

public class GroupPlayerAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

    public GroupPlayerAdapter() {
        super(R.layout.group_list_layout);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, Player item) {
        baseViewHolder.addOnClickListener(R.id.delete_player);
        FlagTextView textView = baseViewHolder.getView(R.id.group_player_name);
        textView.setFlagText(item.playerIndex,
                ControlTimeHelper.buildPlayerLabel(item, true), 14, Color.parseColor(
                        "#020614"), 0);
        // Only the last row gets setGone(R.id.line, false) and every other row gets true; in a
        // three-item list, position 2 is that row.
        if (mData.size() - 1 == baseViewHolder.getLayoutPosition()) {
            baseViewHolder.setGone(R.id.line, false);
        } else {
            baseViewHolder.setGone(R.id.line, true);
        }

    }
}
