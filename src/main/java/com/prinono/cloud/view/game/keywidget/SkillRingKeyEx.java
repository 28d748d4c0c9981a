/*
 * Draws an on-screen combo key whose skills sit on a ring, and turns a drag or a tap into a
 * SingleKeyConfig sent to the ComboKeyListener. onMeasure fixes the center and radius. onKeyTouch
 * stores the action in drawState and, once the finger has moved 50 px, the direction (angle) and
 * reach (percent) of the clamped touch. drawSkillRing runs from the inflated rootLayout's draw
 * listener and reads these fields to draw either the press background or the rotated ring.
 * performKeyAction reads the same fields on release, reports the choice and clears them through
 * resetState. With skillRingKeyType 2, the ring shows only after a 200 ms hold, and a short tap
 * sends the key's own keyCode after a 200 ms delay.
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
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;
import com.prinono.cloud.view.game.interactionview.GameKeyViewStyleControl;

import gamekey.input.GameKeyInput;

import app.cloud.CloudLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.prefs.DpUtil;

/**
 * 轮盘组合技能的键位 view。
 * 支持轮盘拖拽选择技能以及编辑状态显示。
 */
public class SkillRingKeyEx extends ViewVirtualKey {
    /**
     * Eight 45-degree sectors returned by getSectorIndex, with SECTOR_NONE for an angle that falls
     * in none of its ranges.
     */
    public static final int SECTOR_NONE = -1;
    public static final int SECTOR_0 = 0;
    public static final int SECTOR_1 = 1;
    public static final int SECTOR_2 = 2;
    public static final int SECTOR_3 = 3;
    public static final int SECTOR_4 = 4;
    public static final int SECTOR_5 = 5;
    public static final int SECTOR_6 = 6;
    public static final int SECTOR_7 = 7;

    /**
     * Inflated in initViews and added as a full-size child. Its draw listener is where the ring is
     * painted, so a visual change needs rootLayout.invalidate(), not just this view's.
     */
    public DrawableConstraintLayout rootLayout;
    public TextView nameText, descText;
    /**
     * 按键风格图片。
     */
    public ImageView styleImage;
    /**
     * Holds the description label's visibility as inflated from the layout, read once in
     * initViews.
     */
    public int descVisibility;
    /**
     * Filled in setGameKey from GameKeyInput.getComboKeyListener(). While it is null,
     * performKeyAction restores the look but reports nothing.
     */
    public GameKeyInput.ComboKeyListener skillRingListener;

    /**
     * 抬起时是否判定为点击。
     */
    public boolean tapped;
    /** 按下超过延时后置为 true，允许显示轮盘。 */
    public boolean longPressed;
    /**
     * Touch-down point in view coordinates. The 50 px move threshold in ACTION_MOVE and the tap
     * test in ACTION_UP both measure from here.
     */
    public float downX, downY;
    /**
     * Half the measured size, set in onMeasure. All drag math and every drawn rectangle are
     * relative to this point.
     */
    public float centerX, centerY;
    /**
     * Latest touch after axis locking and after clamping to radius, so it never lies farther than
     * radius from the center. angle and percent are derived from it.
     */
    public float touchX, touchY;
    public float rawX, rawY;
    /**
     * Half the measured width. A percent of 100 means the clamped touch sits on this circle.
     */
    public float radius;
    public float innerRadius;
    public float baseRadius;
    /**
     * Touch after axis locking but limited to maxOffset (five radii) instead of radius, so it can
     * follow the finger much farther than touchX/touchY.
     */
    public float clampedX;
    public float clampedY;
    public float maxOffset;
    /**
     * Raw distance from the center, written only while the touch is outside radius, and reset to 0
     * by resetState.
     */
    public float dragDistance;

    public long timestamp = 0;

    /**
     * Updated on each qualifying move from the touch angle and cleared to SECTOR_NONE by
     * resetState.
     */
    public int sector = SECTOR_NONE;
    /** 滑动方向锁定模式。 */
    public static final int MODE_FREE       = 11;
    /**
     * Axis modes applied in ACTION_MOVE. LOCK_Y pins touchY to the center so only horizontal
     * motion counts, LOCK_X pins touchX so only vertical motion counts, LOCK_AXIS keeps whichever
     * axis has the larger offset, and FREE changes nothing.
     */
    public static final int MODE_LOCK_AXIS  = 22;
    public static final int MODE_LOCK_Y     = 33;
    public static final int MODE_LOCK_X     = 44;
    public int mode = MODE_FREE;
    /**
     * Distance of touchX/touchY from the center as a percentage of radius, from 0 to 100 because
     * of the clamp. 86 or more counts as selecting a skill, both when drawing and in
     * performKeyAction.
     */
    public double percent = 0;
    /**
     * Radians from atan2(centerY - touchY, centerX - touchX), in the range -pi to pi. Dragging up
     * gives 90 degrees, down gives -90, right gives 180 and left gives 0.
     */
    public double angle = 0;
    public String logTag = "SkillRingKeyEx--";
    /**
     * Root background drawables, chosen by the inherited darkMode flag whenever the key returns to
     * its resting look.
     */
    public int normalBg = R.drawable.key_skillring;
    public int darkBg = R.drawable.key_skillring_dark;
    /**
     * 按键数量对应的扇区、按下中心和中心图片资源。
     */
    public HashMap<Integer, Integer> sectorImages = new HashMap<>(4);
    /**
     * Image resources keyed by skill count, filled only for 3 to 6 and swapped to dark variants by
     * setIsDarkMode. A lookup with any other count yields null, which would throw on unboxing in
     * decodeResource, so callers check the count first.
     */
    public HashMap<Integer, Integer> pressCenterImages = new HashMap<>(4);
    public HashMap<Integer, Integer> centerImages = new HashMap<>(4);

