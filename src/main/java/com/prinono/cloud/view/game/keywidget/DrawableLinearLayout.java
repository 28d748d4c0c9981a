/*
 * A LinearLayout that passes its canvas to an optional OnDrawListener in onDraw, so outside code
 * can paint under the children. Every constructor runs initDrawing, which clears the will-not-draw
 * flag; without that, the ViewGroup's onDraw is skipped.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class DrawableLinearLayout extends LinearLayout {

    /**
     * When this is null, nothing extra is drawn.
     */
    public OnDrawListener onDrawListener;

    public DrawableLinearLayout(Context context) {
        super(context);
        initDrawing();
    }

    public DrawableLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    public DrawableLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDrawing();
    }

    /**
     * 初始化自定义绘制
     */
    public final void initDrawing() {
        // 注释：如果一个ViewGroup需要绘制东西，那么调用这个的setWillNotDraw(false)方法后，
        //   ViewGroup的onDraw方法才会被调用。
        //   因为需要通知系统优化的缘故，所以ViewGroup默认不会调用onDraw进行绘制。
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (onDrawListener != null) {
            onDrawListener.onDraw3(canvas);
        }
    }

    /**
     * The new listener takes effect on the next draw pass; call invalidate() to force one.
     */
    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public interface OnDrawListener {
        void onDraw3(Canvas canvas);
    }
}
