/*
 * Callbacks a room layer uses to report member entry and exit, device additions and status,
 * per-stream volume, frame rate and resolution, and single-room or paged room-list updates.
 */
package app.room;

import com.prinono.cloud.core.device.Player;

import java.util.List;

/**
 * 房间状态的接口
 */
public interface RoomListener {
    void onUserEntered(String wjroomid, String uid, String playerId, boolean added);

    void onUserLeft(String wjroomid, String uid, String playerId, boolean added);

    void onPlayerAdded(Player player);

    void onPlayerStatusChanged(String streamId, int status, int prevStatus);

    void onVolumeChanged(String uid, String streamId, String wjroomid, float value);

    void onStreamQuality(String streamId, String wjroomid, float fps);

    void onRoomUpdated(RoomState room);

    void onRoomsLoaded(int page, List<RoomState> rooms);

    /**
     * Carries one code, while onPlayerStatusChanged reports both the new and the previous status.
     */
    void onPlayerStateChanged(String streamId, int code);
    void onStreamResolution(String streamId, String wjroomid, int width, int height);
}
