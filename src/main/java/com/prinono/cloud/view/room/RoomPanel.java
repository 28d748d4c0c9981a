/*
 * A compact room panel view for a shared session. It shows a five-column grid of room members
 * padded with invite placeholders, a draggable speaker badge whose wave height follows voice
 * volume, and a draggable floating toggle that switches between two button layouts. It also holds
 * a chat panel with an emoji grid, and incoming chat text floats across a danmaku overlay. Every
 * constructor sets the chat to collapsed and the speaker hidden, then calls initPanel, which wires
 * listeners and draws the first state. Views are driven by shared flags (chatVisible,
 * chatCollapsed, inputOpen, keyboardShown, unreadCount, speakerHidden). Listeners on the room
 * controller, the chat settings and the room-operation event are removed again in
 * onDetachedFromWindow.
 */
package com.prinono.cloud.view.room;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.playstream.databinding.RoomSmallPanelBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.BindingFrameLayout;
import com.ld.projectcore.base.LDActivity;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.preview.QuickFloatingView;
import com.lxj.xpopup.core.BasePopupView;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfRoomEvent;
import com.ruffian.library.widget.RImageView;
import com.ruffian.library.widget.RTextView;

import app.cloud.CloudLog;

import im.zego.zim.entity.ZIMMessage;
import im.zego.zim.entity.ZIMTextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import app.prefs.InputMethodUtils;
import app.prefs.ImageLoader;

import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.ui.widget.DanmakuView;

import app.room.RoomListener;
import app.room.RoomState;
import app.room.RoomController;

import chat.ZegoChatManager;

import com.blankj.utilcode.util.ArrayUtils;

import wave.WaveConfig;
import wave.WaveItem;

import app.misc.DragHelper;

import draw.DrawController;

import app.core3.AppContext;

import danmaku.DanmakuItem;
import danmaku.PlayTimer;

import model.ItemCollection;
import model.TextStuffer;

import parser.ItemParser;

import shape.ShapeHelper;

import app.storage.KvStore;

import account.UserSession;

import api.BaseObserver;
import api.CloudApiClient;

import rx.RxSchedulers;

/**
 * Bound to RoomSmallPanelBinding, so every view reference goes through the inherited binding
 * field. The hosting context is cast to Activity, LDActivity and LifecycleOwner in several places,
 * so it must be all three.
 */
public class RoomPanel extends BindingFrameLayout<RoomSmallPanelBinding> {

    public static final String TAG = "Room--RoomSmallPanel:";

    /**
     * When true the floating up button is shown and the down buttons are hidden. Single taps on
     * the floating button, the down toggle, the mic button, chat entry and showUserPanel change
     * it, and each then calls updateInputModeView.
     */
    public boolean chatVisible = true;
    public RoomUserAdapter userAdapter;
    public DragHelper floatingPanel;
    public DragHelper speakerPanel;
    public SVGAParser svgaParser;
    public SVGAVideoEntity voiceEntity;
    public RoomController roomManager;
    /**
     * True while the emoji container is open through showChatInput. hideChatInput clears it, and
     * keyboard and close handling check it.
     */
    public boolean inputOpen = false;
    /**
     * Refreshed from the actual soft-input visibility on every keyboard change rather than from
     * the reported height.
     */
    public boolean keyboardShown = false;
    public PlayerProvider playerProvider;
    /**
     * True hides the whole chat panel wrapper, and incoming messages are appended to the chat
     * panel only while it is false. Constructors start it as true.
     */
    public boolean chatCollapsed;
    /**
     * Unread chat count shown as badges. It comes from the chat settings at login and from
     * onUnreadChanged.
     */
    public int unreadCount;
    public ZegoChatManager.ChatListener messageListener;
    /**
     * True hides the speaker toggle image. Constructors start it as true, and a successful
     * permission change sets it true again.
     */
    public boolean speakerHidden;
    public RoomListener roomListener;
    public DanmakuView danmakuView;
    /**
     * Static, so every panel instance shares it. It is the emoji container height used by
     * showChatInput. setupChatViewLayout overwrites it for the orientation, and a visible keyboard
     * overwrites it with the keyboard height.
     */
    public static int chatHeight = (int) DpUtil.dpToPx(256);
    // Name colors for message senders, picked by the sender's index
    public static List<String> userColors = new ArrayList<>();

    /**
     * Detects single taps on the floating toggle button while DragHelper handles the drag on the
     * same touch stream.
     */
    public GestureDetector gestureDetector;



    /**
     * Drops the wave to 10 percent, the same floor that onVolumeChanged clamps to.
     */
    private void resetSpeakerHeight() {
        binding.waveView.setHeightPercent(0.1f);
    }

