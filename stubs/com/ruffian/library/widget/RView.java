// Stand-in for RWidgetHelper (com.ruffian.library.widget): a View whose helper paints the background
// colours, border and corner radii (and, for text views, text colours and icons) that it is given per state.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.view.View;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RView extends View {

    private final RBaseHelper<RView> mHelper = new RBaseHelper<>(this);

    public RView(Context context) {
        super(context);
    }

    public RView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<RView> getHelper() {
        return mHelper;
    }
}
