/*
 * Draws a downward arrow spanning its bounds with the inherited paint, rebuilding the cached path
 * only when the bounds size differs from the last one drawn.
 */
package ui.arrow;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawable.BasePaintDrawable;

public class ArrowDrawable extends BasePaintDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;

    public final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final int width = bounds.width();
        final int height = bounds.height();
        if (lastWidth != width || lastHeight != height) {
            // Shaft thickness scales with width in integer math: a width of 225 gives 30, and a
            // width of 100 gives 13, from 3000 / 225.
            final int thickness = 30 * width / 225;
            path.reset();
            // 0.70710677 is cos(45°)
            float headHeight = thickness * 0.70710677F;
            float headWidth = thickness / 0.70710677F;
            path.moveTo(width / 2.f, height);
            path.lineTo(0, height / 2.f);
            // Moves a distance of thickness along the 45° head edge, since headHeight serves as
            // both the x and y offset; the right side mirrors this.
            path.lineTo(headHeight, height / 2.f - headHeight);
            path.lineTo(width / 2.f - thickness / 2.f, height - headWidth - thickness / 2.f);
            path.lineTo(width / 2.f - thickness / 2.f, 0);
            path.lineTo(width / 2.f + thickness / 2.f, 0);
            path.lineTo(width / 2.f + thickness / 2.f, height - headWidth - thickness / 2.f);
            path.lineTo(width - headHeight, height / 2.f - headHeight);
            path.lineTo(width, height / 2.f);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
