/*
 * Runs a two-stage popup for merging recorded script files. In the selection stage, tapping rows
 * toggles MergeItems in and out of selectedItems, and the start button is clickable only with at
 * least two selected. The first press switches to a drag-reorderable edit list of the selected
 * items, rebuilt in allItems order with delays reset. The second press sends each file's
 * rawFileName and delay, in list order, through the session controller found by mergeName. The
 * callback shows a toast, closes the popup, and calls the confirm listener only on success. Back
 * leaves the edit stage, or closes the popup from the selection stage.
 */
package com.prinono.cloud.view.preview.record;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.ld.playstream.R;
import com.prinono.cloud.core.utils.SpaceItemDecoration;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lxj.xpopup.interfaces.OnConfirmListener;

import record.BooleanCallback;
import record.ScriptFile;

import app.core3.AppContext;

public class DialogRecordMergeView extends FullScreenPopupView implements OnItemDragListener {
    /**
     * One MergeItem per incoming file, in the given order. The selection flags live on these
     * objects.
     */
    public List<MergeItem> allItems = new ArrayList<>(); // 全部录像文件
    /**
     * Shared by both stages: the selection adapter adds and removes items here. The edit adapter
     * is given this same list, so drag reordering changes the order that is sent.
     */
    public List<MergeItem> selectedItems = new ArrayList<>(); // 已选中的文件
    public OnConfirmListener confirmListener;

    public RecyclerView listView; // 录像文件列表
    public TextView startButton; // 开始合并按钮
    public TextView titleTip;
    public RecyclerView editListView; // 录像编辑列表
    public MergeItemEditAdapter editAdapter;

    /**
     * false means the selection stage and true the edit stage. The start button and back button
     * both branch on it.
     */
    public boolean merging; // 合并状态标识
    /**
     * Key used to look up the session controller that receives the merge request.
     */
    public String mergeName;
    public int mergeMode;

