package keyboard;

import android.app.Activity;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Shows and hides the soft keyboard for an activity and reports each change of its height to the
 * listener given to the builder (the game's text and delay input panels).
 */
public class PopupManager {

    public interface OnKeyboardChangeListener {
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public final Activity activity;

    PopupManager(Activity activity, OnKeyboardChangeListener listener) {
        this.activity = activity;
        if (listener != null) {
            KeyboardUtils.registerSoftInputChangedListener(activity,
                    height -> listener.onKeyboardChange(height > 0, height));
        }
    }

    public void showSoftInput() {
        KeyboardUtils.showSoftInput(activity);
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static class PopupBuilder {
        public final Activity activity;
        public OnKeyboardChangeListener listener;

        public PopupBuilder(Activity activity) {
            this.activity = activity;
        }

        public PopupBuilder setOnKeyboardChangeListener(OnKeyboardChangeListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupManager build() {
            return new PopupManager(activity, listener);
        }
    }
}
