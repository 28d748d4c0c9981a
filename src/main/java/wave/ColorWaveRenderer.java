package wave;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/** Fills each wave with its colors as a top-to-bottom gradient (or one color). */
public class ColorWaveRenderer extends WaveRenderer {

    @Override
    public int drawBackground(Canvas canvas, Bitmap source, Paint paint, int width, int height) {
        return 0;
    }

    @Override
    public void shade(Paint paint, Path path, WaveItem wave, int pathWidth, int pathHeight, int width, int height) {
        super.shade(paint, path, wave, pathWidth, pathHeight, width, height);
        if (wave.colors.size() >= 2) {
            int[] colors = new int[wave.colors.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = wave.colors.get(i);
            }
            paint.setShader(new LinearGradient(0, 0, 0, height, colors, null, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            if (!wave.colors.isEmpty()) {
                paint.setColor(wave.colors.get(0));
            }
        }
    }
}
