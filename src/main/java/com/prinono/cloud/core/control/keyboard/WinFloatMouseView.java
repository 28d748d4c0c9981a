/*
 * A FrameLayout that inflates a layout holding a cursor image, then moves itself, swaps the cursor
 * bitmap and shows or hides itself. Position, image and visibility changes are posted through the
 * image view's message queue, so they run on the UI thread in the order they were posted and can
 * be requested from any thread.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ld.playstream.R;

public class WinFloatMouseView extends FrameLayout {


    /**
     * Child image from the inflated layout. Every posted update goes through it, and each
     * constructor sets it through initView before any other method can run.
     */
    public ImageView cursorImage;
    public RectF border;
    public int cursorType = 0;

    public WinFloatMouseView(Context context) {
        super(context);
        initView();
    }

    public WinFloatMouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WinFloatMouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView(){
        View rootView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_float_drag_cursor_mouse,this,true);
        cursorImage = rootView.findViewById(R.id.image);
        setVisibility(View.VISIBLE);
        setCursorType(cursorType);
    }
    public boolean isCursorShown() {
        return getVisibility() == View.VISIBLE;
    }

    // Preview--[WindowsCursor]: Set cursor absolute coordinates
    public void moveTo(final float x, final float y) {
        cursorImage.post(new Runnable() {
            @Override
            public void run() {
                setX(x);
                setY(y);
            }
        });
    }

    public void setBorder(RectF border) {
        this.border = border;
    }

    // Preview--[WindowsCursor]: Set by the cursor type
    public void setCursorType(int cursorType) {
        // Work is posted only when the type changes. The runnable reads the field when it runs, so
        // several quick changes each apply the newest type.
        if (this.cursorType != cursorType) {
            this.cursorType = cursorType;
            cursorImage.post(new Runnable() {
                @Override
                public void run() {
                    int res = resourceIdForType(WinFloatMouseView.this.cursorType);
                    cursorImage.setImageResource(res);
                }
            });
        }
    }

    /**
     * Hidden uses GONE, so the view takes no layout space. isCursorShown reflects the change only
     * after the post has run.
     */
    public void setVisible(final boolean visible) {
        cursorImage.post(new Runnable() {
            @Override
            public void run() {
                setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Types 130 to 133 each pick their own bitmap. 140 and every other value use the default
     * cursor.
     */
    public final int resourceIdForType(int cursorType) {
        switch (cursorType) {
            case 140:
            default:
                return R.mipmap.mouse_cursor;
            case 130:
                return R.mipmap.mouse_cursor_nwse;
            case 131:
                return R.mipmap.mouse_cursor_nesw;
            case 132:
                return R.mipmap.mouse_cursor_we;
            case 133:
                return R.mipmap.mouse_cursor_ns;
        }
    }
}
