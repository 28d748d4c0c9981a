/*
 * Shows a horizontal bar key with a ball that follows the finger sideways. It reports every touch
 * event, together with the side the ball was last pushed toward, to the shared move-bar listener
 * from GameKeyInput. On press the ball's position is saved and is restored on release or cancel,
 * and while dragging the background switches to a left or right arrow. The ball moves only when
 * the game key's ratio is at least 1; otherwise the listener still gets each event but the ball
 * and the arrow stay where they are.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;

import app.prefs.DpUtil;

public class MoveBarKey extends ViewVirtualKey {

    /**
     * Written only by moveBall when the bar is movable; otherwise it keeps its last value, which
     * is still passed to the listener.
     */
    public boolean leftDirection;

    /**
     * onTouch ignores the returned value and always consumes the event.
     */
    public interface MoveBarListener {
        boolean onEvent(MoveBarKey moveBarKey, MotionEvent event, boolean left);
    }

    public String logTag = "MoveBarKey--";
    public View container;
    public ImageView backgroundView;
    public ImageView ballView;

    private void init() {
        setWillNotDraw(false);
        setClipChildren(false);
        strokeWidth = (int) DpUtil.dpToPxWithContext(getContext(), 2.0F);
        paint.setColor(Color.parseColor("#5DE2FF"));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        this.initViews();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public float ballOriginX;
    public float ballOriginY;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saving the position on press lets release snap the ball back to where it
                // started, whatever moveBall did in between.
                ballOriginX = ballView.getX();
                ballOriginY = ballView.getY();
                ballView.setBackgroundResource(R.mipmap.stick_bar_center_press);
                moveBall(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE: {
                moveBall(event.getX(), event.getY());
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // In dark mode the pressed ball image is the resting image too, matching
                // setIsDarkMode.
                ballView.setBackgroundResource(darkMode ? R.mipmap.stick_bar_center_press : R.mipmap.stick_bar_center_normal);
                ballView.setX(ballOriginX);
                ballView.setY(ballOriginY);
                backgroundView.setBackgroundResource(darkMode ? R.mipmap.stick_bar_bg_dark : R.mipmap.stick_bar_bg);
                break;
            }
            default:
                break;
        }

        // Called for every event, including action codes the switch ignores, after the ball and
        // background have been updated.
        GameKeyInput.getMoveBarListener().onEvent(this, event, leftDirection);
        return true;
    }

    public final void moveBall(float touchX, float touchY) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        float ballWidth = ballView.getWidth();
        float ballHeight = ballView.getHeight();
        // The ratio comes from the game key held by the base class.
        boolean movable = Float.compare(gameKey.ratio, 1f) >= 0;

        // ratio<1时小球不移动
        if (movable) {

            // Example with width 200 (center 100): a finger at 180 is 80/200 = 0.4 off center,
            // beyond 0.25, so the ball centers at 150; a finger at 130 centers it at 130. The
            // ball's vertical position is never changed.
            if (Math.abs(touchX - centerX) / getWidth() > 0.25f) {
                float target = touchX > centerX ? getWidth() * 0.25f + centerX : centerX - getWidth() * 0.25f;
                ballView.setX(target - ballWidth / 2f);//显示在圆圈内的区域
            } else {
                ballView.setX(touchX - ballWidth / 2f);
            }

            // A touch exactly on the center counts as left.
            if (touchX > centerX) {
                leftDirection = false;
                backgroundView.setBackgroundResource(R.mipmap.stick_bar_right_arrow_bg);
            } else {
                leftDirection = true;
                backgroundView.setBackgroundResource(R.mipmap.stick_bar_left_arrow_bg);
            }
        }
    }

    public Paint paint = new Paint();
    public int strokeWidth = 4;

    public final void drawContent(Canvas canvas) {
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
    }


    public final void initViews() {
        container = View.inflate(getContext(), R.layout.view_gamekey_movebarkey, this);
        backgroundView = container.findViewById(R.id.iv_background);
        ballView = container.findViewById(R.id.iv_ball);
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
    }

    @Override
    public void setEditing(boolean isEditing) {
        // Editing shows the edit background; leaving edit mode restores the dark or normal bar
        // background.
        if (isEditing) {
            backgroundView.setBackgroundResource(R.mipmap.stick_bar_edit_bg);
        } else {
            backgroundView.setBackgroundResource(darkMode ? R.mipmap.stick_bar_bg_dark : R.mipmap.stick_bar_bg);
        }
    }

    @Override
    public void setIsDarkMode(boolean isDarkMode) {
        // Updates both images so the key matches the new mode right away.
        super.setIsDarkMode(isDarkMode);
        backgroundView.setBackgroundResource(darkMode ? R.mipmap.stick_bar_bg_dark : R.mipmap.stick_bar_bg);
        ballView.setBackgroundResource(darkMode ? R.mipmap.stick_bar_center_press : R.mipmap.stick_bar_center_normal);
    }

    @Override
    public void setDescribeVisible(boolean isVisible) {
        super.setDescribeVisible(isVisible);
    }

    public MoveBarKey(Context context) {
        this(context, null);
    }

    public MoveBarKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
