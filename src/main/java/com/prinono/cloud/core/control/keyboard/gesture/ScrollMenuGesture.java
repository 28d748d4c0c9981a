/*
 * Turns one-finger touches on an anchor view into menu actions: a tap, double tap or long press in
 * the top quarter, middle or bottom quarter yields a code for the listener, a fast sideways swipe
 * opens one of three side menus, and a fast vertical swipe drags a floating scroll menu. attach
 * must run before anything else, because it stores the views and context, builds the gesture
 * detector and installs the touch listener that drives every other method. Each event goes to the
 * detector first; after that, a down highlights the pressed zone and an up runs the release
 * cleanup. A scroll is classified once per gesture from recent touch samples, and that result then
 * drives showMenuTip or showVerticalMenuView on each move and on release. The public fields
 * scrollMenu, scrollStatus, touchMenu and downMenu carry state between callbacks and are reset at
 * gesture start or on finger release.
 */
package com.prinono.cloud.core.control.keyboard.gesture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ld.playstream.R;

import java.util.ArrayList;
import java.util.List;

import app.prefs.ScreenUtils;

import gesture.motion.GestureDispatcher;
import gesture.motion.MenuViews;
import gesture.motion.ScrollEvent;
import gesture.motion.TouchSample;

/**
 * 水平菜单滑动，点击手势处理器
 **/
public class ScrollMenuGesture {
    /**
     * Holds 23, the same value as LEFT_DOWN_CODE, so the two codes cannot be told apart by value.
     */
    public static final int HORIZONTAL_DOWN_CODE = 23;
    /**
     * Phases of the floating vertical scroll menu, stored in scrollStatus: 1 before it appears, 2
     * while it follows the finger, 3 once it should be hidden.
     */
    public static final int VERTICAL_UP_CODE = 1;
    public static final int VERTICAL_MID_CODE = 2;
    public static final int VERTICAL_DOWN_CODE = 3;
    public static final int NO_CODE = 0;
    public static final int SCROLL_UP_CODE = 1;
    public static final int SCROLL_MID_CODE = 2;
    public static final int SCROLL_DOWN_CODE = 3;
    /**
     * Single-tap codes share the values 11 to 13 with TOP_MENU_CODE, MID_MENU_CODE and
     * BOTTOM_MENU_CODE, so a tap code and the matching horizontal menu code compare equal.
     */
    public static final int TOP_TAP_CODE = 11;
    public static final int MID_TAP_CODE = 12;
    public static final int BOTTOM_TAP_CODE = 13;
    /**
     * Long-press codes use the 20s and double-tap codes the 30s, each ordered up, middle, down, so
     * a caller can tell the gesture from the tens digit and the zone from the units digit.
     */
    public static final int LEFT_UP_CODE = 21;
    public static final int LEFT_MID_CODE = 22;
    public static final int LEFT_DOWN_CODE = 23;
    public static final int RIGHT_UP_CODE = 31;
    public static final int RIGHT_MID_CODE = 32;
    public static final int RIGHT_DOWN_CODE = 33;
    /**
     * Passed as the angle tolerance to ScrollEvent.getDirectionFromAngle when deciding whether a
     * scroll has a direction yet.
     */
    public static final int SCROLL_THRESHOLD = 60;
    public static final int SCROLL_TIMEOUT = 60;
    public static final int LONG_PRESS_DELAY = 1000;
    public static final String LOG_TAG = "ScrollMenuGesture";
    /**
     * The touch zones of the anchor view; NONE means the touch fell outside it or no anchor is
     * set.
     */
    public enum Menu {
        NONE, UP, MID, DOWN
    }
    public static final int NONE_SCROLL_CODE = 0;
    public static final int TOP_SCROLL_CODE = 1;
    public static final int BOTTOM_SCROLL_CODE = 3;
    public static final int TOP_MENU_CODE = 11;
    public static final int MID_MENU_CODE = 12;
    public static final int BOTTOM_MENU_CODE = 13;
    public static final int LEFT_MENU_CODE = 21;
    public static final int CENTER_MENU_CODE = 22;
    /**
     * May be null; onTouchRelease checks for that before notifying it that scrolling has ended.
     */
    public GestureDispatcher menuController;
    public GestureListeners gestureDetector;
    public ScrollEvent scrollEvent;
    /**
     * The code chosen for the current scroll gesture. It stays NONE_SCROLL_CODE until
     * getScrollType settles on a direction, and onGestureStart resets it.
     */
    public int scrollMenu = NONE_SCROLL_CODE;
    public int scrollStatus = TOP_SCROLL_CODE;
    /**
     * The tap, long-press or double-tap code latched for the current touch. It is computed only
     * while still NONE_SCROLL_CODE, so one touch reports one zone, and onTouchRelease resets it.
     */
    public int pendingMenu = NONE_SCROLL_CODE;
    public int downMenu = NONE_SCROLL_CODE;
    /**
     * The zone under the first down of a touch. It stays fixed until release, or until a scroll
     * direction is decided, which un-highlights it.
     */
    public Menu touchMenu = Menu.NONE;
    public Context context;
    /**
     * While true, downs, taps, long presses and double taps are ignored; hideHorizontalMenu clears
     * it.
     */
    public boolean gestureBlocked;
    public int screenWidth, screenHeight;
    public MenuViews menuViews;
    public boolean useSwipeMode = false;
    /**
     * Timestamped end positions collected while a scroll's direction is still undecided.
     * getScrollType measures speed against them, and the list is cleared at each gesture start.
     */
    public List<TouchSample> scrollSamples = new ArrayList<>();
    public MenuListener menuListener;
    /**
     * Starts null, which clearHighlight treats like NONE because no branch matches.
     */
    public Menu highlightedMenu;
    public void release() { };

