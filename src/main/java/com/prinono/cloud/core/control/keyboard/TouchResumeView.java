/*
 * Shows a small floating panel that can be dragged by its handle and hidden with its close button.
 * Touches on the handle go to a DragHelper together with this whole view, so a drag moves the
 * panel rather than the handle. The helper's drag-end callback only logs the side it reports.
 */
package com.prinono.cloud.core.control.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

import app.cloud.CloudLog;

import app.misc.DragHelper;

public class TouchResumeView extends FrameLayout {
    public View dragHandle;
    public DragHelper dragController;

    public TouchResumeView(@NonNull Context context) {
        super(context);
        initViews();
    }


    public TouchResumeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }


    public TouchResumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public TouchResumeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Returning true makes the handle consume the whole gesture and keep receiving move events.
     */
    private boolean onDragTouch(View v, MotionEvent event) {
        dragController.onTouchEvent(TouchResumeView.this, event);
        return true;
    }

    public static void logDragEnd(View parent, int side) {
        CloudLog.debug("ToolFloatingView", "onDragEnd: side: %s ", side);
    }


    /**
     * INVISIBLE keeps the panel's layout space, unlike GONE.
     */
    public void hide() {
        this.setVisibility(INVISIBLE);
    }


    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_float_drag_touch_resume_item, this, true);
        dragHandle = findViewById(R.id.dragView);
        int dragHandleWidth = 0;
        int dragHandleHeight = 0;
        dragController = new DragHelper(getContext(), dragHandleWidth, dragHandleHeight);
        dragHandle.setOnTouchListener((v, event) -> onDragTouch(v, event));
        dragController.setListener((v, side) -> TouchResumeView.logDragEnd(v, side));
        findViewById(R.id.closeView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

    }

    /**
     * Each show places the panel at pixel position 200, 500 and drops any position it was dragged
     * to.
     */
    public void show() {
        this.setVisibility(VISIBLE);
        this.setX(200);
        this.setY(500);
    }

}
