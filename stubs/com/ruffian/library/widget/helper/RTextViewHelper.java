// Stand-in for RWidgetHelper (com.ruffian.library.widget): the helper of RTextView and its kin. On top of
// the shape background of RBaseHelper it keeps a text colour and an icon for each view state and puts them
// on the TextView as a ColorStateList and a StateListDrawable above the text, at the size it is given.
package com.ruffian.library.widget.helper;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

public class RTextViewHelper extends RBaseHelper<TextView> {

    private Integer textColorNormal, textColorPressed;
    private Drawable iconNormal, iconPressed, iconSelected;
    private int iconWidth = -1, iconHeight = -1;
    /** The text colour the view had before this helper first recoloured it. */
    private Integer originalTextColor;

    public RTextViewHelper(TextView view) {
        super(view);
    }

    public RTextViewHelper setTextColorNormal(int color) {
        textColorNormal = color;
        return applyTextColor();
    }

    public RTextViewHelper setTextColorPressed(int color) {
        textColorPressed = color;
        return applyTextColor();
    }

    private RTextViewHelper applyTextColor() {
        if (originalTextColor == null) originalTextColor = mView.getCurrentTextColor();
        int normal = textColorNormal != null ? textColorNormal : originalTextColor;
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{textColorPressed != null ? textColorPressed : normal, normal});
        mView.setTextColor(colors);
        return this;
    }

    public RTextViewHelper setIconNormal(Drawable icon) {
        iconNormal = icon;
        return applyIcon();
    }

    public RTextViewHelper setIconPressed(Drawable icon) {
        iconPressed = icon;
        return applyIcon();
    }

    public RTextViewHelper setIconSelected(Drawable icon) {
        iconSelected = icon;
        return applyIcon();
    }

    public RTextViewHelper setIconSize(int width, int height) {
        iconWidth = width;
        iconHeight = height;
        return applyIcon();
    }

    private RTextViewHelper applyIcon() {
        if (iconNormal == null && iconPressed == null && iconSelected == null) return this;
        StateListDrawable icon = new StateListDrawable();
        if (iconPressed != null) icon.addState(new int[]{android.R.attr.state_pressed}, iconPressed);
        if (iconSelected != null) icon.addState(new int[]{android.R.attr.state_selected}, iconSelected);
        if (iconNormal != null) icon.addState(new int[]{}, iconNormal);
        int w = iconWidth > 0 ? iconWidth : Math.max(0, firstNonNull().getIntrinsicWidth());
        int h = iconHeight > 0 ? iconHeight : Math.max(0, firstNonNull().getIntrinsicHeight());
        icon.setBounds(0, 0, w, h);
        mView.setCompoundDrawables(null, icon, null, null);
        return this;
    }

    private Drawable firstNonNull() {
        return iconNormal != null ? iconNormal : iconPressed != null ? iconPressed : iconSelected;
    }
}
