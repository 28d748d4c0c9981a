// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker): a row of three wheels that
// pick hour, minute and second, and tell the listener the time whenever a wheel changes.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.TimeSelectedListener;

public class TimeWheelLayout extends LinearLayout {

    private final NumberPicker hourWheel, minuteWheel, secondWheel;
    private TimeSelectedListener listener;

    public TimeWheelLayout(Context context) {
        this(context, null);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        hourWheel = wheel(context, 23);
        minuteWheel = wheel(context, 59);
        secondWheel = wheel(context, 59);
    }

    private NumberPicker wheel(Context context, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setFormatter(value -> String.format(java.util.Locale.ROOT, "%02d", value));
        picker.setOnValueChangedListener((p, oldValue, newValue) -> {
            if (listener != null) {
                listener.onTimeSelected(hourWheel.getValue(), minuteWheel.getValue(), secondWheel.getValue());
            }
        });
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    public void setOnTimeSelectedListener(TimeSelectedListener listener) {
        this.listener = listener;
    }
}
