/*
 * Fills a RecyclerView grid with one card per Player. onBindViewHolder either shows an add
 * placeholder or runs the name, background, share-flag, type-flag and status binders in turn.
 * Every clickable part forwards to one OnItemActionListener with an action string. The int mode,
 * the ItemStyle and the ratio string chosen at construction select layout variants, such as hiding
 * the share flag and small menu in mode 6 or treating only "16:9" as landscape. A Handler and two
 * per-player maps drive an animated boot percentage, which bindStatus cancels and restarts on
 * every bind, and updatePlayers replaces the whole list before notifying a data-set listener.
 */
package com.prinono.cloud.view.home.adpter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.home.ItemStyle;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;

import app.cloud.CloudLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.AppHolder;
import app.prefs.ResourceUtils;

import app.misc.ControlTimeHelper;
import app.misc.PlayerPageCache;

public class HomePageAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public static final String TAG = "Home--HomePageAdapter::";

    public Activity activity;
    /**
     * Screen variant checked by the binders: 3 and 5 switch Windows titles to the monitor label,
     * and 6 hides the share flag and small menu icon and ties the Windows border to focusedPlayer.
     */
    public int mode;
    public ItemStyle itemStyle;
    public int columns;
    /**
     * Aspect ratio applied to each card's wrapper when the holder is created; the default is
     * replaced by the constructor argument, and isLandscape treats only the exact string "16:9" as
     * landscape.
     */
    public String ratio = "16:9";
    /**
     * Adapter-owned list: updatePlayers copies into it rather than keeping the caller's list, and
     * positions and stable ids are read from it.
     */
    public List<Player> players = new ArrayList<>();
    public OnDataSetChangedListener dataSetChangedListener;
    public OnItemActionListener itemActionListener;
    /**
     * Compared by reference in bindFlag; changing it alone redraws nothing, so the affected items
     * must be rebound.
     */
    public Player focusedPlayer;
    /**
     * Last shown boot percentage per player, read and advanced by the runnable from
     * showBootProgress.
     */
    public Map<Player, Integer> bootProgressMap = new HashMap<>();
    /**
     * Latest progress runnable per player, kept so a later bind can remove it from the handler
     * before starting another.
     */
    public Map<Player, Runnable> pendingRunnables = new HashMap<>();
    /**
     * The no-argument Handler posts to the looper of the thread running the constructor, so that
     * thread must have a Looper, as the main thread does.
     */
    public Handler handler;

    public HomePageAdapter(Activity activity, int mode, ItemStyle itemStyle, int columns, String ratio) {
        this.activity = activity;
        this.mode = mode;
        this.itemStyle = itemStyle;
        this.columns = columns;
        this.ratio = ratio;
        this.handler = new Handler();
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, so getItemId must
        // give a player the same id every time.
        setHasStableIds(true);
    }

    @Override
    public int getItemViewType(int position) {
        // A single constant view type means every holder uses the same layout and can be rebound
        // to any player or to the add placeholder.
        return 1000;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root's layout_* attributes from the XML are not turned
        // into layout params here.
        ItemViewHolder viewHolder = new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_home_video2, null, false));
        ConstraintLayout.LayoutParams playerParams = (ConstraintLayout.LayoutParams) viewHolder.binding.wrapper.getLayoutParams();

        // The wrapper sits in a ConstraintLayout, so dimensionRatio fixes its width:height, e.g.
        // "16:9"; it is set once per holder, so holders created before ratio changes keep the old
        // value.
        playerParams.dimensionRatio = ratio;
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Player player = players.get(position);

        CloudLog.infoSafe(TAG, "onBindViewHolder holder: %s viewId: %s player ===> %s", holder.hashCode(), holder.binding.video.hashCode(), player);

        // Records which player this holder shows; the boot progress runnable compares against it
        // and stops once the holder is rebound.
        holder.player = player;
        // The item and holder tags let code that holds only the item view find its player and
        // holder; onViewRecycled clears both.
        holder.itemView.setTag(R.id.item, player);
        holder.itemView.setTag(R.id.holder, holder);

        // Listeners are set again on every bind because each lambda captures this holder and the
        // player at this position.
        bindClickListeners(holder, player);

        // The placeholder path returns before bindStatus, so no cancel runs; a boot runnable still
        // posted for the holder's previous player ends at its next tick, because holder.player no
        // longer matches.
        if (player instanceof Player.AddPlaceholderPlayer) {
            holder.binding.mainContainer.setVisibility(View.GONE);
            holder.binding.newlyAddedLayout.setVisibility(View.VISIBLE);
            showAddPlaceholder(holder, player);
            return;
        } else {
            holder.binding.mainContainer.setVisibility(View.VISIBLE);
            holder.binding.newlyAddedLayout.setVisibility(View.GONE);

            // bindStatus clears videoBg's image, while applyItemBackground sets its background, so
            // the two calls do not overwrite each other.
            bindPlayerName(holder, player);
            applyItemBackground(holder);
            bindRoomState(holder, player);
            bindFlag(holder, player);
            bindStatus(holder, player);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder != null) {
            // Clearing the tags stops a view waiting in the recycled pool from still resolving to
            // its former player.
            holder.itemView.setTag(R.id.item, null);
            holder.itemView.setTag(R.id.holder, null);
        }

        CloudLog.infoSafe(TAG, "onViewRecycled holder: %s", holder.hashCode());
    }

    /**
     * Routes each clickable view of the item to the item action listener.
     */
    public final void bindClickListeners(@NonNull final ItemViewHolder holder, final Player player) {
        holder.itemView.setOnClickListener(view -> HomePageAdapter.this.onItemClick(holder, player, view));
        holder.binding.itemSettingBig.setOnClickListener(view -> HomePageAdapter.this.onMenuClick(holder, player, view));
        holder.binding.itemSettingSmall.setOnClickListener(view -> HomePageAdapter.this.onMenuViewClick(holder, player, view));
        holder.binding.itemTitleBig.setOnClickListener(view -> HomePageAdapter.this.onInfoClick(holder, player, view));
        holder.binding.itemTitleSmall.setOnClickListener(view -> HomePageAdapter.this.onInfoViewClick(holder, player, view));
        holder.binding.videoStatusView.getStatusButton().setOnClickListener(view -> HomePageAdapter.this.onButtonClick(holder, player, view));
        holder.binding.shareFlag.setOnClickListener(view -> HomePageAdapter.this.onShareClick(holder, player, view));
        holder.binding.newlyAddedLayout.setOnClickListener(view -> HomePageAdapter.this.onAddClick(holder, player, view));
    }

    public static interface OnDataSetChangedListener {
        void onDataSetChanged();
    }

    /**
     * Receives the item root, the view that was clicked, one of "item", "menu", "info", "button",
     * "share" or "add", and the bound player.
     */
    public static interface OnItemActionListener {
        void onItemAction(View itemView, View view, String action, Player data);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public long getItemId(int position) {
        // each player has unique id, use hashcode as id
        return players.get(position).getPlayerId().hashCode();
    }

    /**
     * Removes only the runnable last stored for this player; the map entries and the stored
     * progress stay in place.
     */
    public final void cancelProgressUpdate(ItemViewHolder holder, Player player) {
        handler.removeCallbacks(pendingRunnables.get(player));
    }

    /**
     * Shows the start value, then a runnable adds 1% every 100 ms until it reaches
     * player.bootProgress. Each call restarts from the start value, and bindStatus calls it on
     * every bind of a player in status 2.
     */
    public final void showBootProgress(ItemViewHolder holder, Player player) {
        // Resume from 50% when the target progress is 94
        int initialProgress = 0;
        // The start value is 0, or 50 when the target is exactly 94; e.g. target 94 shows 50% and
        // reaches 94% after 44 steps, about 4.3 s, while target 30 takes 30 steps from 0%.
        if (player.bootProgress != 50) {
            if (player.bootProgress == 94) {
                initialProgress = 50;
            }
        }

        // Removing the previous runnable before storing a new one stops the player's earlier loop.
        bootProgressMap.put(player, initialProgress);

        // Cancel any existing progress update for this player
        handler.removeCallbacks(pendingRunnables.get(player));

        // Show initial progress
        holder.binding.videoStatusView.showMessage(itemStyle,
                isLandscape(),
                AppHolder.appContext.getString(R.string.starting_booting_with_progress,
                        bootProgressMap.get(player) + "%"),
                false,
                0);

        // Create and schedule new progress update
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Exits without rescheduling once the holder shows another player, so a rebound
                // card is not overwritten with this player's progress.
                if (holder.player != player) {
                    return;
                }
                int currentProgress = bootProgressMap.get(player);
                // Capped at 100. A target at or below the current value ends the loop after this
                // single step; e.g. target 0 shows 1% once.
                if (currentProgress < 100) {
                    currentProgress = currentProgress + 1;
                }
                bootProgressMap.put(player, currentProgress);
                holder.binding.videoStatusView.showMessage(itemStyle,
                        isLandscape(),
                        AppHolder.appContext.getString(R.string.starting_booting_with_progress, currentProgress + "%"),
                        false,
                        0);

                // bootProgress is read on every tick, so a target raised while the loop runs
                // extends it; once the loop has stopped, only a new bind restarts it.
                if (currentProgress < player.bootProgress) {
                    handler.postDelayed(this, 100);
                }
            }
        };
        // Posted with no delay, so the first step runs on the next pass of the handler's queue,
        // right after the initial text.
        pendingRunnables.put(player, runnable);
        handler.post(runnable);
    }

    public String getRatio() {
        return ratio;
    }

    public ItemStyle getItemStyle() {
        return itemStyle;
    }

    public List<Player> getPlayers() {
        return players;
    }

    /**
     * Replaces the list, redraws every row, then notifies the listener. Clearing happens first, so
     * passing the list returned by getPlayers() would leave the adapter empty.
     */
    public void updatePlayers(List<Player> players) {
        this.players.clear();
        this.players.addAll(players);

        notifyDataSetChanged();
        CloudLog.infoSafe(TAG, "onDataSetChangedComplete ==> hasOnePlayerOnline:%s",
                hasOnlinePlayer(players));
        if (dataSetChangedListener != null) {
            dataSetChangedListener.onDataSetChanged();
        }
    }

    /**
     * Returns true at the first player whose offline() is false; an empty list gives false.
     */
    public final boolean hasOnlinePlayer(List<Player> players) {
        boolean hasOnlinePlayer = false;
        for (Player player : players) {
            if (!player.offline()) {
                hasOnlinePlayer = true;
                break;
            }
        }
        return hasOnlinePlayer;
    }

    public final void applyItemBackground(@NonNull ItemViewHolder holder) {
        if (isLandscape()) {
            holder.binding.videoBg.setBackgroundResource(R.drawable.bg_home_item_land);
        } else {
            holder.binding.videoBg.setBackgroundResource(R.drawable.bg_home_item_port);
        }
    }

    /**
     * Placeholder cards skip bindRoomState, so the share flag and red point are hidden here;
     * otherwise a recycled card could keep them visible.
     */
    public final void showAddPlaceholder(@NonNull ItemViewHolder holder, Player player) {
        holder.binding.shareFlag.setVisibility(View.GONE);
        holder.binding.shareTipsRedPoint.setVisibility(View.GONE);

        holder.binding.newlyAddedLayout.setVisibility(View.VISIBLE);
        holder.binding.newlyAddedLayout.setTag(R.id.item, player);
        // The label is 13sp on HOME_LARGE cards and 11sp for any other ItemStyle.
        if (itemStyle == ItemStyle.HOME_LARGE) {
            holder.binding.newlyAddedTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        } else {
            holder.binding.newlyAddedTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        }
    }

    /**
     * The share flag is visible only while isInRoom() is true, and the mode check after it
     * overrides that.
     */
    public final void bindRoomState(@NonNull ItemViewHolder holder, Player player) {
        if (player.isInRoom()) {
            holder.binding.shareFlag.setVisibility(View.VISIBLE);
        } else {
            holder.binding.shareFlag.setVisibility(View.GONE);
        }

        if (mode == 6) {
            // mode 6 never shows the share flag
            holder.binding.shareFlag.setVisibility(View.GONE);
        }
    }

    /**
     * Only the exact string "16:9" counts; any other ratio, such as "9:16" or "4:3", is treated as
     * portrait.
     */
    public boolean isLandscape() {
        return "16:9".equals(ratio);
    }

    /**
     * Windows players get a border and an image flag. Player types 0 and 1 get the text pair "7"
     * plus the int32 or int64 string, type 5 gets an image flag, and any other type gets no badge.
     */
    public final void bindFlag(@NonNull ItemViewHolder holder, Player player) {
        View borderViewWin = holder.binding.borderViewWin;
        ImageView infoFlag = holder.binding.infoFlag;
        View infoFlagContainer = holder.binding.infoFlagContainer;
        TextView infoFlag1 = holder.binding.infoFlag1;
        TextView infoFlag2 = holder.binding.infoFlag2;

        if (player.isWindows()) {
            borderViewWin.setVisibility(View.VISIBLE);
            infoFlag.setVisibility(View.VISIBLE);
            infoFlagContainer.setVisibility(View.GONE);
            infoFlag.setImageResource(R.drawable.home_flag_win);
        } else {
            borderViewWin.setVisibility(View.GONE);

            if (player.getPlayerType() == 0) {
                infoFlagContainer.setVisibility(View.VISIBLE);
                infoFlag.setVisibility(View.GONE);
                infoFlag1.setText("7");
                infoFlag2.setText(R.string.int32);
            } else if (player.getPlayerType() == 1) {
                infoFlagContainer.setVisibility(View.VISIBLE);
                infoFlag.setVisibility(View.GONE);
                infoFlag1.setText("7");
                infoFlag2.setText(R.string.int64);
            } else if (player.getPlayerType() == 5) {
                infoFlag.setImageResource(R.drawable.home_flag_9);
                infoFlagContainer.setVisibility(View.GONE);
                infoFlag.setVisibility(View.VISIBLE);
            } else {
                infoFlag.setVisibility(View.GONE);
                infoFlagContainer.setVisibility(View.GONE);
            }
        }

        // In mode 6 the border marks the focused player instead, compared by reference, so a
        // Windows player that is not focused loses its border too.
        if (mode == 6) {
            if (player == focusedPlayer) {
                borderViewWin.setVisibility(View.VISIBLE);
            } else {
                borderViewWin.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets the status area, then decides what to show: link update states first, then the
     * playerStatus code.
     */
    public final void bindStatus(@NonNull ItemViewHolder holder, Player player) {
        // reset status view to initial state
        VideoStatusHomeItemView statusView = holder.binding.videoStatusView;

        // The player's boot loop is removed first, so rebinding a player that has left status 2
        // stops the animation.
        cancelProgressUpdate(holder, player);
        statusView.hide();
        // Cleared so a screenshot from an earlier player does not stay on this card; only status 1
        // sets a new one.
        holder.binding.videoBg.setImageDrawable(null);

        if (player.link != null) {
            // update states of the link take precedence over the player status
            String upgradeTips = AppHolder.appContext.getString(R.string.windows_version_low);
            LinkInfo linkInfo = player.link;
            // Checks run in this order: app update needed, then remoteUpdateStatus 2, 3 and 4.
            // Each one returns early, so the tag at the end keeps its earlier value; other
            // remoteUpdateStatus values fall through to the player status.
            if (linkInfo.isAppNeedUpdate) {
                statusView.showMessage(itemStyle, isLandscape(), AppHolder.appContext.getString(R.string.please_update_app), false, 0);
                return;
            } else if (linkInfo.remoteUpdateStatus == 2) {
                // Html.fromHtml turns the string resource into styled text instead of showing it
                // as raw markup.
                statusView.showMessage(itemStyle, isLandscape(), Html.fromHtml(upgradeTips), false, 0);
                return;
            } else if (linkInfo.remoteUpdateStatus == 3) {
                statusView.showMessage(itemStyle, isLandscape(), AppHolder.appContext.getString(R.string.updating_with_ellipsis), false, 0);
                return;
            } else if (linkInfo.remoteUpdateStatus == 4) {
                statusView.showMessage(itemStyle, isLandscape(), ResourceUtils.getString(R.string.update_fail), false, 0);
                return;
            }
        }

        // Codes not listed here leave the status view hidden and videoBg empty.
        switch (player.playerStatus) {
            case -4:
            case -1:
                // offline
                statusView.showStatus(itemStyle, isLandscape(), 0, ResourceUtils.getString(R.string.offline), 0L);
                break;
            case 0:
                // starting up
                statusView.showStatus(itemStyle, isLandscape(), R.drawable.ic_room_reboot, ResourceUtils.getString(R.string.starting_up), 0);
                break;
            case 2:
                // booting
                showBootProgress(holder, player);
                break;
            case 3:
                // copying, with progress once it is known
                String loadingStrId = player.bootProgress == 0 ? ResourceUtils.getString(R.string.copying): ResourceUtils.formatString(R.string.copying_with_progress, player.bootProgress + "%");
                statusView.showMessage(itemStyle, isLandscape(), loadingStrId, false, 0);
                break;
            // Unlike copying, creating always shows a percentage, 0% included.
            case 4:
                // creating
                String creatingStrId = ResourceUtils.formatString(R.string.creating_with_progress, player.bootProgress + "%");
                statusView.showMessage(itemStyle, isLandscape(), creatingStrId, false, 0);
                break;
            // Windows players get the load-failure text with the fixed code "10012"; all others
            // get the cloud_phone_die string.
            case 5:
                if (player.isWindows()) {
                    statusView.showMessage(itemStyle, isLandscape(), ResourceUtils.formatString(R.string.load_fail_with_code, "10012"), false, 0);
                } else {
                    statusView.showMessage(itemStyle, isLandscape(), ResourceUtils.getString(R.string.cloud_phone_die), false, 0);
                }
                break;
            // Status 1 shows no status overlay; the card shows the cached screenshot, or stays
            // empty when none is cached.
            case 1:
                // show the cached screenshot
                applyCachedScreenshot(holder.binding.videoBg, player);
                break;
            default: {

            }
        }

        // Stores the status code on the view for readers of its tag; this line is reached for
        // every status code, listed or not.
        statusView.setTag(player.playerStatus);
    }

    /**
     * Loads the screenshot cached under the player's id and rotates it to match the card's
     * orientation; it returns false and leaves the view untouched when nothing is cached.
     */
    public boolean applyCachedScreenshot(ImageView ivScreenshot, Player player) {
        PlayerPageCache.CachedBitmap cachedBitmap = PlayerPageCache.get(player.getPlayerId());
        if (cachedBitmap != null) {
            Bitmap bitmap = cachedBitmap.bitmap;
            if (isLandscape()) {
                // A portrait capture on a landscape card is turned -90 degrees and a landscape
                // capture on a portrait card +90 degrees; a capture that already matches is shown
                // as is.
                if (!cachedBitmap.isLandscape) {
                    // rotate to landscape
                    bitmap = PlayerPageCache.rotateBitmap(cachedBitmap.bitmap, -90f);
                }
            } else {
                if (cachedBitmap.isLandscape) {
                    // rotate to portrait
                    bitmap = PlayerPageCache.rotateBitmap(cachedBitmap.bitmap, 90f);
                }
            }

            ivScreenshot.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    /**
     * Fills both title variants, then shows only the one that matches itemStyle; the monitor label
     * for modes 3 and 5 applies to Windows players only.
     */
    public final void bindPlayerName(@NonNull ItemViewHolder holder, Player player) {
        if (player.isWindows()) {
            boolean isSecondaryMonitoringMode = mode == 5 ? true : false;
            boolean isMultiPlayerControlMode = mode == 3;
            if (isSecondaryMonitoringMode || isMultiPlayerControlMode) {
                holder.binding.itemTitleBig.setText(ControlTimeHelper.getDeviceMonitorLabel(player));
                holder.binding.itemTitleSmall.setText(ControlTimeHelper.getDeviceMonitorLabel(player));
            } else {
                holder.binding.itemTitleBig.setText(ControlTimeHelper.getPlayerTitle(player, false));
                holder.binding.itemTitleSmall.setText(ControlTimeHelper.getPlayerTitle(player, false));
            }
        } else {
            holder.binding.itemTitleBig.setText(player.disPlayName());
            holder.binding.itemTitleSmall.setText(player.disPlayName());
        }

        if (itemStyle == ItemStyle.HOME_LARGE) {
            holder.binding.titleBig.setVisibility(View.VISIBLE);
            holder.binding.titleSmall.setVisibility(View.GONE);
        } else {
            holder.binding.titleBig.setVisibility(View.GONE);
            holder.binding.titleSmall.setVisibility(View.VISIBLE);
        }

        // Mode 6 hides the small settings icon; itemSettingBig is not changed here.
        if (mode == 6) {
            holder.binding.itemSettingSmall.setVisibility(View.GONE);
        } else {
            holder.binding.itemSettingSmall.setVisibility(View.VISIBLE);
        }
    }

    public void setOnDataSetChangedListener(OnDataSetChangedListener dataSetChangedListener) {
        this.dataSetChangedListener = dataSetChangedListener;
    }

    public void setOnItemActionListener(OnItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    /**
     * Only stores the player; in mode 6, items show the new focus once they are rebound.
     */
    public void setFocusedPlayer(Player player) {
        this.focusedPlayer = player;
    }

    /**
     * Each handler reads itemActionListener at click time, so a listener set after binding still
     * receives clicks; with no listener set, the click is dropped.
     */
    private void onItemClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "item", player);
        }
    }

    private void onMenuClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "menu", player);
        }
    }

    private void onMenuViewClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "menu", player);
        }
    }

    private void onInfoClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "info", player);
        }
    }

    private void onInfoViewClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "info", player);
        }
    }

    private void onButtonClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "button", player);
        }
    }

    private void onShareClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, view, "share", player);
        }
    }

    /**
     * Reports newlyAddedLayout as the view, which is also the view this listener is attached to.
     */
    private void onAddClick(ItemViewHolder holder, Player player, View view) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(holder.itemView, holder.binding.newlyAddedLayout, "add", player);
        }
    }
}
