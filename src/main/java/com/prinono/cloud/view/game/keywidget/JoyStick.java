package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ld.playstream.R;

import app.prefs.DpUtil;

/**
 * A view to mimic a classic joystick
 */
public class JoyStick extends ViewVirtualKey implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    /**
     * Listener used to dispatch events.
     */

    public interface JoyStickListener {

        /**
         * Called when there is a new event. Angle goes from 0° to 360°.
         * Power goes from 0 to 1.
         *
         * @param stick Source of the event
         * @param angle Angle of the event
         * @param power Strength of the event as a fraction of the radius
         */
        void onMove(JoyStick stick, double angle, double power);

        void onStart(JoyStick stick, double angle, double power);

        void onRelease(JoyStick stick);

        void onTap(JoyStick stick, double angle);

        void onDoubleTap();
    }

    public static final int DIRECTION_NONE = -1;
    public static final int DIRECTION_RIGHT = 0;
    public static final int DIRECTION_UP_RIGHT = 1;
    public static final int DIRECTION_UP = 2;
    public static final int DIRECTION_UP_LEFT = 3;
    public static final int DIRECTION_LEFT = 4;
    public static final int DIRECTION_DOWN_LEFT = 5;
    public static final int DIRECTION_DOWN = 6;
    public static final int DIRECTION_DOWN_RIGHT = 7;

    /**
     * The joystick can be moved freely on X & Y directions
     */
    public final static int TYPE_FREE = 11;
    /**
     * Movement is locked to the dominant axis of the current displacement
     */
    public final static int TYPE_AXIS_LOCK = 22;
    /**
     * The joystick can be moved only horizontally
     */
    public final static int TYPE_HORIZONTAL_ONLY = 33;
    /**
     * The joystick can be moved only vertically
     */
    public final static int TYPE_VERTICAL_ONLY = 44;

    public Paint paint;
    public boolean stayPut;
    public float centerX;
    public float centerY;
    public float radius;
    public float buttonRadius;

    public long lastEmitTime = 0;
    public int direction = DIRECTION_NONE;
    public int type = TYPE_FREE;

    public float knobX;
    public float knobY;
    public double power = 0;
    public double angle = 0;
    public int radiusPercent = 25;
    public int padColor;
    public int buttonColor;

    public Bitmap padBitmap = null;
    public Bitmap buttonBitmap = null;
    public Bitmap buttonPressBitmap = null;
    public RectF rect;
    public float directionRadius;
    public boolean buttonInBoundary = false;

    public Bitmap directionBitmap = null;
    public boolean directionOutBoundary = false;

    public boolean editing2 = false;
    public Paint strokePaint = new Paint();
    public int strokeWidth = 4;
    public Matrix matrix = new Matrix();

    public JoyStickListener listener;
    public boolean pressed = false;
    public int action = MotionEvent.ACTION_UP;
    public boolean withinBounds = true;

    public JoyStick(Context context) {
        this(context, null);
    }

    public JoyStick(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JoyStick is itself a ViewVirtualKey, and JoyStickWheel inflates children into one, so it
        // is a ViewGroup. ViewGroups skip onDraw unless this flag is cleared.
        this.setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);

        rect = new RectF();

        // Custom parameters
        this.padColor = Color.WHITE;
        this.buttonColor = Color.RED;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JoyStick);
            if (a != null) {
                this.padColor = a.getColor(R.styleable.JoyStick_padColor, Color.WHITE);
                this.buttonColor = a.getColor(R.styleable.JoyStick_buttonColor, Color.RED);
                this.stayPut = a.getBoolean(R.styleable.JoyStick_stayPut, false);
                this.radiusPercent = a.getInt(R.styleable.JoyStick_percentage, 25);
                // Clamped to 25..50, the same range setButtonRadiusScale enforces. setPercentage
                // does not clamp.
                if (radiusPercent > 50) {
                    radiusPercent = 50;
                }
                if (radiusPercent < 25) {
                    radiusPercent = 25;
                }

                // -1 is the "not set" default; only a positive resource id is decoded.
                int padBackground = a.getResourceId(R.styleable.JoyStick_backgroundDrawable, -1);
                int buttonBackground = a.getResourceId(R.styleable.JoyStick_buttonDrawable, -1);
                int directionBackground = a.getResourceId(R.styleable.JoyStick_directionDrawable, -1);
                if (padBackground > 0) {
                    padBitmap = BitmapFactory.decodeResource(getResources(), padBackground);
                }
                if (buttonBackground > 0) {
                    buttonBitmap = BitmapFactory.decodeResource(getResources(), buttonBackground);
                }
                if (directionBackground > 0) {
                    directionBitmap = BitmapFactory.decodeResource(getResources(), directionBackground);
                }
                a.recycle();
            }
        }
        // Converted from 2dp to pixels once here. onDraw adds it to the pad radius so the edit
        // outline sits just outside the pad.
        strokeWidth = (int) DpUtil.dpToPxWithContext(getContext(), 2);
        strokePaint.setColor(Color.parseColor("#5DE2FF"));
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
    }

    /** Up-left, left and down-left all count as left. */
    public static boolean isLeftDirection(int direction) {
        return direction == DIRECTION_UP_LEFT || direction == DIRECTION_LEFT || direction == DIRECTION_DOWN_LEFT;
    }

    /** Up-right, right and down-right all count as right. */
    public static boolean isRightDirection(int direction) {
        return direction == DIRECTION_UP_RIGHT || direction == DIRECTION_RIGHT || direction == DIRECTION_DOWN_RIGHT;
    }

    /**
     * Convert an angle in its corresponding direction
     *
     * @param angle An angle in degrees
     * @return The direction of the angle
     */
    public static int degreesToDirection(double angle) {
        // Input is expected in atan2's range of -180 to 180 degrees. Each direction covers a 45°
        // sector centred on a multiple of 45°, so 22.5 is the first UP_RIGHT value and both +180
        // and -180 are LEFT. Anything outside that range, including NaN, falls through to
        // DIRECTION_NONE.
        if ((angle >= 0 && angle < 22.5) || (angle < 0 && angle > -22.5)) {
            return DIRECTION_RIGHT;
        } else if (angle >= 22.5 && angle < 67.5) {
            return DIRECTION_UP_RIGHT;
        } else if (angle >= 67.5 && angle < 112.5) {
            return DIRECTION_UP;
        } else if (angle >= 112.5 && angle < 157.5) {
            return DIRECTION_UP_LEFT;
        } else if ((angle >= 157.5 && angle <= 180) || (angle >= -180 && angle < -157.5)) {
            return DIRECTION_LEFT;
        } else if (angle >= -157.5 && angle < -112.5) {
            return DIRECTION_DOWN_LEFT;
        } else if (angle >= -112.5 && angle < -67.5) {
            return DIRECTION_DOWN;
        } else if (angle >= -67.5 && angle < -22.5) {
            return DIRECTION_DOWN_RIGHT;
        }
        return DIRECTION_NONE;
    }

    public static boolean isDown(int direction) {
        return direction == DIRECTION_DOWN || direction == DIRECTION_DOWN_RIGHT || direction == DIRECTION_DOWN_LEFT;
    }

    public static boolean isRight(int direction) {
        return direction == DIRECTION_RIGHT || direction == DIRECTION_UP_RIGHT || direction == DIRECTION_DOWN_RIGHT;
    }

    public static boolean isLeft(int direction) {
        return direction == DIRECTION_LEFT || direction == DIRECTION_DOWN_LEFT || direction == DIRECTION_UP_LEFT;
    }

    public static boolean isUp(int direction) {
        return direction == DIRECTION_UP || direction == DIRECTION_UP_RIGHT || direction == DIRECTION_UP_LEFT;
    }

    @Override
    public boolean onKeyTouch(View v, MotionEvent event) {
        // Once ACTION_DOWN lands outside the pad, withinBounds stays false for the rest of the
        // gesture. Later UP and CANCEL then return false too, without touching the knob or calling
        // the listener.
        action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                float dx = centerX - event.getX();
                float dy = centerY - event.getY();
                double distance = Math.sqrt(dx * dx + dy * dy);
                // Hit test against the pad radius, not the view rectangle, so corner touches are
                // ignored.
                if (distance > radius) {
                    withinBounds = false;
                    return false;
                }
                withinBounds = true;
                break;
            case MotionEvent.ACTION_MOVE:

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!withinBounds) {
                    return false;
                }

                pressed = false;
                // With stayPut the knob, angle, power and direction keep their last values after
                // the finger lifts.
                if (stayPut == false) {
                    this.knobX = this.centerX;
                    this.knobY = this.centerY;
                    this.direction = DIRECTION_NONE;
                    this.angle = 0;
                    this.power = 0;
                    this.invalidate();
                }
                break;
        }
        // Only press and drag move the knob
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (!withinBounds) {
                return false;
            }
            pressed = true;
            this.knobX = event.getX();
            this.knobY = event.getY();

            // Axis constraints are applied before clamping, so the clamp works on the constrained
            // point.
            if (type == TYPE_HORIZONTAL_ONLY) {
                this.knobY = this.centerY;
            } else if (type == TYPE_VERTICAL_ONLY) {
                this.knobX = this.centerX;
            } else if (type == TYPE_AXIS_LOCK) {
                // AXIS_LOCK keeps whichever axis has the larger offset. On a tie it keeps Y.
                if (Math.abs(this.knobX - this.centerX) > Math.abs(this.knobY - this.centerY)) {
                    this.knobY = this.centerY;
                } else {
                    this.knobX = this.centerX;
                }
            }

            // The clamp divides by displacement only when displacement exceeds the limit, so a
            // knob sitting on the centre never divides by zero.
            float displacement = (float) Math.sqrt((knobX - centerX) * (knobX - centerX) + (knobY - centerY) * (knobY - centerY));
            if (buttonInBoundary) {
                // Keeps the whole button image inside the pad, with a margin of 8% of the radius.
                // Example: radius 75 and buttonRadius 25 give a limit of 75 - 25 - 6 = 44, so
                // power peaks near 58.7. The limit stays positive only while radiusPercent is
                // below about 47.9.
                if (displacement > (this.radius - this.buttonRadius - this.radius * 0.08f)) {
                    this.knobX = ((knobX - centerX) * (radius - (buttonRadius + 0.08f * this.radius)) / displacement) + centerX;
                    this.knobY = ((knobY - centerY) * (radius - (buttonRadius + 0.08f * this.radius)) / displacement) + centerY;
                }
            } else {
                if (displacement > radius) {
                    this.knobX = ((knobX - centerX) * radius / displacement) + centerX;
                    this.knobY = ((knobY - centerY) * radius / displacement) + centerY;
                }
            }

            // This is the angle of the vector from the knob back to the centre, in screen
            // coordinates (y down). Dragging straight up yields +90°.
            this.angle = Math.atan2((centerY - knobY), (centerX - knobX));
            // Power is a percentage of the pad radius: 0 at the centre, 100 at the edge when
            // buttonInBoundary is off. Listeners receive it divided by 100.
            this.power = (Math.sqrt((knobX - centerX) * (knobX - centerX) + (knobY - centerY) * (knobY - centerY)) * 100) / radius;
            this.direction = degreesToDirection(Math.toDegrees(this.angle));
            this.invalidate();
        }
        if (listener != null) {
            // atan2 gives -180..180, so listeners receive 0..360. The up-drag example arrives as
            // 270.
            double degress = Math.toDegrees(this.angle) + 180;
            double offset = this.power / 100;

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onRelease(this);
            }
            if (action == MotionEvent.ACTION_MOVE && System.currentTimeMillis() - lastEmitTime >= 0) {
                listener.onMove(this, degress, offset);
                lastEmitTime = System.currentTimeMillis();
            }
            if (action == MotionEvent.ACTION_DOWN) {
                listener.onStart(this, degress, offset);
            }
        }
        return true;
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }

        if (editing2) {
            canvas.drawCircle(centerX, centerY, this.radius + strokeWidth, strokePaint);
        }

        // Draw the pad
        if (padBitmap == null) {
            paint.setColor(padColor);
            canvas.drawCircle(centerX, centerY, radius, paint);
        } else {
            this.rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawBitmap(padBitmap, null, rect, paint);
        }
        // The direction overlay shows only while the last event was not ACTION_UP.
        if (directionBitmap != null && this.action != MotionEvent.ACTION_UP) {
            if (!directionOutBoundary) {
                this.rect.set(centerX - radius,
                        centerY - radius,
                        centerX + radius,
                        centerY + radius);
            } else {
                this.rect.set(centerX - directionRadius,
                        centerY - directionRadius,
                        centerX + directionRadius,
                        centerY + directionRadius);
            }
            double angle = Math.toDegrees(this.angle) + 180;

            float scale = this.rect.width() / directionBitmap.getWidth();
            float deltaX = (this.getWidth() - this.rect.width()) / 2;

            // The post-operations apply in call order: scale the bitmap to the target rect, shift
            // it, then rotate in view coordinates around the pad centre. Rotation has to come last
            // so the pivot is the final centre.
            matrix.reset();
            matrix.postScale(scale, scale);
            matrix.postTranslate(deltaX, deltaX);
            matrix.postRotate((float) angle, centerX, centerY);
            canvas.drawBitmap(directionBitmap, matrix, paint);
        }
        // Draw the button
        if (buttonBitmap == null) {
            paint.setColor(buttonColor);
            canvas.drawCircle(knobX, knobY, buttonRadius, paint);
        } else {
            this.rect.set(knobX - buttonRadius, knobY - buttonRadius, knobX + buttonRadius, knobY + buttonRadius);
            if (pressed && buttonPressBitmap != null) {
                canvas.drawBitmap(buttonPressBitmap, null, rect, paint);
            } else {
                canvas.drawBitmap(buttonBitmap, null, rect, paint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both radii come from the shorter side d. radius + buttonRadius = d/2, so a knob at the
        // pad edge still fits in the view. Example: d = 200 and 25% give radius 75 and
        // buttonRadius 25.
        float d = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        this.centerX = MeasureSpec.getSize(widthMeasureSpec) / 2.0f;
        this.centerY = MeasureSpec.getSize(heightMeasureSpec) / 2.0f;
        // Measuring recentres the knob. Percentage changes made later only take effect on the next
        // measure.
        this.knobX = this.centerX;
        this.knobY = this.centerY;
        this.radius = (100.0f - this.radiusPercent) / 100.0f * (d / 2);
        this.buttonRadius = d / 2 * (this.radiusPercent / 100f);
        // Radius of the direction overlay when directionOutBoundary is set: 38% larger than the
        // pad.
        this.directionRadius = this.radius * 1.38f;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (listener != null) {
            listener.onDoubleTap();
        }
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    /**
     * Reports the angle left by the last touch, in the same 0..360 form as onMove.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (listener != null) {
            double degress = Math.toDegrees(this.angle) + 180;
            listener.onTap(this, degress);
        }
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true from onDown lets a GestureDetector go on to deliver the tap and
        // double-tap callbacks.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Get the angle in radians
     * <p>
     * This value is updated realtime
     *
     * @return The angle of a dragged pad
     */
    public double getAngle() {
        return this.angle;
    }

    /**
     * Get the angle in degrees
     * <p>
     * This value is updated realtime
     *
     * @return The angle of a dragged pad
     */
    public double getAngleDegrees() {
        return Math.toDegrees(this.angle);
    }

    /**
     * Get the center point X position.
     *
     * @return The center point X postion
     */
    public float getCenterX() {
        return this.centerX;
    }

    /**
     * Get the center point Y position.
     *
     * @return The center point Y postion
     */
    public float getCenterY() {
        return this.centerY;
    }

    /**
     * Get the evaluated direction.
     * <p>
     * This value is updated realtime
     *
     * @return The direction which can be one of these values:
     * {@link #DIRECTION_RIGHT}, {@link #DIRECTION_UP_RIGHT}, {@link #DIRECTION_UP},
     * {@link #DIRECTION_UP_LEFT}, {@link #DIRECTION_LEFT}, {@link #DIRECTION_DOWN_LEFT},
     * {@link #DIRECTION_DOWN}, {@link #DIRECTION_DOWN_RIGHT}.
     */
    public int getDirection() {
        return this.direction;
    }

    /**
     * Get the strength of the dragged shift stick by comparing the maximum radius and the distance of the
     * dragged shift stick from the center point.
     *
     * @return A percentage of the displacement
     */
    public double getPower() {
        return this.power;
    }

    /**
     * Get the radius of the pad background
     *
     * @return The radius of the pad
     */
    public float getRadius() {
        return this.radius;
    }

    /**
     * Get the type of the joystick
     * <p>
     * Can be one of the following values:
     * {@link #TYPE_FREE}, {@link #TYPE_AXIS_LOCK}, {@link #TYPE_HORIZONTAL_ONLY}, {@link #TYPE_VERTICAL_ONLY}
     *
     * @return The type of the joystick
     */
    public int getType() {
        return this.type;
    }

    /**
     * Keep the knob where it was released instead of returning it to the center
     *
     * @param stayPut Whether the knob stays put on release
     */
    public void setStayPut(boolean stayPut) {
        this.stayPut = stayPut;
    }

    /**
     * Set the listener which will receive the events
     *
     * @param l The listener callback
     */
    public void setListener(JoyStickListener l) {
        this.listener = l;
    }

    /**
     * Set the color of the button
     *
     * @param color The color of the button
     */
    public void setButtonColor(int color) {
        this.buttonColor = color;
    }

    /**
     * Decodes at call time and does not redraw; the new image shows on the next draw.
     */
    public void setButtonDrawable(int resId) {
        this.buttonBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setButtonDrawable(Bitmap bitmap) {
        this.buttonBitmap = bitmap;
    }

    public void setButtonInBoundary(boolean inBoundary) {
        this.buttonInBoundary = inBoundary;
    }

    public void setButtonPressDrawable(Bitmap bitmap) {
        this.buttonPressBitmap = bitmap;
    }

    public void setButtonRadiusScale(int percentage) {
        this.radiusPercent = percentage;
        if (radiusPercent > 50) {
            radiusPercent = 50;
        }
        if (radiusPercent < 25) {
            radiusPercent = 25;
        }
    }

    public void setDirectionBitmapDrawable(Bitmap bitmap) {
        this.directionBitmap = bitmap;
    }

    public void setDirectionOutBoundary(boolean outBoundary) {
        this.directionOutBoundary = outBoundary;
    }

    @Override
    public void setEditing(boolean editing) {
        // Redraws so the edit outline appears or disappears immediately.
        this.editing2 = editing;
        invalidate();
    }

    /**
     * Set the color of the joystick pad
     *
     * @param color The color of the pad
     */
    public void setPadColor(int color) {
        this.padColor = color;
    }

    public void setPadBackground(int resId) {
        this.padBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }

    public void setPadBackground(Bitmap bitmap) {
        this.padBitmap = bitmap;
    }

    /**
     * Set the percentage of the button radius based on the joystick box.
     *
     * @param percentage The button radius percentage, not clamped
     */
    public void setPercentage(int percentage) {
        this.radiusPercent = percentage;
    }

    /**
     * Set the lock type of the joystick. Can be one of the following:
     * {@link #TYPE_FREE}, {@link #TYPE_AXIS_LOCK}, {@link #TYPE_HORIZONTAL_ONLY}, {@link #TYPE_VERTICAL_ONLY}
     *
     * @param type The type of the joystick being set
     */
    public void setType(int type) {
        this.type = type;
    }


}