    public DialogRecordMergeView(@NonNull Context context, int mode, String name, List<ScriptFile> files) {
        super(context);
        // Runs before any findViewById lookup below.
        P();
        titleTip = findViewById(R.id.record_merge_title_tip);
        mergeName = name;
        mergeMode = mode;
        // 返回按钮
        findViewById(R.id.back_button).setOnClickListener(this::onBackPressedAction);

        // 初始化列表
        listView = findViewById(R.id.recycler_view_merge);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(new SpaceItemDecoration(
                1, 0xFFE0E0E0)); // 设置分隔线
        BaseQuickAdapter adapter =
                new FileSelectAdapter(); // 文件选择列表适配器
        listView.setAdapter(adapter);

        selectedItems.clear();
        allItems.clear();
        // A null or empty file list leaves allItems empty, and the selection list shows no rows.
        if(files!=null) {

            if (!files.isEmpty()) {

                for (ScriptFile file : files) {
                    MergeItem mergeItem = new MergeItem();
                    mergeItem.file = file;
                    mergeItem.selected = false;
                    allItems.add(mergeItem);
                }
            }
        }
        // The adapter is handed allItems itself, not a copy.
        adapter.setNewData(allItems);

        // 开始合并按钮的点击事件
        startButton = findViewById(R.id.record_merge_start );
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // First press: an empty selection returns with nothing changed. Otherwise the
                // popup switches to the edit stage.
                if (!merging) { // 点击，进入编辑状态
                    if(selectedItems.isEmpty()){  //未选择文件
                        return;
                    }else{
                        merging=true;
                        titleTip.setVisibility(View.INVISIBLE);
                        listView.setVisibility(View.INVISIBLE);
                        editListView.setVisibility(View.VISIBLE);

                        // 清空并添加已选中文件到编辑列表
                        List<MergeItem> newSelectedItems = new ArrayList<>(selectedItems);
                        selectedItems.clear();
                        for (MergeItem item : allItems) {
                            for (MergeItem mergeItem : newSelectedItems) {
                                if (item.file.rawFileName.equals(mergeItem.file.rawFileName)) {
                                    mergeItem.delay = 0;
                                    selectedItems.add(mergeItem);
                                }
                            }
                        }
                        // Highlighting restarts at row 0, so the first row is tinted and shows its
                        // delay layout.
                        editAdapter.resetHighlight();
                        editAdapter.setNewData(selectedItems);
                        editAdapter.notifyDataSetChanged();
                    }

                } else {

                    // LinkedHashMap keeps the edit-list order. A repeated rawFileName keeps its
                    // first position but takes the later delay.
                    Map<String, Integer> files = new LinkedHashMap<>();
                    for(MergeItem item: selectedItems){
                        files.put(item.file.rawFileName, item.delay);
                    }
                    // Sends operation 22 with mergeMode and the ordered map. The callback closes
                    // the popup whether or not the merge succeeded.
                    AppContext.getInstance().getSessionManager().getController(mergeName).sendOperationFiles(22,mergeMode,files, new BooleanCallback() {
                        @Override
                        public void onResult(boolean success) {
                            ToastUtils.show(ResourceUtils.getString(success ? R.string.merge_success : R.string.merge_fail));

                            DialogRecordMergeView.this.o();
                            if (success && confirmListener != null) {

                                confirmListener.onConfirm();
                            }

                        }
                    });
                }

            }
        });
        // selectedItems is empty here, so the button starts out not clickable.
        updateStartButton();

        // 设置编辑视图
        editListView = findViewById(R.id.recycler_view_merge_edit);
        editListView.setLayoutManager(new LinearLayoutManager(context));
        editListView.addItemDecoration(
                new SpaceItemDecoration(1, 0xFFE0E0E0));
        editAdapter = new MergeItemEditAdapter(selectedItems);
        editListView.setAdapter(editAdapter);

        // 设置拖拽功能
        ItemDragAndSwipeCallback itemDragAndSwipeCallback =
                new ItemDragAndSwipeCallback(editAdapter);
        ItemTouchHelper itemTouchHelper =
                new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(editListView);
        // Dragging starts from the record_merge_select view in each row, not from a long press.
        editAdapter.enableDragItem(
                itemTouchHelper, R.id.record_merge_select, false);
        // The drag callbacks below are empty, so reordering relies only on the adapter's own list
        // changes.
        editAdapter.setOnItemDragListener(this);
    }

    @Override
    public void E() {
        super.E();

    }

    /**
     * 返回按钮点击处理
     */
    private void onBackPressedAction(View view) {
        // Going back to the selection stage keeps selectedItems and their delays. Only leaving
        // from the selection stage closes the popup without sending.
        if (merging) { // 如果在编辑状态，返回列表视图
            merging = false;
            titleTip.setVisibility(View.VISIBLE);
            listView.setVisibility(View.VISIBLE);
            editListView.setVisibility(View.INVISIBLE);

        } else { // 否则关闭对话框
            o();
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_record_merge;
    }

    /**
     * 设置确认监听器
     */
    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void v() {
        // Returns when a_5 is null. Otherwise calls b() on c or d depending on a_5's d and e
        // flags, and then on b if it is set.
        if (a_5 == null) return;
        if (a_5.d && !a_5.e && c != null) c.b();
        else if (a_5.e && d != null) d.b();
        if (b != null) b.b();

    }

    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {
    }

    @Override
    public void onItemDragMoving(
            RecyclerView.ViewHolder viewHolder, int i,
            RecyclerView.ViewHolder viewHolder1, int i1) {
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
    }

    /**
     * selected drives the selection list. delay is what the edit stage sends for the file.
     */
    public class MergeItem {
        public ScriptFile file;
        public boolean selected;
        public int delay;
    }

    /**
     * 文件选择列表适配器
     */
    public class FileSelectAdapter
            extends BaseQuickAdapter<MergeItem, BaseViewHolder> {

        public FileSelectAdapter() {
            super(R.layout.item_tool_record_mergelist);
        }

        @Override
        public void convert(BaseViewHolder holder, MergeItem item) {

            // The icon is set from item.selected on every bind, so a reused row never shows
            // another item's state.
            holder.setText(R.id.record_file_name, item.file.displayName);
            if (item.selected) {
                holder.setImageResource(R.id.record_merge_select,
                        R.mipmap.record_select);
            } else {
                holder.setImageResource(R.id.record_merge_select,
                        R.mipmap.record_unselect);
            }
            // Toggles the flag and icon, then keeps selectedItems in sync. The contains check
            // stops a file from being added twice. The start button is refreshed after every tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 切换选择状态
                    item.selected = !item.selected;
                    if (item.selected) {
                        holder.setImageResource(R.id.record_merge_select,
                                R.mipmap.record_select);
                    } else {
                        holder.setImageResource(R.id.record_merge_select,
                                R.mipmap.record_unselect);
                    }
                    // 更新已选中列表
                    if (!item.selected) {
                        selectedItems.remove(item);
                    } else {
                        if (!selectedItems.contains(item)) {
                            selectedItems.add(item);
                        }
                    }
                    // 更新开始按钮状态
                    updateStartButton();
                }
            });
        }
    }

    /**
     * 合并编辑列表适配器
     */
    public class MergeItemEditAdapter extends
            BaseItemDraggableAdapter<MergeItem, BaseViewHolder> {
        /**
         * Starts at 0 and is reset to 0 by resetHighlight each time the edit stage opens.
         */
        public int highlightPosition; // 高亮位置

        public MergeItemEditAdapter(List<MergeItem> items) {
            super(R.layout.item_tool_record_mergelist_edit, items);
        }

        @Override
        public void convert(BaseViewHolder holder, MergeItem item) {
            holder.setText(R.id.record_file_name, item.file.displayName);
            holder.setIsRecyclable(false);
            // The delay layout is hidden only for a row that is not highlighted and has delay 0.
            // The highlighted row, or any row with a nonzero delay, shows it.
            if (holder.getLayoutPosition() != highlightPosition
                    && item.delay == 0) {
                holder.setVisible(R.id.record_merge_delay_layout , false);
            } else {
                holder.setVisible(R.id.record_merge_delay_layout, true);
            }

            // Only the highlighted row gets the tinted background. Every other row is reset to
            // opaque white, because rows are bound one by one.
            if (holder.getLayoutPosition() == highlightPosition) {
                holder.itemView.setBackgroundColor(
                        Color.parseColor("#1A4C70FF"));
            } else {
                holder.itemView.setBackgroundColor(
                        Color.parseColor("#FFFFFFFF"));
            }

        }

        /**
         * 重置高亮状态
         */
        public void resetHighlight() { highlightPosition = 0; }
    }

    /**
     * 延迟输入框文本监听器
     */
    public class DelayTextWatcher implements TextWatcher {
        public MergeItem item;

        public DelayTextWatcher(MergeItem item) { this.item = item; }

        @Override
        public void beforeTextChanged(
                CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(
                CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            try {
                // Stores the typed number as this item's delay. Empty or non-numeric text fails to
                // parse and keeps the previous delay.
                item.delay = Integer.valueOf(s.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新开始按钮状态
     */
    public final void updateStartButton() {
        // Rounds the corners by 4 dp, converted to pixels for this screen.
        float cornerRadius = DpUtil.dpToPxWithContext(getContext(), 4.0f);
        int selectedCount = selectedItems.size();

        // Two or more selections give the active background and a clickable button. Fewer give the
        // idle background and a button that cannot be clicked.
        if (selectedCount >= 2) { // 至少选择2个文件才能合并
            Drawable activeDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setPressedSolidColor(Color.parseColor("#4C4C70FF"),
                            Color.parseColor("#4C70FF"))
                    .build();
            // 启用状态
            startButton.setClickable(true);
            startButton.setBackground(activeDrawable);
        } else {
            Drawable idleDrawable = new DrawableCreator.Builder()
                    .setCornersRadius(cornerRadius)
                    .setPressedSolidColor(Color.parseColor("#4CB4B6BF"),
                            Color.parseColor("#B4B6BF"))
                    .build();
            // 禁用状态
            startButton.setClickable(false);
            startButton.setBackground(idleDrawable);
        }
    }
}
