/*
 * Builds a reorderable list of selected recording files, each with an editable time value, and
 * sends it as one merge request. bind looks up each selected name in the device's record manager
 * file list and adds matches as MergeItem rows with time 0. It then attaches a draggable adapter
 * whose rows move by their select handle. The merge button turns the rows, in their current order,
 * into a name-to-time map and sends it with operation 22 for the index. A successful result calls
 * mergeController.
 */
package com.prinono.cloud.view.preview.record;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.ld.playstream.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.core3.AppContext;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import record.BooleanCallback;
import record.RecordManager;
import record.ScriptFile;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

public class RecordMergeView implements OnItemDragListener {
    /**
     * Same list the adapter holds, so drag reordering changes it directly and the merge click
     * reads the new order.
     */
    public List<MergeItem> items = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView mergeButton;
    public MergeItemEditAdapter adapter;
    public RecordManager recordController;
    public int index;
    public String deviceId;
    public OnConfirmListener mergeController;

    public RecordMergeView() {
    }

    public void setMergeController(OnConfirmListener mergeController) {
        this.mergeController = mergeController;
    }

    /**
     * items is cleared first, so a repeated bind drops earlier rows. Rows follow selection order:
     * a name matching several files adds a row for each, and a name with no match adds none.
     */
    public void bind(Context activity, String deviceId, int index, RecyclerView recordList, TextView button, List<String> selection) {
        mergeButton = button;
        items.clear();
        this.index = index;
        this.deviceId = deviceId;
        recordController = AppContext.getInstance().getSessionManager().getRecordManager(deviceId);
        List<ScriptFile> filesList = recordController.getFileList();
        for (String name : selection) {
            for (ScriptFile scriptFile : filesList) {
                if (name.equals(scriptFile.rawFileName)) {
                    MergeItem item = new MergeItem();
                    item.file = scriptFile;
                    item.time = 0;
                    items.add(item);
                }
            }
        }
        recyclerView = recordList;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new MergeItemEditAdapter(items);
        recyclerView.setAdapter(adapter);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //手动拖动
        adapter.enableDragItem(itemTouchHelper, R.id.record_merge_select, false);
        adapter.setOnItemDragListener(this);

        mergeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // LinkedHashMap keeps row order. Two rows with the same rawFileName become one
                // entry, at the first row's position, holding the later row's time.
                Map<String, Integer> configs = new LinkedHashMap<>();
                for (MergeItem item : items) {
                    configs.put(item.file.rawFileName, item.time);
                }
                recordController.sendOperationFiles(22, index, configs, new BooleanCallback() {
                    @Override
                    public void onResult(boolean success) {
                        ToastUtils.show(ResourceUtils.getString(success ? R.string.merge_success : R.string.merge_fail));
                        if (success && mergeController != null) {
                            mergeController.onConfirm();
                        }
                    }
                });
            }
        });
    }

    /**
     * The drag callbacks are empty; the adapter moves the rows itself.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {

    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * One row: the file and its time, which starts at 0 and changes through the buttons or by
     * typing.
     */
    public class MergeItem {
        public ScriptFile file;
        public int time;
        public boolean selected;
    }

    public class MergeItemEditAdapter extends BaseItemDraggableAdapter<MergeItem, BaseViewHolder> {

        public MergeItemEditAdapter(List<MergeItem> devices) {
            super(R.layout.item_tool_record_mergelist_edit, devices);
        }

        @Override
        public void convert(BaseViewHolder helper, MergeItem item) {
            helper.setText(R.id.record_file_name, item.file.displayName);
            // Not recyclable, so this row's EditText and the watcher added below stay with this
            // item.
            helper.setIsRecyclable(false);
            EditText timeValueView = helper.getView(R.id.record_time_value);
            helper.setText(R.id.record_time_value, String.valueOf(item.time));
            ImageView timeAdd = helper.getView(R.id.record_time_add);
            ImageView timeRemove = helper.getView(R.id.record_time_remove);
            // Grey at 0, where the remove click does nothing, and white otherwise.
            if (item.time == 0) {
                timeRemove.setImageResource(R.mipmap.record_time_remove_grey);
            } else {
                timeRemove.setImageResource(R.mipmap.record_time_remove_white);
            }
            timeAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // notifyDataSetChanged rebinds every row so the new number and icon appear.
                    item.time += 1;
                    notifyDataSetChanged();
                }
            });
            timeRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button never takes time below 0.
                    if (item.time > 0) {
                        item.time -= 1;
                        notifyDataSetChanged();
                    }
                }
            });
            timeValueView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        int old = item.time;
                        item.time = Integer.valueOf(editable.toString());
                        if (old == 0) {
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
