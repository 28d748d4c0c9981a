/*
 * Floating, draggable badge that shows the name of the current key configuration and opens a
 * dropdown of configurations for the game. Touches go first through a gesture detector: a
 * confirmed single tap opens the dropdown via onSceneListCollapsed, and a double tap hides the
 * inner panel and tells the listener. Events the detector leaves are tracked by hand so that
 * moving past the touch slop drags the whole view. showConfig and showScene set visibility and may
 * schedule a 3-second fade-out. The listener is called without null checks, so it must be set
 * through setOnSwitchSceneListening before the view is used.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ld.playstream.R;
import com.ld.playstream.databinding.SceneRecyclerViewBinding;
import com.ld.playstream.databinding.SwitchSceneViewBinding;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.lxj.xpopup.core.BasePopupView;

import app.cloud.CloudLog;

import com.lxj.xpopup.XPopup;

import java.util.List;

import app.prefs.ScreenUtils;
import app.prefs.DpUtil;

public class SwitchSceneView extends FrameLayout {

    public SwitchSceneViewBinding binding;
    public SceneRecyclerViewBinding listBinding;
    public int sceneWidth;
    /**
     * Derived from the screen size in initView; dropdownWidth is one sixth of the width, e.g.
     * 2400px wide gives 400.
     */
    public int dropdownWidth;
    public int screenHeight;
    public GameConfigManager configManager;
    public GameKeyConfig currentConfig;
    public OnSwitchSceneListener listener;
    /**
     * Raw screen coordinates: down* hold the ACTION_DOWN point used for the slop test, last* the
     * previous event used for per-move drag deltas.
     */
    public float lastRawX, lastRawY, downRawX, downRawY;
    /**
     * Holds the scaled touch slop squared, so distances can be compared without a square root.
     */
    public int touchSlopSquared;
    /**
     * True from ACTION_DOWN until the finger first leaves the slop; while true, moves do not drag
     * the view.
     */
    public boolean tapCandidate;
    public Size screenSize;
    public final String logTag = "SwitchSceneView--";
    /**
     * Starts hidden; in this class only the drag path assigns it, setting STATE_SHOWN.
     */
    public int state = STATE_HIDDEN;
    public static final int STATE_SHOWN = 1, STATE_DRAG = 2, STATE_HIDDEN = 3;
    public boolean dragEnabled;

    public interface OnSwitchSceneListener {
        public void onSceneSelectionCancelled();

        public void onSceneListCollapsedCallback();
    }

    public SwitchSceneView(@NonNull Context context) {
        super(context);
        initView();
    }

    public SwitchSceneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The touch slop is read and then squared, e.g. a slop of 8px becomes 64. listBinding is
     * inflated without a parent, so it is not added to this view's hierarchy.
     */
    public final void initView() {
        configManager = GameConfigManager.getInstance();
        touchSlopSquared = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        touchSlopSquared *= touchSlopSquared;

        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = SwitchSceneViewBinding.inflate(inflater, this, true);
        screenSize = ScreenUtils.getScreenSize(getContext());
        sceneWidth = screenSize.getWidth();
        dropdownWidth = screenSize.getWidth() / 6;
        screenHeight = screenSize.getHeight();

        listBinding = SceneRecyclerViewBinding.inflate(LayoutInflater.from(getContext()));
        listBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // onSingleTapConfirmed fires only after the double-tap timeout passes without a second
        // tap, so a double tap does not also open the dropdown.
        GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                CloudLog.info(logTag + "GestureDetectorCompat onDoubleTap.");
                hideSceneList();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                CloudLog.info(logTag + "GestureDetectorCompat onSingleTapUp.");
                onSceneListCollapsed();
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return super.onSingleTapUp(e);
            }

            @Override
            public void onLongPress(@NonNull MotionEvent e) {
            }

            @Override
            public void onShowPress(@NonNull MotionEvent e) {
            }
        });


        setOnTouchListener((v, event) -> handleTouch(gestureDetector, v, event));
    }

    /**
     * Events the detector consumes, such as the second down of a double tap where onDoubleTap
     * returns true, skip manual tracking. Otherwise ACTION_DOWN resets the anchors and ACTION_MOVE
     * drags; other actions fall through. True is returned for every event, so this view keeps the
     * whole gesture.
     */
    private boolean handleTouch(GestureDetectorCompat gestureDetector, View view, MotionEvent motionEvent) {
        if (gestureDetector.onTouchEvent(motionEvent)) return true;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = downRawX = motionEvent.getRawX();
                lastRawY = downRawY = motionEvent.getRawY();
                tapCandidate = true;
                break;

            case MotionEvent.ACTION_MOVE:
                int deltaX = (int) (motionEvent.getRawX() - downRawX);
                int deltaY = (int) (motionEvent.getRawY() - downRawY);

                // Once the finger leaves the touch slop the gesture becomes a drag that moves the view
                if (deltaX * deltaX + deltaY * deltaY > touchSlopSquared && tapCandidate) {
                    // The move that crosses the slop only ends tap mode and does not move the
                    // view; dragging starts on the next move. E.g. with a squared slop of 64 and a
                    // down at (100,100), a move to (105,106) gives 61 and is still a tap, while a
                    // move to (110,110) gives 200 and ends it.
                    tapCandidate = false;
                } else if (!tapCandidate) {
                    state = STATE_SHOWN;
                    // Deltas come from the previous event, not the down point, and are added to
                    // the current position, so the view follows the finger step by step; e.g. last
                    // (110,110) and now (115,112) shift it by (5,2). The int casts drop sub-pixel
                    // parts of each step.
                    int moveX = (int) (motionEvent.getRawX() - lastRawX);
                    int moveY = (int) (motionEvent.getRawY() - lastRawY);
                    float newX = getX() + moveX;
                    float newY = getY() + moveY;
                    setX(newX);
                    setY(newY);
                }
                lastRawX = motionEvent.getRawX();
                lastRawY = motionEvent.getRawY();
                break;
        }
        return true;
    }

    /**
     * Hides only the inner switchScene panel while the outer view stays visible; listener must be
     * non-null here.
     */
    public void hideSceneList() {
        binding.switchScene.setVisibility(GONE);
        listener.onSceneSelectionCancelled();
    }

    /**
     * Restores the normal background and down arrow, the same look the Runnable in showDropMenu
     * applies, then calls onSceneListCollapsedCallback.
     */
    public void onSceneListOpened() {
        binding.switchScene.setBackgroundResource(R.drawable.bg_scene_drop_normal);
        binding.imageView.setBackgroundResource(R.mipmap.ic_scene_drop_down);
        listener.onSceneListCollapsedCallback();
    }

    /**
     * Hides both the inner panel and this view, without notifying the listener.
     */
    public void hideScene() {
        binding.switchScene.setVisibility(GONE);
        setVisibility(GONE);
    }

    /**
     * Switches to the open-dropdown look before showDropMenu anchors the popup to this view.
     */
    public void onSceneListCollapsed() {
        binding.switchScene.setBackgroundResource(R.drawable.bg_scene_drop_down);
        binding.imageView.setBackgroundResource(R.mipmap.ic_scene_drop_up);
        showDropMenu(SwitchSceneView.this);
    }

    /**
     * No current config, or any visibility other than VISIBLE, hides the view. Otherwise the
     * 3-second fade is scheduled unless the config is a server config and the game has a config
     * count other than one; e.g. a server config among three stays, while a local config, or a
     * server config that is the only one, fades.
     */
    public void showScene(int visibility) {

        if (currentConfig == null || visibility != View.VISIBLE) {
            setVisibility(GONE);
            return;
        }

        setVisibility(visibility);
        List<GameKeyConfig> configs = GameConfigManager.getAllConfigs(currentConfig.gameID);
        if (!(currentConfig.isServerConfig && configs.size() != 1)) {
            postDelayed(this::fadeOutAndHide, 3000);
        }
    }

    /**
     * Fades alpha to 0 over 500ms, then hideAndResetAlpha sets GONE and restores alpha to 1 so the
     * next showing is opaque.
     */
    private void fadeOutAndHide() {
        animate().setDuration(500).alpha(0).withEndAction(this::hideAndResetAlpha).start();
    }

    private void hideAndResetAlpha() {
        setVisibility(GONE);
        setAlpha(1);
    }

    /**
     * Needs a non-null active config, since its gameID is read unconditionally. The game id comes
     * from the GamePlayer when one is present, else from the config. The hide placeholder is
     * appended to the returned list, so it is the last entry in the dropdown.
     */
    public final void showDropMenu(View anchorView) {
        GameKeyConfig currentConfig = configManager.getCurrentActiveConfig();
        GamePlayer gamePlayer = configManager.getGamePlayer();
        int configGameId = currentConfig.gameID;
        int gameId = gamePlayer != null ? gamePlayer.gameId : configGameId;
        List<GameKeyConfig> configList = GameConfigManager.getPresetAndServerConfigs(gameId);
        configList.add(new GameKeyConfig.HideGameKeyConfigPlaceHolder());
        // Picking a config only updates the shown name and notifies the listener; the add entry
        // hides the inner panel through hideSceneList.
        BasePopupView configPopup = new GameConfigDropListPop(getContext(), configList, new GameConfigDropListPop.ConfigSelectListener() {
            @Override
            public void onConfigSelected(GameKeyConfig config) {
                binding.sceneName.setText(config.configName);
                listener.onSceneListCollapsedCallback();
            }

            @Override
            public void onAddClick() {
                hideSceneList();
            }
        });

        // Restores the normal background and down arrow that onSceneListCollapsed replaced.
        configPopup.q(new Runnable() {
            @Override
            public void run() {
                binding.switchScene.setBackgroundResource(R.drawable.bg_scene_drop_normal);
                binding.imageView.setBackgroundResource(R.mipmap.ic_scene_drop_down);
            }
        });

        // The popup is anchored to anchorView with a 1dp vertical offset and 4dp corners, both
        // converted to pixels, has no dimmed background and is destroyed on dismiss.
        new XPopup.Builder(getContext())
                .atView(anchorView)
                .isDestroyOnDismiss(true)
                .isViewMode(true)
                .offsetX(0)
                .offsetY((int) DpUtil.dpToPxWithContext(getContext(), 1))
                .cornerRadius((int) DpUtil.dpToPxWithContext(getContext(), 4))
                .hasShadowBg(false)
                .asCustom(configPopup)
                .K();
    }

    /**
     * Replaces any previous listener; the calls into it in this class assume it is non-null.
     */
    public void setOnSwitchSceneListening(OnSwitchSceneListener listener) {
        this.listener = listener;
    }

    /**
     * Same fade as fadeOutAndHide: 500ms to transparent, then GONE with alpha reset to 1.
     */
    private void fadeOutAndReset() {
        animate().setDuration(500).alpha(0).withEndAction(this::resetAlphaHidden).start();
    }

    private void resetAlphaHidden() {
        setVisibility(GONE);
        setAlpha(1);
    }

    /**
     * Stores config even when null, which makes a later showScene hide the view. A non-null config
     * shows the inner panel with its name, and only non-server configs schedule the 3-second fade.
     */
    public void showConfig(GameKeyConfig config) {
        this.currentConfig = config;
        if (config == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        binding.switchScene.setVisibility(VISIBLE);
        binding.sceneName.setText(config.configName);
        if (!config.isServerConfig) {
            postDelayed(this::fadeOutAndReset, 3000);
        }
    }
}
