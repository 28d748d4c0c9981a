/*
 * Collects display settings for a CPI list: per-item layout, text, coin icon, download-status
 * colours and backgrounds, plus views and backgrounds for the main layout. Values are plain fields
 * behind getters and setters that store whatever is passed without checks, so an instance is
 * filled by the caller and later read field by field. Two fields hold live View objects rather
 * than ids, which keeps those views reachable as long as the style is. Nothing is synchronized.
 */
package com.ld.growing;

import android.view.View;

import org.jetbrains.annotations.Nullable;

/**
 * CPI界面主题样式
 *
 */
public final class CpiThemeStyle {

    /**
     * The item layout is a nullable Integer, so null can mean not set, distinct from any int id
     * including 0; unboxing a null result into an int throws NullPointerException.
     */
    @Nullable
    private Integer adapterItemLayoutRes;

    /**
     * The int fields from here on start at 0 until set and are neither range-checked nor validated
     * as resource ids or colours.
     */
    private int adapterItemTitleColor;
    private int adapterItemTitleSize;

    private int adapterItemHighLightTextResId;
    private int adapterItemHighLightTextColor;
    private int adapterItemHighLightTextSize;

    private int adapterItemIvCoinResId;

    private int adapterItemTvCoinTextColor;
    private int adapterItemTvCoinTextSize;

    /**
     * Each download state has its own background and text colour pair, so changing one state's
     * look needs both of its fields set.
     */
    private int adapterItemUnDownloadStatusBackground;

    private int adapterItemUnDownloadStatusTextColor;

    private int adapterItemDownloadedStatusBackground;

    private int adapterItemDownloadedStatusTextColor;

    /**
     * A single int radius; its unit is not fixed here, so callers must agree on it.
     */
    private int adapterItemImageViewCornerRadius;

    /**
     * These two flags default to true, the only fields with non-zero defaults, so the coin icon
     * and sub layout count as visible unless turned off.
     */
    private boolean adapterItemIvCoinVisible = true;
    private boolean adapterItemSubLayoutVisible = true;

    private int adapterItemBackground;

    /**
     * Holds the View instance itself, not an id; each get call returns the same object, and
     * keeping it here keeps it reachable for as long as this style is.
     */
    @Nullable
    private View mainLayoutEmptyView;

    private int downloadCountLimitTextResId;

    /**
     * Both a background resource and a background colour can be set at once; this class does not
     * decide which one takes effect.
     */
    private int mainLayoutBackgroundResource;
    private int mainLayoutBackgroundColor;


    /**
     * Like the empty view, the header is a live View reference stored as passed and may be null.
     */
    @Nullable
    private View mainLayoutHeaderView;

    @Nullable
    public final Integer getAdapterItemLayoutRes() {
        return this.adapterItemLayoutRes;
    }

    /**
     * Passing null returns the item layout to the unset state.
     */
    public final void setAdapterItemLayoutRes(@Nullable Integer adapterItemLayoutRes) {
        this.adapterItemLayoutRes = adapterItemLayoutRes;
    }

    public final int getAdapterItemTitleColor() {
        return this.adapterItemTitleColor;
    }

    public final void setAdapterItemTitleColor(int adapterItemTitleColor) {
        this.adapterItemTitleColor = adapterItemTitleColor;
    }

    public final int getAdapterItemTitleSize() {
        return this.adapterItemTitleSize;
    }

    public final void setAdapterItemTitleSize(int adapterItemTitleSize) {
        this.adapterItemTitleSize = adapterItemTitleSize;
    }

    public final int getAdapterItemHighLightTextResId() {
        return this.adapterItemHighLightTextResId;
    }

    public final void setAdapterItemHighLightTextResId(int adapterItemHighLightTextResId) {
        this.adapterItemHighLightTextResId = adapterItemHighLightTextResId;
    }

    public final int getAdapterItemHighLightTextColor() {
        return this.adapterItemHighLightTextColor;
    }

    public final void setAdapterItemHighLightTextColor(int adapterItemHighLightTextColor) {
        this.adapterItemHighLightTextColor = adapterItemHighLightTextColor;
    }

    public final int getAdapterItemHighLightTextSize() {
        return this.adapterItemHighLightTextSize;
    }

    public final void setAdapterItemHighLightTextSize(int adapterItemHighLightTextSize) {
        this.adapterItemHighLightTextSize = adapterItemHighLightTextSize;
    }

    public final int getAdapterItemIvCoinResId() {
        return this.adapterItemIvCoinResId;
    }

    public final void setAdapterItemIvCoinResId(int adapterItemIvCoinResId) {
        this.adapterItemIvCoinResId = adapterItemIvCoinResId;
    }

    public final int getAdapterItemTvCoinTextColor() {
        return this.adapterItemTvCoinTextColor;
    }

