package gl;

/**
 * Drawing callbacks that a GLThread runs with its context current. drawFrame returns true when it
 * drew something that should be shown.
 */
public interface GLRenderer {
    void onSurfaceCreated();

    void onSurfaceChanged(int width, int height);

    boolean drawFrame();
}
