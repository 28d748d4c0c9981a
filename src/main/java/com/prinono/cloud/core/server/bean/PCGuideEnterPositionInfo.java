/*
 * Holds two integer lists for a popup's size and close-button box, and turns them into Android
 * Size and Rect objects.
 */
package com.prinono.cloud.core.server.bean;

import android.graphics.Rect;
import android.util.Size;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PCGuideEnterPositionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 老版本弹窗尺寸
     */
    public List<Integer> bg = new ArrayList<>();

    /**
     * 消息框右上角关闭位置
     */
    public List<Integer> cposition = new ArrayList<>();

    /**
     * Reads bg as width then height; it throws IndexOutOfBoundsException when bg holds fewer than
     * two values, as the empty default does.
     */
    public Size getBgSize() {
        return new Size(bg.get(0), bg.get(1));
    }

    /**
     * Reads cposition as left, top, right, bottom: [10, 20, 50, 60] gives a 40 by 40 rect. It
     * needs four values.
     */
    public Rect getCpositionRect() {
        return new Rect(cposition.get(0), cposition.get(1), cposition.get(2), cposition.get(3));
    }
}
