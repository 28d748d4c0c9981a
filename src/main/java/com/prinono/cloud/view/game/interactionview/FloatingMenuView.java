/*
 * Floating button that the user can drag over the game screen and that snaps to the nearer screen
 * edge. Touches go through onTouch: a press that stays within the system touch slop counts as a
 * tap, which onTouchReleased passes to the listener before fading the button out. A press that
 * moves past the slop drags the view, and on release dockToSide animates it to an edge over 200 ms
 * and stores the final spot in KvStore under the key that initViews reads back. After docking,
 * hideRunnable sets the button GONE after 3.2 s unless a new press cancels it.
 */
package com.prinono.cloud.view.game.interactionview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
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

import com.ld.playstream.databinding.GameFloatingViewBinding;
import com.prinono.cloud.view.game.GamePreviewView;
import com.prinono.cloud.view.preview.PreviewActivity;

import app.prefs.ScreenUtils;
import app.storage.KvStore;

public class FloatingMenuView extends FrameLayout {
	public int screenWidth;
	// 停靠状态
	public int dockState = STATE_DOCKED;
	// 停靠状态常量
	public static final int STATE_DRAGGING = 1;
	public static final int STATE_ANCHORED = 2;
	public static final int STATE_DOCKED = 3;
	
	/**
	 * True from ACTION_DOWN until the finger first moves past the touch slop; on release it
	 * decides between a tap and a drag.
	 */
	public boolean isTapCandidate;
	/**
	 * Square of the scaled touch slop, compared with dx*dx + dy*dy so no square root is needed; a
	 * slop of 8 px gives 64.
	 */
	public int touchSlopSquared;
	/**
	 * Screen coordinates of ACTION_DOWN, the fixed origin for the slop test.
	 */
	public float downRawX, downRawY;
	/**
	 * One sixth of screenWidth, recomputed whenever the width changes; a width of 1920 gives 320.
	 */
	public int dockZone;
	/**
	 * Pointer position at the previous event; each drag step moves the view by the distance since
	 * then, so the view follows the finger step by step.
	 */
	public float lastRawX;
	public float lastRawY;
	public int screenHeight;
	public boolean isAnimating;
	public FloatingMenuListener listener;
	public GameFloatingViewBinding binding;
	public Size screenSize;

	
	public FloatingMenuView(@NonNull Context context) {
		super(context);
		initViews();
	}