    /**
     * Both velocities are ignored; every menu that is showing slides away through
     * hideHorizontalMenu.
     */
    public void onFlingHide(float velocityX, float velocityY) {
        hideHorizontalMenu(true);
    }

    public void onTouchRelease() {
        // The pressed overlay is removed first, so the background turns black even when no menu
        // zone was touched.
        clearHighlight();

        // Resetting here lets the next tap, long press or double tap pick its zone again rather
        // than reuse this touch's code.
        downMenu = NONE_SCROLL_CODE;
        if (touchMenu != Menu.NONE) {
            //松开时 需隐藏菜单
            if (menuListener != null) {
                menuListener.onMenuHighlight(touchMenu, false);
            }
            touchMenu = Menu.NONE;
        }

        // The controller is told the scroll has ended before the vertical menu is hidden, so it
        // never sees the menu disappear mid-scroll.
        if (menuController != null) {
            menuController.onScrollEnd();
        }

        if (menuViews.scrollMenu != null && menuViews.scrollMenu.getVisibility() == View.VISIBLE) {
            // onMenuHidden fires only when the floating scroll menu was actually visible, and
            // before it is hidden, so the listener can still read its state.
            if (menuListener != null) {
                menuListener.onMenuHidden();
            }
            menuViews.scrollMenu.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 单击： 判断点击位置
     */
    public final int tapCode(MotionEvent e) {
        // Maps the zone to 11, 12 or 13; a touch outside the anchor returns NO_CODE, which equals
        // NONE_SCROLL_CODE and so leaves downMenu unlatched.
        Menu menu = getMenuAt(e.getX(), e.getY());
        if (menu == Menu.UP) {
            return TOP_TAP_CODE;            //上
        } else if (menu == Menu.DOWN) {
            return BOTTOM_TAP_CODE;       //下
        } else if (menu == Menu.MID) {
            return MID_TAP_CODE;              //中间
        }

        return NO_CODE;
    }

    public final int doubleTapCode(MotionEvent e) {
        // Same zones as tapCode, mapped to the 30s codes.
        Menu menu = getMenuAt(e.getX(), e.getY());
        if (menu == Menu.UP) {
            return RIGHT_UP_CODE;            //上
        } else if (menu == Menu.DOWN) {
            return RIGHT_DOWN_CODE;       //下
        } else if (menu == Menu.MID) {
            return RIGHT_MID_CODE;              //中间
        }

        return NO_CODE;
    }

    public final int longPressCode(MotionEvent e) {
        // Same zones as tapCode, mapped to the 20s codes.
        Menu menu = getMenuAt(e.getX(), e.getY());
        if (menu == Menu.UP) {
            return LEFT_UP_CODE;            //上
        } else if (menu == Menu.DOWN) {
            return LEFT_DOWN_CODE;       //下
        } else if (menu == Menu.MID) {
            return LEFT_MID_CODE;              //中间
        }

        return NO_CODE;
    }

    public Menu getMenuAt(float x, float y) {
        // Without an anchor, every point maps to NONE.
        if (menuViews.anchor != null) {
            float width = menuViews.anchor.getWidth();
            // Only x below the anchor width counts, so the zones span the anchor's own width from
            // the left edge, in the touched view's coordinates.
            if (x < width) {
                float height = menuViews.anchor.getHeight();
                // Example with an anchor 800 high: h4 is 200, so y 150 gives UP, y 650 gives DOWN
                // (above 600), and y 200, 400 or 600 give MID, because both edges use strict
                // comparisons.
                float h4 = height / 4;
                if (y < h4) {
                    return Menu.UP;
                }

                if (y > (height - h4)) {
                    return Menu.DOWN;
                }

                return Menu.MID;
            }
        }

        return Menu.NONE;
    }

    //通过滑动水平和垂直轴判断菜单
    public int getScrollType(ScrollEvent e) {
        // An undecided angle returns at once; no sample is recorded, so the history holds only
        // moves that already have a direction.
        int scrollCode = ScrollEvent.getDirectionFromAngle(e.angle, SCROLL_THRESHOLD);
        if (scrollCode == NONE_SCROLL_CODE) { //没达到
            return NONE_SCROLL_CODE;
        }

        boolean isHorizontal = false;
        boolean isVertical = false;
        TouchSample cur = new TouchSample();
        cur.timeMillis = System.currentTimeMillis();
        cur.x = e.endEvent.getX();
        cur.y = e.endEvent.getY();

        int size = scrollSamples.size();
        // Walks the samples from newest to oldest and skips those less than 100 ms old, unless
        // only the oldest is left. This measures speed over at least about 100 ms rather than over
        // the last tiny step.
        for (int i = size - 1; i >= 0; --i) {
            TouchSample tc = scrollSamples.get(i);
            long diffTime = cur.timeMillis - tc.timeMillis;
            if (diffTime <= 100L && i != 0) {
                continue;
            }

            // Speeds are in pixels per millisecond. Example: 40 px across in 150 ms gives 0.27,
            // above the 0.1 horizontal bar; a vertical swipe needs more than 2.0, for example 300
            // px in 120 ms gives 2.5.
            float xStep = Math.abs(cur.x - tc.x);
            float yStep = Math.abs(cur.y - tc.y);
            float xSpeed = xStep / (float) diffTime;
            float ySpeed = yStep / (float) diffTime;

            Log.d(LOG_TAG, "mTouchGesture::getScrollType, 时间:" + diffTime + " 距离X:" + xStep + " 距离Y:" + yStep + " 速度X:" + xSpeed + " 速度y:" + ySpeed + " size:" + size + " i:" + i);
            // Both checks also require more than 30 px of travel, so a slow drift or a short flick
            // alone never decides.
            if (xStep > 30 && xSpeed > 0.1) {
                Log.d(LOG_TAG, "mTouchGesture::getScrollType 判断向右:");
                isHorizontal = true;
            }

            if (yStep > 30 && ySpeed > 2.0f) {
                Log.d(LOG_TAG, "mTouchGesture::getScrollType 判断向上下:");
                isVertical = true;
            }
            // Only one sample is ever compared: the first one old enough, or the oldest. With an
            // empty list the loop does not run, both flags stay false, and the current point is
            // stored for next time.
            break;
        }

        // The flags are judged from speed alone, and classifyScroll pairs them with the angle
        // direction, so a fast sideways move counts only when the angle also says sideways.
        return classifyScroll(scrollCode, isHorizontal, isVertical, cur, e);
    }

    /**
     * scrollCode comes from ScrollEvent.getDirectionFromAngle. Per the comments below, 3 is
     * horizontal, 2 is vertical up and 4 is vertical down. Samples are appended only while the direction is still
     * undecided, so the history stops growing once a menu is chosen.
     */
    public int classifyScroll(int scrollCode, boolean isHorizontal, boolean isVertical, TouchSample sample, ScrollEvent e) {
        if (scrollCode == 3) {        //水平方向
            // The zone comes from the layout view's height and the Y where the gesture started,
            // not from the anchor used by getMenuAt. Example: height 800 with a start Y of 100
            // gives TOP_MENU_CODE.
            float height = menuViews.layout.getHeight();
            if (!isHorizontal)
                scrollSamples.add(sample);

            //划出后判断方向
            if (isHorizontal) {
                float startY = e.startEvent.getY();
                float h4 = height / 4.0f;
                if (startY < h4) {
                    return TOP_MENU_CODE;            //上
                } else if (startY > (height - h4)) {
                    return BOTTOM_MENU_CODE;       //下
                } else {
                    return MID_MENU_CODE;              //中间
                }
            }
        } else if (scrollCode == 2) {        //垂直向上
            // Each branch records the sample only while its speed check fails, and otherwise
            // returns a code at once.
            if (!isVertical)
                scrollSamples.add(sample);

            //滑动垂直菜单判断方向
            if (isVertical) {
                return TOP_SCROLL_CODE;
            }
        } else if (scrollCode == 4) {        //垂直向下
            if (!isVertical)
                scrollSamples.add(sample);

            //滑动垂直菜单判断方向
            if (isVertical) {
                return BOTTOM_SCROLL_CODE;
            }
        }

        // Returned for any other direction, or while the speed is not yet high enough; the caller
        // then tries again on the next move.
        return NONE_SCROLL_CODE;
    }

    /**
     * Returns 1, 2 or 3 for up, middle or down; a touch outside the anchor gives 0.
     */
    public final int scrollCode(MotionEvent e) {
        Menu menu = getMenuAt(e.getX(), e.getY());
        if (menu == Menu.UP) {
            return TOP_SCROLL_CODE;
        } else if (menu == Menu.DOWN) {
            return BOTTOM_SCROLL_CODE;
        } else if (menu == Menu.MID) {
            return SCROLL_MID_CODE;
        }

        return NONE_SCROLL_CODE;
    }

    public void hideHorizontalMenu(boolean isFling) {
        // Re-enables gestures and sets the vertical phase back to 1. Callers that need another
        // phase must assign it after this call.
        gestureBlocked = false;
        scrollStatus = TOP_SCROLL_CODE;
        Log.d(LOG_TAG, "mTouchGesture::hideHorizontalMenuView mScrollMenu:" + scrollMenu + " mScrollStatus:" + scrollStatus + " hx:" + menuViews.horizontalMenu.getX());
        // Each tip hides at once, while its menu slides left by its own width over 50 ms and is
        // made invisible by a post of the same length, once the slide has run.
        menuViews.upMenuTip.setVisibility(View.INVISIBLE);
        if (menuViews.upMenu.getVisibility() == View.VISIBLE) {
            float width = -1.0f * menuViews.upMenu.getWidth();
            ValueAnimator fadeOut = ObjectAnimator.ofFloat(menuViews.upMenu, "translationX", 0f, width);
            fadeOut.setDuration(50);
            fadeOut.start();
            menuViews.upMenu.postDelayed(() -> {
                menuViews.upMenu.setVisibility(View.INVISIBLE);
                // The shared backdrop view is hidden along with whichever menu finishes, so it
                // ends up hidden whenever at least one menu was showing.
                menuViews.visible.setVisibility(View.INVISIBLE);
            }, 50);
        }

        menuViews.midMenuTip.setVisibility(View.INVISIBLE);
        if (menuViews.midMenu.getVisibility() == View.VISIBLE) {
            float width = -1.0f * menuViews.midMenu.getWidth();
            ValueAnimator fadeOut = ObjectAnimator.ofFloat(menuViews.midMenu, "translationX", 0f, width);
            fadeOut.setDuration(50);
            fadeOut.start();

            menuViews.midMenu.postDelayed(() -> {
                menuViews.midMenu.setVisibility(View.INVISIBLE);
                menuViews.visible.setVisibility(View.INVISIBLE);
            }, 50);
        }

        menuViews.downMenuTip.setVisibility(View.INVISIBLE);
        if (menuViews.downMenu.getVisibility() == View.VISIBLE) {
            float width = -1.0f * menuViews.downMenu.getWidth();
            ValueAnimator fadeOut = ObjectAnimator.ofFloat(menuViews.downMenu, "translationX", 0f, width);
            fadeOut.setDuration(50);
            fadeOut.start();

            menuViews.downMenu.postDelayed(() -> {
                menuViews.downMenu.setVisibility(View.INVISIBLE);
                menuViews.visible.setVisibility(View.INVISIBLE);
            }, 50);
        }
    }

    /**
     * Called with false on each move of a horizontal swipe and with true on release. Only the menu
     * chosen by scrollMenu, with its tip, stays on screen; the other two are hidden without
     * animation.
     */
    public void showMenuTip(boolean selected) {
        View normalMenu = null;
        ImageView notTag = null;
        int nImgId = 0, sImgId = 0;
        // TOP_TAP_CODE has the same value as TOP_MENU_CODE, so this branch handles the top
        // horizontal menu.
        if (scrollMenu == TOP_TAP_CODE) {
            normalMenu = menuViews.upMenu;
            notTag = menuViews.upMenuTip;
            // Hiding the tip first means the visibility check below always passes for a matched
            // menu. As a result, the tip slides in again from its left edge on every call.
            notTag.setVisibility(View.INVISIBLE);

            if (menuViews.midMenu.getVisibility() == View.VISIBLE) {
                menuViews.midMenuTip.setVisibility(View.INVISIBLE);
                menuViews.midMenu.setVisibility(View.INVISIBLE);
            }
            if (menuViews.downMenu.getVisibility() == View.VISIBLE) {
                menuViews.downMenuTip.setVisibility(View.INVISIBLE);
                menuViews.downMenu.setVisibility(View.INVISIBLE);
            }

            nImgId = R.mipmap.ic_menu_up_tip;
            sImgId = R.mipmap.ic_menu_up_press_down;
        } else if (scrollMenu == MID_MENU_CODE) {
            normalMenu = menuViews.midMenu;
            notTag = menuViews.midMenuTip;
            notTag.setVisibility(View.INVISIBLE);

            if (menuViews.upMenu.getVisibility() == View.VISIBLE) {
                menuViews.upMenu.setVisibility(View.INVISIBLE);
                menuViews.upMenuTip.setVisibility(View.INVISIBLE);
            }
            if (menuViews.downMenu.getVisibility() == View.VISIBLE) {
                menuViews.downMenuTip.setVisibility(View.INVISIBLE);
                menuViews.downMenu.setVisibility(View.INVISIBLE);
            }

            nImgId = R.mipmap.ic_menu_mid_tip;
            sImgId = R.mipmap.ic_menu_mid_press_down;
        } else if (scrollMenu == BOTTOM_MENU_CODE) {
            normalMenu = menuViews.downMenu;
            notTag = menuViews.downMenuTip;
            notTag.setVisibility(View.INVISIBLE);

            if (menuViews.upMenu.getVisibility() == View.VISIBLE) {
                menuViews.upMenu.setVisibility(View.INVISIBLE);
                menuViews.upMenuTip.setVisibility(View.INVISIBLE);
            }
            if (menuViews.midMenu.getVisibility() == View.VISIBLE) {
                menuViews.midMenuTip.setVisibility(View.INVISIBLE);
                menuViews.midMenu.setVisibility(View.INVISIBLE);
            }

            nImgId = R.mipmap.ic_menu_up_tip;
            sImgId = R.mipmap.ic_menu_down_press_down;
        }

        boolean showMenu = false;
        // When one of the three codes matched, this block always runs and sets showMenu, so the
        // later blocks act only when selected is true.
        if (notTag != null && notTag.getVisibility() != View.VISIBLE) {
            notTag.setVisibility(View.VISIBLE);
            notTag.setImageResource(nImgId);
            float width = -1.0f * notTag.getWidth();
            ValueAnimator fadeOut = ObjectAnimator.ofFloat(notTag, "translationX", width, 0f);
            fadeOut.setDuration(200);
            fadeOut.start();
            showMenu = true;
        }

        // On release, the menu slides in from the left over 100 ms unless it is already visible,
        // and the shared backdrop is shown with it.
        if ((selected || !showMenu) && normalMenu != null && normalMenu.getVisibility() != View.VISIBLE) {
            normalMenu.setVisibility(View.VISIBLE);
            menuViews.visible.setVisibility(View.VISIBLE);
            float width = -1.0f * normalMenu.getWidth();
            ValueAnimator fadeOut = ObjectAnimator.ofFloat(normalMenu, "translationX", width, 0f);
            fadeOut.setDuration(100);
            fadeOut.start();
            showMenu = true;
        }

        // On release, the tip fades from full to zero alpha over 200 ms. When the fade ends, it
        // swaps to the pressed image and is set back to 0.82 alpha, so the pressed image stays
        // visible.
        if ((selected || !showMenu) && notTag != null && notTag.getVisibility() == View.VISIBLE) {
            ObjectAnimator fadeOut = ObjectAnimator.ofFloat(notTag, "alpha", 1.f, 0.f);
            fadeOut.setDuration(200);
            // Copies into locals so the anonymous listener can capture them.
            int selfImgId = sImgId;
            ImageView menuTip = notTag;
            fadeOut.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    menuTip.setImageResource(selfImgId);
                    menuTip.setAlpha(0.82f);
                }
            });
            fadeOut.start();
        }
    }

    public void showUpMenu() {
        // Forces the top horizontal menu to show as if a swipe had chosen it, with the middle menu
        // and tip cleared first. Phase 2 keeps a vertical-menu move from treating this as a first
        // show.
        scrollMenu = TOP_MENU_CODE;
        scrollStatus = VERTICAL_MID_CODE;
        menuViews.horizontalMenu.setVisibility(View.VISIBLE);
        menuViews.midMenu.setVisibility(View.INVISIBLE);
        menuViews.midMenuTip.setVisibility(View.INVISIBLE);
        showMenuTip(false);
    }

    public void showVerticalMenuView(ScrollEvent e) {
        Log.d(LOG_TAG, "mTouchGesture::onScroll::showVerticalMenuView mScrollStatus:" + scrollStatus);
        // First move of a vertical swipe: the horizontal menus are hidden, and the floating menu
        // appears centred on the finger's Y.
        if (scrollStatus == VERTICAL_UP_CODE) {
            hideHorizontalMenu(false);

            menuViews.scrollMenu.setVisibility(View.VISIBLE);
            //同步位置
            menuViews.scrollMenu.setY(e.endEvent.getY() - (menuViews.scrollMenu.getHeight() / 2));
            // Must follow hideHorizontalMenu, which resets scrollStatus to 1. Without this order,
            // every move would re-run the first-show branch.
            scrollStatus = VERTICAL_MID_CODE;
            if (menuListener != null) {
                // The first report passes the gesture's start event; later moves pass the current
                // end event.
                menuListener.onScrollMove(e.startEvent);
            }
        } else if (scrollStatus == VERTICAL_MID_CODE) {
            // Centring uses half the menu's height. Example: a menu 200 tall with the finger at Y
            // 500 puts its top at 400.
            menuViews.scrollMenu.setY(e.endEvent.getY() - (menuViews.scrollMenu.getHeight() / 2));
            if (menuListener != null) {
                menuListener.onScrollMove(e.endEvent);
            }
        } else if (scrollStatus == VERTICAL_DOWN_CODE) {
            // The last position is reported only if the menu was showing, and the menu is hidden
            // either way.
            if (menuViews.scrollMenu.getVisibility() == View.VISIBLE && menuListener != null) {
                menuListener.onScrollMove(e.endEvent);
            }
            menuViews.scrollMenu.setVisibility(View.INVISIBLE);
        }
    }

    public void attach(Context context, MenuViews menuViews, boolean useSwipeMode) {
        this.useSwipeMode = useSwipeMode;
        this.context = context;
        // Screen size is read once here and kept in the fields.
        screenWidth = ScreenUtils.getScreenWidth(context);
        screenHeight = ScreenUtils.getScreenHeight(context);

        this.menuViews = menuViews;
        gestureDetector = new GestureListeners(context, new GestureListeners.ScrollCallback() {
            @Override
            public boolean onGestureChange(ScrollEvent event) {
                // Only one-finger scrolls are handled. Others are ignored both here and in
                // onGestureStart.
                if (event.pointerCount != 1) {
                    return false;
                }

                // The direction is decided once per gesture; after that, every move reuses it.
                if (scrollMenu == NONE_SCROLL_CODE) {
                    scrollMenu = getScrollType(event);
                }
                // Once a scroll is recognised, the zone highlighted by the down is withdrawn, so a
                // swipe is not also reported as a press.
                if (scrollMenu != NONE_SCROLL_CODE && touchMenu != Menu.NONE) {
                    if (menuListener != null) {
                        menuListener.onMenuHighlight(touchMenu, false);
                    }
                    touchMenu = Menu.NONE;
                }

                if (scrollMenu == TOP_MENU_CODE || scrollMenu == MID_MENU_CODE
                        || scrollMenu == BOTTOM_MENU_CODE) {
                    showMenuTip(false);
                } else if (scrollMenu == TOP_SCROLL_CODE || scrollMenu == BOTTOM_SCROLL_CODE) {
                    //滑动垂直菜单显示
                    showVerticalMenuView(event);
                }

                return false;
            }

            @Override
            public boolean onGestureEnd(ScrollEvent event) {
                Log.d(LOG_TAG, "mTouchGesture::onScroll onEnd, mScrollMenu:" + scrollMenu);

                // The top and middle menus move the vertical phase to 3 before being shown as
                // selected; the bottom menu leaves the phase unchanged.
                if (scrollMenu == TOP_MENU_CODE) {
                    scrollStatus = VERTICAL_DOWN_CODE;
                    showMenuTip(true);

                    if(menuListener != null) {
                        menuListener.onMenuSelected(scrollMenu);
                    }
                } else if(scrollMenu == MID_MENU_CODE) {
                    scrollStatus = VERTICAL_DOWN_CODE;
                    showMenuTip(true);

                    if(menuListener != null) {
                        menuListener.onMenuSelected(scrollMenu);
                    }
                } else if(scrollMenu == BOTTOM_MENU_CODE) {
                    showMenuTip(true);

                    if(menuListener != null) {
                        menuListener.onMenuSelected(scrollMenu);
                    }
                }else if (scrollMenu == TOP_SCROLL_CODE || scrollMenu == BOTTOM_SCROLL_CODE) {
                    // Setting phase 3 first makes showVerticalMenuView report the last position
                    // and hide the floating menu.
                    scrollStatus = VERTICAL_DOWN_CODE;
                    showVerticalMenuView(event);
                }

                return false;
            }

            @Override
            public boolean onGestureStart(ScrollEvent event) {
                Log.d(LOG_TAG, "mTouchGesture::onScroll onBegin:");
                if (event.pointerCount != 1) {
                    return false;
                }

                // Each new one-finger gesture starts undecided, with the vertical phase at 1 and
                // an empty sample history.
                scrollEvent = event;
                scrollMenu = NONE_SCROLL_CODE;
                scrollStatus = VERTICAL_UP_CODE;
                scrollSamples.clear();
                return false;
            }
        }, new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (e.getPointerCount() != 1 || gestureBlocked) {
                    return false;
                }
                // The zone is taken only from the first down; a later down keeps it until release
                // clears it.
                if (touchMenu == Menu.NONE) {
                    touchMenu = getMenuAt(e.getX(), e.getY());
                }
                if (touchMenu != Menu.NONE) {
                    if (menuListener != null) {
                        menuListener.onMenuHighlight(touchMenu, true);
                    }
                }

                return false;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent e) {
                Log.d(LOG_TAG, "mTouchGesture::onShowPress:e:" + e.getPointerCount());
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Log.d(LOG_TAG, "mTouchGesture::onSingleTapUp:e:" + e.getPointerCount());
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float distanceX,
                                    float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Log.d(LOG_TAG, "mTouchGesture::onLongPress:e:" + e.getPointerCount() + " mDownMenu:" + downMenu);
                if (e.getPointerCount() != 1 || gestureBlocked) {
                    return;
                }

                // The code is latched, so repeated long-press reports within one touch send the
                // same value.
                if (downMenu == NONE_SCROLL_CODE) {
                    downMenu = longPressCode(e);
                }
                if (downMenu != NONE_SCROLL_CODE) {
                    if (menuListener != null) {
                        menuListener.onMenuPressed(downMenu);
                    }
                }

            }
        });

        gestureDetector.setDoubleTapListener(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                Log.d(LOG_TAG, "mTouchGesture::onDoubleTap:e:" + e.getPointerCount());
                if (e.getPointerCount() != 1 || gestureBlocked) {
                    return false;
                }

                // A double tap that follows a tap can reuse that tap's code while downMenu is
                // still set, because only release clears it.
                if (downMenu == NONE_SCROLL_CODE) {
                    downMenu = doubleTapCode(e);
                }
                if (downMenu != NONE_SCROLL_CODE) {
                    if (menuListener != null) {
                        menuListener.onMenuPressed(downMenu);
                    }
               }
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                Log.d(LOG_TAG, "mTouchGesture::onSingleTapConfirmed:e:" + e.getPointerCount() + " mDownMenu:" + downMenu);
                if (e.getPointerCount() != 1 || gestureBlocked) {
                    return false;
                }

                // Runs after the double-tap window, by which time the up has usually cleared
                // downMenu, so the zone is recomputed from this event.
                if (downMenu == NONE_SCROLL_CODE) {
                    downMenu = tapCode(e);
                }

                if (downMenu != NONE_SCROLL_CODE) {
                    if (menuListener != null) {
                        menuListener.onMenuPressed(downMenu);
                    }
                }

                return false;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                int maskedAction = e.getAction() & MotionEvent.ACTION_MASK;
                Log.d(LOG_TAG, "GestureDetector::onDoubleTapEvent:" + maskedAction + " count:" + e.getPointerCount());
                return false;
            }
        });

        if (menuViews.anchor != null) {
            menuViews.anchor.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Every event goes to the detector before the down and up handling here, so
                    // the gesture callbacks always run first.
                    gestureDetector.onTouchEvent(event);
                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            // Besides the masked action, this requires the raw action to equal
                            // ACTION_DOWN, which holds only for the first finger.
                            if (!gestureBlocked && event.getPointerCount() == 1
                                    && event.getAction() == 0) {
                                Menu menu = getMenuAt(event.getX(), event
                                        .getY());
                                highlightMenu(menu);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Release cleanup runs on the last finger up, after the detector has
                            // seen the same event.
                            onTouchRelease();
                            break;

                        default:
                            break;
                    }
                    // Consuming every event keeps the move and up events coming to this listener.
                    return true;
                }
            });
        }

        // Runs even when there is no anchor; without one, no touch handling is installed.
        menuViews.horizontalMenu.setVisibility(View.VISIBLE);
    }

    public void setMenuListener(MenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public final void clearHighlight() {
        // Hides only the overlay recorded by highlightMenu, then resets the record, so repeated
        // calls are harmless.
        if (highlightedMenu == Menu.UP) {
            if (menuViews.upMenuPress != null) {
                menuViews.upMenuPress.setVisibility(View.INVISIBLE);
            }
        } else if (highlightedMenu == Menu.MID) {
            if (menuViews.midMenuPress != null) {
                menuViews.midMenuPress.setVisibility(View.INVISIBLE);
            }
        } else if (highlightedMenu == Menu.DOWN) {
            if (menuViews.downMenuPress != null) {
                menuViews.downMenuPress.setVisibility(View.INVISIBLE);
            }
        }
        highlightedMenu = Menu.NONE;
        menuViews.menuBackground.setBackgroundColor(Color.BLACK);
    }

    public void highlightMenu(Menu menu) {
        // Starts with the up images, so a missing overlay view or the NONE zone leaves the
        // defaults in place.
        int sImgId = R.mipmap.ic_menu_up_press_down;
        int nImgId = R.mipmap.ic_menu_up_press;
        ImageView menuTip = null;
        if (menu == Menu.UP) {
            menuTip = menuViews.upMenuPress;
            if (menuTip != null) {
                menuTip.setVisibility(View.VISIBLE);
            }
        } else if (menu == Menu.MID) {
            menuTip = menuViews.midMenuPress;
            if (menuTip != null) {
                menuTip.setVisibility(View.VISIBLE);

                sImgId = R.mipmap.ic_menu_mid_press_down;
                nImgId = R.mipmap.ic_menu_mid_press;
            }
        } else if (menu == Menu.DOWN) {
            menuTip = menuViews.downMenuPress;
            if (menuTip != null) {
                menuTip.setVisibility(View.VISIBLE);

                sImgId = R.mipmap.ic_menu_down_press_down;
                nImgId = R.mipmap.ic_menu_down_press;
            }
        }

        // The pressed background is set even for NONE; clearHighlight turns it back to black.
        menuViews.menuBackground.setBackgroundResource(R.mipmap.ic_menu_normal_press);

        highlightedMenu = menu;
        if (menuTip != null) {
            int selfImgId = sImgId;
            ImageView self = menuTip;
            // Each highlight of a zone with an overlay gives a 1 ms vibration, which needs the
            // context stored by attach.
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(1);

            // Shows the plain pressed image, then after 40 ms the pressed-down image, giving a
            // brief two-step press effect.
            menuTip.setImageResource(nImgId);

            menuTip.postDelayed(() -> {
                self.setImageResource(selfImgId);
            }, 40L);
        }
    }

    /**
     * Receives this class's events: position updates of the floating menu, the chosen horizontal
     * menu code, the floating menu being hidden, the tap, long-press and double-tap codes, and
     * zone highlight on and off.
     */
    public interface MenuListener {
        void onScrollMove(MotionEvent event);
        void onScrollRelease(MotionEvent event);
        void onScrollDistance(float distance);
        void onMenuSelected(int menuCode);
        void onMenuHidden();
        void onMenuPressed(int code);
        void onMenuHighlight(Menu menu, boolean highlighted);
        void onNavigationDismiss();
    }
}
