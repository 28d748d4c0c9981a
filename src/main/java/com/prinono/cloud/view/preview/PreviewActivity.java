package com.prinono.cloud.view.preview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ActivityPreviewViewBinding;
import com.ld.playstream.databinding.PopDebugInfoBinding;
import com.ld.playstream.databinding.PreviewPageViewLandBinding;
import com.ld.playstream.databinding.PreviewPageViewPortBinding;
import com.ld.playstream.databinding.PreviewPageViewWinLandBinding;
import com.ld.playstream.databinding.PreviewPageViewWinPortBinding;
import com.ld.playstream.databinding.PreviewVideoScrollMenuBinding;
import com.ld.playstream.databinding.PreviewVipTipsBinding;
import com.ld.playstream.databinding.PreviewVideoScrollMenuPortBinding;
import com.ld.playstream.databinding.ViewFloatDragQuickShortcutBinding;
import com.ld.playstream.databinding.ViewFloatDragRecordBinding;
import com.ld.playstream.databinding.ViewFloatDragTouchModeBinding;
import com.ld.playstream.databinding.ViewFloatDragTouchModeLockBinding;
import com.prinono.cloud.core.control.keyboard.WindowsKeyboardController;
import com.ruffian.library.widget.RTextView;
import app.preview.menu.PreviewMenuView;
import app.prefs.DpUtil;
import android.graphics.Color;
import android.view.Gravity;
import com.ld.projectcore.base.LDActivity;
import com.ld.projectcore.entity.BaseItem;
import com.lxj.xpopup.XPopup;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.dialog.DialogTestSpeedView;
import com.prinono.cloud.view.game.DialogGameListView;
import com.prinono.cloud.view.game.GamePreviewView;
import com.prinono.cloud.view.preview.guide.PreviewGuideHelper;
import com.prinono.cloud.view.preview.menu.GestureCourseDesDialog;
import com.prinono.cloud.view.preview.record.OperateRecordView;
import com.prinono.cloud.view.room.RoomPanel;
import com.prinono.cloud.view.upload.UploadFileFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import account.UserSession;
import app.cloud.CloudLog;
import app.dialog.ConfirmDialog;
import app.core3.AppContext;
import app.misc.ControlTimeHelper;
import app.misc.PayUtils;
import app.core.EnvState;
import app.zego.RenderTarget;
import app.zego.StreamEvent;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;
import control.keyboard.DisplayMapper;
import control.keyboard.ImeInput;
import control.keyboard.KeyboardCommands;
import control.keyboard.PlayerTouchSender;
import control.keyboard.RemoteCallback;
import control.keyboard.SyncController;
import device.DevicePlayers;
import device.DeviceSelectListener;
import device.PlayerCommands;
import floatwindow.AudioFloatController;
import gamekey.input.GameKeyInput;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import stream.media.StreamEventListener;
import stream.media.StreamRequest;
import video.render.ViewRenderer;

/**
 * The live screen of one cloud phone or PC (or of a PC game, when started with a game id). The
 * phones of the same device lie in a swipeable VideoContainer; the shown one streams in full
 * quality and gets touches, nav keys (virtual bar), the phone keyboard (ImeInput) and the tool
 * panel (volume, shake, restart, system keys, exit).
 */
public class PreviewActivity extends LDActivity<ActivityPreviewViewBinding> {
    public static final String TAG = "Preview--PreviewActivity:";

    public static final String EXTRA_DEVICE_ID = "deviceId";
    public static final String EXTRA_PLAYER_INDEX = "playerIndex";
    public static final String EXTRA_MODE = "mode";
    public static final String EXTRA_GAME_ID = "gameId";
    public static final String EXTRA_FROM_ROOM = "fromRoom";
    /** Set when a phone's Desktop opened this PC page: its exit item then goes back to the cloud phone. */
    public static final String EXTRA_FROM_PHONE = "fromPhone";

    public String deviceId;
    public int playerIndex;
    public int mode;
    public int gameId;
    public boolean fromRoom;
    public Player player;
    public List<Player> players = new ArrayList<>();
    public boolean landscape;

    public VideoContainer videoContainer;
    public VirtualMenu virtualMenu;
    public ToolLayoutLand toolLayout;
    public ToolLayoutWinLand winToolLayout;
    public WindowInputKeyLayout inputKeyLayout;
    public PlayerTouchSender touchSender;
    public ImeInput imeInput;
    public AudioFloatController audioFloat;
    public StreamRequest streamRequest;
    public GamePreviewView gamePreviewView;
    public RoomPanel roomPanel;
    public PreviewMenuView menuView;
    public QuickShortcutPortView quickShortcutView;
    /** The page's slot for the debug key's popup (pop_debug_info): the stream's figures and the speed test. */
    public FrameLayout debugInfoContainer;
    public PopDebugInfoBinding debugInfo;
    public StreamEvent lastStreamEvent;
    public DialogTestSpeedView speedTestDialog;
    /** A PC page's touches: mouse clicks, or touches while touch mode is held or locked, with the video's mouse views. */
    public WindowsKeyboardController winKeyboard;
    /** Shows while touch mode is held (the strip's middle, the portrait edge tab); a tap locks touch mode on. */
    public TouchModeLockView touchModeLockView;
    public TouchModePortView touchModePortView;
    public boolean touchModeHeld;
    /** The phone page's VIP tip, shown while the phone is past a non-VIP account's limit (then not streamed nor controlled). */
    public PreviewVipTipsBinding vipTips;
    public boolean vipLimited;
    public OperateRecordView recordView;