	public FloatingMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	// 保存停靠位置
	private void savePositionLeft() {
		this.dockState = STATE_DOCKED;
		int x = (int)this.getX();
		int y =(int) this.getY();
		KvStore.putParcelable("game_float_position", new Point(x,y));
	};
	/**
	 * Writes the same key as the left variant, so only the most recent dock position is kept.
	 */
	private void savePositionRight() {
		this.dockState = STATE_DOCKED;
		int x = (int)this.getX();
		int y =(int) this.getY();
		KvStore.putParcelable("game_float_position", new Point(x,y));
	};
	// 动画缩放
	private void applyScaleFraction(float startXScale, ValueAnimator va) {
		float animatedFraction = va.getAnimatedFraction();
		float scaleXFraction = startXScale - (startXScale - 1) * animatedFraction;
		setScaleX(scaleXFraction);
		setScaleY(scaleXFraction);
	}
	private void hideView() {
		setVisibility(View.GONE);
	}
	/**
	 * Always returns true, so the view takes the whole gesture and keeps getting MOVE and UP
	 * events.
	 */
	private boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				downRawX = lastRawX;
				downRawY = lastRawY;
				// A new press cancels any pending auto-hide, so the button stays up while it is
				// being touched.
				removeCallbacks(hideRunnable);
				isTapCandidate = true;
                break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// UP and CANCEL both end the gesture: one that never left the slop is reported as
				// a tap, otherwise the view snaps to an edge.
				if (isTapCandidate) {
                    onTouchReleased();
                } else {
					dockToSide();
                }
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = (int) (event.getRawX() - downRawX);
				int deltaY = (int) (event.getRawY() - downRawY);
				// The first move past the slop only clears the tap flag and does not move the
				// view; dragging starts with the next event, measured from the position stored
				// below.
				if (deltaX * deltaX + deltaY * deltaY > touchSlopSquared && isTapCandidate) {
					isTapCandidate = false;
				} else if(!isTapCandidate){
					dockState = STATE_DRAGGING;
					int dx = (int) (event.getRawX() - lastRawX);
					int dy = (int) (event.getRawY() - lastRawY);

					float newX = getX() + dx;
					float newY = getY() + dy;
					setX(newX);
					setY(newY);
				}
				// Updated on every move, including moves within the slop, so the first drag step
				// starts from the latest finger position and not from the down point.
				lastRawX = event.getRawX();
				lastRawY = event.getRawY();
				break;
		}
		return true;
	}
	private void onAutoHideTimeout() {
		// 隐藏
		hideNow();
	}

	public void setOnFloatingMenuListening(FloatingMenuListener listener) {
		this.listener = listener;
	}

	public interface FloatingMenuListener {
		void onMenuReleased(FloatingMenuView menu, boolean isLeft, int dockState);
		void onVisibilityChanged(boolean show);
	}

	// 初始化界面
	public final void initViews() {
        // The slop is read once per view and squared for the distance check in onTouch.
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        final int touchSlop = configuration.getScaledTouchSlop();
        touchSlopSquared = touchSlop * touchSlop;

        binding = GameFloatingViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // The button's picture is a placeholder: a word over it says what a tap opens.
        android.widget.TextView word = (android.widget.TextView) LayoutInflater.from(getContext()).inflate(com.ld.playstream.R.layout.floating_button_word, this, false);
        word.setText(com.ld.playstream.R.string.game_menu);
        addView(word);
        screenSize = ScreenUtils.getScreenSize(getContext());

		screenWidth = screenSize.getWidth();
		dockZone = (int) (screenWidth / 6);
		screenHeight = screenSize.getHeight();
		// A stored (0,0) counts as no saved position, so the view then keeps its layout position.
		Point point = KvStore.getParcelable("game_float_position", Point.class, new Point());
		if (point != null && (point.x != 0 || point.y != 0)) {
			setX(point.x);
			setY(point.y);
		}
		setOnTouchListener((v, event) -> onTouch(v, event));
	}

	/**
	 * Reports the tap with the current side and dock state; the fade-out runs only when a listener
	 * is set.
	 */
	public void onTouchReleased() {
        if (listener != null) {
            listener.onMenuReleased(FloatingMenuView.this, isOnLeftSide(), dockState);
            fadeOut();
        }
    }

	// 菜单最小化
	public final void dockToSide() {
		removeCallbacks(hideRunnable);
		if (isOnLeftSide()) {
			animateDock(true, 0, 1, this::savePositionLeft);
		} else {
			//右侧
            animateDock(false, getMeasuredWidth(), 1, this::savePositionRight);
		}
		postDelayed(hideRunnable, AUTO_HIDE_DELAY);
	}
	/**
	 * @param isLeft true，吸附在左侧；false，吸附在右侧
	 * @param offset 吸附偏移位置
	 * @param alpha 透明度
	 * @param action 完执行 Action
	 */
	public final void animateDock(boolean isLeft, float offset, float alpha, Runnable action) {
		// Returns before animating while the screen or view width is still unknown, for example
		// before the first layout; then nothing is saved, though dockToSide still queues the hide.
		if (screenWidth <= 0 || getMeasuredWidth() <= 0) {
			return;
		}

		// Clamps y into [0, screenHeight - height]; with screenHeight 1080 and height 120, y =
		// 1100 becomes 960 and y = -30 becomes 0.
		float finalY = getY() < 0 ? 0 : getY() > screenHeight - getHeight() ? screenHeight - getHeight() : getY();
        if (isLeft) {
            animateTo(isLeft, 0 - offset, finalY, alpha, action);
        } else {
            // The right-side target x is screenWidth - offset; with screenWidth 1920 and width 120
            // that is 1800.
            animateTo(isLeft, screenWidth - offset - 0, finalY, alpha, action);
        }
    }

	public final void animateTo(boolean isLeft, float x, float y, float alpha, Runnable action) {
        // The scale at the start is captured so the update listener can bring scale back to 1 over
        // the same 200 ms linear run.
        float startAlpha = getScaleX();
		if (isLeft) {
			// On the left, x is shifted right by the value GamePreviewView's notch tool returns;
			// the cast requires the view's context to be a PreviewActivity.
			PreviewActivity context = (PreviewActivity) getContext();
			int left = GamePreviewView.getNotchTool().getNotchHeight(context);
			x = x + left;
		}
		this.animate()
				.setInterpolator(new LinearInterpolator())
				.setDuration(200)
				.x(x)
				.y(y)
				.alpha(alpha)
				.setUpdateListener(va -> {
                    applyScaleFraction(startAlpha, va);
                })
				.withEndAction(action)
				.start();
	}

	/**
	 * 淡出
	 */
	public void fadeOut() {
		// Fades alpha to 0 with the default duration and then sets GONE; show() cancels this
		// animation and restores alpha.
		this.animate().alpha(0f).withEndAction(FloatingMenuView.this::hideView).start();
	}

	/** Shows the button again, whole (a tap faded it out). */
	public void show() {
		animate().cancel();
		setAlpha(1f);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * 立即隐藏
	 */
	public void hideNow() {
		setVisibility(View.GONE);
	}

	/**
	 * One shared instance, so removeCallbacks in onTouch and dockToSide cancels exactly what
	 * postDelayed queued.
	 */
	public final Runnable hideRunnable = () -> onAutoHideTimeout();
	private static final long AUTO_HIDE_DELAY = 3200;

	public final boolean isOnLeftSide() {
        // Compares the horizontal centre with half the screen using integer halves; x 900 and
        // width 120 on a 1920 screen gives 960 <= 960, so the view counts as left.
        return (this.getX() + (this.getMeasuredWidth() / 2)) <= (screenWidth / 2);
    }

	/**
	 * Keeps docking targets, y clamping and side detection in step with a new display size.
	 */
	public final void updateScreenSize(int screenWidth, int screenHeight) {
		this.screenWidth = screenWidth;
		dockZone = (int) (screenWidth / 6);
		this.screenHeight = screenHeight;
	}
}
