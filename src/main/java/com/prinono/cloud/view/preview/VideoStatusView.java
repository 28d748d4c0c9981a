/*
 * Full-view overlay that shows a status as a message with an action button, as a plain message, or
 * as an SVGA animation, each over a given background colour. Every show request is delayed. Its
 * runnable is stored in the view's tag, and a newer request or hideStatus removes the pending one
 * first, so only the latest request is displayed. Views come from initViews, which the
 * constructors taking an AttributeSet call, and the overlay starts hidden.
 */
package com.prinono.cloud.view.preview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ld.playstream.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;

public class VideoStatusView extends FrameLayout {

    public VideoStatusView(@NonNull Context context) {
        super(context);
    }

    public TextView messageText;
    public TextView actionButton;
    public SVGAImageView svgaImageView;

    /**
     * Hides the overlay before running the listener, which receives the action button as its view.
     */
    private void onActionClick(OnClickListener listener, View v) {
        setVisibility(View.GONE);
        listener.onClick(actionButton);
    }

    /**
     * An empty or null message leaves messageText unchanged, keeping whatever text and visibility
     * it had before.
     */
    private void showStatusWithAction(String message, String buttonText, OnClickListener listener, int bgColor) {
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        }

        actionButton.setText(buttonText);
        actionButton.setVisibility(View.VISIBLE);
        // A new click listener is set on each call, replacing the one from any earlier call.
        actionButton.setOnClickListener(v -> onActionClick(listener, v));

        setBackgroundColor(bgColor);
        setVisibility(View.VISIBLE);
    }

    /**
     * Hides the message and the button; with a null entity, only the background and the overlay's
     * visibility change.
     */
    private void showSvgaStatus(SVGAVideoEntity entity, int bgColor) {

        actionButton.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);

        if (entity != null) {
            svgaImageView.setVisibility(View.VISIBLE);
            if (!svgaImageView.q()) {
                svgaImageView.setVideoItem(entity);
                svgaImageView.z();
            }
        }

        setBackgroundColor(bgColor);
        setVisibility(View.VISIBLE);
    }

    private void showStatus(String message, int bgColor) {
        if (!TextUtils.isEmpty(message)) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        }

        actionButton.setVisibility(View.GONE);
        // Clears the action listener, so the hidden button keeps no callback from an earlier
        // request.
        actionButton.setOnClickListener(null);
        setBackgroundColor(bgColor);
        setVisibility(View.VISIBLE);
    }

    /**
     * Cancels a pending show request, stops the animation and hides the overlay.
     */
    public void hideStatus() {
        Object tag = getTag();
        if (tag instanceof Runnable) removeCallbacks((Runnable) tag);
        stopSvga();
        setVisibility(View.GONE);
    }

    public void stopSvga() {
        if (svgaImageView.q()) svgaImageView.F();
        // INVISIBLE rather than GONE keeps the animation view's space in the layout.
        svgaImageView.setVisibility(View.INVISIBLE);
    }

    public final void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_video_status, this, true);
        messageText = rootView.findViewById(R.id.text);
        actionButton = rootView.findViewById(R.id.button);
        // Starts hidden until a show runnable runs.
        setVisibility(View.GONE);

        svgaImageView = (SVGAImageView) rootView.findViewById(R.id.video_status_svga);
    }

    public VideoStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public VideoStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Replaces any pending request and stops an SVGA animation before posting; a delayMs of 0
     * still defers display to a later pass of the message queue.
     */
    public void showStatusWithActionDelayed(String message, String buttonText,
                                            int bgColor,
                                            long delayMs,
                                            OnClickListener listener) {
        Object tag = getTag();
        if (tag instanceof Runnable) removeCallbacks((Runnable) tag);
        stopSvga();
        final Runnable runnable = () -> showStatusWithAction(message, buttonText, listener, bgColor);
        setTag(runnable);
        postDelayed(runnable, delayMs);
    }

    /**
     * Replaces any pending request but does not call stopSvga, so a running animation keeps
     * playing until the new request runs.
     */
    public void showSvgaStatusDelayed(SVGAVideoEntity entity,
                                      int bgColor,
                                      long delayMs) {
        Object tag = getTag();
        if (tag instanceof Runnable) removeCallbacks((Runnable) tag);
        final Runnable runnable = () -> showSvgaStatus(entity, bgColor);
        setTag(runnable);
        postDelayed(runnable, delayMs);
    }

    public void showStatusDelayed(String message,
                                  int bgColor,
                                  long delayMs) {
        Object tag = getTag();
        if (tag instanceof Runnable) removeCallbacks((Runnable) tag);
        stopSvga();
        final Runnable runnable = () -> showStatus(message, bgColor);
        setTag(runnable);
        postDelayed(runnable, delayMs);
    }

    /**
     * Shows a message with no button, passing Integer.MIN_VALUE as the background colour.
     */
    public void showMessageDelayed(String message, long delayMs) {
        showStatusDelayed(message, Integer.MIN_VALUE, delayMs);
    }
}
