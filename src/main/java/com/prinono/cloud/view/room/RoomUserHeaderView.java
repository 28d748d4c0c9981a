/*
 * Shows the current room's members in a five-column grid with invite placeholders, keeps the grid
 * in step with room events, animates a member's voice icon from stream quality and drives the mic
 * toggle. The constructors build everything once through init, using the shared RoomController.
 * Attaching to a window refreshes the list and the icon and subscribes a RoomListener plus an
 * op-change observer; detaching removes both. Most room events lead to refreshUserList, which
 * re-reads, sorts and pads the member list before handing it to the RoomUserAdapter. The voice
 * animation entity is decoded from assets through callbacks and read later, when a cell's
 * animation starts.
 */
package com.prinono.cloud.view.room;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ld.playstream.R;
import com.ld.playstream.databinding.RoomUserHeaderViewBinding;
import com.ld.projectcore.base.BindingFrameLayout;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.room.RoomUser;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfRoomEvent;

import app.cloud.CloudLog;

import java.util.Collections;
import java.util.List;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.prefs.ScreenUtils;

import app.room.RoomListener;
import app.room.RoomState;
import app.room.RoomController;

import app.core3.AppContext;

/**
 * @file RoomUserHeaderView
 * @brief 所有房间人，组件
 */
public class RoomUserHeaderView extends BindingFrameLayout<RoomUserHeaderViewBinding> {

    public static final String TAG = "Room--RoomUserHeaderView:";
    /**
     * Receives item clicks from onItemClick; it must be set before any cell is clicked, because it
     * is called there without a null check.
     */
    public OnItemViewClickListener itemViewClickListener;


    public interface OnItemViewClickListener {
        void onItemViewClick(View parentView, View view, RoomUser user);
    }


    public void setOnItemViewClickListener(OnItemViewClickListener itemViewClickListener) {
        this.itemViewClickListener = itemViewClickListener;
    }

    /**
     * Fetched in init and again on every attach; several methods call getCurrentRoom() on it
     * without a null check, so a current room must exist when they run.
     */
    public RoomController roomController;
    public RoomUserAdapter userAdapter;
    public SVGAParser svgaParser;
    public SVGAVideoEntity voiceEntity;
    public RoomListener roomListener;

    public boolean voiceEnabled = true;// 声音开启

    public RoomUserHeaderView(@NonNull Context context) {
        super(context);
        init();
    }