    /**
     * Needs the context to be an Activity, because the listener is attached to its window.
     */
    public final void initKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(((Activity) getContext()).getWindow(), this::onKeyboardHeightChanged);
    }

    /**
     * The bundle captures the room id once, at init time, and every later invite click reuses it.
     * The openMic button toggles the microphone through onLeaveClick.
     */
    public final void initBottomButtons() {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomManager.getCurrentRoom().roomId);
        binding.inviteUser.setOnClickListener(o -> onInviteClick(bundle, o));
        binding.openMic.setOnClickListener(this::onLeaveClick);
    }

    /**
     * Counts the room's players whose owner uid matches this user. For example, with three players
     * of which two belong to the user, deviceCount is 2. It then forces chatVisible true and
     * speakerHidden false so the up toggle and speaker toggle are visible before the user card is
     * filled.
     */
    public final void showUserPanel(RoomUser user) {
        RoomState room = roomManager.getCurrentRoom();
        int deviceCount = 0;
        for (Player player : room.getPlayers()) {
            if (user.uid.equals(player.user.uid)) {
                deviceCount++;
            }
        }
        chatVisible = true;
        updateInputModeView();
        speakerHidden = false;
        updateSpeakerToggle();

        bindUserCard(room, user, deviceCount);
    }


    /**
     * With no pulled or published streams the badge is hidden. Otherwise the loudest user's avatar
     * and name are shown. If that id is not in the room, the badge keeps its previous visibility
     * and only a log line is written.
     */
    public final void updateSpeakerView() {
        RoomState room = roomManager.getCurrentRoom();
        if (room == null) {
            return;
        }

        if ((room.pullStreams.size() + room.publishStreams.size()) < 1) {
            binding.roomSpeaker.setVisibility(GONE);
            CloudLog.infoSafe(TAG, "onSpeakerLevelUpdate nobody say anything");
        } else {
            String loudid = roomManager.getLoudestRoomId();
            RoomUser user = room.getUser(loudid);
            if (user != null) {
                binding.roomSpeaker.setVisibility(VISIBLE);
                ImageLoader.load(getContext(), binding.speakerImage, user.avatar, R.drawable.ic_room_default_header);
                binding.speakerName.setText(user.displayNameInRoom());
                // Posted to the wave view's queue, so the reset runs after the pending view work
                // instead of immediately.
                binding.waveView.post(this::resetSpeakerHeight);
            } else {
                CloudLog.infoSafe(TAG, "onSpeakerLevelUpdate nobody say anything");
            }
        }
    }


    /**
     * Orders members by join time, oldest first. It then pads with invite placeholders to fill
     * whole rows of the five-column grid. For example, 3 members get 2 placeholders to make 5, and
     * 7 members get 3 to make 10. With 10 or more members nothing is added. Sorting and padding
     * act on the list returned by getUserList.
     */
    public final void updateUserList() {
        RoomState roomState = roomManager.getCurrentRoom();
        List<RoomUser> userlist = roomState.getUserList();
        Collections.sort(userlist, (u1, u2) -> {
            // The long difference is reduced to its sign instead of being cast to int. A cast
            // could truncate a large gap to 0 or flip its sign.
            long result = u1.jointime - u2.jointime;
            if (result > 0) {
                return 1;
            } else if (result < 0) {
                return -1;
            } else {
                return 0;
            }
        });

        int count = userlist.size();
        if (count < 5) {
            for (int i = count; i < 5; i++) {
                userlist.add(new RoomUser.InviteRoomUser());
            }
        } else if (count < 10) {
            for (int i = count; i < 10; i++) {
                userlist.add(new RoomUser.InviteRoomUser());
            }
        }
        userAdapter.setNewData(userlist);
        // Set again on each refresh. Placeholder clicks go to the invite flow and member clicks go
        // to the user card.
        userAdapter.setOnItemClickListener(this::onUserItemClick);
    }

    public final void updateSpeakerToggle() {
        if (speakerHidden) {
            binding.toggleButtonImageUp.setVisibility(View.GONE);
        } else {
            binding.toggleButtonImageUp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each event goes both to the drag helper, so the button moves, and to the gesture detector,
     * so a tap toggles chatVisible. Returning true consumes the down event, which keeps the later
     * move and up events coming to this listener.
     */
    private boolean onFloatingTouch(View v, MotionEvent event) {
        floatingPanel.onTouchEvent(binding.toggleButtonUp, event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Swaps between the floating up button and the two down buttons. The touch listener is
     * reattached only in the visible branch. The small unread badge is refreshed at the end
     * because its dot depends on the same state.
     */
    public final void updateInputModeView() {
        if (chatVisible) {
            binding.toggleButtonImageDown.setVisibility(View.GONE);
            binding.toggleButtonUp.setVisibility(View.VISIBLE);
            binding.toggleButtonDown.setVisibility(View.GONE);
            binding.toggleButtonUp.setOnTouchListener((v, event) -> {
                return onFloatingTouch(v, event);
            });
        } else {
            binding.toggleButtonImageDown.setVisibility(View.VISIBLE);
            binding.toggleButtonUp.setVisibility(View.GONE);
            binding.toggleButtonDown.setVisibility(View.VISIBLE);
        }
        updateChatEnterViewSmall();
    }

    /**
     * Called by the floating DragHelper with the button's side. The button's current x and y are
     * stored as the saved position.
     */
    private void onFloatingMove(View target, int position) {
        saveFloatingPosition((int) target.getX(), (int) target.getY(), position);
    }

    /**
     * Only the IME send action sends. Returning false for other actions leaves them to the default
     * editor handling.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendChatMessage();
            return true;
        }
        return false;
    }


    /**
     * Expects a text message; any other message kind fails the cast with a ClassCastException.
     */
    private void onMessageReceived(ZIMMessage message) {
        ZIMTextMessage zm = (ZIMTextMessage) message;
        showChatMessage(zm.getSenderUserID(), zm.message);
    }

    /**
     * A null message means the send failed and only a toast is shown. On success the text still in
     * the edit box is shown as the sender's message and then cleared, so the read must come before
     * setText("").
     */
    private void onMessageSent(ZIMMessage message) {
        if (message == null) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.send_fail));
        } else {
            showChatMessage(message.getSenderUserID(), binding.editMsg.getText().toString());
            binding.editMsg.setText("");
        }
    }

    private void onToggleInputMode(View view) {
        chatVisible = !chatVisible;
        updateInputModeView();
    }

    /**
     * When the keyboard is up, the first tap only hides it. A later tap shows the chat buttons if
     * they are hidden.
     */
    private void onMicClick(View view1) {
        if (InputMethodUtils.isSoftInputShown((Activity) getContext())) {
            InputMethodUtils.hideSoftInput((Activity) getContext());
            return;
        }
        if (!chatVisible) {
            chatVisible = true;
            updateInputModeView();
        }
    }

    /**
     * Does nothing when not logged in. Otherwise it reports analytics, shows the chat buttons,
     * expands the chat panel, clears the stored unread count and refreshes the badges. It then
     * routes messages sent from the chat panel through onMessageReceived.
     */
    private void onChatEnterClick(View view1) {
        if (AppContext.getInstance().getSessionManager().getSettings().isLoggedIn()) {
            Analysis.newEvent("roomMessage").addParam("from", "panelEnter").report();
            chatVisible = true;
            updateInputModeView();

            chatCollapsed = false;
            updateChatInputView();
            AppContext.getInstance().getSessionManager().getSettings().clearUnreadCount();
            updateChatEnterView();
            binding.chatPanel.setOnMessageSendListener(message -> {
                onMessageReceived(message);
            });
        }
    }

    /**
     * Collapses the chat panel and clears the stored unread count, then redraws the badges.
     */
    private void onChatBackClick(View view2) {
        chatCollapsed = true;
        updateChatInputView();
        AppContext.getInstance().getSessionManager().getSettings().clearUnreadCount();
        updateChatEnterView();
    }

    /**
     * A tap on the wrapper backdrop closes one layer at a time. An open keyboard is hidden
     * together with the emoji panel. If the keyboard is closed, an open emoji panel is closed.
     * Otherwise the chat collapses. The emoji container height is zeroed so the closed panel takes
     * no space.
     */
    private void onCloseInputClick(View view3) {
        if (keyboardShown) {
            KeyboardUtils.hideSoftInput(this);
            hideChatInput();
            binding.chatPanel.binding.emojiContainer.getLayoutParams().height = 0;
            binding.chatPanel.binding.emojiContainer.requestLayout();
            return;
        }
        if (inputOpen) {
            hideChatInput();
            binding.chatPanel.binding.emojiContainer.getLayoutParams().height = 0;
            binding.chatPanel.binding.emojiContainer.requestLayout();
            return;
        }
        if (!chatCollapsed) {
            chatCollapsed = true;
            updateChatInputView();
            AppContext.getInstance().getSessionManager().getSettings().clearUnreadCount();
            updateChatEnterView();
        }
    }

    /**
     * Same rule as onMicClick: an open keyboard is closed first, and a later tap hides the speaker
     * toggle.
     */
    private void onSpeakerHideClick(View view4) {
        if (InputMethodUtils.isSoftInputShown((Activity) getContext())) {
            InputMethodUtils.hideSoftInput((Activity) getContext());
            return;
        }
        if (!speakerHidden) {
            speakerHidden = true;
            updateSpeakerToggle();
        }
    }

    /**
     * The event payload ("0" or "2" from onOperateAuthClick) is ignored. The grid is just redrawn
     * so member permission changes show.
     */
    private void onOperateChanged(String s) {
        if (userAdapter != null) {
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Moves the speaker badge. Returning true keeps the full gesture coming to this view.
     */
    private boolean onSpeakerTouch(View v, MotionEvent event) {
        speakerPanel.onTouchEvent(binding.roomSpeaker, event);
        return true;
    }

    /**
     * Placeholder cells start the invite fragment only when the room's isCurrentUser check passes;
     * otherwise a warning toast is shown. Member cells open the user card.
     */
    private void onUserItemClick(BaseQuickAdapter adapter, View view, int position) {
        RoomUser user = userAdapter.getItem(position);
        if (user instanceof RoomUser.InviteRoomUser) {
            if (!roomManager.getCurrentRoom().isCurrentUser()) {
                ToastUtils.showWarning(ResourceUtils.getString(R.string.room_owner_can_invite));
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putLong("roomId", roomManager.getCurrentRoom().roomId);
            ((LDActivity) getContext()).startFragment(RoomInviteFragment.class, bundle, (requestCode, intent) -> RoomPanel.onInviteResult(requestCode, intent));
        } else {
            showUserPanel(user);
        }
    }

    /**
     * Same isCurrentUser check as the placeholder cells, using the bundle built in
     * initBottomButtons.
     */
    private void onInviteClick(Bundle bundle, View view) {
        if (!roomManager.getCurrentRoom().isCurrentUser()) {
            ToastUtils.showWarning(ResourceUtils.getString(R.string.room_owner_can_invite));
            return;
        }
        ((LDActivity) getContext()).startFragment(RoomInviteFragment.class, bundle, (requestCode, intent) -> onInviteDone(requestCode, intent));
    }

    /**
     * Toggles the microphone through the room controller, passing the hosting Activity.
     */
    private void onLeaveClick(View view) {
        roomManager.toggleMicrophone((Activity) getContext());
    }

    /**
     * Decodes the voice animation asynchronously from assets. voiceEntity stays null until
     * onComplete runs, and onError leaves it null.
     */
    public final void loadVoiceSvga() {
        svgaParser = new SVGAParser(getContext());
        svgaParser.decodeFromAssets("svga/voice.svga", new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {
            }

            @Override
            public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                voiceEntity = svgaVideoEntity;
            }
        }, list -> {
        });
    }

    /**
     * Five columns, matching the padding in updateUserList. The adapter gets the current room
     * state at creation time.
     */
    public final void initUserList() {
        userAdapter = new RoomUserAdapter(getContext(), roomManager.getCurrentRoom(), R.layout.recycler_item_room_user_panel);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        binding.recyclerView.setAdapter(userAdapter);
    }

    /**
     * Stores the position under a key built from the player id, so each player keeps its own
     * position. Without a provider or player nothing is saved.
     */
    public final void saveFloatingPosition(int x, int y, int side) {
        if (playerProvider == null) {
            return;
        }
        Player player = playerProvider.getPlayer();
        if (player == null) {
            return;
        }
        String key = "room_position_" + player.getPlayerId();
        QuickFloatingView.Point point = new QuickFloatingView.Point();
        point.side = side;
        point.x = x;
        point.y = y;
        KvStore.putParcelable(key, point);
    }

    /**
     * Reads the saved point for the current player. A missing point or -1 coordinates fall back to
     * horizontal centre at the top. Values outside the screen are reset the same way. Not called
     * by initPanel, so callers use reposition after setting the provider.
     */
    public final void restoreFloatingPosition() {
        if (playerProvider == null) {
            return;
        }
        Player player = playerProvider.getPlayer();
        if (player == null) {
            return;
        }
        String key = "room_position_" + player.getPlayerId();
        QuickFloatingView.Point wm = KvStore.getParcelable(key, QuickFloatingView.Point.class, new QuickFloatingView.Point());
        Size screenSize = ScreenUtils.getSize(getContext());

        int viewW = (int) DpUtil.dpToPx(68);
        int viewH = (int) DpUtil.dpToPx(32);
        // Example at 3x density: the 68dp button is 204px, so on a 1080px-wide screen the default
        // x is (1080 - 204) / 2 = 438. A saved x of 950 exceeds 876 and resets to 438.
        int x = (screenSize.getWidth() - viewW) / 2;
        int y = 0;
        if (wm != null && wm.x != -1 && wm.y != -1) {
            x = wm.x;
            y = wm.y;
        }
        if (x < 0) {
            x = (screenSize.getWidth() - viewW) / 2;
        }
        if (y < 0) {
            y = 0;
        }
        if (x > screenSize.getWidth() - viewW) {
            x = (screenSize.getWidth() - viewW) / 2;
        }
        // The vertical limit keeps the 32dp button fully on screen. A y past height minus button
        // height goes back to 0, not to the edge.
        if (y > screenSize.getHeight() - viewH) {
            y = 0;
        }
        binding.toggleButtonUp.setX(x);
        binding.toggleButtonUp.setY(y);
    }

    /**
     * Makes the speaker badge draggable by its image. It configures two non-animated wave layers
     * that share one colour pair, the second offset by 0.25.
     */
    public final void initSpeakerView() {
        speakerPanel = new DragHelper(getContext(), 0, 0);
        speakerPanel.setDraggable(true);
        speakerPanel.setListener(this::onSpeakerSlide);

        binding.speakerImage.setOnTouchListener(this::onSpeakerTouch);


        List<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#31E9A7"));
        colors.add(Color.parseColor("#06F9A1"));
        List<WaveItem> items = new ArrayList<>();
        items.add(new WaveItem(0, 5, 1, colors, 3));
        items.add(new WaveItem(0.25f, 5, 2, colors, 3));

        binding.waveView.setConfig(WaveConfig.create()
                .setItems(items).setAnimated(false).setMirrored(false)
                .setClipper((canvas, waveClipPath, clipWidth, clipHeight) -> {
                    // Half the clip width as radius rounds the ends into a pill shape. The clipper
                    // returns 10 to the wave view.
                    float radius = clipWidth / 2;
                    waveClipPath.addRoundRect(0, 0, clipWidth, clipHeight, radius, radius, Path.Direction.CCW);
                    return 10;
                }));
    }


    /**
     * Receives slide events from speakerPanel; nothing is done with them.
     */
    private void onSpeakerSlide(View view, int direction) {

    }

    /**
     * Fills the member card. Permission checks use the current room from the player link manager,
     * the same controller stored in roomManager. The passed room is kept only for the removal
     * call.
     */
    public final void bindUserCard(RoomState room, RoomUser user, int deviceCount) {
        RTextView removeButton = binding.removeUser;
        TextView nameText = binding.userName;
        RImageView avatarView = binding.userAvatar;
        TextView deviceCountText = binding.playerCount;
        TextView joinTimeText = binding.joinTime;
        RTextView authButton = binding.addOpPermission;
        View reportView = binding.reportUser;

        RoomState roomState = AppContext.getInstance().getDeviceManager().getPlayerLinkManager().getCurrentRoom();

        authButton.setVisibility(View.INVISIBLE);
        // When the isCurrentUser check passes, the remove button appears on every card except the
        // viewer's own. In room model 2 the permission button appears for member types 2 (remove)
        // and 0 (grant); other types keep it hidden.
        if (roomState.isCurrentUser()) {
            if (user.uid.equals(roomState.user.uid)) {
                removeButton.setVisibility(View.INVISIBLE);
            } else {
                removeButton.setVisibility(View.VISIBLE);
                removeButton.setText(R.string.remove_from_room);
            }
            if (roomState.roomModel == 2) {
                if (user.memberType == 2) {
                    authButton.setText("移除操作权限");
                    authButton.setVisibility(View.VISIBLE);
                } else if (user.memberType == 0) {
                    authButton.setText(R.string.room_add_operate_auth);
                    authButton.setVisibility(View.VISIBLE);
                }

            }
        } else {
            // Otherwise the remove button appears only on the viewer's own card, relabelled as
            // quit.
            if (user.uid.equals(UserSession.getUserId())) {
                removeButton.setVisibility(View.VISIBLE);
                removeButton.setText(R.string.quit_room);
            } else {
                removeButton.setVisibility(View.INVISIBLE);
            }
        }
        // On the viewer's own card the permission button and report link are hidden no matter
        // which branch ran above.
        if (user.uid.equals(UserSession.getUserId())) {
            authButton.setVisibility(View.INVISIBLE);
            reportView.setVisibility(View.GONE);
        }
        // The join time is in seconds and is multiplied into milliseconds. The 1000L keeps the
        // product in long arithmetic. Formatting uses the default locale and time zone.
        String jointime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.jointime * 1000L));
        joinTimeText.setText(getContext().getString(R.string.join_room_time, jointime));
        deviceCountText.setText(getContext().getString(R.string.room_device_count, deviceCount + ""));

        removeButton.setOnClickListener(o -> onRemoveUser(room, user, o));
        ImageLoader.load(getContext(), avatarView, user.avatar, R.drawable.ic_room_default_header);
        nameText.setText(user.name);
        reportView.setOnClickListener(v -> onReportClick(user, v));
        authButton.setOnClickListener(v -> onOperateAuthClick(user, roomState, v));
    }

    /**
     * Member type 0 gets a grant dialog and type 2 a revoke dialog; other types do nothing. Each
     * dialog replaces the dialog field. On confirm, the server is asked to set the "m2_userpower"
     * level to 2 or 0.
     */
    private void onOperateAuthClick(RoomUser user, RoomState room, View v) {
        if (user.memberType == 0) {
            if (dialog != null) {
                dialog.o();
            }
            dialog = DialogHelper.showConfirmDialog(getContext(), "", ResourceUtils.getString(R.string.room_allows_operate_auth_tips), "", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure), false, false, false, new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    CloudApiClient.getInstance().setRoomUserAuth(room.getRoomId(), "m2_userpower", 2, user.uid)
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(new BaseObserver<ApiResponse>() {
                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    ToastUtils.showToast(ResourceUtils.getString(R.string.network_error));
                                }

                                @Override
                                public void onNext(@NonNull ApiResponse response) {
                                    super.onNext(response);
                                    if (response.isSuccess()) {
                                        // The local user is updated only after the server reports
                                        // success. The event then makes the registered observer
                                        // redraw the grid, and the speaker toggle is hidden.
                                        user.memberType = 2;
                                        EventDefineOfRoomEvent.onRoomUserOpChange().e("2");
                                        if (dialog != null) {
                                            dialog.o();
                                        }
                                        speakerHidden = true;
                                        updateSpeakerToggle();
                                        ToastUtils.showToast(ResourceUtils.getString(R.string.set_success));
                                    } else {
                                        ToastUtils.showToast(response.message);
                                    }
                                }
                            });
                }
            });
        } else if (user.memberType == 2) {
            if (dialog != null) {
                dialog.o();
            }
            dialog = DialogHelper.showSimpleConfirm4Dialog(getContext(), ResourceUtils.getString(R.string.room_delete_operate_auth_tips), "", ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure), new DialogHelper.DialogCallback() {
                @Override
                public void onConfirm() {
                    super.onConfirm();
                    CloudApiClient.getInstance().setRoomUserAuth(room.getRoomId(), "m2_userpower", 0, user.uid)
                            .compose(RxSchedulers.ioToMain())
                            .subscribe(new BaseObserver<ApiResponse>() {
                                @Override
                                public void onError(@NonNull Throwable e) {
                                    super.onError(e);
                                    ToastUtils.showToast(ResourceUtils.getString(R.string.network_error));
                                }

                                @Override
                                public void onNext(@NonNull ApiResponse response) {
                                    super.onNext(response);
                                    if (response.isSuccess()) {
                                        // Mirror of the grant path, setting the level back to 0
                                        // and posting "0".
                                        user.memberType = 0;
                                        EventDefineOfRoomEvent.onRoomUserOpChange().e("0");
                                        if (dialog != null) {
                                            dialog.o();
                                        }
                                        speakerHidden = true;
                                        updateSpeakerToggle();
                                        ToastUtils.showToast(ResourceUtils.getString(R.string.set_success));
                                    } else {
                                        ToastUtils.showToast(response.message);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * The latest permission confirmation popup, replaced on every permission click.
     */
    public BasePopupView dialog;

    /**
     * Hands confirmation and removal to the room controller, passing the uid and name and no
     * completion callback.
     */
    private void onRemoveUser(RoomState room, RoomUser user, View o) {
        roomManager.confirmRemoveUser(getContext(), room, user.uid, user.name, null);
    }

    /**
     * Opens the feedback fragment by class name, carrying a report title and the reported uid.
     */
    private void onReportClick(RoomUser user, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("title", ResourceUtils.getString(R.string.room_report));
        bundle.putString("uid", user.uid);
        ((LDActivity) getContext()).startFragment("com.ld.mine.fragment.FeedbackFragment", bundle, (requestCode, intent) -> RoomPanel.onReportDone(requestCode, intent));
    }

    /**
     * Builds one listener for room events and registers it with the player link manager.
     * onDetachedFromWindow removes it.
     */
    public final void initRoomListener() {
        roomListener = new RoomListener() {
            // Owned by the listener, so it lasts only as long as that listener. It starts empty,
            // so the first volume event always sets the badge identity.
            public String lastSpeakerId = "";

            @Override
            public void onUserEntered(String roomId, String userId, String streamId, boolean addPlayer) {
                updateSpeakerView();
                userAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUserLeft(String roomId, String userId, String streamId, boolean removePlayer) {
                // Rebuilds the list so order and placeholder padding match the new member count.
                updateUserList();
            }

            @Override
            public void onPlayerAdded(Player player) {

            }

            @Override
            public void onPlayerStatusChanged(String s, int playStatus, int i1) {

                // Only statuses 200 and 400 refresh the grid, the mic icon and the speaker badge;
                // other statuses are ignored.
                if (playStatus == 200 || playStatus == 400) {
                    updateUserList();
                    refreshVoiceState();
                    updateSpeakerView();
                }
            }

            @Override
            public void onVolumeChanged(String roomId, String userId, String streamId, float volume) {

                RoomState roomState = roomManager.getCurrentRoom();

                // Events can arrive after the hosting Activity is finishing or destroyed, so view
                // updates stop there.
                if (roomState == null
                        || ((Activity) getContext()).isDestroyed()
                        || ((Activity) getContext()).isFinishing()) {
                    return;
                }
                if ((roomState.pullStreams.size() + roomState.publishStreams.size()) < 1) {
                    binding.roomSpeaker.setVisibility(GONE);
                    CloudLog.infoSafe(TAG, "onSpeakerLevelUpdate nobody say anything");
                } else {

                    RoomUser user = roomState.getUser(userId);
                    if (user != null) {
                        // 将音量值映射到 0.1~0.9
                        float levelPercent = Math.max(0.1f, Math.min(volume / 60f, 0.9f));
                        CloudLog.infoSafe(TAG, "onSpeakerLevelUpdate levelPercent: " + levelPercent);
                        binding.waveView.setHeightPercent(levelPercent);
                        binding.roomSpeaker.setVisibility(VISIBLE);
                        // Above volume 10 the speaker's avatar and name replace the badge. Quieter
                        // events change only the wave, except for the first one. lastSpeakerId is
                        // set on every event, so after that the identity changes only on a louder
                        // event.
                        if (volume > 10) {
                            ImageLoader.load(getContext(), binding.speakerImage, user.avatar, R.drawable.ic_room_default_header);
                            binding.speakerName.setText(user.displayNameInRoom());
                        } else {
                            if (TextUtils.isEmpty(lastSpeakerId)) {
                                ImageLoader.load(getContext(), binding.speakerImage, user.avatar, R.drawable.ic_room_default_header);
                                binding.speakerName.setText(user.displayNameInRoom());
                            }
                        }
                        lastSpeakerId = userId;
                    } else {
                        CloudLog.infoSafe(TAG, "onSpeakerLevelUpdate nobody say anything");
                    }
                }
            }

            @Override
            public void onStreamQuality(String playerId, String streamId, float quality) {
                // The part before the first '-' of the stream id is taken as the uid, so "u7-main"
                // gives "u7". Ids without '-' are ignored. Only the grid's currently attached
                // children are checked, each through the member stored in its SVGA view tag.
                if (streamId.contains("-")) {
                    String uid = streamId.split("-")[0];
                    int childCount = binding.recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childAt = binding.recyclerView.getChildAt(i);
                        SVGAImageView imageView = childAt.findViewById(R.id.svga);
                        RoomUser roomUser = (RoomUser) imageView.getTag(R.id.item);
                        if (uid.equals(roomUser.uid)) {
                            // Quality below 3 calls F() on the matching animation view. Otherwise,
                            // when q() is false, the decoded voiceEntity is set and z() is called.
                            // voiceEntity is null until loadVoiceSvga finishes.
                            if (quality < 3) {
                                imageView.F();
                            } else {
                                if (!imageView.q()) {
                                    imageView.setVideoItem(voiceEntity);
                                    imageView.z();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onRoomUpdated(RoomState roomState) {
                CloudLog.infoSafe(TAG, "onRoomChange room: %s", roomState);
                // Updates for other rooms are ignored. The ids are compared numerically against
                // the controller's current room.
                if (roomState != null && roomManager.getCurrentRoom() != null && roomState.roomId == roomManager.getCurrentRoom().roomId) {
                    updateUserList();
                }
            }

            @Override
            public void onRoomsLoaded(int totalNumber, List<RoomState> rooms) {

            }

            @Override
            public void onStreamResolution(String playerId, String streamId, int width, int height) {

            }

            @Override
            public void onPlayerStateChanged(String s, int playerState) {
                if (roomManager.getCurrentRoom() == null) {
                    return;
                }
                // The reported id is the room's identifier in the room engine, not its roomId.
                if (s.equals(roomManager.getCurrentRoom().getRoomIdentifier())) {
                    // State 0 means entry succeeded and the grid is rebuilt. Any other state is
                    // only logged.
                    if (playerState == 0) {
                        CloudLog.infoSafe(TAG, "enterRoom end: %s", s);
                        updateUserList();
                    } else {
                        CloudLog.infoSafe(TAG, "enterRoom fail: %s", s);
                    }
                }
            }
        };
        AppContext.getInstance().getDeviceManager().getPlayerLinkManager().addListener(roomListener);
    }

    /**
     * Loads the stored unread count when logged in. It registers a chat listener, wires the input
     * box and chat entry button, then lays out the chat panel, which also registers the keyboard
     * listener. initDanmaku must run first because every message goes to the danmaku overlay.
     */
    public final void initChatListeners() {
        if (AppContext.getInstance().getSessionManager().getSettings().isLoggedIn()) {
            unreadCount = AppContext.getInstance().getSessionManager().getSettings().getUnreadCount();
            updateChatEnterView();
        }
        messageListener = new ZegoChatManager.ChatListener() {
            @Override
            public void onMessage(ZIMMessage message) {
                // Every incoming message floats across the overlay. It is added to the chat panel
                // list only while the panel is expanded.
                ZIMTextMessage zm = (ZIMTextMessage) message;
                showChatMessage(zm.getSenderUserID(), zm.message);
                if (!chatCollapsed) {
                    binding.chatPanel.appendMessage(message);
                }
            }

            @Override
            public void onUnreadChanged(int count) {
                CloudLog.infoSafe(TAG, "onUnreadCount count: %s", count);
                unreadCount = count;
                updateChatEnterView();
            }

            @Override
            public void onReady() {
                CloudLog.infoSafe(TAG, "onReady");
            }
        };
        // Registered with the session settings; releaseDanmaku removes it again.
        AppContext.getInstance().getSessionManager().getSettings().addListener(messageListener);

        binding.editMsg.setOnEditorActionListener(this::onEditorAction);
        binding.editMsg.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Reports analytics only when focus is gained.
                if (hasFocus) {
                    Analysis.newEvent("roomMessage").addParam("from", "panelInput").report();
                }
            }
        });
        binding.chatEnter.setOnClickListener(this::onChatEnterClick);

        setupChatViewLayout();
        binding.chatPanel.binding.close.setOnClickListener(this::onChatBackClick);
    }

    /**
     * Removes the chat listener first so no message reaches a released view. The view field is
     * then nulled, so a second call skips release.
     */
    public final void releaseDanmaku() {
        AppContext.getInstance().getSessionManager().getSettings().removeListener(messageListener);
        if (danmakuView != null) {
            danmakuView.release();
            danmakuView = null;
        }
    }

    /**
     * Wires the header, toggle, mic, backdrop and speaker-hide clicks, then subscribes to
     * room-operation changes.
     */
    public final void initClickListeners() {
        binding.headerContainer.setOnClickListener(RoomPanel::onSettingsClick);
        binding.toggleButtonDown.setOnClickListener(this::onToggleInputMode);
        binding.toggleButtonImageDown.setOnClickListener(this::onMicClick);
        binding.chatPanelWrapper.setOnClickListener(this::onCloseInputClick);
        binding.toggleButtonImageUp.setOnClickListener(v -> {
            onSpeakerHideClick(v);
        });
        registerOpObserver();
    }

    public Observer roomOpObserver;

    /**
     * The context is cast to LifecycleOwner for the subscription. A second call first passes the
     * earlier observer to the same call unregisterOpObserver uses, then replaces it.
     */
    public final void registerOpObserver() {
        if (roomOpObserver != null) {
            EventDefineOfRoomEvent.onRoomUserOpChange().d(roomOpObserver);
        }
        roomOpObserver = o -> RoomPanel.this.onOperateChanged((String) o);
        EventDefineOfRoomEvent.onRoomUserOpChange().j((LifecycleOwner) getContext(), roomOpObserver);
    }

    public final void unregisterOpObserver() {
        if (roomOpObserver != null) {
            EventDefineOfRoomEvent.onRoomUserOpChange().d(roomOpObserver);
        }
    }

    /**
     * The large badge shows the count with a 99 cap: 42 shows "42", 150 shows "99+", and 0 leaves
     * it hidden. redPointSmall2 is always hidden here. The small badge is refreshed afterwards.
     */
    public final void updateChatEnterView() {
        CloudLog.infoSafe(TAG, "updateChatEnterView");
        binding.redPointSmall2.setVisibility(View.GONE);
        binding.redPointNum.setVisibility(View.GONE);
        if (unreadCount != 0) {
            String count = "" + unreadCount;
            if (unreadCount > 99) {
                count = "99+";
            }
            binding.redPointNum.setVisibility(View.VISIBLE);
            binding.redPointNum.setText(count);
        }
        updateChatEnterViewSmall();
    }

    /**
     * With no unread messages the small dot shows until the first single tap on the floating
     * button stores false for the flag. With unread messages the number badge shows instead, using
     * the same 99+ cap.
     */
    public final void updateChatEnterViewSmall() {

        CloudLog.infoSafe(TAG, "updateChatEnterViewSmall");
        boolean showRedPoint = KvStore.getBoolean("show_first_red_point_small", true);
        binding.redPointSmall.setVisibility(View.GONE);
        binding.redPointNum2.setVisibility(View.GONE);
        if (unreadCount == 0) {
            binding.redPointSmall.setVisibility(showRedPoint ? VISIBLE : GONE);
        } else {
            String count = "" + unreadCount;
            if (unreadCount > 99) {
                count = "99+";
            }
            binding.redPointNum2.setVisibility(View.VISIBLE);
            binding.redPointNum2.setText(count);
        }
    }

    /**
     * Expanding pushes the current unread count into the chat panel and refreshes it. Collapsing
     * only hides the wrapper.
     */
    public final void updateChatInputView() {
        if (chatCollapsed) {
            binding.chatPanelWrapper.setVisibility(View.GONE);
        } else {
            binding.chatPanelWrapper.setVisibility(View.VISIBLE);
            binding.chatPanel.setUnreadMessageCount(unreadCount);
            binding.chatPanel.refresh();
        }
    }

    public final void setVoiceIcon(boolean voiceOpen) {
        if (voiceOpen) {
            binding.micIcon.setImageResource(R.drawable.room_voice_open);
        } else {
            binding.micIcon.setImageResource(R.drawable.room_voice_close);
        }
    }

    /**
     * The icon follows whether the current room is publishing this client's user id.
     */
    public void refreshVoiceState() {
        if (roomManager.getCurrentRoom().isPublishing(roomManager.getUserId())) {
            setVoiceIcon(true);
        } else {
            setVoiceIcon(false);
        }
    }

    /**
     * Hides the keyboard through the hosting Activity's window, so it works without knowing which
     * view has focus.
     */
    public final void hideKeyboard() {
        KeyboardUtils.hideSoftInput(((Activity) getContext()).getWindow());
    }

    /**
     * When the keyboard is visible, its height becomes the shared chatHeight so a later emoji
     * panel matches it, and the emoji panel is closed. When the keyboard hides, the container
     * takes the reported height unless the emoji panel is open, which keeps its own height.
     */
    private void onKeyboardHeightChanged(int height) {
        keyboardShown = KeyboardUtils.isSoftInputVisible((Activity) getContext());
        if (keyboardShown) {
            chatHeight = height;
            binding.chatPanel.binding.emojiContainer.getLayoutParams().height = height;
            binding.chatPanel.binding.emojiContainer.requestLayout();
            hideChatInput();
        } else {
            if (!inputOpen) {
                binding.chatPanel.binding.emojiContainer.getLayoutParams().height = height;
                binding.chatPanel.binding.emojiContainer.requestLayout();
            }
        }
    }

    /**
     * Built by createParserFactory and handed to the danmaku view together with danmakuContext.
     */
    public ItemParser parserFactory;
    public DanmakuContext danmakuContext;

    /**
     * Configures the overlay context and a custom text drawer, then prepares the view with an
     * empty parser. The view starts once onPrepared fires.
     */
    public final void initDanmaku() {
        danmakuView = binding.danmakuView;
        danmakuContext = DanmakuContext.f();
        int danmakus = 1000;
        float refreshRate = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRefreshRate();
        // 1000 divided by the display refresh rate: 60 Hz gives 16 and 120 Hz gives 8, after
        // truncation to int.
        int newduration = (int) (danmakus / refreshRate);
        danmakuContext.S(newduration);
        HashMap<Integer, Integer> maxlines = new HashMap<>();
        // Key 1 maps to 3; the map is passed to V(...).
        maxlines.put(1, 3);

        HashMap<Integer, Boolean> ban = new HashMap<>();
        danmakuContext.J(2, 1.0f)
                .N(false)
                .a0(1.2f)
                .Z(1.2f)
                .V(maxlines)
                .x(ban)
                .I(40)
                .E(new TextStuffer() {
                    // Left empty, so items are drawn with no stroke.
                    @Override
                    public void drawStroke(DanmakuItem danmaku, String drawingKey, Canvas canvas, float x, float y, Paint paint) {

                    }

                    @Override
                    public void drawText(DanmakuItem danmaku, String drawingKey, Canvas canvas, float x, float y, TextPaint paint, boolean fromWorkerThread) {
                        // Every item is drawn white with a 2px black shadow offset by 1px. The
                        // sender name keeps its span colour because the span is applied over the
                        // paint.
                        paint.setColor(RoomPanel.this.getResources().getColor(android.R.color.white));
                        paint.setShadowLayer(2f, 1f, 1f, RoomPanel.this.getResources().getColor(android.R.color.black));
                        super.drawText(danmaku, drawingKey, canvas, x, y, paint, fromWorkerThread);
                    }
                }, new BaseCacheStuffer.Proxy() {
                    @Override
                    public void a(DanmakuItem danmaku, boolean fromWorkerThread) {

                    }

                    @Override
                    public void b(DanmakuItem danmaku) {

                    }
                });
        if (danmakuView != null) {
            this.parserFactory = createParserFactory();
            danmakuView.setCallback(new DrawController.Callback() {
                @Override
                public void onItemShown(DanmakuItem danmaku) {

                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onTimerUpdate(PlayTimer danmakuTimer) {

                }

                @Override
                public void onPrepared() {
                    danmakuView.start();
                }
            });
            danmakuView.j(this.parserFactory, danmakuContext);
            danmakuView.v(false);
        }

    }

    /**
     * Restores the floating button position; callers use it after the player provider is set or
     * the screen changes.
     */
    public void reposition() {
        restoreFloatingPosition();
    }

    /**
     * Builds an 8-column emoji grid. Each tap inserts its entry at the cursor of the chat panel's
     * own edit box. Runs on every showChatInput, so the adapter is replaced each time.
     */
    public final void initEmojiGrid() {
        binding.chatPanel.binding.emojiRV.setLayoutManager(new GridLayoutManager(getContext(), 8));
        BaseQuickAdapter<String, BaseViewHolder> emojiAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.emoji_item) {
            @Override
            public void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.emojiText, item);
                helper.getView(R.id.emojiText).setOnClickListener(v -> {
                    insertEmoji(item, v);
                });
            }

            private void insertEmoji(String item, View v) {
                binding.chatPanel.binding.editMsg.getText().insert(binding.chatPanel.binding.editMsg.getSelectionStart(), item);
            }
        };
        binding.chatPanel.binding.emojiRV.setAdapter(emojiAdapter);
        // One grid cell is made per comma-separated entry; duplicates in the string appear as
        // separate cells.
        String all = "\uD83D\uDE03,\uD83D\uDE04,\uD83D\uDE01,\uD83D\uDE06,\uD83D\uDE05,\uD83D\uDE02,\uD83E\uDD23,\uD83E\uDD72,\uD83E\uDD79,\uD83D\uDE0A,\uD83D\uDE07,\uD83D\uDE42,\uD83D\uDE43,\uD83D\uDE09,\uD83D\uDE0C,\uD83D\uDE0D,\uD83E\uDD70,\uD83D\uDE18,\uD83D\uDE17,\uD83D\uDE19,\uD83D\uDE1A,\uD83D\uDE0B,\uD83D\uDE1B,\uD83D\uDE1D,\uD83D\uDE1C,\uD83E\uDD2A,\uD83E\uDD28,\uD83E\uDDD0,\uD83E\uDD13,\uD83D\uDE0E,\uD83E\uDD78,\uD83E\uDD29,\uD83E\uDD73,\uD83D\uDE42,\uD83D\uDE0F,\uD83D\uDE12,\uD83D\uDE42,\uD83D\uDE1E,\uD83D\uDE14,\uD83D\uDE1F,\uD83D\uDE15,\uD83D\uDE41,\uD83D\uDE23,\uD83D\uDE16,\uD83D\uDE2B,\uD83D\uDE29,\uD83E\uDD7A,\uD83D\uDE22,\uD83D\uDE2D,\uD83D\uDE2E,\uD83D\uDE24,\uD83D\uDE20,\uD83D\uDE21,\uD83E\uDD2C,\uD83E\uDD2F,\uD83D\uDE33,\uD83E\uDD75,\uD83E\uDD76,\uD83D\uDE31,\uD83D\uDE28,\uD83D\uDE30,\uD83D\uDE25,\uD83D\uDE13,\uD83E\uDEE3,\uD83E\uDD17,\uD83E\uDEE1,\uD83E\uDD14,\uD83E\uDEE2,\uD83E\uDD2D,\uD83E\uDD2B,\uD83E\uDD25,\uD83D\uDE36,\uD83D\uDE36,\uD83D\uDE10,\uD83D\uDE11,\uD83D\uDE2C,\uD83E\uDEE8,\uD83E\uDEE0,\uD83D\uDE44,\uD83D\uDE2F,\uD83D\uDE26,\uD83D\uDE27,\uD83D\uDE2E,\uD83D\uDE32,\uD83E\uDD71,\uD83D\uDE34,\uD83E\uDD24,\uD83D\uDE2A,\uD83D\uDE35,\uD83D\uDE35,\uD83E\uDEE5,\uD83E\uDD10,\uD83E\uDD74,\uD83E\uDD22,\uD83E\uDD2E,\uD83E\uDD27,\uD83D\uDE37,\uD83E\uDD12,\uD83E\uDD15,\uD83E\uDD11,\uD83E\uDD20,\uD83D\uDE08,\uD83D\uDC7F,\uD83D\uDC79,\uD83D\uDC7A,\uD83E\uDD21,\uD83D\uDCA9,\uD83D\uDC7B,\uD83D\uDC80,\uD83D\uDC7D,\uD83D\uDC7E,\uD83E\uDD16,\uD83C\uDF83,\uD83D\uDE3A,\uD83D\uDE38,\uD83D\uDE39,\uD83D\uDE3B,\uD83D\uDE3C,\uD83D\uDE3D,\uD83D\uDE40,\uD83D\uDE3F,\uD83D\uDE3E";
        emojiAdapter.setNewData(ArrayUtils.asArrayList(all.split(",")));
    }

    /**
     * Does nothing when logged out. Empty text shows a toast, and any other text is sent with
     * onMessageSent as the callback. It reads the panel-level edit box, not the chat panel's.
     */
    public void sendChatMessage() {
        if (AppContext.getInstance().getSessionManager().getSettings().isLoggedIn()) {
            String content = binding.editMsg.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showToast("文字不能为空");
            } else {
                AppContext.getInstance().getSessionManager().getSettings().sendMessage(content, this::onMessageSent);
            }
        }
    }

    /**
     * Resolves the sender name, falling back to a placeholder string when the sender has no room
     * state or an empty name. The colour index is the sender's position in the member list, or -1.
     * The item is scheduled 1200 ms after the overlay's current time with 16dp white text and
     * added from a new background thread.
     */
    public final void showChatMessage(String uid, String content) {
        RoomState roomState = AppContext.getInstance().getSessionManager().getSettings().getCurrentGroup();
        String userName = ResourceUtils.getString(R.string.quit_room_user);
        int colorIndex = -1;
        if (roomState != null) {
            RoomUser user = roomState.getOrCreateUser(uid);
            if (user != null) {
                userName = user.displayNameInRoom();
                if (TextUtils.isEmpty(userName)) {
                    userName = ResourceUtils.getString(R.string.quit_room_user);
                }
                colorIndex = roomState.getUserList().indexOf(user);
            }
        }
        // 创建弹幕
        DanmakuItem danmaku = danmakuContext.C.b(1);
        danmaku.text = buildMessageSpan(colorIndex, userName, content);
        danmaku.padding = 5;
        danmaku.priority = 0;
        danmaku.setTime(danmakuView.getCurrentTime() + 1200);
        danmaku.textSize = DpUtil.dpToPx(16);
        danmaku.textColor = Color.WHITE;

        // 发送弹幕
        new Thread(new Runnable() {
            @Override
            public void run() {
                danmakuView.a(danmaku);
            }
        }).start();
    }

    /**
     * A -1 index is replaced by the name's hash, and the result is folded into the 10 colours.
     * Index 13 picks colour 3, and a hash of -7 picks 7. Needs at least 10 entries in userColors,
     * which the constructors add.
     */
    public final SpannableStringBuilder buildMessageSpan(int colorIndex, String userName, String content) {
        if (colorIndex == -1) {
            colorIndex = userName.hashCode();
        }
        int index = Math.abs(colorIndex) % 10;

        String color = userColors.get(index);
        String allContent = userName + ": " + content;
        SpannableStringBuilder spannable = new SpannableStringBuilder(allContent);
        // 前景色色
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // The coloured span covers the name plus the colon. For "Amy: hi", "Amy:" is coloured and
        // " hi" is white.
        spannable.setSpan(colorSpan, 0, userName.length() + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.WHITE);
        spannable.setSpan(colorSpan2, userName.length() + 1, spannable.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Returns an empty collection, so the overlay starts with no items and everything shown is
     * added at runtime by showChatMessage.
     */
    public final ItemParser createParserFactory() {
        return new ItemParser() {
            @Override
            public ItemCollection parse() {
                return new ItemCollection();
            }
        };
    }

    /**
     * Opens the emoji panel at the shared chatHeight so it fills the space a keyboard would use.
     * It switches the button icon to the keyboard icon and rebuilds the emoji grid.
     */
    public final void showChatInput() {
        inputOpen = true;
        binding.chatPanel.binding.emojiButton.setImageResource(R.drawable.ic_chat_input);
        binding.chatPanel.binding.emojiContainer.getLayoutParams().height = chatHeight;
        binding.chatPanel.binding.emojiContainer.requestLayout();
        binding.chatPanel.binding.emojiContainer.setBackgroundColor(Color.parseColor("#E7E7E7"));
        binding.chatPanel.binding.emojiContainer.setVisibility(View.VISIBLE);
        initEmojiGrid();
    }

    public final void hideChatInput() {
        inputOpen = false;
        binding.chatPanel.binding.emojiButton.setImageResource(R.drawable.ic_chat_emoji);
        // INVISIBLE keeps the container's space, so callers that want it gone also zero its
        // height.
        binding.chatPanel.binding.emojiContainer.setVisibility(View.INVISIBLE);
    }

    public boolean isLandscape() {
        boolean landscape = false;
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscape = true;
        }
        return landscape;
    }

    /**
     * Styles the chat panel's corners and row heights. It sizes the message area and emoji height
     * for the orientation: 200dp and 256dp in landscape, 300dp and 295dp in portrait. It then
     * registers the keyboard listener and the emoji button.
     */
    public final void setupChatViewLayout() {
        int cornerRadius = (int) DpUtil.dpToPx(8);
        DpUtil.dpToPx(12);
        int inputRadius = (int) DpUtil.dpToPx(20);
        ShapeHelper helper = binding.chatPanel.binding.messageContainer.getHelper();
        float radius = cornerRadius;
        helper.setCornerRadii(0, 0, radius, radius);
        binding.chatPanel.binding.editMsg.getHelper().setCornerRadius(inputRadius);
        ((LinearLayout.LayoutParams) binding.chatPanel.binding.sendContainer.getLayoutParams()).height = (int) DpUtil.dpToPx(44);
        ((LinearLayout.LayoutParams) binding.chatPanel.binding.editMsg.getLayoutParams()).height = (int) DpUtil.dpToPx(28);
        ((LinearLayout.LayoutParams) binding.chatPanel.binding.sendButton.getLayoutParams()).height = (int) DpUtil.dpToPx(28);
        binding.chatPanel.binding.sendButton.getHelper().setCornerRadius(DpUtil.dpToPx(14));
        ((LinearLayout.LayoutParams) binding.chatPanel.binding.spacerView.getLayoutParams()).weight = 1.0f;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.chatPanel.binding.messageContainer.getLayoutParams();
        if (isLandscape()) {
            chatHeight = (int) DpUtil.dpToPx(256);
            layoutParams.height = (int) DpUtil.dpToPx(200);
        } else {
            chatHeight = (int) DpUtil.dpToPx(295);
            layoutParams.height = (int) DpUtil.dpToPx(300);
        }
        binding.chatPanel.binding.messageContainer.requestLayout();
        initKeyboardListener();
        binding.chatPanel.binding.emojiButton.setOnClickListener(this::onEmojiButtonClick);
    }

    /**
     * Going from emoji to keyboard closes the panel and shows the keyboard, then focuses the input
     * after 500 ms. Going from keyboard to emoji opens the panel and hides the keyboard.
     */
    private void onEmojiButtonClick(View view) {
        if (inputOpen) {
            hideChatInput();
            KeyboardUtils.showSoftInput(this);
            binding.chatPanel.binding.editMsg.postDelayed(this::focusInput, 500L);
        } else {
            showChatInput();
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Requests focus only if the input does not already have it.
     */
    private void focusInput() {
        if (!binding.chatPanel.binding.editMsg.isFocused()) {
            binding.chatPanel.binding.editMsg.requestFocus();
        }
    }

    @Override
    public void onAttachedToWindow() {
        CloudLog.infoSafe(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    /**
     * Teardown: removes the room listener when the device manager and link manager exist, releases
     * the chat listener and overlay, unsubscribes the operation observer and hides the keyboard.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        CloudLog.infoSafe(TAG, "onDetachedFromWindow");
        if (AppContext.getInstance().getDeviceManager() != null
                && AppContext.getInstance().getDeviceManager().getPlayerLinkManager() != null) {
            AppContext.getInstance().getDeviceManager().getPlayerLinkManager().removeListener(roomListener);
        }
        releaseDanmaku();
        unregisterOpObserver();
        hideKeyboard();
    }

    /**
     * The provider supplies the player whose id keys the saved floating position. Without it,
     * saving and restoring do nothing.
     */
    public void setRoomPanelListener(PlayerProvider playerProvider) {
        this.playerProvider = playerProvider;
    }

    /**
     * Static header click handler that does nothing.
     */
    public static void onSettingsClick(View view) {
    }

    /**
     * Invite fragment result callback; the result is not used.
     */
    private static void onInviteDone(int requestCode, Intent intent) {

    }

    private static void onInviteResult(int requestCode, Intent intent) {

    }

    /**
     * Report fragment result callback; the result is not used.
     */
    private static void onReportDone(int requestCode, Intent intent) {

    }

    /**
     * Appends the ten name colours to the shared static list. chatCollapsed must be set before
     * initPanel, because initPanel calls updateChatInputView, which reads it.
     */
    public RoomPanel(@NonNull Context context) {
        super(context);
        userColors.add("#FFFFC1C1");
        userColors.add("#FFE8A361");
        userColors.add("#FFE0CB81");
        userColors.add("#FF89F1A1");
        userColors.add("#FF7BDDDD");
        userColors.add("#FF91BFF3");
        userColors.add("#FFBC8FF4");
        userColors.add("#FFEF9CEC");
        userColors.add("#FFC9C9C9");
        userColors.add("#FFA6D727");
        chatCollapsed = true;
        speakerHidden = true;
        initPanel();
    }

    /**
     * Same setup as the single-argument constructor, for layout inflation with attributes.
     */
    public RoomPanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        userColors.add("#FFFFC1C1");
        userColors.add("#FFE8A361");
        userColors.add("#FFE0CB81");
        userColors.add("#FF89F1A1");
        userColors.add("#FF7BDDDD");
        userColors.add("#FF91BFF3");
        userColors.add("#FFBC8FF4");
        userColors.add("#FFEF9CEC");
        userColors.add("#FFC9C9C9");
        userColors.add("#FFA6D727");
        chatCollapsed = true;
        speakerHidden = true;
        initPanel();
    }

    /**
     * Same setup, for inflation with a default style attribute.
     */
    public RoomPanel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        userColors.add("#FFFFC1C1");
        userColors.add("#FFE8A361");
        userColors.add("#FFE0CB81");
        userColors.add("#FF89F1A1");
        userColors.add("#FF7BDDDD");
        userColors.add("#FF91BFF3");
        userColors.add("#FFBC8FF4");
        userColors.add("#FFEF9CEC");
        userColors.add("#FFC9C9C9");
        userColors.add("#FFA6D727");
        chatCollapsed = true;
        speakerHidden = true;
        initPanel();
    }

    /**
     * The order matters. roomManager is assigned first because almost every later step reads it.
     * The adapter is created before updateUserList fills it. The voice animation starts decoding
     * before room events can use it. The danmaku overlay is ready before the chat listener can
     * send messages to it.
     */
    public final void initPanel() {
        roomManager = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();

        floatingPanel = new DragHelper(getContext(), 0, 0);
        // Bounds rectangle with only the bottom set, to minus 16dp.
        floatingPanel.setBounds(new Rect(0, 0, 0, -(int) DpUtil.dpToPx(16)));
        floatingPanel.setDraggable(true);
        floatingPanel.setListener(this::onFloatingMove);


        //判定单击
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                return super.onDown(e);
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap flips the button layout and stores false for the first-use dot flag, so
                // the small red dot stays hidden from then on.
                chatVisible = !chatVisible;
                KvStore.putBoolean("show_first_red_point_small", false);
                updateInputModeView();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }
        });
        loadVoiceSvga();
        initClickListeners();
        initSpeakerView();
        initUserList();
        initBottomButtons();
        updateInputModeView();
        updateChatInputView();
        updateUserList();
        refreshVoiceState();
        updateSpeakerView();
        initRoomListener();
        initDanmaku();
        initChatListeners();
    }

    @Override
    public RoomSmallPanelBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        // Inflates the layout and attaches it to this view.
        return RoomSmallPanelBinding.inflate(inflater, parent, true);
    }

    /**
     * Supplied through setRoomPanelListener; a null return from getPlayer skips position saving
     * and restoring.
     */
    public interface PlayerProvider {
        Player getPlayer();
    }

}
