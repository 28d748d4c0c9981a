/*
 * Shows a floating cursor image that is moved by coordinates, kept inside a bounding area, and
 * switched between normal, pressed and resize drawables. updatePosition builds rect from the
 * requested top-left and the view size, then clampRect pushes it back inside the border before the
 * view moves. setCursorType and setPress share cursorType and pressed, so a press change does not
 * replace a resize cursor.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ld.playstream.R;

public class CursorFloatMouseView extends FrameLayout {

    public int cursorType = 0;
    public boolean pressed;
    public ImageView cursorImage;
    public int cursorRes;
    /**
     * Last clamped bounds; updatePosition refills and reassigns it on every call.
     */
    public RectF rect = new RectF();

    public CursorFloatMouseView(Context context) {
        super(context);
        initViews();

    }


    public CursorFloatMouseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();

    }

    public CursorFloatMouseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public void hide() {
        this.setVisibility(INVISIBLE);
        Log.d("CursorFloatMouseView", "hide");
    }


    /**
     * Edges are checked in the order left, top, right, bottom, and each move keeps the given width
     * or height. If rect is larger than border, the right and bottom checks run last and win.
     */
    public final RectF clampRect(int width, int height, RectF rect, RectF border) {
        if (rect == null || border == null) {
            return null;
        }
        if (rect.left <= border.left) {
            rect.left = border.left;
            rect.right = border.left + width;
        }
        if (rect.top <= border.top) {
            rect.top = border.top;
            rect.bottom = border.top + height;
        }
        if (rect.right >= border.right) {
            rect.right = border.right;
            rect.left = border.right - width;
        }
        if (rect.bottom >= border.bottom) {
            rect.bottom = border.bottom;
            rect.top = border.bottom - height;
        }
        return rect;
    }


    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_drag_cursor_mouse, this, true);
        cursorImage = findViewById(R.id.image);
        cursorImage.setImageResource(R.mipmap.ic_cursor_normal);
    }

    public void setPosition(float x, float y) {
        setX(x);
        setY(y);
    }

    /**
     * The border is widened by the view size, so the top-left may range over 0 to maxWidth and 0
     * to maxHeight. With width 20, maxWidth 100 and dx 110, right becomes 130, passes the border
     * at 120 and is pulled back, leaving left at 100.
     */
    public void updatePosition(float dx, float dy, float maxWidth, float maxHeight) {
        rect.left = dx;
        rect.top = dy;
        rect.right = dx + getWidth();
        rect.bottom = rect.top + getHeight();
        RectF border = new RectF(0, 0, maxWidth + getWidth(), maxHeight + getHeight());
        rect = clampRect(getWidth(), getHeight(), rect, border);
        setX(rect.left);
        setY(rect.top);
    }

    /**
     * Resets to the normal cursor; pressed is left as it was.
     */
    public void show() {
        cursorType = 0;
        cursorRes = R.mipmap.ic_cursor_normal;
        cursorImage.setImageResource(cursorRes);
        this.setVisibility(VISIBLE);
        Log.d("CursorFloatMouseView", "show");
    }

    public RectF getRect() {
        return rect;
    }

    /**
     * Skips setImageResource when the resource is unchanged.
     */
    public void setCursorRes(int cursorRes) {
        if (this.cursorRes != cursorRes) {
            this.cursorRes = cursorRes;
            cursorImage.setImageResource(cursorRes);
        }
    }


    public void setCursorType(int type) {
        if (cursorType == type) return;
        if (cursorImage == null) return;

        // Resize cursor types get their own drawable; anything else falls back to normal/pressed
        if (type == 130 || type == 130 || type == 131 || type == 132 || type == 133) {
            cursorType = type;
            // Resize types take their drawable from DragFloatMouseView.getCursorDrawable.
            int cursorBitmap = DragFloatMouseView.getCursorDrawable(type);
            Log.d("CursorFloatMouseView", "cursorBitmap:" + cursorBitmap + " type:" + type);
            setCursorRes(cursorBitmap);
        } else {
            // Any other type is stored as 0, which lets setPress switch the image again.
            cursorType = 0;
            if (!pressed) {
                setCursorRes(R.mipmap.ic_cursor_normal);
            } else {
                setCursorRes(R.mipmap.ic_cursor_press);
            }
        }
    }

    public void setPress(boolean pressed) {
        if (this.pressed == pressed) return;
        this.pressed = pressed;
        // Only type 0 shows the pressed image; a resize cursor keeps its drawable while the button
        // is held.
        if (cursorType == 0) {
            if (pressed) {
                setCursorRes(R.mipmap.ic_cursor_press);
            } else {
                setCursorRes(R.mipmap.ic_cursor_normal);
            }
        }
    }
}
