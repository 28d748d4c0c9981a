// Stand-in for BackgroundLibrary (com.noober.background): builds a rounded-rectangle background from the
// corner radius, fill, stroke and per-state fills it is given, as a GradientDrawable, or a
// StateListDrawable of them when a pressed or selected fill is set.
package com.noober.background.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableCreator {

    public static class Builder {
        private float cornersRadius;
        private Integer solidColor;
        private Integer pressedSolidColor, unPressedSolidColor;
        private Integer selectedSolidColor, unSelectedSolidColor;
        private float strokeWidth;
        private Integer strokeColor;

        public Builder setCornersRadius(float radius) {
            cornersRadius = radius;
            return this;
        }

        public Builder setSolidColor(int color) {
            solidColor = color;
            return this;
        }

        /** Fill while pressed, and fill otherwise. */
        public Builder setPressedSolidColor(int pressedColor, int normalColor) {
            pressedSolidColor = pressedColor;
            unPressedSolidColor = normalColor;
            return this;
        }

        /** Fill while selected, and fill otherwise. */
        public Builder setSelectedSolidColor(int selectedColor, int normalColor) {
            selectedSolidColor = selectedColor;
            unSelectedSolidColor = normalColor;
            return this;
        }

        public Builder setStrokeWidth(float width) {
            strokeWidth = width;
            return this;
        }

        public Builder setStrokeColor(int color) {
            strokeColor = color;
            return this;
        }

        private GradientDrawable shape(Integer fill) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.RECTANGLE);
            shape.setCornerRadius(cornersRadius);
            if (fill != null) shape.setColor(fill);
            if (strokeWidth > 0) shape.setStroke(Math.round(strokeWidth), strokeColor != null ? strokeColor : 0);
            return shape;
        }

        public Drawable build() {
            if (pressedSolidColor == null && selectedSolidColor == null) return shape(solidColor);
            StateListDrawable states = new StateListDrawable();
            if (pressedSolidColor != null) states.addState(new int[]{android.R.attr.state_pressed}, shape(pressedSolidColor));
            if (selectedSolidColor != null) states.addState(new int[]{android.R.attr.state_selected}, shape(selectedSolidColor));
            Integer normal = unPressedSolidColor != null ? unPressedSolidColor : unSelectedSolidColor != null ? unSelectedSolidColor : solidColor;
            states.addState(new int[]{}, shape(normal));
            return states;
        }
    }
}
