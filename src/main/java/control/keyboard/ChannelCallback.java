/*
 * Callback contract that receives raw bytes, text, an integer code or a status.
 */
package control.keyboard;

public interface ChannelCallback {
    void onData(byte[] data);
    void onText(String msg);
    void onCode(int code);
    void onStatus(int status);
}
