/*
 * Bottom popup offering three grid layouts as icons, highlighting the current one and reporting a
 * pick to a ListPopWindow.OnItemSelectListener. When E runs, the popup reads the saved layout from
 * AppPreferences and then binds the icon clicks. Each click is debounced, re-highlights the icons
 * and calls onItemSelected with a null title and the layout number as position. Phones and tablets
 * use different numbers for the same icons: phone 1, 2, 3 and tablet 2, 4, 3 for span2Icon,
 * span4Icon and span3Icon.
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.core.WebUrls;
import app.prefs.AppPreferences;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils2;

import com.ld.playstream.R;
import com.lxj.xpopup.core.BottomPopupView;

public class LayoutSwitchPopup extends BottomPopupView {
    /**
     * Assigned in E; the click handlers and setupView assume E has run.
     */
    public ImageView span2Icon;
    public ImageView span4Icon;
    public ImageView span3Icon;

    public ListPopWindow.OnItemSelectListener listener;

    /**
     * Starts at -1 so the first click always passes checkDoubleClick.
     */
    public long lastClickTime = -1;

    /**
     * Fixed at construction; it picks both the numbers a click reports and the preference key that
     * seeds the highlight.
     */
    public boolean isLargeScreen = false;

    public LayoutSwitchPopup(@NonNull Context context, ListPopWindow.OnItemSelectListener listener) {
        super(context);
        this.listener = listener;

        isLargeScreen = ScreenUtils2.isTabletDevice(context);
    }

    private void onSpan2Clicked(View v) {
        if (checkDoubleClick())
            return;

        int pick_layout ;

        // On a tablet this icon reports 2, which the tablet branch of setupView highlights on
        // span2Icon.
        if(!isLargeScreen){
            pick_layout = 1;
        } else {
            pick_layout = 2;
        }

        setupView(pick_layout);

        listener.onItemSelected(null, pick_layout);
    }

    private void onSpan4Clicked(View v) {
        if (checkDoubleClick())
            return;

        int pick_layout ;

        if(!isLargeScreen){
            pick_layout = 2;
        } else {
           pick_layout = 4;
        }

        setupView(pick_layout);

        listener.onItemSelected(null, pick_layout);
    }

    private void onSpan3Clicked(View v) {
        if (checkDoubleClick())
            return;

        int pick_layout = 3;
        setupView(pick_layout);

        listener.onItemSelected(null, pick_layout);
    }

    /**
     * Highlights the icon matching layoutId with the selected background and gives the other two
     * the normal one. A value with no branch, such as 4 on a phone, leaves the backgrounds
     * unchanged. Only the tablet branch also resets the three images.
     */
    private void setupView(int layoutId) {
        if(isLargeScreen) {
            span2Icon.setImageResource(R.drawable.layout_span2);
            span4Icon.setImageResource(R.drawable.layout_span4);
            span3Icon.setImageResource(R.drawable.layout_span3);

            if (layoutId == 2) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
                span4Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
            } else if (layoutId == 4) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span4Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
            }else if (layoutId == 3) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span4Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
            }

        } else {
            if (layoutId == 1) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
                span4Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
            } else if (layoutId == 2) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span4Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
            }else if (layoutId == 3) {
                span2Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span4Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg);
                span3Icon.setBackgroundResource(R.drawable.shape_switch_layout_item_bg_selected);
            }

        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_menu_switch_layout_pop;
    }

    @Override
    public int getPopupHeight() {
        // 218 dp converted to pixels with this popup's context.
        return (int) DpUtil.dpToPxWithContext(getContext(), 218);
    }


    @Override
    public void F() {
    }

    @Override
    public void E() {
        super.E();
        span2Icon = findViewById(R.id.ic_layout3);
        span4Icon = findViewById(R.id.ic_layout4);
        span3Icon = findViewById(R.id.ic_layout9);


        // Phone default 1, tablet default 2; on a tablet the second read replaces the phone value.
        int gridLayout = AppPreferences.getInstance().getIntOr(WebUrls.getPhoneMainPageItemCountKey(), 1);
        if(isLargeScreen){
            gridLayout = AppPreferences.getInstance().getIntOr(WebUrls.getTabletItemCountKey(), 2);
        }

        this.setupView(gridLayout);
        // Bound after the views are found and highlighted, since the handlers use those fields.
        bindClickListeners();
    }

    @Override
    public void H() {
        super.H();
    }

    // ignores clicks that come within 200 ms of the previous one
    public final boolean checkDoubleClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 200) {
            return true;
        }
        // Only accepted clicks move lastClickTime, so taps at 0, 150 and 250 ms give accept,
        // reject, accept.
        lastClickTime = currentTime;
        return false;
    }


    public final void bindClickListeners() {
        span2Icon.setOnClickListener(this::onSpan2Clicked);
        span4Icon.setOnClickListener(this::onSpan4Clicked);
        span3Icon.setOnClickListener(this::onSpan3Clicked);
    }
}
