/*
 * Shows a mouse-wheel key split vertically into three bands: below 36% of the height it shows the
 * up icon, from 36% to 64.1% the middle icon, and the rest the down icon; release restores the
 * normal or dark icon. Each touch first updates the icon and then goes to a gesture detector that
 * turns a single tap in the middle band into a middle-button click sent through GameKeyInput.
 * Events the detector does not report as handled go to the shared scroll listener. While the key
 * is marked as newly added, pressedIcon stands in for the band icons.
 */
package com.prinono.cloud.view.game.keywidget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.cloud.core.LdMessage;
import com.ld.playstream.R;
import com.prinono.cloud.view.game.GameKeyConfig;

import gamekey.input.GameKeyInput;
import androidx.core.view.GestureDetectorCompat;

import app.prefs.AppHolder;

public class MouseMidScrollKey extends ViewVirtualKey {
    public int normalIcon = R.mipmap.mousemidscroll_normal_bg;
    public int darkIcon = R.mipmap.mousemidscroll_dark_bg;
    public int upIcon = R.mipmap.mousemidscroll_up_bg;
    public int midIcon = R.mipmap.mousemidscroll_mid_bg;
    public int downIcon = R.mipmap.mousemidscroll_down_bg;
    public ImageView iconView;
    /**
     * Set in initView to the same resource as normalIcon.
     */
    public int pressedIcon;
    public View rootView;
    public Drawable defaultBackground;

    public MouseMidScrollKey(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public MouseMidScrollKey(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MouseMidScrollKey(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Built from the application context as a field initializer, so it exists before the
     * constructors run initView.
     */
    public GestureDetectorCompat gestureDetector = new GestureDetectorCompat(AppHolder.appContext, new android.view.GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Same band as onTouch; e.g. height 100 with a tap at y 50 gives 0.5, which falls
            // inside 0.36..0.641.
            int h = MouseMidScrollKey.this.getHeight();
            //0.36-0.641为中键位置
            if (Float.compare(e.getY() / h, 0.36F) >= 0 && Float.compare(e.getY() / h, 0.641F) < 0) {
                // The middle icon is shown, the click is sent and the resting icon is restored
                // within this one call.
                getIconView(MouseMidScrollKey.this).setImageResource(MouseMidScrollKey.this.isAddedNew() ? getPressedIcon(MouseMidScrollKey.this) : MouseMidScrollKey.getMidIcon(MouseMidScrollKey.this));
                GameKeyInput.sendKeyClickEvent(LdMessage.KeyEvent.LD_MBUTTON);
                ImageView iconView = getIconView(MouseMidScrollKey.this);
                iconView.setImageResource(MouseMidScrollKey.this.isAddedNew() ? getPressedIcon(MouseMidScrollKey.this) : MouseMidScrollKey.this.darkMode ? getDarkIcon(MouseMidScrollKey.this) : getNormalIcon(MouseMidScrollKey.this));
                return true;
            }
            return false;
        }
    });

    public static ImageView getIconView(MouseMidScrollKey mouseMidScrollKey) {
        return mouseMidScrollKey.iconView;
    }

    public static int getPressedIcon(MouseMidScrollKey mouseMidScrollKey) {
        return mouseMidScrollKey.pressedIcon;
    }

    public static int getNormalIcon(MouseMidScrollKey mouseMidScrollKey) {
        return mouseMidScrollKey.normalIcon;
    }

    public static int getDarkIcon(MouseMidScrollKey mouseMidScrollKey) {
        return mouseMidScrollKey.darkIcon;
    }

    public static int getMidIcon(MouseMidScrollKey mouseMidScrollKey) {
        return mouseMidScrollKey.midIcon;
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A null event is consumed without touching the icon or any listener.
        if (event == null) return true;

        // getAction is not masked, so a second finger's pointer events match no case and leave the
        // icon unchanged, but they still reach the detector and the scroll listener below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                int h = v.getHeight();
                if (Float.compare(event.getY() / h, 0.36F) < 0) {
                    //滚轮-↑
                    iconView.setImageResource(isAddedNew() ? pressedIcon : upIcon);
                } else if (Float.compare(event.getY() / h, 0.641F) < 0) {
                    //滚轮-中键
                    iconView.setImageResource(isAddedNew() ? pressedIcon : midIcon);
                } else {
                    //滚轮-↓
                    iconView.setImageResource(isAddedNew() ? pressedIcon : downIcon);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //滚轮
                iconView.setImageResource(isAddedNew() ? pressedIcon : darkMode ? darkIcon : normalIcon);
                break;
        }

        //处理中键
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }

        // Receives every remaining event together with the game key and this view.
        GameKeyInput.getScrollListener().onScrollTouch(getGameKey(), event,  MouseMidScrollKey.this);

        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Hiding the key drops any band icon left from a touch, unless it is marked newly added,
        // so it reappears at rest.
        if (visibility == View.INVISIBLE || visibility == View.GONE) {
            if (!isAddedNew()) {
                iconView.setImageResource(darkMode ? darkIcon : normalIcon);
            }
        }
    }

    /**
     * Inflates the layout into this view and keeps its starting background in defaultBackground.
     */
    public final void initView(Context context) {
        rootView = View.inflate(context, R.layout.view_gamekey_mousemidscroll_key, this);
        iconView = rootView.findViewById(R.id.iv_icon);
        defaultBackground = getBackground();//默认背景
        pressedIcon = R.mipmap.mousemidscroll_normal_bg;
    }

    @Override
    public void setEditing(boolean isEditing) {
        super.setEditing(isEditing);
        // While editing the key shows pressedIcon; afterwards it returns to the dark or normal
        // icon.
        iconView.setImageResource(isEditing ? pressedIcon : darkMode ? darkIcon : normalIcon);
    }

    @Override
    public void setGameKey(GameKeyConfig.GameKey gameKey) {
        super.setGameKey(gameKey);
        iconView.setImageResource(darkMode ? darkIcon : normalIcon);
    }

    @Override
    public void setIsAddedNew(boolean isAddedNew) {
        super.setIsAddedNew(isAddedNew);
        iconView.setImageResource(isAddedNew() ? pressedIcon : darkMode ? darkIcon : normalIcon);
    }

    @Override
    public void setIsDarkMode(boolean isDarkMode) {
        super.setIsDarkMode(isDarkMode);
        iconView.setImageResource(isAddedNew() ? pressedIcon : darkMode ? darkIcon : normalIcon);
    }
}
