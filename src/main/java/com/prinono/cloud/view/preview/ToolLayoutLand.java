/*
 * A landscape overlay that starts hidden and switches between several sub-panels inside one
 * inflated layout: a grid of device tool buttons, a list of players to sync operations to, a
 * recording list and a record-merge editor. Each of the four sub-panel show methods makes its own
 * sub-layout visible, hides the others and sets the width of the shared container view. All data
 * and actions go through a DeviceToolListener, which has to be set before the record, merge or
 * sync-selection paths run, because they call it without a null check. Sync choices live in the
 * selectedPlayers map that the outer class and PlayerSyncAdapter share. hidePanel closes the whole
 * overlay, tells the listener and releases the record presenter.
 */
package com.prinono.cloud.view.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.preview.record.RecordListPresenter;
import com.prinono.cloud.view.preview.record.RecordMergeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core3.AppContext;
import app.misc.NavBarState;
import app.misc.ControlTimeHelper;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.prefs.ToastUtils;

import control.keyboard.SyncController;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * The layout id, item size, span count, paddings and tool list come from public non-final getters,
 * so a subclass can change the tool grid by overriding them without touching showNormalPanel.
 */
public class ToolLayoutLand extends FrameLayout {
    /**
     * showPanel acts only on MODE_NORMAL and MODE_SYNC. Any other value, MODE_SWITCH included,
     * makes the overlay visible and fades it in without changing which sub-layout is shown.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SWITCH = 1;
    public static final int MODE_SYNC = 2;

    /**
     * These ids go into BaseItem.id and reach the listener through onToolItemClick. ITEM_DIVIDER
     * marks a blank cell that holds a grid position; the adapter hides its icon, but a click on it
     * is still forwarded.
     */
    public static final int ITEM_DIVIDER = -1;
    public static final int ITEM_DESKTOP = 1;
    public static final int ITEM_EXIT = 2;
    public static final int ITEM_RESERVED = 3;
    public static final int ITEM_SYNC = 4;
    public static final int ITEM_UPLOAD = 5;
    public static final int ITEM_VOICE_PLUS = 6;
    public static final int ITEM_RESTART = 7;
    public static final int ITEM_VOICE_MINUS = 8;
    public static final int ITEM_SYSTEM_KEY = 9;
    public static final int ITEM_SHAKE = 10;
    public static final int ITEM_AUTO_CLICK = 11;

    /**
     * Null until setDeviceToolListener is called. hidePanel, getOperablePlayers, startSync and
     * item clicks check for null, but the record, merge and toggle paths do not.
     */
    public DeviceToolListener deviceToolListener;
    public View rootView;
    public View rootContainer;
    public View normalLayout;
    public View switchLayout;
    public View syncLayout;
    public View recordLayout;
    public LinearLayout mergeLayout;
    public RecyclerView normalRecyclerView;
    public RecyclerView switchRecyclerView;
    public RecyclerView syncRecyclerView;
    public RecyclerView recordRecyclerView;
    public RecyclerView mergeEditRecyclerView;
    public TextView nameText;
    public TextView deviceNameText;
    public View selectAllView;
    public View containerView;
    public View backView;
    public View recordStepView;
    public TextView startRecordButton;
    public View mergeRecordView;
    public TextView mergeStartButton;
    public TextView recordMergeSureButton;
    public View closeArea;
    /**
     * Created at construction so hidePanel can call release even when the record panel was never
     * opened.
     */
    public RecordListPresenter recordController = new RecordListPresenter();
    public RecordMergeView recordMergeView = new RecordMergeView();
    public VideoBarLayout videoBarLayout;
    /**
     * Holds the sync selection for both the select-all toggle and each row. A missing key and a
     * false value both mean unselected. Neither hidePanel nor reloading the sync list clears it,
     * so selections carry over to the next time the sync panel opens.
     */
    public Map<Player, Boolean> selectedPlayers = new HashMap<>();

