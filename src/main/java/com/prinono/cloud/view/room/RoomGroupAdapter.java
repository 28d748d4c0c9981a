/*
 * Feeds a RecyclerView that uses a StaggeredGridLayoutManager from a flat list of Player entries.
 * Header and group placeholder subclasses become full-width rows for room users and owner titles.
 * Every other entry uses the video tile type, inside which add and empty placeholders change what
 * the tile shows. updateColumnLayout computes the sizes that onCreateViewHolder and
 * onBindViewHolder apply, and updatePlayers swaps the list and refreshes everything. Every click
 * goes to the single ItemActionListener, and a shared Handler animates a per-player boot progress
 * counter.
 */
package com.prinono.cloud.view.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.ItemRoomAddDeviceBinding;
import com.ld.playstream.databinding.ItemRoomVideoPlayerBinding;
import com.prinono.cloud.core.device.LinkInfo;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.core.device.User;
import com.prinono.cloud.core.room.RoomUser;
import com.prinono.cloud.view.home.ItemStyle;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;
import com.prinono.cloud.view.preview.MyVideoView;

import app.cloud.CloudLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.prefs.AppHolder;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils;
import app.prefs.ResourceUtils;

import app.room2.DeviceNames;

import app.misc.PlayerPageCache;

public class RoomGroupAdapter extends RecyclerView.Adapter<RoomGroupAdapter.BaseViewHolder2> {

    public static final String TAG = "Room--RoomGroupAdapter:";
    public Context context;
    /**
     * Backing list owned by the adapter; positions and view types are read from it, and it is
     * refilled only through updatePlayers.
     */
    public List<Player> players = new ArrayList<>();

    public static final int TYPE_HEADER = 2561;
    public static final int TYPE_TITLE = 0x0a02;
    public static final int TYPE_TITLE_FIRST = 0x0a05;
    public static final int TYPE_VIDEO = 0x0a03;

    /**
     * Item height, content size and column width stay 0 until updateColumnLayout runs, so it must
     * be called before video holders are created or bound.
     */
    public int itemHeight;
    public int contentWidth;
    public int contentHeight;
    public int columnWidth;
    public boolean isLandscape, isPortrait;
    public int columnCount;

    public ItemActionListener actionListener;
    public ListUpdateListener updateListener;
    public int gapExtraLarge;
    public int gapLarge;
    public int gapMedium;
    public int gapSmall;

    public ItemStyle itemStyle = ItemStyle.ROOM;

    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter; progress updates touch views and need that thread to be the UI thread.
     */
    public Handler handler;

    /**
     * Holds the percentage currently shown by each player's boot counter, keyed by the Player
     * object.
     */
    public Map<Player, Integer> progressMap = new HashMap<>();
    /**
     * Holds the last counter Runnable posted for each player, so it can be removed from the
     * handler before a new one starts or the tile is rebound.
     */
    public Map<Player, Runnable> progressRunnables = new HashMap<>();

    public RoomGroupAdapter(Context context) {
        this.context = context;
        this.handler = new Handler();
        gapSmall = (int) DpUtil.dpToPx(6);
        gapMedium = (int) DpUtil.dpToPx(12);
        gapLarge = (int) DpUtil.dpToPx(16);
        gapExtraLarge = (int) DpUtil.dpToPx(24);
    }

    @Override
    public long getItemId(int position) {
        Player player = players.get(position);
        // The stable id is the hash of the player id, so it does not depend on the item's position
        // in the list.
        return player.getPlayerId().hashCode();
    }

    private void dispatchViewClick(View subView, View parent, RoomUser user) {
        // The listener is called without a null check, so setActionListener must run before any
        // item can be clicked.
        actionListener.onUserAction(subView, parent, user);
    }

    public interface ItemActionListener {
        void onPlayerAction(View subView, View parent, Player player);

        void onUserAction(View subView, View parent, RoomUser user);
    }

    public interface ListUpdateListener {
        void onListUpdated();
    }

