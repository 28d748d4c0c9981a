/*
 * Horizontal-layout variant of the Windows tool panel: a four-column grid of eight items in two
 * rows, each row half of a 196dp block. It replaces the item list, the layout and the item sizing.
 * Its show does not resize the back button, and dismissal, fading and click handling come from the
 * parent.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.EnvState;

import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;

import java.util.ArrayList;
import java.util.List;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;

public class ToolLayoutWinPort extends ToolLayoutWinLand {
    public ToolLayoutWinPort(@NonNull Context context) {
        super(context);
    }

    public ToolLayoutWinPort(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLayoutWinPort(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public List<BaseItem> createWinItems() {
        List<BaseItem> items = new ArrayList<>();
        // Each branch gives eight items in two rows of four. Unlike the parent's version, this
        // list never reads toolCallback.
        if (EnvState.isEnabled()) {
            // When enabled, the first cell is blank. In the 500 environment the second cell is
            // blank too, in place of upload.
            items.add(new BaseItem(EMPTY_ITEM, 0, ""));
            if (EnvState.isEnv500()) {
                items.add(new BaseItem(EMPTY_ITEM, 0, ""));
            } else {
                items.add(new BaseItem(UPLOAD_FILE, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
            }
            // This orientation toggle uses the portrait icon and offers landscape mode, the
            // reverse of the parent's entry.
            items.add(new BaseItem(SCREEN_ORIENTATION_TOGGLE, R.mipmap.ic_win_screen_port, ResourceUtils.getString(R.string.landscape_mode)));
            items.add(new BaseItem(RESET_COMPUTER, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));

            items.add(new BaseItem(GESTURE_STUDY, R.mipmap.icon_gesture_study, ResourceUtils.getString(R.string.advanced_gestures)));
            items.add(new BaseItem(TASK_MANAGER, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
            items.add(new BaseItem(ESC_KEY, R.mipmap.ic_win_too_esc, "Esc"));
            items.add(new BaseItem(BACK_EXIT, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
        } else {

            items.add(new BaseItem(UPLOAD_FILE, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
            items.add(new BaseItem(SCREEN_ORIENTATION_TOGGLE, R.mipmap.ic_win_screen_port, ResourceUtils.getString(R.string.landscape_mode)));
            items.add(new BaseItem(PLAY_PC_GAME, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
            items.add(new BaseItem(RESET_COMPUTER, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));

            items.add(new BaseItem(GESTURE_STUDY, R.mipmap.icon_gesture_study, ResourceUtils.getString(R.string.advanced_gestures)));
            items.add(new BaseItem(TASK_MANAGER, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
            items.add(new BaseItem(ESC_KEY, R.mipmap.ic_win_too_esc, "Esc"));
            items.add(new BaseItem(BACK_EXIT, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
        }
        return items;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_windows_horizontal;
    }

    @Override
    public void show(int width, View view) {
        // Same as the parent's show except that the back button width is left as laid out; the
        // width argument has no effect here.
        refreshList();
        setVisibility(VISIBLE);
        animateVisibility(true);
    }

    public int getItemHeight() {
        // Integer pixels: 196dp at density 3 is 588px, and 588 / 2 = 294px per row.
        return (int) DpUtil.dpToPxWithContext(getContext(), 196) / 2;
    }

    public int getItemWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getSpanCount() {
        // Four columns times two rows holds the eight items from createWinItems.
        return 4;
    }
    @Override
    public int getItemLayoutId() {
        return super.getItemLayoutId();
    }

    @Override
    public void setItemSize(View itemView) {
        // Unlike the parent, the size comes from fixed dp rather than the screen height, with the
        // width filling the column.
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.width = getItemWidth();
        params.height = getItemHeight();
        itemView.setLayoutParams(params);
    }
}
