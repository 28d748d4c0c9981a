/*
 * Draws and drives an on-screen key that opens into a ring of sub-keys taken from the game key's
 * skillRingKeyList. When the finger is lifted far enough out, it reports the sub-key in the drag
 * direction to a combo-key listener. onMeasure derives every radius from the view size. onKeyTouch
 * turns touches into shared state (touchX/touchY, angleRad, distancePercent, pressDownTime,
 * clicked, longPressed, touchState) and invalidates the inflated centerLayout child, whose draw
 * callback runs drawKeyRing; that method reads the same state to choose between the idle ring, the
 * large ring and the rotated selection images, with drawLabels and getSnapDegrees placing text and
 * choosing the sub-key. releaseSelection runs on lift, at once or after a short delay, fires the
 * listener and calls resetState so the next press starts from the centre.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import app.cloud.CloudLog;
import app.prefs.DpUtil;
import app.prefs.ToastUtils;

import gamekey.input.GameKeyInput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 技能轮盘按键
 */
public class SkillRingKey extends ViewVirtualKey {
    public long touchTime = 0L;
    /**
     * Sector 0 to 7 from angleToSector for the latest drag, or -1 after resetState.
     */
    public int selectedDegree = -1;
    /**
     * Compared in onKeyTouch against lockHorizontal, lockCancelNonStep and lockVertical; the
     * default lockHVertical matches none of them, so by default a drag is not held to an axis.
     */
    public int lockMode = lockHVertical;
    /**
     * Half the measured width and height, set in onMeasure; the origin for all ring geometry.
     */
    public float centerX = 0;
    public float centerY = 0;
    /**
     * Finger position, clamped to the circle of radius around the centre once the drag passes
     * touchSlop; feeds angleRad and distancePercent.
     */
    public float touchX = 0;
    public float touchY = 0;
    /**
     * Copy of the finger position clamped to dragLimit instead of radius.
     */
    public float pointerX = 0;
    public float pointerY = 0;
    /**
     * Unclamped finger distance from the centre, stored only when it exceeds radius; zeroed by
     * resetState.
     */
    public float pointerDistance = 0;

    public DrawableConstraintLayout centerLayout;
    public TextView keyNameView;
    public TextView describeView2;
    public GameKeyInput.ComboKeyListener skillRingListener;

    /**
     * All radii are set in onMeasure as multiples of half the width.
     */
    public float baseRadius = 0;
    public float radius = 0;
    public float dragLimit = 0;
    public float scaleRadius = 0;
    public float bigRadius = 0;

    public float pressedRadius = 0;
    public float iconRadius = 0;
    /**
     * Clamped distance as a percentage of radius, so 0 to 100; at 86 or more the drag counts as a
     * selection in drawKeyRing and releaseSelection.
     */
    public double distancePercent = 0;
    /**
     * Angle of the vector from the finger to the centre: 0 when the finger is left of centre, π/2
     * above, ±π to the right, -π/2 below.
     */
    public double angleRad = 0;
    /**
     * Copied from the game key in setGameKey; when set, the large ring with every label is drawn
     * on press and during drags instead of the rotating images.
     */
    public boolean showBigCircle = false;

    public static final int lockNone = -1;
    public static final int lockAuto = 0;
    public static final int lockCross = 1;
    public static final int lockHVertical = 11;
    public static final int lockNSlash = 2;
    public static final int lockPSlash = 3;
    public static final int sectorAngle180 = 4;
    public static final int sectorAngleMinus135 = 5;
    public static final int sectorAngleMinus90 = 6;
    public static final int sectorAngleMinus45 = 7;
    public static final int lockVertical = 22;
    public static final int lockHorizontal = 33;
    public static final int lockCancelNonStep = 44;
    public String logTag = "SkillRingKey--";
    /**
     * Ring images keyed by sub-key count 2 to 8; every lookup in this class comes after a count
     * check, so get always finds a key.
     */
    public HashMap<Integer, Integer> unselectBgMap = new HashMap<>(7);
    public HashMap<Integer, Integer> selectBgMap = new HashMap<>(7);

    /**
     * Images for the fast-rotation look, also keyed by count; the dark map is used when darkMode
     * is set.
     */
    public HashMap<Integer, Integer> quickUnselectBgMap = new HashMap<>(7);

    public HashMap<Integer, Integer> quickSelectBgMap = new HashMap<>(7);

    public HashMap<Integer, Integer> quickSelectDarkBgMap = new HashMap<>(7);

    /**
     * Backgrounds for the centre child in its idle look; darkMode picks between them in
     * releaseSelection, setGameKey and setIsDarkMode.
     */
    public int normalBg = R.drawable.key_skillring;
    public int darkBg = R.drawable.key_skillring_dark;
    /**
     * In dp; converted to pixels for both text paints and for the label line height in drawLabels.
     */
    public final int defaultTextSize = 12;

    /**
     * Outline drawn around the key only while editing3 is set.
     */
    public Paint ringPaint = new Paint();
    public int ringStrokeWidth = 4;

    public Paint fillPaint;
    public Paint keyTextPaint;
    public Paint describeTextPaint;
    public RectF bounds;

    /**
     * Set by longPressRunnable after 200 ms held without moving past touchSlop; cleared by
     * cancelLongPressTimer.
     */
    public boolean longPressed;

