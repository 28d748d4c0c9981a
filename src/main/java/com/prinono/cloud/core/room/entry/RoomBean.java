/*
 * Serializable holder for two lists of room items, kept apart as created rooms and joined rooms.
 */
package com.prinono.cloud.core.room.entry;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<RoomItemBean> createroomlist;
    public List<RoomItemBean> joinroomlist;
}
