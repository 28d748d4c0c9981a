/*
 * Shows the user's rooms as a list tab and lets them create rooms, join by password, search, open
 * a room and use a per-room menu. onViewCreated creates the adapter and the RoomController, then
 * registers the click, network and room listeners. requestRoomList starts a fetch through the
 * device manager. The room listener's onRoomsLoaded calls handleRoomListChange, which fills the
 * adapter and the roomList cache and then calls loadOnlineUserCounts to fill per-room online
 * counts. Search filters roomList, and cancelling the search restores it. Lifecycle methods rebind
 * and refresh on resume, cancel the count request on pause and unregister the listeners when the
 * view is destroyed.
 */
package com.prinono.cloud.view.room;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.AppUtils;
import com.ld.playstream.R;
import com.ld.playstream.databinding.FragmentTabRoomBinding;
import com.ld.projectcore.analysis.Analysis;
import com.ld.projectcore.base.LDFragment;
import com.ld.sdk.account.api.result.ApiResponse;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.home.view.ListPopWindow;
import com.lxj.xpopup.core.BasePopupView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.cloud.CloudLog;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.prefs.DpUtil;
import app.prefs.InputMethodUtils;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ScreenUtils2;
import app.prefs.ToastUtils;

import app.ui2.EmptyTextWatcher;

import app.room.RoomListener;
import app.room.RoomState;
import app.room.RoomController;

import api.CloudApiClient;
import api.BaseObserver;

import app.core.EnvState;
import app.storage.KvStore;
import app.core3.AppContext;
import account.UserSession;
import com.lxj.xpopup.XPopup;
import rx.RxSchedulers;

public class TabRoomFragment extends LDFragment<FragmentTabRoomBinding> {
    public static final String TAG = "Room--TabRoomFragment:";

    // 房间菜单项
    private static final int ID_SHARE = 1;
    private static final int ID_CLOSE = 2;
    private static final int ID_LEAVE = 3;

    /**
     * Unfiltered copy of the last successful room list; search filters it, and cancelling the
     * search or returning from room creation puts it back into the adapter.
     */
    public final List<RoomState> roomList = new ArrayList<>();
    public RoomController roomManager;
    public TabRoomAdapter roomAdapter;
    /**
     * Last text the search filtered on, used to skip filtering again when the text has not
     * changed.
     */
    public String searchKey = "";
    public EmptyTextWatcher searchWatcher;
    /**
     * Top inset in pixels added to the header height; setupKeyboardListener replaces the initial
     * 25 before it is first used.
     */
    public int keyboardHeight = 25;
    public NetworkUtils.OnNetworkStatusChangedListener networkListener;
    /**
     * Subscription of the online-count request, kept so a newer request or onPause can cancel it.
     */
    public Disposable roomCountUserDisposable;
    /**
     * Set in onResume; loadOnlineUserCounts does nothing while it is false.
     */
    public boolean isFragmentResume = false;
    public RoomListener innerRoomListener;
    public Utils.OnAppStatusChangedListener appForegroundListener;
    /**
     * Becomes true after the first non-empty list arrives; loadOnlineUserCounts does nothing
     * before then.
     */
    public boolean hasRoomList = false;

    @Override
    public FragmentTabRoomBinding onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return FragmentTabRoomBinding.inflate(inflater);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        CloudLog.infoSafe(TAG, "onViewCreated");

        // The adapter and controller must exist before initView attaches the adapter and
        // bindListeners sets its action listener; initRoomListener then registers with the
        // controller.
        initAdapterAndRoomManager();
        initView();
        bindListeners();
        initRoomListener();
        setupKeyboardListener();

        // hideLoadingView only hides the error container and showLoadingView shows the progress
        // bar, so the tab opens with the spinner visible and no error panel until the first list
        // arrives.
        hideLoadingView();
        showLoadingView();

