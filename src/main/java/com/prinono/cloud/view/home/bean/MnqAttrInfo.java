/*
 * Holds three string attributes and two boolean flags as a Serializable value whose equals
 * compares all five fields.
 */
package com.prinono.cloud.view.home.bean;

import androidx.annotation.Nullable;

import java.io.Serializable;

public class MnqAttrInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String resolution;
    public String cpu;
    public String memory;
    public boolean isRoot;
    public boolean isModify;

    @Override
    public boolean equals(@Nullable Object obj) {
        // A null argument casts without error and returns false; otherwise the strings are
        // compared with equals and the flags with ==.
        MnqAttrInfo target = (MnqAttrInfo) obj;
        if (target == null) return false;
        return resolution.equals(target.resolution)
                && cpu.equals(target.cpu)
                && memory.equals(target.memory)
                && isRoot == target.isRoot
                && isModify == target.isModify;
    }
}