    public RoomUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoomUserHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public RoomUserHeaderViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        return RoomUserHeaderViewBinding.inflate(inflater, viewGroup, true);
    }

    /**
     * Order matters: setupRecycler and bindClickListeners need the controller, and refreshUserList
     * needs the adapter that setupRecycler creates.
     */
    public final void init() {
        roomController = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
        loadVoiceSvga();
        setupRecycler();
        bindClickListeners();
        refreshUserList();
        refreshVoiceIcon();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing on attach picks up room changes made while the view was detached; the
        // listener and observer registered here are the same instances onDetachedFromWindow
        // removes.
        roomController = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
        refreshUserList();
        refreshVoiceIcon();
        registerRoomListener();
        registerOpObserver();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CloudLog.infoSafe(TAG, "onDetachedFromWindow");
        if (roomController != null) {
            roomController.removeListener(roomListener);
        }
        unregisterOpObserver();
    }

    public Observer opObserver;

    /**
     * An earlier observer instance is handed to d, the same call unregisterOpObserver uses, before
     * a new one replaces it. getContext() is cast to LifecycleOwner, so a context that does not
     * implement it throws ClassCastException here.
     */
    public final void registerOpObserver() {
        if (opObserver != null) {
            EventDefineOfRoomEvent.onRoomUserOpChange().d(opObserver);
        }
        // The changed user's id is received, but the whole grid is rebound.
        opObserver = (Observer<String>) userId -> {
            notifyAdapterChanged(userId);
        };
        EventDefineOfRoomEvent.onRoomUserOpChange().j((LifecycleOwner) getContext(), opObserver);
    }


    public final void unregisterOpObserver() {
        if (opObserver != null) {
            EventDefineOfRoomEvent.onRoomUserOpChange().d(opObserver);
        }
    }


    public final void registerRoomListener() {

        // A new listener is built on every attach and stored in roomListener, so detach removes
        // that same instance.
        roomListener = new RoomListener() {
            @Override
            public void onUserEntered(String roomId, String userUid, String stream, boolean sameRoom) {
                // On entry only the current data is rebound; unlike on leave, the list itself is
                // not re-read.
                getUserAdapter(RoomUserHeaderView.this).notifyDataSetChanged();
            }

            @Override
            public void onUserLeft(String roomId, String userUid, String stream, boolean sameRoom) {
                refreshUserList();
            }

            @Override
            public void onPlayerAdded(Player stream) {
            }

            @Override
            public void onPlayerStatusChanged(String streamId, int code, int extra) {
                // Only status codes 200 and 400 re-read the list and update the mic icon; other
                // codes are ignored.
                if (code == 200 || code == 400) {
                    refreshUserList();
                    refreshVoiceIcon();
                }
            }

            @Override
            public void onStreamQuality(String roomId, String streamId, float quality) {
                // the stream id starts with the user's uid; that user's voice animation runs while the value is 3 or more
                if (streamId.contains("-")) {
                    // For a stream id such as "42-a-b", the split yields "42". Only the cells
                    // currently attached to the RecyclerView are scanned, matched through the item
                    // tag set in convert.
                    String uid = streamId.split("-")[0];
                    int childCount = binding.recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        SVGAImageView svga = (SVGAImageView) binding.recyclerView.getChildAt(i).findViewById(R.id.svga);
                        if (uid.equals(((RoomUser) svga.getTag(R.id.item)).uid)) {
                            if (quality < 3.0f) {
                                svga.F();
                            } else if (!svga.q()) {
                                svga.setVideoItem(getVoiceEntity(RoomUserHeaderView.this));
                                svga.z();
                            }
                        }
                    }
                }
            }

            @Override
            public void onStreamResolution(String roomId, String streamId, int width, int height) {

            }

            @Override
            public void onVolumeChanged(String roomId, String streamId, String uid, float volume) {
            }

            @Override
            public void onRoomUpdated(RoomState room) {
                CloudLog.infoSafe(TAG, "onRoomChange room: %s", room);
                if (room == null || roomControllerOf(RoomUserHeaderView.this).getCurrentRoom() == null) return;
                // Updates for rooms other than the current one are dropped before any refresh.
                if (room.roomId != roomControllerOf(RoomUserHeaderView.this).getCurrentRoom().roomId) return;
                refreshUserList();
            }


            @Override
            public void onPlayerStateChanged(String streamId, int state) {
                if (roomControllerOf(RoomUserHeaderView.this).getCurrentRoom() == null) return;
                // Only events whose id equals the current room's engine identifier count. State 0
                // reloads the list; any other state is only logged.
                if (streamId.equals(roomControllerOf(RoomUserHeaderView.this).getCurrentRoom().getRoomIdentifier())) {
                    if (state == 0) {
                        CloudLog.infoSafe(TAG, "enterRoom end: %s", streamId);
                        refreshUserList();
                    } else {
                        CloudLog.infoSafe(TAG, "enterRoom fail: %s", streamId);
                    }
                }
            }

            @Override
            public void onRoomsLoaded(int code, List<RoomState> rooms) {

            }
        };
        // With no controller, the listener is built but never registered.
        if (roomController != null)
            roomController.addListener(roomListener);
    }


    public final void setupRecycler() {
        int layoutId = R.layout.recycler_item_room_user;
        // Tablets use their own cell layout; the grid has five columns either way.
        if (ScreenUtils.isTabletDevice(getContext())) {
            layoutId = R.layout.recycler_item_room_user_tablet;
        }

        // The adapter keeps this RoomState object, so its later online and stream checks read the
        // room that was current at construction.
        userAdapter = new RoomUserAdapter(
                getContext(),
                roomController.getCurrentRoom(),
                layoutId);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.recyclerView.setAdapter(userAdapter);
    }


    public final void loadVoiceSvga() {
        svgaParser = new SVGAParser(getContext());
        // voiceEntity is assigned only in callback onComplete. If parsing never succeeds, it stays null.
        svgaParser.decodeFromAssets("svga/voice.svga",
                new SVGAParser.ParseCompletion() {
                    //解析动画成功回调
                    @Override
                    public void onComplete(@NonNull SVGAVideoEntity videoItem) {
                        voiceEntity = videoItem;
                    }

                    //解析动画失败回调
                    @Override
                    public void onError() {

                    }
                }, list -> handleVoiceList(list));
    }

    public final void bindClickListeners() {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomController.getCurrentRoom().roomId);

        binding.inviteUser.setOnClickListener(this::onInviteClick);
        binding.openMic.setOnClickListener(this::onSettingsClick);
    }


    private void onInviteClick(View view) {
        // A toast is shown only when isCurrentUser() is false for the current room; otherwise the
        // click has no effect.
        if (!roomController.getCurrentRoom().isCurrentUser()) {
            ToastUtils.show(ResourceUtils.getString(R.string.room_owner_can_invite));
        }
    }


    private void onSettingsClick(View v) {
        // getContext() is cast to Activity, so the view must be inflated with an Activity context.
        roomController.toggleMicrophone(((Activity) getContext()));
    }

    /**
     * These static accessors let the anonymous RoomListener and other callers reach instance state
     * through an explicit view argument.
     */
    public static RoomUserAdapter getUserAdapter(RoomUserHeaderView roomUserHeaderView) {
        return roomUserHeaderView.userAdapter;
    }

    public static void setVoiceEntity(RoomUserHeaderView roomUserHeaderView, SVGAVideoEntity roomUserHeaderViewVideoItem) {
        roomUserHeaderView.voiceEntity = roomUserHeaderViewVideoItem;
    }

    public static RoomController roomControllerOf(RoomUserHeaderView roomUserHeaderView) {
        return roomUserHeaderView.roomController;
    }

    public static SVGAVideoEntity getVoiceEntity(RoomUserHeaderView roomUserHeaderView) {
        return roomUserHeaderView.voiceEntity;
    }

    public static void handleVoiceList(List list) {

    }

    public static void refreshUserListOf(RoomUserHeaderView roomUserHeaderView) {
        roomUserHeaderView.refreshUserList();
    }

    /**
     * Sorts by jointime, earliest first, by returning the sign of the difference: a jointime of
     * 100 against 250 gives -1, so the earlier joiner comes first. refreshUserList sorts with the
     * same rule inline.
     */
    public static int compareByJoinTime(RoomUser a, RoomUser b) {
        long d = a.jointime - b.jointime;
        if (d > 0) {
            return 1;
        } else if (d < 0) {
            return -1;
        } else {
            return 0;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter data, which includes the invite placeholders; the
        // clicked cell is passed as both parentView and view.
        RoomUser roomUser = userAdapter.getItem(position);
        itemViewClickListener.onItemViewClick(view,view,roomUser);

    }

    public void refreshVoiceIcon() {
        // The icon shows open when the current room reports the local user id as publishing, and
        // closed otherwise.
        if (roomController.getCurrentRoom().isPublishing(roomController.getUserId())) {
            setVoiceIcon(true);
        } else {
            setVoiceIcon(false);
        }
    }

    public final void refreshUserList() {
        // The list returned by getUserList is sorted and padded in place before it is handed to
        // the adapter.
        List<RoomUser> list = roomController.getCurrentRoom().getUserList();
        Collections.sort(list, (a, b) -> {
            long d = a.jointime - b.jointime;
            if (d > 0) {
                return 1;
            } else if (d < 0) {
                return -1;
            } else {
                return 0;
            }
        });

        int count = list.size();

        // Pads with invite placeholders to fill whole rows, up to two rows: 3 members get 2
        // placeholders (5 cells), 7 get 3 (10 cells), and 10 or more get none.
        if (count < 5) {
            for (int i = count; i < 5; i++) {
                list.add(new RoomUser.InviteRoomUser());
            }
        } else if (count < 10) {
            for (int i = count; i < 10; i++) {
                list.add(new RoomUser.InviteRoomUser());
            }
        }
        // The item click listener is set again on each refresh and routes clicks to onItemClick.
        userAdapter.setNewData(list);
        // 当item被点击时
        userAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void notifyAdapterChanged(String userId) {
        // Does nothing if the adapter has not been created yet.
        if (userAdapter != null) userAdapter.notifyDataSetChanged();
    }


    public final void setVoiceIcon(boolean isOpen) {
        if (isOpen) {
            binding.micIcon.setImageResource(R.drawable.room_voice_open);
        } else {
            binding.micIcon.setImageResource(R.drawable.room_voice_close);
        }
    }
}
