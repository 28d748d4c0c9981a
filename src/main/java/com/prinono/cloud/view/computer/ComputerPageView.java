/*
 * Shows the user's computers as a grid of live video tiles, and streams only those tiles whose
 * vertical centre lies inside the list. LiveData observers on the shared view model react to
 * device and player updates: they rebuild the shared `players` list from the device controller and
 * pass it to the adapter. Four triggers all lead to startVideos: the adapter's data-set callback,
 * the end of a scroll, onResume and player status changes. startVideos then sends one stream
 * request per device for the visible slots. Each slot's listener cancels the delayed "loading"
 * runnable stored in pendingPlayRunnables and then shows either the video or a status message. The
 * `resumed` flag gates automatic starts, and onPause cancels the posted runnables.
 */
package com.prinono.cloud.view.computer;

import app.core.EnvState;
import app.core.WebUrls;
import app.misc.GridLayoutSpec;
import app.misc.LayoutCalculator;
import app.misc.PlayerPageCache;
import app.misc.ScanUtils;
import app.cloud.CloudLog;
import app.core3.AppContext;
import app.player.ShareHelper;
import app.prefs.AppPreferences;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.prefs.ToastUtils;
import app.zego.RenderTarget;
import app.zego.StreamEvent;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ComputerPageView2Binding;
import com.ld.playstream.databinding.ItemHomeVideo2Binding;
import com.ld.projectcore.entity.BaseItem;
import com.ld.projectcore.view.ContentView;
import com.prinono.cloud.core.device.DeviceController;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.home.DeviceViewModel;
import com.prinono.cloud.view.home.ItemStyle;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;
import com.prinono.cloud.view.home.adpter.HomePageAdapter;
import com.prinono.cloud.view.home.adpter.ItemViewHolder;
import com.prinono.cloud.view.home.view.BubblePop;
import com.prinono.cloud.view.home.view.ListPopWindow;
import com.prinono.cloud.view.preview.MyVideoView;
import com.prinono.cloud.view.preview.PreviewActivity;
import com.prinono.cloud.view.upload.UploadFileFragment;
import com.lxj.xpopup.core.BasePopupView;

import device.DevicePlayers;

import app.dialog.ConfirmDialog;

import com.lxj.xpopup.XPopup;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import renderer.DisplayDirectionUtil;

import stream.media.StreamEventListener;
import stream.media.StreamRequest;

import video.render.ViewRenderer;

public class ComputerPageView {
    public final static String TAG = "Home--ComputerPageView:";

    /**
     * Menu ids that showMainMenu stores in each popup item's deviceId field and matches in its
     * click switch.
     */
    public final static int MENU_SWITCH_LAYOUT = 7;
    public final static int MENU_SCAN = 11;
    public final static int MENU_CONNECT = 13;

    public final static int STATE_ONLINE = 1;
    public final static int STATE_OFFLINE = 2;

    public final static int MODE_A = 3;
    public final static int MODE_B = 4;
    public final static int MODE_C = 5;
    public final static int MODE_D = 6;
    public final static int MODE_E = 7;
    public final static int MODE_F = 8;
    public final static int MODE_G = 9;
    public final static int MODE_H = 10;
    public final static int MODE_I = 11;

    public Activity activity;
    public Fragment fragment;
    /**
     * Set only by onDeviceSelect; until then onDeviceChange ignores every device update.
     */
    public boolean deviceSelected = false;
    /**
     * Both collaborators are fetched once from AppContext when the view is constructed.
     */
    public DeviceViewModel homeViewModel = AppContext.getInstance().getHomePresenter();
    public DeviceController deviceManager = AppContext.getInstance().getDeviceManager();
    /**
     * 播放器数据
     */
    public List<Player> players = new ArrayList<>();
    /**
     * True between onResume and onPause. It gates the starts triggered by data-set completion,
     * player status changes and scroll events.
     */
    public boolean resumed;
    /**
     * Set once the adapter's data-set change has settled and never cleared here, so onResume
     * restarts streams only after data has been shown at least once.
     */
    public boolean dataSetReady;
    /**
     * Main-thread handler used only for the per-player delayed loading messages.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The last debounced start posted by notifyPlayerChanged. It is removed before being replaced,
     * so a burst of changes fires only the final one.
     */
    public Runnable startVideosRunnable;
    /**
     * Mirrors the floating menu state, because setupFloatingMenu creates a new menu view and must
     * restore its visibility from here.
     */
    public boolean menuVisible = false;
    public ComputerPageView2Binding binding;
    /**
     * Column count taken from ScreenUtils at construction; the grid itself is built from
     * getLayoutSpanCount instead.
     */
    public int spanCount;
    /**
     * Last known online flag per device, written by loadPlayers and onDeviceChange. An
     * offline-to-online transition can only be detected once a previous value exists.
     */
    public Map<DevicePlayers, Boolean> deviceOnlineStates = new HashMap<>();

    /**
     * Debounces adapter data-set callbacks. Only the latest posted instance runs, 100 ms after the
     * last callback.
     */
    public Runnable dataSetChangedRunnable;
    /**
     * Delayed "loading" runnable per player. The stream listener removes and cancels the entry
     * when a result arrives, so the message only appears when a start is slow.
     */
    public Map<Player, Runnable> pendingPlayRunnables = new HashMap<>();
    public ComputerGameFloatingMenuView floatingMenuView;
    /**
     * Slots sent in the most recent request round. checkAndStartVideos compares the visible
     * players against them to avoid restarting identical streams.
     */
    public List<StreamRequest.PlayerSlot> mediaRequestItems = new ArrayList<>();

    /**
     * 页面适配器
     */
    public HomePageAdapter adapter;
    /**
     * Height of the last qualifying visible child, as measured by getVisibleItemHolders. Half of
     * it is the scroll distance that triggers work; while it is 0, any non-zero scroll passes the
     * threshold.
     */
    public int itemHeight;

    /**
     * The order matters: the binding must exist before initView touches its children. The
     * observers use the fragment's view lifecycle owner, so the view must be constructed after the
     * fragment's view exists.
     */
    public ComputerPageView(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        binding = ComputerPageView2Binding.inflate(LayoutInflater.from(activity), null, false);

        spanCount = ScreenUtils.getColumnCount(activity);

        initView();

        bindListeners();
        observeViewModel();

        resetEmptyView();
    }

