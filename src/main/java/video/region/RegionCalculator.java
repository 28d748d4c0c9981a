/*
 * Computes rectangles in normalized 0 to 1 coordinates for region capture. Its methods grow or pad
 * a rectangle, or center a fixed-size window on one while clamping at the unit edges.
 * toVideoRegion instead maps a rectangle to screen pixels, places a video-sized window there and
 * normalizes the result back. Each method returns a new RectF and does not modify its inputs.
 * VideoRegionEncoder calls toVideoRegion and setAspectRatio.
 */
package video.region;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.math.BigDecimal;

public class RegionCalculator {
    /**
     * Width divided by height as last passed to setAspectRatio; VideoRegionEncoder.init sets it
     * from the view size.
     */
    public float aspectRatio;

    /**
     * Scales about the origin, not the center: left 0.2 and right 0.5 become 0.14 and 0.65, each
     * edge capped at 1.0.
     */
    public RectF expandRect(RectF bounds, RectF rect) {
        RectF rectF = new RectF();
        rectF.left = Math.min(1.0F, rect.left * 0.7F);
        rectF.top = Math.min(1.0F, rect.top * 0.7F);
        rectF.right = Math.min(1.0F, rect.right * 1.3F);
        rectF.bottom = Math.min(1.0F, rect.bottom * 1.3F);
        return rectF;
    }

    public RectF padRectWithinBounds(RectF bounds, RectF rect) {
        RectF result = new RectF();
        // The total pad is 30% of each side, split evenly when no edge clamps; width 0.4 gives
        // 0.12, so 0.06 goes on each side.
        float padWidth = 0.3F * rect.width();
        float padHeight = 0.3F * rect.height();
        float halfPadWidth = padWidth / 2.0F;
        float halfPadHeight = padHeight / 2.0F;
        // A pad that would cross 0 pins the start to 0 and keeps the full padded width: left 0.05
        // with width 0.4 gives 0 to 0.52.
        if (rect.left - halfPadWidth < 0.0F) {
            result.left = 0.0F;
            result.right = (padWidth + rect.width());
        }
        else if (halfPadWidth + rect.right > bounds.right) {
            // Past the right bound, the whole pad is taken from the left side instead.
            result.right = bounds.right;
            result.left = (rect.left - padWidth);
        }
        else {
            result.left = (rect.left - halfPadWidth);
            result.right = (halfPadWidth + rect.right);
        }
        if (rect.top - halfPadHeight < 0.0F) {
            result.top = 0.0F;
            result.bottom = (padHeight + rect.height());
        }
        else if (halfPadHeight + rect.bottom > bounds.bottom) {
            result.bottom = bounds.bottom;
            result.top = (rect.top - padHeight);
        }
        else {
            result.top = (rect.top - halfPadHeight);
            result.bottom = (rect.bottom + halfPadHeight);
        }
        return result;
    }

    /**
     * Example: a rect spanning 0.4 to 0.6 with a width of 0.5 gives offsetX 0.15 and a window from
     * 0.25 to 0.75.
     */
    public RectF centerRect(RectF bounds, RectF rect, float width, float height) {
        float offsetX = (width - rect.width()) / 2.0F;
        float offsetY = (height - rect.height()) / 2.0F;
        RectF result = new RectF();
        float extent;
        float start;
        if (rect.left - offsetX < 0.0F) {
            extent = width + 0.0F;
            result.left = 0.0F;
            result.right = extent;
        }
        else if (offsetX + rect.right > 1.0F) {
            result.right = 1.0F;
            result.left = (1.0F - width);
        }
        else {
            start = rect.left - offsetX;
            // Only the start is rounded, to two decimals half up; right is the rounded start plus
            // width.
            result.left = new BigDecimal(start).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            result.right = (result.left + width);
        }
        if (rect.top - offsetY < 0.0F) {
            extent = height + 0.0F;
            result.top = 0.0F;
            result.bottom = extent;
        }
        else if (offsetY + rect.bottom > 1.0F) {
            result.bottom = 1.0F;
            result.top = (1.0F - height);
        }
        else {
            start = rect.top - offsetY;
            result.top = new BigDecimal(start).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            result.bottom = (result.top + height);
        }
        return result;
    }