    public ToolLayoutLand(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ToolLayoutLand(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ToolLayoutLand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here. setupView has to run before bindListeners, because
     * bindListeners reads backView and closeArea, which setupView looks up.
     */
    public void init(Context context) {
        setVisibility(GONE);
        setupView(context);
        bindListeners();
    }

    private void setupView(Context context) {
        // Because the panel is passed as the root, the layout is attached to it and the returned
        // view is the panel itself, so every lookup below searches the whole inflated tree.
        rootView = inflate(context, getLayoutId(), this);

        rootContainer = rootView.findViewById(R.id.root_view);
        normalLayout = rootView.findViewById(R.id.layout_normal);
        switchLayout = rootView.findViewById(R.id.layout_switch);
        syncLayout = rootView.findViewById(R.id.layout_sync);
        recordLayout = rootView.findViewById(R.id.layout_record);
        mergeLayout = rootView.findViewById(R.id.layout_merge);
        normalRecyclerView = rootView.findViewById(R.id.recycler_view_normal);
        switchRecyclerView = rootView.findViewById(R.id.recycler_view_switch);
        syncRecyclerView = rootView.findViewById(R.id.recycler_view_sync);
        recordStepView = rootView.findViewById(R.id.step_record);
        recordRecyclerView = rootView.findViewById(R.id.recycler_view_record);
        mergeEditRecyclerView = rootView.findViewById(R.id.recycler_view_merge_edit);
        startRecordButton = rootView.findViewById(R.id.start_record);
        mergeRecordView = rootView.findViewById(R.id.merge_record);
        mergeStartButton = rootView.findViewById(R.id.merge_start);
        recordMergeSureButton = rootView.findViewById(R.id.record_merge_sure);
        nameText = rootView.findViewById(R.id.name);
        deviceNameText = rootView.findViewById(R.id.device_name);
        selectAllView = rootView.findViewById(R.id.select_all);
        containerView = rootView.findViewById(R.id.container);
        closeArea = rootView.findViewById(R.id.close_area);
        backView = rootView.findViewById(R.id.back);
    }

    /**
     * Overrides View.getRootView, so callers get this panel instead of the topmost view of the
     * window.
     */
    public View getRootView() {
        return rootView;
    }

    /**
     * container, iv_back_switch and iv_back_sync are looked up without null checks, so the layout
     * must contain those ids; back and close_area are optional.
     */
    public void bindListeners() {
        findViewById(R.id.container).setOnClickListener(ToolLayoutLand::onContainerClick);
        if (backView != null) {
            backView.setOnClickListener(this::onBackClicked);
        }
        findViewById(R.id.iv_back_switch).setOnClickListener(this::onSwitchBackClicked);
        findViewById(R.id.iv_back_sync).setOnClickListener(this::onSyncBackClicked);
        if (closeArea != null) {
            closeArea.setOnTouchListener(this::onCloseAreaTouch);
        }
    }

    // Consumes clicks on the panel so they do not reach the close area
    public static void onContainerClick(View view) {
    }

    private void onBackClicked(View view) {
        hidePanel();
    }

    private void onSwitchBackClicked(View view) {
        showNormalPanel();
    }

    private void onSyncBackClicked(View view) {
        showNormalPanel();
    }

    private void onRecordBackClicked(View view) {
        hidePanel();
    }

    /**
     * The panel hides on finger-down rather than on release. Returning false leaves the touch
     * unconsumed, so other handlers can still receive it.
     */
    private boolean onCloseAreaTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            hidePanel();
        }
        return false;
    }

    public void setDeviceToolListener(DeviceToolListener listener) {
        this.deviceToolListener = listener;
    }

    public void setVideoBarLayout(VideoBarLayout videoBarLayout) {
        this.videoBarLayout = videoBarLayout;
    }

    public int getLayoutId() {
        return R.layout.pop_device_land;
    }


    /**
     * Four rows fill the screen height minus 12dp. Example: with a 1080px screen height and 3px
     * per dp, (1080 - 36) / 4 gives 261px per row.
     */
    public int getItemHeight() {
        return (int) ((ScreenUtils.getScreenHeight(getContext()) - DpUtil.dpToPx(12)) / 4f);
    }

