package app.preview.menu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.ld.playstream.R;
import com.prinono.cloud.core.control.keyboard.gesture.ScrollMenuGesture;

import touch.ScrollEvent;
import touch.TouchSample;

public class MenuScrollGesture extends ScrollMenuGesture {


    @Override
    public void showVerticalMenuView(ScrollEvent scrollEvent) {
        Log.d("ScrollMenuGesture", "mTouchGesture::onScroll::showVerticalMenuView mScrollStatus:" + mScrollStatus);
        // States: 1 is idle, 2 is dragging, 3 is finishing. Going from state 1 first resets the
        // horizontal menus, which also sets the state back to 1, and then moves it to 2.
        if (mScrollStatus == 1) {
            //启动垂直菜单
            hideHorizontalMenu(false);
            menuViews.verticalMenuView.setVisibility(View.VISIBLE);
            // Centres the vertical menu on the finger's x.
            menuViews.verticalMenuView.setX(scrollEvent.currentEvent.getX() - menuViews.verticalMenuView.getWidth() / 2);
            mScrollStatus = 2;

            if (menuListener != null) {
                menuListener.onScrollMove(scrollEvent.startEvent);
            }
        } else if (mScrollStatus == 2) {
            //滚动阶段，更新坐标
            menuViews.verticalMenuView.setX(scrollEvent.currentEvent.getX() - menuViews.verticalMenuView.getWidth() / 2);

            if (menuListener != null) {
                menuListener.onScrollMove(scrollEvent.currentEvent);
            }
        } else if (mScrollStatus == 3) {
            if (menuViews.verticalMenuView.getVisibility() == View.VISIBLE) {
                if (menuListener != null) {
                    menuListener.onScrollMove(scrollEvent.currentEvent);
                }
            }
            menuViews.verticalMenuView.setVisibility(View.INVISIBLE);
        }
    }

    //根据x坐标来判断顶部的菜单划过状态
    @Override
    public ScrollMenuGesture.Menu getMenuAt(float x, float y) {
        // Anything outside the menu bar's height, or a missing bar, counts as no menu.
        int menuHeight = menuViews.menuBar != null ? menuViews.menuBar.getHeight() : 0;
        if (menuViews.menuBar == null || y >= menuHeight) {
            return ScrollMenuGesture.Menu.NONE;
        }

        //划过了区域a
        float mw = menuViews.menuBar.getWidth();
        // Quarter-width zones. With a 400 px bar, x below 100 is DOWN, above 300 is UP, and the
        // rest is MID.
        float mw25 = mw / 4.0f;
        if (x < mw25) {
            return ScrollMenuGesture.Menu.DOWN;
        }

        //划过了区域b
        if (x > (mw - mw25)) {
            return ScrollMenuGesture.Menu.UP;
        }

        //划过了区域c
        return ScrollMenuGesture.Menu.MID;
    }


    @Override
    public int getScrollType(ScrollEvent event) {
        //判断方向和速率，开启对应的下拉菜单
        int scrollDir = ScrollEvent.getDirection(event.flags, 60);
        boolean right = false;
        boolean upOrDown = false;
        TouchSample newSample;
        if (scrollDir != 0) {
            newSample = new TouchSample();
            newSample.time = System.currentTimeMillis();
            newSample.x = event.currentEvent.getX();
            newSample.y = event.currentEvent.getY();
            // Scans back from the newest sample to get a time base of about 100 ms, so speed is
            // not computed over a tiny interval.
            for (int i = scrollSamples.size() - 1; i >= 0; i--) {
                TouchSample sample = scrollSamples.get(i);
                long between = newSample.time - sample.time;
                // 从最新的样本往前找，取第一个间隔超过100ms的样本，找不到则取最早的样本
                if (between > 100 || i == 0) {
                    float xDistance = Math.abs(newSample.x - sample.x);
                    float yDistance = Math.abs(newSample.y - sample.y);
                    // Speed is pixels per millisecond. If the chosen sample has the same
                    // timestamp, between is 0 and the float division gives Infinity or NaN rather
                    // than throwing.
                    float xSpeed = xDistance / between;
                    float ySpeed = yDistance / between;
                    Log.d("ScrollMenuGesture", "mTouchGesture::getScrollType, 时间:" + between + " 距离X:" + xDistance + " 距离Y:" + yDistance + " 速度X:" + xSpeed + " 速度y:" + ySpeed +
                            " size:" + scrollSamples.size() + " i:" + i);
                    // Example: 40 px in 150 ms gives 0.27 px/ms, which counts as right. Vertical
                    // needs 2 px/ms, which is much stricter.
                    if (xDistance > 30 && xSpeed > 0.1) {
                        //方向为右
                        Log.d("ScrollMenuGesture", "mTouchGesture::getScrollType 判断向右:");
                        right = true;
                    }

                    if (yDistance > 30 && ySpeed > 2) {
                        //方向为上下
                        Log.d("ScrollMenuGesture", "mTouchGesture::getScrollType 判断向上下:");
                        upOrDown = true;
                    }
                    break;
                }
            }
            // With an empty sample list the loop does not run, so right and upOrDown stay false
            // and the sample is only stored.
            return classifyScroll(scrollDir, right, upOrDown, newSample, event);
        }
        return 0;
    }

