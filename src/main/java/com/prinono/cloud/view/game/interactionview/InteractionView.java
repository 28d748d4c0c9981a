/*
 * Hosts the in-game overlay layer. It inflates a layout with a floating menu, a slide-in menu,
 * settings and key-config panels, a key control view and move views, then wires their callbacks
 * together. Menu clicks and panel events go to a GameModeListener, a ShownChangeListener and
 * LiveData fields of the owner-scoped GameViewModel. A touch on a move view first goes to a
 * gesture detector that closes whichever overlay is open, and is passed to the listener given to
 * setOnMoveViewTouchListener only when none is open. Closing an overlay calls updateMenuVisibility
 * so the floating menu comes back.
 */
package com.prinono.cloud.view.game.interactionview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import app.cloud.CloudLog;
import app.prefs.DpUtil;
import app.prefs.InputMethodUtils;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GameInteractionViewBinding;
import com.prinono.cloud.view.game.GameConfigManager;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.GameViewModel;
import com.prinono.cloud.view.game.keywidget.ViewVirtualKey;
import com.prinono.cloud.view.preview.menu.GameKeyDesDialog;
import com.prinono.cloud.view.preview.menu.GestureCourseDesDialog;

public class InteractionView extends FrameLayout {

    public static final String LOG_TAG = "Game--InteractionView:";

    /**
     * Set from the side where the floating menu was released (true for the left half) and by
     * setMoveViewEnabled. Every hideMenu call passes it, so the menu slides out on the same side
     * it came in.
     */
    public boolean touchEnabled = true;

    public interface GameModeListener {
        void onEditKeyStart();

        boolean onEditKeyEnd();

        void showCrosshair();

        boolean onEnterGame();

        boolean onExitGame();

        boolean isGameMode();

        boolean isKeyEditMode();

        boolean onKeyViewShown();
    }

    public interface ShownChangeListener {
        void onShownChanged(boolean shown);
    }

    public GameInteractionViewBinding getBinding() {
        return binding;
    }

    public GameConfigManager configManager;

    public GameModeListener gameModeListener;
    public ShownChangeListener shownChangeListener;

    public GameViewModel viewModel;

    public boolean getIsCaptureCursorChange() {
        return captureCursorChange;
    }

    /**
     * Closes only the topmost open overlay per call, checked in this order: slide-in menu,
     * settings panel, key-config menu. Each close brings the floating menu back. If none of those
     * is open but the key edit view is showing, it only hides the soft keyboard; otherwise nothing
     * happens.
     */
    public void onBackPressed() {
        if (binding.menuView.isMenuShown()) {
            binding.menuView.hideMenu(this, touchEnabled);
            updateMenuVisibility();
        } else if (binding.gameSettingView.isShowing()) {
            binding.gameSettingView.hide();
            updateMenuVisibility();
        } else if (binding.gameConfigMenuView.isShowing()) {
            binding.gameConfigMenuView.hide();
            updateMenuVisibility();
        } else if (binding.gameControlView.getBinding().editView.isShowing()) {
            // The context is cast to Activity, so this view must be hosted directly in an
            // Activity.
            if (InputMethodUtils.isSoftInputShown((Activity) getContext())) {
                InputMethodUtils.hideSoftInput((Activity) getContext());
            }
        }

    }

    public InteractionView(@NonNull Context context) {
        super(context);
        initView();
    }

    /**
     * Switches the menu to its in-game buttons and closes one open overlay through onBackPressed.
     * It then reloads the active key config through switchKeyView(false) and hides the preview
     * move view. The boolean returned by onKeyViewShown is ignored.
     */
    public void exitGame() {
        binding.menuView.showInGameButtons();
        onBackPressed();
        switchKeyView(false);
        getBinding().moveView.setVisibility(View.GONE);
        if (gameModeListener != null) {
            gameModeListener.onKeyViewShown();
        }
    }

    public void enterGame() {
        binding.menuView.showPausedButtons();
        getBinding().moveView.setVisibility(View.GONE);
        getBinding().gameControlView.setVisibility(View.VISIBLE);
        GameKeyConfig config = configManager.getCurrentActiveConfig();
        // The crosshair is only turned on here, when an active config exists and asks for it. It
        // is not hidden when the config does not ask for it.
        if (config != null && config.showCrossHair) {
            if (gameModeListener != null) {
                gameModeListener.showCrosshair();
            }

            binding.ivCrosshair.setVisibility(VISIBLE);
        }

    }

    /**
     * Preview state: only the enter button is offered, touches go to the preview move view, and
     * the key control view is removed from layout.
     */
    public void showGameModeMenu() {
        binding.menuView.showPreviewButtons();
        getBinding().moveView.setVisibility(View.VISIBLE);
        getBinding().gameControlView.setVisibility(View.GONE);
    }

