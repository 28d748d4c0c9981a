/*
 * Holds a single int state with a getter and no setter, so it stays 0 unless filled by
 * deserialization or reflection.
 */
package com.prinono.cloud.core.server.bean;

import java.io.Serializable;

public class AcMirrorQrCodeVerify implements Serializable {

    /**
     * 1：可用；0：不可用；
     */
    private int state;

    public int getState() {
        return state;
    }
}
