package floatview;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Events of a floating view: created, shown, hidden, touched, dragged and dismissed.
 */
public interface FloatViewListener {
    void onShow(@NonNull View view);

    void onHide(@NonNull View view);

    void onCreated(boolean success, @Nullable String message, @Nullable View view);

    void onTouch(@NonNull View view, @NonNull MotionEvent motionEvent);

    void dismiss();

    void onDrag(@NonNull View view, @NonNull MotionEvent motionEvent);

    void onDragEnd(@NonNull View view);
}
