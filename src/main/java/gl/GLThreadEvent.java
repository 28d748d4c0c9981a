package gl;

/**
 * What a GLThread reports to its RenderCallback.
 */
public class GLThreadEvent {
    public static final int SURFACE_CREATED = 1;
    public static final int SURFACE_CHANGED = 2;
    public static final int FRAME_DRAWN = 3;
    public static final int EGL_ERROR = 4;
    public static final int RELEASED = 5;

    public final int type;

    public GLThreadEvent(int type) {
        this.type = type;
    }
}
