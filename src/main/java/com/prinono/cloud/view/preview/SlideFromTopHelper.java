/*
 * Runs a two-page slide layout whose page 0 is a grid of live thumbnail streams and whose page 1
 * follows the focused player. bind() must run first: it finds the views, sizes the drag strips,
 * hooks page-change and scroll listeners and builds the grid and adapter. When the set of visible,
 * playable tiles may have changed (scrolling stops, a drag passes half a tile, setPlayers, or page
 * 0 is shown again after 500 ms), startPlay3 calls dispatchStart. dispatchStart builds a
 * PlayerSlot for each visible tile, schedules a delayed loading message per tile and submits
 * stream requests to the session manager. Start results come back through each slot's
 * onStreamStart and update that tile. playItems keeps the last visible set so needless restarts
 * are skipped, and pendingRunnables maps each player to its loading runnable.
 */
package com.prinono.cloud.view.preview;

import android.app.Activity;
import android.os.Handler;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cloud.CloudLog;
import app.cloud.LogDye;
import app.core3.AppContext;
import app.misc.GridLayoutSpec;
import app.misc.LayoutCalculator;
import app.misc.PlayerPageCache;
import app.player.ShareHelper;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;
import app.prefs.ScreenUtils;
import app.zego.RenderTarget;
import app.zego.StreamEvent;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.ItemHomeVideo2Binding;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.computer.GridItemDecoration;
import com.prinono.cloud.view.home.ItemStyle;
import com.prinono.cloud.view.home.VideoStatusHomeItemView;
import com.prinono.cloud.view.home.adpter.HomePageAdapter;
import com.prinono.cloud.view.home.adpter.ItemViewHolder;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import renderer.DisplayDirectionUtil;

import stream.media.StreamEventListener;
import stream.media.StreamRequest;
import stream.media.StreamRequest.PlayerSlot;

import video.render.ViewRenderer;

public class SlideFromTopHelper {
    public static final String TAG = "Preview--SlideFromTopHelper:";

    public Activity activity;
    public View rootView;
    public View touchAreaTop;
    public View touchAreaBottom;
    /**
     * Stays -1 until the first onPageSelected; the page-1 branch there uses -1 to skip reporting
     * for that first selection.
     */
    public int currentPage = -1;
    public SlideFromTopLayout slideLayout;
    public LinearLayout firstPageLayout;
    public RecyclerView thumbnailRecycler;

    /**
     * Set in bind and read by updateRecyclerLayout, so bind has to run before the grid is laid
     * out.
     */
    public Size screenSize;
    /**
     * Height of the last qualifying child measured by getVisiblePlayers. It is 0 before any
     * measurement, which makes the drag threshold in onScrolled fire on any movement.
     */
    public int itemHeight;
    /**
     * Delayed restart posted by onThumbnailShown; kept so a newer show can cancel it.
     */
    public Runnable showRunnable;
    public PlayerSelectCallback callback;
    public HomePageAdapter adapter;
    /**
     * When true, dispatchStart calls startPersonPlay and sends one request for all tiles. When
     * false, it calls startGroupPlay and sends one request per device.
     */
    public boolean groupMode = true;
    public List<Player> players = new ArrayList<>();
    /**
     * Replaced on every dispatchStart, even when dispatchStart then returns early;
     * handleScrollChange compares against it.
     */
    public List<PlayerSlot> playItems = new ArrayList<>();
    /**
     * An entry is added when a tile's loading runnable is posted and removed only in that tile's
     * onStreamStart.
     */
    public Map<Player, Runnable> pendingRunnables = new HashMap<>();
    /**
     * The no-argument Handler binds to the looper of the thread that creates the helper, so the
     * helper must be constructed on a looper thread.
     */
    public Handler handler = new Handler();

    public interface PlayerSelectCallback {
        void onItemSelected(Player player, boolean inOtherPage);
    }

    /**
     * Only "item" and "share" do anything. "item" focuses the player and animates to page 1, which
     * then runs onPageSelected(1).
     */
    private void onItemClick(View itemView, View button, String event, Player player) {
        CloudLog.infoSafe(TAG, "OnClick ==> action: %s player: %s", event, player);
        switch (event) {
            case "button":
                break;
            case "menu":
                break;
            case "item":
                selectPlayer(player);
                slideLayout.setCurrentItem(1, true);
                break;
            case "info":
                break;
            case "share":
                ShareHelper.openShareFragment(activity, player);
                break;
            case "add":
                break;
        }
    }

