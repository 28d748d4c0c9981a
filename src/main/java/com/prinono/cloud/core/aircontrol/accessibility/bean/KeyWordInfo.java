/*
 * Serializable value holding a keyword and its click count; both are set only through the
 * constructor and read back through getters.
 */
package com.prinono.cloud.core.aircontrol.accessibility.bean;

import java.io.Serializable;

public class KeyWordInfo implements Serializable {
    private String keyword;
    private int clickCount;
    private int position;

    public KeyWordInfo(String keyword, int clickCount) {
        this.keyword = keyword;
        this.clickCount = clickCount;
    }

    public int getClickCount() {
        return clickCount;
    }

    public String getKeyword() {
        return keyword;
    }
}
