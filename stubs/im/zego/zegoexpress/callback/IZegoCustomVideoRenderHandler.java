// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): receives the frames of played
// streams when custom render is on.
package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.entity.ZegoVideoFrameParam;

import java.nio.ByteBuffer;

public abstract class IZegoCustomVideoRenderHandler {
    /** One buffer and length per plane. */
    public void onRemoteVideoFrameRawData(ByteBuffer[] data, int[] dataLength, ZegoVideoFrameParam param, String streamID) {
    }
}
