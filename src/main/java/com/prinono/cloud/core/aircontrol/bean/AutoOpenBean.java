/*
 * Serializable holder for one configuration record, with a type string, status, system version,
 * device factory and a list of keyword entries, all exposed through getters only. The nested entry
 * type keeps its keyword, click count and position as strings.
 */
package com.prinono.cloud.core.aircontrol.bean;

import java.io.Serializable;
import java.util.List;

public class AutoOpenBean implements Serializable {


    private String confType;
    private int status;
    private int systemVersion;
    private List<ListJsonBean> listJson;
    private String deviceFactory;


    public String getConfType() {
        return confType;
    }


    public String getDeviceFactory() {
        return deviceFactory;
    }

    public List<ListJsonBean> getListJson() {
        return listJson;
    }


    public int getStatus() {
        return status;
    }

    public int getSystemVersion() {
        return systemVersion;
    }


    public static class ListJsonBean implements Serializable {

        private String keywork;
        private String clickcount;
        private String position;

        public String getClickcount() {
            return clickcount;
        }

        public String getKeywork() {
            return keywork;
        }

        /**
         * This is the only mutator in the file, and it changes the entry in place, so the list
         * returned by getListJson sees the new count.
         */
        public void setClickcount(String clickcount) {
            this.clickcount = clickcount;
        }
    }
}
