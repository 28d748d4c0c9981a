/*
 * Callback contract for stream consumers, covering quality updates, stream start with its renderer
 * view, messages received and sent, and raw stream events. The int constants group event codes
 * from 10001 to 10005, error codes 20001 and 20002, and EVENT_NONE as 0.
 */
package stream.media;

import app.zego.StreamEvent;

import com.ld.cloud.core.LdMessage;

import im.zego.zegoexpress.constants.ZegoStreamQualityLevel;

import video.render.ViewRenderer;

public interface StreamEventListener {

    int EVENT_NONE = 0;

    int EVENT_PLAYER_STATE = 10001;

    int EVENT_OPERATE_RECORD = 10002;

    int EVENT_AUDIO = 10003;

    int EVENT_SPEED_TEST = 10004;

    int EVENT_CLIPBOARD = 10005;

    int ERROR_NETWORK = 20001;

    int ERROR_SERVER = 20002;

    void onStreamQualityUpdate(String streamId, ZegoStreamQualityLevel qualityState, ZegoStreamQualityLevel previewStreamQuality);

    void onStreamStart(int type, String message, String streamId, int state, int rate, int quality, ViewRenderer renderView);

    void onMessageReceived(int type, LdMessage.Msg msg);

    void onMessageSent(int type, LdMessage.Msg msg);

    void onStreamEvent(StreamEvent event);
}