    /** Opens the live screen of a player; a gameId other than -1 opens that PC game. */
    public static void start(Activity activity, String deviceId, int playerIndex, int mode, int gameId, boolean fromRoom) {
        activity.startActivity(intent(activity, deviceId, playerIndex, mode, gameId, fromRoom));
    }

    /** The intent that opens the live screen of a player (start's arguments). */
    public static Intent intent(Activity activity, String deviceId, int playerIndex, int mode, int gameId, boolean fromRoom) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(EXTRA_DEVICE_ID, deviceId);
        intent.putExtra(EXTRA_PLAYER_INDEX, playerIndex);
        intent.putExtra(EXTRA_MODE, mode);
        intent.putExtra(EXTRA_GAME_ID, gameId);
        intent.putExtra(EXTRA_FROM_ROOM, fromRoom);
        return intent;
    }

    public static void startPreview(Activity activity, String deviceId, int playerIndex, int mode, int gameId, boolean fromRoom) {
        start(activity, deviceId, playerIndex, mode, gameId, fromRoom);
    }

    @Override
    public ActivityPreviewViewBinding onCreateViewBinding(@NonNull LayoutInflater inflater) {
        return ActivityPreviewViewBinding.inflate(inflater);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID);
        playerIndex = intent.getIntExtra(EXTRA_PLAYER_INDEX, -1);
        mode = intent.getIntExtra(EXTRA_MODE, DevicePlayers.MODE_ONE);
        gameId = intent.getIntExtra(EXTRA_GAME_ID, -1);
        fromRoom = intent.getBooleanExtra(EXTRA_FROM_ROOM, false);

        player = gameId != -1
                ? DeviceController.getOrCreateGamePlayer(deviceId, playerIndex, gameId)
                : DeviceController.getPlayer(deviceId, playerIndex);
        CloudLog.infoSafe(TAG, "onCreate deviceId: %s playerIndex: %s gameId: %s player: %s", deviceId, playerIndex, gameId, player);
        if (player == null) {
            finish();
            return;
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        landscape = player.isWindows() || gameId != -1
                || ControlTimeHelper.getScreenOrientation(player) == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        binding.backButton.setOnClickListener(v -> finish());
        initVideoView();
        initPageView();
        initInput();
        // The phone asking for the mic brings up the floating mic toggle.
        audioFloat = new AudioFloatController();
        audioFloat.attach(this);
        loadPlayers();
        if (player.isWindows() && gameId == -1) {
            // A two-finger tap on a PC's page is its right click (WindowsTouchEvent): a one-time lesson in landscape.
            PreviewGuideHelper.showDoubleFingerVideoGuide(this);
        } else if (gameId == -1) {
            // A swipe on a phone's page switches to the device's other phones: a one-time lesson in landscape.
            PreviewGuideHelper.showSwitchVideoGuide(this);
        }
        // The phone's own keyboard requests (AndroidImeEnableNotify) raise and drop the local keyboard.
        AppContext.getInstance().getDeviceManager().addListener(imeListener);
    }

    /** The video layout for the platform and orientation: the pager and the virtual bar. */
    public final void initVideoView() {
        int layout;
        if (player.isWindows() || gameId != -1) {
            layout = landscape ? R.layout.preview_video_view_win_land : R.layout.preview_video_view_win_port;
        } else {
            layout = landscape ? R.layout.preview_video_view_land : R.layout.preview_video_view_port;
        }
        View videoView = getLayoutInflater().inflate(layout, binding.previewLayout, false);
        binding.previewLayout.addView(videoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoContainer = videoView.findViewById(R.id.video_container);
        virtualMenu = videoView.findViewById(R.id.virtual_bar_bottom);
        videoContainer.setItemLayoutId(R.layout.preview_video_item);
        videoContainer.setOrientation(VideoContainer.VERTICAL);
        videoContainer.setOnPageChangeListener(new VideoContainer.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position >= 0 && position < players.size() && !players.get(position).equals(player)) {
                    switchPlayer(players.get(position));
                }
            }
        });
        if (virtualMenu != null) {
            virtualMenu.setPhoneMenuClinkListener(this::onVirtualMenuClick);
            virtualMenu.setWinMenuClinkListener(this::onVirtualMenuClick);
        }
    }

    /** The page over the video: the tool panel the "more" button opens. */
    public final void initPageView() {
        if (player.isWindows() && gameId == -1) {
            initPcPageView();
            addRoomPanel();
            return;
        }
        if (landscape) {
            PreviewPageViewLandBinding page = PreviewPageViewLandBinding.inflate(getLayoutInflater(), binding.rootLayout, true);
            toolLayout = page.deviceToolLayout;
            debugInfoContainer = page.debugInfoContainer;
            initVipTips(page.vipTips);
        } else {
            PreviewPageViewPortBinding page = PreviewPageViewPortBinding.inflate(getLayoutInflater(), binding.rootLayout, true);
            toolLayout = page.devicePortLayout;
            debugInfoContainer = page.debugInfoContainer;
            initVipTips(page.previewVipTips);
        }
        toolLayout.setVisibility(View.GONE);
        if (toolLayout.deviceNameText != null) {
            // The panel's title names the shown phone; a tap pulls down the phones to switch to.
            toolLayout.deviceNameText.setText(player.disPlayName());
            toolLayout.deviceNameText.setOnClickListener(this::showQuickSwitch);
        }
        if (virtualMenu != null) {
            // The panel's system-key item hides and shows the bar's back/home/recents keys.
            toolLayout.setVideoBarLayout(virtualMenu.virtualBar);
        }
        if (gameId != -1) {
            // A PC game: the key-mapping layer and game tools lie over the video.
            gamePreviewView = new GamePreviewView(this, player);
            binding.rootLayout.addView(gamePreviewView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The key layer's surface under its keys passes touches to the game as the video does.
            gamePreviewView.getViewBinding().interactionView.setOnMoveViewTouchListener(this::onVideoTouch);
        } else {
            // The shown phone's floating record control: pauses, resumes and stops its running recording or replay.
            recordView = ViewFloatDragRecordBinding.inflate(getLayoutInflater(), binding.rootLayout, true).getRoot();
            recordView.bindDevice(this, player.deviceId, player.playerIndex);
        }
        addRoomPanel();
        toolLayout.setDeviceToolListener(new ToolLayoutLand.DeviceToolListener() {
            @Override
            public int getPlatformType() {
                return player.isWindows() ? 2 : 1;
            }

            @Override
            public Player getControlPlayer() {
                return player;
            }

            @Override
            public List<Player> getPlayers() {
                return players;
            }

            @Override
            public boolean isSyncEnabled() {
                return false;
            }

            @Override
            public boolean isRecordEnabled() {
                return false;
            }

            @Override
            public void onSyncPlayersSelected(List<Player> selectedPlayers) {
                startSync(selectedPlayers);
            }

            @Override
            public boolean checkPlayerAction(List<Player> list, Player currentPlayer, boolean showPlayer) {
                return true;
            }

            @Override
            public void onToolItemClick(View view, BaseItem item) {
                onToolItem(item);
            }

            @Override
            public void onPlayerChecked(Player checked) {
                switchPlayer(checked);
            }

            @Override
            public void onClose() {
                // hidePanel() tells of its own hide: nothing more to close.
            }
        });
    }

    public final void addRoomPanel() {
        if (fromRoom) {
            // Watching from a room: its voice, chat and danmaku panel stays on screen.
            roomPanel = new RoomPanel(this);
            roomPanel.setRoomPanelListener(() -> player);
            binding.rootLayout.addView(roomPanel, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** A PC's page: the Windows tool panel (restart, Esc, task manager...) and the Windows keyboard. */
    public final void initPcPageView() {
        if (landscape) {
            PreviewPageViewWinLandBinding page = PreviewPageViewWinLandBinding.inflate(getLayoutInflater(), binding.rootLayout, true);
            winToolLayout = page.windowToolLayout;
            debugInfoContainer = page.debugInfoContainer;
            inputKeyLayout = page.inputKeyboard.inputLayout;
            initPcMenu(PreviewVideoScrollMenuBinding.inflate(getLayoutInflater(), page.previewWinNormal, true).getRoot(), page.previewWinNormal);
        } else {
            PreviewPageViewWinPortBinding page = PreviewPageViewWinPortBinding.inflate(getLayoutInflater(), binding.rootLayout, true);
            winToolLayout = page.toolLayout;
            debugInfoContainer = page.debugInfoContainer;
            inputKeyLayout = page.inputKeyboard.inputLayout;
            initPcMenu(PreviewVideoScrollMenuPortBinding.inflate(getLayoutInflater(), page.previewWinNormal, true).getRoot(), page.previewWinNormal);
            // Portrait: the floating shortcut button and its menu (edited through EditMenuDialog).
            quickShortcutView = ViewFloatDragQuickShortcutBinding.inflate(getLayoutInflater(), page.previewWinNormal, true).getRoot();
            quickShortcutView.setTargetInfo(player.deviceId, player.playerIndex);
            // Portrait has no strip middle: the edge tab holds touch mode while pressed.
            touchModePortView = ViewFloatDragTouchModeBinding.inflate(getLayoutInflater(), binding.rootLayout, true).getRoot();
            touchModePortView.setOnTouchModePortListener(this::setTouchModeHeld);
        }
        touchModeLockView = ViewFloatDragTouchModeLockBinding.inflate(getLayoutInflater(), binding.rootLayout, true).getRoot();
        touchModeLockView.setOnTouchModeLockListener(locked -> {
            if (!locked) {
                touchModeLockView.setVisibility(View.GONE);
            }
            applyTouchMode();
        });
        inputKeyLayout.setVisibility(View.INVISIBLE);
        winToolLayout.setVideoBar(virtualMenu != null ? virtualMenu.virtualBar : null);
        winToolLayout.setWinDeviceToolListener(new ToolLayoutWinLand.WinToolCallback() {
            @Override
            public boolean isCloudPhoneMode() {
                return getIntent().getBooleanExtra(EXTRA_FROM_PHONE, false);
            }

            @Override
            public void onItemClicked(View v, BaseItem item) {
                onWinToolItem(item);
            }

            @Override
            public void onClose() {
            }

            @Override
            public Player getPlayer() {
                return player;
            }
        });
        inputKeyLayout.setOnInputKeyListener(new WindowInputKeyLayout.OnInputKeyListener() {
            @Override
            public void onCapsLockChanged(boolean caps) {
            }

            @Override
            public void onClose() {
                inputKeyLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The PC's gesture menu in the page's slot at the left edge: a swipe from the top, middle or
     * bottom of its strip opens the shortcuts, the players, or Win+L / restart / shut down / the
     * Windows keyboard; a double tap on the strip's top unlocks a locked PC.
     */
    public final void initPcMenu(View menuLayout, View slot) {
        RTextView hint = new RTextView(this);
        hint.setVisibility(View.INVISIBLE);
        hint.setTextColor(Color.WHITE);
        hint.setBackgroundColor(0x99000000);
        hint.setPadding(24, 12, 24, 12);
        binding.rootLayout.addView(hint, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
        menuView = new PreviewMenuView();
        menuView.setDevice(player.deviceId, player.playerIndex);
        menuView.setMenuType(mode);
        menuView.setMenuCallback(new PreviewMenuView.MenuCallback() {
            @Override
            public boolean isGestureEnabled() {
                return true;
            }

            @Override
            public void onTouchDown(MotionEvent ev) {
            }

            @Override
            public void onTouchUp(MotionEvent ev) {
            }

            @Override
            public void onScrollMenuSelected(int index) {
            }

            @Override
            public void setGestureActive(boolean active) {
            }

            @Override
            public void onPlayerSelected(Player selected) {
                menuView.setDevice(selected.deviceId, selected.playerIndex);
                switchPlayer(selected);
            }

            @Override
            public void onMenuTypeChange(int type) {
            }

            @Override
            public void onGestureEnd() {
            }

            @Override
            public void onKeyboardToggle(boolean show) {
                if (show) {
                    inputKeyLayout.show(PreviewActivity.this, player.deviceId, player.playerIndex, binding.edit, 0, WindowInputKeyLayout.MODE_KEYBOARD);
                } else {
                    inputKeyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onUpRightHighlight(boolean highlighted) {
            }

            @Override
            public void onMenuUnlock() {
                // One-tap unlock first; the PC's refusal code opens the password dialog or its retry title.
                AppContext.getInstance().getDeviceManager().queryUnlockComputer(player.deviceId, player.playerIndex, false, "", false,
                        AppContext.getInstance().getAccountManager().userInfo.userId, (ok, code) -> {
                            if (!ok && !isFinishing()) {
                                InPutPcPassWordDialog.handleResult(PreviewActivity.this, player.deviceId, player.playerIndex, code);
                            }
                        });
            }

            @Override
            public List<Player> getPlayers() {
                return players;
            }

            @Override
            public void onUpLeftHighlight(boolean highlighted) {
            }

            @Override
            public void onUpHighlight(boolean highlighted) {
                // Held: taps are right clicks.
                if (winKeyboard != null) {
                    winKeyboard.setTouchMode(highlighted);
                }
            }

            @Override
            public void onMidHighlight(boolean highlighted) {
                setTouchModeHeld(highlighted);
            }

            @Override
            public void onDownHighlight(boolean highlighted) {
            }

            @Override
            public void onPlayerRestart(Player restarted) {
                PreviewMenuView.restartPlayer(restarted);
            }
        });
        menuView.initView(this, slot, menuLayout.findViewById(R.id.menuBackgroundLayout), 0, (int) DpUtil.dpToPx(56), hint, hint, false, landscape);
    }

    public final void onWinToolItem(BaseItem item) {
        switch (item.id) {
            case ToolLayoutWinLand.RESET_COMPUTER:
                new ConfirmDialog(this, ResourceUtils.getString(R.string.sure_to_reboot_computer),
                        ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.restart), this::rebootComputer);
                break;
            case ToolLayoutWinLand.BACK_EXIT:
                finish();
                break;
            case ToolLayoutWinLand.UPLOAD_FILE:
                UploadFileFragment.launch(this);
                break;
            case ToolLayoutWinLand.ESC_KEY:
                sendWinKeys(LdMessage.KeyEvent.LD_ESC);
                break;
            case ToolLayoutWinLand.TASK_MANAGER:
                sendWinKeys(LdMessage.KeyEvent.LD_CTRL, LdMessage.KeyEvent.LD_SHIFT, LdMessage.KeyEvent.LD_ESC);
                break;
            case ToolLayoutWinLand.GESTURE_STUDY:
                GestureCourseDesDialog.show(this, true, landscape);
                break;
            case ToolLayoutWinLand.PLAY_PC_GAME:
                // The PCs' game list, as the computers tab's floating game button opens it.
                DialogHelper.showGameListDialog(this, new DialogGameListView.GameListListener() {
                    @Override public void onDismiss() { }
                    @Override public void onSelect(String gameDeviceId, int id) { }
                });
                break;
            case ToolLayoutWinLand.SCREEN_ORIENTATION_TOGGLE:
                winToolLayout.dismiss();
                turnPcPage();
                return;
            default:
                break;
        }
        winToolLayout.dismiss();
    }

    /**
     * Portrait and back: the PC's page is built again for the other orientation, as onCreate builds it
     * (the manifest keeps the activity through the turn).
     */
    public final void turnPcPage() {
        stopStream();
        landscape = !landscape;
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        binding.previewLayout.removeAllViews();
        int pageStart = binding.rootLayout.indexOfChild(binding.backButton) + 1;
        binding.rootLayout.removeViews(pageStart, binding.rootLayout.getChildCount() - pageStart);
        debugInfo = null;
        initVideoView();
        initPageView();
        initInput();
        loadPlayers();
    }

    /** Presses the keys together on the PC, then releases them. */
    public final void sendWinKeys(LdMessage.KeyEvent... keys) {
        KeyboardCommands.sendVirtualKeys(player.deviceId, player.playerIndex, Arrays.asList(keys), 0, 0f, 0f);
        KeyboardCommands.sendVirtualKeys(player.deviceId, player.playerIndex, null, 0, 0f, 0f);
    }

    public final void rebootComputer() {
        DevicePlayers computer = AppContext.getInstance().getDeviceManager().getOnlineDevice(player.deviceId);
        if (computer != null) {
            AppContext.getInstance().getDeviceManager().rebootDevice(computer, (device, code) ->
                    ToastUtils.show(ResourceUtils.getString(code == 0 ? R.string.roboot_success : R.string.reboot_fail)));
        }
    }

    /** Touch mode held on or let go: the lock view shows while it is held or locked. */
    public final void setTouchModeHeld(boolean held) {
        touchModeHeld = held;
        if (held) {
            touchModeLockView.show();
        } else if (!touchModeLockView.locked) {
            touchModeLockView.setVisibility(View.GONE);
        }
        applyTouchMode();
    }

    /** Held or locked, a PC page's touches go to the PC as touches; else as the mouse. */
    public final void applyTouchMode() {
        if (winKeyboard != null && touchModeLockView != null) {
            winKeyboard.setAutoShow(touchModeHeld || touchModeLockView.locked);
        }
    }

    public final void initInput() {
        touchSender = new PlayerTouchSender(player);
        winKeyboard = null;
        if (player.isWindows() && gameId == -1) {
            winKeyboard = new WindowsKeyboardController(UserSession.getUserId(), null, player.deviceId, player.playerIndex);
        } else if (gameId != -1) {
            // A PC game's page: its mapper zooms the game's picture and maps touches and the key layer's mouse onto it.
            winKeyboard = new DisplayMapper(UserSession.getUserId(), null, player.deviceId, player.playerIndex);
            GameKeyInput.setDisplayMapper((DisplayMapper) winKeyboard);
        }
        if (winKeyboard != null) {
            winKeyboard.init(this);
            winKeyboard.setSendEnabled(true);
            winKeyboard.setKeyboardListener(new WindowsKeyboardController.KeyboardControlListener() {
                @Override public void onClose() { }
                @Override public void onOpen() { }
                @Override public void onVisibilityChange(boolean visible) { }
                @Override public void onAction(int action) { }
                @Override public void onTouchStart(boolean active) { }
                @Override public void onTouchEnd() { }
                @Override public void onSecondaryPress() { }
                @Override public void onTertiaryPress() { }
                @Override public void onKeyCode(int keyCode) { }
                @Override public void onPinToggle(boolean pinned) { }
                @Override public void onModeChange(int mode) { }
            });
            winKeyboard.setDragView(binding.previewLayout.findViewById(R.id.mouse_view), false, true);
            winKeyboard.setPendingMouseView(binding.previewLayout.findViewById(R.id.mouse_cursor_view));
            winKeyboard.setCursorMouseView(binding.previewLayout.findViewById(R.id.cursor_view));
            applyTouchMode();
        }
        imeInput = new ImeInput(this, binding.edit);
        imeInput.bind(player);
        SyncController sync = AppContext.getInstance().getSessionManager().getPlayerQuery();
        if (sync != null && sync.isRoomJoined()) {
            setSyncChannel(sync.getSyncCallback());
        }
    }

    /** Touches and typing go to the sync room (every synced phone) instead of the shown phone alone. */
    public final void setSyncChannel(RemoteCallback channel) {
        touchSender.setChannel(channel);
        imeInput.setChannel(channel);
    }

    /** Controls the shown phone and the chosen ones at once, through the sync room. */
    public final void startSync(List<Player> selectedPlayers) {
        List<Player> synced = new ArrayList<>();
        synced.add(player);
        synced.addAll(selectedPlayers);
        AppContext.getInstance().getSessionManager().startQuery(UserSession.getToken(), synced, new SyncController.SyncListener() {
            @Override
            public void onStart() {
                setSyncChannel(AppContext.getInstance().getSessionManager().getPlayerQuery().getSyncCallback());
            }

            @Override
            public void onStop() {
                setSyncChannel(null);
            }

            @Override
            public void onError(int code, String msg) {
                ToastUtils.show(msg);
                stopSync();
            }
        });
    }

    public final void stopSync() {
        AppContext.getInstance().getSessionManager().stopQuery();
        setSyncChannel(null);
    }

    /** The players of the same device, in the device's order; the opened one alone if none. */
    public final void loadPlayers() {
        players.clear();
        DevicePlayers device = AppContext.getInstance().getDeviceManager().getCurrentSelectedDevice();
        if (gameId == -1 && device != null && device.getSortedPlayers().contains(player)) {
            for (Player p : device.getSortedPlayers()) {
                // A phone's page pages over the phones; a PC's desktop opens from its own tile.
                if (!(p instanceof Player.AddPlaceholderPlayer) && p.playerStatus == 1 && p.isWindows() == player.isWindows() || p.equals(player)) {
                    players.add(p);
                }
            }
        } else {
            players.add(player);
        }
        List<VideoContainer.PageItem> items = new ArrayList<>();
        VideoContainer.PageItem current = null;
        for (int i = 0; i < players.size(); i++) {
            VideoContainer.PageItem item = new VideoContainer.PageItem(players.get(i).getPlayerId(), i, players.get(i));
            items.add(item);
            if (players.get(i).equals(player)) {
                current = item;
            }
        }
        videoContainer.setItems(items, current);
        videoContainer.post(this::startStream);
    }

    public final void switchPlayer(Player next) {
        CloudLog.infoSafe(TAG, "switchPlayer ==> %s", next);
        stopStream();
        player = next;
        if (toolLayout != null && toolLayout.deviceNameText != null) {
            toolLayout.deviceNameText.setText(next.disPlayName());
        }
        deviceId = next.deviceId;
        playerIndex = next.playerIndex;
        initInput();
        if (recordView != null) {
            recordView.bindDevice(this, next.deviceId, next.playerIndex);
        }
        int index = players.indexOf(next);
        if (index != -1 && index != videoContainer.getCurItem()) {
            videoContainer.setCurrentItem(index, false);
        }
        videoContainer.post(this::startStream);
    }

    /** The video view takes another size after its stream came back (a turn laid out late): touches map onto the new size. */
    public final View.OnLayoutChangeListener remapTouches = (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
        if (winKeyboard != null && winKeyboard.renderer != null && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
            winKeyboard.attachRenderer(this, null, (MyVideoView) v, right - left, bottom - top, null, right - left, bottom - top);
        }
    };

    /** Pulls the shown player's stream in full quality onto its page's video view. */
    @SuppressLint("ClickableViewAccessibility")
    public final void startStream() {
        VideoContainer.PageItem item = videoContainer.getCurItemInfo();
        // onCreate and onResume both post it: one request plays at a time.
        if (isFinishing() || item == null || item.binding == null || streamRequest != null || applyVipLimit()) {
            return;
        }
        // Clipboard sync both ways with the shown phone while its stream plays (not while limited).
        AppContext.getInstance().getSessionManager().getClipboardHandler().start(this, player.deviceId, player.playerIndex);
        MyVideoView videoView = item.binding.videoView;
        item.binding.videoStatus.setVisibility(View.VISIBLE);
        videoView.setOnTouchListener(this::onVideoTouch);
        videoView.removeOnLayoutChangeListener(remapTouches);   // once a view
        videoView.addOnLayoutChangeListener(remapTouches);
        if (winKeyboard instanceof DisplayMapper) {
            GameKeyInput.setGameView(videoView);   // the key layer's mouse points land on the game's picture
        }

        StreamRequest.PlayerSlot slot = new StreamRequest.PlayerSlot();
        slot.player = player;
        slot.textureView = videoView;
        slot.onMediaListener = new StreamEventListener() {
            @Override
            public void onStreamStart(int code, String message, String streamId, int state, int rate, int quality, ViewRenderer renderView) {
                CloudLog.infoSafe(TAG, "onStreamStart code: %s message: %s", code, message);
                if (isFinishing() || videoContainer.getCurItemInfo() != item) {
                    return;
                }
                item.binding.videoStatus.setVisibility(code == 0 ? View.GONE : View.VISIBLE);
                videoView.setVisibility(View.VISIBLE);
                // The playing stream carries the touches and keys: it becomes the preview stream and its control stream is published.
                for (RenderTarget target : AppContext.getInstance().getSessionManager().getStreamObjects()) {
                    if (code == 0 && target.request == streamRequest) {
                        AppContext.getInstance().getSessionManager().setPreviewStream(target);
                        AppContext.getInstance().getSessionManager().setCurrentStream(target);
                        if (winKeyboard != null) {
                            winKeyboard.setStreamId(target.streamId);
                        }
                    }
                }
                if (code == 0 && winKeyboard != null && renderView != null) {
                    // The PC's picture on the view: touches map onto it; the floating mouse hides, the cursor shows.
                    winKeyboard.attachRenderer(PreviewActivity.this, renderView, videoView, videoView.getWidth(), videoView.getHeight(),
                            null, videoView.getWidth(), videoView.getHeight());
                    winKeyboard.refreshDragView(false);
                }
            }

            @Override
            public void onStreamQualityUpdate(String streamId, ZegoStreamQualityLevel qualityState, ZegoStreamQualityLevel previewStreamQuality) {
            }

            @Override
            public void onMessageReceived(int type, LdMessage.Msg msg) {
            }

            @Override
            public void onMessageSent(int type, LdMessage.Msg msg) {
            }

            @Override
            public void onStreamEvent(StreamEvent event) {
                runOnUiThread(() -> showStreamInfo(event));
            }
        };
        streamRequest = new StreamRequest(UUID.randomUUID().toString(), 2, new ArrayList<>(Collections.singletonList(slot)));
        streamRequest.contentType = LdMessage.ContentType.ContentType_Video_Common.getNumber();
        streamRequest.layoutType = StreamRequest.LAYOUT_FULL;
        streamRequest.streamConfig = StreamRequest.STREAM_CONFIG_HD;
        streamRequest.action = StreamRequest.ACTION_NONE;
        streamRequest.listener = new StreamRequest.StreamRequestCallback() {
            @Override
            public void onItemStateChanged(RenderTarget obj, int state) {
            }

            @Override
            public void onItemReleased(RenderTarget obj) {
            }
        };
        AppContext.getInstance().getSessionManager().startRequest(streamRequest);
    }

    public final void stopStream() {
        if (streamRequest != null) {
            AppContext.getInstance().getSessionManager().stopRequest(streamRequest);
            AppContext.getInstance().getSessionManager().getClipboardHandler().stop();
            streamRequest = null;
        }
    }

    /** The tip's buy key opens the VIP purchase; back from it, the account is read again and the phone checked again. */
    public final void initVipTips(PreviewVipTipsBinding tips) {
        vipTips = tips;
        tips.vipNow.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("scene", PayUtils.SCENE_DEFAULT);
            bundle.putInt("index", 0);
            PayUtils.startBuyVipFragment(this, bundle, (resultCode, data) -> AppContext.getInstance().getAccountManager()
                    .fetchUserInfo(user -> videoContainer.post(this::startStream)));
        });
        tips.vipTipsCloseRight.setOnClickListener(v -> tips.getRoot().setVisibility(View.GONE));
        tips.vipTipsCloseBottom.setOnClickListener(v -> tips.getRoot().setVisibility(View.GONE));
    }

    /**
     * A non-VIP account's own phone at or past rcmnq/init's nonviplimitplayernum in its device's sorted
     * list is limited (ControlTimeHelper: isLimitPlayer, isGlobalVipLimitPlayer overseas): its tip shows.
     */
    public final boolean applyVipLimit() {
        vipLimited = gameId == -1 && !UserSession.isVip() && (EnvState.isEnabled()
                ? ControlTimeHelper.isGlobalVipLimitPlayer(player) : ControlTimeHelper.isLimitPlayer(player));
        if (vipTips != null) {
            vipTips.getRoot().setVisibility(vipLimited ? View.VISIBLE : View.GONE);
        }
        return vipLimited;
    }

    /** Touches on the video go to the phone (multi-touch) or to the PC (mouse and touch). */
    public final boolean onVideoTouch(View v, MotionEvent event) {
        if (vipLimited) {
            return true;
        }
        if (winKeyboard instanceof DisplayMapper) {
            // A PC game: two fingers zoom and pan its picture; touches reach the game at their place on the picture.
            winKeyboard.dispatchTouch(event, v.getWidth(), v.getHeight());
            return KeyboardCommands.onTouchEvent(event, player.playerIndex, 0, 0, v.getWidth(), v.getHeight(),
                    0, null, ((GamePlayer) player).videoInfo, true, winKeyboard);
        }
        if (winKeyboard != null) {
            if (touchModePortView != null) {
                touchModePortView.onMotionEvent(event);
            }
            winKeyboard.dispatchTouch(event, v.getWidth(), v.getHeight());
            return true;
        }
        touchSender.sendMultiTouch(event, v.getWidth(), v.getHeight());
        return true;
    }

    /** The virtual bar: back, home, recent tasks, more (tool panel), keyboard. */
    public final void onVirtualMenuClick(View v) {
        int id = v.getId();
        if (vipLimited && id != R.id.btn_more) {
            return;   // a limited phone takes no keys; the panel still switches phones and exits
        }
        if (id == R.id.btn_back || id == R.id.btn_windows_back) {
            touchSender.pressBack();
        } else if (id == R.id.btn_home) {
            KeyboardCommands.sendRawKey(player.deviceId, player.playerIndex, KEY_HOMEPAGE);
        } else if (id == R.id.btn_task) {
            KeyboardCommands.sendRawKey(player.deviceId, player.playerIndex, KEY_APPSELECT);
        } else if (id == R.id.btn_windows_keyboard) {
            if (inputKeyLayout != null) {
                inputKeyLayout.show(this, player.deviceId, player.playerIndex, binding.edit, 0, WindowInputKeyLayout.MODE_KEYBOARD);
            } else {
                imeInput.toggleKeyboard(true);
            }
        } else if (id == R.id.btn_debug || id == R.id.btn_windows_debug) {
            toggleDebugInfo();
        } else if (winToolLayout != null && (id == R.id.btn_more || id == R.id.btn_windows_more)) {
            winToolLayout.show(ViewGroup.LayoutParams.MATCH_PARENT, v);
        } else if (id == R.id.btn_more || id == R.id.btn_windows_more) {
            toolLayout.showPanel(player.isWindows() ? 2 : 1, ToolLayoutLand.MODE_NORMAL, v);
        }
    }

    /** The bar's debug key shows or hides the stream's figures, with the network speed test under them. */
    public final void toggleDebugInfo() {
        if (debugInfo == null) {
            debugInfo = PopDebugInfoBinding.inflate(getLayoutInflater(), debugInfoContainer, true);
            debugInfo.testSpeed.setOnClickListener(v -> startSpeedTest());
        } else {
            debugInfo.getRoot().setVisibility(debugInfo.getRoot().getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
        showStreamInfo(lastStreamEvent);
    }

    /** The playing stream's latest quality: into the debug popup, and the download side of a running speed test. */
    public final void showStreamInfo(StreamEvent event) {
        if (event == null || isFinishing()) {
            return;
        }
        lastStreamEvent = event;
        if (debugInfo != null) {
            debugInfo.content.setText(event.buildStatsReport() + "\n" + event.buildNetworkInfo());
        }
        if (speedTestDialog != null) {
            speedTestDialog.setDownloadResult(event);
        }
    }

    /** The speed test of the playing stream, asked of its PC. */
    public final void startSpeedTest() {
        RenderTarget playing = AppContext.getInstance().getSessionManager().streamManager.previewStream;
        if (playing == null || playing.request != streamRequest) {
            ToastUtils.show(ResourceUtils.getString(R.string.setting_fail));
            return;
        }
        speedTestDialog = DialogHelper.showTestSpeedDialog(this, player.deviceId, playing.streamId);
        speedTestDialog.show();
    }

    /** Linux input codes the phone understands for Home and Recents (Back is 158). */
    public static final int KEY_HOMEPAGE = 172;
    public static final int KEY_APPSELECT = 580;

    public final void onToolItem(BaseItem item) {
        if (vipLimited && item.id != ToolLayoutLand.ITEM_EXIT && item.id != ToolLayoutLand.ITEM_DESKTOP) {
            toolLayout.hidePanel();   // a limited phone takes no commands: its tip shows again
            applyVipLimit();
            return;
        }
        switch (item.id) {
            case ToolLayoutLand.ITEM_VOICE_PLUS:
                PlayerCommands.setPlayerVolumeUp(player, this::onCommandResult);
                break;
            case ToolLayoutLand.ITEM_VOICE_MINUS:
                PlayerCommands.setPlayerVolumeDown(player, this::onCommandResult);
                break;
            case ToolLayoutLand.ITEM_SHAKE:
                PlayerCommands.shakePlayer(player, this::onCommandResult);
                break;
            case ToolLayoutLand.ITEM_RESTART:
                PlayerCommands.rebootPlayer(player, (p, status) -> {
                    ToastUtils.show(ResourceUtils.getString(status == 0 ? R.string.roboot_success : R.string.reboot_fail));
                    if (status == 0) {
                        finish();
                    }
                });
                break;
            case ToolLayoutLand.ITEM_SYNC:
                SyncController sync = AppContext.getInstance().getSessionManager().getPlayerQuery();
                if (sync != null && sync.hasPlayers()) {
                    stopSync();
                    break;
                }
                // The panel stays open on the list of phones to sync.
                toolLayout.showSyncPanel();
                return;
            case ToolLayoutLand.ITEM_AUTO_CLICK:
                // Record and replay scripts: the panel shows this phone's scripts.
                toolLayout.showRecordPanel();
                return;
            case ToolLayoutLand.ITEM_SYSTEM_KEY:
                // ToolLayoutLand flips the saved state and the bar's keys itself.
                break;
            case ToolLayoutLand.ITEM_EXIT:
                finish();
                break;
            case ToolLayoutLand.ITEM_DESKTOP:
                // The PC's own page of this phone's device, as its tile on the computers tab opens it.
                startActivity(intent(this, player.deviceId, Player.PLAYER_INDEX_WINDOWS, 3, -1, false).putExtra(EXTRA_FROM_PHONE, true));
                break;
            case ToolLayoutLand.ITEM_UPLOAD:
                UploadFileFragment.launch(this);
                break;
            default:
                break;
        }
        toolLayout.hidePanel();
    }

    public final void onCommandResult(Player target, int status) {
        CloudLog.infoSafe(TAG, "command result player: %s status: %s", target, status);
        if (status != 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.setting_fail));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoContainer != null && streamRequest == null) {
            videoContainer.post(this::startStream);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopStream();
    }

    @Override
    public void onDestroy() {
        AppContext.getInstance().getDeviceManager().removeListener(imeListener);
        stopStream();
        if (touchSender != null && touchSender.channel != null) {
            stopSync();
        }
        if (imeInput != null) {
            imeInput.release();
        }
        if (audioFloat != null) {
            audioFloat.stopAudio();
        }
        super.onDestroy();
    }

    /** The pull-down list of the device's phones (QuickSwitchDevicePopupWindow): a tap on one switches to it. */
    public final void showQuickSwitch(View anchor) {
        QuickSwitchDevicePopupWindow[] shown = new QuickSwitchDevicePopupWindow[1];
        shown[0] = new QuickSwitchDevicePopupWindow(this, 2, new QuickSwitchDevicePopupWindow.DevicePickerCallback() {
            @Override
            public List<Player> getDevices() {
                return players;
            }

            @Override
            public Player getCurrentPlayer() {
                return player;
            }

            @Override
            public void onDeviceSelected(Player selected) {
                shown[0].o();
                toolLayout.hidePanel();
                switchPlayer(selected);
            }
        });
        new XPopup.Builder(this).atView(anchor).hasShadowBg(false).asCustom(shown[0]).show();
    }

    /** Relays the shown phone's keyboard requests to ImeInput; other device events are not the live screen's. */
    public final DeviceSelectListener imeListener = new DeviceSelectListener() {
        @Override
        public void onPlayerStateChanged(Player target, boolean enable, int imeOptions, int inputType) {
            if (imeInput != null) {
                imeInput.requestInput(target.deviceId, target.playerIndex, enable, imeOptions, inputType);
            }
        }

        @Override public void onDeviceSwitched(DevicePlayers device) { }
        @Override public void onDeviceSelected(DevicePlayers device) { }
        @Override public void onDeviceReady(DevicePlayers device) { }
        @Override public void onDeviceOffline(DevicePlayers device) { }
        @Override public void onDeviceLost(DevicePlayers device) { }
        @Override public void onGamePlayerReady(GamePlayer gamePlayer) { }
        @Override public void onGamePlayerStatus(GamePlayer gamePlayer, int status) { }
        @Override public void onDeviceUpdated(DevicePlayers device) { }
        @Override public void onGameKeyFailed(GamePlayer gamePlayer, LdMessage.GameKeyFailedNotify.Type type, boolean reported, int code) { }
        @Override public void onErrorCode(int code) { }
        @Override public void onGamePlayerClosed(GamePlayer gamePlayer) { }
        @Override public void onDeviceConnecting(DevicePlayers device) { }
        @Override public void onPlayerConnected(Player target) { }
        @Override public void onPlayerTouch(Player target, boolean textDirect, int index, int x, float y, float pressure) { }
        @Override public void onNetworkChanged(int quality, String log, boolean success) { }
        @Override public void onSelectionCleared() { }
        @Override public void onDeviceRemoved(DevicePlayers device) { }
        @Override public void onDeviceStateChanged(DevicePlayers device, boolean success) { }
    };
}
