/*
 * Shows the players of the currently selected device so the user can choose where to push one
 * uploaded server file, and shows each player's push or install progress for that file. initData
 * looks the file up by the "fileMd5" argument and lists only players with playerStatus 1 that are
 * not Windows. Row taps and the toolbar select-all toggle change selectedPlayers, skipping players
 * whose state for this file is pending. The install button hands that set to the push controller
 * and then clears it. The controller's PlayerIndexListener redraws the matching row. onViewCreated
 * runs initViews before initData because initData uses the recycler view and install button that
 * initViews assigns.
 */
package com.prinono.cloud.view.upload;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import device.DevicePlayers;
import device.PlayerIndexListener;
import device.DeviceFileTransfer;
import device.PlayerState;

import upload.FileRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.SelectDeviceLayoutBinding;
import com.ld.projectcore.base.LDFragment;
import com.ld.projectcore.view.WJToolbar;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.FlagTextView;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.misc.ControlTimeHelper;

import app.core3.AppContext;

public class SyncFileFragment extends LDFragment<SelectDeviceLayoutBinding> implements View.OnClickListener {

    public TextView selectAllText;
    public TextView installAllButton;
    public RecyclerView recyclerView;
    /**
     * Select-all toggle state, flipped by each tap on the toolbar's right text; tapping rows one
     * by one does not update it.
     */
    public boolean allSelected = false;
    /**
     * A HashSet, so the toggle in the row click and the contains checks in convert depend on
     * Player's equals and hashCode.
     */
    public Set<Player> selectedPlayers = new HashSet<>();
    /**
     * Filled once in initData and handed to the adapter, so a player's index here is used as its
     * row position when the push listener refreshes a row.
     */
    public List<Player> devices = new ArrayList<>();
    public DeviceAdapter adapter;
    /**
     * Stays null when there are no arguments or no server file matches the md5; then no listeners
     * are attached and the select-all handler returns early.
     */
    public FileRecord fileEntry;

    public DeviceFileTransfer pushController;

    public void initData() {
        // Fetched first because the row click handler and the push listener registered below both
        // use it.
        pushController = AppContext.getInstance().getDeviceManager().getFilePushManager();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new DeviceAdapter();
        recyclerView.setAdapter(adapter);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Same key that UploadFileFragment puts in the bundle when a file row is tapped.
            String fileMd5 = bundle.getString("fileMd5");
            fileEntry = AppContext.getInstance().getFileManager().findServerFileByMd5(fileMd5);
            if (fileEntry != null) {
                // With no selected device, the list stays empty and neither emptyView nor
                // container changes visibility, but the listeners below are still registered.
                DevicePlayers localPlayer = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
                if (localPlayer != null) {
                    for (Player player : localPlayer.getPlayers()) {
                        if (player.playerStatus == 1) {
                            // 排除windows
                            if (!player.isWindows()) {
                                devices.add(player);
                            }
                        }
                    }
                    // An empty filtered list shows emptyView instead of the list container.
                    if (devices.isEmpty()) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                        binding.container.setVisibility(View.GONE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                        binding.container.setVisibility(View.VISIBLE);
                        adapter.setNewData(devices);
                    }
                }
                // 设置列表项的点击事件
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        try {
                            Player device = (Player) adapter.getData().get(position);
                            // State of this file on this player; a pending state locks the row so
                            // its selection cannot change mid-push.
                            PlayerState playerState = pushController.findState(fileEntry.id, device);
                            if (playerState != null && playerState.isPending()) {
                                // 处于push/install状态下，就不能再选中或取消了
                                return;
                            }
                            {
                                if (!selectedPlayers.contains(device)) {
                                    selectedPlayers.add(device);
                                } else {
                                    selectedPlayers.remove(device);
                                }
                            }
                            adapter.notifyItemChanged(position);
                            // The button is enabled only while at least one player is selected;
                            // for example, deselecting the last player disables it.
                            installAllButton.setEnabled(selectedPlayers.size() > 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // Redraws only the row of a player in devices; indexOf returns -1 for any other
                // player, and that call is skipped.
                pushController.setListener(new PlayerIndexListener() {
                    @Override
                    public void onPlayerIndexChanged(Player device, int index) {
                        int position = devices.indexOf(device);
                        if (position != -1) {
                            adapter.notifyItemChanged(position);
                        }
                    }
                });
            }
        }
    }

    // 初始化视图组件和设置点击事件
    public void initViews() {
        recyclerView = binding.recyclerView;
        installAllButton = binding.installAllButton;
        // Stays disabled until a row tap or select-all adds a player.
        installAllButton.setEnabled(false);
        installAllButton.setOnClickListener(this);
    }

    // 创建视图绑定的实例
    @Override
    public SelectDeviceLayoutBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return SelectDeviceLayoutBinding.inflate(inflater, container, false);
    }

