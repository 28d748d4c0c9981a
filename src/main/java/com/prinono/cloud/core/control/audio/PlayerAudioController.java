/*
 * Drives microphone capture and stream publishing on a ZegoManager for one device and session, and
 * turns captured sound levels into a listener volume. attach must run first: it stores the engine,
 * registers this object for sound levels and loads the permission flag from KvStore. The start,
 * stop, pause and resume methods all return early while the engine is null. setAudioActive is the
 * permission-gated entry point, and status records which transition ran last so the next call
 * picks the right one.
 */
package com.prinono.cloud.core.control.audio;

import app.zego.RoomEngine;
import app.zego.ZegoManager;

import com.ld.cloud.core.LdMessage;

import app.cloud.CloudLog;

import java.util.HashMap;

import app.audio.AudioListener;

import app.room.RoomController;

import app.storage.KvStore;

public class PlayerAudioController implements ZegoManager.SoundLevelListener {

    public static final String TAG = "PlayerAudioController:";
    public static final boolean DEBUG = false;
    public static final String PERMISSION_KEY = "permissionAudioKey:";
    public AudioStatus status = AudioStatus.stop;
    public ZegoManager engine;
    public String sessionId;
    public String deviceId;
    public AudioListener listener;
    public boolean audioPermitted;
    public RoomEngine.PublishCallback audioCallback = new RoomEngine.PublishCallback() {
        @Override
        public void onPublishStopped(String streamId, int errorCode) {
        }

        @Override
        public void onPublishRequesting(String streamId, int stateCode) {
        }

        @Override
        public void onPublishSuccess(String streamId, int updateCode) {
        }
    };

    @Override
    public void onRemoteSoundLevels(HashMap<String, Float> hashMap) {
    }

    /**
     * Divides the level by 60 and clamps it to 0.1 to 0.9, so 30 gives 0.5, 0 gives 0.1 and 90
     * gives 0.9. Levels are ignored while stopped.
     */
    @Override
    public void onCapturedSoundLevel(float si) {
        if (status != AudioStatus.stop) {
            float scale = si / 60;
            float volume = Math.max(0.1f, Math.min(scale, 0.9f));
            if (listener != null) {
                listener.setVolume(volume);
            }
        }
    }

    /**
     * Silences capture but leaves the publish and the sound level monitor running, so resumeAudio
     * only has to reopen the device.
     */
    public final void pauseAudio() {
        if (engine == null) return;
        CloudLog.infoSafe(TAG, "audio_pause");
        engine.enableAudioCaptureDevice(false);
        engine.muteMicrophone(true);
        engine.setCaptureVolume(0);
        this.status = AudioStatus.pause;
    }

    public final void resumeAudio() {
        if (engine == null) return;
        CloudLog.infoSafe(TAG, "audio_resume");
        engine.muteMicrophone(false);
        engine.setCaptureVolume(100);
        engine.enableAudioCaptureDevice(true);
        status = AudioStatus.running;
    }

    /**
     * Turns capture on, then publishes on RoomController.publishChannel under the current deviceId
     * and sessionId, so setSource must have set them first.
     */
    public final void startAudio() {
        if (engine == null) return;
        CloudLog.infoSafe(TAG, "audio_start");
        engine.muteMicrophone(false);
        engine.setCaptureVolume(100);
        engine.enableAudioCaptureDevice(true);
        engine.startPublishing(deviceId, sessionId, RoomController.publishChannel, audioCallback);
        engine.startSoundLevelMonitor();
        status = AudioStatus.start;
    }

    /**
     * Undoes startAudio fully, ending the publish for the same ids and the level monitor; from a
     * paused state it also ends the publish that pause left running.
     */
    public final void stopAudio() {
        if (engine == null) return;
        CloudLog.infoSafe(TAG, "audio_stop");
        engine.enableAudioCaptureDevice(false);
        engine.muteMicrophone(true);
        engine.setCaptureVolume(0);
        engine.stopPublishing(deviceId, sessionId, RoomController.publishChannel, audioCallback);
        engine.stopSoundLevelMonitor();
        status = AudioStatus.stop;
    }

    public void attach(ZegoManager streamEngine) {
        // Defaults to false when nothing was stored under PERMISSION_KEY.
        audioPermitted = KvStore.getBoolean(PERMISSION_KEY, false);
        this.engine = streamEngine;
        streamEngine.addSoundLevelListener(this);
    }

    public boolean isAudioPermitted() {
        return audioPermitted;
    }

    public void setSource(String deviceId, String sessionId) {
        // Stops before the ids change, so stopPublishing still names the stream that was started.
        stopIfRunning();
        this.sessionId = sessionId;
        this.deviceId = deviceId;
    }

    /**
     * Only reports the remote open state to the listener; capture is not started or stopped here.
     */
    public void onAudioNotify(LdMessage.Msg msg) {
        LdMessage.PlayerAudioNotify audioNotify = msg.getPlayerAudioNotify();
        if (audioNotify != null) {
            boolean isOpen = audioNotify.getIsOpen();
            CloudLog.infoSafe(TAG, "onNotify:" + isOpen);
            if (listener != null) {
                listener.setMicOpen(isOpen);
            }

        }
    }

    public void stopIfRunning() {
        if (status != AudioStatus.stop) {
            stopAudio();
        }
    }

    public void setAudioPermitted(boolean isPermitted) {
        audioPermitted = isPermitted;
        KvStore.putBoolean(PERMISSION_KEY, isPermitted);
    }

    public void setListener(AudioListener listener) {
        this.listener = listener;
    }

    /**
     * Clears only the in-memory flag; the value in KvStore stays, so a later attach reads it back.
     */
    public void resetPermission() {
        this.audioPermitted = false;
    }

    /**
     * Active from stop starts, active from pause resumes, and active from start or running does
     * nothing. Inactive pauses rather than stops, so the publish stays up.
     */
    public void setAudioActive(boolean active) {
        if (!this.audioPermitted) {
            return;
        }
        if (active) {
            if (this.status == AudioStatus.stop) {
                startAudio();
            } else if (this.status == AudioStatus.pause) {
                resumeAudio();
            }
        } else {
            if (this.status != AudioStatus.stop) {
                pauseAudio();
            }
        }
    }

    public enum AudioStatus {
        stop, start, running, pause
    }


}
