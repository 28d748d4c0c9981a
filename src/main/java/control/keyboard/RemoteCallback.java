/*
 * Callback contract for messages, status codes, close, raw bytes, text, integer codes and a
 * width-height size.
 */
package control.keyboard;

public interface RemoteCallback {
    void onMessage(String errorMsg);
    void onStatus(int code);
    void onClose();
    void onData(byte[] data);
    void onText(String msg);
    void onCode(int code);
    void onSize(int width, int height);
}
