/*
 * Wraps couponConfigList; toString prints each item through its own toString, or "null" for a
 * missing list.
 */
package com.ld.projectcore.entity;

import java.io.Serializable;
import java.util.List;

public class MedalAwardListResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<MedalAwardListItem> couponConfigList;

    @Override
    public String toString() {
        return "MedalAwardListResult{" +
                "couponConfigList=" + couponConfigList +
                '}';
    }
}