    /**
     * Set through setEditing. While true, drawSkillRing adds a cyan outline just outside the key.
     */
    public boolean editing4 = false;
    public final int defaultPadding = 10;
    public final int defaultMargin = 12;
    /**
     * Stroke paint for the edit outline. The constructor replaces the 4 px default of strokeWidth
     * with 2 dp.
     */
    public Paint ringPaint = new Paint();
    public int strokeWidth = 4;

    /**
     * Shared by the two rotated draws in drawSkillRing. It is reset before each use and again in
     * resetState.
     */
    public Matrix matrix = new Matrix();
    /**
     * Ring sizes as multiples of radius, filled in onMeasure. With a radius of 45 px, centerRadius
     * is about 120 px, smallRadius about 25 px and selectedRadius about 30 px.
     */
    public float largeRadius = 0f;
    public float mediumRadius = 0f;
    public float centerRadius = 0f;
    public float smallRadius = 0f;
    public float selectedRadius = 0f;
    /**
     * Set to true in setGameKey when skillRingKeyType is 2. It gates the ring behind a long press
     * and lets a tap send the key's own keyCode.
     */
    public boolean isSkillRingType = false;
    /**
     * 最近一次触摸事件的 action：0=按下、2=移动
     */
    public int drawState = 1;
    /**
     * Resource applied by setViewStyle for image-resource styles. The value -1 means no resource
     * was given.
     */
    public int styleResId = -1;
    /**
     * Wall-clock milliseconds at ACTION_DOWN. ACTION_UP subtracts it to get the press length, and
     * resetState sets it back to 0.
     */
    public long downTime = 0;
    public final int longPressDelay = 50;
    /**
     * Posted 200 ms after ACTION_DOWN for skill-ring keys. When it fires, ACTION_MOVE draws the
     * ring. cancelLongPressCheck and onDetachedFromWindow remove it, so a press shorter than 200
     * ms never shows the ring.
     */
    public final Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            longPressed = true;
            rootLayout.invalidate();
        }
    };
    /**
     * Delayed selection for taps, posted 200 ms after ACTION_UP. The next ACTION_DOWN and
     * onDetachedFromWindow remove it, so a quick second press drops the pending tap.
     */
    public final Runnable clickRunnable = this::performKeyAction;
    /**
     * Used for all bitmap draws. drawKeyIcons lowers its alpha for unselected icons and sets it
     * back to 255 after each one.
     */
    public Paint fillPaint;
    /**
     * Shared by every text label. drawKeyIcons changes its size and alpha per label and restores
     * 10 dp and 255 afterwards.
     */
    public Paint textPaint;
    public Paint textPaint2;
    public RectF rect;
    /**
     * Decoded once here and again in setIsDarkMode. It is drawn behind the ring at centerRadius.
     */
    public Bitmap bigBackground;

    /**
     * Code-only constructor, which delegates with no attributes.
     */
    public SkillRingKeyEx(Context context) {
        this(context, null);
    }

    /**
     * Sets up the paints in dp units, fills the three image maps with light variants for 3 to 6
     * skills, and decodes the background. initViews then inflates and attaches the child that does
     * the drawing.
     */
    public SkillRingKeyEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip their own drawing by default, and setClipChildren(false) lets the child
        // draw ring images that reach past its bounds.
        setWillNotDraw(false);
        setClipChildren(false);
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(5);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DpUtil.dpToPxWithContext(getContext(), 10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);

        textPaint2 = new TextPaint();
        textPaint2.setAntiAlias(true);
        textPaint2.setStrokeWidth(5);
        textPaint2.setColor(Color.WHITE);
        textPaint2.setTextSize(DpUtil.dpToPxWithContext(getContext(), 10));
        textPaint2.setTextAlign(Paint.Align.CENTER);
        textPaint2.setFakeBoldText(true);

        rect = new RectF();
        sectorImages.put(3, R.mipmap.skill_ring_keyex_sector3);
        sectorImages.put(4, R.mipmap.skill_ring_keyex_sector4);
        sectorImages.put(5, R.mipmap.skill_ring_keyex_sector5);
        sectorImages.put(6, R.mipmap.skill_ring_keyex_sector6);
        pressCenterImages.put(3, R.mipmap.skill_ring_keyex_press_center3);
        pressCenterImages.put(4, R.mipmap.skill_ring_keyex_press_center4);
        pressCenterImages.put(5, R.mipmap.skill_ring_keyex_press_center5);
        pressCenterImages.put(6, R.mipmap.skill_ring_keyex_press_center6);
        centerImages.put(3, R.mipmap.skill_ring_keyex_center3);
        centerImages.put(4, R.mipmap.skill_ring_keyex_center4);
        centerImages.put(5, R.mipmap.skill_ring_keyex_center5);
        centerImages.put(6, R.mipmap.skill_ring_keyex_center6);
        bigBackground = BitmapFactory.decodeResource(getResources(), R.mipmap.skill_ring_keyex_big_bg);
        // The outline is drawn at radius plus this width, so it sits just outside the key image.
        strokeWidth = (int) (DpUtil.dpToPxWithContext(getContext(), 2));
        ringPaint.setColor(Color.parseColor("#5DE2FF"));
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        initViews();
    }

    /**
     * Drops both pending runnables so that neither a long-press flag nor a delayed key press fires
     * after the view leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(longPressRunnable);
        removeCallbacks(clickRunnable);
    }

    /**
     * Takes all geometry from the spec sizes and resets the touch point to the center. Radius uses
     * only the width, so a non-square view gets half its width. For example, a width of 100 gives
     * radius 50, maxOffset 250, centerRadius 133.5, smallRadius 27.8 and selectedRadius 33.35.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        centerX = width / 2f;
        centerY = height / 2f;
        touchX = centerX;
        touchY = centerY;
        radius = centerX;
        innerRadius = radius;
        clampedX = centerX;
        clampedY = centerY;
        maxOffset = radius * 5;
        largeRadius = radius * 3.125f;
        mediumRadius = radius * 2.25f;
        centerRadius = radius * 2.67f;
        smallRadius = radius * 0.556f;
        selectedRadius = radius * 0.667f;
        baseRadius = radius;
    }


    /**
     * Never intercepts, so touch events go on to the child views and are handled through
     * onKeyTouch.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * 核心绘制逻辑：
     * - 在编辑模式下画出轮盘框线。
     * - 根据按压状态、滑动方向切换图像并绘制键位图标及文本。
     */
    public final void drawSkillRing(Canvas canvas) {
        // The edit outline is drawn whatever the touch state is.
        if (editing4) {
            canvas.drawCircle(centerX, centerY, radius+strokeWidth, ringPaint);
        }
        // Press state. A plain combo key at once shows the cancel label, the large background and
        // the pressed center image. A skill-ring key returns early here and waits for the long
        // press and a move.
        if (drawState == MotionEvent.ACTION_DOWN) {
            int key_num = getGameKey().skillRingKeyList.size();
            // Only counts with entries in the image maps are drawn. Any other count would unbox a
            // null resource id.
            if (key_num < 3 || key_num > 6) {
                return;
            }
            if (isSkillRingType) {
                return;
            }
            styleImage.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);
            nameText.setText(R.string.cancel);
            // Removes the normal background while pressed. performKeyAction restores it on
            // release.
            rootLayout.setBackgroundResource(0);

            rect.set(centerX - centerRadius, centerY - centerRadius, centerX + centerRadius, centerY + centerRadius);
            canvas.drawBitmap(bigBackground, null, rect, fillPaint);

            Bitmap xbitmap1 = BitmapFactory.decodeResource(getResources(),  pressCenterImages.get(key_num));
            rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            canvas.drawBitmap(xbitmap1, null, rect, fillPaint);
        } else if (drawState == 2) {
            int key_num = getGameKey().skillRingKeyList.size();
            if (key_num < 3 || key_num > 6) {
                return;
            }
            // Until longPressRunnable has fired, a skill-ring key keeps its resting look while the
            // finger moves.
            if (isSkillRingType && !longPressed) {
                return;
            }
            styleImage.setVisibility(View.GONE);
            nameText.setVisibility(View.VISIBLE);

            rect.set(centerX - centerRadius, centerY - centerRadius, centerX + centerRadius, centerY + centerRadius);
            canvas.drawBitmap(bigBackground, null, rect, fillPaint);

            // 滑动距离不足时只绘制按下的中心图
            if (percent < 86) {
                Bitmap xbitmap1 = BitmapFactory.decodeResource(getResources(), pressCenterImages.get(key_num));
                rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
                canvas.drawBitmap(xbitmap1, null, rect, fillPaint);
                drawKeyIcons(canvas, 1f, -1);
                return;
            }

            // The result is a whole number of steps of 360 / key_num, clockwise from the top. For
            // example, with 4 skills and a drag to the right it is 90.
            double degrees = calculateRotation();

            // The view width is used as the translation on both axes, so the scaled bitmap is
            // centered only when the view is square. For example, with width 100, radius 50 and a
            // 200 px bitmap, scale is 0.5 and tx is 0. The image is then turned clockwise on
            // screen about the center.
            Bitmap xbitmap1 = BitmapFactory.decodeResource(getResources(), centerImages.get(key_num));
            rect.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
            matrix.reset();
            float scale2               = rect.width() / xbitmap1.getWidth();
            float tx2                  = (getWidth() - rect.width()) / 2;
            matrix.postScale(scale2, scale2);
            matrix.postTranslate(tx2, tx2);
            matrix.postRotate((float) degrees, centerX, centerY);
            canvas.drawBitmap(xbitmap1, matrix, fillPaint);



            // The sector image is larger than the view, so tx goes negative to keep it centered.
            // For example, with width 100 and centerRadius 133.5, the rect is 267 wide, tx is
            // -83.5, and the image spans -83.5 to 183.5 before rotation.
            Bitmap xbitmap2 = BitmapFactory.decodeResource(getResources(), sectorImages.get(key_num));
            rect.set(centerX - centerRadius, centerY - centerRadius, centerX + centerRadius, centerY + centerRadius);
            matrix.reset();
            scale2               = rect.width() / xbitmap2.getWidth();
            tx2                  = (getWidth() - rect.width()) / 2;
            matrix.postScale(scale2, scale2);
            matrix.postTranslate(tx2, tx2);
            matrix.postRotate((float) degrees, centerX, centerY);
            canvas.drawBitmap(xbitmap2, matrix, fillPaint);
            // 根据旋转角度计算当前选中的索引
            int singlkeyRotateAngle = 360 / key_num;
            // calculateRotation always returns k times this step, so the division gives k back.
            // For example, with 4 skills, 270 / 90 = 3 and the fourth skill is highlighted.
            int currentSelectedIndex = (int) (degrees / singlkeyRotateAngle);
            drawKeyIcons(canvas, 1f, currentSelectedIndex);
            CloudLog.infoSafe(logTag, " current degrees:" + degrees + " select:" + currentSelectedIndex);
            CloudLog.debug(logTag, " degrees:" + degrees + " centerX:" + centerX + " centerY:" + centerY + "scale:" + scale2 + " tx:" + tx2);
        }
    }

    /**
     * The name label (tv_keyName, the same view as nameText) shows the key's describe text
     * whatever the argument is. refreshStyle then decides whether the label or the style image is
     * visible.
     */
    @Override
    public void setDescribeVisible(boolean visible) {
        super.setDescribeVisible(visible);
        final TextView descText = findViewById(R.id.tv_desc);
        final TextView keyNameText = findViewById(R.id.tv_keyName);
        keyNameText.setText(gameKey.describe);
        refreshStyle();
    }

    /**
     * Returns the inflated child that hosts the ring drawing.
     */
    public View getChild() {
        return rootLayout;
    }

    /**
     * Stores the flag, and the overridden invalidate redraws both this view and the child, so the
     * outline appears or disappears at once.
     */
    @Override
    public void setEditing(boolean edit) {
        editing4 = edit;
        invalidate();
    }

    /**
     * Drawing happens in rootLayout's draw listener, so invalidating only this view would not
     * repaint the ring.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        rootLayout.invalidate();
    }

    /**
     * Copies the key's labels, marks type 2 as a skill-ring key, applies any image style, restores
     * the resting background, and takes the shared combo listener from GameKeyInput. Nothing here
     * sets isSkillRingType back to false.
     */
    @Override
    public void setGameKey(GameKeyConfig.GameKey key) {
        super.setGameKey(key);
        nameText.setText(key.keyName);
        descText.setText(key.describe);
        if (key.skillRingKeyType == 2) {
            isSkillRingType = true;
        }
        refreshStyle();
        rootLayout.setBackgroundResource(darkMode ? darkBg : normalBg);
        rootLayout.invalidate();
        setSkillRingListener(GameKeyInput.getComboKeyListener());

    }

    /**
     * The three image maps and the big background follow the argument. The root background follows
     * the inherited darkMode field, which the super call may update.
     */
    @Override
    public void setIsDarkMode(boolean refreshUI) {
        super.setIsDarkMode(refreshUI);
        sectorImages.put(3, refreshUI ? R.mipmap.skill_ring_keyex_sector3_dark : R.mipmap.skill_ring_keyex_sector3);
        sectorImages.put(4, refreshUI ? R.mipmap.skill_ring_keyex_sector4_dark : R.mipmap.skill_ring_keyex_sector4);
        sectorImages.put(5, refreshUI ? R.mipmap.skill_ring_keyex_sector5_dark : R.mipmap.skill_ring_keyex_sector5);
        sectorImages.put(6, refreshUI ? R.mipmap.skill_ring_keyex_sector6_dark : R.mipmap.skill_ring_keyex_sector6);
        pressCenterImages.put(3, refreshUI ? R.mipmap.skill_ring_keyex_press_center3_dark : R.mipmap.skill_ring_keyex_press_center3);
        pressCenterImages.put(4, refreshUI ? R.mipmap.skill_ring_keyex_press_center4_dark : R.mipmap.skill_ring_keyex_press_center4);
        pressCenterImages.put(5, refreshUI ? R.mipmap.skill_ring_keyex_press_center5_dark : R.mipmap.skill_ring_keyex_press_center5);
        pressCenterImages.put(6, refreshUI ? R.mipmap.skill_ring_keyex_press_center6_dark : R.mipmap.skill_ring_keyex_press_center6);
        centerImages.put(3, refreshUI ? R.mipmap.skill_ring_keyex_center3_dark : R.mipmap.skill_ring_keyex_center3);
        centerImages.put(4, refreshUI ? R.mipmap.skill_ring_keyex_center4_dark : R.mipmap.skill_ring_keyex_center4);
        centerImages.put(5, refreshUI ? R.mipmap.skill_ring_keyex_center5_dark : R.mipmap.skill_ring_keyex_center5);
        centerImages.put(6, refreshUI ? R.mipmap.skill_ring_keyex_center6_dark : R.mipmap.skill_ring_keyex_center6);
        bigBackground = BitmapFactory.decodeResource(getResources(), refreshUI ? R.mipmap.skill_ring_keyex_big_bg_dark : R.mipmap.skill_ring_keyex_big_bg);
        rootLayout.setBackgroundResource(darkMode ? darkBg : normalBg);
        rootLayout.invalidate();
    }

    /**
     * 绑定轮盘事件回调。
     */
    public void setSkillRingListener(GameKeyInput.ComboKeyListener listener) {
        this.skillRingListener = listener;
    }

    /**
     * A resource style applies normalResId unless it is -1. A file style applies the decoded
     * image, and a file that cannot be decoded leaves the image untouched. Both text labels are
     * hidden in every case, and the style key is stored on gameKey, where refreshStyle reads it
     * later.
     */
    public void setViewStyle(GameKeyViewStyleControl.ViewStyle viewStyle) {
        if (viewStyle.isImageRes) {
            styleResId = viewStyle.normalResId;
            if (styleResId != -1) {
                if (styleImage != null) {
                    styleImage.setBackgroundResource(styleResId);
                    styleImage.setVisibility(View.VISIBLE);
                }
            }
        } else {
            Bitmap bitmap = BitmapFactory.decodeFile(viewStyle.imagePath);
            if (bitmap != null) {
                if (styleImage != null) {
                    styleImage.setBackgroundResource(0);
                    styleImage.setImageBitmap(bitmap);
                    styleImage.setVisibility(View.VISIBLE);
                }
            }
        }
        if (nameText != null) {
            nameText.setVisibility(View.GONE);
        }
        if (descText != null) {
            descText.setVisibility(View.GONE);
        }
        gameKey.keyViewStyleName = viewStyle.key;
    }

    /**
     * getAction() is used without masking, so pointer-down and pointer-up actions with index bits
     * fall to the default branch. drawState then matches neither 0 nor 2, and only the outline is
     * drawn. tapped is cleared on every event, so a tap survives to the delayed performKeyAction
     * only if no other event arrives first.
     */
    @Override
    public boolean onKeyTouch(View v, MotionEvent event) {
        tapped = false;
        drawState = event.getAction();
        switch (drawState) {
            case MotionEvent.ACTION_DOWN:
                // Clears the previous gesture's angle, percent and flags before recording the new
                // press.
                resetState();
                removeCallbacks(clickRunnable);
                // 记录按下时间，用于判断是否为点击
                downTime = System.currentTimeMillis();
                if (isSkillRingType) {
                    // Only skill-ring keys need the hold before the ring shows. Other keys draw
                    // their press state straight away.
                    postDelayed(longPressRunnable, 200);
                }
                descText.setVisibility(View.GONE);
                downX = event.getX();
                downY = event.getY();
                rootLayout.invalidate();
                // Returning true keeps later MOVE and UP events coming to this key.
                return true;
            case MotionEvent.ACTION_MOVE:
                {
                    touchX = event.getX();
                    touchY = event.getY();
                    rawX  = event.getRawX();
                    rawY  = event.getRawY();

                    // Below 50 px on both axes from the down point, the stored angle and percent
                    // are kept. This is 0 right after a press, or the last value if the finger has
                    // come back toward the start.
                    if (Math.abs(touchX - downX) > 50 || Math.abs(touchY - downY) > 50) {
                        // 按模式锁定滑动方向
                        if (mode == MODE_LOCK_Y) {
                            // The axis mode is applied before clamping, so both clamped points lie
                            // on the locked axis.
                            touchY = centerY;
                        } else if (mode == MODE_LOCK_X) {
                            touchX = centerX;
                        } else if (mode== MODE_LOCK_AXIS) {
                            // For an offset of (30, -80), the vertical offset is larger, so touchX
                            // is pinned and only the vertical component is kept.
                            if (Math.abs(touchX-centerX) > Math.abs(touchY-centerY)) {
                                touchY = centerY;
                            } else {
                                touchX = centerX;
                            }
                        }
                        // These points get the looser limit of maxOffset, applied below on the
                        // same distance.
                        clampedX = touchX;
                        clampedY = touchY;
                        float distance = (float) Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY));
                        // For example, with radius 50 and a touch 150 px right of center, touchX
                        // becomes center + 50 and dragDistance is 150. The clamped point is left
                        // alone until the distance passes 250.
                        if (distance > radius) {
                            // 将触摸点限制在轮盘半径内
                            touchX = centerX + (touchX - centerX) * radius / distance;
                            touchY = centerY + (touchY - centerY) * radius / distance;
                            dragDistance = distance;
                            if (distance > maxOffset) {
                                clampedX = centerX + (clampedX - centerX) * maxOffset / distance;
                                clampedY = centerY + (clampedY - centerY) * maxOffset / distance;
                            }
                        }
                        angle = Math.atan2(centerY - touchY, centerX - touchX);
                        // Always 100 or less because of the clamp. A touch 43 px from the center
                        // with radius 50 gives 86, the selection threshold.
                        percent = Math.sqrt((touchX - centerX) * (touchX - centerX) + (touchY - centerY) * (touchY - centerY)) * 100 / radius;
                        double degrees = Math.toDegrees(angle);
                        sector = getSectorIndex(degrees);
                    }
                    // Every move repaints the child, including moves still inside the 50 px
                    // threshold.
                    rootLayout.invalidate();
                    return true;
                }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // Clears longPressed, so the next gesture must hold for another 200 ms before the
                // ring shows.
                cancelLongPressCheck();
                float uX = event.getX();
                float uY = event.getY();
                long pressDuration = System.currentTimeMillis() - downTime;

                // 按下时间小于500ms且移动距离小于50像素时视为点击
                if (pressDuration < 500 && Math.abs(uX - downX) < 50 && Math.abs(uY - downY) < 50) {
                    // The tap test uses only the down and up points. A drag that went out and came
                    // back within 50 px in under 500 ms still counts as a tap. If its percent
                    // stayed at 86 or more, performKeyAction reports the selected skill first.
                    tapped = true;
                    rootLayout.invalidate();
                    postDelayed(clickRunnable, 200);
                } else {
                    // CANCEL follows the same path as UP, so a cancelled drag beyond the threshold
                    // still reports a skill.
                    performKeyAction();
                }
                return true;
            }
            default:
            {
                return true;
            }
        }
    }
    /**
     * 抬起后恢复按键样式，并回调选中的键位。
     */
    public final void performKeyAction() {
        // Restores the resting look first. The label shows describe when it is non-empty,
        // otherwise keyName.
        rootLayout.setBackgroundResource(darkMode ? darkBg : normalBg);
        nameText.setText(gameKey.describe == null || gameKey.describe.isEmpty() ? gameKey.keyName : gameKey.describe);
        refreshStyle();

        if (skillRingListener != null) {
            // The emptiness check also keeps calculateRotation from dividing 360 by zero.
            if (percent >= 86 && !getGameKey().skillRingKeyList.isEmpty()) {
                double degrees = calculateRotation();
                int totalKeyCount = getGameKey().skillRingKeyList.size();
                int singleKeyRotateAngle = 360 / totalKeyCount;
                // For example, with 5 skills the step is 72. A rotation of 216 gives index 3, the
                // skill at -126 degrees.
                int currentSelectedIndex = (int) (degrees / singleKeyRotateAngle);

                // Guards against a rotation that maps past the list.
                if (currentSelectedIndex >= 0 && currentSelectedIndex < totalKeyCount) {
                    GameKeyConfig.GameKey.SingleKeyConfig singleKeyConfig = getGameKey().skillRingKeyList.get(currentSelectedIndex);
                    skillRingListener.onComboKeyPress(singleKeyConfig);
                }
            } else if (isSkillRingType && tapped) {
                // For a tap on a skill-ring key, a fresh config carrying only this key's keyCode
                // is sent, not any ring entry. A tap on other keys sends nothing.
                GameKeyConfig.GameKey.SingleKeyConfig createConfig = new GameKeyConfig.GameKey.SingleKeyConfig();
                createConfig.keyCode = gameKey.keyCode;
                skillRingListener.onComboKeyPress(createConfig);
            }
        }
        // Clearing afterwards means a second call without a new drag reports nothing.
        resetState();
        rootLayout.invalidate();
    }

    /**
     * 绘制默认的icon和键位文本（无选中状态下）。
     */
    public final void drawDefaultIcon(Canvas canvas) {
        // Same 3-to-6 guard as drawSkillRing, because the sector image lookup needs it.
        int key_num = getGameKey().skillRingKeyList.size();
        if (key_num < 3 || key_num > 6) {
            return;
        }
        Bitmap xbitmap1 = BitmapFactory.decodeResource(getResources(), sectorImages.get(key_num));

        rect.set(centerX-centerRadius, centerY-centerRadius, centerX+centerRadius, centerY+centerRadius);
        canvas.drawBitmap(xbitmap1, null, rect, fillPaint);
        // The sector bitmap's scale is passed on, so text labels shrink or grow with the image
        // while keeping their distance from the center.
        float scale = rect.width() / xbitmap1.getWidth();
        drawKeyIcons(canvas, scale, -1);
    }

    /**
     * 按各键位的角度，绘制所有键位icon或键名。
     * @param currentSelectedIndex 当前选中扇区。
     */
    public final void drawKeyIcons(Canvas canvas, float imageScale, int currentSelectedIndex) {
        // Both angle lists must match the skill count, which holds only for 2 to 8 skills.
        // Otherwise nothing is drawn. Index i in each list belongs to skillRingKeyList entry i.
        int key_num = getGameKey().skillRingKeyList.size();
        List<Integer> angles = getNegativeAngles();
        if (angles.size() != key_num) {
            return;
        }
        List<Integer> imageDegreess = getPositiveAngles();
        if (imageDegreess.size() != key_num) {
            return;
        }

        for (int i = 0; i < key_num; i++) {
            GameKeyConfig.GameKey.SingleKeyConfig singleKeyConfig = getGameKey().skillRingKeyList.get(i);
            boolean isUseImage = false;
            if (singleKeyConfig.keyViewStyleName != null && !singleKeyConfig.keyViewStyleName.isEmpty()) {
                isUseImage = true;
            }
            if (isUseImage) {
                boolean isSelected = currentSelectedIndex == i;
                // The scale is 1 in both branches, so image icons are not scaled and ignore
                // imageScale.
                float scale = isSelected ? 1f : 1f;
                // Icons sit at 1.778 radii from the center. The selected icon uses selectedRadius,
                // which is 0.667 of radius, and the others use smallRadius, which is 0.556 of
                // radius.
                float iconDistance = radius * 1.778f;
                float radius2 = isSelected ? selectedRadius : smallRadius;
                int imageDegrees = imageDegreess.get(i);
                float temp_cx = centerX + (float) Math.cos(imageDegrees * 2 * Math.PI / 360) * iconDistance;
                float temp_cy = centerY - iconDistance * (float) Math.sin(imageDegrees * 2 * Math.PI / 360);
                // Exact axis angles are snapped to the center line so that cos and sin rounding
                // cannot shift the icon off it.
                if (imageDegrees == 90 || imageDegrees == 270) {
                    temp_cx = centerX;
                } else if (imageDegrees == 0 || imageDegrees == 180) {
                    temp_cy = centerY;
                }
                int imageResId = GameKeyViewStyleControl.getNormalResId(singleKeyConfig.keyViewStyleName);
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResId);
                // This is the shared rect, not a copy, so any rect set by the caller is
                // overwritten. Callers set rect again before each use.
                RectF temp = rect;
                temp.set(temp_cx - radius2, temp_cy - radius2, temp_cx + radius2, temp_cy + radius2);

                // 选中时不透明，未选中时半透明
                int alpha = isSelected ? 255 : 179;
                // 179 out of 255 leaves unselected icons at about 70 percent opacity.
                fillPaint.setAlpha(alpha);

                float pivotX = centerY;
                float pivotY = centerY;

                canvas.save();
                canvas.scale(scale, scale, pivotX, pivotY);

                canvas.drawBitmap(bitmap, null, temp, fillPaint);
                canvas.restore();
                fillPaint.setAlpha(255);
                CloudLog.infoSafe(logTag," temp:"+temp+" imageScale:"+scale+" imageDegrees:"+imageDegrees);
                continue;
            }

            canvas.save();
            // Offsets below are divided by imageScale, so after this scale about the center each
            // label still lands at textDistance. For example, with scale 0.5 and offsetX 91.65,
            // the text is drawn at 183.3 units, which is 91.65 px on screen.
            canvas.scale(imageScale, imageScale, centerX, centerY);
            double textRadius = radius;
            double textDistance = 1.833 * textRadius;
            int angle = angles.get(i);
            // For angles of 0 or below, the padding is -12 dp, which adds 12 dp to the vertical
            // distance. Labels in the lower half move further down, while -90 is handled below
            // without the padding.
            int describePadding = angle > 0 ? 0 : -(int) DpUtil.dpToPxWithContext(getContext(), 12);
            int describeY = (int) (textRadius * 0.03);
            double radians = angle * 2 * Math.PI / 360;
            double offsetX = Math.cos(radians) * textDistance / imageScale;
            double paddedDistance = textDistance - describePadding;
            double offsetY = Math.sin(radians) * paddedDistance / imageScale;
            if (angle == 90) {
                offsetY = paddedDistance / imageScale;
                offsetX = 0;
            } else if (angle == -90) {
                offsetY = textDistance * -1 / imageScale;
                offsetX = 0;
            }
            float textX = (float) (offsetX - singleKeyConfig.keyName.length() / 2) + centerX;
            // Screen y grows downward, so a positive angle puts the label above the center. For
            // example, with radius 50 and angle 90, the label is drawn 91.65 px above.
            float textY = centerY - (float) offsetY;
            boolean isSelected = currentSelectedIndex == i;
            textPaint.setTextSize(DpUtil.dpToPxWithContext(getContext(), isSelected ? 12 : 10));
            // 选中时不透明，未选中时半透明
            int alpha = isSelected ? 255 : 179;
            textPaint.setAlpha(alpha);
            // 有描述且不只显示描述时，同时绘制描述和键名
            if (singleKeyConfig.describe.isEmpty() || singleKeyConfig.showKeyDescOnly) {
                // One line is drawn when there is no describe text or when only describe is
                // wanted. Otherwise describe goes on top and keyName is drawn 12 dp plus 3 percent
                // of radius lower. Both strings are read without a null check.
                canvas.drawText(singleKeyConfig.describe.isEmpty() ? singleKeyConfig.keyName : singleKeyConfig.describe, textX, textY, textPaint);
            } else {
                canvas.drawText(singleKeyConfig.describe, textX, textY, textPaint);
                canvas.drawText(singleKeyConfig.keyName, textX, textY + DpUtil.dpToPxWithContext(getContext(), 12) + describeY, textPaint);
            }
            canvas.restore();
            // The paint is shared by every label, so alpha and size go back to their defaults
            // before the next key.
            textPaint.setAlpha(255);
            textPaint.setTextSize(DpUtil.dpToPxWithContext(getContext(), 10));
        }
    }

    /**
    * 返回各键位文字相对中心的角度列表。
    */
    public final List<Integer> getNegativeAngles() {
        // Label directions in degrees within -180 to 180, counterclockwise from the right. The
        // first key is at the top and each next one is 360/n clockwise. For example, 5 keys give
        // 90, 18, -54, -126 and 162. Counts outside 2 to 8 give an empty list.
        List<Integer> angles = new ArrayList<>();
        int key_num = getGameKey().skillRingKeyList.size();
        if (key_num == 2) {
            angles.add(90);
            angles.add(-90);
        } else if (key_num == 3) {
            angles.add(90);
            angles.add(-30);
            angles.add(-150);
        }
        if (key_num == 4) {
            angles.add(90);
            angles.add(0);
            angles.add(-90);
            angles.add(180);
        } else if (key_num == 5) {
            angles.add(90);
            angles.add(18);
            angles.add(-54);
            angles.add(-126);
            angles.add(162);
        } else if (key_num == 6) {
            angles.add(90);
            angles.add(30);
            angles.add(-30);
            angles.add(-90);
            angles.add(-150);
            angles.add(150);
        } else if (key_num == 7) {
            angles.add(90);
            angles.add(38);
            angles.add(-13);
            angles.add(-64);
            angles.add(-116);
            angles.add(-167);
            angles.add(141);
        } else if (key_num == 8) {
            angles.add(90);
            angles.add(45);
            angles.add(0);
            angles.add(-45);
            angles.add(-90);
            angles.add(-135);
            angles.add(180);
            angles.add(135);
        }
        return angles;
    }

    /**
     * The same directions as getNegativeAngles, written in the range 0 to 360 for the icon
     * placement. For example, -54 becomes 306. Counts outside 2 to 8 give an empty list.
     */
    public final List<Integer> getPositiveAngles() {
        List<Integer> angles = new ArrayList<>();
        int key_num = getGameKey().skillRingKeyList.size();
        if (key_num == 2) {
            angles.add(90);
            angles.add(270);
        } else if (key_num == 3) {
            angles.add(90);
            angles.add(330);
            angles.add(210);
        }
        if (key_num == 4) {
            angles.add(90);
            angles.add(0);
            angles.add(270);
            angles.add(180);
        } else if (key_num == 5) {
            angles.add(90);
            angles.add(18);
            angles.add(306);
            angles.add(234);
            angles.add(162);
        } else if (key_num == 6) {
            angles.add(90);
            angles.add(30);
            angles.add(330);
            angles.add(270);
            angles.add(210);
            angles.add(150);
        } else if (key_num == 7) {
            angles.add(90);
            angles.add(38);
            angles.add(347);
            angles.add(296);
            angles.add(244);
            angles.add(193);
            angles.add(141);
        } else if (key_num == 8) {
            angles.add(90);
            angles.add(45);
            angles.add(0);
            angles.add(315);
            angles.add(270);
            angles.add(225);
            angles.add(180);
            angles.add(135);
        }
        return angles;
    }
    /**
     * 获取用户触摸点所在的扇区索引。
     */
    public static int getSectorIndex(double degrees) {
        // Sector k covers k times 45 degrees, plus or minus 22.5, going counterclockwise from 0.
        // For example, 90 degrees (a drag straight up) returns SECTOR_2. Exactly -22.5 and NaN
        // match no range and return SECTOR_NONE.
        if (degrees >= 0 && degrees < 22.5 || degrees < 0 && degrees > -22.5) {
            return SECTOR_0;
        } else if (degrees >= 22.5 && degrees < 67.5) {
            return SECTOR_1;
        } else if (degrees >= 67.5 && degrees < 112.5) {
            return SECTOR_2;
        } else if (degrees >= 112.5 && degrees < 157.5) {
            return SECTOR_3;
        } else if (degrees >= 157.5 && degrees <= 180 || degrees >= -180 && degrees < -157.5) {
            return SECTOR_4;
        } else if (degrees >= -157.5 && degrees < -112.5) {
            return SECTOR_5;
        } else if (degrees >= -112.5 && degrees < -67.5) {
            return SECTOR_6;
        } else if (degrees >= -67.5 && degrees < -22.5) {
            return SECTOR_7;
        }
        return SECTOR_NONE;
    }

    /**
     * 基于滑动角度和技能键数量，计算轮盘需要旋转的角度。
     */
    public final double calculateRotation() {
        // Returns k times 360/n, where k is the skill whose slot holds the drag direction. For
        // example, with 4 skills, dragging right gives 180 degrees, then a rotation of 90, which
        // is key 1 at 0 degrees (the right side). Dragging down gives 180, which is key 2 at the
        // bottom. The count must not be zero, and counts outside 2 to 8 return 0.
        int key_num = getGameKey().skillRingKeyList.size();
        int singlkeyRotateAngle = 360 / key_num;
        double degrees = Math.toDegrees(angle);
        double degrees2 = singlkeyRotateAngle;

        if (key_num == 2) {
            if (degrees > 0) {
                degrees2 = 0;
            }
        } else if (key_num == 3) {
            // For 3 skills, angles below -90 or from 150 upward keep one step (120). The rest
            // outside the top band get two steps (240).
            if (degrees > 30 && degrees < 150) {
                degrees2 = 0;
            } else if (!(degrees >= 150 || degrees < -90)) {
                degrees2 *= 2;
            }
        } else if (key_num == 4) {
            if (degrees > 45 && degrees < 135) {
                degrees2 = 0;
            } else if (degrees >= 135 || degrees < -135) {
                degrees2 *= 1;
            } else if (degrees < -45 && degrees >= -135) {
                degrees2 *= 2;
            } else {
                degrees2 *= 3;
            }
        } else if (key_num == 5) {
            if (degrees > 54 && degrees < 126) {
                degrees2 = 0;
            } else if (degrees >= 126 || degrees < -162) {
                degrees2 *= 1;
            } else if (degrees < -90 && degrees >= -162) {
                degrees2 *= 2;
            } else if (degrees < -18 && degrees >= -90) {
                degrees2 *= 3;
            } else {
                degrees2 *= 4;
            }
        } else if (key_num == 6) {
            if (degrees > 60 && degrees < 120) {
                degrees2 = 0;
            } else if (degrees >= 120 && degrees <= 180) {
                degrees2 *= 1;
            } else if (degrees < -120 && degrees > -180) {
                degrees2 *= 2;
            } else if (degrees < -60 && degrees >= -120) {
                degrees2 *= 3;
            } else if (degrees < 0 && degrees >= -60) {
                degrees2 *= 4;
            } else {
                degrees2 *= 5;
            }
        } else if (key_num == 7) {
            if (degrees > 64 && degrees < 116) {
                degrees2 = 0;
            } else if (degrees >= 116 && degrees <= 167) {
                degrees2 *= 1;
            } else if (degrees < -141 || degrees > 167) {
                degrees2 *= 2;
            } else if (degrees < -90 && degrees >= -141) {
                degrees2 *= 3;
            } else if (degrees < -38.5 && degrees >= -90) {
                degrees2 *= 4;
            } else if (degrees < 12.9 && degrees >= -38.5) {
                degrees2 *= 5;
            } else {
                degrees2 *= 6;
            }
        } else if (key_num == 8) {
            if (degrees > 68 && degrees < 113) {
                degrees2 = 0;
            } else if ((degrees >= 113 && degrees <= 158)) {
                degrees2 *= 1;
            } else if (degrees < -158 || degrees > 158) {
                degrees2 *= 2;
            } else if (degrees < -113 && degrees >= -158) {
                degrees2 *= 3;
            } else if (degrees < -68 && degrees >= -113) {
                degrees2 *= 4;
            } else if (degrees < -23 && degrees >= -68) {
                degrees2 *= 5;
            } else if (degrees < 23 && degrees >= -23) {
                degrees2 *= 6;
            } else {
                degrees2 *= 7;
            }
        } else {
            degrees2 = 0;
        }
        CloudLog.debug(logTag + " keycount:" + key_num + " CurrentDegrees:" + degrees + " rotateDegrees:" + degrees2);
        return degrees2;
    }

    /**
     * Called on UP and CANCEL, so a hold shorter than 200 ms never sets longPressed.
     */
    public final void cancelLongPressCheck() {
        longPressed = false;
        removeCallbacks(longPressRunnable);
    }

    /**
     * 重置所有轮盘交互相关状态和临时变量。
     */
    public final void resetState() {
        // Runs at each ACTION_DOWN and after each performKeyAction. It leaves drawState and
        // longPressed alone, and those change only through onKeyTouch and cancelLongPressCheck.
        touchX = centerX;
        touchY = centerY;
        clampedX = centerX;
        clampedY = centerY;
        sector = SECTOR_NONE;
        angle = 0;
        percent = 0;
        dragDistance = 0;
        downTime = 0;
        matrix.reset();
        tapped = false;
    }

    /**
     * 刷新样式图标。
     */
    public final void refreshStyle() {
        // A style name shows its icon and hides both labels. Without one, only the name label
        // shows. The description label is hidden in both branches.
        if (gameKey != null && gameKey.keyViewStyleName != null && !gameKey.keyViewStyleName.isEmpty()) {
            if (nameText != null) {
                nameText.setVisibility(View.GONE);
            }
            if (descText != null) {
                descText.setVisibility(View.GONE);
            }
            if (styleImage != null) {
                int iconRes = GameKeyViewStyleControl.getNormalResId(gameKey.keyViewStyleName);
                styleImage.setBackgroundResource(iconRes);
                styleImage.setVisibility(View.VISIBLE);
            }
        } else {
            if (styleImage != null) {
                styleImage.setVisibility(View.GONE);
            }
            if (nameText != null) {
                nameText.setVisibility(View.VISIBLE);
            }
            if (descText != null) {
                descText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Inflates with no parent and then attaches at full size. The draw listener routes the child's
     * drawing to drawContent, which is why the overridden invalidate has to repaint the child.
     */
    public final void initViews() {
        rootLayout = (DrawableConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.game_moba_item_center, null);
        rootLayout.setBackgroundResource(normalBg);
        nameText = rootLayout.findViewById(R.id.tv_keyName);
        nameText.setTextColor(Color.parseColor("#ffffff"));
        descText = rootLayout.findViewById(R.id.tv_desc);
        descVisibility = descText.getVisibility();
        styleImage = rootLayout.findViewById(R.id.iv_keyImg);
        addView(rootLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        rootLayout.setOnDrawListener(canvas -> drawContent(canvas));

    }
    /**
     * Single entry point called from the child's draw listener for each frame.
     */
    private void drawContent(Canvas canvas) {
        drawSkillRing(canvas);
    }

}
