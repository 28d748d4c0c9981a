// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the outcome of one real-time data
// send; 0 is success.
package im.zego.zegoexpress.callback;

public interface IZegoRealTimeSequentialDataSentCallback {
    void onRealTimeSequentialDataSent(int errorCode);
}