    public final void setAdapterItemTvCoinTextColor(int adapterItemTvCoinTextColor) {
        this.adapterItemTvCoinTextColor = adapterItemTvCoinTextColor;
    }

    public final int getAdapterItemTvCoinTextSize() {
        return this.adapterItemTvCoinTextSize;
    }

    public final void setAdapterItemTvCoinTextSize(int adapterItemTvCoinTextSize) {
        this.adapterItemTvCoinTextSize = adapterItemTvCoinTextSize;
    }

    public final int getAdapterItemUnDownloadStatusBackground() {
        return this.adapterItemUnDownloadStatusBackground;
    }

    public final void setAdapterItemUnDownloadStatusBackground(int adapterItemUnDownloadStatusBackground) {
        this.adapterItemUnDownloadStatusBackground = adapterItemUnDownloadStatusBackground;
    }

    public final int getAdapterItemUnDownloadStatusTextColor() {
        return this.adapterItemUnDownloadStatusTextColor;
    }

    public final void setAdapterItemUnDownloadStatusTextColor(int adapterItemUnDownloadStatusTextColor) {
        this.adapterItemUnDownloadStatusTextColor = adapterItemUnDownloadStatusTextColor;
    }

    public final int getAdapterItemDownloadedStatusBackground() {
        return this.adapterItemDownloadedStatusBackground;
    }

    public final void setAdapterItemDownloadedStatusBackground(int adapterItemDownloadedStatusBackground) {
        this.adapterItemDownloadedStatusBackground = adapterItemDownloadedStatusBackground;
    }

    public final int getAdapterItemDownloadedStatusTextColor() {
        return this.adapterItemDownloadedStatusTextColor;
    }

    public final void setAdapterItemDownloadedStatusTextColor(int adapterItemDownloadedStatusTextColor) {
        this.adapterItemDownloadedStatusTextColor = adapterItemDownloadedStatusTextColor;
    }

    public final int getAdapterItemImageViewCornerRadius() {
        return this.adapterItemImageViewCornerRadius;
    }

    public final void setAdapterItemImageViewCornerRadius(int adapterItemImageViewCornerRadius) {
        this.adapterItemImageViewCornerRadius = adapterItemImageViewCornerRadius;
    }

    public final boolean getAdapterItemIvCoinVisible() {
        return this.adapterItemIvCoinVisible;
    }

    /**
     * The flag stays true until false is passed here.
     */
    public final void setAdapterItemIvCoinVisible(boolean adapterItemIvCoinVisible) {
        this.adapterItemIvCoinVisible = adapterItemIvCoinVisible;
    }

    public final boolean getAdapterItemSubLayoutVisible() {
        return this.adapterItemSubLayoutVisible;
    }

    public final void setAdapterItemSubLayoutVisible(boolean adapterItemSubLayoutVisible) {
        this.adapterItemSubLayoutVisible = adapterItemSubLayoutVisible;
    }

    public final int getAdapterItemBackground() {
        return this.adapterItemBackground;
    }

    public final void setAdapterItemBackground(int adapterItemBackground) {
        this.adapterItemBackground = adapterItemBackground;
    }

    @Nullable
    public final View getMainLayoutEmptyView() {
        return this.mainLayoutEmptyView;
    }

    /**
     * No copy is made, so a view already attached elsewhere is stored as is.
     */
    public final void setMainLayoutEmptyView(@Nullable View mainLayoutEmptyView) {
        this.mainLayoutEmptyView = mainLayoutEmptyView;
    }

    public final int getDownloadCountLimitTextResId() {
        return this.downloadCountLimitTextResId;
    }

    public final void setDownloadCountLimitTextResId(int downloadCountLimitTextResId) {
        this.downloadCountLimitTextResId = downloadCountLimitTextResId;
    }

    /**
     * The getter and setter pairs below follow one pattern: read or overwrite the field with no
     * side effects.
     */
    public final int getMainLayoutBackgroundResource() {
        return this.mainLayoutBackgroundResource;
    }

    public final void setMainLayoutBackgroundResource(int mainLayoutBackgroundResource) {
        this.mainLayoutBackgroundResource = mainLayoutBackgroundResource;
    }

    public final int getMainLayoutBackgroundColor() {
        return this.mainLayoutBackgroundColor;
    }

    public final void setMainLayoutBackgroundColor(int mainLayoutBackgroundColor) {
        this.mainLayoutBackgroundColor = mainLayoutBackgroundColor;
    }

    @Nullable
    public final View getMainLayoutHeaderView() {
        return this.mainLayoutHeaderView;
    }

    public final void setMainLayoutHeaderView(@Nullable View mainLayoutHeaderView) {
        this.mainLayoutHeaderView = mainLayoutHeaderView;
    }
}
