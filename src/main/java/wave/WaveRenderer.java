package wave;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/** Draws the waves of a WaveView: what goes behind them, their outline and their fill. */
public abstract class WaveRenderer {

    /** Draws what is behind the waves; returns a save count to restore to later, or 0. */
    public abstract int drawBackground(Canvas canvas, Bitmap source, Paint paint, int width, int height);

    /** Continues the wave's path by one view width of crests. */
    public void updatePath(Path path, WaveItem wave, int width, float heightMultiple) {
        float crestWidth = (float) width / wave.crests;
        float amplitude = wave.amplitude * heightMultiple;
        for (int i = 0; i < wave.crests; i++) {
            path.rQuadTo(crestWidth / 4, -amplitude, crestWidth / 2, 0);
            path.rQuadTo(crestWidth / 4, amplitude, crestWidth / 2, 0);
        }
    }

    /** Closes the path down to the bottom and sets up the paint to fill it. */
    public void shade(Paint paint, Path path, WaveItem wave, int pathWidth, int pathHeight, int width, int height) {
        path.rLineTo(0, pathHeight);
        path.rLineTo(-pathWidth, 0);
        path.close();
    }
}
