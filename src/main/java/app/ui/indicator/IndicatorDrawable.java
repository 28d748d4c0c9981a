/*
 * GradientDrawable that records each color passed to setColor(int), so callers can read the last
 * one back through getTrackedColor.
 */
package app.ui.indicator;

import android.graphics.drawable.GradientDrawable;

public final class IndicatorDrawable extends GradientDrawable {
   public int trackedColor;

   public final int getTrackedColor() {
      return this.trackedColor;
   }

   @Override
   public void setColor(int color) {
      super.setColor(color);
      this.trackedColor = color;
   }
}
