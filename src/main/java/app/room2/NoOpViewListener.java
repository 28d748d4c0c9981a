/*
 * Implements every FloatViewListener callback with an empty body, so show, hide, creation, touch,
 * drag, drag-end and dismiss events are accepted and ignored.
 */
package app.room2;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import floatview.FloatViewListener;

public class NoOpViewListener implements FloatViewListener {
    @Override
    public void onShow(@NonNull View view) {
    }

    @Override
    public void onHide(@NonNull View view) {
    }

    /**
     * The success flag, message and view of a creation result are all ignored, including when
     * message or view is null.
     */
    @Override
    public void onCreated(boolean success, @Nullable String message, @Nullable View view) {
    }

    @Override
    public void onTouch(@NonNull View view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void dismiss() {
    }

    @Override
    public void onDrag(@NonNull View view, @NonNull MotionEvent motionEvent) {
    }

    @Override
    public void onDragEnd(@NonNull View view) {
    }
}
