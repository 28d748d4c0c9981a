/*
 * Holds a device's screen geometry, CPU, memory, root flag and monitor count, with a
 * field-by-field copy and a readable dump for logs.
 */
package com.prinono.cloud.core.device;

import java.io.Serializable;

public class HardwareInfo implements Serializable {

    public int rotation;
    public int width;
    public int height;
    public int dpi;
    public String cpu;
    public String memory;
    public boolean isRoot;
    public int monitors;

    /**
     * Overwrites every field from src, so the string fields end up referring to the same objects
     * as src; a null src throws NullPointerException.
     */
    public void copy(HardwareInfo src) {
        rotation = src.rotation;
        width = src.width;
        height = src.height;
        dpi = src.dpi;
        cpu = src.cpu;
        memory = src.memory;
        isRoot = src.isRoot;
        monitors = src.monitors;
    }


    @Override
    public String toString() {
        return "HardwareInfo{" +
                "rotation=" + rotation +
                ", width=" + width +
                ", height=" + height +
                ", dpi=" + dpi +
                ", cpu='" + cpu + '\'' +
                ", memory='" + memory + '\'' +
                ", isRoot=" + isRoot +
                ", monitors=" + monitors +
                '}';
    }

}
