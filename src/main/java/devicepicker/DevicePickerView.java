/*
 * Shows a picker made of a title bar and two lists: players, and below the title a list of
 * computers that appears when the title is expanded. bindViews must run first, because it looks up
 * every view and creates both adapters that the other methods use. refresh fills the lists from
 * the device manager according to mode. Picking a computer collapses the lower list and goes
 * through selectPcInfo, which rebuilds the player list and the title. Picking a player stores its
 * device id and index, redraws the list so the highlight moves, and passes the player to the
 * listener.
 */
package devicepicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.FlagTextView;
import com.ruffian.library.widget.RLinearLayout;

import control.keyboard.SyncController;

import device.DevicePlayers;

import app.misc.ControlTimeHelper;

import java.util.ArrayList;
import java.util.List;


import app.core3.AppContext;

public class DevicePickerView {

    /**
     * Together with selectedPlayerIndex, marks the highlighted player; it is also the channel id
     * matched in the computer list while selectedPc is still null.
     */
    public String selectedDeviceId;
    public int selectedPlayerIndex;
    public Context context;
    /**
     * Decides how refresh loads data and how getPlayerLabel builds labels; 2 and 3 have their own
     * branches, and every other value takes the default branch.
     */
    public int mode;
    public SelectionListener listener;
    public View titleLayout;
    public TextView titleText;
    public ImageView moreIcon;
    public ImageView titleImage;
    public RecyclerView playerListView;
    public RecyclerView pcListView;

    /**
     * Shown in the lower list only while expanded; refresh in mode 3 and in the default branch
     * replaces it with the device manager's computers.
     */
    public List<DevicePlayers> pcList = new ArrayList<>();
    public List<Player> playerList = new ArrayList<>();
    public DevicePlayers selectedPc;

    public PlayerListAdapter playerAdapter;
    public PcListAdapter pcAdapter;

    /**
     * onPlayerSelected is called only when the tapped player differs from the current selection;
     * getPlayers supplies the player list in mode 2, in mode 3 and for current devices not in mode
     * one.
     */
    public interface SelectionListener {
        void onPlayerSelected(Player player);
        List<Player> getPlayers();
    }

