/*
 * Pairs an optional CPI style with an optional ad style, each getter falling back to a new
 * default.
 */
package com.ld.growing;

import org.jetbrains.annotations.Nullable;

/**
 * 主题样式
 *
 */
public final class LDGrowingStyle {
    @Nullable
    private CpiThemeStyle cpiThemeStyle;
    @Nullable
    private AdThemeStyle adThemeStyle;

    @Nullable
    public final CpiThemeStyle getCpiThemeStyle() {
        // When unset, each call returns a new unstored default, so edits to it are lost; call the
        // setter to keep changes.
        CpiThemeStyle cpiThemeStyle = this.cpiThemeStyle;
        return cpiThemeStyle == null ? new CpiThemeStyle() : cpiThemeStyle;
    }

    public final void setCpiThemeStyle(@Nullable CpiThemeStyle cpiThemeStyle) {
        this.cpiThemeStyle = cpiThemeStyle;
    }

    @Nullable
    public final AdThemeStyle getAdThemeStyle() {
        // Same fallback here, so the result is never null.
        AdThemeStyle adThemeStyle = this.adThemeStyle;
        return adThemeStyle == null ? new AdThemeStyle() : adThemeStyle;
    }

    public final void setAdThemeStyle(@Nullable AdThemeStyle adThemeStyle) {
        this.adThemeStyle = adThemeStyle;
    }

}
