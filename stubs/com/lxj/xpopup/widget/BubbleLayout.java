// Stand-in for XPopup (com.lxj.xpopup): a layout drawn as a speech bubble - a rounded rectangle in
// the bubble colour with a shadow and an arrow ("look") on its top or bottom edge at lookPosition
// (or centred), its child inset so that it sits inside the bubble.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    public enum Look {
        TOP, BOTTOM
    }

    public Look mLook = Look.TOP;
    public int mLookPosition;
    public boolean lookPositionCenter;
    public int mLookWidth;
    public int mLookLength;
    public int mArrowRadius;
    public int mBubbleRadius;
    public int mBubbleColor = Color.WHITE;
    public int mShadowColor = Color.parseColor("#33000000");
    public int mShadowRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mLookWidth = (int) (14 * density);
        mLookLength = (int) (8 * density);
        mBubbleRadius = (int) (6 * density);
        mShadowRadius = (int) (2 * density);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePadding();
    }

    private void updatePadding() {
        int top = mShadowRadius + (mLook == Look.TOP ? mLookLength : 0);
        int bottom = mShadowRadius + (mLook == Look.BOTTOM ? mLookLength : 0);
        setPadding(mShadowRadius, top, mShadowRadius, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = mShadowRadius, right = getWidth() - mShadowRadius;
        float top = mShadowRadius + (mLook == Look.TOP ? mLookLength : 0);
        float bottom = getHeight() - mShadowRadius - (mLook == Look.BOTTOM ? mLookLength : 0);
        float arrowLeft = lookPositionCenter ? (getWidth() - mLookWidth) / 2f : left + mLookPosition;
        arrowLeft = Math.max(left + mBubbleRadius, Math.min(arrowLeft, right - mBubbleRadius - mLookWidth));
        path.reset();
        path.addRoundRect(new RectF(left, top, right, bottom), mBubbleRadius, mBubbleRadius, Path.Direction.CW);
        Path arrow = new Path();
        if (mLook == Look.TOP) {
            arrow.moveTo(arrowLeft, top);
            arrow.lineTo(arrowLeft + mLookWidth / 2f, top - mLookLength);
            arrow.lineTo(arrowLeft + mLookWidth, top);
        } else {
            arrow.moveTo(arrowLeft, bottom);
            arrow.lineTo(arrowLeft + mLookWidth / 2f, bottom + mLookLength);
            arrow.lineTo(arrowLeft + mLookWidth, bottom);
        }
        arrow.close();
        path.op(arrow, Path.Op.UNION);
        paint.setColor(mBubbleColor);
        paint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    public void setLook(Look look) {
        mLook = look;
        updatePadding();
    }

    public void setLookPosition(int position) {
        mLookPosition = position;
        lookPositionCenter = false;
    }

    public void setLookPositionCenter(boolean center) {
        lookPositionCenter = center;
    }

    public void setLookWidth(int width) {
        mLookWidth = width;
    }

    public void setLookLength(int length) {
        mLookLength = length;
        updatePadding();
    }

    public void setArrowRadius(int radius) {
        mArrowRadius = radius;
    }

    public void setBubbleRadius(int radius) {
        mBubbleRadius = radius;
    }

    public void setBubbleColor(int color) {
        mBubbleColor = color;
    }

    public void setShadowColor(int color) {
        mShadowColor = color;
    }

    public int getShadowRadius() {
        return mShadowRadius;
    }

    public void setShadowRadius(int radius) {
        mShadowRadius = radius;
        updatePadding();
    }
}
