/*
 * Full-screen overlay panel of tool buttons for a Windows session. It inflates a layout into
 * itself when constructed, fills a grid from createWinItems each time it is shown, and reports
 * clicks and closing to a WinToolCallback. Subclasses override getLayoutId, createWinItems,
 * getSpanCount, getItemLayoutId and setItemSize, which the base calls from initViews, refreshList
 * and the adapter. The panel starts GONE and show fades it in. A back click, a touch on the root
 * view or the end of a fade-out each lead to dismiss.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.EnvState;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ld.playstream.R;
import com.ld.projectcore.entity.BaseItem;
import com.prinono.cloud.core.device.Player;
import com.ruffian.library.widget.RFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;
import app.prefs.ResourceUtils;

import app.misc.NavBarState;

public class ToolLayoutWinLand extends FrameLayout {

    /**
     * Item ids stored in BaseItem.id. The adapter treats EMPTY_ITEM, SKIP_ITEM, BACK_EXIT,
     * PLAY_PC_GAME and AUTO_CLICK specially; the callback decides what the rest do.
     */
    public static final int EMPTY_ITEM = -1;
    public static final int COMPUTER_DESKTOP = 1;
    public static final int BACK_EXIT = 2;
    public static final int UPLOAD_FILE = 3;
    public static final int ESC_KEY = 4;
    public static final int RESET_COMPUTER = 5;
    public static final int TASK_MANAGER = 6;
    public static final int RESTART = 7;
    public static final int VOICE_DOWN = 8;
    public static final int ANDROID_KEY = 9;
    public static final int SHAKE_OFF = 10;
    public static final int AUTO_CLICK = 11;
    public static final int SKIP_ITEM = 12;
    public static final int GESTURE_STUDY = 13;
    public static final int PLAY_PC_GAME = 14;
    public static final int ITEM_ID_15 = 15;
    public static final int ITEM_ID_16 = 16;
    public static final int ITEM_ID_17 = 17;
    public static final int ITEM_ID_18 = 18;
    public static final int ITEM_ID_19 = 19;
    public static final int ITEM_ID_20 = 20;
    public static final int SCREEN_ORIENTATION_TOGGLE = 21;

    public View backButton;
    public View contentView;
    public FrameLayout rootView;
    public FrameLayout recyclerContainer;
    public RecyclerView recyclerView;
    public VideoBarLayout videoBar;
    /**
     * Receives item clicks and close notices. createWinItems dereferences it, so it must be set
     * before show or refreshList is called.
     */
    public WinToolCallback toolCallback;

    public ToolLayoutWinLand(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public ToolLayoutWinLand(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public ToolLayoutWinLand(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void onBackClicked(View v) {
        dismiss();
    }

    /**
     * Consumes every event that reaches the root view, and a press that starts there closes the
     * panel.
     */
    private boolean onRootTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            dismiss();
        }
        return true;
    }

    public void setVideoBar(VideoBarLayout videoBar) {
        this.videoBar = videoBar;
    }

    public List<BaseItem> createWinItems() {
        List<BaseItem> items = new ArrayList<>();
        // Reading the player dereferences toolCallback, so a null callback throws here.
        Player player = toolCallback.getPlayer();
        // Both branches give eight items, which the two-column grid lays out in the four rows that
        // setItemSize sizes for. The 500 environment drops upload, adds a blank cell and reorders
        // the rest.
        if (EnvState.isEnv500()) {

            items.add(new BaseItem(RESET_COMPUTER, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));
            items.add(new BaseItem(BACK_EXIT, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
            items.add(new BaseItem(PLAY_PC_GAME, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
            items.add(new BaseItem(ESC_KEY, R.mipmap.ic_win_too_esc, "Esc"));
            items.add(new BaseItem(SCREEN_ORIENTATION_TOGGLE, R.mipmap.ic_win_screen_land, ResourceUtils.getString(R.string.portrait_mode)));
            items.add(new BaseItem(TASK_MANAGER, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
            items.add(new BaseItem(EMPTY_ITEM, 0, ""));
            items.add(new BaseItem(GESTURE_STUDY, R.mipmap.icon_gesture_study, ResourceUtils.getString(R.string.advanced_gestures)));
        } else {
            items.add(new BaseItem(RESET_COMPUTER, R.mipmap.ic_tool_shutdown, ResourceUtils.getString(R.string.reset_computer)));
            items.add(new BaseItem(BACK_EXIT, R.mipmap.ic_tool_exit, ResourceUtils.getString(R.string.back)));
            items.add(new BaseItem(UPLOAD_FILE, R.mipmap.ic_win_too_upload, ResourceUtils.getString(R.string.upload_file)));
            items.add(new BaseItem(ESC_KEY, R.mipmap.ic_win_too_esc, "Esc"));
            items.add(new BaseItem(PLAY_PC_GAME, R.mipmap.ic_tool_showkey, ResourceUtils.getString(R.string.play_pc_game)));
            items.add(new BaseItem(TASK_MANAGER, R.mipmap.ic_win_too_task, ResourceUtils.getString(R.string.task_manager)));
            items.add(new BaseItem(SCREEN_ORIENTATION_TOGGLE, R.mipmap.ic_win_screen_land, ResourceUtils.getString(R.string.portrait_mode)));
            items.add(new BaseItem(GESTURE_STUDY, R.mipmap.icon_gesture_study, ResourceUtils.getString(R.string.advanced_gestures)));
        }
        return items;
    }

    public void dismiss() {
        // The panel is hidden before the callback runs, so onClose sees it already gone.
        setVisibility(GONE);
        if (toolCallback != null) {
            toolCallback.onClose();
        }
    }

    public void fadeOut() {
        // The fade-out's end listener calls dismiss, so the panel becomes GONE and onClose fires
        // only after the 240ms animation ends.
        animateVisibility(false);
    }

    public final void initViews(Context context) {
        setVisibility(GONE);
        // getLayoutId is overridable and runs from the constructor, so a subclass's layout is used
        // but the subclass's own fields are not yet initialised when it runs.
        contentView = View.inflate(context, getLayoutId(), this);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        backButton = contentView.findViewById(R.id.back);
        // The back view is optional in the layout. The root view and recycler view are required,
        // since they are used without a null check.
        if (backButton != null) {
            backButton.setOnClickListener(v -> onBackClicked(v));
        }
        rootView = contentView.findViewById(R.id.root_view);
        recyclerContainer = contentView.findViewById(R.id.recycler_view_container);
        rootView.setOnTouchListener((v, event) -> onRootTouch(v, event));
    }

    public int getLayoutId() {
        return R.layout.pop_windows_vertical;
    }

    public void refreshList() {
        // A new adapter and layout manager are built on every refresh. Item labels and the span
        // count therefore reflect the current state each time the panel is shown.
        WinToolAdapter adapter = new WinToolAdapter(createWinItems());
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void show(int width, View view) {
        refreshList();
        if (backButton != null) {
            // Only the back button is resized, by writing the given pixel width into its existing
            // layout params.
            backButton.getLayoutParams().width = width;
        }
        // The panel is made visible before the fade-in starts, so the animation is seen from its
        // start.
        setVisibility(VISIBLE);
        animateVisibility(true);
    }

    public void animateVisibility(boolean visibility) {
        Animation animation;
        if (visibility) {
            // The fade-in starts at 0.2 alpha rather than 0 and runs 300ms; the fade-out goes to 0
            // over 240ms.
            animation = new AlphaAnimation(0.2f, 1f);
        } else {
            animation = new AlphaAnimation(1f, 0f);
        }
        animation.setDuration(visibility ? 300 : 240);
        animation.setRepeatCount(0);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Only the fade-out closes the panel; the end of the fade-in does nothing.
                if (!visibility) {
                    dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animation);
    }


    public int getItemLayoutId() {
        return R.layout.item_windows_tool;
    }
    public int getSpanCount() {
        return 2;
    }

    public void setItemSize(View itemView) {
        // Four rows fill the screen height less 12dp. A 1080px height at density 3 gives (1080 -
        // 36) / 4 = 261px per item, and the width fills the column.
        int height = (int) ((ScreenUtils.getScreenHeight(getContext()) - DpUtil.dpToPx(12)) / 4.0f);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setLayoutParams(params);
    }

    public void setWinDeviceToolListener(WinToolCallback listener) {
        this.toolCallback = listener;
    }

    public interface WinToolCallback {
        boolean isCloudPhoneMode();

        void onItemClicked(View v, BaseItem item);

        void onClose();

        Player getPlayer();
    }

    public class WinToolAdapter extends BaseQuickAdapter<BaseItem, BaseViewHolder> {

        public WinToolAdapter(List<BaseItem> list) {
            super(ToolLayoutWinLand.this.getItemLayoutId(), list);
        }

        @Override
        public void convert(BaseViewHolder helper, BaseItem item) {
            // SKIP_ITEM cells get no text, icon, tag, click listener or size from this method.
            if (item.id == SKIP_ITEM) {
                return;
            }
            helper.itemView.setTag(item);
            helper.setText(R.id.name, item.name);
            ImageView icon = (ImageView) helper.getView(R.id.icon);
            RFrameLayout iconContainer = (RFrameLayout) helper.getView(R.id.icon_container);
            icon.setImageResource(item.iconRes);
            TextView name = helper.getView(R.id.name);
            // Every other item, EMPTY_ITEM included, gets a click listener.
            helper.itemView.setOnClickListener(view -> handleItemClick(helper, item, view));
            if (item.id == EMPTY_ITEM) {
                // INVISIBLE keeps the blank cell's space, so the positions of the other cells stay
                // fixed.
                iconContainer.setVisibility(View.INVISIBLE);
            } else {
                iconContainer.setVisibility(View.VISIBLE);
            }
            if (item.id == PLAY_PC_GAME) {
                // PLAY_PC_GAME passes the gamekey drawable to r0; all other items pass the normal
                // one.
                iconContainer.getHelper().r0(getResources().getDrawable(R.drawable.ic_tool_item_gamekey_normal));
            } else {
                iconContainer.getHelper().r0(getResources().getDrawable(R.drawable.ic_tool_item_normal));
            }
            // This runs after the generic binding, so it overrides the icon and label just set.
            // Cloud phone mode shows the leave icon and the back-to-cloud-phone text; otherwise
            // the exit fullscreen icon and text are shown.
            if (item.id == BACK_EXIT && toolCallback != null) {
                if (toolCallback.isCloudPhoneMode()) {
                    icon.setImageResource(R.mipmap.ic_tool_leave);
                    helper.setText(R.id.name, R.string.back_to_cloud_phone);
                } else {
                    icon.setImageResource(R.mipmap.ic_tool_exit);
                    helper.setText(R.id.name, R.string.exit_fullscreen);
                }
            }
            setItemSize(helper.itemView);
        }

        private void handleItemClick(BaseViewHolder helper, BaseItem item, View view) {
            if (toolCallback != null) {
                // The callback sees the click first, before the local toggle below.
                toolCallback.onItemClicked(helper.itemView, item);
            }
            // Only ToolLayoutPCGame panels treat AUTO_CLICK as a nav-bar toggle. videoBar must
            // have been set through setVideoBar, or this throws.
            if (ToolLayoutWinLand.this instanceof ToolLayoutPCGame) {
                if (item.id == AUTO_CLICK) {
                    if (NavBarState.isPcGameNavBarClosed()) {
                        NavBarState.setPcGameNavBarClosed(false);
                        videoBar.showBars();
                        // The item itself is changed so the next bind shows the opposite action.
                        // Here the bars are now shown, so the label offers to hide them.
                        item.iconRes = R.mipmap.ic_tool_key;
                        item.name = ResourceUtils.getString(R.string.hide_system_key);
                    } else {
                        NavBarState.setPcGameNavBarClosed(true);
                        videoBar.hideBars();
                        item.iconRes = R.mipmap.ic_tool_key_open;
                        item.name = ResourceUtils.getString(R.string.show_system_key);
                    }
                    // Rebinds every cell so the changed item is redrawn.
                    notifyDataSetChanged();
                }
            }
        }
    }
}
