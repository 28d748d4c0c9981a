package com.ld.growing;

import ys.l;

/**
 * 主题样式
 *
 */
public final class LDGrowingStyle {
    /**
     * Null fields are allowed; the getters never return null.
     */
    @l
    private CpiThemeStyle cpiThemeStyle;
    @l
    private AdThemeStyle adThemeStyle;

    @l
    public final CpiThemeStyle getCpiThemeStyle() {
        CpiThemeStyle cpiThemeStyle = this.cpiThemeStyle;
        // When unset, returns a new default style on each call that is not stored, so changes to
        // it are lost.
        return cpiThemeStyle == null ? new CpiThemeStyle() : cpiThemeStyle;
    }

    public final void setCpiThemeStyle(@l CpiThemeStyle cpiThemeStyle) {
        this.cpiThemeStyle = cpiThemeStyle;
    }

    @l
    public final AdThemeStyle getAdThemeStyle() {
        AdThemeStyle adThemeStyle = this.adThemeStyle;
        // Same rule as getCpiThemeStyle: an unset field yields a fresh default each call that is
        // not kept.
        return adThemeStyle == null ? new AdThemeStyle() : adThemeStyle;
    }

    public final void setAdThemeStyle(@l AdThemeStyle adThemeStyle) {
        this.adThemeStyle = adThemeStyle;
    }

}