    public void setUpdateListener(ListUpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setActionListener(ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * All five click handlers forward the same arguments: the tile's root view, the clicked view
     * and the bound player. The listener must work out which control was clicked from the parent
     * view it receives.
     */
    private void onAddClick(VideoViewHolder holder, Player player, View parent) {
        actionListener.onPlayerAction(holder.itemView, parent, player);
    }

    private void onItemClick(VideoViewHolder holder, Player player, View parent) {
        actionListener.onPlayerAction(holder.itemView, parent, player);
    }

    private void onStatusViewClick(VideoViewHolder holder, Player player, View parent) {
        actionListener.onPlayerAction(holder.itemView, parent, player);
    }

    private void onFirstActionClick(VideoViewHolder holder, Player player, View parent) {
        actionListener.onPlayerAction(holder.itemView, parent, player);
    }

    private void onSecondActionClick(VideoViewHolder holder, Player player, View parent) {
        actionListener.onPlayerAction(holder.itemView, parent, player);
    }

    private void onThirdActionClick(VideoViewHolder holder, Player player, View parent) {
        actionListener.onPlayerAction(holder.itemView, parent, player);
    }

    public final void setViewSize(View view, int width, int height) {
        // The view must already have layout params. The same params object is changed and then set
        // again, which makes the view request a new layout.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The isFull argument is what sets isLandscape. Example, assuming dpToPx(16) gives 48 px on a
     * 1080 px screen with 2 columns: width 1032, columnWidth 516, contentWidth 468, portrait
     * contentHeight 468*9/16 = 263 in integer math, itemHeight 311.
     */
    public void updateColumnLayout(boolean isFull, boolean isPortrait, int columnCount) {
        this.isPortrait = isPortrait;
        this.isLandscape = isFull;
        this.columnCount = columnCount;
        int width = ScreenUtils.getScreenWidth(context) - gapLarge;
        this.columnWidth = width / columnCount;
        this.contentWidth = columnWidth - gapLarge;
        if (this.isPortrait) {
            contentHeight = contentWidth * 9 / 16;
        } else {
            // In the non-portrait case the 16:9 ratio is inverted, so tiles are taller than wide:
            // 468 wide gives 832 high.
            contentHeight = contentWidth * 16 / 9;
        }

        itemHeight = contentHeight + gapLarge;
    }

    public void updatePlayers(List<Player> players) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not affect the grid until the next call.
        this.players.clear();
        this.players.addAll(players);
        // A full refresh rebinds every visible holder, and the listener is told only after the
        // adapter already reflects the new data.
        notifyDataSetChanged();
        if (updateListener != null) {
            updateListener.onListUpdated();
        }
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public int getItemViewType(int position) {
        Player player = players.get(position);
        if (player instanceof Player.HeaderPlaceholderPlayer) {
            return TYPE_HEADER;
        }
        if (player instanceof Player.GroupPlaceholderPlayer) {
            // A group title at position 1, right after the header, gets its own view type so that
            // it inflates the room_item_title_first layout instead of the normal title layout.
            if (position == 1) {
                return TYPE_TITLE_FIRST;
            }
            return TYPE_TITLE;
        }
        return TYPE_VIDEO;
    }

    public ItemStyle getItemStyle() {
        return itemStyle;
    }

    public final void bindPlayerFlags(VideoViewHolder holder, Player player) {
        // Windows players show the battery view and the single flag image with the win drawable.
        // Player types 0 and 1 show the text chip, type 5 shows the flag image with a different
        // drawable, and all other types hide both.
        View player_battery_mode_win = holder.binding.playerBatteryModeWin;
        ImageView player_mode_9 = holder.binding.playerMode9;
        View player_mode_other = holder.binding.playerModeOther;
        TextView player_mode_other_mode = holder.binding.playerModeOtherMode;
        TextView player_mode_other_chip = holder.binding.playerModeOtherChip;

        if (player.isWindows()) {
            player_battery_mode_win.setVisibility(View.VISIBLE);
            player_mode_9.setVisibility(View.VISIBLE);
            player_mode_other.setVisibility(View.GONE);
            player_mode_9.setImageResource(R.drawable.home_flag_win);
        } else {
            player_battery_mode_win.setVisibility(View.GONE);
            if (player.getPlayerType() == 0) {
                player_mode_other.setVisibility(View.VISIBLE);
                player_mode_9.setVisibility(View.GONE);
                player_mode_other_mode.setText("7");
                player_mode_other_chip.setText(R.string.int32);
            } else if (player.getPlayerType() == 1) {
                player_mode_other.setVisibility(View.VISIBLE);
                player_mode_9.setVisibility(View.GONE);
                player_mode_other_mode.setText("7");
                player_mode_other_chip.setText(R.string.int64);
            } else {
                if (player.getPlayerType() == 5) {
                    player_mode_9.setImageResource(R.drawable.home_flag_9);
                    player_mode_other.setVisibility(View.GONE);
                    player_mode_9.setVisibility(View.VISIBLE);
                } else {
                    player_mode_9.setVisibility(View.GONE);
                    player_mode_other.setVisibility(View.GONE);
                }
            }
        }
        // The third action button is shown only for players that DeviceNames reports as
        // controllable.
        if (!DeviceNames.isPlayerControllable(player)) {
            holder.binding.thirdAction.setVisibility(View.GONE);
        } else {
            holder.binding.thirdAction.setVisibility(View.VISIBLE);
        }
    }

    public final void bindPlayerStatus(VideoViewHolder holder, Player player) {
        MyVideoView room_share_video_player = holder.binding.roomShareVideoPlayer;
        VideoStatusHomeItemView statusView = holder.binding.statusView;

        // Any counter still running for this player is removed first, so rebinding cannot leave
        // two runnables updating the same tile.
        cancelProgressRunnable(holder, player);

        statusView.hide();
        // Link checks come before the player status. An app update request wins over any
        // remoteUpdateStatus. Each matching branch returns early, which also skips the status tag
        // set at the end.
        if (player.link != null) {
            final String updateText = AppHolder.appContext.getString(R.string.windows_version_low);
            LinkInfo info = player.link;
            if (info.isAppNeedUpdate) {
                statusView.showMessage(ItemStyle.ROOM, true, AppHolder.appContext.getString(R.string.please_update_app), false, 0L);
                return;
            }

            if (info.remoteUpdateStatus == 2) {
                statusView.showMessage(ItemStyle.ROOM, true, Html.fromHtml(updateText), false, 0L);
                return;
            }

            if (info.remoteUpdateStatus == 3) {
                statusView.showMessage(ItemStyle.ROOM, true, AppHolder.appContext.getString(R.string.updating_with_ellipsis), false, 0L);
                return;
            }

            if (info.remoteUpdateStatus == 4) {
                statusView.showMessage(ItemStyle.ROOM, true, AppHolder.appContext.getString(R.string.update_fail), false, 0L);
                return;
            }
        }

        // Status 1 only loads the cached preview and leaves the status view hidden. Status values
        // with no case also leave it hidden.
        switch (player.playerStatus) {
            case 5:
                if (player.isWindows()) {
                    // Only this case uses the adapter's itemStyle and shouldRotate(); the other
                    // cases pass ItemStyle.ROOM and true directly.
                    statusView.showMessage(itemStyle, shouldRotate(), ResourceUtils.formatString(R.string.load_fail_with_code, "10012"), false, 0L);
                } else {
                    statusView.showMessage(itemStyle, shouldRotate(), ResourceUtils.getString(R.string.cloud_phone_die), false, 0L);
                }
                break;

            case -4:
            case -1:
                statusView.showStatus(ItemStyle.ROOM, true, 0, ResourceUtils.getString(R.string.offline), 0L);
                break;

            case 1:
                applyPreviewBitmap(holder.binding.previewImage, player);
                break;

            case 0:
                // The status text is tagged -1 here; no other case in this method sets that tag.
                statusView.getStatusText().setTag(-1);
                statusView.showStatus(ItemStyle.ROOM, true, R.drawable.ic_room_reboot, AppHolder.appContext.getString(R.string.starting_up), 0L);
                break;

            case 3: {
                // A progress of 0 shows the plain copying text; any other value is formatted with
                // a percent, so 37 becomes "37%".
                String text = player.bootProgress == 0 ? ResourceUtils.getString(R.string.copying) :
                        ResourceUtils.formatString(R.string.copying_with_progress, player.bootProgress + "%");
                statusView.showMessage(ItemStyle.ROOM, true, text, false, 0L);
                break;
            }

            case 4: {
                String text = ResourceUtils.formatString(R.string.creating_with_progress, player.bootProgress + "%");
                statusView.showMessage(ItemStyle.ROOM, true, text, false, 0L);
                break;
            }
            case 2:
                startBootingProgress(holder, player);
                break;
        }
        // The tile records the status it was last bound with, but only when no link check returned
        // early.
        statusView.setTag(player.playerStatus);
    }

    public int indexOfPlayer(Player player) {
        // Returns -1 when the list has no entry equal to the player.
        return players.indexOf(player);
    }

    public boolean shouldRotate() {
        // Always true here, so previews are shown in landscape and status messages are drawn
        // rotated.
        return true;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder2 holder, int position) {
        Player player = players.get(position);
        // A recycled holder may still carry a click listener from an earlier device binding.
        // Clearing it first means only regular device tiles end up clickable as a whole.
        holder.itemView.setOnClickListener(null);
        CloudLog.infoSafe(TAG, "onBindViewHolder position: %s player: %s layoutPosition: %s", position, player, player.layoutPosition);
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                // User clicks inside the header are forwarded to the action listener's
                // onUserAction.
                headerViewHolder.headerView.setOnItemViewClickListener((subView, parent, user) -> dispatchViewClick(subView, parent, user));
                break;
            }

            case TYPE_TITLE_FIRST:
            case TYPE_TITLE: {
                TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
                User user = player.user;
                // Room users show their in-room display name; other users fall back to their plain
                // name.
                String name = user.name;
                if (user instanceof RoomUser) {
                    name = ((RoomUser) user).displayNameInRoom();
                }
                titleViewHolder.nameView.setText(AppHolder.appContext.getString(R.string.who_device, name));
                break;
            }

            case TYPE_VIDEO: {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                // Recording the bound player lets a running boot counter detect that this holder
                // has been reused for another player and stop.
                videoViewHolder.player = player;
                videoViewHolder.itemView.setTag(R.id.item, player);
                videoViewHolder.itemView.setTag(R.id.holder, holder);
                // The item view's size is fixed when the holder is created, but the content area
                // is resized on every bind, so it follows the latest updateColumnLayout values.
                setViewSize(videoViewHolder.binding.contentLayout, contentWidth, contentHeight);
                if (player instanceof Player.EmptyPlaceholderPlayer) {
                    // Empty placeholders keep their grid cell but hide all content.
                    videoViewHolder.binding.contentLayout.setVisibility(View.GONE);
                } else {
                    boolean isAddPlayer = player instanceof Player.AddPlaceholderPlayer;
                    if (isAddPlayer) {
                        Player.AddPlaceholderPlayer addPlaceholderPlayer = (Player.AddPlaceholderPlayer) player;
                        videoViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                        videoViewHolder.binding.addLayout.setVisibility(View.VISIBLE);
                        videoViewHolder.binding.playerLayout.setVisibility(View.GONE);
                        // At 20 or more the add tile is dimmed, loses its click listener and shows
                        // the limit text; at 19 it stays fully opaque and clickable. The top
                        // padding is 8 dp or 14 dp depending on which of the two is shown.
                        if (addPlaceholderPlayer.size >= 20) {
                            videoViewHolder.binding.addIcon.setAlpha(0.2f);
                            videoViewHolder.binding.addLayout.setOnClickListener(null);
                            videoViewHolder.binding.addContent.setPadding(0, (int) DpUtil.dpToPx(8), 0, 0);
                            videoViewHolder.binding.addLimitText.setVisibility(View.VISIBLE);
                        } else {
                            videoViewHolder.binding.addIcon.setAlpha(1f);
                            videoViewHolder.binding.addLayout.setOnClickListener(v -> onAddClick(videoViewHolder, player, v));
                            videoViewHolder.binding.addContent.setPadding(0, (int) DpUtil.dpToPx(14), 0, 0);
                            videoViewHolder.binding.addLimitText.setVisibility(View.GONE);
                        }
                    } else {
                        videoViewHolder.binding.contentLayout.setVisibility(View.VISIBLE);
                        videoViewHolder.binding.addLayout.setVisibility(View.GONE);
                        videoViewHolder.binding.playerLayout.setVisibility(View.VISIBLE);
                        videoViewHolder.binding.playerName.setText(DeviceNames.getPlayerTag(player));
                        // Each control is tagged with its player, so a listener can read the
                        // player back from the clicked view.
                        videoViewHolder.binding.statusView.getStatusButton().setTag(R.id.item, player);
                        videoViewHolder.binding.firstAction.setTag(R.id.item, player);
                        videoViewHolder.binding.secondAction.setTag(R.id.item, player);
                        videoViewHolder.binding.thirdAction.setTag(R.id.item, player);
                        videoViewHolder.itemView.setOnClickListener(v -> onItemClick(videoViewHolder, player, v));
                        videoViewHolder.binding.statusView.getStatusButton().setOnClickListener(v -> onStatusViewClick(videoViewHolder, player, v));
                        videoViewHolder.binding.firstAction.setOnClickListener(v -> onFirstActionClick(videoViewHolder, player, v));
                        videoViewHolder.binding.secondAction.setOnClickListener(v -> onSecondActionClick(videoViewHolder, player, v));
                        videoViewHolder.binding.thirdAction.setOnClickListener(v -> onThirdActionClick(videoViewHolder, player, v));
                        // Flags are bound before status because both change views inside the same
                        // tile. The status step may also start the boot counter.
                        bindPlayerFlags(videoViewHolder, player);
                        bindPlayerStatus(videoViewHolder, player);
                    }
                }
                break;
            }
        }
    }

    @Override
    public BaseViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder2 baseViewHolder = null;
        switch (viewType) {
            case TYPE_TITLE_FIRST: {
                // Title and header rows span every column through setFullSpan, so they sit as
                // full-width rows between the staggered device tiles.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item_title_first, parent, false);
                TitleViewHolder titleView = new TitleViewHolder(view);
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                titleView.itemView.setLayoutParams(layoutParams);
                baseViewHolder = titleView;
                break;
            }

            case TYPE_TITLE: {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.room_item_title, parent, false);
                TitleViewHolder titleView = new TitleViewHolder(view);
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                titleView.itemView.setLayoutParams(layoutParams);
                baseViewHolder = titleView;
                break;
            }
            case TYPE_HEADER: {
                HeaderViewHolder headerView = new HeaderViewHolder(new RoomUserHeaderView(parent.getContext()));
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setFullSpan(true);
                headerView.itemView.setLayoutParams(layoutParams);
                baseViewHolder = headerView;
                break;
            }
            case TYPE_VIDEO: {
                VideoViewHolder videoViewHolder = new VideoViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_room_video_player, parent, false)
                );

