package com.prinono.cloud.view.room;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.ActivityRoomBinding;
import com.ld.projectcore.base.LDActivity;
import com.lxj.xpopup.XPopup;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.log.LogManager;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogRoomOperatorView;
import com.prinono.cloud.view.preview.PreviewActivity;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

import chat.ZegoChatManager;
import com.prinono.cloud.core.server.entity.AuthResp;
import com.prinono.cloud.view.home.view.ListPopWindow;
import stream.media.MediaController;

import api.CloudApiClient;
import rx.RxSchedulers;
import app.cloud.CloudLog;
import app.core3.AppContext;
import app.prefs.ResourceUtils;
import app.room.RoomController;
import com.prinono.cloud.core.device.RoomInfo;
import app.room.RoomListener;
import app.room.RoomState;
import com.prinono.cloud.core.room.RoomUser;
import account.UserSession;

/**
 * Inside a room: the members' header, every shared phone as a live tile grouped by owner, and
 * the RoomPanel (voice, text chat, danmaku) in the chat container. The room is the one the room
 * controller holds as current when this starts (TabRoomFragment and CreateRoomSubscriber set it).
 */
public class RoomActivity extends LDActivity<ActivityRoomBinding> {
    public static final String TAG = "Room--RoomActivity:";

    public RoomController roomController;
    public RoomState room;
    public RoomGroupAdapter adapter;
    public RoomToolbar toolbar;
    public RoomPanel roomPanel;
    public RoomListener roomListener;
    public ZegoChatManager chat;

    public static RoomState getRoom(RoomActivity activity) {
        return activity.room;
    }

    @Override
    public ActivityRoomBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityRoomBinding.inflate(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomController = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
        room = roomController == null ? null : roomController.getCurrentRoom();
        CloudLog.infoSafe(TAG, "onCreate room: %s", room);
        if (room == null) {
            finish();
            return;
        }
        startChat();
        initToolbar();
        initList();
        initPanel();
        binding.warningClose.setOnClickListener(v -> binding.warningContainer.setVisibility(View.GONE));
        binding.refresh.setEnableLoadMore(false);
        binding.refresh.setOnRefreshListener(layout -> refreshRoom());
        roomListener = new RoomListener() {
            @Override
            public void onRoomUpdated(RoomState roomState) {
                if (room.equals(roomState)) {
                    room = roomState;
                    runOnUiThread(RoomActivity.this::showPlayers);
                }
            }

            @Override
            public void onPlayerAdded(Player player) {
                runOnUiThread(RoomActivity.this::showPlayers);
            }

            @Override
            public void onUserEntered(String wjroomid, String uid, String playerId, boolean added) {
                if (added) {
                    runOnUiThread(RoomActivity.this::showPlayers);
                }
            }

            @Override
            public void onUserLeft(String wjroomid, String uid, String playerId, boolean added) {
                if (added) {
                    runOnUiThread(RoomActivity.this::showPlayers);
                }
            }

            @Override
            public void onPlayerStatusChanged(String streamId, int status, int prevStatus) {
            }

            @Override
            public void onVolumeChanged(String uid, String streamId, String wjroomid, float value) {
            }

            @Override
            public void onStreamQuality(String streamId, String wjroomid, float fps) {
            }

            @Override
            public void onRoomsLoaded(int page, List<RoomState> rooms) {
            }

            @Override
            public void onPlayerStateChanged(String streamId, int code) {
            }

            @Override
            public void onStreamResolution(String streamId, String wjroomid, int width, int height) {
            }
        };
        roomController.addListener(roomListener);
        roomController.enterRoom(room);
        showPlayers();
    }