        registerForegroundListener();
    }

    public final void initAdapterAndRoomManager() {
        roomAdapter = new TabRoomAdapter(activity);
        roomManager = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
    }

    public final void initView() {
        // No item animator, so replacing the whole list does not animate row changes.
        binding.recyclerView.setItemAnimator(null);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        // Tablets get two columns; every other device gets a single column.
        if (ScreenUtils2.isTabletDevice(activity)) {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(roomAdapter);
    }

    public final void bindListeners() {
        binding.crateRoom.setOnClickListener(this::onCreateRoomButtonClick);
        roomAdapter.setActionListener(this::onRoomItemAction);
        binding.joinRoom.setOnClickListener(this::onJoinRoomTextClick);
        binding.refresh.setOnRefreshListener(this::onRefresh);
        binding.menuSearch.setOnClickListener(this::onSearchClick);
        binding.searchCancel.setOnClickListener(this::onSearchCancel);

        binding.searchView.setOnEditorActionListener(this::onSearchEditorAction);
        binding.menuAdd.setOnClickListener(this::onCreateRoomClick);
        binding.menuJoin.setOnClickListener(this::onJoinRoomClick);
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                // After reconnecting, the room list is fetched again and the spinner is shown
                // until handleRoomListChange hides it.
                requestRoomList();
                showLoadingView();
            }
        };
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    public final void initRoomListener() {
        // Only list loads and room updates are handled here; every other room event callback is
        // empty.
        innerRoomListener = new RoomListener() {
            @Override
            public void onRoomsLoaded(int type, List<RoomState> roomStates) {
                CloudLog.infoSafe(TAG, "onRoomListChange code:%s roomList:%s", type, roomStates);
                handleRoomListChange(type, roomStates);
            }

            @Override
            public void onRoomUpdated(RoomState roomState) {
                // Any single room update redraws the whole list.
                roomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onUserEntered(String roomCode, String userId, String deviceId, boolean state) {
            }

            @Override
            public void onUserLeft(String roomCode, String userId, String deviceId, boolean state) {
            }

            @Override
            public void onPlayerAdded(Player player) {
            }

            @Override
            public void onPlayerStatusChanged(String roomCode, int state, int reason) {
            }

            @Override
            public void onVolumeChanged(String roomCode, String userId, String deviceId, float value) {
            }

            @Override
            public void onStreamQuality(String roomCode, String userId, float value) {
            }

            @Override
            public void onPlayerStateChanged(String roomCode, int event) {
            }

            @Override
            public void onStreamResolution(String roomCode, String userId, int event, int extra) {
            }
        };
        bindRoomManager();
    }


    /**
     * A non-zero type leaves the adapter untouched; only type 0 replaces the rows, sets the empty
     * view and starts the online-count request.
     */
    public final void handleRoomListChange(int type, List<RoomState> needShowRoomList) {
        // roomList is cleared on both branches, so after a non-zero type the search sees no rooms
        // until a later type 0 load refills it; hideNoResultView hides the progress bar.
        roomList.clear();
        binding.refresh.finishRefresh();
        hideNoResultView();
        if (type != 0) {
            // The error panel appears only when nothing is displayed; otherwise the previous rows
            // stay on screen and the method returns before hideLoadingView.
            if (roomAdapter.getItemCount() <= 0) {
                showNoResultView();
            }
            return;
        }
        // A null or empty list clears the adapter and shows the empty view, and hasRoomList keeps
        // its previous value.
        if (needShowRoomList == null || needShowRoomList.isEmpty()) {
            showEmptyView();
            submitRoomList(new ArrayList<>());
        } else {
            hideCreateView();
            submitRoomList(needShowRoomList);
            roomList.addAll(needShowRoomList);
            hasRoomList = true;
            // This runs after the rows are submitted because loadOnlineUserCounts reads the room
            // ids from the adapter.
            loadOnlineUserCounts();
        }
        hideLoadingView();
    }


    /**
     * Fetches the controller if it is still null and adds the listener only when a controller
     * exists; onResume also calls this.
     */
    public final void bindRoomManager() {
        if (roomManager == null) {
            roomManager = AppContext.getInstance().getDeviceManager().getPlayerLinkManager();
            if (roomManager != null) {
                roomManager.addListener(innerRoomListener);
            }
        } else {
            roomManager.addListener(innerRoomListener);
        }
    }

    public final void submitRoomList(final List<RoomState> showRoomList) {
        roomAdapter.updateRooms(showRoomList);
    }

    public final void showEmptyView() {
        binding.emptyContainer.setVisibility(View.VISIBLE);
        binding.errorContainer.setVisibility(View.GONE);
    }

    public final void hideCreateView() {
        binding.emptyContainer.setVisibility(View.GONE);
    }

    public final void showLoadingView() {
        binding.progressbarContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the error container; the progress bar is hidden by hideNoResultView.
     */
    public final void hideLoadingView() {
        binding.errorContainer.setVisibility(View.GONE);
    }

    public final void showNoResultView() {
        binding.emptyContainer.setVisibility(View.GONE);
        binding.errorContainer.setVisibility(View.VISIBLE);
        // The retry listener is set again each time the error panel is shown.
        binding.refreshBtn.setOnClickListener(this::onRetryClick);
    }

    private void onRetryClick(View v) {
        // While offline, only a toast is shown and no request is sent.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showError(ResourceUtils.getString(R.string.network_error_oh));
            return;
        }
        requestRoomList();
        showLoadingView();
    }

    public final void hideNoResultView() {
        binding.progressbarContainer.setVisibility(View.GONE);
    }


    /**
     * Only starts the fetch; nothing here waits for it, and the displayed list changes only in
     * handleRoomListChange, which runs from the listener's onRoomsLoaded.
     */
    public final void requestRoomList() {
        CloudLog.infoSafe(TAG, "requestRoomList");
        AppContext.getInstance().getDeviceManager().fetchRoomDevices(null);
    }


    private void onSearchClick(View v) {
        showSearchPanel();
        binding.searchView.requestFocus();
        InputMethodUtils.showSoftInput(binding.searchView);
    }

    private void onSearchCancel(View v) {
        hideSearchPanel();
        // Restores the full cached list that the search had filtered.
        submitRoomList(roomList);
        InputMethodUtils.hideSoftInput(activity);
    }


    public final void showSearchPanel() {
        // The text is cleared before the new watcher is added, so clearing it does not trigger a
        // filter pass.
        binding.searchView.setText("");
        binding.searchContainer.setVisibility(View.VISIBLE);
        binding.menuContainer.setVisibility(View.GONE);
        binding.searchEmptyContainer.setVisibility(View.GONE);
        // A new watcher is made on each opening, and hideSearchPanel removes it, so only one
        // watcher is attached at a time.
        searchWatcher = new EmptyTextWatcher() {
            @Override
            public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                if (s.equals(searchKey)) return;
                // While the empty view shows there are no rooms to search, so typing is ignored.
                if (binding.emptyContainer.getVisibility() == View.VISIBLE)
                    return;
                searchKey = s.toString();
                List<RoomState> result = new ArrayList<>();
                for (RoomState room : roomList) {
                    // A room matches when its name, its owner's name or any member's name contains
                    // the text; the match is case-sensitive, and empty text matches every room.
                    if (room.roomName.contains(s) || room.user.name.contains(s)) {
                        result.add(room);
                        continue;
                    }
                    List<RoomUser> members = room.getUserList();
                    for (RoomUser user : members) {
                        if (user.name.contains(s)) {
                            result.add(room);
                            break;
                        }
                    }
                }
                // With no match, the empty-search panel is shown and the adapter keeps the
                // previous result.
                if (result.isEmpty()) {
                    binding.searchEmptyContainer.setVisibility(View.VISIBLE);
                    binding.searchEmptyContainer.setOnClickListener(v -> {
                        // 空布局点击回调
                    });
                    binding.createRoomPlayWithFriend.setOnClickListener(this::onCreateRoomClickFromSearch);
                } else {
                    binding.searchEmptyContainer.setVisibility(View.GONE);
                    submitRoomList(result);
                }
            }

            private void onCreateRoomClickFromSearch(View v) {
                // Creating a room needs real-name verification unless EnvState is enabled.
                if (!EnvState.isEnabled() && !UserSession.isRealNameVerified()) {
                    showRealNameDialog();
                    return;
                }
                startFragment(CreateRoomFragment.class, null, this::onCreateRoomResultFromSearch);
                hideSearchPanel();
                InputMethodUtils.hideSoftInput(activity);
            }

            private void onCreateRoomResultFromSearch(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    AppContext.getInstance().getDeviceManager().fetchRoomDevices(null);
                }
                // The full list is restored whatever the result code.
                submitRoomList(roomList);
            }
        };
        binding.searchView.addTextChangedListener(searchWatcher);
    }

    /**
     * Returning true consumes the keyboard action key; filtering happens live in the text watcher.
     */
    private boolean onSearchEditorAction(TextView v, int id, KeyEvent event) {
        return true;
    }

    public final void hideSearchPanel() {
        binding.searchContainer.setVisibility(View.GONE);
        binding.menuContainer.setVisibility(View.VISIBLE);
        binding.searchEmptyContainer.setVisibility(View.GONE);
        binding.searchView.removeTextChangedListener(searchWatcher);
    }

    private void onCreateRoomClick(View v) {
        if (!EnvState.isEnabled() && !UserSession.isRealNameVerified()) {
            showRealNameDialog();
            return;
        }
        // On RESULT_OK the static callback starts a new room fetch.
        startFragment(CreateRoomFragment.class, null, TabRoomFragment::onCreateRoomResult);
    }

    private static void onCreateRoomResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            AppContext.getInstance().getDeviceManager().fetchRoomDevices(null);
        }

    }

    private void onJoinRoomClick(View v) {
        showJoinRoomDialog();
    }

    /**
     * Same gate and flow as the menu's create button.
     */
    private void onCreateRoomButtonClick(View view) {
        if (!EnvState.isEnabled() && !UserSession.isRealNameVerified()) {
            showRealNameDialog();
            return;
        }
        startFragment(CreateRoomFragment.class, null, TabRoomFragment::onCreateRoomResult);
    }

    private void onRoomItemAction(View view, View anchorView, String action, RoomState room) {
        switch (action) {
            case "menu":
                showRoomMenu(anchorView, room);
                break;
            case "item":
                // With no controller, tapping a room does nothing.
                if (roomManager != null) {
                    roomManager.setCurrentRoom(room);
                    startActivity(RoomActivity.class, null, null);
                    // Removes the stored value keyed by current user id and room id, then redraws
                    // the list.
                    KvStore.remove(UserSession.getUserId() + "-" + room.roomId);
                    roomAdapter.notifyDataSetChanged();
                    Analysis.newEvent("enterRoom").report();
                }
                break;
        }
    }

    public final void showRoomMenu(View anchorView, RoomState room) {
        List<ListPopWindow.DeviceItem> menuItems = new ArrayList<>();
        // The room owner gets share and disband entries; any other user gets only leave.
        if (room.isCurrentUser()) {
            menuItems.add(new ListPopWindow.DeviceItem(ID_SHARE, getString(R.string.share_room), R.drawable.ic_room_share));
            menuItems.add(new ListPopWindow.DeviceItem(ID_CLOSE, getString(R.string.disband_room), R.drawable.ic_menu_del_24));
        } else {
            menuItems.add(new ListPopWindow.DeviceItem(ID_LEAVE, getString(R.string.quit_room), R.drawable.ic_room_leave));
        }
        // The selected entry is looked up by position in this same list, so the list order decides
        // which action runs.
        ListPopWindow.OnItemSelectListener listener = (text, position) -> onMenuItemSelected(menuItems, room, text, position);
        new XPopup.Builder(activity)
                .anchorTo(anchorView)
                .dimBackground(Boolean.FALSE)
                .autoDismiss(true)
                .dismissOnBackPressed(true)
                .offsetX((int) -DpUtil.dpToPxWithContext(activity, 0))
                .offsetY((int) -DpUtil.dpToPxWithContext(activity, 10))
                .withContent(new ListPopWindow(activity, R.layout.list_pop_window_item, menuItems, listener))
                .K();
    }

    private void onMenuItemSelected(List<ListPopWindow.DeviceItem> menuItems, RoomState room, String text, int position) {
        if (roomManager == null) return;
        // The deviceId field of each menu item holds one of the ID_ constants.
        int id = menuItems.get(position).deviceId;
        switch (id) {
            case ID_CLOSE:// 解散房间
                // The row is removed only if the disband confirmation reports success.
                roomManager.confirmDisbandRoom(activity, false, room, result -> onPasswordChecked(room, result));
                break;
            case ID_SHARE:
                roomManager.showInviteOptions(activity, room);
                break;
            case ID_LEAVE:
                // Leaving is done by removing the current user, passing their own id in both user
                // arguments.
                roomManager.confirmRemoveUser(activity, room, UserSession.getUserId(), UserSession.getUserId(), null);
                break;
        }
    }

    private void onPasswordChecked(RoomState room, Boolean res) {
        if (res) {
            // Removes the row from the adapter only; the roomList cache keeps the room.
            roomAdapter.removeRoom(room);
        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // While searching, pull-to-refresh ends at once so a fetch does not replace the filtered
        // results.
        if (binding.searchContainer.getVisibility() == View.VISIBLE) {
            binding.refresh.finishRefresh();
            return;
        }
        requestRoomList();
    }

    public final void showRealNameDialog() {
        DialogHelper.showConfirmDialog(activity, "根据国家法律法规相关要求，创建房间需要进行实名认证。", "（实名认证完成后，才能正常使用房间功能）", "", "取消", "确认", false, false, false, new DialogHelper.DialogCallback() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                Bundle bundle = new Bundle();
                // Opens the verification screen by class name.
                startFragment("com.ld.mine.fragment.VerifiedFragment", bundle, TabRoomFragment::onVerifiedResult);
            }
        });
    }

    /**
     * The verification result is ignored; the check runs again on the next create attempt.
     */
    private static void onVerifiedResult(int i, Intent intent) {
    }

    public final void showJoinRoomDialog() {
        DialogHelper.showInputDialog(activity, getString(R.string.join_friend_room), "", "", getString(R.string.please_input_room_pw), getString(R.string.cancel), getString(R.string
                .sure), new DialogHelper.DialogCallback() {
            @Override
            public void onInput(BasePopupView basePopupView, String password) {
                // An empty password shows a hint and leaves the dialog open.
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show(getString(R.string.please_input_room_pw));
                    return;
                }

                CloudApiClient.getInstance().joinRoomByPassword(password).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse>() {
                    @Override
                    public void onNext(@NonNull ApiResponse response) {
                        super.onNext(response);
                        // Only a successful response dismisses the dialog; a failed response shows
                        // the server's message and the dialog stays open.
                        if (response.isSuccess()) {
                            ToastUtils.show(ResourceUtils.getString(R.string.join_success));
                            basePopupView.o();
                        } else {
                            ToastUtils.show(response.message);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A transport error shows a generic join failure toast.
                        ToastUtils.show(ResourceUtils.getString(R.string.join_fail));
                    }
                });
            }
        });
    }

    /**
     * Asks the server for online counts of rooms with more than one member and writes them into
     * the adapter's RoomState objects.
     */
    public final void loadOnlineUserCounts() {
        // The previous request is cancelled before the guard, so a call made while paused still
        // stops any request in flight.
        if (roomCountUserDisposable != null) {
            roomCountUserDisposable.dispose();
        }
        if (!isFragmentResume || !hasRoomList) return;
        List<String> roomCodes = new ArrayList<>();
        for (RoomState state : roomAdapter.getRooms()) {
            // Rooms with one member or with id -2561 are not requested.
            if (state.userCount > 1 && state.roomId != -2561L) {
                roomCodes.add(String.valueOf(state.roomId));
            }
        }
        CloudApiClient.getInstance().getRoomOnlineUserNum(roomCodes).compose(RxSchedulers.applySchedulers()).subscribe(new BaseObserver<ApiResponse<Map<String, Integer>>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                super.onSubscribe(d);
                // Keeps the subscription so the next call or onPause can cancel it.
                roomCountUserDisposable = d;
            }

            @Override
            public void onNext(@NonNull ApiResponse<Map<String, Integer>> response) {
                super.onNext(response);
                CloudLog.infoSafe(TAG, "getRoomOnlineUserNum data:" + response);
                if (response.isSuccess()) {
                    boolean needRefresh = false;
                    // Example: response {"12":3} with rooms 12 and 34 sets room 12 to 3 and room
                    // 34 to 0, because 34 is missing from the map. If the map is empty, no count
                    // is reset and nothing is redrawn.
                    for (String key : response.data.keySet()) {
                        int count = response.data.get(key);
                        for (RoomState state : roomAdapter.getRooms()) {
                            if (state.roomId == -2561L) {
                                continue;
                            }
                            if (String.valueOf(state.roomId).equals(key)) {
                                state.onlineUserCount = count;
                            } else if (!response.data.containsKey(String.valueOf(state.roomId))) {
                                state.onlineUserCount = 0;
                            }
                        }
                        // Set for every key, so the list is redrawn whenever the map holds at
                        // least one entry.
                        needRefresh = true;
                    }
                    if (needRefresh) {
                        roomAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                CloudLog.infoSafe(TAG, "getRoomOnlineUserNum e:" + e);
            }
        });
    }

    private void onJoinRoomTextClick(View view) {
        showJoinRoomDialog();
    }

    /**
     * 监听视口变化，调整标题栏高度。
     */
    public final void setupKeyboardListener() {
        // The header height is 44dp plus the top inset; at density 3 with a 72px status bar that
        // gives 132 + 72 = 204px.
        ViewGroup.LayoutParams layoutParams = binding.header.getLayoutParams();
        keyboardHeight = ScreenUtils.getStatusBarHeight(getActivity());
        layoutParams.height = (int) (DpUtil.dpToPxWithContext(getActivity(), 44) + keyboardHeight);
        // When the viewport changes, the header is resized using the new top inset instead of the
        // status bar height.
        contentView.setOnViewportMetricsChangeListener(viewInsets -> {
            keyboardHeight = viewInsets.viewInsetTop;
            layoutParams.height = (int) (DpUtil.dpToPxWithContext(getActivity(), 44) + keyboardHeight);
            binding.header.setLayoutParams(layoutParams);
            binding.header.requestLayout();
        });
    }

    public final void registerForegroundListener() {
        // Unregistering first keeps repeated calls from registering more than one listener.
        unregisterForegroundListener();

        // Both callbacks are empty.
        appForegroundListener = new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
            }

            @Override
            public void onBackground(Activity activity) {

            }
        };
        AppUtils.registerAppStatusChangedListener(appForegroundListener);
    }

    public final void unregisterForegroundListener() {
        if (appForegroundListener != null) {
            AppUtils.unregisterAppStatusChangedListener(appForegroundListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag must be set before loadOnlineUserCounts, which returns early while it is false.
        isFragmentResume = true;
        bindRoomManager();
        // Each resume starts a new fetch, and the count request below uses the rows already in the
        // adapter.
        requestRoomList();
        loadOnlineUserCounts();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any online-count request still in flight.
        if (roomCountUserDisposable != null) {
            roomCountUserDisposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the foreground, room and network listeners that onViewCreated registered.
        unregisterForegroundListener();
        this.unbindRoomListener();
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
    }


    public final void unbindRoomListener() {
        if (roomManager != null) {
            roomManager.removeListener(innerRoomListener);
        }
    }

}
