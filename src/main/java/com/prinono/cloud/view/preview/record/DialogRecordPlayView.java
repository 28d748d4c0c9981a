/*
 * Shows a centered popup that lists record channels with checkboxes and, when the start button is
 * tapped, sends a playback operation for each checked channel to the device's RecordManager. The
 * constructor takes the title, device id, folder path and item list, puts the list into a
 * PlaylistAdapter, and installs the select-all and start handlers. The handlers read the shared
 * fields back through the static getters. Selection lives only in each PlayItem's selected flag,
 * which both the rows and the select-all toggle write. Each send reports through a BooleanCallback
 * that shows a toast, and the optional confirm listener fires once the sends have been issued.
 */
package com.prinono.cloud.view.preview.record;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import record.BooleanCallback;
import record.RecordManager;

import app.core3.AppContext;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogRecordPlayView extends CenterPopupView {

    public RecyclerView recyclerView;
    /**
     * Each PlayItem's selected flag is the only selection state: the rows, the select-all toggle
     * and the start handler all read or write it.
     */
    public List<PlayItem> items;
    /**
     * Optional; it stays null unless setConfirmListener is called, and then it runs after the
     * start button has issued its sends.
     */
    public OnConfirmListener confirmListener;
    public String folderPath;
    public String deviceId;

    public DialogRecordPlayView(@NonNull Context context, String title, String deviceId, String folderPath, List<PlayItem> items) {
        super(context);

        P();
        // 设置标题
        final TextView tvTitle = ((TextView) findViewById(R.id.title));
        tvTitle.setText(title);
        // 保存回放列表及参数
        this.items = items;
        this.folderPath = folderPath;
        this.deviceId = deviceId;
        // 初始化RecyclerView，并设置其布局管理器
        recyclerView = findViewById(R.id.recycler_view_play);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is an inner class, so each dialog creates its own.
        final PlaylistAdapter adapter = new PlaylistAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(items);
        final ImageView recordPlaySelectAllImg = (ImageView) findViewById(R.id.record_play_select_all_img);

        final View view = findViewById(R.id.record_play_select_all);
        // The select-all state is kept as a Boolean tag on the view itself, and seeding it with
        // false makes the first tap select every item.
        view.setTag(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tag is read back through its string form, so false becomes true on the
                    // first tap and true becomes false on the next. Tapping single rows never
                    // changes this tag.
                    boolean checked = Boolean.valueOf(v.getTag().toString());
                    checked = !checked;
                    v.setTag(checked);
                    // With a null list, the tap still flips the tag and the icon; only the items
                    // are skipped.
                    if (getItems(DialogRecordPlayView.this) != null) {
                        for (PlayItem model : getItems(DialogRecordPlayView.this)) {
                            model.selected = checked;
                        }
                        // A full refresh is needed because every row's icon may have changed, and
                        // convert redraws each row from item.selected.
                        adapter.notifyDataSetChanged();
                    }

                    // 改变选择框的图标为全选或者不全选
                    if (checked) {
                        recordPlaySelectAllImg.setImageResource(R.mipmap.record_select);
                    } else {
                        recordPlaySelectAllImg.setImageResource(R.mipmap.record_unselect);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        findViewById(R.id.record_play_start).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 启动所有选中的回放任务
                AppContext context = AppContext.getInstance();
                // The manager is looked up by the stored device id on each tap instead of being
                // held by the dialog.
                RecordManager recordManager = context.getSessionManager().getRecordManager(getDeviceId(DialogRecordPlayView.this));

                for (final PlayItem item : getItems(DialogRecordPlayView.this)) {
                    // Unchecked items are skipped, so with nothing selected no operation is sent,
                    // but the confirm listener still runs.
                    if (item.selected) {
                        // 12 为回放指令
                        recordManager.sendOperation(12, item.channel, getFolderPath(DialogRecordPlayView.this), new BooleanCallback() {
                            @Override
                            public void onResult(boolean result) {
                                // One toast per channel as its callback returns: the item name
                                // followed by either the start string or the failure string,
                                // chosen by result.
                                ToastUtils.show(item.name + ResourceUtils.getString(result ? R.string.start_exe : R.string.exe_fail));
                                o();
                            }
                        });
                    }
                }

                // 如果设置了确认监听器，则调用其onConfirm方法
                if (getConfirmListener(DialogRecordPlayView.this) != null) {
                    getConfirmListener(DialogRecordPlayView.this).onConfirm();
                }
            }
        });


    }

    /**
     * The static accessors take the dialog explicitly, and the anonymous listeners call them with
     * DialogRecordPlayView.this.
     */
    public static String getDeviceId(DialogRecordPlayView view) {
        return view.deviceId;
    }


    public static List<PlayItem> getItems(DialogRecordPlayView view) {
        return view.items;
    }

    // 获取确认监听器
    public static OnConfirmListener getConfirmListener(DialogRecordPlayView view) {
        return view.confirmListener;
    }

    // 获取文件夹路径
    public static String getFolderPath(DialogRecordPlayView view) {
        return view.folderPath;
    }

    @Override
    public void E() {
        super.E();

    }

    @Override
    public int getImplLayoutId() {
        // The play and stop dialogs both inflate this layout.
        return R.layout.layout_record_play;
    }

    // 设置确认监听器
    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * 内部类，用于存储播放项信息
     */
    public static class PlayItem {
        /**
         * name labels the row and starts the result toast, and channel is the value sendOperation
         * receives for this item.
         */
        public String name;
        public int channel;
        public boolean selected;
        public boolean current;  // 是否为当前设备

    }

    /**
     * 内部类，用于创建适配器以展示播放项列表
     */
    public class PlaylistAdapter extends BaseQuickAdapter<PlayItem, BaseViewHolder> {
        public PlaylistAdapter() {
            super(R.layout.item_tool_record_playlist);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, PlayItem item) {
            // Rows are rebound whenever notifyDataSetChanged runs, so each element is set from the
            // item on every bind.
            helper.setText(R.id.play_index_name, item.name);
            // Both branches set visibility explicitly because a recycled holder may still show the
            // previous row's state.
            if (item.current) {
                helper.setVisible(R.id.record_current_phone, true);
            } else {
                helper.setVisible(R.id.record_current_phone, false);
            }
            if (item.selected) {
                helper.setImageResource(R.id.record_play_select, R.mipmap.record_select);
            } else {
                helper.setImageResource(R.id.record_play_select, R.mipmap.record_unselect);
            }

            // A new listener is attached on every bind, capturing this item and holder. A tap
            // flips item.selected and updates only this row's icon, with no full refresh.
            helper.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.selected = !item.selected;
                    if (item.selected) {
                        helper.setImageResource(R.id.record_play_select, R.mipmap.record_select);
                    } else {
                        helper.setImageResource(R.id.record_play_select, R.mipmap.record_unselect);
                    }
                }
            });
        }
    }
}
