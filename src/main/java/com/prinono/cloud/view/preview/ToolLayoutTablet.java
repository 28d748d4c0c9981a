/*
 * Tablet variant that puts the tool panel at the end edge of the screen. It picks the panel's
 * size, grid and item order from an orientation that follows the streamed device while one is
 * being controlled. isLandscape is the single switch used by the panel setters, getItemHeight,
 * getSpanCount and getToolItems, and each call works it out afresh. Most panel setters rewrite the
 * padding of the inherited rootContainer as well as the root view's FrameLayout params, and all of
 * them then request a layout. A touch that starts on the container hides the panel.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;

import java.util.ArrayList;
import java.util.List;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;

import app.misc.ControlTimeHelper;
import app.misc.NavBarState;

public class ToolLayoutTablet extends ToolLayoutPort {
    public ToolLayoutTablet(@NonNull Context context) {
        super(context);
    }

    public ToolLayoutTablet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLayoutTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setLandscapeFullWidth(View rootView) {
        // This cast needs the root view's params to be FrameLayout params; any other type throws
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        int margin;
        if (isLandscape()) {
            // The cast applies before the division, so the result is an integer. For a width of
            // 1280px at density 2, 392dp is 784px and (1280 - 784) / 2 = 248px of end padding. The
            // 60dp (120px) bottom padding lifts the panel off the bottom edge.
            margin = (int) (ScreenUtils.getScreenWidth(getContext()) - DpUtil.dpToPx(392)) / 2;
            rootContainer.setPadding(0, 0, margin, (int) DpUtil.dpToPx(60));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

        } else {
            // In portrait the same centring margin is taken from the screen height and used as top
            // padding, with 60dp on the end side.
            margin = (int) (ScreenUtils.getScreenHeight(getContext()) - DpUtil.dpToPx(392)) / 2;
            rootContainer.setPadding(0, margin, (int) DpUtil.dpToPx(60), 0);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
        }
        // The size is a fraction of the screen in both branches, 60% of the width by 50% of the
        // height: a 1280x800 screen gives 768x400.
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.6f);
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);
        rootView.requestLayout();
    }

    @Override
    public void setNormalPanelWidth(View rootView) {
        int margin;
        if (isLandscape()) {
            margin = (int) (ScreenUtils.getScreenWidth(getContext()) - DpUtil.dpToPx(392)) / 2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            rootContainer.setPadding(0, 0, margin, (int) DpUtil.dpToPx(60));
            // Landscape uses a 294dp square; the portrait branch below uses 271dp wide by 344dp
            // tall.
            layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(), 294);
            layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), 294);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
        } else {
            margin = (int) (ScreenUtils.getScreenHeight(getContext()) - DpUtil.dpToPx(392)) / 2;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
            rootContainer.setPadding(0, margin, (int) DpUtil.dpToPx(60), 0);
            layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(), 271);
            layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), 344);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
        }
        rootView.requestLayout();
    }

    @Override
    public void setRecordPanelWidth(View rootView) {
        // Uses the same placement and 60% by 50% sizing as setLandscapeFullWidth.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        int margin;
        if (isLandscape()) {
            margin = (int) (ScreenUtils.getScreenWidth(getContext()) - DpUtil.dpToPx(392)) / 2;
            rootContainer.setPadding(0, 0, margin, (int) DpUtil.dpToPx(60));
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

        } else {
            margin = (int) (ScreenUtils.getScreenHeight(getContext()) - DpUtil.dpToPx(392)) / 2;
            rootContainer.setPadding(0, margin, (int) DpUtil.dpToPx(60), 0);
            layoutParams.gravity = Gravity.TOP | Gravity.END;
        }
        layoutParams.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.6f);
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(getContext()) * 0.5f);
        rootView.requestLayout();
    }

    @Override
    public void setSyncPanelWidth(View rootView) {
        ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
        // Only the height changes here. The width, gravity and container padding stay as the last
        // setter left them.
        layoutParams.height = (int) DpUtil.dpToPxWithContext(getContext(), 288);
        rootView.requestLayout();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // A view holds a single touch listener, so setting it after super.bindListeners replaces
        // any listener the parent put on rootContainer.
        rootContainer.setOnTouchListener((v, event) -> handleTouch(v, event));
    }

    private boolean handleTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanel();
        }
        // Returning true for every action consumes the whole gesture, so it does not reach views
        // behind the container. Only ACTION_DOWN hides the panel.
        return true;
    }

    public final boolean isLandscape() {
        // Non-Windows devices follow the stream orientation when a session is active
        Player player = deviceToolListener != null ? deviceToolListener.getControlPlayer() : null;
        // The device's own configuration decides when there is no listener, no player, or a
        // Windows player.
        if (player != null && !player.isWindows()) {
            // Only SCREEN_ORIENTATION_LANDSCAPE counts as landscape; any other value from the
            // helper is treated as portrait.
            return ControlTimeHelper.getScreenOrientation(player) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        }
    }

    @Override
    public int getItemHeight() {
        if (isLandscape()) {
            // In landscape, 12 items in 4 columns make three rows of a 266dp block. At density 2
            // that is 532px / 3 = 177px.
            return (int) DpUtil.dpToPxWithContext(getContext(), 266) / 3;
        }
        // In portrait, 12 items in 3 columns make four rows of a 316dp block. At density 2 that is
        // 632px / 4 = 158px.
        return (int) DpUtil.dpToPxWithContext(getContext(), 316) / 4;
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
        return R.layout.pop_device_tablet;
    }

    @Override
    public int getSpanCount() {
        // Must stay in step with getItemHeight and getToolItems, which assume 4 columns in
        // landscape and 3 in portrait.
        return isLandscape() ? 4 : 3;
    }

    @Override
    public int getItemWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }

    @Override
    public List<BaseItem> getToolItems() {
        List<BaseItem> list = new ArrayList<>();
        // The landscape list starts with two blank cells like the phone portrait list. The
        // portrait list is reordered for 3 columns.
        if (isLandscape()) {
            list.add(new BaseItem(-1, 0, ""));
            list.add(new BaseItem(-1, 0, ""));
            list.add(new BaseItem(9, R.mipmap.ic_tool_android, NavBarState.isNavBarClosed() ? ResourceUtils.getString(R.string.show_system_key) : ResourceUtils.getString(R.string.hide_system_key)));
            list.add(new BaseItem(7, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.restart)));
            list.add(new BaseItem(8, R.mipmap.ic_tool_audio_min, ResourceUtils.getString(R.string.voice_min)));
            list.add(new BaseItem(6, R.mipmap.ic_tool_audio_plus, ResourceUtils.getString(R.string.voice_plus)));
            list.add(new BaseItem(5, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
            list.add(new BaseItem(1, R.mipmap.ic_tool_pc, ResourceUtils.getString(R.string.computer_desktop)));
            list.add(new BaseItem(10, R.mipmap.ic_tool_sn, ResourceUtils.getString(R.string.shake_it_off)));
            list.add(new BaseItem(11, R.mipmap.ic_tool_auto, ResourceUtils.getString(R.string.auto_click)));
            list.add(new BaseItem(4, R.mipmap.ic_tool_sync, ResourceUtils.getString(R.string.sync_op)));
            list.add(new BaseItem(2, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.exit_fullscreen)));
        } else {
            // With 3 columns the portrait list forms four rows. The blank id -1 entries start the
            // third and fourth rows, so volume up and volume down line up in the middle column.
            list.add(new BaseItem(7, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.restart)));
            list.add(new BaseItem(1, R.mipmap.ic_tool_pc, ResourceUtils.getString(R.string.computer_desktop)));
            list.add(new BaseItem(2, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.exit_fullscreen)));
            list.add(new BaseItem(9, R.mipmap.ic_tool_android, NavBarState.isNavBarClosed() ? ResourceUtils.getString(R.string.show_system_key) : ResourceUtils.getString(R.string.hide_system_key)));
            list.add(new BaseItem(5, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
            list.add(new BaseItem(4, R.mipmap.ic_tool_sync, ResourceUtils.getString(R.string.sync_op)));
            // 占位
            list.add(new BaseItem(-1, 0, ""));

            list.add(new BaseItem(6, R.mipmap.ic_tool_audio_plus, ResourceUtils.getString(R.string.voice_plus)));
            list.add(new BaseItem(11, R.mipmap.ic_tool_auto, ResourceUtils.getString(R.string.auto_click)));
            // 占位
            list.add(new BaseItem(-1, 0, ""));

            list.add(new BaseItem(8, R.mipmap.ic_tool_audio_min, ResourceUtils.getString(R.string.voice_min)));
            list.add(new BaseItem(10, R.mipmap.ic_tool_sn, ResourceUtils.getString(R.string.shake_it_off)));
        }
        return list;
    }
}
