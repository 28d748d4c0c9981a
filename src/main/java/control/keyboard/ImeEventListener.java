/*
 * Receives one key event for a connection id, with key code, long-press flag, repeat count and
 * meta state.
 */
package control.keyboard;

// IME 远控事件监听接口
public interface ImeEventListener {
    void onImeEvent(String connId, int keyCode, boolean longPress, int repeatCount, int metaState);
}
