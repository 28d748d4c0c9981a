/*
 * Full-screen popup that drops a device list from the top of the screen and forwards the user's
 * choice to a DeviceListListener. In E(), bindViews runs first: it sizes the header and the list
 * and inflates the two footer rows. Next the adapter is attached and given a one-pixel divider
 * plus the add-group and add-connection rows as footers. Finally bindClickListeners runs, which
 * needs those inflated footers. The item and footer handlers call the listener if it is set and
 * then o(); taps on the background or header only call o().
 */
package com.prinono.cloud.view.home.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core3.AppContext;

import app.prefs.DpUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.impl.FullScreenPopupView;

import device.DevicePlayers;

import java.util.List;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScrollScaleAnimator;

/**
 * 顶部下拉设备列表弹窗
 */
public class DeviceDropDownPop extends FullScreenPopupView {
    public Context context;
    /**
     * The same list backs the adapter and onItemClick, so a reported position indexes straight
     * into it.
     */
    public List<DevicePlayers> devices;
    public DeviceListListener listener;

    /**
     * Added in pixels to one row height to give the header's height.
     */
    public int topOffset;
    /**
     * Starts as the raw number 44, and bindViews replaces it with 44 dp in pixels; the footer rows
     * and the header use the converted value.
     */
    public float itemHeight = 44;

    public RecyclerView deviceListView;

    public View addConnectView;
    public View addGroupView;

    public View backgroundView;

    public View headerView;

    public DeviceDropDownPop(Context context, int topOffset, List<DevicePlayers> devices, DeviceListListener listener) {
        super(context);
        this.context = context;
        this.devices = devices;
        this.listener = listener;
        this.topOffset = topOffset;
    }

    private void onItemClick(BaseQuickAdapter<DevicePlayers, BaseViewHolder> adapter, View view, int position) {
        if (listener != null) {
            listener.onDeviceSelected(devices.get(position));
        }
        o();
    }

    private void onAddConnectClick(View view) {
        if (listener != null) {
            listener.onAddConnectClick();
        }
        o();
    }

    private void onAddGroupClick(View view) {
        if (listener != null) {
            listener.onAddGroupClick();
        }
        o();
    }

    private void onBackgroundClick(View view) {
        o();
    }

    private void onHeaderClick(View view) {
        o();
    }

    /**
     * At a density of 2, 3 devices give 5 × 88 = 440 px, while 7 or more give a fixed 8 × 88 + 44
     * = 748 px, eight rows and half a row, with the rest reached by scrolling.
     */
    private int getListHeight() {
        int size = devices.size();
        if (size > 6) {
            //滚动高度
            return (int) ((8 * DpUtil.dpToPxWithContext(getContext(), 44)) + DpUtil.dpToPxWithContext(getContext(), 22));
        } else {
            //加2是因为多了一个添加分组和新增连接
            return (int) (DpUtil.dpToPxWithContext(getContext(), 44) * (size + 2));
        }
    }

    @Override
    public void E() {
        super.E();
        bindViews();
        deviceListView.setLayoutManager(new LinearLayoutManager(context));
        BaseQuickAdapter<DevicePlayers, BaseViewHolder> adapter = new DeviceListAdapter(devices);
        deviceListView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        // Clears the footers before adding them, so the order is divider, then add-group, then
        // add-connection.
        adapter.removeAllFooterView();
        //添加占位视图
        View line = LayoutInflater.from(getContext()).inflate(R.layout.line_droplist, null);
        // The divider spans the list width and is one pixel high.
        line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        adapter.addFooterView(line);
        adapter.addFooterView(addGroupView);
        adapter.addFooterView(addConnectView);
        bindClickListeners();

    }

    public final void bindViews() {
        itemHeight = DpUtil.dpToPxWithContext(getContext(), 44);
        deviceListView = findViewById(R.id.recyclerView);
        addConnectView = LayoutInflater.from(getContext()).inflate(R.layout.view_add_new_connect, null);
        addGroupView = LayoutInflater.from(getContext()).inflate(R.layout.view_add_new_group, null);
        addConnectView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemHeight));
        addGroupView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) itemHeight));
        backgroundView = findViewById(R.id.bg);
        headerView = findViewById(R.id.header);
        // Covers one row plus topOffset; a tap on it reaches the same o() call as a tap on the
        // background.
        headerView.getLayoutParams().height = (int) (itemHeight + topOffset);
        // Fixed once from devices.size() at this moment; later changes to the list do not resize
        // it.
        deviceListView.getLayoutParams().height = getListHeight();
    }

    public final void bindClickListeners() {
        addConnectView.findViewById(R.id.add_new_pc).setOnClickListener(this::onAddConnectClick);
        addGroupView.findViewById(R.id.add_new_group).setOnClickListener(this::onAddGroupClick);
        backgroundView.setOnClickListener(this::onBackgroundClick);
        headerView.setOnClickListener(this::onHeaderClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.device_drop_down_pop;
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return new ScrollScaleAnimator(getPopupContentView(), 100, PopupAnimation.ScrollAlphaFromTop);
    }

    public interface DeviceListListener {
        void onDeviceSelected(DevicePlayers device);

        void onAddGroupClick();

        void onAddConnectClick();
    }

    public static class DeviceListAdapter extends BaseQuickAdapter<DevicePlayers, BaseViewHolder> {

        public DeviceListAdapter(@Nullable List<DevicePlayers> data) {
            super(R.layout.device_drop_down_pop_item, data);
        }

        @Override
        public void convert(BaseViewHolder helper, DevicePlayers item) {
            helper.setText(R.id.device_name, item.deviceName);
            if (item.channelId != null) {
                ImageView iconImg = helper.getView(R.id.icon_img);
                View item_bg = helper.getView(R.id.item_bg);
                // deviceMode 2 and 3 each get their own icon; every other mode gets the windows
                // icon.
                if (item.deviceMode == 2) {
                    iconImg.setImageResource(R.drawable.ic_device_list_share_selected_img);
                } else if (item.deviceMode == 3) {
                    iconImg.setImageResource(R.drawable.ic_device_list_grouping_selected_img);
                } else {
                    iconImg.setImageResource(R.drawable.ic_device_list_windows_selected_img);
                }
                DevicePlayers deviceMy = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
                if (deviceMy != null) {
                    // Relies on DevicePlayers.equals to match the current device against this row.
                    if (deviceMy.equals(item)) {
                        item_bg.setBackgroundResource(R.drawable.shape_device_list_pop_item_selected);
                    } else {
                        item_bg.setBackgroundResource(R.drawable.shape_device_list_pop_item_normal);
                    }
                }
            }
            // Shows the offline label only for mode-one devices that are not online; all others
            // show the player count, turned into a string before formatting.
            if (item.isModeOne() && !item.isOnline) {
                helper.setText(R.id.off_line, mContext.getString(R.string.offline));
            } else {
                helper.setText(R.id.off_line, mContext.getString(R.string.count_of_phone, item.playerCount + ""));
            }
        }
    }
}
