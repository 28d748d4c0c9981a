/*
 * Binds each EditMenuItem row of the shortcut edit list: the label, the icon found through
 * EditMenuItem.getResId with false, and a checkbox that reflects isCheck.
 */
package com.prinono.cloud.view.preview.menu;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

import app.prefs.ImageLoader;

import com.blankj.utilcode.util.StringUtils;

public class MenuEditListRvAdapter extends BaseQuickAdapter<EditMenuItem, BaseViewHolder> {

    public MenuEditListRvAdapter() {
        super(R.layout.recy_item_edit_shortcut);
    }

    @Override
    public void convert(BaseViewHolder helper, EditMenuItem item) {
        TextView textView = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_icon);
        // name is shown when present, otherwise des; when both are empty, setText is not called.
        if (!StringUtils.isEmpty(item.name)) {
            textView.setText(item.name);
        } else if (!StringUtils.isEmpty(item.des)) {
            textView.setText(item.des);
        }
        int resId = EditMenuItem.getResId(item.editMenuId, false);
        ImageLoader.loadImage(mContext, imageView, resId);
        CheckBox checkbox = helper.getView(R.id.checkbox);
        checkbox.setChecked(item.isCheck);
        // Making the box non-clickable stops a tap from toggling it; it only mirrors item.isCheck.
        checkbox.setClickable(false);
    }

}