    public final void initToolbar() {
        toolbar = new RoomToolbar(this);
        binding.header.addView(toolbar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        toolbar.setTitle(room.roomName);
        toolbar.getBackButton().setOnClickListener(v -> finish());
        toolbar.getRightButton().setOnClickListener(this::showRoomMenu);
        toolbar.getRightText().setText(R.string.invite);
        toolbar.getRightText().setOnClickListener(v -> roomController.showInviteOptions(this, room));
    }

    public final void initList() {
        adapter = new RoomGroupAdapter(this);
        boolean portrait = getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
        int columns = portrait ? 2 : 4;
        adapter.updateColumnLayout(!portrait, true, columns);
        GridLayoutManager layoutManager = new GridLayoutManager(this, columns);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == RoomGroupAdapter.TYPE_VIDEO ? 1 : columns;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        adapter.setActionListener(new RoomGroupAdapter.ItemActionListener() {
            @Override
            public void onPlayerAction(View subView, View parent, Player player) {
                RoomActivity.this.onPlayerAction(parent, player);
            }

            @Override
            public void onUserAction(View subView, View parent, RoomUser user) {
                onUserClick(user);
            }
        });
    }

    public final void initPanel() {
        roomPanel = new RoomPanel(this);
        roomPanel.setRoomPanelListener(() -> null);
        binding.chatContainer.addView(roomPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** Header, then each member's phones under a title row; the owner sees an add tile. */
    public final void showPlayers() {
        binding.refresh.finishRefresh();
        toolbar.setTitle(room.roomName);
        List<Player> list = new ArrayList<>();
        list.add(new Player.HeaderPlaceholderPlayer("header", -1));
        String lastUid = null;
        for (Player player : room.getSortedPlayers2()) {
            if (player.user != null && !player.user.uid.equals(lastUid)) {
                lastUid = player.user.uid;
                Player.GroupPlaceholderPlayer title = new Player.GroupPlaceholderPlayer(player.deviceId, -1);
                title.user = player.user;
                list.add(title);
            }
            list.add(player);
        }
        if (room.isRoomManager(UserSession.getSessionUid())) {
            Player.AddPlaceholderPlayer add = new Player.AddPlaceholderPlayer();
            add.size = room.getPlayers().size();
            list.add(add);
        }
        adapter.updatePlayers(list);
    }

    public final void refreshRoom() {
        roomController.fetchOpInfo(room.roomId);
        AppContext.getInstance().getDeviceManager().fetchRoom(room.roomId, room.isCurrentUser(), (state) -> {
            if (state != null) {
                room = state;
            }
            showPlayers();
        });
    }

    /** A tile or one of its buttons: watch, add devices, restart, operator rights, upload log. */
    public final void onPlayerAction(View view, Player player) {
        if (player instanceof Player.AddPlaceholderPlayer) {
            Bundle arguments = new Bundle();
            arguments.putLong("roomId", room.roomId);
            arguments.putString("title", getString(R.string.add_cloud_phone));
            startFragment(SelectRoomDeviceFragment.class, arguments, (code, data) -> refreshRoom());
            return;
        }
        int id = view.getId();
        if (id == R.id.first_action) {
            DialogHelper.showSimpleConfirm4Dialog(this, ResourceUtils.getString(R.string.restart), player.disPlayName(),
                    ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.restart),
                    new RebootDialogCallback(this, player));
        } else if (id == R.id.second_action) {
            RoomInfo roomInfo = player.roomInfoMap.get(room.roomId);
            boolean enabled = roomInfo != null && roomInfo.roomPlayerAuth == 1;
            DialogRoomOperatorView operatorView = new DialogRoomOperatorView(this, enabled);
            operatorView.setCallback(checked -> CloudApiClient.getInstance()
                    .setRoomUserAuth(room.getRoomId(), "m2_userpower", checked ? 2 : 0, player.user.uid)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new OperatorOptionSubscriber(this, operatorView, player, checked)));
            new XPopup.Builder(this).asCustom(operatorView).show();
        } else if (id == R.id.third_action) {
            LogManager.getInstance().uploadLogs(new LogUploadCallback(this, player));
        } else if (player.playerStatus == 1) {
            PreviewActivity.start(this, player.deviceId, player.playerIndex, room.deviceMode, -1, true);
        }
    }

    /**
     * The room's text chat: the IM engine with the app's stream auth (appid/appsign), logged in
     * as the user and joined to this room's group.
     */
    public final void startChat() {
        MediaController session = AppContext.getInstance().getSessionManager();
        chat = session.getSettings();
        AuthResp auth = session.authResp;
        if (auth != null) {
            chat.init(auth.appid, auth.appsign);
        }
        chat.setCurrentGroup(room);
        chat.login(ok -> CloudLog.infoSafe(TAG, "chat login: %s", ok));
    }

    /** The room's menu: settings for everyone; rename, lock or unlock and disband for the owner. */
    public final void showRoomMenu(View anchor) {
        List<ListPopWindow.DeviceItem> items = new ArrayList<>();
        if (room.isCurrentUser()) {
            items.add(new ListPopWindow.DeviceItem(R.string.modify_room_name, getString(R.string.modify_room_name), R.drawable.ic_menu_edit_24));
            int lock = room.roomLocked ? R.string.unlock_room : R.string.room_to_lock;
            items.add(new ListPopWindow.DeviceItem(lock, getString(lock), R.drawable.ic_room_share));
        }
        items.add(new ListPopWindow.DeviceItem(R.string.room_operate_manage, getString(R.string.room_operate_manage), R.drawable.ic_mine_setting));
        if (room.isCurrentUser()) {
            items.add(new ListPopWindow.DeviceItem(R.string.disband_room, getString(R.string.disband_room), R.drawable.ic_menu_del_24));
        }
        new XPopup.Builder(this).anchorTo(anchor).dimBackground(Boolean.FALSE).autoDismiss(true)
                .withContent(new ListPopWindow(this, R.layout.list_pop_window_item, items, (text, position) -> onRoomMenuItem(items.get(position).deviceId)))
                .K();
    }

    public final void onRoomMenuItem(int id) {
        if (id == R.string.modify_room_name) {
            Bundle arguments = new Bundle();
            arguments.putLong("roomId", room.roomId);
            arguments.putString("roomName", room.roomName);
            startFragment(ModifyRoomNameFragment.class, arguments, (code, data) -> {
                if (code == Activity.RESULT_OK && data != null) {
                    room.roomName = data.getStringExtra("roomName");
                    toolbar.setTitle(room.roomName);
                }
            });
        } else if (id == R.string.unlock_room || id == R.string.room_to_lock) {
            setRoomLocked(id == R.string.room_to_lock);
        } else if (id == R.string.room_operate_manage) {
            startFragment(SettingRoomFragment.class, null, null);
        } else if (id == R.string.disband_room) {
            roomController.confirmDisbandRoom(this, true, room, null);
        }
    }

    /**
     * A member in the header: the user renames himself in the room; another member's sheet offers
     * removing him (owner), operator rights and a report; an invite slot invites.
     */
    public final void onUserClick(RoomUser user) {
        if (user instanceof RoomUser.InviteRoomUser) {
            roomController.showInviteOptions(this, room);
        } else if (!user.uid.equals(UserSession.getSessionUid())) {
            int devices = 0;
            for (Player player : room.getPlayers()) {
                if (player.user != null && user.uid.equals(player.user.uid)) {
                    devices++;
                }
            }
            RoomRemoveUserView sheet = new RoomRemoveUserView(this, user, devices);
            sheet.setCallback1(member -> roomController.confirmRemoveUser(this, room, member.uid, member.displayNameInRoom(), sheet));
            new XPopup.Builder(this).asCustom(sheet).show();
        } else {
            DialogHelper.showInputDialog(this, ResourceUtils.getString(R.string.modify_name), "",
                    user.displayNameInRoom(), "", ResourceUtils.getString(R.string.cancel),
                    ResourceUtils.getString(R.string.sure), new NicknameDialogCallback(this, user));
        }
    }

    /** Locks or unlocks the room (owner only); the subscribers report and keep the flag. */
    public final void setRoomLocked(boolean locked) {
        if (locked) {
            CloudApiClient.getInstance().setRoomAutoJoin(room.getRoomId(), false)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new LockRoomSubscriber(this));
        } else {
            CloudApiClient.getInstance().setRoomAutoJoin(room.getRoomId(), true)
                    .compose(RxSchedulers.applySchedulers())
                    .subscribe(new UnlockRoomSubscriber(this));
        }
    }

    @Override
    public void onDestroy() {
        if (roomController != null && roomListener != null) {
            roomController.removeListener(roomListener);
        }
        if (roomController != null && room != null) {
            roomController.leaveRoom(room);
        }
        if (chat != null) {
            chat.exitRoom(room.getRoomIdentifier());
            chat.setCurrentGroup(null);
        }
        super.onDestroy();
    }
}