                // Device tiles take their width and height from the last updateColumnLayout call.
                // Holders created before a layout change keep their old outer size.
                StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(columnWidth, itemHeight);
                videoViewHolder.itemView.setLayoutParams(layoutParams);
                baseViewHolder = videoViewHolder;
                break;
            }
        }
        // A view type not handled above returns null.
        return baseViewHolder;
    }

    public boolean applyPreviewBitmap(ImageView imageView, Player player) {
        // When the cache has no entry, nothing is changed and false is returned, so the image view
        // keeps whatever it showed before.
        PlayerPageCache.CachedBitmap cachedBitmap = PlayerPageCache.get(player.getPlayerId());
        if (cachedBitmap != null) {
            Bitmap bitmap = cachedBitmap.bitmap;
            if (shouldRotate()) {
                // With shouldRotate() true, a portrait capture is turned -90 degrees to landscape.
                // Otherwise a landscape capture is turned 90 degrees back to portrait.
                if (!cachedBitmap.isLandscape) {
                    bitmap = PlayerPageCache.rotateBitmap(cachedBitmap.bitmap, -90);
                }
            } else {
                if (cachedBitmap.isLandscape) {
                    bitmap = PlayerPageCache.rotateBitmap(cachedBitmap.bitmap, 90);
                }
            }
            imageView.setImageBitmap(bitmap);
            return true;
        }
        return false;
    }

    public abstract class BaseViewHolder2 extends RecyclerView.ViewHolder {

        public BaseViewHolder2(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class TitleViewHolder extends BaseViewHolder2 {

        public TextView nameView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.player_user_name);
        }
    }

    public class VideoViewHolder extends BaseViewHolder2 {

        public ItemRoomVideoPlayerBinding binding;
        public Player player;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRoomVideoPlayerBinding.bind(itemView);
        }
    }

    public class HeaderViewHolder extends BaseViewHolder2 {

        public RoomUserHeaderView headerView;

        public HeaderViewHolder(@NonNull RoomUserHeaderView itemView) {
            super(itemView);
            headerView = itemView;
        }
    }

    public class AddDeviceViewHolder extends BaseViewHolder2 {

        public ItemRoomAddDeviceBinding binding;

        public AddDeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRoomAddDeviceBinding.bind(itemView);
        }
    }


    public final void cancelProgressRunnable(VideoViewHolder holder, Player player) {
        // Removes only the runnable last stored for this player; the holder argument is not read.
        Runnable runnable = progressRunnables.get(player);
        handler.removeCallbacks(runnable);
    }

    // Counts the shown boot progress up by one every 100 ms until it reaches the player's boot progress.
    public final void startBootingProgress(VideoViewHolder holder, Player player) {
        int progress;
        // Only a boot progress of 94 starts the counter at 50; every other value, including 50,
        // starts it at 0.
        if (player.bootProgress == 50) {
            progress = 0;
        } else if (player.bootProgress == 94) {
            progress = 50;
        } else {
            progress = 0;
        }
        progressMap.put(player, progress);
        // The previous runnable for this player is removed before a new one is stored, so only one
        // counter per player is ever queued from here.
        handler.removeCallbacks(progressRunnables.get(player));
        final int progressValue = progressMap.get(player);
        // The starting value is shown right away. The first run then increments before drawing, so
        // with 94 the tile reads 50% and then 51%.
        holder.binding.statusView.showMessage(itemStyle, shouldRotate(), AppHolder.appContext.getString(R.string.starting_booting_with_progress, progressValue + "%"), false, 0L);
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Compares object identity; once the holder has been rebound to another player,
                // the runnable stops without posting again.
                if (holder.player != player) {
                    return;
                }
                int p = progressMap.get(player);
                // The shown value never goes above 100.
                if (p < 100) {
                    p++;
                }
                progressMap.put(player, p);
                holder.binding.statusView.showMessage(ItemStyle.ROOM, true, AppHolder.appContext.getString(R.string.starting_booting_with_progress, p + "%"), false, 0L);
                // The counter keeps posting until it reaches bootProgress. From 50 toward 94 that
                // is 44 steps, about 4.4 s. With a bootProgress of 0 it shows 1% after one step
                // and then stops.
                if (p < player.bootProgress) {
                    handler.postDelayed(this, 100);
                }
            }
        };
        progressRunnables.put(player, progressRunnable);
        // The first step is posted without delay; every later step waits 100 ms.
        handler.post(progressRunnable);
    }
}
