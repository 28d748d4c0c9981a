package renderer;

import android.util.Log;

/**
 * Counts calls to tick and logs, under its label, how many arrived in each second.
 */
public class FpsCounter {
    public final String label;
    public int frames;
    public long windowStart;
    public float fps;

    public FpsCounter(String label) {
        this.label = label;
    }

    public float tick() {
        long now = System.currentTimeMillis();
        if (windowStart == 0) {
            windowStart = now;
        }
        frames++;
        if (now - windowStart >= 1000) {
            fps = frames * 1000f / (now - windowStart);
            Log.d("FpsCounter", label + fps);
            frames = 0;
            windowStart = now;
        }
        return fps;
    }
}
