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
     * Called when the mute state changes, separately from the volume level.
     */
    void setMuted(boolean muted);
}
