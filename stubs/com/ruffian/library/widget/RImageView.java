// Stand-in for RWidgetHelper (com.ruffian.library.widget): a ImageView whose helper paints the background
// colours, border and corner radii (and, for text views, text colours and icons) that it is given per state.
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.ImageView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RImageView extends ImageView {

    private final RBaseHelper<RImageView> mHelper = new RBaseHelper<>(this);

    public RImageView(Context context) {
        super(context);
    }

    public RImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RBaseHelper<RImageView> getHelper() {
        return mHelper;
    }
}
