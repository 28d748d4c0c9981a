/*
 * Holds display settings for an ad screen as a mutable bag of values: two nullable strings, a
 * nullable CharSequence, a set of int values whose names mark them as resource ids, colours and
 * text sizes, and one visibility flag. Each getter returns the stored field as is, and each setter
 * overwrites it with no checks. Callers therefore build an instance, set only what they need and
 * read it back later. Nothing here is synchronized, so an instance changed on one thread and read
 * on another needs outside coordination.
 */
package com.ld.growing;

import org.jetbrains.annotations.Nullable;

/**
 * 广告界面主题样式
 *
 */
public final class AdThemeStyle {
    /**
     * Both strings start as null and stay null until their setters run; readers must handle null
     * because no default is substituted.
     */
    @Nullable
    private String adCustomData;

    @Nullable
    private String adPlacementId;

    /**
     * All int fields below start at 0, the Java default, until set; the class does not check that
     * a value is a valid resource id, colour or size.
     */
    private int adIvWatchNormalResId;

    private int adIvWatchUnNormalResId;

    private int adIvRewardResId;

    private int adIvClockResId;

    private int adTvWatchTextColor;

    private int adTvWatchTextResId;

    private int adTvWatchTextSize;

    private int adWatchLimitTextResId;

    private int adTvSubRewardTextColor;

    private int adTvSubRewardTextResId;

    private int adTvSubRewardTextSize;

    /**
     * The CharSequence is stored by reference, not copied, so a mutable sequence that the caller
     * changes after setting it is seen by later reads.
     */
    @Nullable
    private CharSequence adTvRewardCharSequence;

    private int adTvRewardTextColor;

    private int adTvRewardTextSize;

    private int adBackground;

    /**
     * This is the only field with an explicit default: the layout counts as visible unless
     * setAdLayoutVisible(false) is called.
     */
    private boolean adLayoutVisible = true;

    @Nullable
    public final String getAdCustomData() {
        return this.adCustomData;
    }

    /**
     * Setting null clears any earlier value; no trimming or validation is done.
     */
    public final void setAdCustomData(@Nullable String adCustomData) {
        this.adCustomData = adCustomData;
    }

    @Nullable
    public final String getAdPlacementId() {
        return this.adPlacementId;
    }

    public final void setAdPlacementId(@Nullable String adPlacementId) {
        this.adPlacementId = adPlacementId;
    }

    public final int getAdIvWatchNormalResId() {
        return this.adIvWatchNormalResId;
    }

    public final void setAdIvWatchNormalResId(int adIvWatchNormalResId) {
        this.adIvWatchNormalResId = adIvWatchNormalResId;
    }

    public final int getAdIvWatchUnNormalResId() {
        return this.adIvWatchUnNormalResId;
    }

    public final void setAdIvWatchUnNormalResId(int adIvWatchUnNormalResId) {
        this.adIvWatchUnNormalResId = adIvWatchUnNormalResId;
    }

    public final int getAdIvRewardResId() {
        return this.adIvRewardResId;
    }

    public final void setAdIvRewardResId(int adIvRewardResId) {
        this.adIvRewardResId = adIvRewardResId;
    }

    public final int getAdIvClockResId() {
        return this.adIvClockResId;
    }

    public final void setAdIvClockResId(int adIvClockResId) {
        this.adIvClockResId = adIvClockResId;
    }

    public final int getAdTvWatchTextColor() {
        return this.adTvWatchTextColor;
    }

    public final void setAdTvWatchTextColor(int adTvWatchTextColor) {
        this.adTvWatchTextColor = adTvWatchTextColor;
    }

    public final int getAdTvWatchTextResId() {
        return this.adTvWatchTextResId;
    }

    public final void setAdTvWatchTextResId(int adTvWatchTextResId) {
        this.adTvWatchTextResId = adTvWatchTextResId;
    }

    public final int getAdTvWatchTextSize() {
        return this.adTvWatchTextSize;
    }

    public final void setAdTvWatchTextSize(int adTvWatchTextSize) {
        this.adTvWatchTextSize = adTvWatchTextSize;
    }

    public final int getAdWatchLimitTextResId() {
        return this.adWatchLimitTextResId;
    }

    public final void setAdWatchLimitTextResId(int adWatchLimitTextResId) {
        this.adWatchLimitTextResId = adWatchLimitTextResId;
    }

    public final int getAdTvSubRewardTextColor() {
        return this.adTvSubRewardTextColor;
    }

    public final void setAdTvSubRewardTextColor(int adTvSubRewardTextColor) {
        this.adTvSubRewardTextColor = adTvSubRewardTextColor;
    }

    public final int getAdTvSubRewardTextResId() {
        return this.adTvSubRewardTextResId;
    }

    public final void setAdTvSubRewardTextResId(int adTvSubRewardTextResId) {
        this.adTvSubRewardTextResId = adTvSubRewardTextResId;
    }

    public final int getAdTvSubRewardTextSize() {
        return this.adTvSubRewardTextSize;
    }

    public final void setAdTvSubRewardTextSize(int adTvSubRewardTextSize) {
        this.adTvSubRewardTextSize = adTvSubRewardTextSize;
    }

    @Nullable
    public final CharSequence getAdTvRewardCharSequence() {
        return this.adTvRewardCharSequence;
    }

    /**
     * Passing null clears a previously set sequence.
     */
    public final void setAdTvRewardCharSequence(@Nullable CharSequence adTvRewardCharSequence) {
        this.adTvRewardCharSequence = adTvRewardCharSequence;
    }

    public final int getAdTvRewardTextColor() {
        return this.adTvRewardTextColor;
    }

    public final void setAdTvRewardTextColor(int adTvRewardTextColor) {
        this.adTvRewardTextColor = adTvRewardTextColor;
    }

    public final int getAdTvRewardTextSize() {
        return this.adTvRewardTextSize;
    }

    public final void setAdTvRewardTextSize(int adTvRewardTextSize) {
        this.adTvRewardTextSize = adTvRewardTextSize;
    }

    public final int getAdBackground() {
        return this.adBackground;
    }

    /**
     * adBackground is a single int, so one value must serve as whichever kind of background the
     * reader expects.
     */
    public final void setAdBackground(int adBackground) {
        this.adBackground = adBackground;
    }

    public final boolean getAdLayoutVisible() {
        return this.adLayoutVisible;
    }

    public final void setAdLayoutVisible(boolean adLayoutVisible) {
        this.adLayoutVisible = adLayoutVisible;
    }

}
