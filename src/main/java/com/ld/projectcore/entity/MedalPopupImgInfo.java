/*
 * Describes a medal popup: image URL and parameter, medal type, popup id, frequency, interval with
 * its unit, and a status.
 */
package com.ld.projectcore.entity;

import java.io.Serializable;

public class MedalPopupImgInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String imgurl;
    public String imgparam;
    public int medaltype;
    public int popupid;
    public int popupfrequency;
    public int popupinterval;
    public String intervalunit;
    public int status;

    /**
     * Lists all eight fields in declaration order, quoting the three strings.
     */
    @Override
    public String toString() {
        return "MedalPopupImgInfo{" +
                "imgurl='" + imgurl + '\'' +
                ", imgparam='" + imgparam + '\'' +
                ", medaltype=" + medaltype +
                ", popupid=" + popupid +
                ", popupfrequency=" + popupfrequency +
                ", popupinterval=" + popupinterval +
                ", intervalunit='" + intervalunit + '\'' +
                ", status=" + status +
                '}';
    }
}
