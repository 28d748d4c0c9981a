package com.prinono.cloud.core.aircontrol.bean;

import java.io.Serializable;

/** A controller's request for new capture settings: long side in pixels (0 = the screen's), bitrate and fps. */
public class VideoConfigBean implements Serializable {
    public int maxSize;
    public int bitrate;
    public int fps;

    public VideoConfigBean(int maxSize, int bitrate, int fps) {
        this.maxSize = maxSize;
        this.bitrate = bitrate;
        this.fps = fps;
    }
}
