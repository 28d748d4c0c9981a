package wave;

import android.graphics.Canvas;
import android.graphics.Path;

/** Shapes the frame the waves are clipped to. */
public interface FrameRenderer {
    /** Adds the frame outline to path; returns a color to fill the frame with, 0 for none. */
    int clipFrame(Canvas canvas, Path path, int width, int height);
}
