/*
 * Bubble-style popup that lists DeviceItem rows in a vertical RecyclerView and reports a tapped
 * row to OnItemSelectListener. The constructor copies the given list into items. E builds a
 * ListPopAdapter over that copy with the caller's row layout, then passes pixel sizes converted
 * from dp. A row tap sends the item's deviceName and position to the listener and then calls o().
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.DpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import java.util.ArrayList;
import java.util.List;

public class ListPopWindow extends BubbleAttachPopupView {
    public Context context;
    /**
     * Row layout for ListPopAdapter; it must contain views with ids device_name and icon, which
     * convert looks up.
     */
    public int layoutResId;
    /**
     * The popup's own list, so later adds or removals on the caller's list do not change the rows;
     * click positions index into this list.
     */
    public List<DeviceItem> items = new ArrayList<>();
    public OnItemSelectListener itemSelectListener;

    public ListPopWindow(Context context, int layoutResId, List<DeviceItem> data, OnItemSelectListener listener) {
        super(context);
        this.context = context;
        items.addAll(data);
        this.itemSelectListener = listener;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_menu_pop;
    }

    @Override
    public void E() {
        super.E();

        // 获取 RecyclerView 控件
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPadding(0, 0, 0, 0);

        // 创建适配器
        ListPopAdapter adapter = new ListPopAdapter(items, layoutResId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            itemSelectListener.onItemSelected(items.get(position).deviceName, position);

            ListPopWindow.this.o();
        });

        // The color strings go through Color.parseColor. The sizes below are dp converted to
        // pixels with the popup's context: 4, 12, 8, 6 and 1.
        W(Color.parseColor("#ffffff"));
        Y(Color.parseColor("#40000000"));

        int blur = (int) DpUtil.dpToPxWithContext(getContext(), 4);
        Z(blur);

        int x = (int) DpUtil.dpToPxWithContext(getContext(), 12);
        X(x);

        int y = (int) DpUtil.dpToPxWithContext(getContext(), 8);
        V(y);

        int bubbleRadius = (int) DpUtil.dpToPxWithContext(getContext(), 6);
        T(bubbleRadius);

        int lookLength = (int) DpUtil.dpToPxWithContext(getContext(), 1);
        U(lookLength);
    }

    public static class DeviceItem {
        public int deviceId;
        public String deviceName;
        public int iconResId; // 图标资源 ID

        public DeviceItem(int deviceId, String deviceName, int iconResId) {
            this.deviceId = deviceId;
            this.deviceName = deviceName;
            this.iconResId = iconResId;
        }
    }

    public static class ListPopAdapter extends BaseQuickAdapter<DeviceItem, BaseViewHolder> {
        public ListPopAdapter(@Nullable List<DeviceItem> data, int layoutResId) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, DeviceItem item) {
            helper.setText(R.id.device_name, item.deviceName);

            ImageView iconView = helper.getView(R.id.icon);
            iconView.setImageResource(item.iconResId);
        }
    }

    /**
     * Also used by LayoutSwitchPopup, which passes a null title and a layout number as position.
     */
    public interface OnItemSelectListener {
        void onItemSelected(String title, int position);
    }
}
