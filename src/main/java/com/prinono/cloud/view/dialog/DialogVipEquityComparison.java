/*
 * Bottom popup for a VIP tier comparison layout; its E() override calls initTable and then makes
 * the auto_buy_close view call o() when tapped.
 */
package com.prinono.cloud.view.dialog;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.lxj.xpopup.core.BottomPopupView;

/**
 * 豪华版、尊享版对比详情
 */

public class DialogVipEquityComparison extends BottomPopupView {

    public DialogVipEquityComparison(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        // Layout holding the auto_buy_close view looked up in E().
        return R.layout.dialog_vip_equity_comparison;
    }

    @Override
    public void E() {
        initTable();
        findViewById(R.id.auto_buy_close).setOnClickListener(this::onCloseClick);
    }

    public final void initTable() {
    }

    private void onCloseClick(View view) {
        o();
    }
}
