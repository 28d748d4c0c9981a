/*
 * Shows a centered popup with the same channel checklist as the play dialog and, on confirm, sends
 * a stop operation for each checked channel to the device's RecordManager. The constructor stores
 * the device id, folder path and item list, feeds the list to a PlaylistAdapter, wires the
 * select-all toggle, and relabels the shared start button. Selection is held in each PlayItem's
 * selected flag, which rows and select-all both write and the confirm handler reads. The stop
 * callbacks show no toast, and the optional confirm listener fires after the sends have been
 * issued.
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

import record.BooleanCallback;
import record.RecordManager;

import app.core3.AppContext;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class DialogRecordStopView extends CenterPopupView {

    public RecyclerView recyclerView;
    /**
     * This list is the only selection state: select-all, row taps and the confirm handler all work
     * on its selected flags.
     */
    public List<PlayItem> items;
    public OnConfirmListener confirmListener;
    public String folderPath;
    public String deviceId;

    public DialogRecordStopView(@NonNull Context context, String title, String deviceId, String folderPath, List<PlayItem> items) {
        super(context);

        P();
        final TextView tvTitle = ((TextView) findViewById(R.id.title));
        tvTitle.setText(title);
        this.items = items;
        this.folderPath = folderPath;
        this.deviceId = deviceId;
        recyclerView = findViewById(R.id.recycler_view_play);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final PlaylistAdapter adapter = new PlaylistAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter renders this same list, so flag changes made elsewhere appear after a
        // refresh.
        adapter.setNewData(items);
        final ImageView recordPlaySelectAllImg = (ImageView) findViewById(R.id.record_play_select_all_img);

        final View view = findViewById(R.id.record_play_select_all);
        // The select-all state lives in this view's tag, and starting from false makes the first
        // tap select everything.
        view.setTag(false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tag round-trips through its string form, so false flips to true on the
                    // first tap. Row taps never touch it.
                    boolean checked = Boolean.valueOf(v.getTag().toString());

                    checked = !checked;
                    v.setTag(checked);
                    // With a null list, only the tag and the icon change.
                    if (getItems(DialogRecordStopView.this) != null) {
                        for (PlayItem model : getItems(DialogRecordStopView.this)) {
                            model.selected = checked;
                        }
                        // Every row may have changed, so all rows are rebound from their flags.
                        adapter.notifyDataSetChanged();
                    }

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

        final TextView btnStop = (TextView) findViewById(R.id.record_play_start);
        // The shared layout's start button is relabeled with the sure string, so the same view id
        // triggers the stop sends.
        btnStop.setText(R.string.sure);
        btnStop.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                AppContext context = AppContext.getInstance();
                // The RecordManager is fetched per tap using the stored device id.
                RecordManager recordManager = context.getSessionManager().getRecordManager(getDeviceId(DialogRecordStopView.this));
                for (final PlayItem item : getItems(DialogRecordStopView.this)) {
                    // With nothing selected no stop is sent, but the confirm listener below still
                    // runs.
                    if (item.selected) {
                        // 11 为停止指令
                        recordManager.sendOperation(11, item.channel, getFolderPath(DialogRecordStopView.this), new BooleanCallback() {
                            @Override
                            public void onResult(boolean result) {
                                o();
                            }
                        });
                    }
                }

                // The listener is called without waiting for the stop callbacks.
                if (getConfirmListener(DialogRecordStopView.this) != null) {
                    getConfirmListener(DialogRecordStopView.this).onConfirm();
                }
            }
        });

    }

    /**
     * The static accessors take the dialog explicitly and are called from the anonymous listeners
     * with DialogRecordStopView.this.
     */
    public static String getDeviceId(DialogRecordStopView view) {
        return view.deviceId;
    }


    public static List<PlayItem> getItems(DialogRecordStopView view) {
        return view.items;
    }

    public static OnConfirmListener getConfirmListener(DialogRecordStopView view) {
        return view.confirmListener;
    }

    public static String getFolderPath(DialogRecordStopView view) {
        return view.folderPath;
    }

    @Override
    public void E() {
        super.E();

    }

    @Override
    public int getImplLayoutId() {
        // This is the same layout the play dialog uses; only the button label differs.
        return R.layout.layout_record_play;
    }

    public void setConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public static class PlayItem {
        /**
         * channel is the value passed to sendOperation, and current shows the current-device
         * marker in the row.
         */
        public String name;
        public int channel;
        public boolean selected;
        public boolean current;  // 是否为当前设备

    }


    public class PlaylistAdapter extends BaseQuickAdapter<PlayItem, BaseViewHolder> {
        public PlaylistAdapter() {
            super(R.layout.item_tool_record_playlist);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, PlayItem item) {
            helper.setText(R.id.play_index_name, item.name);
            // Visibility is set in both branches because recycled holders keep the previous row's
            // state.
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

            // This listener is re-attached on each bind. It flips only this item and redraws only
            // its icon.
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
