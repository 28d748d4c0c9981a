/*
 * Shows a small draggable button that opens the game list dialog on a tap and otherwise docks to
 * the nearer screen side. handleTouch tells a tap from a drag using the squared touch slop. A tap
 * goes to openGameList. The end of a drag goes to snapToEdge, which clamps the height, animates
 * the view flush to an edge through slideToEdge and animateTo, swaps the handle picture and
 * schedules the auto-hide timeout. The button hides while the dialog is open and comes back when
 * the dialog is dismissed.
 */
package com.prinono.cloud.view.computer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.ld.playstream.databinding.GameMenuFloatingViewBinding;
import com.ld.projectcore.analysis.Analysis;
import com.prinono.cloud.view.dialog.DialogHelper;
import com.prinono.cloud.view.game.DialogGameListView;

import app.prefs.DpUtil;
import app.prefs.ScreenUtils;

public class ComputerGameFloatingMenuView extends FrameLayout {

    /**
     * Values of dockState: it starts docked left, becomes dragging once a drag moves the view, and
     * goes back to docked left only when the view snaps to the left side.
     */
    public static final int STATE_DRAGGING = 1;
    public static final int STATE_DOCKED_RIGHT = 2;
    public static final int STATE_DOCKED_LEFT = 3;

    public GameMenuFloatingViewBinding binding;

    public boolean expanded;
    public FloatingMenuListener listener;
    public int screenWidth;
    public Size screenSize;
    public Context context;
    public int snapWidth;
    public float lastTouchX;
    public int screenHeight;
    public float lastTouchY;
    public float downTouchX;
    public float downTouchY;
    /**
     * Squared slop, so handleTouch can compare dx*dx + dy*dy against it without a square root; a
     * slop of 8 px gives 64.
     */
    public int touchSlopSquared;
    public int dockState = STATE_DOCKED_LEFT;
    public boolean tapPending;

    /**
     * snapToEdge posts this 3200 ms after each snap, and it is removed on every touch down and
     * before each new snap, so at most one timeout is pending.
     */
    public final Runnable autoHideRunnable = () -> ComputerGameFloatingMenuView.this.onAutoHideTimeout();

    public ComputerGameFloatingMenuView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ComputerGameFloatingMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void showLeftDockHandle() {
        this.dockState = STATE_DOCKED_LEFT;
        this.binding.menuImage.setBackgroundResource(R.drawable.ic_game_list_drag_left);
    }

    private void showRightDockHandle() {
        this.binding.menuImage.setBackgroundResource(R.drawable.ic_game_list_drag_right);
    }

    /**
     * Moves the scale linearly from its value at the start of the animation back to 1 as the
     * fraction goes from 0 to 1; starting at 1.2, a fraction of 0.5 gives 1.1 on both axes.
     */
    private void updateScale(float defaultScaleX, ValueAnimator valueAnimator) {
        float target = 1;
        float f = defaultScaleX - (defaultScaleX - target) * valueAnimator.getAnimatedFraction();
        setScaleX(f);
        setScaleY(f);
    }

