// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the published audio.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioCodecID;
import im.zego.zegoexpress.constants.ZegoAudioConfigPreset;

public class ZegoAudioConfig {
    public ZegoAudioConfigPreset preset;
    public ZegoAudioCodecID codecID = ZegoAudioCodecID.LOW3;

    public ZegoAudioConfig(ZegoAudioConfigPreset preset) {
        this.preset = preset;
    }
}
