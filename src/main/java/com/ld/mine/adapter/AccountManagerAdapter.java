/*
 * Fills one row of the account list from a BaseItem. The item's id decides which views show: an id
 * of -1 makes a bare spacer row, 19 shows a portrait image, and 32 hides the trailing arrow view.
 */
package com.ld.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.mine.R;
import com.ld.projectcore.entity.BaseItem;

import app.prefs.ImageLoader;

import androidx.annotation.NonNull;

public class AccountManagerAdapter extends BaseQuickAdapter<BaseItem, BaseViewHolder> {
    public AccountManagerAdapter() {
        // Every row is inflated from account_manager_item_layout, and convert looks up its views
        // by id.
        super(R.layout.account_manager_item_layout);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BaseItem baseItem) {
        View spacerView = holder.getView(R.id.spacer);
        View itemLayoutView = holder.getView(R.id.itemLayout);
        // An id of -1 hides the item layout and shows the spacer. The name and desc below are
        // still written into the hidden views.
        if (baseItem.id == -1) {
            spacerView.setVisibility(View.VISIBLE);
            itemLayoutView.setVisibility(View.GONE);
        } else {
            spacerView.setVisibility(View.GONE);
            itemLayoutView.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.menu_name, baseItem.name);
        holder.setText(R.id.menu_desc, baseItem.desc);
        ImageView headPortraitImgView = holder.getView(R.id.head_portrait_img);
        ImageView nextView = holder.getView(R.id.next);
        // Only id 19 shows the portrait. TextUtils.isEmpty is true for both null and empty, so
        // either case uses the default drawable instead of calling ImageLoader.
        if (baseItem.id == 19) {
            headPortraitImgView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(baseItem.icon)) {
                ImageLoader.load(baseItem.icon, headPortraitImgView);
            } else {
                headPortraitImgView.setImageResource(R.drawable.default_head_portrait);
            }
        } else {
            headPortraitImgView.setVisibility(View.GONE);
        }
        // Each branch sets visibility explicitly because a recycled holder keeps the visibility
        // left by the item it showed before.
        if (baseItem.id == 32) {
            nextView.setVisibility(View.GONE);
        } else {
            nextView.setVisibility(View.VISIBLE);
        }
    }
}
