/*
 * A game variant of the Windows landscape tool panel. It replaces the parent's item list with a
 * fixed set of PC shortcuts in a two-column grid, or with no grid at all when the tools are
 * hidden. setGameToolOptions only stores the hide flag, which createWinItems and refreshList read,
 * so the change appears at the next refreshList.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;

import java.util.ArrayList;
import java.util.List;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

public class ToolLayoutPCGame extends ToolLayoutWinLand {
    public boolean gameToolsHidden = false;
    public int toolColumns = 2;
    public ToolLayoutPCGame(@NonNull Context context) {
        super(context);
    }

    public ToolLayoutPCGame(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolLayoutPCGame(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Two columns pair the items by row in this order: task manager with back, show game keys with
     * Esc, select all with cut, paste with copy, and reset computer alone in a fifth row. When the
     * tools are hidden the list is empty.
     */
    @Override
    public List<BaseItem> createWinItems() {
        List<BaseItem> items = new ArrayList<>();
        if (!gameToolsHidden) {
            items.add(new BaseItem(6, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
            items.add(new BaseItem(2, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
            items.add(new BaseItem(14, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.show_game_key)));
            items.add(new BaseItem(4, R.mipmap.ic_win_too_esc, "Esc"));
            items.add(new BaseItem(10, R.mipmap.ic_win_too_select, ResourceUtils.getString(R.string.select_all)));
            items.add(new BaseItem(7, R.mipmap.ic_win_too_cut, ResourceUtils.getString(R.string.cut)));
            items.add(new BaseItem(9, R.mipmap.ic_win_too_paste, ResourceUtils.getString(R.string.paste)));
            items.add(new BaseItem(8, R.mipmap.ic_win_too_copy, ResourceUtils.getString(R.string.copy)));
            items.add(new BaseItem(5, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));
        }
        return items;
    }

    @Override
    public void refreshList() {
        // When hidden, the adapter is removed, so no grid is shown.
        if (gameToolsHidden) {
            recyclerView.setAdapter(null);
            return;
        }
        // A new adapter is built on each call, so the items always match the current flag.
        WinToolAdapter adapter = new WinToolAdapter(createWinItems());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        ViewGroup.LayoutParams lieLayoutParams = recyclerView.getLayoutParams();
        // The grid is fixed at 200dp wide. Example: at 2.75px per dp that is 550px, with 14dp side
        // padding and 6dp top and bottom padding.
        lieLayoutParams.width = (int) DpUtil.dpToPx(200);
        int paddingVer = (int) DpUtil.dpToPx(6);
        int paddingHor = (int) DpUtil.dpToPx(14);
        recyclerView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
    }

    /**
     * Nothing is redrawn here; the panel changes only when refreshList runs again.
     */
    public void setGameToolOptions(boolean hideTools, int columnCount) {
        this.gameToolsHidden = hideTools;
        this.toolColumns = columnCount;
    }

    /** The PC took the restart command: close the panel and say that it is restarting. */
    public void onRebootSuccess() {
        dismiss();
        ToastUtils.show(getContext().getString(R.string.restarting_computer));
    }
}
