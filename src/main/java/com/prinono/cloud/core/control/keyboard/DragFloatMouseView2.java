/*
 * Implements a draggable on-screen mouse pad. Touches on its button image become zone presses,
 * releases, drags and scrolls for a MouseEventListener, while moves drag the whole view within
 * parentBorder. onTouchEvent sends every event first to handleDrag, which updates dragRect and the
 * view position, then to handleZoneAction, which reports dragRect offset by parentBorder's
 * top-left, so a press on ACTION_DOWN already sees the current location. setParentBorder and
 * setMouseListener must run before touches arrive, because the drag and zone code read
 * parentBorder and mouseListener directly. Pressing the up zone switches the pad into scroll mode,
 * where zones scroll instead of clicking and the arrow image is hidden.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.cloud.CloudLog;

import geometry.RectUtils;

public class DragFloatMouseView2 extends FrameLayout {
    /**
     * Zone codes returned by zoneAt and used by the listener callbacks and updateZoneImages;
     * several methods compare against the raw numbers 0 to 5 instead.
     */
    public static final int ZONE_NONE = 0;
    public static final int ZONE_UP = 1;
    public static final int ZONE_DOWN = 2;
    public static final int ZONE_LEFT = 3;
    public static final int ZONE_RIGHT = 4;
    public static final int ZONE_CENTER = 5;
    /**
     * Raw screen coordinates of the previous touch event, so each move can shift the view by the
     * difference.
     */
    public float lastRawX;

    public float lastRawY;
    /**
     * View bounds in parent coordinates after clamping to parentBorder.
     */
    public RectF dragRect;

    public ImageView mainImage;
    public ImageView arrowImage;
    /**
     * Zone under the current touch, 0 when no finger is down.
     */
    public int activeZone;
    public RectF parentBorder;
    public MouseEventListener mouseListener;
    /**
     * Becomes true when a touch goes down in the up zone; from then on zones scroll rather than
     * click.
     */
    public boolean scrollMode;
    /**
     * Arrow drawable chosen by setCursorType, mouse_arrow_bg by default.
     */
    public int cursorRes;
    public int borderWidth;
    public int borderHeight;
    public boolean listenerEnabled;
    public ImageView bgImage;
    public View overlayView;
    public View rootView;

    public DragFloatMouseView2(@NonNull Context context) {
        super(context);
        cursorRes = R.drawable.mouse_arrow_bg;
        activeZone = 0;
        dragRect = new RectF();
        initViews(context);
    }


    public DragFloatMouseView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        cursorRes = R.drawable.mouse_arrow_bg;
        activeZone = 0;
        dragRect = new RectF();
        initViews(context);
    }

    public DragFloatMouseView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cursorRes = R.drawable.mouse_arrow_bg;
        activeZone = 0;
        dragRect = new RectF();
        initViews(context);
    }

    // Clamps rect into border; returns true when it was pushed back from the right or bottom edge
    public static boolean clampRectReportingEdge(View overlay, RectF rect, RectF border) {
        boolean stuck = false;
        if (overlay == null || rect == null || border == null) {
            return false;
        }
        if (rect.left <= border.left) {
            rect.left = border.left;
            rect.right = border.left + overlay.getWidth();
        }
        if (rect.right >= border.right) {
            rect.right = border.right;
            rect.left = border.right - overlay.getWidth();
            // Only the right and bottom pushes set the result; a clamp at the left or top alone
            // returns false.
            stuck = true;
        }
        if (rect.top <= border.top) {
            rect.top = border.top;
            rect.bottom = border.top + overlay.getHeight();
        }
        if (rect.bottom >= border.bottom) {
            rect.bottom = border.bottom;
            rect.top = border.bottom - overlay.getHeight();
            stuck = true;
        }
        return stuck;
    }

    /**
     * Clamps the same way as clampRectReportingEdge but returns the rect itself, or null if any
     * argument is null; the size comes from overlay, not from rect.
     */
    public static RectF clampRectToBorder(View overlay, RectF rect, RectF border) {
        if (overlay == null || rect == null || border == null) {
            return null;
        }
        if (rect.left <= border.left) {
            rect.left = border.left;
            rect.right = border.left + overlay.getWidth();
        }
        if (rect.right >= border.right) {
            rect.right = border.right;
            rect.left = border.right - overlay.getWidth();
        }
        if (rect.top <= border.top) {
            rect.top = border.top;
            rect.bottom = border.top + overlay.getHeight();
        }
        if (rect.bottom >= border.bottom) {
            rect.bottom = border.bottom;
            rect.top = border.bottom - overlay.getHeight();
        }
        return rect;
    }

    /**
     * Types 130 to 133 each pick one of four resize arrows; every other type gets the default
     * arrow.
     */
    public static int cursorResForType(int type) {
        switch (type) {
            case 130:
                return R.drawable.mouse_arrow_nwse;
            case 131:
                return R.drawable.mouse_arrow_nesw;
            case 132:
                return R.drawable.mouse_arrow_we;
            case 133:
                return R.drawable.mouse_arrow_ns;
            default:
                return R.drawable.mouse_arrow_bg;
        }
    }

    // Maps a touch point to a zone: the middle third is the center, the rest is split into up/down/left/right triangles
    public static int zoneAt(int width, int height, float x, float y) {
        float halfWidth = (float) width / 2.0f;
        float halfHeight = (float) height / 2.0f;
        float thirdWidth = (float) width / 3.0f;
        float thirdHeight = ((float) height) / 3.0f;
        // With a 90 by 90 image the thirds are 30, so the point (45, 45) is the center zone 5.
        if (x > thirdWidth && x < thirdWidth + thirdWidth && y > thirdHeight && y < thirdHeight + thirdHeight) {
            return 5;
        }
        if (x < halfWidth && y < halfHeight) {
            // In the top-left quarter the diagonal x = y splits up from left: (20, 10) gives 1 and
            // (10, 20) gives 3.
            return x > y ? 1 : 3;
        }
        if (x > halfWidth && y < halfHeight) {
            // In a 90-wide image, (70, 10) gives 90 - 70 = 20 > 10, so it is up.
            return ((float) width) - x > y ? 1 : 4;
        }
        if (x < halfWidth && y > halfHeight) {
            return x > ((float) height) - y ? 2 : 3;
        }
        if (x > halfWidth && y > halfHeight) {
            // In a 90 by 90 image, (80, 70) gives 35 > 25, so it is right.
            return x - halfWidth > y - halfHeight ? 4 : 2;
        }
        // Points lying exactly on a half line match no quarter and fall through to 0.
        return 0;
    }

    public final int zoneOf(ImageView imageView, float f, float f2) {
        return zoneAt(imageView.getWidth(), imageView.getHeight(), f, f2);
    }

    /**
     * Also drops activeZone to 0 without sending onRelease.
     */
    public void hide() {
        this.setVisibility(GONE);
        activeZone = 0;
    }

    public final void initViews(Context context) {
        this.rootView = View.inflate(context, R.layout.pop_action_mouse_win, this);
        mainImage = rootView.findViewById(R.id.mouse_button_view);
        arrowImage = rootView.findViewById(R.id.mouse_arrow_view);
    }

    /**
     * The action values are MotionEvent codes: 0 down, 1 up, 2 move, 3 cancel. Down picks the
     * zone; up or cancel releases it, or ends scrolling, and resets the images; move reports a
     * drag only outside scroll mode.
     */
    public final void handleZoneAction(MotionEvent event, int action, float x, float y, ImageView imageView) {
        if (action == 0) {
            activeZone = zoneOf(imageView, x, y);
            // The first touch in the up zone enters scroll mode and sends onPress(1, 0, 0) before
            // any scroll step.
            if (!scrollMode && activeZone == 1) {
                scrollMode = true;
                mouseListener.onPress(activeZone, 0.0f, 0.0f);
            }
            updateZoneImages(imageView, activeZone, scrollMode);
            int zone = activeZone;
            if (zone == 0) {
                return;
            }
            if (!scrollMode) {
                mouseListener.onPress(zone, dragRect.left - parentBorder.left, dragRect.top - parentBorder.top);
                return;
            } else {
                // In scroll mode each down sends one fixed step of 2 through dispatchScroll.
                dispatchScroll(2.0f);
                return;
            }
        }
        if (action == 1 || action == 3) {
            if (!scrollMode) {
                int zone2 = activeZone;
                if (zone2 != 0) {
                    mouseListener.onRelease(zone2, dragRect.left - parentBorder.left, dragRect.top - parentBorder.top);
                }
            } else {
                mouseListener.onScrollEnd();
            }
            activeZone = 0;
            updateZoneImages(imageView, activeZone, scrollMode);
            return;
        }
        if (action != 2 || scrollMode) {
            return;
        }
        int zone3 = activeZone;
        if (zone3 == 0) {
            return;
        }
        mouseListener.onDrag(zone3, dragRect.left - parentBorder.left, dragRect.top - parentBorder.top);
    }

    /**
     * Down records the clamped current bounds and the raw touch point. Move shifts the view by the
     * raw delta, clamps it and reports the rect. Up only logs, and every branch returns true.
     */
    public final boolean handleDrag(MotionEvent event) {
        int action = event.getAction();

        if (action != MotionEvent.ACTION_DOWN) {
            if (action != MotionEvent.ACTION_MOVE) {
                if (action != MotionEvent.ACTION_UP) {
                    return true;
                }
                CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView:onTouchDragFloat ACTION_UP mouse=" + activeZone + " getRawX=" + lastRawX + " getRawY=" + lastRawY + " getX=" + event.getX() + " getY=" + event.getY());
                return true;
            } else if (!scrollMode || activeZone == 5) {

                float endX = getX() + event.getRawX() - lastRawX;
                dragRect.left = endX;
                float endY = getY() + event.getRawY() - lastRawY;
                dragRect.top = endY;
                dragRect.right = endX + rootView.getWidth();
                dragRect.bottom = dragRect.top + rootView.getHeight();
                dragRect = clampRectToBorder(rootView, dragRect, parentBorder);
                // The clamped bounds are applied before lastRawX and lastRawY are updated, so the
                // next move measures from this event.
                setX(dragRect.left);
                setY(dragRect.top);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                if (mouseListener != null) {
                    // The listener gets RectUtils.copy(dragRect) shifted so parentBorder's
                    // top-left becomes the origin.
                    RectF newRect = RectUtils.copy(dragRect);
                    newRect.offset(-parentBorder.left, -parentBorder.top);
                    mouseListener.onDragRect(newRect);
                }
                return true;
            } else {
                return true;
            }
        } else {

            dragRect.left = getX();
            dragRect.top = getY();
            dragRect.right = dragRect.left + rootView.getWidth();
            dragRect.bottom = dragRect.top + rootView.getHeight();
            dragRect = clampRectToBorder(rootView, dragRect, parentBorder);
            lastRawX = event.getRawX();
            lastRawY = event.getRawY();
            return true;
        }
    }


    /**
     * borderWidth and borderHeight are only stored; clamping reads borderRect alone.
     */
    public void setParentBorder(RectF borderRect, int borderWidth, int borderHeight) {
        CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView:resetParentBorder  borderRect left=" + borderRect.left + " top=" + borderRect.top + " right=" + borderRect.right + " bottom=" + borderRect.bottom);
        this.borderWidth = borderWidth;
        this.borderHeight = borderHeight;
        parentBorder = borderRect;
    }

    /**
     * Up and down scroll vertically by +f and -f, and left and right scroll horizontally by +f and
     * -f. The center zone and non-scroll mode send nothing.
     */
    public final void dispatchScroll(float f) {
        if (scrollMode) {
            int i = activeZone;
            if (i == 1) {
                mouseListener.onVerticalScroll(f);
            } else if (i == 2) {
                mouseListener.onVerticalScroll(-f);
            } else if (i == 3) {
                mouseListener.onHorizontalScroll(f);
            } else if (i == 4) {
                mouseListener.onHorizontalScroll(-f);
            }
        }
    }

    public void setMouseListener(MouseEventListener listener, boolean enabled) {
        mouseListener = listener;
        listenerEnabled = enabled;
    }

    /**
     * In button mode the arrow overlay shows cursorRes, and for left or right the default arrow
     * becomes the pressed arrow. In scroll mode the arrow is hidden and the pad shows the scroll
     * drawable for the zone. Zone 1 outside scroll mode shows the empty scroll pad.
     */
    public final void updateZoneImages(ImageView imageView, int zone, boolean scroll) {
        if (zone == 0) {
            if (!scroll) {
                imageView.setImageResource(R.drawable.mouse_button_empty);
                arrowImage.setImageResource(cursorRes);
                arrowImage.setVisibility(View.VISIBLE);
            } else {
                imageView.setImageResource(R.drawable.mouse_scroll_empty);
                arrowImage.setVisibility(View.INVISIBLE);
            }
        } else if (zone == ZONE_UP) {
            if (!scroll) {
                imageView.setImageResource(R.drawable.mouse_scroll_empty);
                arrowImage.setVisibility(View.INVISIBLE);
            } else {
                arrowImage.setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.mouse_scroll_up);
            }
        } else if (zone == ZONE_DOWN) {
            if (!scroll) {
                arrowImage.setImageResource(cursorRes);
                arrowImage.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.mouse_button_down);
            } else {
                arrowImage.setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.mouse_scroll_down);
            }

        } else if (zone == ZONE_LEFT) {
            if (!scroll) {
                if (cursorRes == R.drawable.mouse_arrow_bg) {
                    arrowImage.setImageResource(R.drawable.mouse_arrow_press);
                } else {
                    arrowImage.setImageResource(cursorRes);
                }
                imageView.setImageResource(R.drawable.mouse_button_left);

            } else {
                imageView.setImageResource(R.drawable.mouse_scroll_left);
            }

        } else if (zone == ZONE_RIGHT) {
            if (!scroll) {
                if (cursorRes == R.drawable.mouse_arrow_bg) {
                    arrowImage.setImageResource(R.drawable.mouse_arrow_press);
                } else {
                    arrowImage.setImageResource(cursorRes);
                }

                imageView.setImageResource(R.drawable.mouse_button_right);
            } else {
                imageView.setImageResource(R.drawable.mouse_scroll_right);
            }
        } else if (zone == ZONE_CENTER) {
            if (!scroll) {
                arrowImage.setImageResource(cursorRes);
                arrowImage.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.mouse_button_middle);
            } else {
                arrowImage.setVisibility(View.INVISIBLE);
                imageView.setImageResource(R.drawable.mouse_scroll_middle);
            }
        }
    }

    public void showAt(int x, int y) {
        CloudLog.info("Preview--WindowsKeyboard DragFloatMouseView:showView, x=" + x + " y=" + y);
        this.setX(x);
        this.setY(y);
        this.setVisibility(VISIBLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        handleDrag(event);
        ImageView image = mainImage;
        handleZoneAction(event, event.getAction(), event.getX(), event.getY(), image);
        return true;
    }

    /**
     * Redraws only when the mapped drawable differs, and uses the current zone and mode so a held
     * press keeps its image.
     */
    public void setCursorType(int type) {
        int cursor = cursorResForType(type);
        if (cursor != cursorRes) {
            CloudLog.info("Preview--WindowsKeyboard setCursorType cursorBitmap=" + cursor + " mCursorBitmap=" + cursorRes);
            cursorRes = cursor;
            updateZoneImages(mainImage, activeZone, scrollMode);
        }
    }

    /**
     * Zone arguments use the ZONE_ codes. The two floats this view passes are dragRect's left and
     * top relative to parentBorder, except the scroll-mode onPress, which passes zeros.
     */
    public interface MouseEventListener {

        void onDragOffset(float f, float f2);

        void onPress(int zone, float f, float f2);

        void onDrag(int zone, float f, float f2);

        void onRelease(int zone, float f, float f2);

        void onHorizontalScroll(float f);

        void onVerticalScroll(float f);

        void onScrollModeChanged(boolean z);

        void onScrollEnd();

        void onDragRect(RectF mDragRect);
    }

}
