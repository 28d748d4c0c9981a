/*
 * A ConstraintLayout that hands its canvas to an optional OnDrawListener on each draw, letting
 * outside code paint inside the layout without subclassing it. Every constructor calls initDrawing
 * so the framework actually invokes onDraw. onDraw runs before the children are drawn, so anything
 * painted there lies beneath them.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 让外部可以在onDraw方法中进行自定义绘制的ConstraintLayout
 */
public class DrawableConstraintLayout extends ConstraintLayout {

    /**
     * When this is null, onDraw paints nothing.
     */
    public OnDrawListener onDrawListener;

    public DrawableConstraintLayout(Context context) {
        super(context);
        initDrawing();
    }

    public DrawableConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDrawing();
    }

    public DrawableConstraintLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
            onDrawListener.onDraw2(canvas);
        }
    }

    /**
     * Setting the listener does not trigger a redraw; call invalidate() for it to show before the
     * next draw pass.
     */
    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    /**
     * draw接口
     */
    public interface OnDrawListener {
        /**
         * 绘制
         *
         * @param canvas 画布
         */
        void onDraw2(Canvas canvas);
    }
}
