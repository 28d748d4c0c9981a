/*
 * Serializable record of three risk values and a username; toString labels the field risk as
 * risk1.
 */
package com.ld.projectcore.entity;

import java.io.Serializable;

public class RiskItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public int risk;
    public String username;
    public int risk2;
    public int risk3;

    @Override
    public String toString() {
        return "RiskItem{" +
                "risk1=" + risk +
                "risk2=" + risk2 +
                "risk3=" + risk3 +
                ", username='" + username + '\'' +
                '}';
    }
}
