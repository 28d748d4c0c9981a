package com.prinono.cloud.view.preview;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.view.preview.menu.EditMenuItem;

/**
 * The Windows keyboard's shortcut grid (item_win_key): each shortcut's icon and name, or its key
 * description when it has no name. WindowInputKeyLayout handles the taps and the add footer.
 */
public class ShortcutKeyAdapter extends BaseQuickAdapter<EditMenuItem, BaseViewHolder> {

    public ShortcutKeyAdapter() {
        super(R.layout.item_win_key);
    }

    @Override
    public void convert(BaseViewHolder helper, EditMenuItem item) {
        helper.setText(R.id.tv_key, TextUtils.isEmpty(item.name) ? item.des : item.name);
        helper.setImageResource(R.id.ic_key, EditMenuItem.getResId(item.editMenuId, false));
    }
}