    public void bindViews(Context context, View rootView) {
        this.context = context;
        
        // 查找视图
        titleLayout = rootView.findViewById(R.id.titleLayout);
        titleText = rootView.findViewById(R.id.titleText);
        moreIcon = rootView.findViewById(R.id.titleMore);
        titleImage = rootView.findViewById(R.id.titleImage);
        playerListView = rootView.findViewById(R.id.playerListRecyclerView);
        pcListView = rootView.findViewById(R.id.pcListRecyclerView);
        
        // The lower list starts hidden and the tag starts false, so the first tap on the title
        // reads false and expands.
        pcListView.setVisibility(View.INVISIBLE);
        titleLayout.setTag(false);
        
        // 设置点击监听器
        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The tag holds the expanded state as a Boolean; parsing its text and negating
                    // it gives the state to switch to, e.g. false becomes true and expand runs. A
                    // missing tag throws here and the exception is only printed.
                    boolean isExpanded = !Boolean.valueOf(v.getTag().toString());
                    if (isExpanded) {
                        expand();
                    } else {
                        collapse();
                    }
                    v.setTag(isExpanded);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        
        // 设置RecyclerView
        LinearLayoutManager playerLayoutManager = new LinearLayoutManager(context);
        playerListView.setLayoutManager(playerLayoutManager);
        playerAdapter = new PlayerListAdapter();
        playerListView.setAdapter(playerAdapter);
        
        LinearLayoutManager pcLayoutManager = new LinearLayoutManager(context);
        pcListView.setLayoutManager(pcLayoutManager);
        pcAdapter = new PcListAdapter();
        pcListView.setAdapter(pcAdapter);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public class PlayerListAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {

        public PlayerListAdapter() {
            super(R.layout.item_cut_device_list);
        }

        @Override
        public void convert(BaseViewHolder helper, final Player bean) {
            FlagTextView alisaTv = helper.getView(R.id.deviceName);
            alisaTv.setFlagText(bean.playerIndex, getPlayerLabel(bean), 14, Color.parseColor("#FFFFFF"), 0);

            // Only a row whose device id and player index both match the stored selection is
            // highlighted; every other row is made transparent, because recycled rows would
            // otherwise keep an old highlight.
            if (bean.deviceId.equals(selectedDeviceId) && bean.playerIndex == selectedPlayerIndex) {
                helper.itemView.setBackgroundResource(R.drawable.shape_item_list_selected);
            } else {
                helper.itemView.setBackgroundColor(Color.parseColor("#00000000"));
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the player that is already selected, or a tap with no listener set,
                    // does nothing; otherwise the selection is stored before the full redraw so
                    // that the highlight moves to this row.
                    if (listener != null &&
                            (!bean.deviceId.equals(selectedDeviceId) || bean.playerIndex != selectedPlayerIndex)) {
                        setSelectedDevice(bean.deviceId, bean.playerIndex);
                        notifyDataSetChanged();
                        listener.onPlayerSelected(bean);
                    }
                }
            });
            // The sync tip shows only when a sync controller exists, has players, and contains
            // this exact device id and index.
            SyncController controller = AppContext.getInstance().getSessionManager().getPlayerQuery();
            TextView tipImg = helper.getView(R.id.syncTip);

            if (controller != null && controller.hasPlayers() && controller.containsPlayer(bean.deviceId, bean.playerIndex)) {
                tipImg.setVisibility(View.VISIBLE);
            } else {
                tipImg.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mode 2 adds the device to the label only for Windows players, and mode 3 always adds it.
     * Other modes use the display label for non-Windows players. Windows players get their title,
     * and when the current device is in mode three the link's device name is appended after a
     * dash, e.g. pcName-deviceName.
     */
    public String getPlayerLabel(Player bean) {
        if (mode == 2) {
            if (bean.isWindows()) {
                return ControlTimeHelper.getPlayerLabelWithDevice(bean);
            } else {
                return ControlTimeHelper.getPlayerLabel(bean);
            }
        } else if (mode == 3) {
            return ControlTimeHelper.getPlayerLabelWithDevice(bean);
        } else if (!bean.isWindows()) {
            return ControlTimeHelper.getDisplayLabel(bean);
        }
        String pcName = ControlTimeHelper.getPlayerTitle(bean, false);
        DevicePlayers players = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
        if (players != null && players.isModeThree()) {
            return pcName + "-" + bean.link.deviceName;
        }
        return pcName;
    }

    public class PcListAdapter extends BaseQuickAdapter<DevicePlayers, BaseViewHolder> {

        public PcListAdapter() {
            super(R.layout.item_scroll_winlist_menu);
        }

        @Override
        public void convert(BaseViewHolder helper, final DevicePlayers bean) {
            TextView titleText = helper.getView(R.id.name);
            titleText.setText(bean.deviceName);
            // Once a computer has been chosen its channel id decides the highlight; before that
            // the selected device id is used, so the computer of the selected player starts
            // highlighted.
            String deviceId = selectedPc != null ? selectedPc.channelId : selectedDeviceId;
            if (bean.channelId.equals(deviceId)) {
                RLinearLayout rLinearLayout = (RLinearLayout) helper.itemView;
                rLinearLayout.getHelper().i0(Color.parseColor("#D2EFFF"));
                helper.getView(R.id.select).setVisibility(View.VISIBLE);
            } else {
                RLinearLayout rLinearLayout = (RLinearLayout) helper.itemView;
                rLinearLayout.getHelper().i0(Color.parseColor("#FFFFFF"));
                helper.getView(R.id.select).setVisibility(View.INVISIBLE);
            }
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses first, so the lower list is hidden and emptied before the player
                    // list is rebuilt.
                    collapse();
                    selectPcInfo(bean);
                }
            });
        }
    }

    /**
     * Clears the adapter data as well as hiding the list, so expand always reloads from the
     * current pcList.
     */
    public final void collapse() {
        pcListView.setVisibility(View.GONE);
        titleLayout.setTag(false);
        moreIcon.setImageResource(R.drawable.ic_pc_more_down);
        pcAdapter.setNewData(null);
    }

    public final void expand() {
        pcListView.setVisibility(View.VISIBLE);
        titleLayout.setTag(true);
        moreIcon.setImageResource(R.drawable.ic_pc_more_up);
        pcAdapter.setNewData(pcList);
    }

    /**
     * Disables the title, so while a message is shown it cannot expand the computer list.
     */
    public final void showTitleMessage(String msg) {
        titleLayout.setEnabled(false);
        titleImage.setVisibility(View.GONE);
        moreIcon.setVisibility(View.GONE);
        titleText.setText(msg);
    }

    /**
     * Needs selectedPc to be set. The title is the computer name followed by the localized count
     * in brackets. With exactly one computer the arrow is hidden and the title disabled, since
     * there is nothing to switch to.
     */
    public final void refreshTitle() {
        String countString = String.format(context.getString(R.string.count_of_phone), playerList.size() + "");
        titleText.setText(selectedPc.deviceName + "(" + countString + ")");

        titleLayout.setEnabled(true);
        titleImage.setVisibility(View.VISIBLE);
        moreIcon.setVisibility(View.VISIBLE);
        if (pcList.size() == 1) {
            moreIcon.setVisibility(View.INVISIBLE);
            titleLayout.setEnabled(false);
        } else {
            moreIcon.setVisibility(View.VISIBLE);
            titleLayout.setEnabled(true);
        }
    }

    /**
     * Keeps only players whose status is 1, in the order getSortedPlayers returns them. It then
     * updates the title and hands the filtered list to the player adapter.
     */
    public final void selectPcInfo(DevicePlayers deviceInfo) {
        selectedPc = deviceInfo;
        playerList.clear();
        List<Player> playerList = deviceInfo.getSortedPlayers();
        for (Player playerInfo : playerList) {
            if (playerInfo.playerStatus == 1) {
                this.playerList.add(playerInfo);
            }
        }
        refreshTitle();
        playerAdapter.setNewData(this.playerList);
    }

    /**
     * Mode 2 shows the listener's players under the current device name with the title disabled.
     * Mode 3 loads the computers and the listener's players and leaves the title as it is. Other
     * modes stop when there is no current device; for a mode-one device they pass the computer
     * whose channel id equals selectedDeviceId to selectPcInfo.
     */
    public void refresh() {
        if (mode == 2) {
            playerList.clear();
            DevicePlayers ctl = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
            if (ctl != null) {
                playerList = listener.getPlayers();
                playerAdapter.setNewData(playerList);
                showTitleMessage(ctl.deviceName);
            }
        } else if (mode == 3) {
            pcList = AppContext.getInstance().getDeviceManager().getComputers();
            playerList.clear();
            playerList = listener.getPlayers();
            playerAdapter.setNewData(playerList);
        } else {
            playerList.clear();
            DevicePlayers ctl = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
            if (ctl == null) {
                return;
            }
            if (ctl.isModeOne()) {
                pcList = AppContext.getInstance().getDeviceManager().getComputers();
                if (!pcList.isEmpty()) {
                    for (DevicePlayers p : pcList) {
                        if (p.channelId.equals(selectedDeviceId)) {
                            selectPcInfo(p);
                            return;
                        }
                    }
                }
            } else {
                playerList = listener.getPlayers();
                playerAdapter.setNewData(playerList);
                showTitleMessage(ctl.deviceName);
            }
        }
    }

    /**
     * Only stores the selection; the caller must redraw the list for the highlight to change.
     */
    public void setSelectedDevice(String deviceId, int playerIndex) {
        this.selectedDeviceId = deviceId;
        this.selectedPlayerIndex = playerIndex;
    }
}