    /**
     * Intentionally empty hook, called before every empty, error or data state is shown, so that
     * subclasses can reset their own blank page.
     */
    public void resetEmptyView() {
        // 重写该页面重置空白页面
    }

    public final void prepareViews() {
    }

    /**
     * Builds the floating menu and the list listeners, then shows the initial state view. No
     * adapter is created here; the first data delivery creates it.
     */
    public final void initView() {
        prepareViews();
        setupFloatingMenu();
        setupRecyclerView();
        resetLoadingState();
    }

    /**
     * All children of the frame are removed first, so calling this again after a configuration
     * change replaces the menu instead of stacking a second one. The menu is a 32 dp square.
     */
    public final void setupFloatingMenu() {
        floatingMenuView = new ComputerGameFloatingMenuView(activity);
        final int widthPx = (int) DpUtil.dpToPxWithContext(activity, 32);
        final int heightPx = (int) DpUtil.dpToPxWithContext(activity, 32);
        binding.frameLayout.removeAllViews();
        binding.frameLayout.addView(floatingMenuView, widthPx, heightPx);
        floatingMenuView.setOnFloatingMenuListening(new ComputerGameFloatingMenuView.FloatingMenuListener() {
            @Override
            public void onMenuClick(ComputerGameFloatingMenuView floatingMenuView, boolean success, int searchType) {

            }

            @Override
            public void onMenuVisibilityChanged(boolean show) {

            }
        });
        floatingMenuView.setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    public final void setupRecyclerView() {
        // No item animator, no off-screen view cache, and zero pooled holders for view type 1000.
        // Together these keep holders from being reused off-screen.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setItemViewCacheSize(0);
        binding.recyclerView.getRecycledViewPool().setMaxRecycledViews(1000, 0);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Last scroll state accepted while resumed. If a state change arrives while paused,
            // onScrolled keeps acting on the older value.
            private int scrollState;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (activity.isFinishing() || !resumed) {
                    return;
                }
                scrollState = newState;
                // When scrolling stops, streams restart only if the visible set of players
                // actually changed.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CloudLog.infoSafe(TAG, "onScrollStateChanged --> SCROLL_STATE_IDLE");
                    checkAndStartVideos();
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    CloudLog.infoSafe(TAG, "onScrollStateChanged --> SCROLL_STATE_DRAGGING");
                    // Snapshots the current frames before movement so tiles keep a still image,
                    // and restarts the distance count for the drag.
                    cacheItemBackground();
                    scrollOffset = 0;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    CloudLog.infoSafe(TAG, "onScrollStateChanged --> SCROLL_STATE_SETTLING");
                }
            }