    /**
     * Works like centerRect, but an unclamped start is cut down to a multiple of 1/gridWidth or
     * 1/gridHeight. Start 0.37 on grid 10 becomes 0.3, and because the start is non-negative
     * there, the int cast acts as floor.
     */
    public RectF centerRectAligned(RectF bounds, RectF rect, float width, float height, int gridWidth, int gridHeight) {
        float offsetX = (width - rect.width()) / 2.0F;
        float offsetY = (height - rect.height()) / 2.0F;
        RectF result = new RectF();
        float extent;
        float start;
        if (rect.left - offsetX < 0.0F) {
            extent = width + 0.0F;
            result.left = 0.0F;
            result.right = extent;
        }
        else if (offsetX + rect.right > 1.0F) {
            result.right = 1.0F;
            result.left = (1.0F - width);
        }
        else {
            start = rect.left - offsetX;
            // snap the start to the grid step
            result.left = ((int)(start * gridWidth) / (float) gridWidth);
            result.right = (result.left + width);
        }
        if (rect.top - offsetY < 0.0F) {
            extent = height + 0.0F;
            result.top = 0.0F;
            result.bottom = extent;
        }
        else if (offsetY + rect.bottom > 1.0F) {
            result.bottom = 1.0F;
            result.top = (1.0F - height);
        }
        else {
            start = rect.top - offsetY;
            result.top = ((int)(start * gridHeight) / (float) gridHeight);
            result.bottom = (result.top + height);
        }
        return result;
    }

    /**
     * Uses only the width and height of bounds, so rect must be relative to the origin of bounds,
     * as computeRegion arranges. Returns null when the pixel rectangle is wider or taller than the
     * video.
     */
    public RectF toVideoRegion(RectF bounds, RectF rect, int videoWidth, int videoHeight, int screenWidth, int screenHeight) {
        Rect realRect = new Rect();
        // Each edge is truncated by the int cast: 0.25 of a 1.0-wide bounds on a 1920 screen gives
        // 480.
        realRect.left = ((int)(rect.left / bounds.width() * screenWidth));
        realRect.right = ((int)(rect.right / bounds.width() * screenWidth));
        realRect.top = ((int)(rect.top / bounds.height() * screenHeight));
        realRect.bottom = ((int)(rect.bottom / bounds.height() * screenHeight));
        if ((realRect.width() > videoWidth) || (realRect.height() > videoHeight)) {
            Log.d("VideoRegionEncoder", "visibleRect is large than video size!realW:" + realRect.width() + " realH:" + realRect.height());
            return null;
        }
        Rect alignedRect = new Rect();
        // With a video width of 1000 and a region from 500 to 900, padX is 300, so the window runs
        // from 200 to 1200.
        int padX = (videoWidth - realRect.width()) / 2;
        int padY = (videoHeight - realRect.height()) / 2;
        int left;
        int top;
        // The two clamps pin the window to 0 or to the screen edge; the screen-edge case gives a
        // non-negative start only when videoWidth is at most screenWidth.
        if (realRect.left - padX < 0) {
            alignedRect.left = 0;
            alignedRect.right = 0 + videoWidth;
        } else if (padX + realRect.right > screenWidth) {
            alignedRect.right = screenWidth;
            alignedRect.left = screenWidth - videoWidth;
        } else {
            // keep the start on an even pixel
            if (Math.max(0, realRect.left - padX) % 2 != 0) {
                // An odd start such as 201 becomes 202.
                left = Math.max(0, realRect.left - padX) + 1;
            } else {
                left = Math.max(0, realRect.left - padX);
            }
            alignedRect.left = left;
            alignedRect.right = (left + videoWidth);
        }

        if (realRect.top - padY < 0) {
            alignedRect.top = 0;
            alignedRect.bottom = 0 + videoHeight;
        } else if (padY + realRect.bottom > screenHeight) {
            alignedRect.bottom = screenHeight;
            alignedRect.top = screenHeight - videoHeight;
        } else {
            if (Math.max(0, realRect.top - padY) % 2 != 0) {
                top = Math.max(0, realRect.top - padY) + 1;
            } else {
                top = Math.max(0, realRect.top - padY);
            }
            alignedRect.top = top;
            alignedRect.bottom = (top + videoHeight);
        }

        VideoRegionEncoder.logRect("isRegionRect realRect:", new RectF(alignedRect));
        RectF result = new RectF();
        // Normalizes back to 0 to 1, so 200 on a 1920 screen gives about 0.104.
        result.left = (alignedRect.left / (float) screenWidth);
        result.top = (alignedRect.top / (float) screenHeight);
        result.right = (alignedRect.right / (float) screenWidth);
        result.bottom = (alignedRect.bottom / (float) screenHeight);
        return result;
    }

    /**
     * Uses floating division, so a height of 0 gives Infinity or NaN rather than throwing.
     */
    public void setAspectRatio(int width, int height) {
        aspectRatio = ((float) width / height);
    }
}
