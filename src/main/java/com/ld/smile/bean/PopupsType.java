/*
 * Lists the ways a result message may be shown; each constant's string value equals its own name.
 */
package com.ld.smile.bean;

import org.jetbrains.annotations.NotNull;

public enum PopupsType {
    NONE("NONE"),
    TOAST("TOAST"),
    POPUPS("POPUPS"),
    OUT_LINK("OUT_LINK");
    
    @NotNull
    private final String value;

    PopupsType(String str) {
        this.value = str;
    }

    @NotNull
    public final String getValue() {
        return this.value;
    }
}
