package unnamed;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets the user drag a floating view inside its parent; a touch that moves less than the touch
 * slop is a click. The listener gets the view's new x/y after each move, and the view on click.
 */
public class DragTouchListener implements View.OnTouchListener {

    public interface Listener {
        void onDrag(float disX, float disY);

        void onClick(View view);
    }

    private final View view;
    private final int touchSlop;
    private Listener listener;
    private float downRawX, downRawY, downX, downY;
    private boolean dragging;

    public DragTouchListener(View view) {
        this.view = view;
        this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downX = view.getX();
                downY = view.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downRawX, dy = event.getRawY() - downRawY;
                if (!dragging && Math.hypot(dx, dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                float x = downX + dx, y = downY + dy;
                if (view.getParent() instanceof ViewGroup) {
                    ViewGroup parent = (ViewGroup) view.getParent();
                    x = Math.max(0, Math.min(x, parent.getWidth() - view.getWidth()));
                    y = Math.max(0, Math.min(y, parent.getHeight() - view.getHeight()));
                }
                view.setX(x);
                view.setY(y);
                if (listener != null) {
                    listener.onDrag(x, y);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (!dragging && listener != null) {
                    listener.onClick(view);
                }
                return true;
            default:
                return true;
        }
    }
}
