package com.prinono.cloud.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.home.TabHomeFragment;
import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.FragHomeHorizontalPageBinding;
import com.ld.projectcore.entity.BaseItem;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.prinono.cloud.core.device.HardwareInfo;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.home.adpter.HomePageAdapter;
import com.prinono.cloud.view.home.adpter.ItemViewHolder;
import com.prinono.cloud.view.home.view.BubblePop;
import com.prinono.cloud.view.preview.PreviewActivity;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfHomeEventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.cloud.CloudLog;
import app.core3.AppContext;
import app.homepage.HomePageView;
import app.misc.PlayerPageCache;
import app.zego.RenderTarget;
import app.zego.StreamEvent;
import app.player.ShareHelper;
import app.core.WebUrls;
import app.prefs.AppPreferences;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils2;
import app.prefs.ToastUtils;
import device.DevicePlayers;
import device.PlayerCommands;
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;
import stream.media.StreamEventListener;
import stream.media.StreamRequest;
import video.render.ViewRenderer;

/**
 * One page of the home pager: the phones of the device (PC, group or shared set) at this page's
 * position in HomePageView.deviceList, as a grid of live thumbnails. A tap opens the live screen,
 * the menu offers rename, restart, settings and delete, the add tile asks for a new phone.
 */
public class HomePageHorizontalFragment extends Fragment {
    public static final String TAG = "Home--HomePageHorizontalFragment:";
    public static final String KEY_POSITION = "position";

    public static final int MENU_RENAME = 1;
    public static final int MENU_REBOOT = 2;
    public static final int MENU_SETTING = 3;
    public static final int MENU_DELETE = 4;

    public FragHomeHorizontalPageBinding binding;
    public int position;
    public DevicePlayers deviceGroup;
    public HomePageAdapter adapter;
    public int spanCount;
    public boolean resumed;
    public final List<Player> players = new ArrayList<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<Player, Runnable> pendingPlayRunnables = new LinkedHashMap<>();
    public StreamRequest streamRequest;

