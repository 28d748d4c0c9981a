/*
 * Extra data of a push message: a type, a URL and string parameters. param starts as an empty
 * LinkedHashMap, so toString lists entries in insertion order.
 */
package com.ld.projectcore.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class PushExtObj implements Serializable {
    private static final long serialVersionUID = 1L;

    public int type;
    public String url;
    public Map<String, String> param = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "PushExtObj{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", param=" + param +
                '}';
    }

}