    /**
     * Static accessors used by the anonymous listeners below; each one reads or writes a field or
     * delegates with no extra logic.
     */
    public static Activity getActivity(SlideFromTopHelper helper) {
        return helper.activity;
    }

    public static PlayerSelectCallback getCallback(SlideFromTopHelper helper) {
        return helper.callback;
    }

    public static HomePageAdapter getAdapter(SlideFromTopHelper helper) {
        return helper.adapter;
    }

    public static int getItemHeight(SlideFromTopHelper helper) {
        return helper.itemHeight;
    }

    public static Map<Player, Runnable> getPendingRunnables(SlideFromTopHelper helper) {
        return helper.pendingRunnables;
    }

    public static Handler getHandler(SlideFromTopHelper helper) {
        return helper.handler;
    }

    public static RecyclerView getRecycler(SlideFromTopHelper helper) {
        return helper.thumbnailRecycler;
    }

    public static int getCurrentPage(SlideFromTopHelper helper) {
        return helper.currentPage;
    }

    public static SlideFromTopLayout getSlideLayout(SlideFromTopHelper helper) {
        return helper.slideLayout;
    }

    public static void setCurrentPage(SlideFromTopHelper helper, int page) {
        helper.currentPage = page;
    }

    public static void startPlayForItem(SlideFromTopHelper helper, StreamRequest request, int state) {
        helper.sendPlayCommand(request, state);
    }

    public static void onScrollSettled(SlideFromTopHelper helper) {
        helper.handleScrollChange();
    }

