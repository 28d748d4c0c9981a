/*
 * Pull-to-refresh header for a SmartRefreshLayout that inflates its own layout and reacts to the
 * layout's callbacks. While the user drags, onMoving spins the image in step with the pull.
 * onStateChanged swaps the title text and switches between the static image and the progress bar
 * as the state moves from pulling, to release-ready, to refreshing. onFinish shows a success or
 * failure message. Every constructor calls initView, so the three view fields are set before any
 * callback uses them.
 */
package com.prinono.cloud.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 刷新头
 */
public class AppRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     * Assigned only by initView from the inflated layout; the callbacks use them without null
     * checks.
     */
    public TextView titleView;
    public ProgressBar progressBar;
    public ImageView progressImg;

    public AppRefreshHeader(Context context) {
        super(context);
        initView();
    }

    public AppRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AppRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // percent is the pull relative to the header height, so a half pull turns the image 180
        // degrees and a full pull one whole turn.
        progressImg.setRotation(360 * percent);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleView.setText(R.string.refresh_finish);
        } else {
            titleView.setText(R.string.refresh_fail);
        }
        // The return value is how many milliseconds the layout waits before closing the header, so
        // the finish message stays visible for half a second.
        return 500;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed in front of the content rather than moving it with the
        // content.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Other states leave the views unchanged. ReleaseToRefresh changes only the text, so the
        // image keeps the rotation it reached while dragging.
        switch (newState) {
            case Refreshing:
                titleView.setText(R.string.refreshing);
                progressBar.setVisibility(View.VISIBLE);
                progressImg.setVisibility(View.INVISIBLE);
                break;
            case PullDownToRefresh:
            case None:
                titleView.setText(R.string.pull_start_refresh);
                progressBar.setVisibility(View.INVISIBLE);
                progressImg.setVisibility(View.VISIBLE);
                // Resets the rotation so the next pull starts from the upright image.
                progressImg.setRotation(0);
                break;
            case ReleaseToRefresh:
                titleView.setText(R.string.release_refresh);
                break;
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    /**
     * Final because every constructor calls it, so a subclass override can't run before the
     * subclass is constructed.
     */
    public final void initView() {
        // attachToRoot true adds the inflated children to this LinearLayout, and the lookups below
        // depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.view_app_refresh_header, this, true);
        progressImg = findViewById(R.id.progress_img);
        progressBar = findViewById(R.id.progress_bar);
        titleView = findViewById(R.id.title);
    }
}
