package renderer;

import java.nio.ByteBuffer;

/**
 * One YUV frame handed to a renderer: the planes (Y, U, V), the bytes per row of each plane, the
 * frame size and its rotation in degrees.
 */
public class RenderParams {
    public ByteBuffer[] planes;
    public int[] strides;
    public int width;
    public int height;
    public int rotation;
}
