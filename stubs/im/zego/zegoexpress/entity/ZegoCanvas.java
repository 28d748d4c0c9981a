// Stand-in for ZEGO Express (im.zego.zegoexpress, not served): the view a played stream is shown
// in.
package im.zego.zegoexpress.entity;

import android.view.View;

import im.zego.zegoexpress.constants.ZegoViewMode;

public class ZegoCanvas {
    public View view;
    public ZegoViewMode viewMode = ZegoViewMode.SCALE_TO_FILL;

    public ZegoCanvas(View view) {
        this.view = view;
    }
}
