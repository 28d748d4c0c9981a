package app.audio;

/**
 * 音量变化的接口
 */
public interface AudioListener {
    /**
     * Called when the audio volume level changes.
     */
    void setVolume(float value);

    /**
     * Called when the other end opens or closes the mic for this device, separately from the
     * volume level.
     */
    void setMicOpen(boolean open);
}
