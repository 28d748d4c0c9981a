/*
 * Draws a MOBA-style skill joystick and turns finger drags into an angle, a direction, a strength
 * and normalized offsets for a MobaSkillListener. onMeasure derives every radius from the view
 * width. onTouch updates the shared touch, knob, angle and distance fields and then invalidates
 * the inflated child layout, whose draw listener calls drawKnob to paint from those same fields. A
 * press reports onStart and each move reports onMove; release or cancel reports onEnd, saying
 * whether the knob went past the cancel distance, and then resets the state. The lock type set
 * through setType can pin the finger to one axis before anything else is computed.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;

import app.prefs.DpUtil;

public class MobaSkillKey extends ViewVirtualKey {
    /**
     * 当手指从中间位置向4个方向滑动以及4个对角线方向滑动，对应的返回的方向
     */
    public static final int DIRECTION_EAST = 0;
    public static final int DIRECTION_NORTH_EAST = 1;
    public static final int DIRECTION_NORTH = 2;
    public static final int DIRECTION_NORTH_WEST = 3;
    public static final int DIRECTION_WEST = 4;
    public static final int DIRECTION_SOUTH_WEST = 5;
    public static final int DIRECTION_SOUTH = 6;
    public static final int DIRECTION_SOUTH_EAST = 7;
    public static final int DIRECTION_NONE = -1;

    /**
     * Keeps only the axis with the larger offset from the center, chosen again on every event, so
     * a drag snaps to whichever of horizontal or vertical dominates.
     */
    public static final int TYPE_LOCK_AUTO = 0x00000016;
    /**
     * 手指只能在水平方向移动
     */
    public static final int TYPE_LOCK_HORIZONTAL = 0x00000021;
    /**
     * 手指只能在垂直方向移动
     */
    public static final int TYPE_LOCK_VERTICAL = 0x0000002C;
    /**
     * Replaced in setGameKey by the listener from GameKeyInput; may be null, and every call site
     * checks for that.
     */
    public MobaSkillListener listener;

    public static final int TYPE_FREE = 0x0000000B;

    /**
     * Radians from Math.atan2, so within -π..π; reset to 0 on release.
     */
    public double getAngle() {
        return angle;
    }

    /**
     * 返回角度
     *
     * @return
     */
    public double getAngleDegrees() {
        return Math.toDegrees(angle);
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public View getChild() {
        return centerLayout;
    }

    /**
     * 返回方向
     *
     * @return
     */
    public int getDirection() {
        return direction;
    }

    /**
     * 返回长度
     *
     * @return
     */
    public double getPower() {
        return power;
    }

    public float getRadius() {
        return radius;
    }

    public int getType() {
        return type;
    }

    private void init() {
        setWillNotDraw(false);
        setClipChildren(false);
        bitmapPaint = new Paint();
        bitmapPaint.setStyle(Paint.Style.FILL);
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setFilterBitmap(true);
        bounds = new RectF();
        backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.stick_moba_bg);
        centerBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.stick_center);
        arrowBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.stick_moba_arrow);
        cancelBitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.stick_moba_cancel);

        // The 2dp ring is drawn at radius + ringWidth, so it sits just outside the touch circle
        // while editing.
        ringWidth = (int) DpUtil.dpToPxWithContext(getContext(), 2.0F);
        ringPaint.setColor(Color.parseColor("#5DE2FF"));
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStyle(Paint.Style.STROKE);

        this.initViews();
    }

    /**
     * Also invalidates centerLayout because all painting happens in that child's draw listener;
     * without this the joystick graphics would not refresh.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        centerLayout.invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    /**
     * 上次回调onMove的时间
     */
    public long lastCallbackTime = 0L;

    /**
     * 当前的方向
     */
    public int direction = DIRECTION_NONE;

    /**
     * Compared against the TYPE_* constants in onTouch; any value other than the three lock types
     * leaves both axes free, like TYPE_FREE.
     */
    public int type = TYPE_FREE;

    public float centerX;
    public float centerY;
    public float touchX;
    public float touchY;
    public float knobX;
    public float knobY;

    /**
     * Half the measured width; the touch point is clamped to this circle and power reaches 100 at
     * its edge.
     */
    public float radius;
    public float innerRadius;

    public double power = 0;
    public double angle = 0;
    /**
     * Five times radius; the knob is clamped to this distance, and a drag beyond it shows the
     * cancel icon and makes onEnd report beyond as true.
     */
    public float maxDragDistance;
    public float arrowRadius;
    public float backgroundRadius;
    public float knobRadius;


    public Bitmap backgroundBitmap = null;
    public Bitmap centerBitmap = null;
    public Bitmap arrowBitmap = null;
    public Bitmap cancelBitmap = null;

    public boolean editing = false;
    public Paint ringPaint = new Paint();
    public int ringWidth = 4;
    public Matrix matrix = new Matrix();
    /**
     * Last raw getAction value; drawKnob shows the background and arrow whenever it is not
     * ACTION_UP, and it starts as ACTION_UP, so nothing is shown before the first touch.
     */
    public int action = MotionEvent.ACTION_UP;
    /**
     * Unclamped finger distance from the center; it is written only when the finger is outside
     * radius and is reset to 0 on release, and it drives both the cancel icon and the beyond flag.
     */
    public float dragDistance = 0;

    public Paint bitmapPaint;
    public RectF bounds;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Labeled block: up and cancel break out to the release code after the block, down and
        // move fall through to tracking, and any other action code (pointer down/up carry pointer
        // index bits in getAction) returns true with no change.
        behavior1:
        {
            action = event.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (this.listener != null) {
                        // onStart always gets 0,0; the same down event then continues into
                        // tracking, so an onMove follows immediately.
                        this.listener.onStart(this, 0.0f, 0.0f);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    break behavior1;
                default:
                    return true;
            }

            touchX = event.getX();
            touchY = event.getY();

            // The lock is applied before any distance is measured, so angle, power and the knob
            // all follow the locked point.
            if (type == TYPE_LOCK_HORIZONTAL) {
                touchY = centerY;
            } else if (type == TYPE_LOCK_VERTICAL) {
                touchX = centerX;
            } else if (type == TYPE_LOCK_AUTO) {
                // Example: offsets of 30 horizontally and 10 vertically snap touchY to centerY,
                // making the drag purely horizontal; equal offsets snap to vertical.
                float offsetX = Math.abs(touchX - centerX);
                float offsetY = Math.abs(touchY - centerY);
                if (offsetX > offsetY) {
                    touchY = centerY;
                } else {
                    touchX = centerX;
                }
            }

            // The knob keeps the unclamped point, later limited only by maxDragDistance, while
            // touch is clamped to radius; the knob feeds the callbacks and the cancel icon, and
            // touch feeds angle and power.
            knobX = touchX;
            knobY = touchY;
            float dragDistance = (float) Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY));
            // Example with radius 40 and the finger 80px right of center: touch is scaled back to
            // 40px right, the dragDistance field becomes 80, and the knob stays at 80 because
            // maxDragDistance is 200.
            if (dragDistance > radius) {
                // 控制杆的坐标超过了摇杆的活动区域，限制在半径以内
                touchX = centerX + (touchX - centerX) * radius / dragDistance;
                touchY = centerY + (touchY - centerY) * radius / dragDistance;
                this.dragDistance = dragDistance;

                if (dragDistance > maxDragDistance) {
                    knobX = centerX + (knobX - centerX) * maxDragDistance / dragDistance;
                    knobY = centerY + (knobY - centerY) * maxDragDistance / dragDistance;
                }
            }
            // 360度
            angle = Math.atan2(centerY - touchY, centerX - touchX);

            // 长度
            power = 100 * Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY)) / this.radius;
            // The power computed just above uses the clamped touch point, so it stays within
            // 0..100; e.g. radius 40 with touch 20px from center gives 50.
            direction = angleToDirection(Math.toDegrees(angle));

            centerLayout.invalidate();

            // The time check passes unless the clock has gone backwards since the last callback,
            // so in practice every tracked event reports onMove.
            if (this.listener != null && System.currentTimeMillis() - lastCallbackTime >= 0) {
                this.listener.onMove(this, normalizeX(knobX), normalizeY(knobY));
                lastCallbackTime = System.currentTimeMillis();
            }
            return true;
        }

        // Reads the field, not the local, so this is the last distance recorded outside radius
        // during the gesture.
        boolean beyond = dragDistance > maxDragDistance;
        if (this.listener != null) {
            listener.onEnd(this, beyond, normalizeX(knobX), normalizeY(knobY));
        }
        // Puts every tracked value back at the center so the next draw shows only the idle key;
        // action keeps the up or cancel code.
        this.touchX = this.centerX;
        this.touchY = this.centerY;
        this.knobX = this.touchX;
        this.knobY = this.touchY;
        this.direction = DIRECTION_NONE;
        this.angle = 0;
        this.power = 0;
        this.dragDistance = 0;

        centerLayout.invalidate();
        return true;
    }

    @Override
    public void setEditing(boolean editing) {
        this.editing = editing;
        invalidate();
    }

    public void setMobaSkillListener(MobaSkillListener listener) {
        this.listener = listener;
    }

    public void setType(int type) {
        this.type = type;
    }

    public interface MobaSkillListener {
        void onStart(MobaSkillKey mobaSkillKey, float normalizedX, float normalizedY);

        void onMove(MobaSkillKey mobaSkillKey, float normalizedX, float normalizedY);

        void onEnd(MobaSkillKey mobaSkillKey, boolean beyond, float normalizedX, float normalizedY);
    }

    /**
     * Takes degrees as produced from Math.atan2, -180..180, and splits them into eight 45° sectors
     * centered on each direction, with east straddling 0 and west straddling ±180; e.g. 100 gives
     * DIRECTION_NORTH, and values outside that range or NaN fall through to DIRECTION_NONE.
     */
    public static int angleToDirection(double angle) {

        if (angle >= 0 && angle < 22.5) {

            return DIRECTION_EAST;

        } else if (angle < 0 && angle > -22.5) {
            return DIRECTION_EAST;

        } else if (angle >= 22.5 && angle < 67.5) {
            return DIRECTION_NORTH_EAST;

        } else if (angle >= 67.5 && angle < 112.5) {
            return DIRECTION_NORTH;

        } else if (angle >= 112.5 && angle < 157.5) {
            return DIRECTION_NORTH_WEST;

        } else if (angle >= 157.5 && angle <= 180) {
            return DIRECTION_WEST;

        } else if (angle >= -180 && angle < -157.5) {
            return DIRECTION_WEST;

        } else if (angle >= -157.5 && angle < -112.5) {
            return DIRECTION_SOUTH_WEST;

        } else if (angle >= -112.5 && angle < -67.5) {
            return DIRECTION_SOUTH;

        } else if (angle >= -67.5 && angle < -22.5) {
            return DIRECTION_SOUTH_EAST;

        }

        return DIRECTION_NONE;
    }

    private void drawSelf(Canvas canvas) {
        drawKnob(canvas);
    }

    /**
     * Runs on centerLayout's canvas through its draw listener and paints in this order: edit ring,
     * background, rotated arrow, then the cancel icon on top.
     */
    public final void drawKnob(Canvas canvas) {

        if (editing) {
            canvas.drawCircle(centerX, centerY, radius + ringWidth, ringPaint);
        }

        if (action != MotionEvent.ACTION_UP) {
            bounds.set(centerX - backgroundRadius, centerY - backgroundRadius, centerX + backgroundRadius, centerY + backgroundRadius);
            canvas.drawBitmap(backgroundBitmap, null, bounds, bitmapPaint);

            bounds.set(centerX - arrowRadius, centerY - arrowRadius, centerX + arrowRadius, centerY + arrowRadius);

            // The arrow bitmap is rotated by the atan2 angle plus 180°, i.e. toward the touch
            // point rather than toward the center.
            double arrowAngle = Math.toDegrees(angle) + 180;

            matrix.reset();
            // Example with width 80 (radius 40, arrowRadius 125): bounds width 250, factor
            // 250/bitmap width, margin (80-250)/2 = -85, so the scaled bitmap's top-left lands at
            // (-85,-85) and it is centered on (40,40) before being rotated about the center.
            float factor = bounds.width() / arrowBitmap.getWidth();
            float margin = (this.getWidth() - bounds.width()) / 2;
            matrix.postScale(factor, factor);
            matrix.postTranslate(margin, margin);
            matrix.postRotate((float) arrowAngle, centerX, centerY);


            canvas.drawBitmap(arrowBitmap, matrix, bitmapPaint);
        }

        // Same test as the beyond flag in onEnd, so the cancel icon is showing exactly when a
        // release would count as beyond.
        if (dragDistance > maxDragDistance) {
            bounds.set(knobX - knobRadius, knobY - knobRadius, knobX + knobRadius, knobY + knobRadius);
            canvas.drawBitmap(cancelBitmap, null, bounds, bitmapPaint);
        }
    }

    /**
     * Divides by backgroundRadius and clamps to -1..1; e.g. backgroundRadius 90 with the knob 45px
     * right gives 0.5, and the knob at 200px right gives 1.
     */
    public final float normalizeX(float knobX) {
        float offset = knobX - centerX;
        float ratioX = offset / backgroundRadius;
        if (ratioX > 1) {
            ratioX = 1;
        }
        if (ratioX < -1) {
            ratioX = -1;
        }

        return ratioX;
    }

    /**
     * Screen y grows downward, so a knob below the center gives a positive value.
     */
    public final float normalizeY(float knobY) {
        float offset = knobY - centerY;
        float ratioY = offset / backgroundRadius;
        if (ratioY > 1) {
            ratioY = 1;
        }
        if (ratioY < -1) {
            ratioY = -1;
        }

        return ratioY;
    }

    /**
     * Example with width 80: centerX 40, radius 40, maxDragDistance 200, arrowRadius 125,
     * backgroundRadius 90, knobRadius 40; most of these exceed the view, which is why init turns
     * off child clipping.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float width = MeasureSpec.getSize(widthMeasureSpec);
        float height = MeasureSpec.getSize(heightMeasureSpec);

        centerX = width / 2f;
        centerY = height / 2f;

        // Only the width sets the radius; the height affects nothing but centerY.
        radius = centerX;
        innerRadius = radius;

        touchX = centerX;
        touchY = centerY;
        knobX = touchX;
        knobY = touchY;
        maxDragDistance = radius * 5;
        arrowRadius = radius * 3.125F;
        backgroundRadius = radius * 9 / 4;
        knobRadius = radius;
    }

    public DrawableConstraintLayout centerLayout;
    public TextView nameText;
    public TextView descText;

    /**
     * Inflates the child, adds it at MATCH_PARENT (-1) in both dimensions and routes its drawing
     * to drawSelf; setGameKey, setIsDarkMode and invalidate all use the child this creates.
     */
    public final void initViews() {
        centerLayout = (DrawableConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.game_moba_item_center, null);
        nameText = centerLayout.findViewById(R.id.tv_keyName);
        descText = centerLayout.findViewById(R.id.tv_desc);
        addView(centerLayout, -1, -1);

        centerLayout.setOnDrawListener((canvas) -> {
            this.drawSelf(canvas);
        });
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        nameText.setText(this.gameKey.keyName);
        descText.setText(this.gameKey.describe);

        setMobaSkillListener(GameKeyInput.getMobaSkillListener());
    }

    @Override
    public void setIsDarkMode(boolean isDarkMode) {
        super.setIsDarkMode(isDarkMode);
        centerLayout.setBackgroundResource(darkMode ? R.drawable.key_dark : R.drawable.key_normal);
    }

    public MobaSkillKey(Context context) {
        this(context, null);
    }

    public MobaSkillKey(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