    /**
     * Both move views get the same full-size params. A 40dp end margin is added only in game mode
     * on a non-tablet device; at density 3, for example, that keeps 120px free on the end side.
     */
    public void updateMoveViewLayout(boolean inGameMode) {
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (inGameMode && !isTabletDevice) {
            params.setMarginEnd((int) DpUtil.dpToPxWithContext(getContext(), 40));
        }

        getBinding().moveView.setLayoutParams(params);
        getBinding().gameControlView.getMoveView().setLayoutParams(params);
    }

    /**
     * Read only by updateMoveViewLayout, so setIsTabletDevice must be called before it for the
     * margin decision to apply.
     */
    public boolean isTabletDevice;

    public void setIsTabletDevice(boolean tabletDevice) {
        isTabletDevice = tabletDevice;
    }

    public void setOnChangeGameModeListener(GameModeListener listener) {
        this.gameModeListener = listener;
    }

    public void setOnChangeShownListener(ShownChangeListener listener) {
        this.shownChangeListener = listener;
    }


    public InteractionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Called from both constructors. The context must implement ViewModelStoreOwner, and the
     * provider returns the GameViewModel scoped to that owner, so this view shares it with other
     * users of the same owner. Field initializers such as touchListener have already run by now,
     * so bindListeners can install them.
     */
    public final void initView() {
        viewModel = new ViewModelProvider((ViewModelStoreOwner) getContext()).get(GameViewModel.class);
        configManager = GameConfigManager.getInstance();
        this.binding = GameInteractionViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Links sibling views inside the inflated layout. The key control view starts GONE until
        // enterGame makes it visible.
        this.binding.gameConfigMenuView.setKeyControlView(this.binding.gameControlView);
        this.binding.gameControlView.setSwitchSceneView(this.binding.switchSceneView);
        this.binding.gameControlView.setVisibility(GONE);
        bindListeners();
    }

