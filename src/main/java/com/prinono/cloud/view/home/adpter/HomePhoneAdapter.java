/*
 * Binds one PhonePlayer per row of a BaseQuickAdapter list: its name, a clickable settings icon,
 * and either a "mine" badge or a platform icon.
 */
package com.prinono.cloud.view.home.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.core.phone2phone.PhonePlayer;

import account.UserSession;

public class HomePhoneAdapter extends BaseQuickAdapter<PhonePlayer, BaseViewHolder> {
    public HomePhoneAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    public void convert(BaseViewHolder helper, PhonePlayer item) {

        String nickName = item.playerName;
        TextView title = helper.itemView.findViewById(R.id.device_name);
        ImageView image = helper.itemView.findViewById(R.id.iv_type);
        title.setText(nickName);

        // Registers the settings icon as a child click, which is delivered through the adapter's
        // item child click listener.
        helper.addOnClickListener(R.id.item_setting_small);

        View mineTypeContainer = helper.itemView.findViewById(R.id.ll_mine_type);
        ImageView mineType = helper.itemView.findViewById(R.id.iv_mine_type);
        // A device counts as mine when the session's device id, as a string, equals the item's
        // deviceId; INVISIBLE keeps the hidden view's space, so the row layout does not shift.
        if (String.valueOf(UserSession.getDeviceId()).equals(item.deviceId)) {
            // mine
            mineTypeContainer.setVisibility(View.VISIBLE);
            image.setVisibility(View.INVISIBLE);
        } else {
            mineTypeContainer.setVisibility(View.INVISIBLE);
            image.setVisibility(View.VISIBLE);
        }

        if (item.isAndroid()) {
            image.setBackgroundResource(R.drawable.home_flag_android);
            mineType.setBackgroundResource(R.drawable.home_flag_mine_android);
        } else if (item.isIos()) {
            image.setBackgroundResource(R.drawable.home_flag_ios);
            mineType.setBackgroundResource(R.drawable.home_flag_mine_ios);
        }
    }

}
