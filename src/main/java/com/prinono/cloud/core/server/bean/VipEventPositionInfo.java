/*
 * Holds layout data for a promotion popup: integer lists for sizes and boxes, color strings and
 * text sizes, and offsets. The getters turn those lists into Android Size and Rect objects. Every
 * list starts empty, so each getter throws IndexOutOfBoundsException until its list holds two
 * values for a size or four for a rect. Extra values past those are ignored.
 */
package com.prinono.cloud.core.server.bean;

import android.graphics.Rect;
import android.util.Size;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VipEventPositionInfo implements Serializable {
    /**
     * Fixed serialization version; changing it makes copies serialized earlier fail to deserialize
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public List<Integer> bg = new ArrayList<>();
    public List<Integer> tposition = new ArrayList<>();
    public String tcolor;
    public int tsize;
    public String dcolor;
    public int dsize;
    public String dtext;
    public String bcolor;
    /**
     * bsep is a boxed Integer, so it can be null, and unboxing it into an int then throws
     * NullPointerException; every other number here is a primitive int.
     */
    public Integer bsep;
    public List<Integer> bsize = new ArrayList<>();
    public List<Integer> ttposition = new ArrayList<>();
    public String ttcolor;
    public int ttsize;
    public List<Integer> cposition = new ArrayList<>();
    public String ttitle;

    /**
     * 立减活动：文案向下偏移量
     */
    public int dspace;

    /**
     * 立减活动：标签向下偏移量
     */
    public int bspace;

    /**
     * 首复活动：进入按钮按钮坐标
     * 第一个数字代表左上角坐标距离左边宽度
     * 第二个数字代表左上角坐标距离顶边高度
     * 第三个数字代表右下角坐标距离左边宽度
     * 第四个数字代表右下角坐标距离顶边高度
     */
    public List<Integer> btn = new ArrayList<>();

    /**
     * btndcolor, btnucolor and btntextcolor hold color strings in lists, and nothing in this class
     * fixes how many entries each must have.
     */
    public List<String> btndcolor = new ArrayList<>();

    public  List<String> btnucolor = new ArrayList<>();

    public  List<String> btntextcolor = new ArrayList<>();

    /**
     * 按钮颜色来源：
     * 0表示来源ColorMain
     * 1表示彩色XML
     */
    public int btncolorori;

    /**
     * bg is width then height: [300, 400] gives a Size of 300 by 400.
     */
    public Size getBgSize() {
        return new Size(bg.get(0), bg.get(1));
    }

    /**
     * bsize uses the same two-value layout as bg.
     */
    public Size getBsizeSize() {
        return new Size(bsize.get(0), bsize.get(1));
    }

    /**
     * btn is left, top, right, bottom, as described above: [20, 300, 280, 360] gives a 260 by 60
     * button rect.
     */
    public Rect getBtnRect() {
        return new Rect(btn.get(0), btn.get(1), btn.get(2), btn.get(3));
    }

    /**
     * cposition uses the same four-value order as btn.
     */
    public Rect getCpositionRect() {
        return new Rect(cposition.get(0), cposition.get(1), cposition.get(2), cposition.get(3));
    }

    /**
     * The tposition box uses the same four-value order.
     */
    public Rect getTpositionRect() {
        return new Rect(tposition.get(0), tposition.get(1), tposition.get(2), tposition.get(3));
    }

    /**
     * ttposition follows the same order; values past the fourth are ignored.
     */
    public Rect getTtpositionRect() {
        return new Rect(ttposition.get(0), ttposition.get(1), ttposition.get(2), ttposition.get(3));
    }

    /**
     * Prints all 22 instance fields, including each list in full.
     */
    @Override
    public String toString() {
        return "VipEventPositionInfo{" +
                "bg=" + bg +
                ", tposition=" + tposition +
                ", tcolor='" + tcolor + '\'' +
                ", tsize=" + tsize +
                ", dcolor='" + dcolor + '\'' +
                ", dsize=" + dsize +
                ", dtext='" + dtext + '\'' +
                ", bcolor='" + bcolor + '\'' +
                ", bsep=" + bsep +
                ", bsize=" + bsize +
                ", ttposition=" + ttposition +
                ", ttcolor='" + ttcolor + '\'' +
                ", ttsize=" + ttsize +
                ", cposition=" + cposition +
                ", ttitle='" + ttitle + '\'' +
                ", dspace=" + dspace +
                ", bspace=" + bspace +
                ", btn=" + btn +
                ", btndcolor=" + btndcolor +
                ", btnucolor=" + btnucolor +
                ", btntextcolor=" + btntextcolor +
                ", btncolorori=" + btncolorori +
                '}';
    }
}
