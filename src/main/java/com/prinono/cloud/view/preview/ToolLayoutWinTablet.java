/*
 * Configures a tablet tool panel on top of ToolLayoutWinLand by overriding its layout, item list,
 * grid span, item size and panel placement. Each of these choices comes from isLandscape, which
 * reads the current configuration on every call, so calls made after a rotation pick up the new
 * values. show first calls refreshList and animateVisibility(true), then resizes recyclerContainer
 * and pads rootView so the panel sits at the bottom in landscape and at the right side in
 * portrait.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;

import java.util.ArrayList;
import java.util.List;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;

public class ToolLayoutWinTablet extends ToolLayoutWinLand {

    public ToolLayoutWinTablet(@NonNull Context context) {
        super(context);
    }

    public ToolLayoutWinTablet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLayoutWinTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_windows_tablet;
    }

    public int getItemWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Landscape cells are 102dp tall and portrait cells 86dp. These match show: two landscape rows
     * give 102 × 2 = 204dp and four portrait rows give 86 × 4 = 344dp, which are the container
     * heights set there. The width is always MATCH_PARENT, so each cell fills the width its parent
     * gives it.
     */
    public int getItemHeight() {
        return (int) (isLandscape() ? DpUtil.dpToPxWithContext(getContext(),102) : DpUtil.dpToPxWithContext(getContext(),86));
    }

    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }

    /**
     * Every branch of createWinItems returns eight items, so four columns give two full rows and
     * two columns give four full rows.
     */
    @Override
    public int getSpanCount() {
        return isLandscape() ? 4 : 2;
    }

    /**
     * Each of the four branches yields exactly eight items. Landscape adds three items and then
     * five shared ones; portrait adds two, then five, then one shared item. List order is display
     * order, so moving an entry changes its grid cell. The same first argument appears for the
     * same entry in both orientations; for example, 21 is used in both but with a different icon
     * and label.
     */
    @Override
    public List<BaseItem> createWinItems() {
        List<BaseItem> items = new ArrayList<>();
        if (isLandscape()){
            // When EnvState.isEnv500() is true, the entry numbered 3 is left out and BaseItem(-1,
            // 0, "") takes its place, which keeps the count at eight. In landscape the placeholder
            // fills the first cell.
            if (EnvState.isEnv500()){
                // empty placeholder cell
                items.add(new BaseItem(-1, 0, ""));
                items.add(new BaseItem(21, R.mipmap.ic_win_screen_land, ResourceUtils.getString(R.string.portrait_mode)));
                items.add(new BaseItem(14, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
            }else {
                items.add(new BaseItem(21, R.mipmap.ic_win_screen_land, ResourceUtils.getString(R.string.portrait_mode)));
                items.add(new BaseItem(14, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
                items.add(new BaseItem(3, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
            }
            items.add(new BaseItem(5, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));
            items.add(new BaseItem(13, R.mipmap.icon_gesture_study, ResourceUtils.getString(R.string.advanced_gestures)));
            items.add(new BaseItem(6, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
            items.add(new BaseItem(4,R.mipmap.ic_win_too_esc,"Esc"));
            items.add(new BaseItem(2, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
        }else {
            items.add(new BaseItem(5, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));
            items.add(new BaseItem(2, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
            if (EnvState.isEnv500()){
                items.add(new BaseItem(14, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
                items.add(new BaseItem(4,R.mipmap.ic_win_too_esc,"Esc"));
                items.add(new BaseItem(21, R.mipmap.ic_win_screen_port, ResourceUtils.getString(R.string.landscape_mode)));
                items.add(new BaseItem(6, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
                // The placeholder here stands in for the dropped entry numbered 3, just before the
                // shared last item, so the grid still holds eight cells.
                items.add(new BaseItem(-1, 0, ""));
            }else {
                items.add(new BaseItem(3, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
                items.add(new BaseItem(4,R.mipmap.ic_win_too_esc,"Esc"));
                items.add(new BaseItem(14, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
                items.add(new BaseItem(6, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
                items.add(new BaseItem(21, R.mipmap.ic_win_screen_port, ResourceUtils.getString(R.string.landscape_mode)));
            }
            items.add(new BaseItem(13, R.mipmap.icon_gesture_study, ResourceUtils.getString(R.string.advanced_gestures)));
        }
        return items;
    }

    @Override
    public void setItemSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = getItemWidth();
        layoutParams.height = getItemHeight();
        view.setLayoutParams(layoutParams);
    }

    /**
     * Any orientation other than ORIENTATION_LANDSCAPE counts as portrait. The value is read fresh
     * on each call rather than cached.
     */
    public final boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public void show(int orientation, View view) {

        refreshList();

        setVisibility(VISIBLE);
        animateVisibility(true);
        // Landscape gives a 308 × 204dp panel centred at the bottom, raised by 60dp of bottom
        // padding on rootView. 204dp holds two 102dp rows.
        if (isLandscape()){
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerContainer.getLayoutParams();
            rootView.setPadding(0,0,0, (int) DpUtil.dpToPx(60));
            lp.width = (int) DpUtil.dpToPx(308);
            lp.height = (int) DpUtil.dpToPx(204);
            lp.gravity=Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        }else {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) recyclerContainer.getLayoutParams();
            rootView.setPadding(0,0, (int) DpUtil.dpToPx(72),0);
            lp.width = (int) DpUtil.dpToPx(197);
            lp.height = (int) DpUtil.dpToPx(344);
            lp.gravity=Gravity.END | Gravity.CENTER_VERTICAL;
        }
    }


}
