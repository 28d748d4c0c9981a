// Stand-in for RWidgetHelper (com.ruffian.library.widget): a CheckBox whose helper paints the background
// colours, border and corner radii (and, for text views, text colours and icons) that it is given per state.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.CheckBox;

import com.ruffian.library.widget.helper.RTextViewHelper;

public class RCheckBox extends CheckBox {

    private final RTextViewHelper mHelper = new RTextViewHelper(this);

    public RCheckBox(Context context) {
        super(context);
    }

    public RCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RTextViewHelper getHelper() {
        return mHelper;
    }
}
