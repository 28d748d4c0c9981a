// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): video codec; mimeType is the
// MediaCodec type a decoder for it handles.
package im.zego.zegoexpress.constants;

public enum ZegoVideoCodecID {
    DEFAULT("video/avc"),
    H265("video/hevc");

    final String mimeType;

    ZegoVideoCodecID(String mimeType) {
        this.mimeType = mimeType;
    }

    public String mimeType() {
        return mimeType;
    }
}
