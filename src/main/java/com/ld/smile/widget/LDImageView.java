package com.ld.smile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ld.smile.base.R;

/**
 * ImageView with rounded corners (or a circle) and an optional border, from the ld_* attributes or
 * setCorner.
 */
public class LDImageView extends AppCompatImageView {
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] radii = new float[8];
    private boolean circle;
    private float borderWidth;

    public LDImageView(Context context) {
        this(context, null);
    }

    public LDImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LDImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LDImageView);
        float corner = a.getDimension(R.styleable.LDImageView_ld_corner_radius, 0f);
        float tl = a.getDimension(R.styleable.LDImageView_ld_corner_radius_top_left, corner);
        float tr = a.getDimension(R.styleable.LDImageView_ld_corner_radius_top_right, corner);
        float br = a.getDimension(R.styleable.LDImageView_ld_corner_radius_bottom_right, corner);
        float bl = a.getDimension(R.styleable.LDImageView_ld_corner_radius_bottom_left, corner);
        circle = a.getBoolean(R.styleable.LDImageView_ld_is_circle, false);
        borderWidth = a.getDimension(R.styleable.LDImageView_ld_border_width, 0f);
        borderPaint.setColor(a.getColor(R.styleable.LDImageView_ld_border_color, 0));
        a.recycle();
        setRadii(tl, tr, br, bl);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    /** Same radius, in pixels, on all four corners. */
    public void setCorner(int radius) {
        setRadii(radius, radius, radius, radius);
        invalidate();
    }

    private void setRadii(float tl, float tr, float br, float bl) {
        radii[0] = radii[1] = tl;
        radii[2] = radii[3] = tr;
        radii[4] = radii[5] = br;
        radii[6] = radii[7] = bl;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        if (circle) {
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, radii, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}
