/*
 * Binds the rows of a draggable shortcut sort list over the list passed in. Each row shows an
 * EditMenuItem's label and icon the same way as the edit list, but without a checkbox.
 */
package com.prinono.cloud.view.preview.menu;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

import java.util.List;

import app.prefs.ImageLoader;

import com.blankj.utilcode.util.StringUtils;

public class MenuSortListRvAdapter extends BaseItemDraggableAdapter<EditMenuItem, BaseViewHolder> {


    public MenuSortListRvAdapter(List<EditMenuItem> list) {
        super(R.layout.recy_item_sort_shortcut, list);
    }


    @Override
    public void convert(BaseViewHolder helper, EditMenuItem item) {
        TextView textView = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_icon);
        // name is shown when present, otherwise des; when both are empty, the label is left
        // untouched.
        if (!StringUtils.isEmpty(item.name)) {
            textView.setText(item.name);
        } else if (!StringUtils.isEmpty(item.des)) {
            textView.setText(item.des);
        }
        // The icon resource comes from the menu id with the same false flag the edit list uses.
        int resId = EditMenuItem.getResId(item.editMenuId, false);
        ImageLoader.loadImage(mContext, imageView, resId);
    }


}
