/*
 * Callback reporting whether the soft keyboard is shown, and its height.
 */
package app.ui.callback;

public interface KeyboardListener {
    void onKeyboardChange(boolean isShow, int keyboardHeight);

}
