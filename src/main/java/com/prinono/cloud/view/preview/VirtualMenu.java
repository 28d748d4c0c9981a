/*
 * Builds an on-screen menu bar from a layout chosen by each subclass and turns raw touches on its
 * buttons into click callbacks. Every constructor runs initViews, which inflates getLayoutResId()
 * into this frame, looks up the bar, icons and buttons by id, and collects the buttons it finds
 * into a main list and a Windows list. The two listener setters attach touch handlers only to
 * buttons in those lists. The visibility and alpha helpers act either on the whole frame or on the
 * inner bar. The getters fall back from the phone views to the Windows ones when a layout lacks
 * the former.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.cloud.CloudLog;

import java.util.ArrayList;
import java.util.List;

public abstract class VirtualMenu extends FrameLayout {


    /**
     * Each view field stays null when the inflated layout has no view with the matching id, so
     * every method here checks before touching the bar.
     */
    public VideoBarLayout virtualBar;
    public ImageView moreMenuIcon;
    public ImageView debugMenuIcon;

    public ImageView windowsMoreIcon;
    public ImageView windowsDebugIcon;

    public ImageView scrollBarDraggingThumb;

    public View taskButton;
    public View homeButton;
    public View backButton;
    public View debugButton;
    public View moreButton;

    public View windowsMoreButton;
    public View windowsBackButton;
    public View windowsKeyboardButton;
    public View windowsSwitchButton;
    public View windowsSpareButton;
    public View windowsDebugButton;

    /**
     * initViews fills this in the order task, home, back, debug, more, and adds only buttons that
     * exist. A button absent from this list never gets a touch handler from
     * setPhoneMenuClinkListener.
     */
    public List<View> mainMenuButtons = new ArrayList<>();
    /**
     * Windows buttons are kept apart in the order more, back, keyboard, switch, debug, so
     * setWinMenuClinkListener can give them a separate callback.
     */
    public List<View> windowsMenuButtons = new ArrayList<>();

    /**
     * Squared system touch slop in pixels, so the move check can compare squared distances without
     * a square root; a slop of 8 gives 64.
     */
    public int touchSlopSquare;

    public VirtualMenu(@NonNull Context context) {
        super(context);
        initViews();
    }

    public void hideVirtualBar() {
        if (virtualBar != null) {
            virtualBar.setVisibility(View.GONE);
        }
    }

    /**
     * GONE takes the whole menu out of layout, while makeInvisible hides it but keeps its space;
     * show() undoes either.
     */
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * Inflating with attachToRoot true makes the layout's views children of this frame, which is
     * why the findViewById calls that follow search this menu.
     */
    public final void initViews() {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        int touchSlop = configuration.getScaledTouchSlop();
        touchSlopSquare = touchSlop * touchSlop;
        LayoutInflater.from(getContext()).inflate(getLayoutResId(), this, true);
        // The more entries are containers whose icon is the child with id icon, so the container
        // is null-checked before its child is searched.
        View phoneMoreMenu = findViewById(R.id.menu_more);
        if (phoneMoreMenu != null) {
            moreMenuIcon = phoneMoreMenu.findViewById(R.id.icon);
        }
        View winMoreMenu = findViewById(R.id.menu_windows_more);
        if (winMoreMenu != null) {
            windowsMoreIcon = winMoreMenu.findViewById(R.id.icon);
        }
        // The debug icons are the views carrying the menu ids themselves; the generic findViewById
        // casts to ImageView, so those ids must be on ImageViews or a ClassCastException is
        // thrown.
        debugMenuIcon = findViewById(R.id.menu_debug);
        windowsDebugIcon = findViewById(R.id.menu_windows_debug);
        scrollBarDraggingThumb = findViewById(R.id.barScrollMenuView);
        virtualBar = findViewById(R.id.virtualBarView);

        taskButton = findViewById(R.id.btn_task);
        homeButton = findViewById(R.id.btn_home);
        backButton = findViewById(R.id.btn_back);
        debugButton = findViewById(R.id.btn_debug);
        moreButton = findViewById(R.id.btn_more);
        // Because only found buttons are added, the lists hold no nulls and the setter loops need
        // no check.
        if (taskButton != null) {
            mainMenuButtons.add(taskButton);
        }
        if (homeButton != null) {

            mainMenuButtons.add(homeButton);
        }
        if (backButton != null) {
            mainMenuButtons.add(backButton);
        }
        if (debugButton != null) {
            mainMenuButtons.add(debugButton);
        }
        if (moreButton != null) {
            mainMenuButtons.add(moreButton);
        }

        windowsMoreButton = findViewById(R.id.btn_windows_more);
        windowsBackButton = findViewById(R.id.btn_windows_back);
        windowsKeyboardButton = findViewById(R.id.btn_windows_keyboard);
        windowsSwitchButton = findViewById(R.id.btn_windows_switch);
        windowsDebugButton = findViewById(R.id.btn_windows_debug);

        if (windowsMoreButton != null) {
            windowsMenuButtons.add(windowsMoreButton);
        }
        if (windowsBackButton != null) {
            windowsMenuButtons.add(windowsBackButton);
        }
        if (windowsKeyboardButton != null) {
            windowsMenuButtons.add(windowsKeyboardButton);
        }
        if (windowsSwitchButton != null) {
            windowsMenuButtons.add(windowsSwitchButton);
        }

        if (windowsDebugButton != null) {
            windowsMenuButtons.add(windowsDebugButton);
        }
    }

    public void makeInvisible() {
        setVisibility(INVISIBLE);
    }

    public void showVirtualBar() {
        if (virtualBar != null) {
            virtualBar.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /**
     * Returns the phone view when the layout has one, else the Windows view, and null when it has
     * neither; the two getters below follow the same rule.
     */
    public ImageView getDebugMenuIcon() {
        return debugMenuIcon == null ? windowsDebugIcon : debugMenuIcon;
    }

    public View getMoreMenu() {
        return moreButton == null ? windowsMoreButton : moreButton;
    }

    public ImageView getMoreMenuIcon() {
        return moreMenuIcon == null ? windowsMoreIcon : moreMenuIcon;
    }

    public ImageView getScrollBarDraggingThumb() {
        return scrollBarDraggingThumb;
    }

    /**
     * Only the inner bar's alpha changes, not the frame's, and nothing happens when there is no
     * bar.
     */
    public void setDimAmount(float alpha) {
        if (virtualBar != null) {
            virtualBar.setAlpha(alpha);
        }
    }



    /**
     * A null listener returns early and leaves earlier handlers in place. Each call replaces the
     * touch listener on every main button, so only the latest callback runs. The handler returns
     * true for all events, so the view's own onTouchEvent never runs and OnClickListeners set
     * directly on these buttons do not fire.
     */
    public void setPhoneMenuClinkListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        for (View view : mainMenuButtons) {
            // A fresh listener per button keeps downX, downY and pressed separate for each button.
            view.setOnTouchListener(new View.OnTouchListener() {
                //记录按下时间
                private long downTime;
                private float downX;
                private float downY;
                private boolean pressed;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressed = true;
                            downX = event.getX();
                            downY = event.getY();
                            downTime = System.currentTimeMillis();
                            v.setBackgroundColor(getResources().getColor(R.color.tool_item_press));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getX();
                            float moveY = event.getY();
                            // Deltas are truncated to int before squaring. With a slop square of
                            // 64, a move of (6.7, 6.2) becomes (6, 6), and 72 > 64 drops the
                            // press. Once pressed is false it stays false even if the finger comes
                            // back.
                            int deltaX = (int) (moveX - downX);
                            int deltaY = (int) (moveY - downY);
                            if (deltaX * deltaX + deltaY * deltaY > touchSlopSquare) {
                                pressed = false;
                                v.setBackgroundColor(getResources().getColor(R.color.tool_item_normal));
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // a click needs a release within 500 ms without leaving the touch slop
                            if (pressed) {
                                // Down at 1000 ms and up at 1420 ms gives 420 and a click. Up at
                                // 1600 ms gives 600 and no click, though the color still resets.
                                long passTime = System.currentTimeMillis() - downTime;
                                CloudLog.infoSafe("VirtualMenu", "VirtualMenu onClick passTime: " + passTime);
                                if (passTime < 500) {
                                    listener.onClick(v);
                                }
                            }
                            v.setBackgroundColor(getResources().getColor(R.color.tool_item_normal));
                            break;
                        // Clearing pressed on cancel means the gesture can no longer produce a
                        // click.
                        case MotionEvent.ACTION_CANCEL:
                            v.setBackgroundColor(getResources().getColor(R.color.tool_item_normal));
                            pressed = false;
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Applies the same touch-to-click rules as setPhoneMenuClinkListener, but to the Windows list.
     * The two setters are independent, so each list keeps its own callback.
     */
    public void setWinMenuClinkListener(View.OnClickListener listener) {
        if (listener == null) {
            return;
        }
        for (View view : windowsMenuButtons) {
            view.setOnTouchListener(new View.OnTouchListener() {
                //记录按下时间
                private long downTime;
                private float downX;
                private float downY;
                private boolean pressed;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            pressed = true;
                            downX = event.getX();
                            downY = event.getY();
                            downTime = System.currentTimeMillis();
                            v.setBackgroundColor(getResources().getColor(R.color.tool_item_press));
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float moveX = event.getX();
                            float moveY = event.getY();
                            int deltaX = (int) (moveX - downX);
                            int deltaY = (int) (moveY - downY);
                            if (deltaX * deltaX + deltaY * deltaY > touchSlopSquare) {
                                pressed = false;
                                v.setBackgroundColor(getResources().getColor(R.color.tool_item_normal));
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (pressed) {
                                long passTime = System.currentTimeMillis() - downTime;
                                CloudLog.infoSafe("VirtualMenu", "VirtualMenu onClick passTime: " + passTime);
                                if (passTime < 500) {
                                    listener.onClick(v);
                                }
                            }
                            v.setBackgroundColor(getResources().getColor(R.color.tool_item_normal));
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            v.setBackgroundColor(getResources().getColor(R.color.tool_item_normal));
                            pressed = false;
                            break;
                        default:
                            break;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * This is called from initViews inside the super constructor, before subclass field
     * initializers run, so implementations must return a constant id.
     */
    public abstract int getLayoutResId();

    public VirtualMenu(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VirtualMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public VirtualMenu(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }


}
