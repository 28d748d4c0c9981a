/*
 * Lets the user pick players from connected devices and add them to a room. onViewCreated binds
 * the views, then initData checks each online device's room-version compatibility. Incompatible
 * devices get an ignore-or-update dialog. pendingCount counts the devices still unresolved, and
 * loadDevices builds the selectable list only once that count reaches zero. Row clicks toggle
 * entries in selectedPlayers, which is keyed by adapter position and capped at 20 together with
 * the room's players. Submit posts the selection to the room API. On success it records a RoomInfo
 * on each player, notifies listeners, returns RESULT_OK and closes the activity.
 */
package com.prinono.cloud.view.room;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core3.AppContext;
import app.cloud.CloudLog;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import api.BaseObserver;
import api.CloudApiClient;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.SelectDeviceLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.RoomInfo;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.preview.FlagTextView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;
import com.ruffian.library.widget.RTextView;

import device.DevicePlayers;
import device.StateListener;

import rx.RxSchedulers;

import app.misc.ControlTimeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SelectRoomDeviceFragment extends LDFragment<SelectDeviceLayoutBinding> {
    public static final String TAG = "Room--SelectRoomDeviceFragment:";
    public RecyclerView recyclerView;
    public TextView submitButton;
    public RoomDeviceAdapter adapter;
    /**
     * Read from the "roomId" fragment argument in initData. The same value is sent to the API and
     * used to key each player's RoomInfo.
     */
    public long roomId;
    /**
     * Players already in the current room, set in loadDevices. It stays null until the list is
     * first built.
     */
    public List<Player> roomDevices;

    /**
     * Mirrors checkSwitch through onSharingChecked and is sent with the update request.
     */
    public boolean sharingEnabled = true;

    /**
     * loadDevices does nothing until this reaches zero, so each device must decrement it exactly
     * once when its check resolves.
     */
    public int pendingCount; //需要更新的 win 数

    /**
     * Keyed by adapter position, not player identity, so a key only points at the right player
     * while the adapter's data is unchanged.
     */
    public Map<Integer, Player> selectedPlayers = new HashMap<>();

    @Override
    public SelectDeviceLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return SelectDeviceLayoutBinding.inflate(inflater, container, false);
    }

    /**
     * Requires bindViews to have run, because recyclerView is used here, and requires arguments
     * carrying "roomId".
     */
    public void initData() {
        roomId = getArguments().getLong("roomId");
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new RoomDeviceAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onDeviceItemClick(adapter, view, position));

        List<DevicePlayers> devices = AppContext.getInstance().getDeviceManager().getDevices(false);
        List<DevicePlayers> showDevices = new ArrayList<>();
        // Only online devices are checked. Offline ones never count toward pendingCount.
        for (DevicePlayers devicePlayers : devices) {
            if (devicePlayers.isOnline) {
                showDevices.add(devicePlayers);
            }
        }

        // With nothing online there is nothing to add, so the screen closes right after the toast.
        if (showDevices.size() < 1) {
            ToastUtils.show(ResourceUtils.getString(R.string.please_connect_win_first));
            activity.finish();
            return;
        }

        // Set before the loop so loadDevices calls made during the loop return early until the
        // last device resolves. Example: 3 online devices, 2 compatible, gives 1 after the loop,
        // and Ignore on the third device's dialog brings it to 0 and builds the list. If all are
        // compatible, the last iteration reaches 0.
        pendingCount = showDevices.size();

        for (DevicePlayers si : showDevices) {
            if (si.linkInfo.isAdaptRoomVersion()) {
                pendingCount--;
                loadDevices();
            } else {
                CloudLog.infoSafe(TAG, "%s 需要更新: %s", si.deviceName, si.linkInfo.protoVersionRemote);
                // 不兼容，弹窗提示安装更新
                String content = ResourceUtils.formatString(R.string.check_win_version_low, si.deviceName);
                // Cancel is the Ignore button and confirm is Update now. The dialog is created
                // with three false flags.
                DialogHelper.showConfirmDialog(activity, "", content, "",
                        ResourceUtils.getString(R.string.ignore),
                        ResourceUtils.getString(R.string.update_now), false, false, false, new DialogHelper.DialogCallback() {
                            @Override
                            public void onCancel() {
                                super.onCancel();
                                // Ignoring still resolves the device. loadDevices later leaves it
                                // out because it remains incompatible.
                                pendingCount--;
                                loadDevices();
                            }

                            @Override
                            public void onConfirm() {
                                // Progress comes back through the StateListener below, which owns
                                // the loading popup and the polling runnable for this one device.
                                AppContext.getInstance().getDeviceManager().upgradeDevice(si, new StateListener() {

                                    private LoadingPopupView loadingPopup;
                                    // Polls every 2000 ms until the device is both online and
                                    // room-compatible. It reposts itself until then and stops only
                                    // on success or through removeCallbacks on failure.
                                    private Runnable checkRunnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            CloudLog.infoSafe(TAG, "%s 检查是否更新成功：", si.deviceName);
                                            if (si.isOnline && si.linkInfo.isAdaptRoomVersion()) {
                                                CloudLog.infoSafe(TAG, "%s 更新成功：", si.deviceName);
                                                if (loadingPopup != null) {
                                                    // Closes the loading popup.
                                                    loadingPopup.o();
                                                }

                                                pendingCount--;
                                                loadDevices();
                                            } else {
                                                recyclerView.postDelayed(this, 2000);
                                            }
                                        }
                                    };

                                    @Override
                                    public void onStateChanged(DevicePlayers who, int state) {
                                        // State 0 is treated as the update having started, and any
                                        // other state as failure. Polling begins 2 s after the
                                        // loading dialog appears.
                                        if (state == 0) {
                                            CloudLog.infoSafe(TAG, "%s 更新中：", who.deviceName);
                                            // A back press on this loading dialog closes the
                                            // whole screen, not just the dialog.
                                            loadingPopup = DialogHelper.showLoadingDialogWithDismiss(activity, ResourceUtils.getString(R.string.updating_with_ellipsis), false, new PopupWindow.OnDismissListener() {
                                                @Override
                                                public void onDismiss() {
                                                    // Dismissing the loading dialog ends the whole
                                                    // activity.
                                                    activity.finish();
                                                }
                                            });
                                            recyclerView.postDelayed(checkRunnable, 2000);
                                        } else {
                                            CloudLog.infoSafe(TAG, "%s 更新失败：", who.deviceName);
                                            // On failure polling stops, the popup closes, and the
                                            // device counts as resolved so the list can load
                                            // without it.
                                            recyclerView.removeCallbacks(checkRunnable);
                                            if (loadingPopup != null) {
                                                loadingPopup.o();
                                            }
                                            pendingCount--;
                                            loadDevices();
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onDismiss() {
                                super.onDismiss();
                            }
                        });
            }
        }
    }

    /**
     * Rebuilds from the device manager's current state instead of from results passed in, so
     * devices updated meanwhile are picked up.
     */
    public final void loadDevices() {
        if (pendingCount == 0) {
            CloudLog.infoSafe(TAG, "handleResult");
            // The current room's players, used for exclusion here and for the membership checks in
            // clicks and row binding.
            roomDevices = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom().getPlayers();

            List<DevicePlayers> devices = AppContext.getInstance().getDeviceManager().getDevices(false);
            List<DevicePlayers> showDevices = new ArrayList<>();
            for (DevicePlayers devicePlayers : devices) {
                // Filtered again with the compatibility test, which drops devices whose update
                // failed or was ignored.
                if (devicePlayers.isOnline && devicePlayers.linkInfo.isAdaptRoomVersion()) {
                    showDevices.add(devicePlayers);
                }
            }

            if (showDevices.size() <= 0) {
                // A single-button dialog: only the confirm label is given, and confirming closes
                // the activity.
                DialogHelper.showConfirmDialog(activity, "", ResourceUtils.getString(R.string.no_cloud_phone_to_add), "", "", ResourceUtils.getString(R.string.sure), false, false, false, new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onConfirm() {
                        activity.finish();
                    }

                    @Override
                    public void onDismiss() {
                        super.onDismiss();
                    }
                });
            } else {
                List<Player> all = new ArrayList<>();
                // Flattens every shown device's players into one list.
                for (DevicePlayers showDevice : showDevices) {
                    all.addAll(showDevice.getPlayers());
                }

                for (Iterator<Player> iterator = all.iterator(); iterator.hasNext(); ) {
                    Player next = iterator.next();
                    // The only Windows players that reach the list have playerIndex 99999, and
                    // these are what can trigger the warning in onSubmitClick.
                    if (next.isWindows() && (next.playerIndex != 99999)) {
                        iterator.remove();
                    }
                }

                // Relies on Player.equals to match entries against the room's players.
                all.removeAll(roomDevices);
                if (all.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }

                // Replaces the adapter data. Positions in this list are what selectedPlayers uses
                // as keys.
                adapter.setNewData(all);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must precede initData, which uses recyclerView and adapter wiring.
        bindViews();
        initData();
    }

    @Override
    public void setupToolbar(WJToolbar toolBar) {
        super.setupToolbar(toolBar);
        // Title comes from the "title" argument.
        toolBar.setTitle(getArguments().getString("title"));
    }

    public void bindViews() {
        recyclerView = binding.recyclerView;
        submitButton = binding.installAllButton;
        submitButton.setText(R.string.sure);   // the picker's layout is shared with the sync screen, whose word is Install
        // The switch only updates sharingEnabled. Nothing is sent until submit.
        binding.checkSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onSharingChecked(buttonView, isChecked));
        // Stays disabled until a row is selected, and row clicks re-enable it.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> onSubmitClick(v));
        binding.checkItem.setVisibility(View.VISIBLE);
    }

    /**
     * If any selected player is a Windows player, a warning is shown first. Its cancel button
     * closes the whole screen, not just the dialog.
     */
    private void onSubmitClick(View v) {
        CloudLog.infoSafe("Room--RoomController:", "addDeviceToRoom selected: %s", selectedPlayers);

        boolean isWebPlayer = false;
        for (Player value : selectedPlayers.values()) {
            if (value.isWindows()) {
                isWebPlayer = true;
                break;
            }
        }

        if (isWebPlayer) {
            // 显示警告窗口，再添加
            DialogHelper.showWarningDialog(activity, ResourceUtils.getString(R.string.room_join_device_tips), getString(R.string.cancel), getString(R.string.goingon_sharing), new DialogHelper.DialogCallback() {

                @Override
                public void onCancel() {
                    super.onCancel();
                    activity.finish();
                }

                @Override
                public void onConfirm() {
                    addDeviceToRoom();
                }
            });
        } else {
            addDeviceToRoom();
        }
    }

    public final void addDeviceToRoom() {
        // Sends the room id, the sharing flag and the selected players in one request. The
        // schedulers are applied through RxSchedulers before subscribing.
        CloudApiClient.getInstance().updateRoomPlayers(roomId, sharingEnabled, selectedPlayers.values())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        ToastUtils.show(ResourceUtils.getString(R.string.add_fail));
                        CloudLog.infoSafe("Room--RoomController:", "addDeviceToRoom e: %s", e);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse apiResponse) {
                        CloudLog.infoSafe("Room--RoomController:", "addDeviceToRoom data: %s", apiResponse);
                        // A response is only treated as success when isSuccess is true. Otherwise
                        // the same failure toast is shown.
                        if (apiResponse.isSuccess()) {
                            for (Player player : selectedPlayers.values()) {
                                // An existing RoomInfo for this room is kept, and a new one is
                                // stored only when absent.
                                RoomInfo info = player.putRoomInfoIfAbsent(roomId, new RoomInfo(roomId));
                                CloudLog.infoSafe("Room--RoomController:", "addDeviceToRoom info: %s roomInfoMap: %s", info, player.roomInfoMap);
                                // Both the device manager and the home event bus are told about
                                // each changed player, so other screens can refresh.
                                AppContext.getInstance().getDeviceManager().notifyPlayerChanged(player);
                                EventDefineOfHomeEventBus.playerRoomInfoChange().e(player);
                            }

                            Intent intent = new Intent();
                            // RESULT_OK with an empty intent lets the caller tell a completed add
                            // from a back-out.
                            activity.setResult(Activity.RESULT_OK, intent);

                            activity.finish();
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.add_fail));
                        }
                    }
                });
    }

    private void onSharingChecked(CompoundButton buttonView, boolean isChecked) {
        sharingEnabled = isChecked;
    }

    /**
     * Toggles the tapped row in selectedPlayers, rejecting players already in the room and any new
     * pick beyond 20 players in total.
     */
    private void onDeviceItemClick(BaseQuickAdapter adapter, View view, int position) {
        Player item = (Player) adapter.getItem(position);
        if (roomDevices.contains(item)) {
            ToastUtils.show(ResourceUtils.getString(R.string.the_device_is_in_room));
        } else {
            // Room size plus current picks. Example: 18 in room and 2 picked gives 20, so a new
            // pick is refused, but deselecting still works because player is non-null.
            int size2 = roomDevices.size() + selectedPlayers.size();
            Player player = selectedPlayers.get(position);
            if (player == null && size2 >= 20) {
                // 房间设备已满
                ToastUtils.show(ResourceUtils.getString(R.string.room_device_full));
            } else {
                if (player == null) {
                    selectedPlayers.put(position, (Player) adapter.getItem(position));
                } else {
                    selectedPlayers.remove(position);
                }

                // Keeps submit enabled only while at least one player is picked.
                if (selectedPlayers.isEmpty()) {
                    submitButton.setEnabled(false);
                } else {
                    submitButton.setEnabled(true);
                }

                // Redraws every row so convert refreshes each radio icon from roomDevices and
                // selectedPlayers.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reads the fragment's roomDevices, selectedPlayers and submitButton directly, so it only
     * works inside this fragment after loadDevices has run.
     */
    public class RoomDeviceAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

        public RoomDeviceAdapter() {
            super(R.layout.select_mnq_item);
        }

        @Override
        public void convert(BaseViewHolder helper, Player item) {
            ImageView imageView = helper.getView(R.id.select_img);
            RTextView btn = helper.getView(R.id.install_btn);
            // The row layout's install button has no use in this picker.
            btn.setVisibility(View.GONE);
            // Three icon states: already in the room, picked by the user, and not picked.
            if (roomDevices.contains(item)) {
                imageView.setImageResource(R.drawable.radio_select);
            } else {
                Player slot = selectedPlayers.get(helper.getLayoutPosition());
                if (slot != null) {
                    imageView.setImageResource(R.drawable.radio_check);
                    // Binding a picked row also re-enables submit.
                    submitButton.setEnabled(true);
                } else {
                    imageView.setImageResource(R.drawable.radio_unckeck);
                }
            }

            FlagTextView textView = helper.getView(R.id.mnq_name);
            String preFilledName = ControlTimeHelper.buildPlayerLabel(item, true);
            // The row shows the player index beside its label, using fixed text size, colour and
            // width values.
            textView.setFlagText(item.playerIndex, preFilledName, 14, Color.parseColor("#020614"), 200);
        }

    }

}
