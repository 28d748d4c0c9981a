package capture;

import android.content.Context;
import android.media.AudioManager;

import com.blankj.utilcode.util.Utils;

/** Puts the audio system in normal (media) mode, the mode in which playback capture hears what the phone plays. */
public class AudioSetup {
    public static void prepare() {
        AudioManager audioManager = (AudioManager) Utils.getApp().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null && audioManager.getMode() != AudioManager.MODE_NORMAL) {
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
