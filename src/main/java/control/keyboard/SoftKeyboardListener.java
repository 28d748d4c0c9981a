/*
 * Tracks the soft keyboard height of an activity window and reports it to a HeightCallback. attach
 * registers a global-layout listener on the content view. That listener recomputes the height
 * through computeKeyboardHeight and calls onSoftInputChanged only when the value differs from the
 * last reading; onSoftInputChanged then forwards shown or hidden. The layout listener is kept as a
 * tag on the content view under tagKey so detachFrom can find and remove it. The constructor
 * attaches at once, so changes seen before setListener are dropped.
 */
package control.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;

import app.prefs.ScreenUtils2;
import app.cloud.CloudLog;
import com.blankj.utilcode.util.BarUtils;

public class SoftKeyboardListener implements KeyboardUtils.OnSoftInputChangedListener {
    public static final String TAG = "Preview---SoftKeyBoardListener:";
    public final Window window;
    public Activity activity;
    public HeightCallback listener;
    /**
     * Static baseline shared by all instances: the bar-only height difference recorded on a
     * non-tablet while no keyboard is shown, subtracted from later readings.
     */
    public static int decorViewDelta = 0;

    public interface HeightCallback {
        void onShown(int height);
        void onHidden(int height);
    }

    /**
     * lastHeight is a one-element array so the layout lambda can update it between calls; equal
     * readings are not reported.
     */
    private void notifyHeightIfChanged(Window window, int[] lastHeight, KeyboardUtils.OnSoftInputChangedListener l) {
        int height = computeKeyboardHeight(window);
        if (lastHeight[0] != height) {
            l.onSoftInputChanged(height);
            lastHeight[0] = height;
        }
    }

    public final int tagKey = -8;

    public SoftKeyboardListener(Activity activity) {
        window = activity.getWindow();
        // Set before attach, whose first height reading checks the activity for a tablet.
        this.activity = activity;
        attach(window, this);
    }

    @Override
    public void onSoftInputChanged(int i) {
        if(listener == null){
            return;
        }
        // Positive heights below 200 are dropped and reported neither as shown nor as hidden; zero
        // or negative reports hidden.
        if (i > 0) {
            if(i >= 200){
                listener.onShown(i);
            }
        } else {
            listener.onHidden(i);
        }
    }

    public void reattach() {
        attach(window, this);
    }

    public final int computeKeyboardHeight(@NonNull Window window) {
        View decorView = window.getDecorView();
        Rect outRect = new Rect();
        decorView.getWindowVisibleDisplayFrame(outRect);

        // Example: on a non-tablet whose bars total 200, a delta of 150 is stored and 0 returned;
        // when the keyboard opens and delta becomes 950, the result is 950 - 150 = 800. Tablets
        // skip the baseline branch and subtract whatever value is already stored.
        int delta = Math.abs(decorView.getHeight() - outRect.height());

        // 如果非平板设备且高度不大于导航栏和状态栏高度之和，则返回0并记录差值
        if (delta <= BarUtils.getNavBarHeight() + BarUtils.getStatusBarHeight() && !ScreenUtils2.isTabletDevice(activity)) {
            decorViewDelta = delta;
            return 0;
        }

        // 记录详细信息
        CloudLog.infoSafe(TAG, "decorView.getHeight()=" + decorView.getHeight() + " outRect.height=" + outRect.height() + " sDecorViewDelta=" + decorViewDelta);

        // 计算键盘高度
        return delta - decorViewDelta;
    }

    public void attach(Window window, @NonNull KeyboardUtils.OnSoftInputChangedListener l) {
        if (window == null) {
            return;
        }
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        FrameLayout content = window.findViewById(android.R.id.content);
        // Each call adds another layout listener; the tag keeps only the newest, and that is the
        // one detachFrom removes.
        final int[] lastHeight = new int[]{computeKeyboardHeight(window)};

        ViewTreeObserver.OnGlobalLayoutListener listener = () -> notifyHeightIfChanged(window, lastHeight, l);

        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        content.setTag(tagKey, listener);
    }

    public void detach() {
        detachFrom(window);
    }

    public void setListener(HeightCallback listener) {
        this.listener = listener;
    }

    public void detachFrom(Window window) {
        if (window == null) return;
        View content = window.findViewById(android.R.id.content);
        if (content == null) return;

        Object obj = content.getTag(tagKey);
        if (obj instanceof ViewTreeObserver.OnGlobalLayoutListener) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) obj);
            content.setTag(tagKey, null);
        }
    }
}
