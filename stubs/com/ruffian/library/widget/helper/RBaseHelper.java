// Stand-in for RWidgetHelper (com.ruffian.library.widget): the shape helper behind the R* views. It keeps
// a background colour or drawable, a border colour and corner radii for each view state and paints them as
// a StateListDrawable of GradientDrawables on the view whenever one of them is set.
package com.ruffian.library.widget.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;

import shape.ShapeHelper;

public class RBaseHelper<T extends View> extends ShapeHelper {

    /** Index of each state in the per-state arrays. */
    static final int NORMAL = 0, PRESSED = 1, SELECTED = 2;
    private static final int[][] STATE_SETS = {{}, {android.R.attr.state_pressed}, {android.R.attr.state_selected}};

    protected final T mView;
    private final Integer[] backgroundColors = new Integer[3];
    private final Drawable[] backgroundDrawables = new Drawable[3];
    private final Integer[] borderColors = new Integer[3];
    /** Fill given by setSolidColor, used in the normal state while no normal colour is set. */
    private Integer solidColor;
    /** Corner radii: top-left, top-right, bottom-right, bottom-left. */
    private final float[] radii = new float[4];

    public RBaseHelper(T view) {
        mView = view;
    }

    // ---- background colours ----

    /** Background colour in the normal state. */
    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        backgroundColors[NORMAL] = color;
        return apply();
    }

    public RBaseHelper<T> i0(int color) {
        return setBackgroundColorNormal(color);
    }

    public RBaseHelper<T> setBackgroundColor(int color) {
        return setBackgroundColorNormal(color);
    }

    /** Fill shown while the view is pressed or selected; also the plain fill while no normal colour is set. */
    public RBaseHelper<T> setSolidColor(int color) {
        backgroundColors[PRESSED] = color;
        backgroundColors[SELECTED] = color;
        solidColor = color;
        return apply();
    }

    // ---- background drawables ----

    public RBaseHelper<T> setBackgroundDrawableNormal(Drawable drawable) {
        backgroundDrawables[NORMAL] = drawable;
        return apply();
    }

    public RBaseHelper<T> r0(Drawable drawable) {
        return setBackgroundDrawableNormal(drawable);
    }

    public RBaseHelper<T> setBackgroundDrawablePressed(Drawable drawable) {
        backgroundDrawables[PRESSED] = drawable;
        return apply();
    }

    public RBaseHelper<T> s0(Drawable drawable) {
        return setBackgroundDrawablePressed(drawable);
    }

    // ---- border ----

    public RBaseHelper<T> setBorderColor(int color) {
        borderColors[NORMAL] = color;
        return apply();
    }

    public RBaseHelper<T> z0(int color) {
        return setBorderColor(color);
    }

    public RBaseHelper<T> setSelectedBorderColor(int color) {
        borderColors[SELECTED] = color;
        return apply();
    }

    // ---- corners ----

    public RBaseHelper<T> setCornerRadius(float radius) {
        radii[0] = radii[1] = radii[2] = radii[3] = radius;
        return apply();
    }

    public RBaseHelper<T> O0(float radius) {
        return setCornerRadius(radius);
    }

    public RBaseHelper<T> setCornerRadiusTopLeft(float radius) {
        radii[0] = radius;
        return apply();
    }

    public RBaseHelper<T> R0(float radius) {
        return setCornerRadiusTopLeft(radius);
    }

    public RBaseHelper<T> setCornerRadiusTopRight(float radius) {
        radii[1] = radius;
        return apply();
    }

    public RBaseHelper<T> S0(float radius) {
        return setCornerRadiusTopRight(radius);
    }

    public RBaseHelper<T> setCornerRadiusBottomRight(float radius) {
        radii[2] = radius;
        return apply();
    }

    public RBaseHelper<T> Q0(float radius) {
        return setCornerRadiusBottomRight(radius);
    }

    public RBaseHelper<T> setCornerRadiusBottomLeft(float radius) {
        radii[3] = radius;
        return apply();
    }

    public RBaseHelper<T> P0(float radius) {
        return setCornerRadiusBottomLeft(radius);
    }

    @Override
    public RBaseHelper<T> setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomRight;
        radii[3] = bottomLeft;
        return apply();
    }

    // ---- painting ----

    private Integer colorFor(int state) {
        if (backgroundColors[state] != null) return backgroundColors[state];
        if (backgroundColors[NORMAL] != null) return backgroundColors[NORMAL];
        return solidColor;
    }

    private Drawable drawableFor(int state) {
        if (backgroundDrawables[state] != null) return backgroundDrawables[state];
        if (backgroundColors[state] == null && backgroundDrawables[NORMAL] != null) return backgroundDrawables[NORMAL];
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        Integer color = colorFor(state);
        shape.setColor(color == null ? 0 : color);
        Integer border = borderColors[state] != null ? borderColors[state] : borderColors[NORMAL];
        if (border != null) {
            // No width is given by the callers: a set border colour draws a 1dp line.
            float width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, mView.getResources().getDisplayMetrics());
            shape.setStroke(Math.round(width), border);
        }
        shape.setCornerRadii(new float[]{radii[0], radii[0], radii[1], radii[1], radii[2], radii[2], radii[3], radii[3]});
        return shape;
    }

    private boolean stateUsed(int state) {
        return backgroundColors[state] != null || backgroundDrawables[state] != null || borderColors[state] != null;
    }

    /** Rebuilds the view's background from the current colours, drawables, border and radii. */
    protected RBaseHelper<T> apply() {
        StateListDrawable states = new StateListDrawable();
        for (int state : new int[]{PRESSED, SELECTED}) {
            if (stateUsed(state)) states.addState(STATE_SETS[state], drawableFor(state));
        }
        states.addState(STATE_SETS[NORMAL], drawableFor(NORMAL));
        mView.setBackground(states);
        return this;
    }
}
