/*
 * A slide-in menu panel whose initView inflates the buttons, leaves only the enter button visible,
 * and forwards clicks to an OnMenuListener that tells buttons apart by view id. showMenu and
 * hideMenu animate the panel in from, and out to, the left or right edge of the given
 * InteractionView, and menuShown tracks whether it is open. The show…Buttons methods choose which
 * of the enter, exit and setting buttons are visible.
 */
package com.prinono.cloud.view.game.interactionview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.prefs.DpUtil;

import com.ld.playstream.databinding.GameMenuViewBinding;
import com.prinono.cloud.view.game.GamePreviewView;
import com.prinono.cloud.view.preview.PreviewActivity;

public class MenuView extends FrameLayout {

    public MenuView(@NonNull Context context) {
        super(context);
        initView();
    }

    public void setOnMenuListener(OnMenuListener listener) {
        this.listener = listener;
    }

    public void showPreviewButtons() {
        binding.enterGame.setVisibility(VISIBLE);
        binding.exitGame.setVisibility(GONE);
        binding.menuSetting.setVisibility(GONE);
    }

    public void showInGameButtons() {
        binding.enterGame.setVisibility(GONE);
        binding.exitGame.setVisibility(VISIBLE);
        binding.menuSetting.setVisibility(VISIBLE);
    }

    /**
     * Leaves the same buttons as showInGameButtons: exit and setting visible, enter gone.
     */
    public void showPausedButtons() {
        binding.enterGame.setVisibility(GONE);
        binding.exitGame.setVisibility(VISIBLE);
        binding.menuSetting.setVisibility(VISIBLE);
    }

    public interface OnMenuListener {
        void onMenuVisibilityChanged(boolean visible);

        void onMenuToggled(boolean isToggled);

        void onClick(View v);
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public final void initView() {
        this.binding = GameMenuViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.enterGame.setVisibility(VISIBLE);
        binding.exitGame.setVisibility(GONE);
        binding.menuSetting.setVisibility(GONE);
        binding.menuGesture.setVisibility(GONE);
        // Setting a click listener makes the root clickable, so taps on the panel background are
        // consumed here and do not reach views beneath it.
        setOnClickListener(v -> onRootClick(v));
        // Each button passes its own view to listener.onClick, so the listener dispatches by id
        // whatever the handler is called. The quit button instead reports onMenuToggled(false).
        binding.enterGame.setOnClickListener(v -> onBackClick(v));
        binding.exitGame.setOnClickListener(v -> onEnterClick(v));
        binding.menuGesture.setOnClickListener(v -> onExitClick(v));
        binding.menuQuit.setOnClickListener(v -> onCloseClick(v));
        binding.menuSetting.setOnClickListener(v -> onGestureClick(v));
        binding.keyGesture.setOnClickListener(v -> onKeyGestureClick(v));
        binding.menuKey.setOnClickListener(v -> onKeyGestureClick(v));
    }

    public static void onRootClick(View view) {

    }

    private void onKeyGestureClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }

    }

    private void onGestureClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }

    }

    private void onEnterClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }

    }

    private void onExitClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }

    }

    private void onBackClick(View view) {
        if (listener != null) {
            listener.onClick(view);
        }

    }

    /**
     * The listener must be set before the quit button is tapped, since it is called here without a
     * null check.
     */
    private void onCloseClick(View view) {
        listener.onMenuToggled(false);
    }

    public OnMenuListener listener;

    /**
     * The context must be a PreviewActivity. On the left, the panel starts 156dp off-screen and
     * slides to 10dp plus the notch height, if there is a notch. On the right, it starts at the
     * root's width and slides to 202dp (86+116) inside it; for example, a 2400px root at density 3
     * gives 2400-606=1794px.
     */
    public void showMenu(InteractionView root, boolean isLeftHalf) {
        menuShown = true;
        setVisibility(View.VISIBLE);
        touchEnabled = isLeftHalf;
        if (isLeftHalf) {
            int offsetLeft = 0;
            PreviewActivity activity = (PreviewActivity) getContext();
            if (GamePreviewView.getNotchTool().hasNotch(activity)) {
                offsetLeft = GamePreviewView.getNotchTool().getNotchHeight(activity);
            }

            setX(-DpUtil.dpToPxWithContext(getContext(), 156));
            animate().translationX(offsetLeft + DpUtil.dpToPxWithContext(getContext(), 10)).start();
        } else {
            setX(root.getWidth());
            animate().translationX(root.getWidth() - DpUtil.dpToPxWithContext(getContext(), 86 + 116)).start();
        }

    }

    public boolean menuShown = false;

    public boolean isMenuShown() {
        return menuShown;
    }

    public boolean touchEnabled = true;

    public void hideMenu(InteractionView root, boolean isLeftHalf) {
        // menuShown turns false at once, so isMenuShown reports the menu closed while it is still
        // sliding out. The panel slides to -86dp on the left or to the root's width on the right,
        // and becomes GONE only in the end action.
        menuShown = false;
        if (isLeftHalf) {
            animate().translationX(-DpUtil.dpToPxWithContext(getContext(), 86)).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }).start();
        } else {
            animate().translationX(root.getWidth()).withEndAction(new Runnable() {
                @Override
                public void run() {
                    setVisibility(View.GONE);
                }
            }).start();
        }

    }

    public GameMenuViewBinding binding;
}