    // A touch that stays within the slop is a tap; once it leaves the slop the view is dragged.
    private boolean handleTouch(View view, @NonNull MotionEvent motionEvent) {
        // Returns true for every event, so the view keeps receiving the move and up events of a
        // gesture it started.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.lastTouchX = motionEvent.getRawX();
                this.downTouchX = this.lastTouchX;
                this.lastTouchY = motionEvent.getRawY();
                this.downTouchY = this.lastTouchY;
                removeCallbacks(this.autoHideRunnable);
                this.tapPending = true;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (motionEvent.getRawX() - this.downTouchX);
                int dy = (int) (motionEvent.getRawY() - this.downTouchY);
                // The move that first leaves the slop only clears tapPending and does not shift
                // the view. Later moves shift it by their delta from the previous event, so the
                // slop distance is never added to the position.
                if (dx * dx + dy * dy > this.touchSlopSquared && this.tapPending) {
                    this.tapPending = false;
                } else if (!this.tapPending) {
                    this.dockState = STATE_DRAGGING;
                    int rawX = (int) (motionEvent.getRawX() - this.lastTouchX);
                    int rawY = (int) (motionEvent.getRawY() - this.lastTouchY);
                    float x = getX() + rawX;
                    float y = getY() + rawY;
                    setX(x);
                    setY(y);
                }
                this.lastTouchX = motionEvent.getRawX();
                this.lastTouchY = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift: a touch still within the slop opens the game list,
            // and a finished drag snaps to the nearer side.
            case MotionEvent.ACTION_CANCEL:
                if (this.tapPending) {
                    openGameList();
                } else {
                    snapToEdge();
                }
                break;
        }
        return true;
    }

    public void onAutoHide() {

    }

    private void onAutoHideTimeout() {
        onAutoHide();
    }

    public final void snapToEdge() {
        removeCallbacks(this.autoHideRunnable);
        if (isOnLeftHalf()) {
            // On the left the edge offset is 0, which gives x = 0. On the right the offset is the
            // view's width, so x = screenWidth - width, for example 1080 - 96 = 984, and the view
            // stays fully on screen.
            slideToEdge(true, 0.0f, 1.0f, () -> showLeftDockHandle());
        } else {
            slideToEdge(false, getMeasuredWidth(), 1.0f, () -> showRightDockHandle());
        }
        postDelayed(this.autoHideRunnable, 3200L);
    }

    public final void slideToEdge(boolean atLeft, float edgeOffset, float alpha, Runnable runnable) {
        // With no screen width or measured size yet there is nothing to place against, so no
        // animation runs and the end runnable is not called.
        if (this.screenWidth <= 0 || getMeasuredWidth() <= 0) {
            return;
        }
        // Clamps y to the range 0 to screenHeight - height; with a 2000 px screen and a 96 px
        // view, y = 1950 becomes 1904 and y = -20 becomes 0.
        float constrainedY = getY() < 0.0f ? 0.0f : getY() > ((float) (this.screenHeight - getHeight())) ? this.screenHeight - getHeight() : getY();
        if (atLeft) {
            animateTo(true, (0 - edgeOffset) + 0, constrainedY, alpha, runnable);
        } else {
            animateTo(false, (this.screenWidth - edgeOffset) - 0, constrainedY, alpha, runnable);
        }
    }

    public final void animateTo(boolean atLeft, float x, float y, float alpha, Runnable runnable) {
        final float defaultScaleX = getScaleX();
        animate().setInterpolator(new LinearInterpolator()).setDuration(200L).x(x).y(y).alpha(alpha).setUpdateListener(valueAnimator -> updateScale(defaultScaleX, valueAnimator)).withEndAction(runnable).start();
    }


    public final void initView(Context context) {
        this.context = context;
        int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        this.touchSlopSquared = scaledTouchSlop * scaledTouchSlop;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        this.binding = GameMenuFloatingViewBinding.inflate(inflater, this, true);
        // The button's picture is a placeholder: a word over it says what a tap opens.
        android.widget.TextView word = (android.widget.TextView) inflater.inflate(R.layout.floating_button_word, this, false);
        word.setText(R.string.games_on_my_computer);
        addView(word);

        screenSize = ScreenUtils.getScreenSize(getContext());
        this.screenWidth = screenSize.getWidth();
        this.snapWidth = screenSize.getWidth() / 6;
        this.screenHeight = screenSize.getHeight();

        int width = (int) DpUtil.dpToPxWithContext(context, 32);
        int height = (int) DpUtil.dpToPxWithContext(context, 32);
        // The view has no measured size yet, so the start position uses a 32 dp square: right
        // edge, centered vertically.
        setX(this.screenWidth - width);
        setY((this.screenHeight - height) / 2);

        setOnTouchListener((view, motionEvent) -> handleTouch(view, motionEvent));
    }

    public final boolean isOnLeftHalf() {
        // Compares the view's center with the screen's center using integer halves; on a 1080 px
        // screen, a 96 px view at x = 500 has its center at 548, past 540, so it counts as right.
        return getX() + ((float) (getMeasuredWidth() / 2)) <= ((float) (this.screenWidth / 2));
    }

    public final void setScreenSize(int width, int height) {
        this.screenWidth = width;
        this.snapWidth = width / 6;
        this.screenHeight = height;
    }

    public interface FloatingMenuListener {
        void onMenuVisibilityChanged(boolean visible);

        void onMenuClick(ComputerGameFloatingMenuView computerGameFloatingMenuView, boolean onLeft, int dockState);
    }

    /**
     * Reports the click event, opens the dialog, then hides this view. The dialog's dismiss
     * callback shows the view again. The listener is told which half the view sits in and its
     * current dockState.
     */
    public void openGameList() {
        Analysis.newEvent("click_game_float_menu").report();
        DialogHelper.showGameListDialog(getContext(), new DialogGameListView.GameListListener() {

            @Override
            public void onSelect(String gameName, int position) {

            }

            @Override
            public void onDismiss() {
                show();
            }
        });
        hide();
        FloatingMenuListener floatingMenuListener = this.listener;
        if (floatingMenuListener != null) {
            floatingMenuListener.onMenuClick(this, isOnLeftHalf(), this.dockState);
        }
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setOnFloatingMenuListening(FloatingMenuListener floatingMenuListener) {
        this.listener = floatingMenuListener;
    }

}