            private int scrollOffset = 0;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Accumulates signed vertical distance since the last reset, so scrolling back and
                // forth partly cancels out.
                scrollOffset += dy;
                // During a fling the offset is not reset, so once past half an item every later
                // onScrolled repaints the cached screenshots. Example: with itemHeight 400 the
                // threshold is 200; dy values of 120 and then 90 give 210, which triggers the
                // repaint.
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    if (Math.abs(scrollOffset) > itemHeight / 2) {
                        refreshVideoViews();
                    }
                } else if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // While dragging, streams are re-evaluated after every half item and the count
                    // restarts. With itemHeight 300, this happens roughly every 151 px of drag.
                    if (Math.abs(scrollOffset) > itemHeight / 2) {
                        scrollOffset = 0;
                        CloudLog.infoSafe(TAG, "onScrolled --> plan2startVideos SCROLL_STATE_DRAGGING...");
                        checkAndStartVideos();
                    }
                }
            }
        });
    }

    /**
     * Skips the restart only when no visible player still has a pending loading runnable and the
     * visible set equals the last requested set. Players are map keys, so they have no duplicates
     * and equal size plus containsAll means equal sets. Example: last [A,B] and visible [B,A] with
     * nothing pending returns early; visible [B,C] restarts.
     */
    public final void checkAndStartVideos() {
        final List<Player> currentPlayers = new ArrayList<>(getVisibleItemHolders().keySet());
        final List<Player> lastPlayers = new ArrayList<>();
        for (StreamRequest.PlayerSlot mediaRequestItem : mediaRequestItems) {
            lastPlayers.add(mediaRequestItem.player);
        }
        CloudLog.infoSafe(TAG, "onScrollStateChanged --> currentPlayers：%s", currentPlayers);
        CloudLog.infoSafe(TAG, "onScrollStateChanged --> lastPlayers   ：%s", lastPlayers);
        boolean contain = false;
        for (Player player : currentPlayers) {
            if (pendingPlayRunnables.keySet().contains(player)) {
                contain = true;
            }
        }
        if (!contain && lastPlayers.size() == currentPlayers.size()) {
            if (lastPlayers.containsAll(currentPlayers)) {
                CloudLog.infoSafe(TAG, "onScrollStateChanged player no changes");
                return;
            }
        }
        CloudLog.infoSafe(TAG, "onScrollStateChanged --> startVideos");
        startVideos();
    }

    /**
     * Runs from the delayed runnable posted in createPlayItems, so it fires only if no stream
     * result cancelled it first.
     */
    private void showLoading(VideoStatusHomeItemView statusView, Player player) {
        statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(), ResourceUtils.getString(R.string.loading), true, 0);
        CloudLog.infoSafe(TAG, "startPlay(1) loading ==> %s", player);
    }

    /**
     * Acts only when enable is true. It ends the pull-to-refresh and then branches on the status:
     * 502 either warns about the network or refetches the device list, and 203 shows the guide
     * view.
     */
    private void onStateChanged(boolean enable, int status) {
        if (enable) {
            binding.refreshLayout.finishRefresh();
            switch (status) {
                case 502:
                    if (!NetworkUtils.isConnected()) {
                        ToastUtils.show(ResourceUtils.getString(R.string.check_whether_the_network_available));
                    } else {
                        AppContext.getInstance().getDeviceManager().fetchAllDeviceList(null);
                    }
                    break;
                case 203:
                    binding.guideView.show();
                    break;
            }
        }
    }

    /**
     * A pull-to-refresh only refetches the device list; results come back through the view-model
     * observers, not through the callback.
     */
    public void bindListeners() {
        binding.stateView.setOnStateChangeListener((enable, status) -> {
            onStateChanged(enable, status);
        });
        binding.refreshLayout.setOnRefreshListener(enable -> {
            onDeviceStateRefresh(enable);
        });
    }

    /**
     * Static and ignores its argument; it starts a full device-list fetch with a null callback.
     */
    public static void onDeviceStateRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout sampleItem) {
        AppContext.getInstance().getDeviceManager().fetchAllDeviceList(null);
    }

    /**
     * Every observer is bound to the fragment's view lifecycle, so delivery stops when the view is
     * destroyed and resumes when it is recreated.
     */
    public final void observeViewModel() {
        homeViewModel.playerLive.observe(fragment.getViewLifecycleOwner(), player -> {
            onPlayerUpdate(player);
        });
        homeViewModel.deviceChangeLive.observe(fragment.getViewLifecycleOwner(), devicePlayers -> {
            onDeviceChange(devicePlayers);
        });
        homeViewModel.deviceSelectLive.observe(fragment.getViewLifecycleOwner(), devicePlayers -> {
            onDeviceSelect(devicePlayers);
        });
        homeViewModel.deviceAddEvent.observe(fragment.getViewLifecycleOwner(), devicePlayers -> {
            onDeviceAdd(devicePlayers);
        });
        homeViewModel.deviceRemoveEvent.observe(fragment.getViewLifecycleOwner(), devicePlayers -> {
            onDeviceRemove(devicePlayers);
        });

        homeViewModel.gameChangeLive.observe(fragment.getViewLifecycleOwner(), aBoolean -> {
            onLoadingChange(aBoolean);
        });
        homeViewModel.errorLive.observe(fragment.getViewLifecycleOwner(), code -> {
            onDeviceError(code);
        });
    }

    /**
     * Redraws the single tile first. A Windows player with monitors also triggers a full reload,
     * because loadPlayers adds one extra tile per monitor.
     */
    private void onPlayerUpdate(Player player) {
        notifyPlayerChanged(player);
        if (player.isWindows() && !player.monitors.isEmpty()) {
            CloudLog.infoSafe(TAG, "onPlayerChange showPlayerData");
            refreshPlayerData();
        }
    }

    /**
     * Ignored until a device has been selected, and for devices whose isModeOne is false.
     */
    private void onDeviceChange(DevicePlayers player) {
        CloudLog.infoSafe(TAG, "onDeviceChange deviceName: %s isOnline: %s", player.deviceName, player.isOnline);
        if (!deviceSelected) {
            return;
        }

        if (!player.isModeOne()) {
            return;
        }

        binding.refreshLayout.finishRefresh();

        // Uses player index 99999, the same index loadPlayers uses for a device's main tile, so
        // the adapter membership check refers to that tile.
        Player playerItem = player.getOrCreatePlayer(player.channelId, 99999);

        // A main tile missing from the adapter means the device count changed, so the list is
        // rebuilt.
        if (playerItem != null && adapter != null && !adapter.getPlayers().contains(playerItem)) {
            // 数量改变
            CloudLog.infoSafe(TAG, "onDeviceChange showPlayerData 数量改变");
            refreshPlayerData();
        } else {
            // With no stored flag (the device is seen for the first time), nothing is rebuilt;
            // only a stored false followed by a current online value triggers a reload.
            Boolean aBoolean = deviceOnlineStates.get(player);
            if (aBoolean != null) {
                if (player.isOnline && !aBoolean) {
                    // 状态改变
                    CloudLog.infoSafe(TAG, "onDeviceChange showPlayerData 状态改变");
                    refreshPlayerData();
                }
            }
        }
        updateMenuVisibility();
        // Stored after the comparison above, so the next change is compared against this update.
        deviceOnlineStates.put(player, player.isOnline);
    }

    /**
     * Loads and shows data before setting the flag, so later onDeviceChange calls can act.
     */
    private void onDeviceSelect(DevicePlayers device) {
        CloudLog.infoSafe(TAG, "onDeviceSelect ===> device: %s", device);
        refreshPlayerData();
        deviceSelected = true;
    }

    /**
     * loadPlayers refills the shared list in place, and viewPlayerData then hands that same list
     * to the adapter.
     */
    public final void refreshPlayerData() {
        // 重新整理播放器数据
        loadPlayers();
        viewPlayerData(players);
    }

    public static void onDeviceAdd(DevicePlayers devicePlayers) {
        CloudLog.infoSafe(TAG, "onDeviceAdd deviceName: %s", devicePlayers.deviceName);
    }

    public static void onDeviceRemove(DevicePlayers devicePlayers) {
        CloudLog.infoSafe(TAG, "onDeviceRemove deviceName: %s", devicePlayers.deviceName);
    }

    /**
     * Error states replace the grid only when there is nothing to show. Codes 1002 and 11 map to
     * state 501, code 10 maps to state 101, and any other code only ends the refresh.
     */
    private void onDeviceError(Integer code) {
        CloudLog.infoSafe(TAG, "onDeviceError code: %s isEmpty: %s", code, players.isEmpty());
        binding.refreshLayout.finishRefresh();
        if (players.isEmpty()) {
            if (code == 1002 || code == 11) {
                resetEmptyView();
                binding.stateView.show(501);
            } else if (code == 10) {
                resetEmptyView();
                binding.stateView.show(101);
            }
        }
    }

    /**
     * The loading value is ignored; any game change just re-checks whether the floating menu
     * should be shown.
     */
    private void onLoadingChange(Boolean loading) {
        updateMenuVisibility();
    }

    /**
     * The rebuild is posted rather than run directly, so it happens after the new size is laid
     * out; updateRecyclerViewLayout reads the list's width and height.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (binding != null) {
            binding.recyclerView.requestLayout();
            binding.frameLayout.requestLayout();
            binding.recyclerView.post(this::onLayoutChanged);
        }
    }

    /**
     * Rebuilds the layout manager and adapter, reloads the data, then recreates the floating menu.
     */
    private void onLayoutChanged() {
        updateRecyclerViewLayout();
        refreshPlayerData();
        setupFloatingMenu();
    }

    /**
     * A fresh random id per round is shared by every per-device request built in that round.
     */
    public void startVideos() {
        String streamRequestId = UUID.randomUUID().toString();

        // 创建播放列表
        buildMediaRequests(streamRequestId);
    }

    public void onDestroy() {
        CloudLog.infoSafe(TAG, "onDestroy");
    }

    /**
     * Snapshots the visible frames for a quick restore, then cancels the debounced callbacks and
     * every pending loading message. The map entries stay until the stream listener or the next
     * round replaces them.
     */
    public void onPause() {
        CloudLog.infoSafe(TAG, "onPause");
        cacheItemBackground();
        resumed = false;
        binding.recyclerView.removeCallbacks(dataSetChangedRunnable);
        binding.recyclerView.removeCallbacks(startVideosRunnable);
        for (Player player : pendingPlayRunnables.keySet()) {
            handler.removeCallbacks(pendingPlayRunnables.get(player));
        }
    }

    /**
     * Uses the player's index in `players` as the adapter position; a player that is not in the
     * list is ignored.
     */
    public void notifyPlayerChanged(Player player) {
        if (adapter == null || binding == null) {
            return;
        }

        int position = players.indexOf(player);
        if (position == -1) {
            return;
        }

        CloudLog.infoSafe(TAG, "onPlayerChange position: %s player: %s", position, player);
        adapter.notifyItemChanged(position);

        if (resumed) {
            // Status 0 or 1 schedules a stream restart one second later. Repeated changes within
            // that second collapse into a single startVideos call.
            if (player.playerStatus == 1 || player.playerStatus == 0) {
                binding.recyclerView.removeCallbacks(startVideosRunnable);
                startVideosRunnable = () -> {
                    onStartVideosDelayed();
                };
                binding.recyclerView.postDelayed(startVideosRunnable, 1000);
            }
        }
    }

    private void onStartVideosDelayed() {
        CloudLog.infoSafe(TAG, "onPlayerChange startVideos");
        startVideos();
    }

    /**
     * Starts streams immediately on return only if data has already been shown; otherwise
     * onDataSetChangedComplete will start them.
     */
    public void onResume() {
        CloudLog.infoSafe(TAG, "onResume");
        resumed = true;
        if (dataSetReady) {
            CloudLog.infoSafe(TAG, "onResume startVideos");
            startVideos();
        }
    }

    /**
     * Used when no players exist: resets the blank page hook and shows state 101.
     */
    public final void showConnectWindows() {
        CloudLog.infoSafe(TAG, "showConnectWindows");
        resetEmptyView();
        binding.stateView.show(101);
    }

    public View getRootView() {
        return binding.getRoot();
    }

    /**
     * Three fixed entries. Clicking one dispatches on the stored id: layout popup, camera scan, or
     * the guide view for connecting a computer.
     */
    public void showMainMenu(View view) {
        List<ListPopWindow.DeviceItem> items = new ArrayList<>();
        items.add(new ListPopWindow.DeviceItem(MENU_CONNECT, activity.getString(R.string.connect_new_computer), R.drawable.ic_home_menu_connect));
        items.add(new ListPopWindow.DeviceItem(MENU_SCAN, activity.getString(R.string.scan), R.drawable.ic_home_menu_scan));
        items.add(new ListPopWindow.DeviceItem(MENU_SWITCH_LAYOUT, activity.getString(R.string.switch_layout), R.drawable.ic_home_menu_layout));

        new XPopup.Builder(activity).F(view).S(false).f0(true).b0(true)
                .m0((int) -DpUtil.dpToPxWithContext(activity, 2))
                .n0((int) -DpUtil.dpToPxWithContext(activity, 5))
                .r(new ListPopWindow(activity, R.layout.list_pop_window_item, items, (s, position) -> {
                    int deviceId = items.get(position).deviceId;
                    switch (deviceId) {
                        case MENU_SWITCH_LAYOUT:
                            showLayoutSwitchPopup();
                            break;
                        case MENU_SCAN:
                            startScan();
                            break;
                        case MENU_CONNECT:
                            binding.guideView.show();
                            break;

                    }

                })).K();
    }

    /**
     * Paints each visible active tile's background with its cached screenshot, so a fling shows
     * stills instead of stale video.
     */
    public final void refreshVideoViews() {
        final Map<Player, ItemViewHolder> playerItemViewHolderMap = getVisibleItemHolders();
        for (Player player : playerItemViewHolderMap.keySet()) {
            ItemViewHolder holder = playerItemViewHolderMap.get(player);
            adapter.applyCachedScreenshot(holder.binding.videoBg, player);
        }
    }

    public void applyContentInsets(ContentView.ViewInsets viewInsets) {
        spanCount = viewInsets.viewInsetBottom;
        binding.guideView.setPadding(0, 0, 0, 0);
    }

    public void startScan() {
        ScanUtils.checkCameraAndScan(activity);
    }

    /**
     * The tablet and phone branches differ only in which count selects the large style: 2 on a
     * tablet, 1 on a phone. The view must already be measured, because available space comes from
     * getWidth and getHeight. Example: at density 3, a 10 dp margin is 30 px, giving 15 px padding
     * on each side and width minus 30 for the calculator.
     */
    public final void updateRecyclerViewLayout() {
        // 根据布局类型创建新的 LayoutManager 和 Adapter
        HomePageAdapter newAdapter = null;
        if (ScreenUtils2.isTabletDevice(activity)) {
            int margin = (int) DpUtil.dpToPx(10);
            int spanCount = getLayoutSpanCount();
            // 平板：根据布局类型决定
            ItemStyle style = spanCount == 2 ? ItemStyle.HOME_LARGE : ItemStyle.HOME_SMALL;
            int availableWidth = binding.recyclerView.getWidth() - margin;
            int availableHeight = binding.recyclerView.getHeight();
            GridLayoutSpec layoutSpec = LayoutCalculator.calculateDefaultLayout(margin, spanCount, availableWidth, availableHeight);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, layoutSpec.spanCount));
            binding.recyclerView.setPadding(margin / 2, 0, margin / 2, 0);
            // RecyclerView throws IndexOutOfBoundsException when no decoration exists at index 0,
            // as on the first build, so the exception is swallowed to keep at most one grid
            // decoration.
            try {
                binding.recyclerView.removeItemDecorationAt(0);
            } catch (Throwable ignore) {
            }
            binding.recyclerView.addItemDecoration(new GridItemDecoration(layoutSpec));
            newAdapter = new HomePageAdapter(activity, 5, style, layoutSpec.spanCount, "16:9");
            binding.recyclerView.setAdapter(newAdapter);
        } else {
            int margin = (int) DpUtil.dpToPx(10);
            int spanCount = getLayoutSpanCount();
            // 手机：根据布局类型决定
            ItemStyle style = spanCount == 1 ? ItemStyle.HOME_LARGE : ItemStyle.HOME_SMALL;
            int availableWidth = binding.recyclerView.getWidth() - margin;
            int availableHeight = binding.recyclerView.getHeight();
            GridLayoutSpec layoutSpec = LayoutCalculator.calculateDefaultLayout(margin, spanCount, availableWidth, availableHeight);
            binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, layoutSpec.spanCount));
            binding.recyclerView.setPadding(margin / 2, 0, margin / 2, 0);
            try {
                binding.recyclerView.removeItemDecorationAt(0);
            } catch (Throwable ignore) {
            }
            binding.recyclerView.addItemDecoration(new GridItemDecoration(layoutSpec));
            newAdapter = new HomePageAdapter(activity, 5, style, layoutSpec.spanCount, "16:9");
            binding.recyclerView.setAdapter(newAdapter);
        }
        CloudLog.infoSafe(TAG, "updateRecyclerViewLayout");
        // The new adapter replaces the old one, and its listeners are reattached each time,
        // because they belong to the instance that was replaced.
        adapter = newAdapter;
        adapter.setOnDataSetChangedListener(() -> {
            postDataSetCallback();
        });
        adapter.setOnItemActionListener((view, anchor, action, player) -> onItemAction(view, anchor, action, player));
    }

    /**
     * Data-set callbacks are collapsed: each one cancels the previous post, so startup runs 100 ms
     * after the last change.
     */
    private void postDataSetCallback() {
        binding.recyclerView.removeCallbacks(dataSetChangedRunnable);
        dataSetChangedRunnable = () -> onDataSetChangedComplete();
        binding.recyclerView.postDelayed(dataSetChangedRunnable, 100);
    }

    /**
     * Marks the data as ready even when paused, so a later onResume can start the streams.
     */
    private void onDataSetChangedComplete() {
        CloudLog.infoSafe(TAG, "OnDataSetChangedComplete");
        dataSetReady = true;
        if (resumed) {
            CloudLog.infoSafe(TAG, "OnDataSetChangedComplete startVideos");
            startVideos();
        }
    }

    /**
     * 创建播放列表
     */
    public final void buildMediaRequests(String streamRequestId) {
        List<StreamRequest.PlayerSlot> items = createPlayItems();
        CloudLog.infoSafe(TAG, "buildMediaRequestItems " + items);
        mediaRequestItems.clear();
        mediaRequestItems.addAll(items);
        if (items.size() < 1) {
            return;
        }
        AppContext.getInstance().getSessionManager().stopAllRequests();
        // Groups the slots by the player's deviceId, because each request targets one device.
        // HashMap iteration means the per-device requests start in no fixed order.
        Map<Object, List<StreamRequest.PlayerSlot>> groupedRequestItemList = new HashMap<>();
        for (StreamRequest.PlayerSlot item : items) {
            List<StreamRequest.PlayerSlot> list = groupedRequestItemList.get(item.player.deviceId);
            if (list == null) {
                list = new ArrayList<>();
                groupedRequestItemList.put(item.player.deviceId, list);
            }
            list.add(item);
        }

        Collection<List<StreamRequest.PlayerSlot>> values = groupedRequestItemList.values();

        for (List<StreamRequest.PlayerSlot> requestItemList : values) {
            // 根据deviceId进行区分
            StreamRequest mediaRequest = new StreamRequest(streamRequestId, 1, requestItemList);
            mediaRequest.contentType = LdMessage.ContentType.ContentType_Video_Common.getNumber();
            mediaRequest.layoutType = LdMessage.LayoutType.LayoutType_1_VALUE;
            mediaRequest.action = 0;
            mediaRequest.streamConfig = LdMessage.StreamConfig.Stream_480P_30_VALUE;
            mediaRequest.listener = new StreamRequest.StreamRequestCallback() {
                @Override
                public void onItemReleased(RenderTarget surface) {
                }

                // Forwards session state changes to the slot listeners of the request that owns
                // the surface.
                @Override
                public void onItemStateChanged(RenderTarget surface, int status) {
                    // 刷新view状态.
                    applyMediaStatus(surface.request, status);
                }
            };
            AppContext.getInstance().getSessionManager().startRequest(mediaRequest);
        }
    }

    /**
     * Replays a request-level status to every slot whose callbackToUi flag is false, passing an
     * empty message, zero sizes and a null renderer.
     */
    public final void applyMediaStatus(StreamRequest mediaRequest, int status) {
        for (StreamRequest.PlayerSlot item : mediaRequest.mediaRequestItems) {
            if (!item.callbackToUi) {
                item.onMediaListener.onStreamStart(status, "", mediaRequest.deviceId, item.player.playerIndex, 0, 0, null);
            }
        }
    }

    /**
     * Builds one slot per visible active tile and arms its delayed loading message. Each slot's
     * listener later settles the tile's final look.
     */
    public final List<StreamRequest.PlayerSlot> createPlayItems() {
        List<StreamRequest.PlayerSlot> items = new ArrayList<>();
        final Map<Player, ItemViewHolder> playerItemViewHolderMap = getVisibleItemHolders();
        for (Player player : playerItemViewHolderMap.keySet()) {
            handler.removeCallbacks(pendingPlayRunnables.get(player));
        }
        for (Player player : playerItemViewHolderMap.keySet()) {
            ItemHomeVideo2Binding itemBinding = playerItemViewHolderMap.get(player).binding;
            VideoStatusHomeItemView statusView = itemBinding.videoStatusView;
            MyVideoView videoView = itemBinding.video;
            // A tile with a cached snapshot waits 2000 ms before "loading" covers the image; a
            // tile without one waits 500 ms.
            boolean hasSnapshot = PlayerPageCache.get(player.getPlayerId()) != null;
            handler.removeCallbacks(pendingPlayRunnables.get(player));
            // 有缓存画面时延迟更久再显示加载中
            Runnable loadingRunnable = () -> showLoading(statusView, player);
            pendingPlayRunnables.put(player, loadingRunnable);
            handler.postDelayed(loadingRunnable, hasSnapshot ? 2000L : 500L);
            StreamRequest.PlayerSlot item = new StreamRequest.PlayerSlot();
            item.player = player;
            // Every slot gets the same width from DisplayDirectionUtil, regardless of the tile
            // size.
            int width = DisplayDirectionUtil.getWidth(true);
            item.textureView = videoView;
            item.width = width;
            // Tag -1 marks the video as pending until the listener writes 0, 1 or 2.
            videoView.setTag(R.id.item_status, -1);
            item.onMediaListener = new StreamEventListener() {
                @Override
                public void onStreamQualityUpdate(String streamId, ZegoStreamQualityLevel level, ZegoStreamQualityLevel level1) {
                }

                @Override
                public void onStreamStart(int code, String message, String deviceId, int playerIndex, int arg1, int arg2, ViewRenderer renderer) {
                    CloudLog.infoSafe(TAG,
                            "startPlay(2) end ==> player: %s onMediaListener: %s code: %s playerIndex: %s", player,
                            hashCode(), code, playerIndex);
                    // Results that arrive after the activity is finishing or destroyed only log.
                    // Otherwise the pending loading message is removed from the map and cancelled
                    // before the tile is updated.
                    if (activity != null && binding != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        handler.removeCallbacks(pendingPlayRunnables.remove(player));
                        // Code 0 shows the video (tag 0) and 10007 shows the resource-limit
                        // message (tag 1). Code 10008 changes nothing except cancelling the
                        // loading message. Code 10009 shows a message only for playerStatus 5.
                        if (code == 0) {
                            item.textureView.setTag(R.id.item_status, 0);
                            statusView.hide();
                            item.textureView.setVisibility(View.VISIBLE);
                        } else if (code == 10007) {
                            item.textureView.setTag(R.id.item_status, 1);
                            statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                    ResourceUtils.getString(R.string.resource_exceeds_max_value), false, 0);
                        } else if (code != 10008) {
                            if (code == 10009) {
                                if (player.playerStatus == 5) {
                                    if (player.isWindows()) {
                                        statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                                ResourceUtils.formatString(R.string.load_fail_with_code, "10012"), false, 0);
                                    } else {
                                        statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                                ResourceUtils.getString(R.string.cloud_phone_die), false, 0);
                                    }
                                }
                            } else if (code == 10010) {
                                statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                        "\u8bf7\u66f4\u65b0\u7535\u8111\u7aef\u81f3\u6700\u65b0\u7248\u672c", false, 0);
                            } else {
                                if (player.playerStatus == 5) {
                                    if (player.isWindows()) {
                                        statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                                ResourceUtils.formatString(R.string.load_fail_with_code, "10012"), false, 0);
                                    } else {
                                        statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                                ResourceUtils.getString(R.string.cloud_phone_die), false, 0);
                                    }
                                } else {
                                    item.textureView.setTag(R.id.item_status, 2);
                                    statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                                            ResourceUtils.formatString(R.string.load_fail_with_code, "" + code), false, 0);
                                }
                            }
                        }
                        return;
                    }
                    CloudLog.infoSafe(TAG, "startPlay(3) error ==> isFinishing");
                }

                @Override
                public void onMessageReceived(int type, LdMessage.Msg msg) {
                }

                @Override
                public void onMessageSent(int type, LdMessage.Msg msg) {
                }

                @Override
                public void onStreamEvent(StreamEvent event) {
                }
            };
            CloudLog.infoSafe(TAG, "startPlay(1) start ==> item: %s", item);
            items.add(item);
        }
        return items;
    }

    /**
     * @param view  当前view
     * @param anchor  当前的跟随view
     * @param action 当前动作
     * @param player 点击的view之后对应的数据
     */
    private void onItemAction(View view, View anchor, String action, Player player) {
        CloudLog.infoSafe(TAG, "OnClick ==> action: %s player: %s", action, player);
        switch (action) {
            case "share":
                ShareHelper.openShareFragment(activity, player);
                break;
            case "item":
                if (player.playerStatus == 1) {
                    PreviewActivity.startPreview(activity, player.deviceId, player.playerIndex, 3, -1, false);
                }
                break;
            case "menu":
                showPlayerMenu(anchor, player);
                break;
            default:
                break;
        }
    }

    /**
     * 显示菜单
     */
    public final void showPlayerMenu(View anchor, Player player) {
        Rect anchorViewRect = getViewRect(anchor);
        int centerX = (anchorViewRect.left + anchorViewRect.right) / 2;
        int ScreenCenterX = ScreenUtils.getScreenWidth(activity) / 2;

        boolean isLeft = centerX < ScreenCenterX;
        int margin = (int) DpUtil.dpToPxWithContext(activity, 8);
        int offsetX = isLeft ? -margin : margin;

        XPopup.Builder popupBuilder = new XPopup.Builder(activity).F(anchor)
                .f0(true).b0(true)
                .m0(offsetX)
                .n0((int) -DpUtil.dpToPxWithContext(activity, 6))
                .S(false);
        // An online Windows player gets upload (left out when EnvState.isEnv500), rename, reset
        // and delete. An offline one gets only delete. Other players get an empty list. The item
        // ids 9, 5, 2 and 11 are the ones onBubbleItemClick switches on.
        if (player.isWindows()) {
            // 电脑
            if (!player.offline()) {
                List<BaseItem> items = new ArrayList<>();
                if (!EnvState.isEnv500()) {
                    items.add(new BaseItem(ResourceUtils.getString(R.string.upload_file), R.drawable.ic_menu_upload_24, 9));
                }
                items.add(new BaseItem(ResourceUtils.getString(R.string.computer_rename), R.drawable.ic_menu_edit_24, 5));
                items.add(new BaseItem(ResourceUtils.getString(R.string.reset_computer), R.drawable.ic_menu_reboot_24, 2));
                items.add(new BaseItem(ResourceUtils.getString(R.string.delete_computer), R.drawable.ic_menu_del_24, 11));
                popupBuilder.r(new BubblePop(activity, player, items, (value, position) -> onBubbleItemClick(player, value, position))
                ).K();
            } else {
                List<BaseItem> items = new ArrayList<>();
                items.add(new BaseItem(ResourceUtils.getString(R.string.delete_computer), R.drawable.ic_menu_del_24, 11));
                popupBuilder.r(new BubblePop(activity, player, items, (value, position) -> onBubbleItemClick(player, value, position))
                ).K();
            }
        } else {
            popupBuilder.r(new BubblePop(activity, player, new ArrayList<>(), (value, position) -> onBubbleItemClick(player, value, position))
            ).K();
        }
    }

    /**
     * Acts only for Windows players and keys everything off `select`. Rename and delete look the
     * device up by the player's deviceId, and nothing happens when no device is found.
     */
    private void onBubbleItemClick(Player select, Player value, BaseItem item) {
        if (select.isWindows()) {
            // 电脑
            switch (item.id) {
                case 9:
                    UploadFileFragment.launch(activity);
                    break;
                case 5:
                    DevicePlayers device = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(select.deviceId);
                    if (device != null) {
                        showRenameDialog(device);
                    }
                    break;
                case 2:
                    confirmReboot(select);
                    break;
                case 11:
                    DevicePlayers deviceValue = AppContext.getInstance().getDeviceManager().getDeviceByChannelId(select.deviceId);
                    if (deviceValue != null) {
                        confirmDeleteDevice(activity, deviceValue);
                    }
                    break;
            }
        }
    }

    /**
     * The rectangle is in window coordinates and uses the measured size, so the anchor must
     * already have been laid out.
     */
    public Rect getViewRect(View anchor) {
        int[] anchorLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        return new Rect(anchorLocation[0], anchorLocation[1], anchorLocation[0] + anchor.getMeasuredWidth(), anchorLocation[1] + anchor.getMeasuredHeight());
    }

    /**
     * Empty input shows a toast and returns before any request is sent. A rename callback status
     * of 0 counts as success; any other value shows the failure toast.
     */
    public void showRenameDialog(DevicePlayers devicePlayers) {
        DialogHelper.showInputDialog(activity, activity.getString(R.string.modify_win_name), "",
                devicePlayers.deviceName, ResourceUtils.getString(R.string.please_input_windows_name),
                ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.sure),
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onInput(BasePopupView basePopupView, String insertContent) {
                        if (TextUtils.isEmpty(insertContent)) {
                            ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty));
                            return;
                        }
                        AppContext.getInstance().getDeviceManager().modifyGroupName(devicePlayers, insertContent, (devicePlayers, status) -> {
                            if (status == 0) {
                                basePopupView.o();
                                ToastUtils.show(ResourceUtils.getString(R.string.modify_success));
                            } else {
                                ToastUtils.show(ResourceUtils.getString(R.string.modify_fail));
                            }
                        });
                    }
                });
    }

    /**
     * The computer is deleted only after confirmation. A callback status of 0 counts as success,
     * and the device list updates through the controller rather than here.
     */
    public final void confirmDeleteDevice(Context context, DevicePlayers devicePlayers) {
        DialogHelper.showSimpleConfirm4Dialog(
                context,
                ResourceUtils.getString(R.string.sure_to_del_windows),
                ResourceUtils.getString(R.string.sure_to_del_windows_tips),
                ResourceUtils.getString(R.string.cancel),
                ResourceUtils.getString(R.string.delete),
                new DialogHelper.DialogCallback() {
                    @Override
                    public void onConfirm() {
                        AppContext.getInstance().getDeviceManager().deleteComputer(devicePlayers, (devicePlayers, status) -> {
                            if (status == 0) {
                                ToastUtils.show(ResourceUtils.getString(R.string.del_windows_success));
                            } else {
                                ToastUtils.show(ResourceUtils.getString(R.string.del_windows_fail));
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Returns without a dialog when there is no activity; otherwise rebootComputer is passed as
     * the dialog's confirm action.
     */
    public final void confirmReboot(Player player) {
        if (activity == null) {
            return;
        }
        new ConfirmDialog(activity, ResourceUtils.getString(R.string.sure_to_reboot_computer), ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.restart), () -> rebootComputer(player));
    }

    private void rebootComputer(Player value) {
        deviceManager.rebootPlayer(value, (fromplayer, result) -> showRebootResult(fromplayer, result));
    }

    /**
     * Status 0 is success; any other value shows the failure toast.
     */
    public static void showRebootResult(Player playerReboot, int status) {
        if (status == 0) {
            ToastUtils.show(ResourceUtils.getString(R.string.roboot_success));
        } else {
            ToastUtils.show(ResourceUtils.getString(R.string.reboot_fail));
        }
    }

    public final void showLayoutSwitchPopup() {
        new XPopup.Builder(activity).O(false).Z(true).r(new LayoutSwitchPopupPC(activity, (layout, count) -> switchLayout(layout, count))).K();
    }

    /**
     * The layout string is ignored; only the count is stored, under the tablet or phone key.
     * commit writes synchronously before the rebuild, so getLayoutSpanCount reads the new value.
     */
    private void switchLayout(String layout, int count) {
        if (ScreenUtils2.isTabletDevice(activity)) {
            AppPreferences.getInstance().putInt(WebUrls.getPcTabletItemCountKey(), count).commit();
        } else {
            AppPreferences.getInstance().putInt(WebUrls.getPcPhoneItemCountKey(), count).commit();
        }
        updateRecyclerViewLayout();
        refreshPlayerData();
    }

    /**
     * Stores a snapshot of each visible tile's video. createPlayItems later checks that cache to
     * choose the longer loading delay.
     */
    public final void cacheItemBackground() {
        CloudLog.infoSafe(TAG, "cacheItemBG");
        final Map<Player, ItemViewHolder> playerItemViewHolderMap = getVisibleItemHolders();
        for (Player player : playerItemViewHolderMap.keySet()) {
            PlayerPageCache.cacheSnapshot(player, playerItemViewHolderMap.get(player).binding.video, adapter.isLandscape());
        }
    }

    /**
     * True when any online computer has at least one game player whose gameId differs from the
     * fixed value; offline computers are skipped entirely.
     */
    public final boolean hasRunningGame() {
        DeviceController deviceManager = AppContext.getInstance().getDeviceManager();
        int size = deviceManager.getComputers().size();
        for (int i = 0; i < size; i++) {
            DevicePlayers devicePlayers = deviceManager.getComputers().get(i);
            if (devicePlayers.isOnline) {
                List<GamePlayer> gamePlayers = devicePlayers.getGamePlayers();
                for (GamePlayer gamePlayer : gamePlayers) {
                    if (gamePlayer.gameId != 1711276032) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The floating menu and the menuVisible flag are updated together, so a recreated menu gets
     * the same visibility.
     */
    public final void updateMenuVisibility() {
        if (hasRunningGame()) {
            floatingMenuView.show();
            menuVisible = true;
        } else {
            floatingMenuView.hide();
            menuVisible = false;
        }
    }

    /**
     * Repeats the style rule used in updateRecyclerViewLayout, so both must change together.
     */
    public final ItemStyle getItemStyle() {
        if (ScreenUtils2.isTabletDevice(activity)) {
            // 平板：根据布局类型决定
            return getLayoutSpanCount() == 2 ? ItemStyle.HOME_LARGE : ItemStyle.HOME_SMALL;
        } else {
            // 手机：根据布局类型决定
            return getLayoutSpanCount() == 1 ? ItemStyle.HOME_LARGE : ItemStyle.HOME_SMALL;
        }
    }

    /**
     * Defaults to 2 columns on a tablet and 1 on a phone when no count has been saved by
     * switchLayout.
     */
    public final int getLayoutSpanCount() {
        if (ScreenUtils2.isTabletDevice(activity)) {
            return AppPreferences.getInstance().getIntOr(WebUrls.getPcTabletItemCountKey(), 2);
        } else {
            return AppPreferences.getInstance().getIntOr(WebUrls.getPcPhoneItemCountKey(), 1);
        }
    }

    /**
     * Hides the guide and resets the state view, then shows state 2000 as the initial placeholder.
     */
    public final void resetLoadingState() {
        binding.guideView.hide();
        binding.stateView.hide();
        binding.stateView.show(2000);
    }

    /**
     * Each device contributes its main tile, from channelId and index 99999, followed by one tile
     * per monitor. A device without a main player contributes nothing, and monitor players that
     * are missing or already in the list are skipped.
     */
    public final void loadPlayers() {
        players.clear();
        deviceManager.getComputers();
        List<DevicePlayers> devices = deviceManager.getComputers();
        deviceManager.sortDevices(devices);
        // 添加设备到显示列表
        for (DevicePlayers device : devices) {
            // The flag is recorded before the main-player check, so devices without a tile are
            // still tracked for onDeviceChange.
            deviceOnlineStates.put(device, device.isOnline);

            Player player = device.getPlayer(Player.getPlayerId(device.channelId, 99999));
            if (player == null) {
                continue;
            }

            players.add(player);

            if (player.monitors.isEmpty()) {
                continue;
            }
            for (Integer monitor : player.monitors) {
                Player item = DeviceController.getPlayer(player.deviceId, monitor);
                if (item == null || players.contains(item)) {
                    continue;
                }
                players.add(item);
            }
        }
    }

    /**
     * The first non-empty delivery posts adapter creation so the list has a measured size. Later
     * deliveries update the existing adapter. An empty list shows the connect state instead.
     */
    public final void viewPlayerData(List<Player> players) {
        CloudLog.infoSafe(TAG, "showPlayerData");
        resetEmptyView();
        binding.refreshLayout.finishRefresh();

        if (!players.isEmpty()) {
            binding.guideView.hide();
            binding.stateView.hide();
            if (adapter == null) {
                binding.recyclerView.post(() -> setAdapterData(players));
            } else {
                adapter.updatePlayers(players);
            }
        } else {
            showConnectWindows();
        }
    }

    private void setAdapterData(List<Player> players){
        updateRecyclerViewLayout();
        adapter.updatePlayers(players);
    }

    /**
     * A child counts only if its holder tag is an ItemViewHolder whose player is not a
     * placeholder, has playerStatus 1 and has remoteUpdateStatus other than 2. Its vertical centre
     * must also lie strictly between the list's top and bottom values. Example: top 0, bottom 1000
     * and a child at 900–1300 give centre 1100, so that child is excluded.
     */
    public final Map<Player, ItemViewHolder> getVisibleItemHolders() {
        Map<Player, ItemViewHolder> res = new LinkedHashMap<>();
        int childCount = binding.recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = binding.recyclerView.getChildAt(i);
            Object holderObj = child.getTag(R.id.holder);
            if (holderObj instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) holderObj;
                final Player player = holder.player;
                if (player instanceof Player.EmptyPlaceholderPlayer) {
                    continue;
                }
                if (player.playerStatus != 1) {
                    continue;
                }
                if (player.link.remoteUpdateStatus == 2) {
                    continue;
                }
                int RecyclerViewTop = binding.recyclerView.getTop();
                int RecyclerViewBottom = binding.recyclerView.getBottom();
                int itemCenterY = (child.getTop() + child.getBottom()) / 2;
                // Side effect: records the height of the current qualifying child, which the
                // scroll listener uses as its threshold.
                itemHeight = child.getHeight();
                if (itemCenterY > RecyclerViewTop && itemCenterY < RecyclerViewBottom) {
                    res.put(player, holder);
                }
            }
        }
        return res;
    }
}
