package com.prinono.cloud.view.game;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowInsets;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.ld.playstream.databinding.GamePreviewViewBinding;
import com.prinono.cloud.core.device.GamePlayer;
import com.prinono.cloud.core.device.Player;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.game.interactionview.InteractionView;

import app.core3.AppContext;
import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

import device.PlayerCommands;
import gamekey.input.GameKeyInput;

/**
 * The layer over a PC game's live screen: the key-mapping overlay (InteractionView) with its
 * first-time key guide, and the PC game tool panel. It tracks whether the game runs in game mode
 * (keys active, full screen) or window mode and tells GameKeyInput.
 */
public class GamePreviewView extends FrameLayout {

    public enum PLAY_MODE {
        WINDOWS_MODE,
        FULL_SCREEN_MODE
    }

    public interface AddGameCallback {
        void onResult(boolean success);
    }

    public interface StartGameCallback {
        void onResult(boolean started);
    }

    public interface GameWndInfoCallback {
        void onResult(LdMessage.QueGameWndInfoRsp rsp);
    }

    /** Size of the display cutout on the left edge in landscape, where the menus must not go. */
    public static class NotchTool {
        public boolean hasNotch(Activity activity) {
            return getNotchHeight(activity) > 0;
        }

        public int getNotchHeight(Activity activity) {
            if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                return 0;
            }
            View decor = activity.getWindow().getDecorView();
            WindowInsets insets = decor.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            if (cutout == null) {
                return 0;
            }
            return Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetTop());
        }
    }

    public static final NotchTool notchTool = new NotchTool();

    /** The game list's "add a game manually" entry: its screen is the PC's, where the user picks the game's window. */
    public static final int ADD_GAME_ID = 1711276032;

    public ViewBinding binding;
    public Player player;
    public boolean gameMode;
    public boolean keyEditMode;

    public GamePreviewView(@NonNull Context context, Player player) {
        super(context);
        this.player = player;
        binding = GamePreviewViewBinding.inflate(LayoutInflater.from(context), this, true);
        InteractionView interactionView = getViewBinding().interactionView;
        interactionView.setOnChangeGameModeListener(new InteractionView.GameModeListener() {
            @Override
            public void onEditKeyStart() {
                keyEditMode = true;
            }

            @Override
            public boolean onEditKeyEnd() {
                keyEditMode = false;
                return true;
            }

            @Override
            public void showCrosshair() {
            }

            @Override
            public boolean onEnterGame() {
                gameMode = true;
                checkMode();
                interactionView.enterGame();
                return true;
            }

            @Override
            public boolean onExitGame() {
                gameMode = false;
                checkMode();
                interactionView.getBinding().menuView.showPreviewButtons();
                return true;
            }

            @Override
            public boolean isGameMode() {
                return gameMode;
            }

            @Override
            public boolean isKeyEditMode() {
                return keyEditMode;
            }

            @Override
            public boolean onKeyViewShown() {
                return gameMode;
            }
        });
        // The key-config menu or key editor opening over the game closes the tool panel.
        interactionView.setOnChangeShownListener(shown -> {
            if (!shown) {
                hideMenu();
            }
        });
        if (player instanceof GamePlayer) {
            // The key configs are this game's: the manager saves them through its player.
            GameConfigManager.getInstance().setGamePlayer((GamePlayer) player);
            GameConfigManager.getInstance().loadConfigsForGame((GamePlayer) player);
        }
        // The active key config's keys lie over the game, in window mode as in game mode (the menu offers game mode).
        interactionView.exitGame();
        interactionView.getBinding().menuView.showPreviewButtons();
        boolean addingGame = player instanceof GamePlayer && ((GamePlayer) player).gameId == ADD_GAME_ID;
        getViewBinding().selectWindowView.setVisibility(addingGame ? View.VISIBLE : View.GONE);
        getViewBinding().clickGameWindow.setOnClickListener(v -> showAddGame());
        getViewBinding().selectWindowCancel.setOnClickListener(v -> getViewBinding().selectWindowView.setVisibility(View.GONE));
        checkMode();
    }

    /** The game's window tapped: its name asked, then the PC adds it to its games. */
    public void showAddGame() {
        DialogHelper.showGameAddDialog(getContext(), name -> AppContext.getInstance().getDeviceManager()
                .queryAddGame(player.deviceId, name, new AddGameCallback() {
                    @Override
                    public void onResult(boolean success) {
                        post(() -> onGameAdded(success));
                    }
                }));
    }

    public void onGameAdded(boolean success) {
        ToastUtils.show(ResourceUtils.getString(success ? R.string.game_add_success : R.string.add_fail));
        if (success) {
            getViewBinding().selectWindowView.setVisibility(View.GONE);
            AppContext.getInstance().getDeviceManager().queryDeviceGamePlayers(player.deviceId, null);
        }
    }

    public GamePreviewViewBinding getViewBinding() {
        return (GamePreviewViewBinding) binding;
    }

    public static NotchTool getNotchTool() {
        return notchTool;
    }

    public static Activity getActivity(GamePreviewView view) {
        return (Activity) view.getContext();
    }

    public static void invokeHideMenu(GamePreviewView view) {
        view.hideMenu();
    }

    public static void invokeCheckMode(GamePreviewView view) {
        view.checkMode();
    }

    /** Shows the key guide once for a key config; afterwards the menu closes and the mode applies. */
    public void showKeyGuide(GameKeyConfig config) {
        getViewBinding().gameKeyGuide.showIfNeeded(config, new KeyGuideListener(this));
    }

    public void hideMenu() {
        getViewBinding().windowToolLayout.dismiss();
    }

    /** Game keys go to the game window in game mode, to the desktop otherwise. */
    public void checkMode() {
        GameKeyInput.setPlayMode(gameMode ? PLAY_MODE.FULL_SCREEN_MODE : PLAY_MODE.WINDOWS_MODE);
    }

    public void rebootPc() {
        PlayerCommands.rebootPlayer(player, new RebootResultListener(this));
    }
}
