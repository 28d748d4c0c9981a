/*
 * Serializable holder of sourceid, msid and a wjroomids list. The list starts empty rather than
 * null, so callers can add to it without a null check.
 */
package com.prinono.cloud.core.server.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomInfoResp implements Serializable {

    public String sourceid;
    public int msid;

    public List<Integer> wjroomids=new ArrayList<>();

}
