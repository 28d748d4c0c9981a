/*
 * Drives the list of record files for one player channel of a device and the controls around it.
 * bind stores the views and looks up the session's RecordManager; setupRecordView then installs a
 * RecordAdapter, loads the file list and registers this object for operation updates. Button
 * clicks go through onClick, which sends numeric operation codes to the controller and reports to
 * an OnRecordSelectListener. The adapter draws each ScriptFile from the shared fields
 * selectedRecord, selectMode and selectedNames. Most methods use deviceController and the bound
 * views, so bind is expected first, and release undoes the listener registration.
 */
package com.prinono.cloud.view.preview.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.projectcore.base.LDActivity;
import com.prinono.cloud.core.control.record.RecordInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.lxj.xpopup.core.BasePopupView;
import com.noober.background.drawable.DrawableCreator;

import java.util.ArrayList;
import java.util.List;

import app.misc.ControlTimeHelper;

import app.core3.AppContext;


import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.XPopupCallback;

import record.BooleanCallback;
import record.IndexedInfoListener;
import record.ListCallback;
import record.OperateRecord;
import record.RecordInfoCallback;
import record.RecordManager;
import record.ScriptFile;

import app.prefs.ScreenUtils;

import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

/**
 * Acts as the click handler for its record, merge-toggle and merge buttons, and as the
 * IndexedInfoListener that receives per-channel operation updates from the controller.
 */
public class RecordListPresenter implements View.OnClickListener, IndexedInfoListener {
    public View emptyView;
    public RecyclerView recordList;
    public TextView recordButton;
    public View mergeToggleView;
    public TextView mergeButton;
    /**
     * Key for looking up the controller in the session manager, and the device that players must
     * match in buildPlayerItems.
     */
    public String deviceId;
    /**
     * Null when bind finds no controller for deviceId, in which case no adapter is installed and
     * nothing is loaded.
     */
    public RecordManager deviceController;
    /**
     * Replaced by bind; only read by buildPlayerItems when the play dialog is built.
     */
    public List<Player> players = new ArrayList<>();
    public OnRecordSelectListener listener;
    /**
     * Last list delivered by loadRecords; the merge toggle refuses to act unless it holds at least
     * two files.
     */
    public List<ScriptFile> records;
    public Activity activity;
    /**
     * Channel this panel works on; passed to every controller call and compared with deviceIndex
     * in onItemUpdated.
     */
    public int playerIndex;
    /**
     * Local view of whether a recording runs; flipped before the controller answers a click and
     * recomputed from operation types on updates.
     */
    public boolean recording;
    /**
     * Only the value 2 changes how player titles are built.
     */
    public int deviceType;
    /**
     * When true, rows show a select icon and their play button toggles selection instead of
     * executing.
     */
    public boolean selectMode;
    /**
     * Each dialog field is kept so that a second show call, while the held dialog's C() returns
     * true, returns null instead of opening another.
     */
    public DialogRecordInfoView infoDialog;
    public DialogRecordMergeView mergeDialog;
    public DialogRecordPlayView playDialog;
    /**
     * Holds rawFileName values, not display names; cleared when select mode is entered and handed
     * to onSelectionChanged by the merge button.
     */
    public List<String> selectedNames = new ArrayList<>();

    /**
     * Current operation of this channel as read from the controller; the adapter compares its file
     * with each row's rawFileName.
     */
    public OperateRecord selectedRecord;

    /**
     * Packs title, orientation, file id, record info, device id and channel into a Bundle and
     * opens RecordSettingFragment. mContext must be an LDActivity or the cast throws
     * ClassCastException; the result callback does nothing.
     */
    public void startRecordSetting(Context mContext, String deviceId, int index, String fileId, RecordInfo recordInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("title", ResourceUtils.getString(R.string.set_execute_agrs));
        bundle.putBoolean("isLand", ScreenUtils.isLandscape());
        bundle.putString("fileId", fileId);
        bundle.putSerializable("info", recordInfo);
        bundle.putString("deviceId", deviceId);
        bundle.putInt("index", index);
        ((LDActivity) mContext).startFragment(RecordSettingFragment.class, bundle, (requestCode, data) -> {
        });
    }

    public void setListener(OnRecordSelectListener listener) {
        this.listener = listener;
    }

    public void setDeviceType(int type) {
        deviceType = type;
    }