    /**
     * Posted with a delay by buildPlayItems and cancelled in onStreamStart, so the loading text
     * appears only if the stream has not reported back in time.
     */
    private void showLoading(VideoStatusHomeItemView videoStatusView, Player player) {
        videoStatusView.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.loading), true, 0L);
        CloudLog.infoSafe(TAG, "startPlay(1) loading ==> %s", player);
    }

    /**
     * Saves the visible slots into playItems first, then returns without streaming if no tile
     * qualifies or if the layout is on page 1. startPersonPlay and startGroupPlay call
     * buildPlayItems again and submit those new slots, so each tile's loading runnable is posted a
     * second time and playItems only serves to compare player sets.
     */
    public final void dispatchStart(String playTag) {
        List<PlayerSlot> playItems = buildPlayItems();
        this.playItems.clear();
        this.playItems.addAll(playItems);
        if (playItems.size() < 1) {
            CloudLog.infoSafe(TAG, "====doPersonStartPlay2====");
            return;
        }
        // Thumbnail streams are started only while page 0 is current.
        if (slideLayout.getCurItem() == 1) {
            CloudLog.infoSafe(TAG, "====doPersonStartPlay3====");
            return;
        }
        AppContext.getInstance().getSessionManager().clearPending();

        if (groupMode) {
            startPersonPlay(playTag);
        } else {
            startGroupPlay(playTag);
        }
    }

    private void restartPlay() {
        startPlay3();
    }

    /**
     * From ACTION_DOWN until ACTION_UP or ACTION_CANCEL the slide layout is forced to treat the
     * gesture as a drag, and every event is fed to it directly. Returning true consumes the whole
     * gesture, so this strip keeps receiving its later events.
     */
    private boolean onTouchTop(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            slideLayout.setForceDrag(true);
            slideLayout.setBeingDragged(true);
        }

        slideLayout.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            slideLayout.setForceDrag(false);
            slideLayout.setBeingDragged(false);
        }
        return true;
    }

    /**
     * Same handling as onTouchTop, for the lower strip.
     */
    private boolean onTouchBottom(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            slideLayout.setForceDrag(true);
            slideLayout.setBeingDragged(true);
        }

        slideLayout.onTouchEvent(event);

        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            slideLayout.setForceDrag(false);
            slideLayout.setBeingDragged(false);
        }
        return true;
    }

    /**
     * Walks the attached children, not adapter positions, reading each holder from the R.id.holder
     * tag. A child is kept if its vertical centre lies strictly between the recycler's top and
     * bottom. For example, with top 0 and bottom 1000, a child spanning 950–1150 has centre 1050
     * and is left out. The LinkedHashMap keeps the children in layout order.
     */
    public final Map<Player, ItemViewHolder> getVisiblePlayers() {
        Map<Player, ItemViewHolder> players = new LinkedHashMap<>();

        int childCount = thumbnailRecycler.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View item = thumbnailRecycler.getChildAt(i);
            Object holder = item.getTag(R.id.holder);
            if (holder instanceof ItemViewHolder) {
                ItemViewHolder viewHolder = (ItemViewHolder) holder;
                Player player = viewHolder.player;
                if (player instanceof Player.EmptyPlaceholderPlayer) continue;
                // Only players with playerStatus 1 are streamed, and those with
                // link.remoteUpdateStatus 2 are skipped.
                if (player.playerStatus != 1) continue;
                if (player.link.remoteUpdateStatus == 2) continue;

                int visibleTop = thumbnailRecycler.getTop();
                int visibleBottom = thumbnailRecycler.getBottom();
                int centerItem = (item.getTop() + item.getBottom()) / 2;

                // Updated only for children that pass the filters above, even when the centre test
                // then rejects them.
                itemHeight = item.getHeight();
                if (centerItem > visibleTop && centerItem < visibleBottom) {
                    players.put(player, viewHolder);
                }
            }
        }
        return players;
    }

    /**
     * Cancels the delayed restart but leaves showRunnable set.
     */
    public void cancelPendingPlay() {
        if (showRunnable != null) {
            handler.removeCallbacks(showRunnable);
        }
    }

    public void onThumbnailHidden() {
        CloudLog.infoSafe(TAG, "onHideThumbnailPage");
    }

    /**
     * Acts as a debounce: a new show removes the previous runnable, so several selections of page
     * 0 within 500 ms lead to one restart.
     */
    public void onThumbnailShown() {
        CloudLog.infoSafe(TAG, "onShowThumbnailPage");
        if (showRunnable != null) {
            handler.removeCallbacks(showRunnable);
        }
        showRunnable = () -> restartPlay();
        handler.postDelayed(showRunnable, 500L);
    }

    /**
     * Restarts playback if any visible player still has an entry in pendingRunnables (its stream
     * has not reported), or if the visible set differs from the last one. For example, last
     * [A,B,C] and now [B,C,D] have equal sizes but containsAll fails, so playback restarts. [A,B]
     * and [B,A] count as unchanged.
     */
    public final void handleScrollChange() {
        List<Player> currentPlayers = new ArrayList<>(getVisiblePlayers().keySet());
        List<Player> lastPlayers = new ArrayList<>();
        for (PlayerSlot item : playItems) {
            lastPlayers.add(item.player);
        }

        CloudLog.infoSafe(TAG, "onScrollStateChanged --> currentPlayers：%s", currentPlayers);
        CloudLog.infoSafe(TAG, "onScrollStateChanged --> lastPlayers   ：%s", lastPlayers);

        boolean currentPendingPending = false;
        Set<Player> pendingPlayers = pendingRunnables.keySet();
        for (Player item : currentPlayers) {
            if (pendingPlayers.contains(item)) {
                currentPendingPending = true;
            }
        }

        // Equal size plus containsAll works as set equality because a map's keys hold no
        // duplicates.
        if (!currentPendingPending && lastPlayers.size() == currentPlayers.size() && lastPlayers.containsAll(currentPlayers)) {
            CloudLog.infoSafe(TAG, "onScrollStateChanged player no changes");
        } else {
            CloudLog.infoSafe(TAG, "onScrollStateChanged --> startVideos");
            startPlay3();
        }
    }

    public void setCallback(PlayerSelectCallback callback) {
        this.callback = callback;
    }

    public void setGroupMode(boolean groupMode) {
        this.groupMode = groupMode;
    }

    public void selectPlayer(Player player) {
        if (adapter != null) {
            adapter.setFocusedPlayer(player);
        }
    }

    public final void setupScrollListener() {
        if (thumbnailRecycler == null) return;
        thumbnailRecycler.setItemAnimator(null);
        // 1. 关闭默认的缓存机制
        thumbnailRecycler.setItemViewCacheSize(0);
        // 2. 关闭 viewType 1000 的回收池
        thumbnailRecycler.getRecycledViewPool().setMaxRecycledViews(1000, 0);
        // The listener acts only while page 0 is current and the activity is not finishing.
        thumbnailRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated only when the early returns in onScrollStateChanged pass, so it can lag
            // behind while page 1 is shown.
            private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
            // Y 轴累计偏移量 纵向
            private int scrollOffset = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (getActivity(SlideFromTopHelper.this).isFinishing()) {
                    return;
                }
                if (getSlideLayout(SlideFromTopHelper.this).getCurItem() != 0) {
                    return;
                }
                scrollState = newState;
                // A scroll that comes to rest re-checks the visible tiles through
                // handleScrollChange.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    CloudLog.infoSafe(TAG, "onScrollStateChanged --> SCROLL_STATE_IDLE");
                    SlideFromTopHelper.onScrollSettled(SlideFromTopHelper.this);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    CloudLog.infoSafe(TAG, "onScrollStateChanged --> SCROLL_STATE_DRAGGING");
                    // Restarting the count at each drag measures the threshold in onScrolled from
                    // the start of that drag.
                    scrollOffset = 0;
                } else if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    CloudLog.infoSafe(TAG, "onScrollStateChanged --> SCROLL_STATE_SETTLING");

                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollOffset += dy;
                // During a finger drag, each time the accumulated |dy| passes half a tile the
                // visible set is checked again. With itemHeight 300, that happens after 151 px and
                // again after each further 151 px.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (Math.abs(scrollOffset) > getItemHeight(SlideFromTopHelper.this) / 2) {
                        scrollOffset = 0;
                        CloudLog.infoSafe(TAG, "onScrolled --> plan2startVideos SCROLL_STATE_DRAGGING...");
                        onScrollSettled(SlideFromTopHelper.this);
                    }
                }
            }
        });
    }

    /**
     * Casts the view's context to Activity, so the view must belong to an Activity.
     */
    public void bind(View view) {
        this.activity = (Activity) view.getContext();
        this.rootView = view;
        touchAreaTop = view.findViewById(R.id.touchAreaTop);
        touchAreaBottom = view.findViewById(R.id.touchAreaBottom);
        slideLayout = view.findViewById(R.id.slideFromTopLayout);
        firstPageLayout = view.findViewById(R.id.slideFromTopLayoutFirst);
        thumbnailRecycler = view.findViewById(R.id.thumbnailRecyclerView);

        slideLayout.setScrollChild(thumbnailRecycler);
        screenSize = ScreenUtils.getScreenSize(activity);

        // Each strip gets half of the screen height left over after a 16:9 video at full width,
        // minus 16 dp. On a 1080×2400 screen at density 3: video 607, (2400-607)/2 = 896 in
        // integer division, minus 48, gives 848 px.
        int videoHeight = screenSize.getWidth() * 9 / 16;
        float topBarHeight = DpUtil.dpToPx(16.0F);

        int touchHeight = (int) ((screenSize.getHeight() - videoHeight) / 2 - topBarHeight);

        FrameLayout.LayoutParams topParams = (FrameLayout.LayoutParams) touchAreaTop.getLayoutParams();
        topParams.height = touchHeight;

        FrameLayout.LayoutParams bottomParams = (FrameLayout.LayoutParams) touchAreaBottom.getLayoutParams();
        bottomParams.height = touchHeight;

        if (touchAreaTop != null) {
            touchAreaTop.setOnTouchListener((v, event) -> onTouchTop(v, event));
        }

        if (touchAreaBottom != null) {
            touchAreaBottom.setOnTouchListener((v, event) -> onTouchBottom(v, event));
        }

        if (slideLayout != null) {
            slideLayout.setOnPageChangeListener(new SlideFromTopLayout.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float offset, int offsetPixels) {
                    // Moves the thumbnail grid with the slide offset, truncated to whole pixels.
                    getRecycler(SlideFromTopHelper.this).setY((int) offset);
                }

                @Override
                public void onPageSelected(int position) {
                    CloudLog.infoSafe(TAG, "onPageSelected ==> %s", position);
                    // Returning to page 0 schedules a restart and reports the focused player with
                    // inOtherPage false. Page 1 reports with inOtherPage true, but only if some
                    // page was selected before.
                    if (position == 0) {
                        onThumbnailShown();
                        if (getCallback(SlideFromTopHelper.this) != null) {
                            getCallback(SlideFromTopHelper.this).onItemSelected(getAdapter(SlideFromTopHelper.this).focusedPlayer, false);
                        }
                    } else {
                        if (getCurrentPage(SlideFromTopHelper.this) != -1) {
                            onThumbnailHidden();
                            if (getCallback(SlideFromTopHelper.this) != null) {
                                getCallback(SlideFromTopHelper.this).onItemSelected(getAdapter(SlideFromTopHelper.this).focusedPlayer, true);
                            }
                        }
                    }
                    // Stored last, so the check above sees the page that was current before this
                    // selection.
                    setCurrentPage(SlideFromTopHelper.this, position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }

        // updateRecyclerLayout creates the adapter, so adapter stays null until bind reaches this
        // call.
        setupScrollListener();
        updateRecyclerLayout();
    }

    /**
     * Each dispatch gets a new random tag, which is shared by every request submitted for that
     * batch.
     */
    public void startPlay3() {
        if (thumbnailRecycler == null)
            return;
        String playTag = UUID.randomUUID().toString();
        this.dispatchStart(playTag);
    }

    /**
     * Before bind, only the field changes and nothing is started. Once bound, the adapter is
     * updated and playback restarts at once, with no delay, if page 0 is current.
     */
    public void setPlayers(List<Player> players) {
        this.players = players;
        if (thumbnailRecycler == null) {
            return;
        }
        adapter.updatePlayers(players);

        if (slideLayout.getCurItem() == 0) {
            startPlay3();
        }
    }

    /**
     * The grid is computed from the screen size minus 10 dp padding and a 44 dp side bar in width,
     * and minus 88 dp in height. The recycler's padding then adds back exactly those amounts,
     * split evenly between the two sides. At density 3 that gives 15+66 = 81 px left and right
     * (total 162 = 30+132) and 132 px top and bottom (total 264).
     */
    public final void updateRecyclerLayout() {
        if (thumbnailRecycler == null) {
            return;
        }
        int padding = (int) DpUtil.dpToPx(10.0F);
        int virtualLinkBar = (int) DpUtil.dpToPx(44.0F);
        int deviceStatusBar = (int) DpUtil.dpToPx(88.0F);

        GridLayoutSpec gridLayoutSpec = LayoutCalculator.calculateLayout(
                padding, 3, LayoutCalculator.fixedRatio,
                screenSize.getWidth() - padding - virtualLinkBar,
                screenSize.getHeight() - deviceStatusBar);

        thumbnailRecycler.setLayoutManager(new GridLayoutManager(activity, gridLayoutSpec.spanCount));

        thumbnailRecycler.setPadding(padding / 2 + virtualLinkBar / 2, deviceStatusBar / 2, padding / 2 + virtualLinkBar / 2, deviceStatusBar / 2);
        // 清除已有的第一个DECOR
        try {
            // removeItemDecorationAt throws IndexOutOfBoundsException when there is no decoration.
            // Swallowing it lets the first call go through and makes later calls replace the old
            // grid decoration.
            thumbnailRecycler.removeItemDecorationAt(0);
        } catch (Throwable e) {
        }

        GridItemDecoration decoration = new GridItemDecoration(gridLayoutSpec);
        thumbnailRecycler.addItemDecoration(decoration);
        // Each call creates a new adapter, so the click listener below has to be attached again
        // every time.
        adapter = new HomePageAdapter(activity, 6, ItemStyle.HOME_SMALL, gridLayoutSpec.spanCount, "16:9");
        thumbnailRecycler.setAdapter(adapter);
        CloudLog.infoSafe(TAG, "updateRecyclerViewLayout %s", gridLayoutSpec);

        adapter.setOnItemActionListener((itemView, view, event, player) -> onItemClick(itemView, view, event, player));
    }

    /**
     * Builds one slot for each visible tile and cancels that player's earlier loading runnable.
     * The loading message is delayed 2000 ms when PlayerPageCache holds a frame for the player and
     * 500 ms otherwise, so tiles with a cached frame wait longer before showing it.
     */
    public final List<PlayerSlot> buildPlayItems() {

        List<PlayerSlot> items = new ArrayList<>();
        Map<Player, ItemViewHolder> players = getVisiblePlayers();
        for (Player player : players.keySet()) {
            Runnable runnable = pendingRunnables.get(player);
            handler.removeCallbacks(runnable);
        }

        for (Player player : players.keySet()) {
            ItemViewHolder holder = players.get(player);

            ItemHomeVideo2Binding binding = holder.binding;

            VideoStatusHomeItemView status = binding.videoStatusView;
            MyVideoView video = binding.video;

            boolean hasFrame = PlayerPageCache.get(player.getPlayerId()) != null;

            handler.removeCallbacks(pendingRunnables.get(player));
            Runnable runnable = () -> {
                showLoading(status, player);
            };
            pendingRunnables.put(player, runnable);

            handler.postDelayed(runnable, hasFrame ? 2000L : 500L);

            PlayerSlot item = new PlayerSlot();
            item.player = player;
            item.textureView = video;
            item.drawRotation = DisplayDirectionUtil.getDrawRotation(true);

            // The item_status tag on the video view records the last outcome: -1 means not yet
            // reported, 0 started, 1 result 10007, 2 any other failure while playerStatus is not
            // 5.
            video.setTag(R.id.item_status, -1);
            item.onMediaListener = new StreamEventListener() {
                @Override
                public void onStreamEvent(StreamEvent event) {
                }

                @Override
                public void onMessageReceived(int type, LdMessage.Msg msg) {

                }

                @Override
                public void onMessageSent(int type, LdMessage.Msg msg) {

                }

                @Override
                public void onStreamQualityUpdate(String streamId, ZegoStreamQualityLevel firstLevel, ZegoStreamQualityLevel secondLevel) {
                }

                // Ignores results that arrive after the activity or recycler is gone. Otherwise it
                // cancels and forgets the loading runnable, so a late loading message cannot
                // overwrite the result.
                @Override
                public void onStreamStart(int result, String info, String deviceId, int playerIndex, int extra, int state, ViewRenderer viewRenderer) {
                    CloudLog.infoSafe(TAG, "startPlay(2) end ==> player: %s onMediaListener: %s code: %s playerIndex: %s", player, hashCode(), result, playerIndex);
                    if (getActivity(SlideFromTopHelper.this) == null || getRecycler(SlideFromTopHelper.this) == null
                            || getActivity(SlideFromTopHelper.this).isFinishing() || getActivity(SlideFromTopHelper.this).isDestroyed()) {
                        CloudLog.infoSafe(TAG, "startPlay(3) error ==> isFinishing");
                        return;
                    }

                    getHandler(SlideFromTopHelper.this).removeCallbacks(getPendingRunnables(SlideFromTopHelper.this).remove(player));
                    // Result 0 shows the video and hides the overlay. Results 10009 and unlisted
                    // codes show a device message when playerStatus is 5, chosen by isWindows.
                    // Result 10009 with any other status changes nothing, and 10008 is ignored.
                    if (result == 0) {
                        video.setTag(R.id.item_status, 0);
                        status.hide();
                        video.setVisibility(View.VISIBLE);
                    } else if (result == 10007) {
                        video.setTag(R.id.item_status, 1);
                        status.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.resource_exceeds_max_value), false, 0);
                    } else if (result == 10009) {
                        if (player.playerStatus == 5) {
                            if (player.isWindows()) {
                                status.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.load_fail_with_code, "10012"), false, 0);
                            } else {
                                status.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.cloud_phone_die), false, 0);
                            }
                        }
                    } else if (result == 10010) {
                        status.showMessage(adapter.getItemStyle(), true, "请更新电脑端至最新版本", false, 0);
                    } else if (result == 10008) {
                        // 10008 不做处理
                    } else {
                        if (player.playerStatus == 5) {
                            if (player.isWindows()) {
                                status.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.load_fail_with_code, "10012"), false, 0);
                            } else {

                                status.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.cloud_phone_die), false, 0);
                            }
                        } else {
                            video.setTag(R.id.item_status, 2);
                            // The raw result code is put into the load-failure string.
                            status.showMessage(adapter.getItemStyle(), true, ResourceUtils.getString(R.string.load_fail_with_code, result + ""), false, 0);
                        }
                    }
                }
            };

            Object[] args = {item};
            CloudLog.infoSafe(TAG, "startPlay(1) start ==> item: %s", args);

            items.add(item);
        }
        return items;
    }

    /**
     * Every slot in the request with callbackToUi false gets the same state as its result code,
     * together with its own playerIndex; slots with callbackToUi true are skipped.
     */
    public final void sendPlayCommand(StreamRequest stream, int state) {
        for (PlayerSlot item : stream.mediaRequestItems) {
            if (!item.callbackToUi) {
                item.onMediaListener.onStreamStart(state, "", stream.deviceId, item.player.playerIndex, 0, 0, null);
            }
        }
    }

    /**
     * Groups the slots by player.deviceId and submits one request per device with identical stream
     * settings, all under the same tag. For example, A1 and A2 on device X and B1 on device Y give
     * two requests, [A1,A2] and [B1]. HashMap iteration means the order of submission between
     * devices is not fixed.
     */
    public final void startGroupPlay(String playTag) {
        CloudLog.infoSafe(TAG, "====doGroupStartPlay(%s)====");
        List<PlayerSlot> playerItems = buildPlayItems();
        if (playerItems.size() < 1)
            return;

        AppContext.getInstance().getSessionManager().clearPending();
        Map<String, List<PlayerSlot>> deviceItems = new HashMap<>();
        for (PlayerSlot item : playerItems) {
            List<PlayerSlot> items = deviceItems.get(item.player.deviceId);
            if (items == null) {
                items = new ArrayList<>();
                deviceItems.put(item.player.deviceId, items);
            }
            items.add(item);
        }

        for (List<PlayerSlot> items : deviceItems.values()) {
            StreamRequest stream = new StreamRequest(playTag, 1, items);
            stream.contentType = LdMessage.ContentType.ContentType_Video_Composite.getNumber();
            stream.layoutType = LdMessage.LayoutType.LayoutType_16.getNumber();
            stream.action = 0;
            stream.streamConfig = LdMessage.StreamConfig.Stream_720P_30.getNumber();
            stream.listener = new StreamRequest.StreamRequestCallback() {
                @Override
                public void onItemStateChanged(RenderTarget render, int state) {
                    SlideFromTopHelper.startPlayForItem(SlideFromTopHelper.this, render.request, state);
                }

                @Override
                public void onItemReleased(RenderTarget render) {
                }
            };
            AppContext.getInstance().getSessionManager().submitRequest(stream);
        }
    }

    /**
     * Submits every visible slot in one request whatever its device, and also passes each state
     * change to LogDye.
     */
    public final void startPersonPlay(String playTag) {
        CloudLog.infoSafe(TAG, "====doPersonStartPlay====");
        List<PlayerSlot> playerItems = buildPlayItems();
        if (playerItems.size() < 1)
            return;

        AppContext.getInstance().getSessionManager().clearPending();
        StreamRequest stream = new StreamRequest(playTag, 1, playerItems);
        stream.contentType = LdMessage.ContentType.ContentType_Video_Composite.getNumber();
        stream.layoutType = LdMessage.LayoutType.LayoutType_16.getNumber();
        stream.action = 0;
        stream.streamConfig = LdMessage.StreamConfig.Stream_720P_30.getNumber();
        stream.listener = new StreamRequest.StreamRequestCallback() {
            @Override
            public void onItemStateChanged(RenderTarget render, int state) {
                startPlayForItem(SlideFromTopHelper.this, render.request, state);
                LogDye.INSTANCE.reportLogDye(render);
            }

            @Override
            public void onItemReleased(RenderTarget render) {
            }
        };
        AppContext.getInstance().getSessionManager().submitRequest(stream);
    }
}