    public static HomePageHorizontalFragment newInstance(int position) {
        HomePageHorizontalFragment fragment = new HomePageHorizontalFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    public DevicePlayers getDeviceGroup() {
        return deviceGroup;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        position = getArguments() != null ? getArguments().getInt(KEY_POSITION, 0) : 0;
        binding = FragHomeHorizontalPageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setItemAnimator(null);
        binding.verticalRefresh.setEnableLoadMore(false);
        binding.verticalRefresh.setOnRefreshListener(layout ->
                AppContext.getInstance().getDeviceManager().fetchAllDeviceList((list, error) -> {
                    if (binding != null) {
                        binding.verticalRefresh.finishRefresh();
                    }
                }));
        binding.stateView.setOnStateChangeListener((show, state) -> {
            binding.verticalRefresh.finishRefresh();
            // An empty group's "Add a cloud phone" (702) adds phones to it, as HomePageView's own state view does.
            if (show && state == 702 && getParentFragment() instanceof TabHomeFragment) {
                ((TabHomeFragment) getParentFragment()).presenter.openGroupAddActivity();
            }
        });
        AppContext.getInstance().getHomePresenter().playerLive.observe(getViewLifecycleOwner(), this::onPlayerChanged);
        AppContext.getInstance().getHomePresenter().deviceChangeLive.observe(getViewLifecycleOwner(), this::onDeviceChanged);
        AppContext.getInstance().getHomePresenter().settingLive.observe(getViewLifecycleOwner(), this::onSettingResult);
        binding.recyclerView.post(() -> onPageLayoutChanged(position));
    }

    /** HomePageView calls this for every visible page when the pages' data may have changed. */
    public void onPageSelected(int position) {
        this.position = position;
        if (binding == null) {
            return;
        }
        showPlayers();
    }

    /** The grid size or the configuration changed: rebuild the layout, then the data. */
    public void onPageLayoutChanged(int position) {
        this.position = position;
        if (binding == null) {
            return;
        }
        int count = getItemCount(requireActivity());
        spanCount = Math.max(1, count);
        ItemStyle style = spanCount == 1 ? ItemStyle.HOME_LARGE : ItemStyle.HOME_SMALL;
        deviceGroup = position >= 0 && position < HomePageView.deviceList.size() ? HomePageView.deviceList.get(position) : null;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), spanCount));
        adapter = new HomePageAdapter(requireActivity(), deviceGroup == null ? 0 : deviceGroup.deviceMode, style, spanCount, "9:16");
        adapter.setOnItemActionListener(this::onItemAction);
        adapter.setOnDataSetChangedListener(() -> binding.recyclerView.post(this::startVideos));
        binding.recyclerView.setAdapter(adapter);
        showPlayers();
    }

    public final void showPlayers() {
        List<DevicePlayers> devices = HomePageView.deviceList;
        deviceGroup = position >= 0 && position < devices.size() ? devices.get(position) : null;
        binding.verticalRefresh.finishRefresh();
        players.clear();
        if (deviceGroup != null) {
            players.addAll(deviceGroup.getSortedPlayers());
            if (deviceGroup.isModeOne() && deviceGroup.isOnline) {
                players.add(new Player.AddPlaceholderPlayer());
            }
        }
        CloudLog.infoSafe(TAG, "showPlayers(%s) device: %s players: %s", position, deviceGroup, players.size());
        if (deviceGroup == null || !deviceGroup.isOnline && deviceGroup.isModeOne()) {
            binding.stateView.show(deviceGroup == null ? 101 : 501);
        } else if (deviceGroup.isModeOne() && updateState(deviceGroup.linkInfo) != 0) {
            binding.stateView.show(updateState(deviceGroup.linkInfo));
        } else if (players.isEmpty()) {
            // No phones: a group offers to add some, the list shared with me asks friends to share, others say none.
            binding.stateView.show(deviceGroup.isModeThree() ? 701 : deviceGroup.isModeTwo() ? 601 : 1000);
        } else {
            binding.stateView.hide();
        }
        if (adapter != null) {
            adapter.updatePlayers(players);
        }
    }

    /** The state view's PC-client update state for a PC: -1000 needs one, -1001 updating, -1002 failed; 0 none. */
    private static int updateState(LinkInfo link) {
        switch (link.remoteUpdateStatus) {
            case LinkInfo.REMOTE_STATUS_UPDATE:
                return -1000;
            case LinkInfo.REMOTE_STATUS_UPDATING:
                return -1001;
            case LinkInfo.REMOTE_STATUS_FAILED:
                return -1002;
            default:
                return 0;
        }
    }

    private void onPlayerChanged(Player player) {
        if (adapter == null) {
            return;
        }
        int index = adapter.getPlayers().indexOf(player);
        if (index != -1) {
            adapter.notifyItemChanged(index);
        }
    }

    private void onDeviceChanged(DevicePlayers device) {
        if (device != null && device.equals(deviceGroup)) {
            showPlayers();
        }
    }

    /**
     * The settings screen closed: a changed resolution ("width,height,dpi"), CPU, memory or root
     * flag is sent to the phone. settingLive hands each result to one observer only, whichever page
     * that is, so any page sends it.
     */
    private void onSettingResult(DeviceSettingFragment.SettingResult result) {
        if (result == null || result.player == null || result.attrInfo == null || !result.attrInfo.isModify) {
            return;
        }
        HardwareInfo hwInfo = new HardwareInfo();
        hwInfo.copy(result.player.hwInfo);
        String[] resolution = result.attrInfo.resolution == null ? new String[0] : result.attrInfo.resolution.split(",");
        if (resolution.length == 3) {
            hwInfo.width = Integer.parseInt(resolution[0].trim());
            hwInfo.height = Integer.parseInt(resolution[1].trim());
            hwInfo.dpi = Integer.parseInt(resolution[2].trim());
        }
        hwInfo.cpu = result.attrInfo.cpu;
        hwInfo.memory = result.attrInfo.memory;
        hwInfo.isRoot = result.attrInfo.isRoot;
        PlayerCommands.updatePlayerHardware(result.player, hwInfo, (p, status) -> ToastUtils.show(
                ResourceUtils.getString(status == 0 ? R.string.modify_success : R.string.setting_fail)));
    }

    /** Actions from HomePageAdapter: "item", "menu", "info", "button", "share" or "add". */
    private void onItemAction(View itemView, View view, String action, Player player) {
        CloudLog.infoSafe(TAG, "onItemAction ==> action: %s player: %s", action, player);
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        switch (action) {
            case "item":
            case "button":
                if (player.playerStatus == 1) {
                    PreviewActivity.startPreview(activity, player.deviceId, player.playerIndex,
                            deviceGroup == null ? DevicePlayers.MODE_ONE : deviceGroup.deviceMode, -1, false);
                } else if (player.playerStatus == Player.PLAYER_STATUS_CLOSE) {
                    PlayerCommands.launchPlayer(player, (p, status) -> onPlayerChanged(p));
                }
                break;
            case "menu":
            case "info":
                showPlayerMenu(view, player);
                break;
            case "add":
                EventDefineOfHomeEventBus.createNewEmulator().e(position);
                break;
            case "share":
                ShareHelper.openShareFragment(activity, player);
                break;
            default:
                break;
        }
    }

    public final void showPlayerMenu(View anchor, Player player) {
        List<BaseItem> items = new ArrayList<>();
        items.add(menuItem(R.string.modify_name, MENU_RENAME, R.drawable.ic_menu_edit_24));
        items.add(menuItem(R.string.restart, MENU_REBOOT, R.drawable.ic_menu_reboot_24));
        if (player.isMyPlayer()) {
            items.add(menuItem(R.string.setting, MENU_SETTING, R.drawable.ic_menu_edit_24));
            items.add(menuItem(R.string.delete, MENU_DELETE, R.drawable.ic_menu_del_24));
        }
        new XPopup.Builder(requireActivity()).atView(anchor).hasShadowBg(false)
                .asCustom(new BubblePop(requireActivity(), player, items, this::onMenuItemSelected)).show();
    }

    private static BaseItem menuItem(int nameRes, int id, int iconRes) {
        BaseItem item = new BaseItem();
        item.name = ResourceUtils.getString(nameRes);
        item.id = id;
        item.iconRes = iconRes;
        return item;
    }

    private void onMenuItemSelected(Player player, BaseItem item) {
        switch (item.id) {
            case MENU_RENAME:
                DialogHelper.showInputDialog(requireActivity(), ResourceUtils.getString(R.string.modify_name), "",
                        player.disPlayName(), "", ResourceUtils.getString(R.string.cancel),
                        ResourceUtils.getString(R.string.sure), new DialogHelper.DialogCallback() {
                            @Override
                            public void onInput(BasePopupView popup, String name) {
                                if (TextUtils.isEmpty(name)) {
                                    ToastUtils.show(ResourceUtils.getString(R.string.input_cannot_empty));
                                    return;
                                }
                                PlayerCommands.renamePlayer(player, name, (p, status) -> {
                                    if (status == 0) {
                                        popup.o();
                                        ToastUtils.show(ResourceUtils.getString(R.string.modify_success));
                                        onPlayerChanged(p);
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(R.string.modify_fail));
                                    }
                                });
                            }
                        });
                break;
            case MENU_REBOOT:
                PlayerCommands.rebootPlayer(player, (p, status) -> ToastUtils.show(ResourceUtils.getString(
                        status == 0 ? R.string.roboot_success : R.string.reboot_fail)));
                break;
            case MENU_SETTING:
                Bundle args = new Bundle();
                args.putInt("Indexemu", player.playerIndex);
                args.putString("channelId", player.deviceId);
                args.putString("title", item.name);
                if (getActivity() instanceof com.ld.projectcore.base.LDActivity) {
                    ((com.ld.projectcore.base.LDActivity<?>) getActivity()).startFragment(DeviceSettingFragment.class, args, null);
                }
                break;
            case MENU_DELETE:
                DialogHelper.showSimpleConfirm4Dialog(requireActivity(), ResourceUtils.getString(R.string.sure_to_del),
                        player.disPlayName(), ResourceUtils.getString(R.string.cancel), ResourceUtils.getString(R.string.delete),
                        new DialogHelper.DialogCallback() {
                            @Override
                            public void onConfirm() {
                                PlayerCommands.removePlayer(deviceGroup, player, (device, status) -> {
                                    if (status == 0) {
                                        if (binding != null) {
                                            showPlayers();
                                        }
                                    } else {
                                        ToastUtils.show(ResourceUtils.getString(R.string.setting_fail));
                                    }
                                });
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            default:
                break;
        }
    }

    /** Players whose item sits in the visible part of the grid and can stream. */
    public final Map<Player, ItemViewHolder> getVisibleItemHolders() {
        Map<Player, ItemViewHolder> res = new LinkedHashMap<>();
        RecyclerView recyclerView = binding.recyclerView;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            Object holderObj = child.getTag(R.id.holder);
            if (!(holderObj instanceof ItemViewHolder)) {
                continue;
            }
            ItemViewHolder holder = (ItemViewHolder) holderObj;
            Player player = holder.player;
            if (player == null || player instanceof Player.AddPlaceholderPlayer || player.playerStatus != 1) {
                continue;
            }
            int center = (child.getTop() + child.getBottom()) / 2;
            if (center > 0 && center < recyclerView.getHeight()) {
                res.put(player, holder);
            }
        }
        return res;
    }

    /** Asks the stream session for the visible players' thumbnails, one request for this page. */
    public final void startVideos() {
        if (!resumed || binding == null || adapter == null) {
            return;
        }
        stopVideos();
        Map<Player, ItemViewHolder> visible = getVisibleItemHolders();
        if (visible.isEmpty()) {
            return;
        }
        List<StreamRequest.PlayerSlot> slots = new ArrayList<>();
        for (Map.Entry<Player, ItemViewHolder> entry : visible.entrySet()) {
            Player player = entry.getKey();
            ItemViewHolder holder = entry.getValue();
            VideoStatusHomeItemView statusView = holder.binding.videoStatusView;
            Runnable loading = () -> statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                    ResourceUtils.getString(R.string.loading), true, 0);
            handler.removeCallbacks(pendingPlayRunnables.get(player));
            pendingPlayRunnables.put(player, loading);
            handler.postDelayed(loading, PlayerPageCache.get(player.getPlayerId()) != null ? 2000L : 500L);
            StreamRequest.PlayerSlot slot = new StreamRequest.PlayerSlot();
            slot.player = player;
            slot.textureView = holder.binding.video;
            slot.onMediaListener = new SlotListener(player, holder);
            slots.add(slot);
        }
        streamRequest = new StreamRequest(UUID.randomUUID().toString(), 1, slots);
        streamRequest.deviceId = slots.get(0).player.deviceId;
        streamRequest.contentType = LdMessage.ContentType.ContentType_Video_Common.getNumber();
        streamRequest.layoutType = LdMessage.LayoutType.LayoutType_1_VALUE;
        streamRequest.streamConfig = LdMessage.StreamConfig.Stream_480P_30_VALUE;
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

    public final void stopVideos() {
        for (Runnable runnable : pendingPlayRunnables.values()) {
            handler.removeCallbacks(runnable);
        }
        pendingPlayRunnables.clear();
        if (streamRequest != null) {
            AppContext.getInstance().getSessionManager().stopRequest(streamRequest);
            streamRequest = null;
        }
    }

    /** Shows each thumbnail's result on its item: the video, or why it failed. */
    public class SlotListener implements StreamEventListener {
        public final Player player;
        public final ItemViewHolder holder;

        public SlotListener(Player player, ItemViewHolder holder) {
            this.player = player;
            this.holder = holder;
        }

        @Override
        public void onStreamStart(int code, String message, String streamId, int state, int rate, int quality, ViewRenderer renderView) {
            if (binding == null || getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            handler.removeCallbacks(pendingPlayRunnables.remove(player));
            VideoStatusHomeItemView statusView = holder.binding.videoStatusView;
            if (code == 0) {
                statusView.hide();
                holder.binding.video.setVisibility(View.VISIBLE);
            } else if (code == 10007) {
                statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                        ResourceUtils.getString(R.string.resource_exceeds_max_value), false, 0);
            } else if (code != 10008) {
                statusView.showMessage(adapter.getItemStyle(), adapter.isLandscape(),
                        ResourceUtils.formatString(R.string.load_fail_with_code, "" + code), false, 0);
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
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (binding != null) {
            binding.recyclerView.post(this::startVideos);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        if (adapter != null && binding != null) {
            for (Map.Entry<Player, ItemViewHolder> entry : getVisibleItemHolders().entrySet()) {
                PlayerPageCache.cacheSnapshot(entry.getKey(), entry.getValue().binding.video, adapter.isLandscape());
            }
        }
        stopVideos();
    }

    @Override
    public void onDestroyView() {
        stopVideos();
        binding = null;
        adapter = null;
        super.onDestroyView();
    }

    /** The saved grid size of the home page: phones and tablets keep their own count. */
    public static int getItemCount(Activity activity) {
        if (ScreenUtils2.isTabletDevice(activity)) {
            return AppPreferences.getInstance().getIntOr(WebUrls.getTabletItemCountKey(), 2);
        }
        return AppPreferences.getInstance().getIntOr(WebUrls.getPhoneMainPageItemCountKey(), 1);
    }
}
