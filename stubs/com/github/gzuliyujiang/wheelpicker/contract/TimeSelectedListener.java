// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker), its time-selected listener
// under the name this code uses: told the hour, minute and second each time the wheels of a TimeWheelLayout
// settle on a new time.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface TimeSelectedListener {
    void onTimeSelected(int hours, int minutes, int seconds);
}
