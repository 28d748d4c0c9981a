/*
 * A Switch that ignores touch input, so tapping or dragging it never toggles it and its checked
 * state is left for code to set.
 */
package com.prinono.cloud.view.aircontrol.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Switch;

public class SwitchNoTouch  extends Switch {
    public SwitchNoTouch(Context context) {
        super(context);

    }

    public SwitchNoTouch(Context context, AttributeSet attrs)
    {
        super(context, attrs);

    }

    public SwitchNoTouch(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Returning false without calling super skips the Switch's own drag and click handling, and
     * reports the event as unconsumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        return false;
    }

}
