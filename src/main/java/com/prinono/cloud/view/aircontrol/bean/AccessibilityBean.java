/*
 * Holds a code, a message and a list of entries that each pair a brand with a url; only the list
 * and the entry fields have getters, so callers read nothing else.
 */
package com.prinono.cloud.view.aircontrol.bean;

import java.io.Serializable;
import java.util.List;

public class AccessibilityBean implements Serializable {

    private int code;
    private String message;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        private String brand;
        private String url;

        public String getBrand() {
            return brand;
        }

        public String getUrl() {
            return url;
        }
    }
}
