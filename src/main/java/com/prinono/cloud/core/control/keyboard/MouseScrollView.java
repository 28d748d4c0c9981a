/*
 * Draws a fixed-size scroll wheel strip: a column of item bitmaps that slides by scroll deltas and
 * wraps after every item height plus spacing. The strip shows an empty background until the first
 * scroll, which switches to the filled background and lets onDraw paint the items between the top
 * and bottom padding. reset returns it to the empty state. setCount derives the spacing so a given
 * number of items fits the padded height.
 */
package com.prinono.cloud.core.control.keyboard;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.ld.playstream.R;

import com.blankj.utilcode.util.SizeUtils;

public class MouseScrollView extends View {

    /**
     * Measured size in pixels from 38 by 125 dp; onMeasure always reports these and ignores the
     * parent's constraints.
     */
    public final int width;
    public final int height;
    public final Bitmap itemBitmap;
    public final Paint paint;
    public final int padding;
    public final int itemX;
    public boolean scrolling;
    public int itemSpacing;
    /**
     * Top edge of the first drawn item; scroll keeps it within one period.
     */
    public float scrollOffset;
    public ObjectAnimator rotateOutAnimator;
    public ObjectAnimator rotateInAnimator;

    public MouseScrollView(Context context) {
        super(context);
        width = SizeUtils.dp2px(38.0F);
        height = SizeUtils.dp2px(125.0F);
        itemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mouse_scroll_item);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemSpacing = SizeUtils.dp2px(8.0F);
        scrollOffset = SizeUtils.dp2px(13.0F);
        padding = SizeUtils.dp2px(13.0F);
        // Horizontal offset that centers the bitmap in the fixed width.
        itemX = (width - itemBitmap.getWidth()) / 2;
        init();
    }

    public MouseScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        width = SizeUtils.dp2px(38.0F);
        height = SizeUtils.dp2px(125.0F);
        itemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mouse_scroll_item);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemSpacing = SizeUtils.dp2px(8.0F);
        scrollOffset = SizeUtils.dp2px(13.0F);
        padding = SizeUtils.dp2px(13.0F);
        itemX = (width - itemBitmap.getWidth()) / 2;
        init();
    }

    public MouseScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        width = SizeUtils.dp2px(38.0F);
        height = SizeUtils.dp2px(125.0F);
        itemBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_mouse_scroll_item);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        itemSpacing = SizeUtils.dp2px(8.0F);
        scrollOffset = SizeUtils.dp2px(13.0F);
        padding = SizeUtils.dp2px(13.0F);
        itemX = (width - itemBitmap.getWidth()) / 2;
        init();
    }

    public final void init() {
        setBackgroundResource(R.mipmap.ic_mouse_scroll_empty);
        setCount(10);
    }


    public void showEmpty() {
        setBackgroundResource(R.mipmap.ic_mouse_scroll_empty);
    }

    public void reset() {
        scrollOffset = padding;
        setBackgroundResource(R.mipmap.ic_mouse_scroll_empty);
        scrolling = false;
        invalidate();
    }

    /**
     * Java's % keeps the sign of the dividend. With a period of 28, an offset of 26 plus 5 becomes
     * 3, while a negative delta can leave a negative offset that onDraw skips past.
     */
    public void scroll(float delta) {
        if (!scrolling) {
            setBackgroundResource(R.mipmap.ic_mouse_scroll_bg);
            scrolling = true;
        }
        if (scrolling) {
            scrollOffset += delta;
            scrollOffset = scrollOffset % (itemSpacing + itemBitmap.getHeight());
            invalidate();
        }
    }


    /**
     * A duration of 0 makes the rotation jump straight to its end value; the animator is created
     * once and reused.
     */
    public void rotateIn() {
        if (rotateInAnimator == null) {
            rotateInAnimator = ObjectAnimator.ofFloat(this, "rotation", 90f, 0f);
        }
        rotateInAnimator.setDuration(0);
        rotateInAnimator.start();
    }

    public void rotateOut() {
        if (rotateOutAnimator == null) {
            rotateOutAnimator = ObjectAnimator.ofFloat(this, "rotation", 0f, 90f);
        }
        rotateOutAnimator.setDuration(0);
        rotateOutAnimator.start();
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (scrolling) {
            float itemCenterY = scrollOffset;
            // Items start at scrollOffset and step by one period. Only those whose top lies
            // between padding and the height minus padding are painted.
            while (itemCenterY <= getHeight() - padding) {
                if (itemCenterY >= padding) {
                    canvas.drawBitmap(itemBitmap, itemX, itemCenterY, paint);
                }
                itemCenterY = itemCenterY + itemSpacing + itemBitmap.getHeight();
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(width, height);
    }

    /**
     * Spacing is the padded height minus n item heights, split over the n - 1 gaps with integer
     * division: 260 px with 10 items of 8 px gives (260 - 80) / 9 = 20.
     */
    public void setCount(int n) {
        int totalHeight = height - padding * 2;
        itemSpacing = (totalHeight - n * itemBitmap.getHeight()) / (n - 1);
        invalidate();
    }

}
