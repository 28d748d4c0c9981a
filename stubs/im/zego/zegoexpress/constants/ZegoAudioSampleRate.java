// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): sample rate of custom audio.
package im.zego.zegoexpress.constants;

public enum ZegoAudioSampleRate {
    ZEGO_AUDIO_SAMPLE_RATE_44K(44100);

    private final int value;

    ZegoAudioSampleRate(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