    @Override
    public int classifyScroll(int scrollDir, boolean right, boolean upOrDown, TouchSample newSample, ScrollEvent event) {
        // A direction that is not confirmed records the sample and returns 0, so later events can
        // measure speed against it. Directions other than 1, 3 and 4 are not stored.
        if (scrollDir == 3) {
            if (right) {
                return 1;
            } else {
                scrollSamples.add(newSample);
            }
        } else if (scrollDir == 1) {
            if (right) {
                return 3;
            } else {
                scrollSamples.add(newSample);
            }
        } else if (scrollDir == 4) {
            // The zone is picked from where the gesture started, not where it is now, using the
            // same quarter split as getMenuAt.
            if (upOrDown) {
                float mw = menuViews.touchArea.getWidth();
                float x = event.startEvent.getX();
                float mw12 = mw / 4.0f;
                if (x < mw12) {
                    //左下
                    return 13;
                } else if (x > (mw - mw12)) {
                    //右下
                    return 11;
                } else {
                    //中下
                    return 12;
                }
            } else {
                scrollSamples.add(newSample);
            }
        }
        return 0;
    }


    @Override
    public void hideHorizontalMenu(boolean showMessage) {
        // Resets the scroll state to 1 so the next vertical scroll starts fresh.
        mLongPressTriggered = false;
        mScrollStatus = 1;
        Log.d("ScrollMenuGesture", "mTouchGesture::hideHorizontalMenuView mScrollMenu:" + mScrollMenu + " mScrollStatus:" + mScrollStatus + " hx:" + menuViews.scrollMarker.getX());

        // 隐藏上部分菜单
        menuViews.upTipView.setVisibility(View.INVISIBLE);
        if (menuViews.upMenuView.getVisibility() == View.VISIBLE) {
            ValueAnimator hiddenUp = ObjectAnimator.ofFloat(menuViews.upMenuView, "translationY", 0, -menuViews.upMenuView.getHeight());
            hiddenUp.setDuration(50);
            hiddenUp.start();
            // 延迟执行的代码
            menuViews.upMenuView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuViews.upMenuView.setVisibility(View.INVISIBLE);
                    menuViews.menuPresenter.setMenuState(View.INVISIBLE);
                }
            }, 50);
        }

        // 隐藏中部分菜单
        menuViews.midTipView.setVisibility(View.INVISIBLE);
        if (menuViews.midMenuView.getVisibility() == View.VISIBLE) {
            ValueAnimator hiddenDown = ObjectAnimator.ofFloat(menuViews.midMenuView, "translationY", 0, -menuViews.midMenuView.getHeight());
            hiddenDown.setDuration(50);
            hiddenDown.start();
            menuViews.midMenuView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuViews.midMenuView.setVisibility(View.INVISIBLE);
                    menuViews.menuPresenter.setMenuState(View.INVISIBLE);
                }
            }, 50);
        }
        // 隐藏下部分菜单
        menuViews.downTipView.setVisibility(View.INVISIBLE);
        if (menuViews.downMenuView.getVisibility() == View.VISIBLE) {
            ValueAnimator hiddenDown = ObjectAnimator.ofFloat(menuViews.downMenuView, "translationY", 0, -menuViews.downMenuView.getHeight());
            hiddenDown.setDuration(50);
            hiddenDown.start();
            menuViews.downMenuView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    menuViews.downMenuView.setVisibility(View.INVISIBLE);
                    menuViews.menuPresenter.setMenuState(View.INVISIBLE);
                }
            }, 50);
        }
    }

    @Override
    public void showMenuTip(boolean slow) {
        View menuView = null;
        ImageView tipView = null;
        int mipmapId = 0;//图片ID
        int mipmapIdDown = 0;

        // 11, 12 and 13 are the codes from classifyScroll. Showing one menu hides the others at
        // once, without animating them.
        if (mScrollMenu == 11) {
            menuView = menuViews.upMenuView;
            tipView = menuViews.upTipView;
            tipView.setVisibility(View.INVISIBLE);
            mipmapId = R.mipmap.ic_menu_up_tip_port;
            mipmapIdDown = R.mipmap.ic_menu_up_press_down_port;
            if (menuViews.midMenuView.getVisibility() == View.VISIBLE) {
                menuViews.midTipView.setVisibility(View.INVISIBLE);
                menuViews.midMenuView.setVisibility(View.INVISIBLE);
            }
            if (menuViews.downMenuView.getVisibility() == View.VISIBLE) {
                menuViews.downTipView.setVisibility(View.INVISIBLE);
                menuViews.downMenuView.setVisibility(View.INVISIBLE);
            }
        } else if (mScrollMenu == 12) {
            menuView = menuViews.midMenuView;
            tipView = menuViews.midTipView;
            tipView.setVisibility(View.INVISIBLE);
            mipmapId = R.mipmap.ic_menu_mid_tip_port;
            mipmapIdDown = R.mipmap.ic_menu_mid_press_down_port;
            if (menuViews.upMenuView.getVisibility() == View.VISIBLE) {
                menuViews.upMenuView.setVisibility(View.INVISIBLE);
                menuViews.upTipView.setVisibility(View.INVISIBLE);
            }
            if (menuViews.downMenuView.getVisibility() == View.VISIBLE) {
                menuViews.downTipView.setVisibility(View.INVISIBLE);
                menuViews.downMenuView.setVisibility(View.INVISIBLE);
            }
        } else if (mScrollMenu == 13) {
            menuView = menuViews.downMenuView;
            tipView = menuViews.downTipView;
            // Unlike the up and mid branches, this one makes the tip visible first, so the
            // show-tip step below is skipped and the tip is not reset.
            tipView.setVisibility(View.VISIBLE);
            mipmapId = R.mipmap.ic_menu_up_tip_port;
            mipmapIdDown = R.mipmap.ic_menu_down_press_down_port;
            if (menuViews.upMenuView.getVisibility() == View.VISIBLE) {
                menuViews.upMenuView.setVisibility(View.INVISIBLE);
                menuViews.upTipView.setVisibility(View.INVISIBLE);
            }
            if (menuViews.midMenuView.getVisibility() == View.VISIBLE) {
                menuViews.midTipView.setVisibility(View.INVISIBLE);
                menuViews.midMenuView.setVisibility(View.INVISIBLE);
            }
        }

        // sure records whether a tip was just shown. On a fast gesture, only the tip appears and
        // the menu waits for a later call.
        boolean sure = false;
        //显示提示
        if (tipView != null && tipView.getVisibility() != View.VISIBLE) {
            sure = true;
            tipView.setVisibility(View.VISIBLE);
            tipView.setImageResource(mipmapId);
            ValueAnimator showTip = ObjectAnimator.ofFloat(tipView, "translationY", -tipView.getHeight(), 0);
            showTip.setDuration(200);
            showTip.start();
        }

        //需要显示菜单
        if ((slow || !sure) && menuView != null && menuView.getVisibility() != View.VISIBLE) {
            sure = true;
            menuView.setVisibility(View.VISIBLE);
            menuViews.menuPresenter.setMenuState(View.VISIBLE);
            ValueAnimator animatorDown = ObjectAnimator.ofFloat(menuView, "translationY", -menuView.getHeight(), 0);
            animatorDown.setDuration(100);
            animatorDown.start();
        }

        //需要隐藏提示
        if ((slow || !sure) && tipView != null && tipView.getVisibility() == View.VISIBLE) {
            ValueAnimator alpha = ObjectAnimator.ofFloat(tipView, "alpha", 1f, 0f);
            alpha.setDuration(200);
            ImageView tView = tipView;
            int mipmapDown = mipmapIdDown;
            alpha.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    tView.setImageResource(mipmapDown);
                    tView.setAlpha(0.82f);
                }
            });
            alpha.start();
        }
    }


    /**
     * 设置当前的高亮
     */
    @Override
    public void highlightMenu(ScrollMenuGesture.Menu menu) {
        ImageView highlight = null;
        int closeId = R.mipmap.ic_menu_up_press_down_port;
        int highId = R.mipmap.ic_menu_up_press_port;
        if (menu == ScrollMenuGesture.Menu.UP && menuViews.upHighlight != null) {
            menuViews.upHighlight.setVisibility(View.VISIBLE);
            highlight = menuViews.upHighlight;
        } else if (menu == ScrollMenuGesture.Menu.MID && menuViews.midHighlight != null) {
            menuViews.midHighlight.setVisibility(View.VISIBLE);
            highlight = menuViews.midHighlight;
            closeId = R.mipmap.ic_menu_mid_press_down_port;
            highId = R.mipmap.ic_menu_mid_press_port;
        } else if (menu == ScrollMenuGesture.Menu.DOWN && menuViews.downHighlight != null) {
            menuViews.downHighlight.setVisibility(View.VISIBLE);
            highlight = menuViews.downHighlight;
            closeId = R.mipmap.ic_menu_down_press_down_port;
            highId = R.mipmap.ic_menu_down_press_port;
        }
        // The background is reset for every call, including NONE or a missing highlight view.
        menuViews.highlightBackground.setBackgroundResource(R.mipmap.ic_menu_normal_press);

        mHighlightedMenu = menu;

        // Only a real highlight vibrates. The pressed image reverts after 40 ms to give a brief
        // flash.
        if (highlight != null) {
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(1);
            highlight.setImageResource(highId);
            int cid = closeId;
            ImageView imagView = highlight;
            highlight.postDelayed(new Runnable() {
                @Override
                public void run() {
                    imagView.setImageResource(cid);
                }
            }, 40);
        }
    }
}
