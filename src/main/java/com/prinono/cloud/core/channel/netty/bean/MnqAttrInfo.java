package com.prinono.cloud.core.channel.netty.bean;

import java.io.Serializable;
import java.util.Objects;

public class MnqAttrInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * isModify is left out of equals and hashCode, so two instances differing only here compare
     * equal.
     */
    public boolean isModify; // 是否修改了设置
    public String resolution; // 分辨率
    public boolean isRoot; // root is open
    public String cpu;
    public String memory; // 内存

    // Compares resolution, cpu, memory and isRoot with another instance
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Compare the Object#getClass rather than using instanceof,
        // because one object could be a subclass of the other
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        MnqAttrInfo mnq = (MnqAttrInfo) other;
        return this.isRoot == mnq.isRoot
                && Objects.equals(this.resolution, mnq.resolution)
                && Objects.equals(this.cpu, mnq.cpu)
                && Objects.equals(this.memory, mnq.memory);
    }

    /**
     * Hashes the same four fields equals compares, keeping equal instances in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hash(resolution, cpu, memory, isRoot);
    }
}