    // 处理点击事件
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.install_all_btn) {
            // Handler() with no arguments binds to the current thread's Looper; this click runs on
            // the main thread. The selection is cleared right after the set is handed over.
            pushController.schedulePush(new Handler(), selectedPlayers, fileEntry);
            selectedPlayers.clear();
            installAllButton.setEnabled(false);
            // 通知适配器数据变化
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // 在视图创建完成后调用，通常用于初始化数据
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initViews must run first, since initData uses recyclerView and installAllButton.
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
    }

    // 设置工具栏的标题
    @Override
    public void setupToolbar(WJToolbar wjToolbar) {
        super.setupToolbar(wjToolbar);
        wjToolbar.setTitle(getString(R.string.select_cloud_phone));
        // Kept so the handler below can swap its label between select all and unselect all.
        selectAllText = wjToolbar.getRightText();
        selectAllText.setVisibility(View.VISIBLE);
        wjToolbar.getRightText().setText(R.string.select_all);
        wjToolbar.getRightText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a resolved file there are no push states to look up, so the toggle does
                // nothing.
                if (fileEntry == null) {
                    return;
                }
                if (selectAllText != null) {
                    if(!allSelected) {
                        // 当前设置为全选
                        allSelected = true;
                        // 将文字图标设置为已选
                        selectAllText.setText(R.string.unselect_all);
                    } else {
                        allSelected = false;
                        // 已选状态下再次点击 设置为全不选
                        // 将文字图标设置为未选
                        selectAllText.setText(R.string.select_all);
                    }
                }
                // With no state map for this file, every listed device is selected. When a map
                // exists, a device is added if it has no entry or a non-busy entry, so only busy
                // devices are skipped. The button is enabled even if nothing ended up
                // selected.
                if (allSelected) {
                    Map<String, PlayerState> st = pushController.getPlayerStates(fileEntry.id);
                    for (Player player : devices) {
                        // 只有未启动过的才可以
                        if (st == null) {
                            selectedPlayers.add(player);
                        } else {
                            // States are keyed by player id; a player is skipped only when its
                            // entry exists and is pending.
                            if (!st.containsKey(player.getPlayerId()) || !st.get(player.getPlayerId()).isPending()) {
                                selectedPlayers.add(player);
                            }
                        }
                    }
                    installAllButton.setEnabled(true);
                } else {
                    // Clearing selects nothing, even players that were picked one by one before
                    // the toggle.
                    selectedPlayers.clear();
                    installAllButton.setEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }



    // 内部类，用于展示设备列表的适配器
    public class DeviceAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

        public DeviceAdapter() {
            // Each row is inflated from select_mnq_item.
            super(R.layout.select_mnq_item);
        }

        @Override
        public void convert(BaseViewHolder holder, Player device) {
            ImageView select_img = holder.getView(R.id.select_img);
            RTextView installBtn = holder.getView(R.id.install_btn);

            FlagTextView mnq_name = holder.getView(R.id.mnq_name);
            // The label is built by ControlTimeHelper from the player; the flag text is the player
            // index, drawn at size 14 in black.
            mnq_name.setFlagText(device.playerIndex, ControlTimeHelper.buildPlayerLabel(device, true) , 14, Color.parseColor("#000000"), 0);
            // fileEntry is non-null here, because rows exist only when initData found the file.
            PlayerState playerState = AppContext.getInstance().getDeviceManager().getFilePushManager().findState(fileEntry.id, device);

            // For a player with no state or a non-pending state, the check mark follows
            // selectedPlayers and the file name and button text are cleared. A non-null state then
            // overwrites them below.
            if (playerState == null || !playerState.isPending()) {
                if (selectedPlayers.contains(device)) {
                    select_img.setImageResource(R.drawable.check_on);
                } else {
                    select_img.setImageResource(R.drawable.check_off);
                }
                holder.setText(R.id.install_name, "");
                installBtn.setText("");
            }
            // The state code picks the button text and color. File types 1 and 2 use the install
            // wording and other types use the push wording. Codes outside the listed cases keep
            // the texts set above.
            if (playerState != null) {
                holder.setText(R.id.install_name, playerState.fileName);
                switch (playerState.state)  {
                    case 1:
                    case 2:  {
                        if (fileEntry.type == 1 || fileEntry.type == 2) {
                            installBtn.setText(R.string.installing_ellipsis);
                        } else {
                            installBtn.setText(R.string.pushing_ellipsis);
                        }
                        installBtn.setTextColor(Color.parseColor("#4D70FF"));
                        // The check is forced on while in progress, even though the selection set
                        // was cleared when the push was scheduled.
                        select_img.setImageResource(R.drawable.check_on);
                        break;
                    }
                    case 0: {
                        if (fileEntry.type == 1 || fileEntry.type == 2) {
                            installBtn.setText(R.string.install_success);
                        } else {
                            installBtn.setText(R.string.push_success);
                        }
                        installBtn.setTextColor(Color.parseColor("#B4B6BF"));
                        break;
                    }
                    case -3001:
                    case -3000: {
                        // Both -3001 and -3000 show the push failure text.
                        installBtn.setText(R.string.push_fail);
                        installBtn.setTextColor(Color.parseColor("#4D70FF"));
                        break;
                    }
                    case 4: {
                        if (fileEntry.type == 1 || fileEntry.type == 2) {
                            installBtn.setText(R.string.install_timeout);
                        } else {
                            installBtn.setText(R.string.install_timeout);
                        }
                        installBtn.setTextColor(Color.parseColor("#4D70FF"));
                        break;
                    }
                }
            }
        }
    }
}
