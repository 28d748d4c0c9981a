/*
 * Switches four optional navigation buttons between visible and invisible according to the view's
 * tag. onFinishInflate looks up the buttons, then follows NavBarState.isNavBarClosed() for the two
 * emulator tags or isPcGameNavBarClosed() for the game tag. Any other tag, or no tag, leaves the
 * buttons as they were inflated.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.misc.NavBarState;

public class VideoBarLayout extends RelativeLayout {

    public static final String EMU_PORT_TAG = "emu_port";
    public static final String EMU_TAG = "emu";
    public static final String WIN_GAME_TAG = "win_game";

    public View backButton;
    public View homeButton;
    public View taskButton;
    public View debugButton;

    public VideoBarLayout(Context context) {
        super(context);
    }

    public VideoBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Buttons that findViewById did not find stay null and are skipped. INVISIBLE keeps their
     * space in the RelativeLayout, so siblings placed relative to them do not move.
     */
    public void hideBars() {
        if (backButton != null) backButton.setVisibility(View.INVISIBLE);
        if (homeButton != null) homeButton.setVisibility(View.INVISIBLE);
        if (taskButton != null) taskButton.setVisibility(View.INVISIBLE);
        if (debugButton != null) debugButton.setVisibility(View.INVISIBLE);
    }

    public void showBars() {
        if (backButton != null) backButton.setVisibility(View.VISIBLE);
        if (homeButton != null) homeButton.setVisibility(View.VISIBLE);
        if (taskButton != null) taskButton.setVisibility(View.VISIBLE);
        if (debugButton != null) debugButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        
        backButton = findViewById(R.id.btn_back);
        homeButton = findViewById(R.id.btn_home);
        taskButton = findViewById(R.id.btn_task);
        debugButton = findViewById(R.id.btn_debug);

        // The tag must be a String or null. A null tag matches no constant, because equals is
        // called on the constants.
        String tag = (String) getTag();
        if (EMU_PORT_TAG.equals(tag) || EMU_TAG.equals(tag)) {
            if (NavBarState.isNavBarClosed()) {
                hideBars();
            } else {
                showBars();
            }
        } else if (WIN_GAME_TAG.equals(tag)) {
            if (NavBarState.isPcGameNavBarClosed()) {
                hideBars();
            } else {
                showBars();
            }
        }
    }
}
