/*
 * A draggable floating button that shows at full opacity and, five seconds after the last show
 * call, dims; in non-mouse mode dimming also sets alpha to 0.6. Touches on the icon and on the
 * frame itself are fed to both a gesture detector and a DragHelper. Taps and short, fast swipes go
 * to a FloatCallback. When a drag ends, the side and position are saved to KvStore under one of
 * three keys, chosen by mouse mode and orientation. initPosition reads that same key back,
 * supplies defaults for a missing position and clamps the result onto the screen.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;

import com.ld.playstream.R;

import app.misc.DragHelper;
import app.cloud.CloudLog;
import app.storage.KvStore;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils;

public class QuickFloatingView extends FrameLayout {
    public static final String TAG = "Floating--QuickFloatingView:";
    public static final int SIDE_0 = 0;
    public static final int SIDE_1 = 1;
    public static final int SIDE_2 = 2;
    public static final int SIDE_3 = 3;
    public DragHelper dragHelper;
    public FloatCallback callback;
    public ImageView icon;
    public int screenWidth;
    public int minFlingVelocity;
    public GestureDetectorCompat gestureDetector;
    /**
     * Starts at SIDE_1, the same default as Point.side; onDragEnd and initPosition overwrite it.
     */
    public int side = SIDE_1;
    /**
     * Selects the icon resource, the KvStore key, whether edges attach and the default x; only
     * setMode changes it.
     */
    public boolean mouseMode = false;

    public QuickFloatingView(@NonNull Context context) {
        super(context);

        initView();
    }

    public QuickFloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public QuickFloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    /**
     * The same event goes to the gesture detector and the drag helper, so taps, flings and drags
     * all come from one stream. Returning true consumes DOWN, so the MOVE and UP events keep
     * arriving.
     */
    private boolean handleTouch(View view, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        dragHelper.onTouchEvent(this, event);
        return true;
    }

    /**
     * Called by DragHelper when a drag finishes. The key chosen here must match the one in
     * initPosition, or the saved position is never restored.
     */
    private void onDragEnd(View view, int side) {
        CloudLog.debug("QuickFloatingView", "onDragEnd: side: %s ", side);
        this.side = side;
        if (mouseMode) {
            KvStore.putParcelable("windows", new Point(side, (int) view.getX(), (int) view.getY()));
        } else {
            if (dragHelper.isLandscape()) {
                KvStore.putParcelable("emulator_land", new Point(side, (int) view.getX(), (int) view.getY()));
            } else {
                KvStore.putParcelable("emulator_port", new Point(side, (int) view.getX(), (int) view.getY()));
            }
        }
    }

    /**
     * Also forces the view visible. In mouse mode only the background is reset, so alpha stays as
     * it was.
     */
    private void dim() {
        setVisibility(VISIBLE);
        if (mouseMode) {
            icon.setBackgroundResource(R.mipmap.ic_float_mouse_view);
        } else {
            icon.setBackgroundResource(R.mipmap.ic_float_view);
            icon.setAlpha(0.6f);
        }

        CloudLog.infoSafe(TAG, "dim: (%s, %s) isLandscape: %s side: %s size: %s", getX(), getY(), dragHelper.isLandscape(), side, ScreenUtils.getScreenSize(getContext()));
    }

    /**
     * One shared instance, so removeCallbacks in scheduleDim and hide can find and cancel it.
     */
    public Runnable dimTask = () -> {
        dim();
    };

    public void scheduleDim() {
        // Removing first restarts the 5000 ms countdown instead of queuing a second dim.
        removeCallbacks(dimTask);
        postDelayed(dimTask, 5000);
    }

    public int getSide() {
        return this.side;
    }

    public void hide() {
        // Cancelling is needed because dim sets VISIBLE and would show the hidden view again up to
        // five seconds later.
        removeCallbacks(dimTask);
        setVisibility(INVISIBLE);

        CloudLog.infoSafe(TAG, "hide: (%s, %s) isLandscape: %s side: %s size: %s", getX(), getY(), dragHelper.isLandscape(), side, ScreenUtils.getScreenSize(getContext()));
    }

    /**
     * Runs from every constructor. The icon must be looked up before the touch listener is
     * attached to it. screenWidth is set only here, at construction.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_drag_item, this, true);
        icon = findViewById(R.id.image);

        screenWidth = ScreenUtils.getScreenWidth(getContext());
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {

            // Per-gesture state written in onDown and read in onFling.
            long downTime = System.currentTimeMillis();
            float downX;
            float downY;

            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                downTime = System.currentTimeMillis();
                // Stores the view's own position, not the touch point, so onFling2 receives where
                // the button sat before the drag moved it.
                downX = getX();
                downY = getY();
                return super.onDown(e);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                long deltaTime = System.currentTimeMillis() - downTime;
                // Signed, not absolute: this is the larger of the rightward and downward travel in
                // pixels.
                float distance = Math.max(e2.getRawX() - e1.getRawX(), e2.getRawY() - e1.getRawY());
                // For example, a screenWidth of 1080 gives a limit of 360 px.
                int minDistance = screenWidth / 3;
                float velocity = Math.max(Math.abs(velocityX), Math.abs(velocityY));
                CloudLog.debug("QuickFloatingView", "onFling: velocityX: %s velocityY: %s deltaTime: %s mMinimumFlingVelocity: %s distance: %s minDistance: %s", velocityX, velocityY, deltaTime, minFlingVelocity, distance, minDistance);
                // A short, fast swipe is reported to the callback with the position at touch-down
                if (velocity > minFlingVelocity * 1.2 && deltaTime < 200 && distance < minDistance) {
                    if (callback != null) {
                        callback.onFling2(QuickFloatingView.this, downX, downY);
                    }
                }
                // Returns true whether or not the callback was fired.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (callback != null) {
                    callback.onSingleTap(QuickFloatingView.this);
                }
                return false;
            }
        });
        // Created after the gesture detector and before it is wired to the icon and to the
        // drag-end listener.
        dragHelper = new DragHelper(getContext(), 0, 0);
        icon.setOnTouchListener(this::handleTouch);
        dragHelper.setListener(this::onDragEnd);
    }

    /**
     * A Point built with the no-argument constructor has x and y of -1, so with no stored value
     * the defaults below are used. oldSize only affects the landscape mouse-mode default.
     */
    public void initPosition(int side, int oldSize) {
        Point point = new Point();
        if (mouseMode) {
            point = KvStore.getParcelable("windows", Point.class, point);
        } else {
            if (dragHelper.isLandscape()) {
                point = KvStore.getParcelable("emulator_land", Point.class, point);
            } else {
                point = KvStore.getParcelable("emulator_port", Point.class, point);
            }
        }

        Size size = ScreenUtils.getScreenSize(getContext());
        int screenWidth = size.getWidth();
        int screenHeight = size.getHeight();
        // Make width/height match the current orientation
        if (dragHelper.isLandscape()) {
            if (screenWidth < screenHeight) {
                int t = screenWidth;
                screenWidth = screenHeight;
                screenHeight = t;
            }
        } else {
            if (screenHeight < screenWidth) {
                int t = screenWidth;
                screenWidth = screenHeight;
                screenHeight = t;
            }
        }

        // mSize (32 dp) is treated as the button's extent for clamping; margin (24 dp) is the
        // non-mouse landscape default x.
        int margin = (int) DpUtil.dpToPxWithContext(getContext(), 24);
        int mSize = (int) DpUtil.dpToPxWithContext(getContext(), 32);
        this.side = point.side;
        int x = point.x;
        int y = point.y;
        // -1 means no saved position: use a default one
        if (x == -1) {
            if (dragHelper.isLandscape()) {
                if (mouseMode) {
                    // Example: width 2340, oldSize 100 and mSize 84 give x = 2340 - 184 = 2156.
                    x = screenWidth - (oldSize + mSize);
                } else {
                    x = margin;
                }
            } else {
                if (mouseMode) {
                    x = screenWidth - mSize;
                } else {
                    x = 0;
                }
            }
        }
        if (y == -1) {
            // Example: a height of 1080 gives y = 216.
            y = screenHeight / 5;
        }

        // Clamps so the whole mSize box stays on screen. Example: x = 2300 with width 2340 and
        // mSize 84 becomes 2256.
        if (x < 0) {
            x = 0;
        } else if (x + mSize > screenWidth) {
            x = screenWidth - mSize;
        }
        if (y < 0) {
            y = 0;
        } else if (y + mSize > screenHeight) {
            y = screenHeight - mSize;
        }
        setX(x);
        setY(y);
        CloudLog.infoSafe(TAG, "initPosition: (%s, %s) isLandscape: %s side: %s size: %s sw:%s sh:%s", x, y, dragHelper.isLandscape(), this.side, size, screenWidth, screenHeight);
    }

    /**
     * mouseMode is set first because initPosition uses it to pick the storage key and the default
     * x. add is passed through as oldSize.
     */
    public void setMode(boolean isMouse, int side, int add) {
        this.mouseMode = isMouse;
        if (isMouse) {
            icon.setBackgroundResource(R.mipmap.ic_float_mouse_view);
            if (dragHelper != null) {
                // Mouse mode turns off edge attachment in DragHelper.
                dragHelper.setNoEdgeAttach(true);
            }
        } else {
            dragHelper.setNoEdgeAttach(false);
            float margin = DpUtil.dpToPxWithContext(getContext(), 40f);
            // Non-mouse mode hands DragHelper an initial x of 40 dp in pixels.
            dragHelper.setInitialX(margin);
            icon.setAlpha(1);
            icon.setBackgroundResource(R.mipmap.ic_float_view);
        }

        initPosition(side, add);
    }

    /**
     * Restores full alpha in non-mouse mode, makes the view visible and restarts the dim
     * countdown.
     */
    public void show() {
        if (mouseMode) {
            icon.setBackgroundResource(R.mipmap.ic_float_mouse_view);
        } else {
            icon.setAlpha(1f);
            icon.setBackgroundResource(R.mipmap.ic_float_view);
        }
        setVisibility(VISIBLE);

        scheduleDim();
        CloudLog.infoSafe(TAG, "show: (%s, %s) isLandscape: %s side: %s size: %s", getX(), getY(), dragHelper.isLandscape(), side, ScreenUtils.getScreenSize(getContext()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        dragHelper.onTouchEvent(this, event);
        return true;
    }

    public void setOnFloatCallback(@Nullable FloatCallback callback) {
        this.callback = callback;
    }

    /**
     * The persisted position record. An x or y of -1 means nothing has been saved yet.
     */
    public static class Point implements Parcelable {
        public int side = 1;
        public int x = -1;
        public int y = -1;

        public Point() {

        }

        public Point(int side, int x, int y) {
            this.side = side;
            this.x = x;
            this.y = y;
        }

        /**
         * The read order must match writeToParcel (side, x, y), or the fields get swapped.
         */
        public Point(Parcel in) {
            side = in.readInt();
            x = in.readInt();
            y = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(side);
            dest.writeInt(x);
            dest.writeInt(y);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Point> CREATOR = new Creator<Point>() {
            @Override
            public Point createFromParcel(Parcel in) {
                return new Point(in);
            }

            @Override
            public Point[] newArray(int size) {
                return new Point[size];
            }
        };

    }

    @Override
    public void setVisibility(int visibility) {
        // Overridden so that every visibility change, including those from dim, hide and show, is
        // logged.
        super.setVisibility(visibility);
        CloudLog.debug("QuickFloatingView", "setVisibility: " + visibility);
    }

    /**
     * onFling2 receives the view's coordinates captured at touch-down; onSingleTap fires on
     * tap-up.
     */
    public interface FloatCallback {
        void onSingleTap(QuickFloatingView floatingView);

        void onFling2(QuickFloatingView floatingView, float x, float y);
    }
}