    public int getItemWidth() {
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each cell takes the full width of its grid
        // column.
        return -1;
    }

    /**
     * Three columns turn the twelve items from getToolItems into the four rows that getItemHeight
     * divides the screen into.
     */
    public int getSpanCount() {
        return 3;
    }

    public int getRecyclerVPadding() {
        return (int) DpUtil.dpToPx(6);
    }

    public int getRecyclerHPadding() {
        return (int) DpUtil.dpToPx(14);
    }

    public int getItemLayoutId() {
        return R.layout.item_windows_tool;
    }

    /**
     * The grid fills rows left to right, so this order puts the two dividers in the first column
     * of rows three and four. The system-key label chosen here is only used when the adapter is
     * first built; convert picks the label again on each bind so it follows NavBarState.
     */
    public List<BaseItem> getToolItems() {
        List<BaseItem> items = new ArrayList<>();
        items.add(new BaseItem(ITEM_RESTART, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.restart)));
        items.add(new BaseItem(ITEM_DESKTOP, R.mipmap.ic_tool_pc, ResourceUtils.getString(R.string.computer_desktop)));
        items.add(new BaseItem(ITEM_EXIT, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.exit_fullscreen)));
        items.add(new BaseItem(ITEM_SYSTEM_KEY, R.mipmap.ic_tool_android, ResourceUtils.getString(NavBarState.isNavBarClosed() ? R.string.show_system_key : R.string.hide_system_key)));
        items.add(new BaseItem(ITEM_UPLOAD, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
        items.add(new BaseItem(ITEM_SYNC, R.mipmap.ic_tool_sync, ResourceUtils.getString(R.string.sync_op)));
        items.add(new BaseItem(ITEM_DIVIDER, 0, ""));
        items.add(new BaseItem(ITEM_VOICE_PLUS, R.mipmap.ic_tool_audio_plus, ResourceUtils.getString(R.string.voice_plus)));
        items.add(new BaseItem(ITEM_AUTO_CLICK, R.mipmap.ic_tool_auto, ResourceUtils.getString(R.string.auto_click)));
        items.add(new BaseItem(ITEM_DIVIDER, 0, ""));
        items.add(new BaseItem(ITEM_VOICE_MINUS, R.mipmap.ic_tool_audio_min, ResourceUtils.getString(R.string.voice_min)));
        items.add(new BaseItem(ITEM_SHAKE, R.mipmap.ic_tool_sn, ResourceUtils.getString(R.string.shake_it_off)));

        return items;
    }

    // Online, non-Windows players the user may operate, excluding the one currently controlled
    public final List<Player> getOperablePlayers() {
        List<Player> list = new ArrayList<>();
        if (deviceToolListener != null) {
            List<Player> allPlayers = deviceToolListener.getPlayers();
            for (Player item : allPlayers) {
                if (item.playerStatus != 1 || item.isWindows())
                    continue;
                if (item.isMyPlayer() || item.user.isEnableOperate) {
                    // A player is dropped only when both its deviceId and its playerIndex match
                    // the controlled player, so another index on the same device is still listed.
                    if (!item.deviceId.equals(deviceToolListener.getControlPlayer().deviceId) ||
                            item.playerIndex != deviceToolListener.getControlPlayer().playerIndex) {
                        list.add(item);
                    }
                }
            }
        }
        return list;
    }

    /**
     * Every exit path ends here, including back, close-area touch, the end of a fade-out, starting
     * a sync and record confirmation. The view is hidden first, then the listener is told, then
     * the record presenter is released.
     */
    public void hidePanel() {
        setVisibility(GONE);
        if (deviceToolListener != null) deviceToolListener.onClose();
        if (recordController != null) recordController.release();
    }

    public void fadeOut() {
        fadeView(false);
    }

    /**
     * Fade-in runs from 0.2 to full alpha over 300 ms. Fade-out runs to zero over 240 ms, and only
     * fade-out calls hidePanel when it ends, so after fadeOut the view stays visible until the
     * animation finishes.
     */
    public void fadeView(boolean isShow) {
        AlphaAnimation alphaAnimation;
        if (isShow) {
            alphaAnimation = new AlphaAnimation(0.2f, 1.0f);
        } else {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        }
        alphaAnimation.setDuration(isShow ? 300 : 240);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (!isShow) {
                    hidePanel();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(alphaAnimation);
    }

    public void showPanel(int platformType, int mode, View anchorView) {
        // Visibility is set before the fade-in starts, so the animation can be seen.
        setVisibility(VISIBLE);
        fadeView(true);
        if (mode == MODE_NORMAL) {
            showNormalPanel();
        } else if (mode == MODE_SYNC) {
            showSyncPanel();
        }
    }

    public void setLandscapeFullWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Example: with a 2400px screen width and a 132px navigation bar, the view becomes 2268px
        // wide.
        layoutParams.width = ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.getNavigationBarHeight(getContext());
        view.setLayoutParams(layoutParams);
        rootView.requestLayout();
    }

    /**
     * The normal, record and sync setters all apply 310dp. requestLayout on the panel makes the
     * new width take effect on the next layout pass.
     */
    public void setNormalPanelWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(), 310);
        view.setLayoutParams(layoutParams);
        rootView.requestLayout();
    }

    public void setRecordPanelWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(), 310);
        view.setLayoutParams(layoutParams);
        rootView.requestLayout();
    }

    public void setSyncPanelWidth(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) DpUtil.dpToPxWithContext(getContext(), 310);
        view.setLayoutParams(layoutParams);
        rootView.requestLayout();
    }

    /**
     * Opened from the record list with the recordings the user selected. Back, cancel and a
     * confirmed merge all return to the record panel. The click listeners are set again on each
     * call, which replaces the earlier ones.
     */
    public void showMergePanel(List<String> items) {
        normalLayout.setVisibility(View.GONE);
        switchLayout.setVisibility(View.GONE);
        mergeLayout.setVisibility(View.VISIBLE);
        recordLayout.setVisibility(View.GONE);
        mergeStartButton.setVisibility(View.VISIBLE);
        // The merge editor uses the full landscape width instead of the 310dp side panel.
        setLandscapeFullWidth(containerView);
        findViewById(R.id.iv_back_merge).setOnClickListener(this::onMergeBackClicked);
        findViewById(R.id.record_merge_cancel).setOnClickListener(this::onMergeCancelClicked);

        Player controlPlayer = deviceToolListener.getControlPlayer();
        // Binds the editor to the controlled player's device and index, so the listener must
        // already be set.
        recordMergeView.bind(getContext(), controlPlayer.deviceId, controlPlayer.playerIndex, mergeEditRecyclerView, recordMergeSureButton, items);
        recordMergeView.setMergeController(new OnConfirmListener() {
            @Override
            public void onConfirm() {
                showRecordPanel();
            }
        });
    }

    private void onMergeBackClicked(View view) {
        showRecordPanel();
    }

    private void onMergeCancelClicked(View view) {
        showRecordPanel();
    }

    /**
     * The adapter and grid are built only on the first call; later calls only show the layout and
     * refresh it.
     */
    public void showNormalPanel() {
        if (normalRecyclerView.getAdapter() == null) {
            int itemHeight = getItemHeight();
            int itemWidth = getItemWidth();
            LandToolAdapter adapter = new LandToolAdapter(getItemLayoutId(), getToolItems(), itemWidth, itemHeight);
            normalRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), getSpanCount()));
            normalRecyclerView.setAdapter(adapter);
            int paddingVer = getRecyclerVPadding();
            int paddingHor = getRecyclerHPadding();
            normalRecyclerView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        }

        normalLayout.setVisibility(View.VISIBLE);
        switchLayout.setVisibility(View.GONE);
        syncLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        mergeLayout.setVisibility(View.GONE);

        // Rebinding every cell refreshes labels that depend on outside state: start or stop sync,
        // and show or hide system keys.
        normalRecyclerView.getAdapter().notifyDataSetChanged();

        setNormalPanelWidth(containerView);
    }

    /**
     * The presenter is bound again on every call with the current controlled player and player
     * list. getContext() must be an Activity, or the cast throws ClassCastException. A selection
     * change opens the merge panel with those items, and confirming closes the whole overlay.
     */
    public void showRecordPanel() {
        normalLayout.setVisibility(View.GONE);
        switchLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.VISIBLE);
        mergeLayout.setVisibility(View.GONE);
        mergeStartButton.setVisibility(View.GONE);

        setRecordPanelWidth(containerView);

        findViewById(R.id.iv_back_record).setOnClickListener(this::onRecordBackClicked);
        Player controlPlayer = deviceToolListener.getControlPlayer();
        recordController.setDeviceType(deviceToolListener.getPlatformType());
        recordController.bind((Activity) getContext(), controlPlayer.deviceId, controlPlayer.playerIndex, deviceToolListener.getPlayers(), recordStepView, recordRecyclerView, startRecordButton, mergeRecordView, mergeStartButton);
        recordController.setListener(new RecordListPresenter.OnRecordSelectListener() {
            @Override
            public void onSelectionChanged(List<String> items) {
                showMergePanel(items);
            }

            @Override
            public void onConfirm() {
                hidePanel();
            }
        });
    }

    /**
     * The adapter is created once, but its data is replaced on every call with a fresh
     * getOperablePlayers result, so the list follows changes to the players. The select-all and
     * start listeners are set again each time with that adapter.
     */
    public void showSyncPanel() {
        if (syncRecyclerView.getAdapter() == null) {
            PlayerSyncAdapter adapter = new PlayerSyncAdapter(getOperablePlayers());
            syncRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            syncRecyclerView.setAdapter(adapter);
        }
        PlayerSyncAdapter adapter = (PlayerSyncAdapter) syncRecyclerView.getAdapter();
        adapter.setNewData(getOperablePlayers());

        normalLayout.setVisibility(View.GONE);
        switchLayout.setVisibility(View.GONE);
        recordLayout.setVisibility(View.GONE);
        mergeLayout.setVisibility(View.GONE);
        syncLayout.setVisibility(View.VISIBLE);

        normalRecyclerView.getAdapter().notifyDataSetChanged();

        selectAllView.setOnClickListener(v -> toggleSelectAll(adapter, v));
        findViewById(R.id.start_sync).setOnClickListener(v -> startSync(adapter, v));

        setSyncPanelWidth(containerView);
    }

    /**
     * The listener can block the action; it receives every operable player, no single player and
     * true. The toggle state is kept in the view's tag.
     */
    private void toggleSelectAll(PlayerSyncAdapter adapter, View v) {
        if (!deviceToolListener.checkPlayerAction(getOperablePlayers(), null, true)) {
            return;
        }
        Object tag = v.getTag();
        // A missing or non-Boolean tag counts as not selected, so the first tap selects everyone
        // and the next one clears the selection.
        boolean isSelected = tag instanceof Boolean && (Boolean) tag;
        if (isSelected) {
            adapter.setAllSelected(selectAllView.findViewById(R.id.select_icon), false);
            v.setTag(false);
        } else {
            adapter.setAllSelected(selectAllView.findViewById(R.id.select_icon), true);
            v.setTag(true);
        }
    }

    /**
     * With nothing selected, a toast is shown and the panel stays open. Otherwise the overlay is
     * closed before the selection is passed to the listener.
     */
    private void startSync(PlayerSyncAdapter adapter, View v) {
        if (deviceToolListener != null) {
            if (adapter.getSelectedPlayers().size() < 1) {
                ToastUtils.show(ResourceUtils.getString(R.string.please_select_sync_phone));
                return;
            }
            hidePanel();
            deviceToolListener.onSyncPlayersSelected(adapter.getSelectedPlayers());
        }
    }

    /**
     * Implemented by the host screen. It supplies the platform type, the controlled player and all
     * players, can block player actions, and receives tool clicks, sync selections and the close
     * event.
     */
    public interface DeviceToolListener {
        int getPlatformType();

        Player getControlPlayer();

        List<Player> getPlayers();

        boolean isSyncEnabled();

        boolean isRecordEnabled();

        void onSyncPlayersSelected(List<Player> selectedPlayers);

        boolean checkPlayerAction(List<Player> players, Player currentPlayer, boolean showPlayer);

        void onToolItemClick(View view, BaseItem item);

        void onPlayerChecked(Player player);

        void onClose();
    }

    /**
     * An inner class, so its clicks can use the panel's deviceToolListener and videoBarLayout.
     * Cell size is fixed at construction from getItemWidth and getItemHeight.
     */
    public class LandToolAdapter extends BaseQuickAdapter<BaseItem, BaseViewHolder> {
        public int itemWidth;
        public int itemHeight;

        public LandToolAdapter(@Nullable int layoutResId, @Nullable List<BaseItem> data, int width, int height) {
            super(layoutResId, data);
            itemWidth = width;
            itemHeight = height;
        }

        @Override
        public void convert(BaseViewHolder holder, BaseItem item) {
            holder.itemView.setTag(item);
            holder.setText(R.id.name, item.name);
            ImageView imageView = ((ImageView) holder.getView(R.id.icon));
            View lLayout = holder.getView(R.id.icon_container);
            imageView.setImageResource(item.iconRes);
            holder.itemView.setOnClickListener(v -> {
                onItemClick(holder, item, v);
            });
            // Each bind sets the cell size again, so every cell gets the computed row height
            // whatever the item layout declares.
            setItemSize(holder.itemView);
            TextView textView = (TextView) holder.getView(R.id.name);
            // INVISIBLE rather than GONE keeps the divider cell at full size, and its empty name
            // leaves it blank.
            if (item.id == ITEM_DIVIDER) {
                lLayout.setVisibility(View.INVISIBLE);
                imageView.setVisibility(View.INVISIBLE);
            } else {
                lLayout.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            }

            // The label shows stop when the session's sync controller exists and has players, and
            // start otherwise, so every bind reflects a sync that is already running.
            if (item.id == ITEM_SYNC) {
                SyncController controller = AppContext.getInstance().getSessionManager().getPlayerQuery();
                if (controller != null && controller.hasPlayers()) {
                    holder.setText(R.id.name, ResourceUtils.getString(R.string.stop_sync));
                } else {
                    holder.setText(R.id.name, ResourceUtils.getString(R.string.sync_op));
                }
            } else if (item.id == ITEM_SYSTEM_KEY) {
                if (NavBarState.isNavBarClosed()) {
                    ((ImageView) holder.getView(R.id.icon)).setImageResource(R.mipmap.ic_tool_android);
                    holder.setText(R.id.name, ResourceUtils.getString(R.string.show_system_key));
                } else {
                    ((ImageView) holder.getView(R.id.icon)).setImageResource(R.mipmap.ic_tool_android);
                    holder.setText(R.id.name, ResourceUtils.getString(R.string.hide_system_key));
                }
            }
        }

        /**
         * Every click goes to the listener first. The system-key item also flips NavBarState and
         * shows or hides the video bars, which needs videoBarLayout to be set. It then rebinds all
         * cells so the label flips.
         */
        private void onItemClick(BaseViewHolder holder, BaseItem item, View v) {
            if (deviceToolListener != null) {
                deviceToolListener.onToolItemClick(holder.itemView, item);
                if (item.id == ITEM_SYSTEM_KEY) {
                    if (NavBarState.isNavBarClosed()) {
                        NavBarState.setNavBarClosed(false);
                        videoBarLayout.showBars();
                    } else {
                        NavBarState.setNavBarClosed(true);
                        videoBarLayout.hideBars();
                    }
                    notifyDataSetChanged();
                }
            }
        }

        /**
         * With the default width of -1 the cell fills its column; itemHeight sets the row height.
         */
        public final void setItemSize(View itemView) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            lp.height = itemHeight;
            lp.width = itemWidth;
            itemView.setLayoutParams(lp);
        }
    }

    /**
     * Rows are the operable players with check marks. The checked state is read from and written
     * to the outer selectedPlayers map, not stored in the adapter.
     */
    public class PlayerSyncAdapter extends BaseQuickAdapter<Player, BaseViewHolder> {
        public PlayerSyncAdapter(List<Player> data) {
            super(R.layout.item_tool_sync, data);
        }

        @Override
        public void convert(BaseViewHolder holder, Player item) {
            holder.itemView.setTag(item);
            ((FlagTextView) holder.getView(R.id.name)).setFlagText(item.playerIndex, getPlayerLabel(item), 14, Color.parseColor("#FFFFFF"), 0);
            ImageView imageView = ((ImageView) holder.getView(R.id.check_icon));
            // Both a missing entry and false show the unchecked icon.
            if (selectedPlayers.get(item) != null && selectedPlayers.get(item)) {
                imageView.setImageResource(R.mipmap.ic_sync_check);
            } else {
                imageView.setImageResource(R.mipmap.ic_sync_uncheck);
            }
            holder.itemView.setOnClickListener(v -> togglePlayer(item, imageView, v));
        }

        private void togglePlayer(Player item, ImageView imageView, View v) {
            // Unlike select-all, this passes the tapped player and false, so the listener can
            // check that one player.
            if (!deviceToolListener.checkPlayerAction(getOperablePlayers(), item, false)) {
                return;
            }
            if (selectedPlayers.get(item) != null && selectedPlayers.get(item)) {
                imageView.setImageResource(R.mipmap.ic_sync_uncheck);
                selectedPlayers.put(item, false);
            } else {
                imageView.setImageResource(R.mipmap.ic_sync_check);
                selectedPlayers.put(item, true);
            }
            // Keep the select-all toggle in step with the individual selections
            boolean allSelected = true;
            // mData is the adapter's current list. Example: with three rows of which two are
            // checked, the loop stops at the third and the select-all icon is cleared; checking it
            // sets the tag to true and shows the checked icon.
            for (Player player : mData) {
                if (selectedPlayers.get(player) != null && selectedPlayers.get(player)) {
                    continue;
                } else {
                    allSelected = false;
                    break;
                }
            }
            if (allSelected) {
                selectAllView.setTag(true);
                ((ImageView) selectAllView.findViewById(R.id.select_icon)).setImageResource(R.mipmap.ic_sync_check);
            } else {
                selectAllView.setTag(false);
                ((ImageView) selectAllView.findViewById(R.id.select_icon)).setImageResource(R.mipmap.ic_sync_uncheck);
            }
            notifyDataSetChanged();
        }

        /**
         * Platform type 2 uses the title form from ControlTimeHelper; every other type uses the
         * label form.
         */
        public final String getPlayerLabel(Player item) {
            if (deviceToolListener.getPlatformType() == 2) {
                return ControlTimeHelper.getPlayerTitle(item, false);
            }
            return ControlTimeHelper.getPlayerLabel(item);
        }

        /**
         * Builds the list from the whole map, so its order follows HashMap iteration. It can
         * include players marked true that are no longer in the current list.
         */
        public List<Player> getSelectedPlayers() {
            List<Player> list = new ArrayList<>();
            for (Map.Entry entry : selectedPlayers.entrySet()) {
                if ((boolean) entry.getValue()) {
                    list.add((Player) entry.getKey());
                }
            }
            return list;
        }

        /**
         * Selecting all marks only the players in the current list. Clearing empties the whole
         * map, including players from earlier lists.
         */
        public void setAllSelected(ImageView selectAllView, Boolean isAll) {
            if (isAll) {
                for (Player player : mData) {
                    selectedPlayers.put(player, true);
                }
                notifyDataSetChanged();
                selectAllView.setImageResource(R.mipmap.ic_sync_check);
            } else {
                selectedPlayers.clear();
                notifyDataSetChanged();
                selectAllView.setImageResource(R.mipmap.ic_sync_uncheck);
            }
        }
    }
}