    public SkillRingKey(Context context) {
        this(context, null);
    }

    public SkillRingKey(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // A ViewGroup skips its own drawing by default; this turns it back on.
        this.setWillNotDraw(false);
        // Lets the centre child paint outside its bounds, which the ring images need because they
        // span up to bigRadius, four times the key's half-width.
        this.setClipChildren(false);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        keyTextPaint = new TextPaint();
        keyTextPaint.setAntiAlias(true);
        keyTextPaint.setStrokeWidth(5);
        keyTextPaint.setColor(Color.WHITE);
        keyTextPaint.setTextSize(DpUtil.dpToPxWithContext(this.getContext(), defaultTextSize));
        keyTextPaint.setTextAlign(Paint.Align.CENTER);
        keyTextPaint.setFakeBoldText(true);

        describeTextPaint = new TextPaint();
        describeTextPaint.setAntiAlias(true);
        describeTextPaint.setStrokeWidth(5);
        describeTextPaint.setColor(Color.WHITE);
        describeTextPaint.setTextSize(DpUtil.dpToPxWithContext(this.getContext(), defaultTextSize));
        describeTextPaint.setTextAlign(Paint.Align.CENTER);
        describeTextPaint.setFakeBoldText(true);

        bounds = new RectF();

        // Decoded once here because drawKeyRing may draw them on every move event.
        arrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.skill_ring_key_quick_arrow);
        darkArrowBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.skill_ring_key_quick_arrow_dark);
        rotationBgBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.skill_ring_key_quick2slow_rotation_bg);

        quickUnselectBgMap.put(2, R.mipmap.skill_ring_quick_unselect2_bg);
        quickUnselectBgMap.put(3, R.mipmap.skill_ring_quick_unselect3_bg);
        quickUnselectBgMap.put(4, R.mipmap.skill_ring_quick_unselect4_bg);
        quickUnselectBgMap.put(5, R.mipmap.skill_ring_quick_unselect5_bg);
        quickUnselectBgMap.put(6, R.mipmap.skill_ring_quick_unselect6_bg);
        quickUnselectBgMap.put(7, R.mipmap.skill_ring_quick_unselect7_bg);
        quickUnselectBgMap.put(8, R.mipmap.skill_ring_quick_unselect8_bg);

        quickSelectBgMap.put(2, R.mipmap.skill_ring_quick_select2_bg);
        quickSelectBgMap.put(3, R.mipmap.skill_ring_quick_select3_bg);
        quickSelectBgMap.put(4, R.mipmap.skill_ring_quick_select4_bg);
        quickSelectBgMap.put(5, R.mipmap.skill_ring_quick_select5_bg);
        quickSelectBgMap.put(6, R.mipmap.skill_ring_quick_select6_bg);
        quickSelectBgMap.put(7, R.mipmap.skill_ring_quick_select7_bg);
        quickSelectBgMap.put(8, R.mipmap.skill_ring_quick_select8_bg);

        quickSelectDarkBgMap.put(2, R.mipmap.skill_ring_quick_select2_bg_dark);
        quickSelectDarkBgMap.put(3, R.mipmap.skill_ring_quick_select3_bg_dark);
        quickSelectDarkBgMap.put(4, R.mipmap.skill_ring_quick_select4_bg_dark);
        quickSelectDarkBgMap.put(5, R.mipmap.skill_ring_quick_select5_bg_dark);
        quickSelectDarkBgMap.put(6, R.mipmap.skill_ring_quick_select6_bg_dark);
        quickSelectDarkBgMap.put(7, R.mipmap.skill_ring_quick_select7_bg_dark);
        quickSelectDarkBgMap.put(8, R.mipmap.skill_ring_quick_select8_bg_dark);

        unselectBgMap.put(2, R.mipmap.skill_ring_unselect2_bg);
        unselectBgMap.put(3, R.mipmap.skill_ring_unselect3_bg);
        unselectBgMap.put(4, R.mipmap.skill_ring_unselect4_bg);
        unselectBgMap.put(5, R.mipmap.skill_ring_unselect5_bg);
        unselectBgMap.put(6, R.mipmap.skill_ring_unselect6_bg);
        unselectBgMap.put(7, R.mipmap.skill_ring_unselect7_bg);
        unselectBgMap.put(8, R.mipmap.skill_ring_unselect8_bg);

        selectBgMap.put(2, R.mipmap.skill_ring_select2_bg);
        selectBgMap.put(3, R.mipmap.skill_ring_select3_bg);
        selectBgMap.put(4, R.mipmap.skill_ring_select4_bg);
        selectBgMap.put(5, R.mipmap.skill_ring_select5_bg);
        selectBgMap.put(6, R.mipmap.skill_ring_select6_bg);
        selectBgMap.put(7, R.mipmap.skill_ring_select7_bg);
        selectBgMap.put(8, R.mipmap.skill_ring_select8_bg);

        // A 2 dp stroke, replacing the field's initial value of 4 px.
        ringStrokeWidth = (int) DpUtil.dpToPxWithContext(this.getContext(), 2);
        ringPaint.setColor(Color.parseColor("#5DE2FF"));
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        // Runs after the paints exist; it also wires up the draw callback.
        initViews();
    }

    public final void initViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        // Inflated without a parent, so the layout's root params are ignored; addView below gives
        // it MATCH_PARENT in both directions.
        centerLayout = (DrawableConstraintLayout) layoutInflater.inflate(R.layout.game_moba_item_center, null);
        centerLayout.setBackgroundResource(normalBg);
        keyNameView = centerLayout.findViewById(R.id.tv_keyName);
        keyNameView.setTextColor(Color.parseColor("#ffffff"));
        describeView2 = centerLayout.findViewById(R.id.tv_desc);
        // Visibility of the description view as inflated.
        savedVisibility = describeView2.getVisibility();
        this.addView(centerLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // All ring drawing happens in the child's draw pass through this callback, which is why
        // the touch code invalidates centerLayout and not only this view.
        centerLayout.setOnDrawListener(this::drawSelf);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Taken from the incoming measure specs, not from the final measured size.
        centerX = parentWidth / 2.0f;
        centerY = parentHeight / 2.0f;
        touchX = centerX;
        touchY = centerY;
        // Example: a 100 px square key gives centerX 50, radius 50, pressedRadius 112.5,
        // scaleRadius 156.25, bigRadius 200 and dragLimit 250.
        radius = centerX;
        baseRadius = centerX;
        dragLimit = 5 * centerX;
        scaleRadius = 2.5f * 1.25f * centerX;
        pressedRadius = 2.25f * centerX;
        bigRadius = 4f * centerX;
        iconRadius = radius;
        pointerX = centerX;
        pointerY = centerY;
    }

    public Bitmap rotationBgBitmap;

    public Bitmap arrowBitmap;
    public Bitmap darkArrowBitmap;

    /**
     * Screen coordinates of the latest move, used with getLocationOnScreen to size the arrow
     * image.
     */
    public float rawX;
    public float rawY;

    private void drawSelf(Canvas canvas) {
        drawKeyRing(canvas);
    }

    /**
     * Last action from onKeyTouch; apart from taps, long presses and the editing outline,
     * drawKeyRing draws only for ACTION_DOWN and ACTION_MOVE.
     */
    public int touchState = MotionEvent.ACTION_UP;
    /**
     * True only between a short tap's ACTION_UP and the next event or the delayed release.
     */
    public boolean clicked;

    @Override
    public boolean onKeyTouch(View v, MotionEvent event) {
        // Cleared on every event, so a tap's look lasts only until something else happens.
        clicked = false;
        // getAction() keeps the pointer index bits, so secondary-pointer actions equal none of the
        // cases below and fall to default.
        touchState = event.getAction();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start each press from the centre and drop a release still pending from an
                // earlier tap, so it cannot reset this press.
                resetState();
                this.removeCallbacks(this.releaseRunnable);
                // If the finger stays within touchSlop for 200 ms, longPressRunnable makes
                // drawKeyRing show the idle ring with every label.
                this.postDelayed(this.longPressRunnable, 200);
                pressDownTime = System.currentTimeMillis();
                describeView2.setVisibility(GONE);
                downX = event.getX();
                downY = event.getY();
                this.centerLayout.invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                touchY = event.getY();
                rawX = event.getRawX();
                rawY = event.getRawY();
                // Nothing about the drag changes until the finger leaves a 50 px square around the
                // down point; until then angleRad and distancePercent keep their reset values of
                // 0.
                if (Math.abs(touchX - downX) > touchSlop || Math.abs(touchY - downY) > touchSlop) {
                    cancelLongPressTimer();
                    // Axis locks: lockHorizontal pins y to the centre, lockCancelNonStep pins x,
                    // lockVertical keeps only the larger of the two offsets.
                    if (lockMode == lockHorizontal) {
                        // 锁定Y方向
                        touchY = centerY;
                    } else if (lockMode == lockCancelNonStep){
                        touchX = centerX;
                    } else if (lockMode == lockVertical) {
                        // 只保留偏移较大的方向
                        if (Math.abs(touchX - centerX) > Math.abs(touchY - centerY)) {
                            touchY = centerY;
                        } else {
                            touchX = centerX;
                        }
                    }
                    pointerX = touchX;
                    pointerY = touchY;
                    // 取触摸点和中心点的直线距离
                    float distance = (float) Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY));
                    // Scales the offset back onto the circle while keeping its direction: with
                    // radius 50 and the finger 100 px right, distance is 100 and touchX = 100 × 50
                    // / 100 + centerX, 50 px right of centre.
                    if (distance > radius) {
                        // 控制响应范围在整个圆形区域
                        touchX = (touchX - centerX) * radius / distance + centerX;
                        touchY = (touchY - centerY) * radius / distance + centerY;
                        pointerDistance = distance;
                        // The pointer copy gets the same clamp, but at dragLimit.
                        if (distance > dragLimit) {
                            // 控制响应范围在微缩UI范围
                            pointerX = (pointerX - centerX) * dragLimit / distance + centerX;
                            pointerY = (pointerY - centerY) * dragLimit / distance + centerY;
                        }
                    }
                    // 利用反正切函数求弧度
                    angleRad = Math.atan2((centerY - touchY), (centerX - touchX));
                    // Computed after clamping, so it stays within 0 to 100; e.g. 43 px out on a 50
                    // px radius gives 86.
                    distancePercent = 100.0d * Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY)) / radius;
                    selectedDegree = angleToSector(Math.toDegrees(angleRad));
                }
                centerLayout.invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Lifting ends any long press; ACTION_CANCEL is handled exactly like ACTION_UP.
                cancelLongPressTimer();
                float upX = event.getX();
                float upY = event.getY();
                // A tap is under 500 ms and moves less than touchSlop on both axes; it draws the
                // idle ring and toast, then releases 200 ms later so that look stays visible
                // briefly.
                if ((System.currentTimeMillis() - pressDownTime < 500 )
                        && Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop) {
                    clicked = true;
                    centerLayout.invalidate();
                    this.postDelayed(releaseRunnable,200);
                } else {
                    // Releases at once; releaseSelection decides from distancePercent whether a
                    // sub-key fires.
                    releaseSelection();
                }
                break;
            default:
                break;
        }
        // Consumes every event so the rest of the gesture keeps coming to this key.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never takes events away from the child views.
        return false;
    }

    /**
     * 将角度划分为8个45度的扇形区域
     *
     * @param angle -180~180
     * @return 扇形区域 0~7，其他情况返回-1
     */
    public static int angleToSector(double angle) {
        // 每个扇形的角度区间
        if ((angle >= 0 && angle < 22.5) || (angle < 0 && angle > -22.5)) {
            // Each sector is 45° wide and centred on a multiple of 45°: 30° lands in sector 1, and
            // -170° lands in sector 4, which wraps across ±180°.
            return 0;
        } else if (angle >= 22.5 && angle < 67.5) {
            return 1;
        } else if (angle >= 67.5 && angle < 112.5) {
            return 2;
        } else if (angle >= 112.5 && angle < 157.5) {
            return 3;
        } else if ((angle >= 157.5 && angle <= 180) || (angle >= -180 && angle < -157.5)) {
            return 4;
        } else if (angle >= -157.5 && angle < -112.5) {
            return 5;
        } else if (angle >= -112.5 && angle < -67.5) {
            return 6;
        } else if (angle >= -67.5 && angle < -22.5) {
            return 7;
        }
        // Reached by input that no range above covers, such as NaN.
        return -1;
    }

    /**
     * Returns the inflated child that owns the ring drawing.
     */
    public View getChild() {
        return centerLayout;
    }

    @Override
    public void invalidate() {
        // The ring is drawn by centerLayout, so it must be invalidated too for changes to show.
        super.invalidate();
        centerLayout.invalidate();
    }

    public final void drawKeyRing(Canvas canvas) {
        // Drawn just outside radius so the stroke does not overlap the key itself.
        if (editing3) {
            canvas.drawCircle(centerX, centerY, radius + ringStrokeWidth, ringPaint);
        }
        // Tap or long press: show the full idle ring with all labels instead of any drag state;
        // the toast is raised from this draw pass.
        if (clicked || longPressed) {
            keyNameView.setVisibility(GONE);
            drawIdleRing(canvas);
            if (clicked) {
                ToastUtils.showToast(getContext().getString(R.string.skill_ring_key_click_tips));
            }
            return;
        }
        // On press, only the large ring is drawn, and only when showBigCircle is set; counts
        // outside 2 to 8 draw nothing.
        if (touchState == MotionEvent.ACTION_DOWN) {
            int keyNums = getGameKey().skillRingKeyList.size();

            if (keyNums < 2 || keyNums > 8) {
                return;
            }
            BitmapFactory.decodeResource(getResources(), quickUnselectBgMap.get(keyNums));
            if (showBigCircle) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), unselectBgMap.get(keyNums));
                bounds.set(centerX - bigRadius, centerY - bigRadius, centerX + bigRadius, centerY + bigRadius);
                canvas.drawBitmap(bitmap, null, bounds, fillPaint);
                keyNameView.setVisibility(GONE);
                // Ratio of drawn size to bitmap pixels, passed to drawLabels so the text scales
                // with the image.
                float scale = bounds.width() / bitmap.getWidth();
                drawLabels(canvas, false, scale);
            }

        } else if (touchState == MotionEvent.ACTION_MOVE) {
            // A drag counts as a quick press while it is at most 500 ms old.
            long long_press_time = 500;
            // 按下后仍在长按时间内
            boolean isQuickPress = (System.currentTimeMillis() - pressDownTime - long_press_time) <= 0;
            // Inside 86% of radius no sub-key is selected yet.
            if (distancePercent < 86) {
                int keyNums = getGameKey().skillRingKeyList.size();
                if (keyNums < 2 || keyNums > 8) {
                    return;
                }
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), unselectBgMap.get(keyNums));
                boolean dismiss = isQuickPress || rotating;
                // The large unselected ring appears once the quick-press window has passed without
                // reaching the edge, or always when showBigCircle is set.
                if (!dismiss || showBigCircle) {
                    bounds.set(centerX - bigRadius, centerY - bigRadius, centerX + bigRadius, centerY + bigRadius);
                    CloudLog.debug(logTag, "xxxxxxx bgBigRadius  *4");
                    keyNameView.setVisibility(GONE);
                    centerLayout.setBackgroundResource(0);
                    canvas.drawBitmap(bitmap, null, bounds, fillPaint);
                    float scale = bounds.width() / bitmap.getWidth();
                    drawLabels(canvas, false, scale);
                } else {
                    BitmapFactory.decodeResource(getResources(), quickUnselectBgMap.get(keyNums));
                    // During a quick press, or once rotating, an inner drag draws nothing beyond
                    // the centre child's own background.
                    return;
                }
            } else {
                // 绘制快速旋转状态
                if (isQuickPress) {
                    // Reaching the edge within the quick-press window switches to the rotating
                    // look, which stays until resetState.
                    rotating = true;
                }
                Bitmap bitmap;
                int keyNums = getGameKey().skillRingKeyList.size();
                if (keyNums < 2 || keyNums > 8) {
                    return;
                }
                // Rotation for the selected-sector image, a multiple of 360 / keyNums.
                double degrees = getSnapDegrees();
                bitmap = BitmapFactory.decodeResource(getResources(), selectBgMap.get(keyNums));
                if (rotating && !showBigCircle) {
                    if (isQuickPress) {
                        // Still inside the window: a fixed rotation background sized to
                        // pressedRadius.
                        bitmap = rotationBgBitmap;
                        bounds.set(centerX - pressedRadius, centerY - pressedRadius, centerX + pressedRadius, centerY + pressedRadius);
                    } else {
                        if (this.darkMode) {
                            bitmap = darkArrowBitmap;
                        } else {
                            bitmap = arrowBitmap;
                        }

                        int[] locations = new int[2]; // 声明一个用来存放控件位置的数组：locations[0]存放控件的x轴位置，locations[1]存放控件的y轴位置
                        getLocationOnScreen(locations); //获取该控件位置：该方法即可返回控件左上角坐标
                        // Unclamped finger offset from the key centre in screen coordinates,
                        // unlike touchX, which stops at radius; it sizes the arrow up to
                        // pressedRadius.
                        float dx = rawX - locations[0] - centerX;
                        float dy = rawY - locations[1] - centerY;
                        float currentRadius = (float) Math.sqrt(dx * dx + dy * dy);
                        if (Float.compare(currentRadius, pressedRadius) > 0) {
                            currentRadius = pressedRadius;
                        }
                        // The arrow follows the live angle, not the snapped one, turned -90° from
                        // angleRad.
                        double currentDegrees = Math.toDegrees(angleRad) - 90;
                        CloudLog.debug(logTag, " currentDegrees:" + currentDegrees + " currentRadius:" + currentRadius + " pow:" + distancePercent + " radius:" + radius);
                        bounds.set(centerX - currentRadius, centerY - currentRadius, centerX + currentRadius, centerY + currentRadius);
                        float scale = bounds.width() / bitmap.getWidth();
                        // tx moves the scaled square so that its centre lands on the view's
                        // horizontal centre, and it is applied to both axes; with width 100 and
                        // bounds 400 wide, tx is -150.
                        float tx = (getWidth() - bounds.width()) / 2.0f;
                        bitmapMatrix.reset();
                        bitmapMatrix.postScale(scale, scale);
                        bitmapMatrix.postTranslate(tx, tx);
                        // Scale, then translate, then rotate about the centre, so the rotation
                        // acts on the already-centred image.
                        bitmapMatrix.postRotate((float) currentDegrees, centerX, centerY);
                        canvas.drawBitmap(bitmap, bitmapMatrix, fillPaint);
                        // The arrow is already drawn; bitmap now becomes the select image that the
                        // shared code below draws at the snapped angle.
                        if (this.darkMode) {
                            bitmap = BitmapFactory.decodeResource(getResources(), quickSelectDarkBgMap.get(keyNums));
                        } else {
                            bitmap = BitmapFactory.decodeResource(getResources(), quickSelectBgMap.get(keyNums));
                        }
                    }

                    // 绘制背景按压效果
                    centerLayout.setBackgroundResource(R.drawable.skill_ring_key_press);

                } else {
                    // Not rotating, or showBigCircle set: the selected image fills the large ring.
                    centerLayout.setBackgroundResource(0);
                    bounds.set(centerX - bigRadius, centerY - bigRadius, centerX + bigRadius, centerY + bigRadius);
                }
                // Same scale, translate and rotate steps as for the arrow, but rotated by the
                // snapped degrees so the highlighted sector points at the chosen sub-key.
                float scale = bounds.width() / bitmap.getWidth();
                float tx = (getWidth() - bounds.width()) / 2.0f;
                bitmapMatrix.reset();
                bitmapMatrix.postScale(scale, scale);
                bitmapMatrix.postTranslate(tx, tx);
                bitmapMatrix.postRotate((float) degrees, centerX, centerY);
                canvas.drawBitmap(bitmap, bitmapMatrix, fillPaint);
                if (rotating && !showBigCircle) {
                    // Text is drawn unscaled over the rotating images.
                    scale = 1.0f;
                }
                // Labels appear only after the quick-press window; during it the centre key name
                // is shown instead.
                if (!isQuickPress) {
                    keyNameView.setVisibility(GONE);
                    drawLabels(canvas, isQuickPress, scale);
                } else {
                    keyNameView.setVisibility(VISIBLE);
                }
                CloudLog.debug(logTag, " degrees:" + degrees + " centerX:" + centerX + " centerY:" + centerY + "scale:" + scale + " tx:" + tx);
            }
        }
    }

    /**
     * Reused for every bitmap draw and reset before each use.
     */
    public Matrix bitmapMatrix = new Matrix();

    /**
     * Posted 200 ms after a tap so the idle ring stays visible before the release.
     */
    public final Runnable releaseRunnable = () -> releaseSelection();

    public boolean rotating = false;

    public final double getSnapDegrees() {
        // Finds the index i of the sub-key under the finger from angleRad and returns i × (360 /
        // keyNums), the rotation for that sector's image; callers recover i by dividing by the
        // same step. keyNums must not be 0, or the integer division throws.
        int keyNums = getGameKey().skillRingKeyList.size();
        // Integer division: 7 keys give a 51° step, not 51.43°.
        double degrees = 360 / keyNums;
        double currentDegrees = Math.toDegrees(angleRad);

        // The branches turn the mirrored angle (90° up, 180° right) into the index order of
        // getSectorAngles. With 4 keys, a finger to the right gives 180°, falls in the second
        // branch and returns 90, so index 1, whose label sits at 0° on the right.
        switch (keyNums) {
            case 2:
                // Index 0 for the upper half; 0° itself and everything below give 180, index 1.
                if (currentDegrees > 0) {
                    degrees = 0;
                }
                break;
            case 3:
                if (currentDegrees > 30 && currentDegrees < 150) {
                    degrees = 0;
                } else if (currentDegrees >= 150 || currentDegrees < -90) {
                    degrees *= 1;
                } else {
                    degrees *= 2;
                }
                break;
            case 4:
                if (currentDegrees > 45 && currentDegrees < 135) {
                    degrees = 0;
                } else if (currentDegrees >= 135 || currentDegrees < -135) {
                    degrees *= 1;
                } else if (currentDegrees < -45 && currentDegrees >= -135) {
                    degrees *= 2;
                } else {
                    degrees *= 3;
                }
                break;
            case 5:
                if (currentDegrees > 54 && currentDegrees < 126) {
                    degrees = 0;
                } else if (currentDegrees >= 126 || currentDegrees < -162) {
                    degrees *= 1;
                } else if (currentDegrees < -90 && currentDegrees >= -162) {
                    degrees *= 2;
                } else if (currentDegrees < -18 && currentDegrees >= -90) {
                    degrees *= 3;
                } else {
                    degrees *= 4;
                }
                break;
            case 6:
                if (currentDegrees > 60 && currentDegrees < 120) {
                    degrees = 0;
                } else if (currentDegrees >= 120 && currentDegrees <= 180) {
                    degrees *= 1;
                } else if (currentDegrees < -120 && currentDegrees > -180) {
                    degrees *= 2;
                } else if (currentDegrees < -60 && currentDegrees >= -120) {
                    degrees *= 3;
                } else if (currentDegrees < 0 && currentDegrees >= -60) {
                    degrees *= 4;
                } else {
                    degrees *= 5;
                }
                break;
            case 7:
                if ((currentDegrees > 64 && currentDegrees < 116)) {
                    degrees = 0;
                } else if (currentDegrees >= 116 && currentDegrees <= 167) {
                    degrees *= 1;
                } else if (currentDegrees < -141 || currentDegrees > 167) {
                    degrees *= 2;
                } else if (currentDegrees < -90 && currentDegrees >= -141) {
                    degrees *= 3;
                } else if (currentDegrees < -38.5 && currentDegrees >= -90) {
                    degrees *= 4;
                } else if (currentDegrees < 12.9 && currentDegrees >= -38.5) {
                    degrees *= 5;
                } else {
                    degrees *= 6;
                }
                break;
            case 8:
                if (currentDegrees > 68 && currentDegrees < 113) {
                    degrees = 0;
                } else if (currentDegrees >= 113 && currentDegrees <= 158) {
                    degrees *= 1;
                } else if (currentDegrees < -158 || currentDegrees > 158) {
                    degrees *= 2;
                } else if (currentDegrees < -113 && currentDegrees >= -158) {
                    degrees *= 3;
                } else if (currentDegrees < -68 && currentDegrees >= -113) {
                    degrees *= 4;
                } else if (currentDegrees < -23 && currentDegrees >= -68) {
                    degrees *= 5;
                } else if (currentDegrees < 23 && currentDegrees >= -23) {
                    degrees *= 6;
                } else {
                    degrees *= 7;
                }
                break;
            default:
                // Counts without a table, such as 1 or more than 8, always give 0.
                degrees = 0;
                break;
        }
        CloudLog.info(logTag + " keycount:" + keyNums + " CurrentDegrees:" + currentDegrees + " rotateDegrees:" + degrees);
        return degrees;
    }

    public final void drawIdleRing(Canvas canvas) {
        // Draws the large unselected ring with every label; used for taps and long presses.
        int keyNums = getGameKey().skillRingKeyList.size();
        if (keyNums < 2 || keyNums > 8) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), unselectBgMap.get(keyNums));
        bounds.set(centerX - bigRadius, centerY - bigRadius, centerX + bigRadius, centerY + bigRadius);
        canvas.drawBitmap(bitmap, null, bounds, fillPaint);
        float scale = bounds.width() / bitmap.getWidth();
        drawLabels(canvas, false, scale);
    }

    public final void drawLabels(Canvas canvas, boolean quickPress, float scale) {
        // Places each sub-key's text around the ring at its angle from getSectorAngles, and the
        // current choice in the centre.
        int keyNums = getGameKey().skillRingKeyList.size();
        List<Integer> sectorAngles = getSectorAngles();
        // Returns when the count has no angle table, which means counts outside 2 to 8; an empty
        // list still matches a count of 0.
        if (sectorAngles.size() != keyNums) {
            return;
        }
        canvas.save();
        // Text scales with the image around the centre, and the positions below are divided by
        // scale to cancel it, so labels land at 45% of the drawn ring's radius at any scale.
        // Example: bounds 400 px wide gives labelsCircleRadius 200 and iconRadius 90, so a label
        // at 0° sits 90 px right of centre.
        canvas.scale(scale, scale, centerX, centerY);
        double labelsCircleRadius = (int) (bounds.width() / 2);
        // This local hides the iconRadius field.
        double iconRadius = labelsCircleRadius * 0.45;
        double yPlx = 0.0;
        double xPlx = 0.0;
        for (int i = 0; i < keyNums; i++) {
            GameKeyConfig.GameKey.SingleKeyConfig keyConfig = getGameKey().skillRingKeyList.get(i);
            int currentDegree = sectorAngles.get(i);
            xPlx = 0;
            int dpHeight = (int) DpUtil.dpToPxWithContext(getContext(), defaultTextSize);
            // Gap between the describe line and the key-name line, 3% of the ring radius.
            int interval = (int) (labelsCircleRadius * 0.03);

            // Labels at 0° or below use a radius one text height larger; at 0° the sine is zero,
            // so only lower-half labels move.
            int correctYPlx = currentDegree > 0 ? 0 : -dpHeight;
            xPlx = Math.cos(currentDegree * 2 * Math.PI / 360) * iconRadius / scale;
            yPlx = Math.sin(currentDegree * 2 * Math.PI / 360) * (iconRadius - correctYPlx) / scale;

            // Exact values for straight up and straight down avoid cosine rounding; the -90 case
            // uses the plain radius, without the extra text height.
            if (currentDegree == 90) {
                xPlx = 0;
                yPlx = (iconRadius - correctYPlx) / scale;
            } else if (currentDegree == -90) {
                xPlx = 0;
                yPlx = -iconRadius / scale;
            }
            // Shifts left by half the key name's character count in pixels, using integer
            // division, so a 3-character name moves 1 px.
            float x = (float) (xPlx - keyConfig.keyName.length() / 2) + centerX;
            float y = centerY - (float) yPlx;

            // With showBigCircle every label is drawn, with the describe line above the key name
            // when a describe exists.
            if (showBigCircle) {
                // draw describe
                if (keyConfig.describe.isEmpty()) {
                    canvas.drawText(keyConfig.keyName, x, y, keyTextPaint);
                } else {
                    canvas.drawText(keyConfig.describe, x, y, keyTextPaint);
                    // draw keyName
                    canvas.drawText(keyConfig.keyName, x, y + DpUtil.dpToPxWithContext(this.getContext(), defaultTextSize) + interval, keyTextPaint);
                }
                continue;
            }
            // Otherwise labels are drawn only when not rotating.
            if (!rotating && !quickPress) {
                if (keyConfig.describe.isEmpty()) {
                    canvas.drawText(keyConfig.keyName, x, y, keyTextPaint);
                } else {
                    canvas.drawText(keyConfig.describe, x, y, keyTextPaint);
                    // draw keyName
                    canvas.drawText(keyConfig.keyName, x, y + DpUtil.dpToPxWithContext(this.getContext(), defaultTextSize) + interval, keyTextPaint);
                }
            }
        }
        // Centre text is the main key's describe or name, or while rotating the snapped sub-key's;
        // the +9 px lowers the baseline.
        if (showBigCircle || !rotating) {
            GameKeyConfig.GameKey currentKey = getGameKey();
            String currentShowName = currentKey.describe.isEmpty()? currentKey.keyName: currentKey.describe;
            canvas.drawText(currentShowName, centerX, centerY + 9, describeTextPaint);
        } else {
            // Recovers the index from the snapped rotation, e.g. 6 keys at 180° give 180 / 60 = 3.
            int multiple = (int) (getSnapDegrees() / (360 / keyNums));
            if (multiple >= 0 && multiple < keyNums) {
                GameKeyConfig.GameKey.SingleKeyConfig keyConfig = getGameKey().skillRingKeyList.get(multiple);
                if (keyConfig.describe.isEmpty()) {
                    canvas.drawText(keyConfig.keyName, centerX, centerY + 9, describeTextPaint);
                } else {
                    canvas.drawText(keyConfig.describe, centerX, centerY + 9, describeTextPaint);
                }
            }
        }
        // Undoes the scale applied after canvas.save() above.
        canvas.restore();
    }

    public final void resetState() {
        // Puts the touch and selection state back to the centre; longPressed is left to
        // cancelLongPressTimer.
        touchX = centerX;
        touchY = centerY;
        pointerX = centerX;
        pointerY = centerY;
        selectedDegree = -1;
        angleRad = 0;
        distancePercent = 0;
        pointerDistance = 0;
        pressDownTime = 0;
        rotating = false;
        bitmapMatrix.reset();
        clicked = false;
    }

    public long pressDownTime = 0;

    public float downX, downY;
    /**
     * In raw pixels, not dp.
     */
    public final int touchSlop = 50;

    public final void cancelLongPressTimer() {
        // Clears the flag as well as the pending runnable, so any movement past touchSlop also
        // leaves the long-press look.
        longPressed = false;
        this.removeCallbacks(this.longPressRunnable);
    }

    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            centerLayout.invalidate();
        }
    };

    public final void releaseSelection() {
        // Restores the idle look, then fires the listener with the sub-key under the finger only
        // if the drag reached 86% of radius; e.g. 6 keys with the finger at -100° snap to 180°,
        // index 3. resetState runs last so the choice is made from the drag's final state.
        GameKeyConfig.GameKey.SingleKeyConfig keyConfig = null;
        centerLayout.setBackgroundResource(darkMode ? darkBg : normalBg);
        keyNameView.setVisibility(VISIBLE);
        describeView2.setVisibility(GONE);
        if (skillRingListener != null && distancePercent >= 86 && !getGameKey().skillRingKeyList.isEmpty()) {
            double degrees = getSnapDegrees();
            int keyNums = getGameKey().skillRingKeyList.size();
            int multiple = (int) (degrees / (360 / keyNums));
            if (multiple >= 0 && multiple < keyNums) {
                keyConfig = getGameKey().skillRingKeyList.get(multiple);
                skillRingListener.onComboKeyPress(keyConfig);
            }
        }
        resetState();
        centerLayout.invalidate();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops pending callbacks so neither runs after the view leaves the window.
        this.removeCallbacks(longPressRunnable);
        this.removeCallbacks(releaseRunnable);
    }

    @Override
    public void setDescribeVisible(boolean describeVisible) {
        super.setDescribeVisible(describeVisible);
        // Looks the views up in this view's hierarchy, which finds them inside centerLayout;
        // whatever the argument, the description view is hidden and its text is shown in the
        // key-name view.
        TextView text = this.findViewById(R.id.tv_desc);
        TextView name = this.findViewById(R.id.tv_keyName);
        text.setVisibility(GONE);
        name.setText(gameKey.describe);
        name.setVisibility(VISIBLE);
    }

    public boolean editing3 = false;

    @Override
    public void setEditing(boolean editing) {
        // Kept in a field of its own and drawn as the outline in drawKeyRing.
        editing3 = editing;
        invalidate();
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        keyNameView.setText(gameKey.keyName);
        describeView2.setText(gameKey.describe);
        // Chooses the big-ring behaviour for this key.
        showBigCircle = gameKey.skillRingKeyShowBigCircle;
        centerLayout.setBackgroundResource(darkMode ? darkBg : normalBg);
        centerLayout.invalidate();
        // The listener is read from GameKeyInput each time a key is set.
        setSkillRingListener(GameKeyInput.getComboKeyListener());
    }

    @Override
    public void setIsDarkMode(boolean darkMode) {
        super.setIsDarkMode(darkMode);
        // Uses the darkMode field as it stands after the super call.
        centerLayout.setBackgroundResource(this.darkMode ? darkBg : normalBg);
        centerLayout.invalidate();
    }

    public int savedVisibility;

    public void setSkillRingListener(GameKeyInput.ComboKeyListener comboKeyListener) {
        skillRingListener = comboKeyListener;
    }

    public final List<Integer> getSectorAngles() {
        // Label angles in degrees for each count, with 0 right and 90 up as drawLabels uses them;
        // index 0 is always the top and the rest go clockwise, matching getSnapDegrees. Counts
        // outside 2 to 8 give an empty list.
        List<Integer> sectorAngles = new ArrayList<>();
        int keyNums = getGameKey().skillRingKeyList.size();
        if (keyNums == 2) {
            sectorAngles.add(90);
            sectorAngles.add(-90);
        } else if (keyNums == 3) {
            sectorAngles.add(90);
            sectorAngles.add(-30);
            sectorAngles.add(-150);
        }
        if (keyNums == 4) {
            sectorAngles.add(90);
            sectorAngles.add(0);
            sectorAngles.add(-90);
            sectorAngles.add(180);
        } else if (keyNums == 5) {
            sectorAngles.add(90);
            sectorAngles.add(18);
            sectorAngles.add(-54);
            sectorAngles.add(-126);
            sectorAngles.add(162);
        } else if (keyNums == 6) {
            sectorAngles.add(90);
            sectorAngles.add(30);
            sectorAngles.add(-30);
            sectorAngles.add(-90);
            sectorAngles.add(-150);
            sectorAngles.add(150);
        } else if (keyNums == 7) {
            sectorAngles.add(90);
            // Seven keys sit about 51.4° apart, rounded to whole degrees.
            sectorAngles.add(38);
            sectorAngles.add(-13);
            sectorAngles.add(-64);
            sectorAngles.add(-116);
            sectorAngles.add(-167);
            sectorAngles.add(141);
        } else if (keyNums == 8) {
            sectorAngles.add(90);
            sectorAngles.add(45);
            sectorAngles.add(0);
            sectorAngles.add(-45);
            sectorAngles.add(-90);
            sectorAngles.add(-135);
            sectorAngles.add(180);
            sectorAngles.add(135);
        }
        return sectorAngles;
    }

    /**
     * Gives each RecyclerView item half of space on every side, so neighbours end up space apart;
     * an odd space loses a pixel, e.g. 7 gives 3 per side.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int total = space;
            outRect.left = total / 2;
            outRect.bottom = total / 2;
            outRect.top = total / 2;
            outRect.right = total / 2;
        }
    }
}
