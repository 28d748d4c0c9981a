/*
 * Adds a collapsible toolbar on top of the base menu built from
 * preview_virtual_bar_win_land_tablet. Each constructor calls setupViews after the base
 * constructor has inflated the layout. setupViews wires the arrow to collapse the toolbar
 * container into a small icon, and wires a tap on that icon to expand it again. The icon starts
 * hidden at a default spot near the bottom-right of the screen, and its touches go to both a
 * DragHelper and a GestureDetector.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.misc.DragHelper;
import app.prefs.DpUtil;
import app.prefs.ScreenUtils;

public class VirtualMenuWinLandTablet extends VirtualMenu {

    @Override
    public int getLayoutResId() {
        return R.layout.preview_virtual_bar_win_land_tablet;
    }

    public VirtualMenuWinLandTablet(@NonNull Context context) {
        super(context);
        setupViews();
    }

    public VirtualMenuWinLandTablet(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public VirtualMenuWinLandTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews();
    }

    public VirtualMenuWinLandTablet(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews();
    }

    /**
     * Must run after super(...), since the views exist only once initViews has inflated the
     * layout. The layout must contain all three ids, because the results are used without null
     * checks.
     */
    private void setupViews() {
        ImageView winToolBarArrow = findViewById(R.id.win_tool_bar_arrow_tablet);
        ImageView winToolSmallIcon = findViewById(R.id.winToolSmallIcon);
        View toolBarContainer = findViewById(R.id.win_tool_bar_container);

        winToolBarArrow.setOnClickListener(v -> toggleToolBar(toolBarContainer, winToolSmallIcon, v));

        Size deviceSize = ScreenUtils.getScreenSize(getContext());

        Size iconSzie = new Size((int) DpUtil.dpToPx(28), (int) DpUtil.dpToPx(28));
        // On a 2560 x 1600 screen where dpToPx gives 56 for 28, 124 for 62 and 80 for 40, defaultX
        // = 2560 - 56 - 124 = 2380 and defaultY = 1600 - 56 - 80 = 1464.
        int defaultX = deviceSize.getWidth() - iconSzie.getWidth() - (int) DpUtil.dpToPx(62);
        int defaultY = deviceSize.getHeight() - iconSzie.getHeight() - (int) DpUtil.dpToPx(40);
        // Starts expanded, so the icon's position first matters after the arrow collapses the
        // toolbar.
        toolBarContainer.setVisibility(View.VISIBLE);
        winToolSmallIcon.setVisibility(View.GONE);
        winToolSmallIcon.setX(defaultX);
        winToolSmallIcon.setY(defaultY);

        DragHelper dragHelper = new DragHelper(getContext(), 0, 0);
        dragHelper.setNoEdgeAttach(true);


        winToolSmallIcon.setOnTouchListener(new OnTouchListener() {
            private GestureDetector gestureDetector = new GestureDetector(VirtualMenuWinLandTablet.this.getContext(), new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
                    // onSingleTapConfirmed is delivered only after the double-tap timeout passes,
                    // so expansion follows a tap with a short delay.
                    if (dragHelper.moved) {
                        return true;
                    }
                    if (toolBarContainer.getVisibility() != View.VISIBLE) {
                        toolBarContainer.setVisibility(View.VISIBLE);
                        winToolSmallIcon.setVisibility(View.GONE);
                    }
                    return true;
                }
            });

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Both receive every event, and returning true keeps the gesture stream here.
                // The icon follows the finger, so GestureDetector sees almost no movement in a
                // drag; the tap handler checks the drag helper so dragging does not expand the
                // toolbar.
                dragHelper.onTouchEvent(v, event);
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });
    }


    /**
     * This only collapses the toolbar and does nothing when it is already hidden, because
     * expanding is left to the icon's tap handler.
     */
    public static void toggleToolBar(View toolBar, ImageView winToolSmallIcon, View view) {

        if (toolBar.getVisibility() == VISIBLE) {
            toolBar.setVisibility(GONE);
            winToolSmallIcon.setVisibility(VISIBLE);
        }
    }


}
