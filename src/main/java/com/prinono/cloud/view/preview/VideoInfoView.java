/*
 * Overlay that shows a device name for ten seconds, an operator banner for three seconds, and a
 * sync flag. Each timed view has its own hide runnable; showing again removes the pending one and
 * posts it anew, so the timer restarts from the latest call. View references are filled by
 * initViews, which the constructors taking an AttributeSet call.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;

public class VideoInfoView extends FrameLayout {

    public TextView deviceNameText;
    public View syncFlagView;
    public View operateUserView;
    public TextView operateUserText;

    public VideoInfoView(@NonNull Context context) {
        super(context);
    }

    /**
     * Kept as fields so the same instance can be removed with removeCallbacks before it is posted
     * again.
     */
    public Runnable hideDeviceNameRunnable = this::hideDeviceName;

    public Runnable hideOperateUserRunnable = this::hideOperateUser;

    private void hideDeviceName() {
        deviceNameText.setVisibility(View.GONE);
    }

    private void hideOperateUser() {
        operateUserView.setVisibility(View.GONE);
    }

    /**
     * Shows the banner text for 3000 ms; a second call within that time keeps the banner until
     * 3000 ms after the second call.
     */
    private void showOperateUser(String spanned) {
        operateUserView.removeCallbacks(hideOperateUserRunnable);
        long showTimeMs = 3000L;
        operateUserView.postDelayed(hideOperateUserRunnable, showTimeMs);
        operateUserView.setVisibility(View.VISIBLE);

        operateUserText.setText(spanned);
    }

    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_info, this, true);
        deviceNameText = rootView.findViewById(R.id.deviceName);
        syncFlagView = rootView.findViewById(R.id.sync_flag);
        operateUserView = rootView.findViewById(R.id.operate_user);
        operateUserText = rootView.findViewById(R.id.operate_user_text);
    }

    public VideoInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public VideoInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Posts to the banner view's queue, so the update runs on the UI thread after work already
     * queued.
     */
    public void showOperateUserDelayed(String spanned) {
        operateUserView.post(() -> showOperateUser(spanned));
    }

    public void setSyncFlagVisible(boolean visible) {
        if (visible) {
            syncFlagView.setVisibility(View.VISIBLE);
        } else {
            syncFlagView.setVisibility(View.GONE);
        }
    }

    /**
     * Calls at 0 s and 4 s hide the name at 14 s, since each call cancels the pending hide before
     * posting a new one.
     */
    public void showDeviceName(String name) {
        deviceNameText.removeCallbacks(hideDeviceNameRunnable);
        long showTimeMs = 10000L;
        deviceNameText.postDelayed(hideDeviceNameRunnable, showTimeMs);

        deviceNameText.setVisibility(View.VISIBLE);
        deviceNameText.setText(name);
    }
}
