/*
 * Wraps the int flag; isGPer reports true only when flag is exactly 1, and any other value,
 * including the default 0, gives false.
 */
package com.prinono.cloud.core.server.entity;

import androidx.annotation.NonNull;

public class GPerInfo {
    public int flag;

    public boolean isGPer(){
        return flag == 1;
    }

    @NonNull
    @Override
    public String toString() {
        return "GPerInfo{" +
                "flag=" + flag +
                '}';
    }
}
