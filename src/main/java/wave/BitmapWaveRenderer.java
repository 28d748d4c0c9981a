package wave;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/** Shows the source bitmap only where the waves are: bitmap first, waves keep what they cover. */
public class BitmapWaveRenderer extends WaveRenderer {

    @Override
    public int drawBackground(Canvas canvas, Bitmap source, Paint paint, int width, int height) {
        int sc = canvas.saveLayer(0, 0, width, height, null);
        if (source != null) {
            canvas.drawBitmap(source, null, new Rect(0, 0, width, height), null);
        }
        return sc;
    }

    @Override
    public void shade(Paint paint, Path path, WaveItem wave, int pathWidth, int pathHeight, int width, int height) {
        super.shade(paint, path, wave, pathWidth, pathHeight, width, height);
        paint.setShader(null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }
}
