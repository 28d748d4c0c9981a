package renderer;

import java.nio.ByteBuffer;

/**
 * One decoded video frame as the stream engine hands it over: the planes wrap the engine's
 * buffers (no copy), strides are the bytes per row of each plane.
 */
public class VideoFrame {
    public ByteBuffer[] data;
    public int[] strides;
    public int width;
    public int height;
    public int rotation;
}
