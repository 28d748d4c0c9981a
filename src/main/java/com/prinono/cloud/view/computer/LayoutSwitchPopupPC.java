/*
 * Shows a bottom popup with two layout icons and highlights the one matching the stored item
 * count. On a tap it highlights the tapped icon and reports its index to the listener. Tablets use
 * indices 2 and 3 and other devices use 1 and 2, so the same icon maps to a different value
 * depending on pcLayout, which is fixed in the constructor.
 */
package com.prinono.cloud.view.computer;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.core.WebUrls;

import com.ld.playstream.R;
import com.prinono.cloud.view.home.view.ListPopWindow;
import com.lxj.xpopup.core.BottomPopupView;

import app.prefs.AppPreferences;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils2;

/**
 * 布局切换弹窗：第一个是ic_layout3，第二个是ic_layout8，
 * 选择其中一个后将其背景改为选中样式，并回调选择结果
 */
public class LayoutSwitchPopupPC extends BottomPopupView {
    // 手机 or 平板
    public boolean pcLayout;
    /**
     * Receives each accepted selection with null as the first argument and the index as the
     * second.
     */
    public ListPopWindow.OnItemSelectListener listener;

    public ImageView span2Icon, span3Icon;

    public LayoutSwitchPopupPC(@NonNull Context context, ListPopWindow.OnItemSelectListener listener) {
        super(context);
        this.listener = listener;
        pcLayout = ScreenUtils2.isTabletDevice(context);
    }

    @Override
    public void F() {

    }

    @Override
    public void H() {
        super.H();
    }

    /**
     * An index outside the current device's pair leaves both backgrounds as the layout defines
     * them.
     */
    private void setupView(int selectIndex) {
        if (pcLayout) {
            // 平板
           span2Icon.setImageResource(R.drawable.layout_span2_pc);
           span3Icon.setImageResource(R.drawable.layout_span3_pc);
        }

        if (pcLayout) {
            if (selectIndex == 2) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
            } else if (selectIndex == 3) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
            }
        } else {
            if (selectIndex == 1) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
            } else if (selectIndex == 2) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
            }
        }
    }

    /**
     * Time of the last accepted click; -1 lets the first click through.
     */
    public long lastClickTime = -1;

    /**
     * Rejects a click that comes less than 200 ms after the last accepted one, and only accepted
     * clicks reset the clock; clicks at 0, 150 and 250 ms pass, fail and pass.
     */
    public final boolean isClickTooFrequent() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 200) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public final void bindClickListeners() {
        span2Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both icons share this timer, so a tap on one also blocks a quick tap on the
                // other.
                if (isClickTooFrequent()) {
                    return;
                }
                int selectIndex = 0;

                if (pcLayout) {
                    // 平板
                    selectIndex = 2;
                } else {
                    selectIndex = 1;
                }

                // Highlights the tapped icon before notifying, using the same index scheme as the
                // stored value read in E.
                setupView(selectIndex);
                listener.onItemSelected(null, selectIndex);
            }
        });
        span3Icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClickTooFrequent()) {
                    return;
                }
                int selectIndex = 0;

                if (pcLayout) {
                    // 平板
                    selectIndex = 3;
                } else {
                    selectIndex = 2;
                }

                setupView(selectIndex);
                listener.onItemSelected(null, selectIndex);
            }
        });
    }

    @Override
    public void E() {
        super.E();

        // setupView and the click listeners both need the two icons, so they are looked up first.
        span2Icon = findViewById(R.id.ic_layout3);
        span3Icon = findViewById(R.id.ic_layout8);
        // Phones read the phone key with a default of 1, and tablets replace it with the tablet
        // key and a default of 2. With no stored value, either kind of device highlights the first
        // icon.
        int selectIndex = AppPreferences.getInstance().getIntOr(WebUrls.getPcPhoneItemCountKey(),1);
        if (pcLayout) {
            selectIndex = AppPreferences.getInstance().getIntOr(WebUrls.getPcTabletItemCountKey(),2);
        }
        setupView(selectIndex);

        bindClickListeners();


    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_menu_switch_layout_pop_pc;
    }

    @Override
    public int getPopupHeight() {
        // 218 dp converted to pixels for the current density.
        return (int) DpUtil.dpToPxWithContext(getContext(), 218);
    }
}
