/*
 * Portrait variant of the device tool panel. It keeps the parent's behaviour but swaps in portrait
 * sizes, a portrait layout and a 12-entry grid in 4 columns. The three panel setters change only
 * the root view's height in its existing layout params. They leave the width alone and do not
 * request a layout pass themselves. Item height is a third of a 292dp block, so the 12 entries in
 * 4 columns fill three rows of it.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;

import java.util.ArrayList;
import java.util.List;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;

import app.misc.NavBarState;

public class ToolLayoutPort extends ToolLayoutLand {
    public ToolLayoutPort(@NonNull Context context) {
        super(context);
    }

    public ToolLayoutPort(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLayoutPort(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLandscapeFullWidth(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Full screen height minus the status bar: a 2400px screen with a 100px status bar gives
        // 2200px.
        layoutParams.height = ScreenUtils.getFullScreenHeight(getContext()) - ScreenUtils.getStatusBarHeight(getContext());
    }

    @Override
    public void setNormalPanelWidth(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // The dp value is converted through the view's context and truncated to int, so 360dp at
        // density 3 is 1080px. Only the params object changes, so the new height shows on the next
        // layout pass.
        layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), 360);
    }

    @Override
    public void setRecordPanelWidth(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), 356);
    }

    @Override
    public void setSyncPanelWidth(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), 288);
    }

    @Override
    public int getRecyclerVPadding() {
        return (int) DpUtil.dpToPx(14);
    }

    @Override
    public int getRecyclerHPadding() {
        return (int) DpUtil.dpToPx(6);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_device_port;
    }

    @Override
    public List<BaseItem> getToolItems() {
        // Twelve entries in all. The two leading id -1 entries fill the first two cells of the top
        // row, so the real tools start in its third cell.
        List<BaseItem> list = new ArrayList<>();
        // 占位
        list.add(new BaseItem(-1, 0, ""));
        list.add(new BaseItem(-1, 0, ""));
        // The show/hide label is chosen from the nav-bar state when the list is built. It changes
        // only when the list is built again.
        list.add(new BaseItem(9, R.mipmap.ic_tool_android, NavBarState.isNavBarClosed() ? ResourceUtils.getString(R.string.show_system_key) : ResourceUtils.getString(R.string.hide_system_key)));
        list.add(new BaseItem(7, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.restart)));
        list.add(new BaseItem(5, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
        list.add(new BaseItem(11, R.mipmap.ic_tool_auto, ResourceUtils.getString(R.string.auto_click)));
        list.add(new BaseItem(10, R.mipmap.ic_tool_sn, ResourceUtils.getString(R.string.shake_it_off)));
        list.add(new BaseItem(1, R.mipmap.ic_tool_pc, ResourceUtils.getString(R.string.computer_desktop)));
        list.add(new BaseItem(8, R.mipmap.ic_tool_audio_min, ResourceUtils.getString(R.string.voice_min)));
        list.add(new BaseItem(6, R.mipmap.ic_tool_audio_plus, ResourceUtils.getString(R.string.voice_plus)));
        list.add(new BaseItem(4, R.mipmap.ic_tool_sync, ResourceUtils.getString(R.string.sync_op)));
        list.add(new BaseItem(2, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.exit_fullscreen)));
        return list;
    }

    @Override
    public int getItemWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getItemHeight() {
        // The cast applies to the converted pixels before dividing, so the division is integer:
        // 292dp at density 2 is 584px, and 584 / 3 = 194px.
        return (int) DpUtil.dpToPxWithContext(getContext(), 292) / 3;
    }

    @Override
    public int getSpanCount() {
        // Four columns times three rows matches the 12 entries from getToolItems and the divisor
        // of 3 in getItemHeight.
        return 4;
    }

    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }
}
