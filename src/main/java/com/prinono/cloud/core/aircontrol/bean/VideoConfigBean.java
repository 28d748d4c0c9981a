package com.prinono.cloud.core.aircontrol.bean;

import java.io.Serializable;

/**
 * Capture settings pushed to the screen publisher: the longest side in pixels, the bitrate and the
 * frame rate.
 */
public class VideoConfigBean implements Serializable {
    public int maxSize;
    public int bitrate;
    public int fps;
}
