/*
 * Shows a positioned popup that wraps DevicePickerView, feeding it the device list and current
 * player from DevicePickerCallback and passing a picked player back. onCreate marks the current
 * player as selected, applies initialIndex as the mode, binds the views and installs the selection
 * listener. The H override marks the current player again and refreshes the list.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.lxj.xpopup.core.PositionPopupView;

import java.util.List;

import devicepicker.DevicePickerView;

public class QuickSwitchDevicePopupWindow extends PositionPopupView {

    public DevicePickerCallback listener;
    public DevicePickerView deviceListHelper = new DevicePickerView();
    public int initialIndex;

    public interface DevicePickerCallback {
        List<Player> getDevices();
        Player getCurrentPlayer();
        void onDeviceSelected(Player player);
    }

    public QuickSwitchDevicePopupWindow(@NonNull Context context, int initialIndex, DevicePickerCallback listener) {
        super(context);
        this.listener = listener;
        this.initialIndex = initialIndex;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.item_device_list_pop;
    }

    @Override public void onCreate() {
        super.onCreate();
        Player dev = listener.getCurrentPlayer();
        // The player returned by getCurrentPlayer is dereferenced directly, so the callback has to
        // return one by the time the popup is created.
        deviceListHelper.setSelectedDevice(dev.deviceId, dev.playerIndex);
        deviceListHelper.setMode(initialIndex);
        deviceListHelper.bindViews(getContext(), this);
        deviceListHelper.setListener(new DevicePickerView.SelectionListener() {
            @Override
            public List<Player> getPlayers() {
                return listener.getDevices();
            }
            @Override
            public void onPlayerSelected(Player device) {if (listener != null) listener.onDeviceSelected(device);
            }
        });
    }

    @Override
    public int getMaxHeight() {
        return 0;
    }

    @Override
    public int getMaxWidth() {
        return 0;
    }

    /**
     * After the parent's H, the selection is synced to whatever getCurrentPlayer returns now, so a
     * player that changed since creation is shown as selected.
     */
    @Override
    public void H() {
        super.H();
        if (listener != null) {
            Player current = listener.getCurrentPlayer();
            deviceListHelper.setSelectedDevice(current.deviceId, current.playerIndex);
            deviceListHelper.refresh();
        }
    }
}