    /**
     * Registers a listener on each child view; it dereferences the binding, so it must run after
     * inflation.
     */
    public final void bindListeners() {
        // Each settings callback only forwards its boolean into a GameViewModel LiveData with
        // setValue, so these callbacks must arrive on the main thread.
        this.binding.gameSettingView.setOnSettingViewListener(new GameSettingView.OnSettingChangeListener() {
            @Override
            public void onOptionChanged(boolean show) {
                viewModel.joyStickState.setValue(show);
            }

            @Override
            public void onMuteChanged(boolean isMuted) {
                viewModel.connectState.setValue(isMuted);
            }

            @Override
            public void onSettingToggled(boolean shown) {
                viewModel.streamState.setValue(shown);
            }

            @Override
            public void onVirtualMouseChanged(boolean shown) {
                viewModel.keyMouseState.setValue(shown);
            }

            @Override
            public void onZoomChanged(boolean shown) {
                viewModel.menuState.setValue(shown);
            }

        });
        this.binding.floatMenuView.setOnFloatingMenuListening(new FloatingMenuView.FloatingMenuListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
            }

            @Override
            public void onMenuReleased(FloatingMenuView view, boolean isLeftHalf, int type) {
                // Remembers the released menu type and side, then opens the slide-in menu on that
                // side.
                mode = type;
                touchEnabled = isLeftHalf;
                binding.menuView.showMenu(InteractionView.this, touchEnabled);
            }
        });
        binding.gameConfigMenuView.setOnKeyConfigMenuViewListener(new KeyConfigMenuView.KeyConfigMenuListener() {
            @Override
            public void onMenuVisibilityChanged(boolean shown) {
                // When the key-config menu closes outside edit mode, the floating menu returns. In
                // edit mode it stays hidden while editing goes on.
                if (!shown) {
                    if (!binding.gameControlView.isEditMode()) {
                        updateMenuVisibility();
                    }

                }

                // The host is told the inverse of the menu's visibility. shownChangeListener is
                // called without a null check, so it must be set before this menu is used.
                shownChangeListener.onShownChanged(!shown);
            }

            @Override
            public void onAutoSwitchChanged(boolean show) {
                binding.gameControlView.setShowKeyDesc(show);
            }
        });
        binding.gameControlView.setOnKeyControlViewListener(new KeyControlView.OnKeyControlViewListener() {
            @Override
            public void onEditStart() {
                if (gameModeListener != null) {
                    gameModeListener.onEditKeyStart();
                }

            }

            @Override
            public void onEditEnd() {
                // The end of key editing is reported to the host.
                if (gameModeListener != null) {
                    gameModeListener.onEditKeyEnd();
                }

            }

            @Override
            public void onKeysShownChanged(boolean show) {
                // Only the hide case acts: once the keys are hidden, the floating menu is brought
                // back.
                if (!show) {
                    updateMenuVisibility();
                }

            }
        });
        binding.menuView.setOnMenuListener(new MenuView.OnMenuListener() {
            @Override
            public void onMenuVisibilityChanged(boolean visible) {
            }

            @Override
            public void onMenuToggled(boolean shown) {
                viewModel.loadingState.setValue(shown);
            }

            @Override
            public void onClick(View view) {
                // Buttons are told apart by view id, and every branch first slides the menu away
                // on the side stored in touchEnabled. Enter and exit call gameModeListener without
                // a null check, then show the floating menu again.
                if (view.getId() == R.id.enter_game) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    gameModeListener.onEnterGame();
                    binding.floatMenuView.show();
                } else if (view.getId() == R.id.exit_game) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    gameModeListener.onExitGame();
                    // Leaving the game also hides the scene switcher.
                    binding.switchSceneView.hideScene();
                    binding.floatMenuView.show();
                } else if (view.getId() == R.id.menu_setting) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    binding.gameSettingView.show();
                    CloudLog.infoSafe(LOG_TAG, "onClick: menu_setting");
                } else if (view.getId() == R.id.menu_gesture) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    GestureCourseDesDialog.show((Activity) getContext(), true, true);
                    CloudLog.infoSafe(LOG_TAG, "onClick: menu_setting");
                } else if (view.getId() == R.id.key_gesture) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    GameKeyDesDialog.show((Activity) getContext(), true, true);
                    CloudLog.infoSafe(LOG_TAG, "onClick: key_gesture");
                } else if (view.getId() == R.id.menu_key) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    binding.gameConfigMenuView.show();
                }

            }
        });

        // 监听键盘编辑监听
        this.getBinding().gameControlView.getBinding().editView.setGameViewControlListener(new KeyControlEditView.GameViewListener() {
            @Override
            public void onConfigChanged(GameKeyConfig config) {
                // A changed key config opens the mouse/keyboard control panel for that config.
                getBinding().gameViewControlView.show(config);
            }

            @Override
            public void onRequestCancel() {
                // A cancel request opens the key style picker, and the chosen style is applied to
                // the key control view.
                getBinding().keyStyleSettingView.show(new GameKeyViewStyleControl.OnKeySelectedListener() {
                    @Override
                    public void onKeySelected(GameKeyViewStyleControl.ViewStyle viewStyle) {
                        getBinding().gameControlView.applyViewStyle(viewStyle);
                    }
                });
            }
        });

        // 鼠标键盘编辑监听
        this.getBinding().gameViewControlView.setOnGameViewControlListener(new GameViewControl.GameViewControlListener() {
            @Override
            public void onCrosshairChanged(boolean visible) {
                if (visible) {
                    if (gameModeListener != null) {
                        gameModeListener.showCrosshair();
                    }

                    getBinding().ivCrosshair.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivCrosshair.setVisibility(View.GONE);
                }

            }

            @Override
            public void onCaptureCursorChanged(boolean captureMode) {
                // Only stored here; it is read through getIsCaptureCursorChange.
                captureCursorChange = captureMode;
            }

            @Override
            public void onMouseKeyChanged(GameKeyConfig.GameKey config) {
                // Scans the key views in the container for the one whose key code, position,
                // height percent, ratio and style all equal the incoming key. It swaps in the new
                // key object and stops at the first match; a key with the same code but other
                // values is left alone.
                int childCount = getBinding().gameControlView.getBinding().gameConfigViewContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = getBinding().gameControlView.getBinding().gameConfigViewContainer.getChildAt(i);
                    if ((view instanceof ViewVirtualKey)) {
                        ViewVirtualKey viewKey = (ViewVirtualKey) view;
                        GameKeyConfig.GameKey viewGameKey = viewKey.getGameKey();
                        if (viewGameKey.keyCode == config.keyCode) { //找出当前的View
                            if (viewGameKey.position.posX == config.position.posX && viewGameKey.position.posY == config.position.posY && viewGameKey.highPercent == config.highPercent && viewGameKey.ratio == config.ratio && viewGameKey.style == config.style) {
                                viewKey.setGameKey(config);
                                break;
                            }

                        }

                    }

                }

                // All keys are then rebuilt from the config being edited, and this runs even when
                // no view matched.
                GameKeyConfig refreshConfig = getBinding().gameControlView.getEditGameKeyConfig();
                getBinding().gameControlView.refreshKeys(refreshConfig);
            }

            @Override
            public void onVisibilityChanged(boolean visible) {
                shownChangeListener.onShownChanged(visible);
            }

            @Override
            public void onSwitchMouseKeyChanged(boolean show) {
                // Shows or hides each key view whose style equals 13. Other styles and non-key
                // children are untouched.
                int childCount = getBinding().gameControlView.getBinding().gameConfigViewContainer.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = getBinding().gameControlView.getBinding().gameConfigViewContainer.getChildAt(i);
                    if ((view instanceof ViewVirtualKey)) {
                        ViewVirtualKey viewKey = (ViewVirtualKey) view;
                        GameKeyConfig.GameKey viewGameKey = viewKey.getGameKey();
                        if (viewGameKey.style == 13) {
                            viewKey.setVisibility(show ? View.VISIBLE : View.GONE);
                        }

                    }

                }

            }
        });
        // Both move views share one listener, so menuVisible tracks gestures from either of them.
        this.getBinding().moveView.setOnTouchListener(touchListener);
        this.getBinding().gameControlView.getMoveView().setOnTouchListener(touchListener);
    }

    /**
     * Routes each gesture as a whole. If an overlay is open at ACTION_DOWN, the events up to
     * ACTION_UP go to the gesture detector and are consumed. Otherwise they are forwarded to
     * moveViewTouchListener, which must be set before touches arrive.
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        private GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Uses the same close order as onBackPressed. It returns true when it closed
                // something, and false when nothing was open, so the tap is not marked handled.
                if (binding.menuView.isMenuShown()) {
                    binding.menuView.hideMenu(InteractionView.this, touchEnabled);
                    updateMenuVisibility();
                    return true;
                }

                if (binding.gameSettingView.isShowing()) {
                    binding.gameSettingView.hide();
                    updateMenuVisibility();
                    return true;
                }

                if (binding.gameConfigMenuView.isShowing()) {
                    binding.gameConfigMenuView.hide();
                    updateMenuVisibility();
                    return true;
                }

                if (binding.gameControlView.getBinding().editView.isShowing()) {
                    if (InputMethodUtils.isSoftInputShown((Activity) getContext())) {
                        InputMethodUtils.hideSoftInput((Activity) getContext());
                        return true;
                    }

                }

                return false;
            }
        });

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (binding.gameControlView.getBinding().editView.isShowing()) {
                    // Refreshes the edit view's state at the start of every touch while that view
                    // is showing.
                    binding.gameControlView.getBinding().editView.refreshEditState();
                }

                // Checked only at ACTION_DOWN, so an overlay that opens mid-gesture does not
                // divert the rest of that gesture.
                if (binding.menuView.isMenuShown() || binding.gameSettingView.isShowing() || binding.gameConfigMenuView.isShowing() || binding.gameControlView.getBinding().editView.isShowing()) {
                    menuVisible = true;
                }

            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // The flag is cleared before the detector sees the up event, so the next gesture
                // starts unblocked; for a tap, onSingleTapUp runs on this event.
                if (menuVisible) {
                    menuVisible = false;
                    gestureDetector.onTouchEvent(event);
                    return true;
                }

            }

            // MOVE and other events between the down and up of a blocked gesture also go to the
            // detector and are consumed.
            if (menuVisible) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
            return moveViewTouchListener.onTouch(view, event);
        }
    };

    public boolean captureCursorChange;

    public OnTouchListener moveViewTouchListener;

    /**
     * The floating menu shows again in both cases. false reloads the active config into the key
     * view, and true hides the key view.
     */
    public void switchKeyView(boolean b) {
        binding.floatMenuView.show();
        if (!b) {
            binding.gameControlView.showConfig(configManager.getCurrentActiveConfig(), false, false, true);
        } else {
            binding.gameControlView.setVisibility(View.GONE);
        }

    }

    /**
     * True from an ACTION_DOWN that found an overlay open until the matching ACTION_UP.
     */
    public boolean menuVisible = false;


    /**
     * A menu or panel that the floating menu opened has closed: the floating menu shows again.
     * Nothing changes while it is visible.
     */
    public final void updateMenuVisibility() {
        if (binding.floatMenuView.getVisibility() == View.VISIBLE) {
            return;
        }
        binding.floatMenuView.show();
    }

    public GameInteractionViewBinding binding;
    public int mode;

    public void setOnMoveViewTouchListener(OnTouchListener listener) {
        this.moveViewTouchListener = listener;
    }

    /**
     * Besides recording the side, this always opens the slide-in menu on that side.
     */
    public void setMoveViewEnabled(boolean enabled) {
        touchEnabled = enabled;
        binding.menuView.showMenu(this, enabled);
    }

    /**
     * Shows the floating menu again on resume if it is hidden.
     */
    public void onResume() {
        updateMenuVisibility();
    }
}