    /**
     * onSelectionChanged receives the selected raw file names when the merge button is pressed;
     * onConfirm fires when the play dialog is confirmed and after a start or stop is accepted.
     */
    public interface OnRecordSelectListener {
        void onSelectionChanged(List<String> names);
        void onConfirm();
    }

    /**
     * true means a recording is running, so the button offers stop with one colour pair; false
     * offers start with another. The 4dp corner radius is converted through activity, so bind must
     * have run.
     */
    public final void updateRecordButton(boolean startRecord) {
        float radius = DpUtil.dpToPxWithContext(activity, 4);

        Drawable drawable;
        if (startRecord) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#E8211A"), Color.parseColor("#FF443E"))
                    .build();
            recordButton.setText(R.string.stop_record);
            recordButton.setBackground(drawable);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#0062E0"), Color.parseColor("#006FFF"))
                    .build();
            recordButton.setText(R.string.start_record);
            recordButton.setBackground(drawable);
        }
    }

    /**
     * Overwrites all state and resets selectMode to false. Click listeners are attached even if no
     * controller is found, but the list setup and the selectedRecord read only happen when one
     * exists.
     */
    public void bind(Activity context, String deviceId, int playerIndex, List<Player> players, View emptyView, RecyclerView recordList,
                     TextView recordButton, View mergeToggle, TextView mergeButton) {
        this.activity = context;
        this.deviceId = deviceId;
        this.playerIndex = playerIndex;
        this.players = players;
        selectMode = false;

        this.emptyView = emptyView;
        this.recordList = recordList;
        this.recordButton = recordButton;
        this.mergeToggleView = mergeToggle;
        this.mergeButton = mergeButton;

        this.recordButton.setOnClickListener(this);
        mergeToggleView.setOnClickListener(this);
        this.mergeButton.setOnClickListener(this);

        deviceController = AppContext.getInstance().getSessionManager().getController(this.deviceId);
        if (deviceController != null) {
            setupRecordView();
            // Read after setupRecordView so the adapter can mark a row as executing once data
            // arrives.
            selectedRecord = deviceController.getOperation(playerIndex);
        }
    }
    /**
     * A null or empty list shows emptyView and hides the list. Otherwise the installed adapter is
     * cast to RecordAdapter, so setupRecordView must have run; the full notifyDataSetChanged
     * rebinds every row, which is how select-mode changes become visible.
     */
    public final void showRecordList(List<ScriptFile> fileList) {
        if (fileList == null || fileList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recordList.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recordList.setVisibility(View.VISIBLE);
            RecordAdapter adapter = (RecordAdapter) recordList.getAdapter();
            adapter.setNewData(fileList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a popup around DialogRecordInfoView for the given info. Edits are sent as operation
     * 21 for fileId on this channel; the outcome is only toasted and the list is not reloaded.
     */
    public BasePopupView showInfoDialog(Activity context, final String fileId, RecordInfo recordInfo) {
        if (infoDialog != null && infoDialog.C()) {
            return null;
        }
        infoDialog = (DialogRecordInfoView) new com.lxj.xpopup.XPopup.Builder(context)
                .Z(true)
                .N(true)
                .M(true)
                .f0(true)
                .t0(new XPopupCallback() {
                    @Override public void a(BasePopupView pop) {}
                    @Override public void b(BasePopupView pop) {}
                    @Override public void c(BasePopupView pop, int position) {}
                    @Override public void d(BasePopupView pop) {}
                    @Override public boolean e(BasePopupView pop) { return false; }
                    // When the builder's f callback fires, focus is requested on the info dialog
                    // view.
                    @Override public void f(BasePopupView pop) { infoDialog.requestFocus(); }
                    @Override public void g(BasePopupView pop, int position, float v, boolean b) {}
                    @Override public void h(BasePopupView pop) {}
                    @Override public void i(BasePopupView pop) {}
                })
                .r(new DialogRecordInfoView(context, recordInfo));
        infoDialog.setConfirmListener(new DialogRecordInfoView.ConfirmListener() {
            @Override
            public void onRecordInfoChanged(RecordInfo recordInfo) {
                deviceController.sendOperationInfo(21, playerIndex, fileId, recordInfo, new BooleanCallback() {
                    @Override
                    public void onResult(boolean success) {
                        ToastUtils.show(ResourceUtils.getString(success ? R.string.modify_success : R.string.modify_fail));
                    }
                });
            }
        });
        infoDialog.K();
        return infoDialog;
    }

    /**
     * Opens DialogRecordMergeView for this channel with the given files, using the field deviceId.
     * Confirmation runs onMergeConfirmed, which rebuilds the list.
     */
    public BasePopupView showMergeDialog(Activity context, String deviceId, List<ScriptFile> records) {
        if (mergeDialog != null && mergeDialog.C()) {
            return null;
        }
        mergeDialog = (DialogRecordMergeView) new com.lxj.xpopup.XPopup.Builder(context)
                .Z(true)
                .N(true)
                .M(true)
                .f0(true)
                .r(new DialogRecordMergeView(context, playerIndex, this.deviceId, records));
        mergeDialog.setConfirmListener(this::onMergeConfirmed);
        mergeDialog.K();
        return mergeDialog;
    }

    /**
     * Passes 280dp, 300dp and 8dp, converted to pixels, to the popup builder, and lists the
     * channels returned by buildPlayerItems. Confirmation is forwarded to listener.onConfirm when
     * a listener is set.
     */
    public BasePopupView showPlayDialog(Activity context, String title, final String fileId) {
        if (playDialog != null && playDialog.C()) {
            return null;
        }
        playDialog = (DialogRecordPlayView) new com.lxj.xpopup.XPopup.Builder(context)
                .Z(true)
                .r0((int) DpUtil.dpToPxWithContext(context, 280))
                .p0((int) DpUtil.dpToPxWithContext(context, 300))
                .J(DpUtil.dpToPxWithContext(context, 8))
                .N(true)
                .M(true)
                .f0(true)
                .r(new DialogRecordPlayView(context, title, deviceId, fileId, buildPlayerItems()));
        playDialog.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        playDialog.K();
        return playDialog;
    }

    /**
     * Cancel does nothing. On confirm the delete operation is sent and, only on success, the list
     * is reloaded so the removed file disappears.
     */
    public BasePopupView showDeleteDialog(Activity context, final String fileId) {
        return DialogHelper.showConfirmWithFlags(context, "", ResourceUtils.getString(R.string.sure_to_del), "",
                ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure), true, false, false, false,
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onConfirm() {
                        // 23: delete the record file
                        deviceController.sendOperation(23, playerIndex, fileId, new BooleanCallback() {
                            @Override
                            public void onResult(boolean success) {
                                ToastUtils.show(ResourceUtils.getString(success ? R.string.del_success : R.string.del_fail));
                                if (success) {
                                    loadRecords();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Input is checked in order: not empty, no space, then no clash with any displayName in the
     * controller's file list. The check is an exact, case-sensitive equals. Example: typing "walk"
     * while a row shows "walk" toasts name_exist and returns before popup.o(), so the input dialog
     * stays open. A new name sends operation 24 with "walk.record" and reloads on success.
     */
    public final void showRenameDialog(Activity context, final String fileId, String oldName) {
        DialogHelper.showInputDialog(context, ResourceUtils.getString(R.string.modify_name), "", oldName, ResourceUtils.getString(R.string.please_input_name),
                ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure),
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onInput(BasePopupView popup, String input) {
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty));
                            return;
                        }
                        if (input.contains(" ")) {
                            ToastUtils.show(ResourceUtils.getString(R.string.input_name_cannot_space));
                            return;
                        }
                        // A null or empty cached list skips the duplicate check entirely.
                        List<ScriptFile> list = deviceController.getFileList();
                        if (list != null && !list.isEmpty()) {
                            for (ScriptFile item : list) {
                                if (item.displayName.equals(input)) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.name_exist));
                                    return;
                                }
                            }
                        }
                        // The name is sent with ".record" appended, while the duplicate check
                        // above compares against displayName.
                        deviceController.sendOperationName(24, playerIndex, fileId, input + ".record", new BooleanCallback() {
                            @Override
                            public void onResult(boolean success) {
                                ToastUtils.show(ResourceUtils.getString(success ? R.string.modify_success : R.string.modify_fail));
                                if (success) {
                                    loadRecords();
                                }
                            }
                        });
                        // Reached only after the request is sent; it does not wait for the result
                        // callback.
                        popup.o();
                    }
                });
    }

    /**
     * Asks the controller for this channel's files; the callback stores them in records and
     * redraws, so a null result shows the empty view.
     */
    public final void loadRecords() {
        deviceController.loadFileList(playerIndex, new ListCallback() {
            @Override
            public void onListLoaded(List<ScriptFile> recordList) {
                records = recordList;
                showRecordList(records);
            }
        });
    }

    /**
     * Rebuilds the layout manager and adapter, reloads the files and registers with the controller
     * again.
     */
    private void onMergeConfirmed() {
        setupRecordView();
    }

    /**
     * The button is clickable only when two or more names are selected. Example: one selection
     * gives size 1, so the second colour pair is used and clicks are disabled; adding a second
     * file enables it.
     */
    public final void updateMergeButton(Context context) {
        float radius = DpUtil.dpToPxWithContext(context, 4);
        Drawable drawable;
        if (selectedNames.size() >= 2) {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#4C006FFF"), Color.parseColor("#006FFF"))
                    .build();
            mergeButton.setClickable(true);
            mergeButton.setBackground(drawable);
        } else {
            drawable = new DrawableCreator.Builder()
                    .setCornersRadius(radius)
                    .setPressedSolidColor(Color.parseColor("#4C3D3D3D"), Color.parseColor("#3D3D3D"))
                    .build();
            mergeButton.setClickable(false);
            mergeButton.setBackground(drawable);
        }
    }

    /**
     * Each call creates a new LinearLayoutManager and RecordAdapter, then requests the file list.
     * The initial recording state comes from getOpType for this channel. Example: status 3 sets
     * recording true and the button offers stop. It ends by adding this object as a controller
     * listener.
     */
    public final void setupRecordView() {
        recordList.setLayoutManager(new LinearLayoutManager(activity));
        RecordAdapter adapter = new RecordAdapter();
        recordList.setAdapter(adapter);
        loadRecords();

        int status = deviceController.getOpType(playerIndex);
        // statuses 2, 3 and 4 mean a recording is in progress
        recording = status == 2 || status == 4 || status == 3;
        updateRecordButton(recording);
        deviceController.addListener(this);
    }

    /**
     * Updates for other channels and null states are ignored. recording is recomputed from opType
     * with the same 2, 3 or 4 rule as setupRecordView. opType 1 triggers a reload of the file
     * list. opType 11 re-reads the channel's operation and redraws all rows so the executing label
     * moves. Example: opType 4 on this channel sets stop on the button and changes nothing else.
     */
    @Override
    public void onItemUpdated(int deviceIndex, OperateRecord state) {
        if (deviceIndex == playerIndex) {
            if (state == null) {
                return;
            }
            recording = state.opType == 2 || state.opType == 4 || state.opType == 3;
            updateRecordButton(recording);
            if (state.opType == 1) {
                loadRecords();
            } else if (state.opType == 11) {
                selectedRecord = deviceController.getOperation(playerIndex);
                ((RecordAdapter) recordList.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // recording is flipped before the reply arrives. On success the toast matches the action,
        // the button follows the flipped value and the listener is told. On failure, recording =
        // action == 1 restores the old value: a failed stop (action 1, sent while recording was
        // true) gives true again; a failed start (action 2) gives false.
        if (view == recordButton) {
            // 2 starts a recording, 1 stops it
            int action = recording ? 1 : 2;
            recording = !recording;
            deviceController.sendOperation(action, playerIndex, "", new BooleanCallback() {
                @Override
                public void onResult(boolean success) {
                    if (success) {
                        if (action == 2 || action == 4) {
                            ToastUtils.show(ResourceUtils.getString(R.string.start_record));
                        } else if (action == 1) {
                            ToastUtils.show(ResourceUtils.getString(R.string.record_has_stop));
                        }
                        updateRecordButton(recording);
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    } else {
                        recording = action == 1;
                        updateRecordButton(recording);
                        ToastUtils.show(ResourceUtils.getString(R.string.send_fail));
                    }
                }
            });
        } else if (view == mergeToggleView) {
            // Select mode needs at least two loaded files. Entering it clears any earlier
            // selection and shows the merge button; leaving hides it. Both paths redraw the list
            // so row icons and play handlers switch.
            if (records == null || records.size() < 2) {
                ToastUtils.show(ResourceUtils.getString(R.string.no_merge_record_file));
                return;
            }
            selectMode = !selectMode;
            if (selectMode) {
                selectedNames.clear();
                mergeButton.setVisibility(View.VISIBLE);
            } else {
                mergeButton.setVisibility(View.GONE);
            }
            showRecordList(records);
        } else if (view == mergeButton) {
            // Does nothing without a listener; otherwise selectMode is turned off and the selected
            // raw names are handed over.
            if (listener != null) {
                selectMode = false;
                listener.onSelectionChanged(selectedNames);
            }
        }
    }

    /**
     * A player is listed only if its status is 1, it is not Windows, it belongs to deviceId, it is
     * the user's own or its user may operate it, and its player type matches this channel's. The
     * current channel is marked current and preselected. Example: channels 3 and 5 of this device
     * both pass and this panel is channel 3, so two items result with only channel 3 selected.
     */
    public final List<DialogRecordPlayView.PlayItem> buildPlayerItems() {
        int playerType = Player.getPlayerType(playerIndex);
        List<DialogRecordPlayView.PlayItem> items = new ArrayList<>();
        for (Player player : players) {
            if (player.playerStatus == 1 && !player.isWindows() && player.deviceId.equals(deviceId) &&
                    (player.isMyPlayer() || player.user.isEnableOperate) && playerType == Player.getPlayerType(player.playerIndex)) {
                DialogRecordPlayView.PlayItem item = new DialogRecordPlayView.PlayItem();
                item.name = getPlayerTitle(player);
                item.current = player.playerIndex == playerIndex;
                item.channel = player.playerIndex;
                item.selected = item.current;
                items.add(item);
            }
        }
        return items;
    }

    /**
     * deviceType 2 uses ControlTimeHelper.getPlayerTitle with false; every other type uses
     * getPlayerLabel.
     */
    public final String getPlayerTitle(Player player) {
        if (deviceType == 2) {
            return ControlTimeHelper.getPlayerTitle(player, false);
        }
        return ControlTimeHelper.getPlayerLabel(player);
    }

    /**
     * Removes the listener added in setupRecordView; without this call the controller keeps
     * calling back into this presenter.
     */
    public void release() {
        if (deviceController != null) {
            deviceController.removeListener(this);
        }
    }

    /**
     * Inner class so rows can read and change the presenter's selectedRecord, selectMode and
     * selectedNames and call its dialog methods.
     */
    public class RecordAdapter extends BaseQuickAdapter<ScriptFile, BaseViewHolder> {
        public RecordAdapter() {
            super(R.layout.item_tool_record);
        }

        /**
         * Called for each row on every rebind, so the click listeners below are reattached each
         * time and capture that row's item.
         */
        @Override
        public void convert(BaseViewHolder helper, ScriptFile item) {
            helper.setText(R.id.record_file_name, item.displayName);
            TextView nameView = helper.getView(R.id.record_file_name);
            // The name is capped at 7 ems in landscape and 15 in portrait.
            if (ScreenUtils.isLandscape()) {
                nameView.setMaxEms(7);
            } else {
                nameView.setMaxEms(15);
            }

            View playButton = helper.getView(R.id.record_play);
            boolean isExecuting = false;
            // A row counts as executing only when selectedRecord's file equals this row's
            // rawFileName.
            if (selectedRecord != null && selectedRecord.file.equals(item.rawFileName)) {
                // statuses 12, 13 and 14 mean the record is being executed
                isExecuting = selectedRecord.opType == 12 ||
                        selectedRecord.opType == 13 ||
                        selectedRecord.opType == 14;
            }
            // An executing row shows the executing text in its own colour; any other row shows its
            // create time, so recycled rows are reset both ways.
            if (isExecuting) {
                helper.setText(R.id.record_file_create, R.string.executing);
                helper.setTextColor(R.id.record_file_create, Color.parseColor("#1FC91F"));
            } else {
                helper.setTextColor(R.id.record_file_create, Color.parseColor("#80B8C1E5"));
                helper.setText(R.id.record_file_create, item.createTime);
            }
            // The tag carries rawFileName to the play click handlers, which read it back from the
            // view.
            playButton.setTag(item.rawFileName);

            View settingButton = helper.getView(R.id.record_setting);
            View deleteButton = helper.getView(R.id.record_delete);
            View renameButton = helper.getView(R.id.record_file_rename);
            ImageView selectIcon = helper.getView(R.id.record_select);

            // The channel's operation is re-read first and a missing one counts as status 0. If
            // another file is running (12, 13 or 14), operation 11 is sent for that file and the
            // play dialog opens for this row. Otherwise 12 or 14 sends 11 for the current file, 13
            // sends 12, and anything else opens the play dialog. Example: file A at 12 and tap on
            // B gives the first branch; tap on A gives the second.
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String fileName = null;
                    // A null tag makes toString throw; the catch leaves fileName null so the toast
                    // below is shown.
                    try {
                        fileName = v.getTag().toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (fileName == null) {
                        ToastUtils.show(mContext.getString(R.string.donot_exe_with_empty_space));
                        return;
                    }
                    selectedRecord = deviceController.getOperation(playerIndex);
                    int status = selectedRecord == null ? 0 : selectedRecord.opType;
                    boolean running = status == 12 || status == 13 || status == 14;
                    if (selectedRecord != null && selectedRecord.file != null &&
                            !selectedRecord.file.equals(fileName) && running) {
                        deviceController.sendOperation(11, playerIndex,
                                selectedRecord.file, new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            ToastUtils.show(ResourceUtils.getString(R.string.stop_exe));
                                        }
                                    }
                                });
                        showPlayDialog(activity, ResourceUtils.getString(R.string.select_cloud_phone), item.rawFileName);
                    } else if (status == 12 || status == 14) {
                        deviceController.sendOperation(11, playerIndex,
                                selectedRecord.file, new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            ToastUtils.show(ResourceUtils.getString(R.string.has_stop_exe));
                                        }
                                    }
                                });
                    } else if (status == 13) {
                        deviceController.sendOperation(12, playerIndex,
                                selectedRecord.file, new BooleanCallback() {
                                    @Override
                                    public void onResult(boolean success) {
                                        if (success) {
                                            ToastUtils.show(ResourceUtils.getString(R.string.exe_has_start));
                                        }
                                    }
                                });
                    } else {
                        showPlayDialog(activity, ResourceUtils.getString(R.string.select_cloud_phone), item.rawFileName);
                    }
                }
            });

            // Rows without a raw file name are refused before the confirm dialog opens.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.rawFileName == null) {
                        ToastUtils.show(ResourceUtils.getString(R.string.donot_exe_with_empty_space));
                        return;
                    }
                    showDeleteDialog(activity, item.rawFileName);
                }
            });

            // The file's info is fetched first; a null answer shows an error toast instead of
            // opening the setting screen.
            settingButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.rawFileName == null) {
                        ToastUtils.show(ResourceUtils.getString(R.string.donot_exe_with_empty_space));
                        return;
                    }
                    deviceController.requestFileInfo(playerIndex, item.rawFileName, new RecordInfoCallback() {
                        @Override
                        public void onRecordInfo(RecordInfo recordInfo) {
                            if (recordInfo != null) {
                                startRecordSetting(activity, deviceId, playerIndex, item.rawFileName, recordInfo);
                            } else {
                                ToastUtils.show(mContext.getString(R.string.error_fetch_info));
                            }
                        }
                    });
                }
            });

            // The current display name pre-fills the input; the raw file name identifies the file
            // in the rename request.
            renameButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showRenameDialog(activity, item.rawFileName, item.displayName);
                }
            });

            // The icon follows membership in selectedNames. The play listener set above is
            // replaced here, so in select mode a tap toggles this file's selection, updates its
            // icon directly and refreshes the merge button. Example: selecting A then B makes the
            // size 2 and enables merging; deselecting B disables it again.
            if (selectMode) {
                selectIcon.setVisibility(View.VISIBLE);
                if (selectedNames.contains(item.rawFileName)) {
                    selectIcon.setImageResource(R.mipmap.record_select);
                } else {
                    selectIcon.setImageResource(R.mipmap.record_unselect);
                }
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String fileName = v.getTag().toString();
                            if (fileName == null) {
                                ToastUtils.show(ResourceUtils.getString(R.string.donot_exe_with_empty_space));
                                return;
                            }
                            if (selectedNames.contains(fileName)) {
                                selectedNames.remove(fileName);
                                selectIcon.setImageResource(R.mipmap.record_unselect);
                            } else {
                                selectedNames.add(fileName);
                                selectIcon.setImageResource(R.mipmap.record_select);
                            }
                            updateMergeButton(activity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Hidden explicitly because a recycled holder may still show the icon from a
                // select-mode bind.
                selectIcon.setVisibility(View.GONE);
            }
        }
    }
}
