// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the format of custom PCM audio.
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoAudioChannel;
import im.zego.zegoexpress.constants.ZegoAudioSampleRate;

public class ZegoAudioFrameParam {
    public ZegoAudioSampleRate sampleRate = ZegoAudioSampleRate.ZEGO_AUDIO_SAMPLE_RATE_44K;
    public ZegoAudioChannel channel = ZegoAudioChannel.STEREO;
}
