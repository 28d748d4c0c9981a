/*
 * Shows a draggable floating tool button whose layout is inflated into this frame. Every touch on
 * the image goes first to a gesture detector and then to a DragHelper, which is handed the whole
 * floating view. A single tap calls the optional click listener with the image view, and the end
 * of a drag is only logged with the side the helper reports. show and showAt restore full opacity
 * and the tool icon before making the view visible, and showAt also places it. Every visibility
 * change is logged.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

import com.ld.playstream.R;

import app.cloud.CloudLog;

import app.misc.DragHelper;

public class ToolFloatingView extends FrameLayout {
    public ImageView imageView;
    public DragHelper dragHelper;
    public View.OnClickListener clickListener;
    public GestureDetectorCompat gestureDetector;

    public ToolFloatingView(Context context) {
        super(context);
        init();
    }

    public ToolFloatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToolFloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Both handlers get every event, and the event is always consumed, so the image keeps
     * receiving the rest of the gesture.
     */
    private boolean onDragTouch(View v, MotionEvent event) {

        gestureDetector.onTouchEvent(event);
        dragHelper.onTouchEvent(this, event);
        return true;
    }

    public static void onDragEnd(View v, int side) {
        CloudLog.debug("ToolFloatingView", "onDragEnd: side: %s ", side);
    }

    public void hide() {
        this.setVisibility(INVISIBLE);
        CloudLog.debug("ToolFloatingView", "hide");
    }

    public final void init() {
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.view_float_drag_tool_item, this, true);
        this.imageView = findViewById(R.id.image);

        dragHelper = new DragHelper(getContext(), 0, 0);
        // The listener is on the image rather than on this frame, so only touches on the icon drag
        // or tap.
        imageView.setOnTouchListener(this::onDragTouch);
        dragHelper.setListener(ToolFloatingView::onDragEnd);
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    // Passes the image, not this frame, as the clicked view.
                    clickListener.onClick(getImageView(ToolFloatingView.this));
                }
                return false;
            }
        });
    }

    public static ImageView getImageView(ToolFloatingView toolFloatingView) {
        return toolFloatingView.imageView;
    }

    public void show() {
        imageView.setAlpha(1.0f);
        imageView.setBackgroundResource(R.mipmap.ic_float_view_tool);
        setVisibility(VISIBLE);
        CloudLog.debug("ToolFloatingView", "show");
    }

    /**
     * Setting x and y positions the view relative to its parent.
     */
    public void showAt(float x, float y) {
        imageView.setAlpha(1.0f);
        imageView.setBackgroundResource(R.mipmap.ic_float_view_tool);
        setVisibility(VISIBLE);
        setX(x);
        setY(y);
        CloudLog.debug("ToolFloatingView", "show");
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        CloudLog.debug("ToolFloatingView", "setVisibility: " + visibility);
    }
}
