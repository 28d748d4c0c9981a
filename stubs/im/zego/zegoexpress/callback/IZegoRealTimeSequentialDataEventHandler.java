// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): receives the data of the streams a
// ZegoRealTimeSequentialDataManager subscribes to.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoRealTimeSequentialDataManager;

public abstract class IZegoRealTimeSequentialDataEventHandler {
    /** An exception thrown here is logged and the data dropped; delivery of later data goes on. */
    public void onReceiveRealTimeSequentialData(ZegoRealTimeSequentialDataManager manager, byte[] data, String streamID) throws Exception {
    }
}
