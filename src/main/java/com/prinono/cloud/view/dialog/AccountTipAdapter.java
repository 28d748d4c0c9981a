/*
 * Binds a list of account strings to rows, showing each string and wiring each row's close view
 * for child-click callbacks.
 */
package com.prinono.cloud.view.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;

public class AccountTipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public AccountTipAdapter() {
        super(R.layout.item_account_tip);
    }


    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.name, item);
        // Hides the divider only when the layout position equals the item count; with three items,
        // only a row at position 3 hides it.
        helper.setVisible(R.id.line, !(helper.getLayoutPosition() == getData().size()));
        helper.addOnClickListener(R.id.close);
    }
}
