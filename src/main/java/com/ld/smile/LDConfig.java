package com.ld.smile;

import com.ld.smile.bean.CoolingOffBean;
import com.ld.smile.cache.LDCache;
import com.ld.smile.internal.IServicesAvailable;
import com.ld.smile.track.ITrack;
import com.ld.smile.track.LDMiddleTrack;

import java.util.ArrayList;
import java.util.List;

import kp.h_2;

import lp.a_2;

import mp.f0;

import no.a2_2;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.internal.Util;

import po.w_2;

import ys.k_2;
import ys.l;

/**
 * Immutable SDK configuration taken from a Builder. Nullable fields stay null when the builder
 * never set them, so readers must handle null for every accessor marked the same way.
 */
public class LDConfig {
    @l
    private final String appId;

    @l
    private final String subAppId;

    @l
    private final String appSecretKey;

    @l
    private final String channelId;

    @l
    private final String subChannelId;

    @l
    private final LDCache ldCache;

    @l
    private final lp.l<String, a2_2> storageSidAction;

    @l
    private final a_2<a2_2> tokenExpiredAction;

    // 设置账号解封提醒
    @l
    private final lp.l<String, a2_2> accountUnfreezingAction;

    // 设置账号冷静期提醒
    @l
    private final lp.l<CoolingOffBean, a2_2> accountInCoolingOffPeriodAction;

    @l
    private final IServicesAvailable servicesAvailable;

    @l
    private final String googleClientId;

    @l
    private final String lineChannelId;

    @l
    private final Boolean debugLogEnabled;

    @l
    private final Boolean isTestMode;

    @l
    private final Boolean usePurePwd;
    @k_2
    private final List<Interceptor> interceptors;

    @l
    private final EventListener eventListener;

    @k_2
    private final List<ITrack> tracks;

    @h_2(name = "appId")
    @l
    public final String appId() {
        return appId;
    }

    @h_2(name = "subAppId")
    @l
    public final String subAppId() {
        return subAppId;
    }

    @h_2(name = "appSecretKey")
    @l
    public final String appSecretKey() {
        return appSecretKey;
    }

    @h_2(name = "channelId")
    @l
    public final String channelId() {
        return channelId;
    }

    @h_2(name = "debugLogEnabled")
    @l
    public final Boolean debugLogEnabled() {
        return debugLogEnabled;
    }

    @h_2(name = "isTestMode")
    @l
    public final Boolean isTestMode() {
        return isTestMode;
    }

    @h_2(name = "usePurePwd")
    @l
    public final Boolean usePurePwd() {
        return usePurePwd;
    }

    @h_2(name = "subChannelId")
    @l
    public final String subChannelId() {
        return subChannelId;
    }

    @h_2(name = "googleClientId")
    @l
    public final String googleClientId() {
        return googleClientId;
    }

    @h_2(name = "lineChannelId")
    @l
    public final String lineChannelId() {
        return lineChannelId;
    }

    @h_2(name = "ldCache")
    @l
    public final LDCache ldCache() {
        return ldCache;
    }

    @h_2(name = "storageSidAction")
    @l
    public final lp.l<String, a2_2> storageSidAction() {
        return storageSidAction;
    }

    @h_2(name = "tokenExpiredAction")
    @l
    public final a_2<a2_2> tokenExpiredAction() {
        return tokenExpiredAction;
    }

    @h_2(name = "accountUnfreezingAction")
    @l
    public final lp.l<String, a2_2> accountUnfreezingAction() {
        return accountUnfreezingAction;
    }

    @h_2(name = "accountInCoolingOffPeriodAction")
    @l
    public final lp.l<CoolingOffBean, a2_2> accountInCoolingOffPeriodAction() {
        return accountInCoolingOffPeriodAction;
    }

    @h_2(name = "servicesAvailable")
    @l
    public final IServicesAvailable servicesAvailable() {
        return servicesAvailable;
    }

    @h_2(name = "interceptors")
    @k_2
    public final List<Interceptor> interceptors() {
        return interceptors;
    }

    @h_2(name = "tracks")
    @k_2
    public final List<ITrack> tracks() {
        return tracks;
    }

    @h_2(name = "eventListener")
    @l
    public final EventListener eventListener() {
        return eventListener;
    }

    /**
     * Builds from a fresh Builder, so the three flags are false, the lists hold only what
     * build-time defaults add, and everything else is null.
     */
    public LDConfig() {
        this(new Builder());
    }

    /**
     * Values are read once here, so later changes to the builder never reach this instance.
     */
    public LDConfig(@k_2 Builder builder) {
        f0.p(builder, "");
        appId = builder.getAppId$sdk_base_release();
        subAppId = builder.getSubAppId$sdk_base_release();
        appSecretKey = builder.getAppSecretKey$sdk_base_release();
        channelId = builder.getChannelId$sdk_base_release();
        subChannelId = builder.getSubChannelId$sdk_base_release();
        debugLogEnabled = builder.getDebugLogEnabled$sdk_base_release();
        isTestMode = builder.isTestMode$sdk_base_release();
        usePurePwd = builder.getUsePurePwd$sdk_base_release();
        googleClientId = builder.getGoogleClientId$sdk_base_release();
        lineChannelId = builder.getLineChannelId$sdk_base_release();
        ldCache = builder.getLdCache$sdk_base_release();
        servicesAvailable = builder.getServicesAvailable$sdk_base_release();
        accountUnfreezingAction = builder.getAccountUnfreezingAction$sdk_base_release();
        storageSidAction = builder.getStorageSidAction$sdk_base_release();
        tokenExpiredAction = builder.getTokenExpiredAction$sdk_base_release();
        accountInCoolingOffPeriodAction = builder.getAccountInCoolingOffPeriodAction$sdk_base_release();
        // builder.tracks() appends an LDMiddleTrack to the builder's own list before returning it,
        // so the stored tracks always end with that entry. The immutable copy keeps later builder
        // changes out.
        tracks = Util.toImmutableList(builder.tracks());
        // Copied into an immutable list so adding interceptors to the builder afterwards does not
        // change this config, and callers cannot change the returned list.
        interceptors =Util.toImmutableList(builder.getInterceptors$sdk_base_release());
        eventListener = builder.getEventListener$sdk_base_release();
    }

    /**
     * Mutable, unsynchronized builder. Setters return this so calls can be chained, and build()
     * may be called more than once.
     */
    public static final class Builder {
        @l
        private String appId;

        @l
        private String subAppId;

        @l
        private String appSecretKey;

        @l
        private String channelId;

        @l
        private String subChannelId;

        @l
        private Boolean debugLogEnabled;

        @l
        private Boolean isTestMode;

        @l
        private Boolean usePurePwd;

        @l
        private String googleClientId;

        @l
        private String lineChannelId;

        @l
        private IServicesAvailable servicesAvailable;

        @l
        private LDCache ldCache;

        /**
         * Created once in the constructor and only ever appended to. The field is final, so
         * tracks() and the copy constructor both work on this same list.
         */
        @k_2
        private final List<ITrack> tracks;

        @k_2
        private final List<Interceptor> interceptors;

        @l
        private EventListener eventListener;

        /**
         * Wildcard types let callers pass handlers that accept a supertype. The internal getters
         * cast them back to the exact type the config stores.
         */
        @l
        private lp.l<? super String, a2_2> storageSidAction;

        @l
        private a_2<a2_2> tokenExpiredAction;

        // 账号解封提醒
        @l
        private lp.l<? super String, a2_2> accountUnfreezingAction;

        // 账号冷静期提醒
        @l
        private lp.l<? super CoolingOffBean, a2_2> accountInCoolingOffPeriodAction;

        /**
         * Flags start as false rather than null, so a config built without the flag setters
         * reports false. The internal Boolean setters can still put null back.
         */
        public Builder() {
            debugLogEnabled = false;
            isTestMode = false;
            usePurePwd = false;
            tracks = new ArrayList<>();
            interceptors = new ArrayList<>();
        }

        /**
         * Starts from the defaults, then copies values from an existing config. Test mode, pure
         * password and the four action handlers are not copied, so they keep the defaults from
         * this() until set again.
         */
        public Builder(@k_2 LDConfig mSdkConfig) {
            this();
            f0.p(mSdkConfig, "");
            appId = mSdkConfig.appId();
            subAppId = mSdkConfig.subAppId();
            appSecretKey = mSdkConfig.appSecretKey();
            channelId = mSdkConfig.channelId();
            subChannelId = mSdkConfig.subChannelId();
            debugLogEnabled = mSdkConfig.debugLogEnabled();
            googleClientId = mSdkConfig.googleClientId();
            lineChannelId = mSdkConfig.lineChannelId();
            ldCache = mSdkConfig.ldCache();
            servicesAvailable = mSdkConfig.servicesAvailable();
            // Appends the config's tracks to this builder's list. Those tracks already end with
            // the LDMiddleTrack entry that was added when that config was built.
            w_2.n0(this.tracks, mSdkConfig.tracks());
            w_2.n0(this.interceptors, mSdkConfig.interceptors());
            eventListener = mSdkConfig.eventListener();
        }

        @k_2
        public final Builder setAppId(@k_2 String appId) {
            f0.p(appId, "");
            this.appId = appId;
            return this;
        }

        @k_2
        public final Builder setSubAppId(@k_2 String subAppId) {
            f0.p(subAppId, "");
            this.subAppId = subAppId;
            return this;
        }

        @k_2
        public final Builder setAppSecretKey(@k_2 String appSecretKey) {
            f0.p(appSecretKey, "");
            this.appSecretKey = appSecretKey;
            return this;
        }

        @k_2
        public final Builder setChannelId(@k_2 String channelId) {
            f0.p(channelId, "");
            this.channelId = channelId;
            return this;
        }

        @k_2
        public final Builder setSubChannelId(@k_2 String subChannelId) {
            f0.p(subChannelId, "");
            this.subChannelId = subChannelId;
            return this;
        }

        /**
         * Takes a primitive boolean, so this public setter can never store null, unlike the
         * internal Boolean setter.
         */
        @k_2
        public final Builder setDebugLogEnabled(boolean debugLogEnabled) {
            this.debugLogEnabled = debugLogEnabled;
            return this;
        }

        /**
         * Sets the field read by isTestMode. The method name differs from the field name, so look
         * here when searching for the setter.
         */
        @k_2
        public final Builder setTestModel(boolean isTestMode) {
            this.isTestMode = isTestMode;
            return this;
        }

        @k_2
        public final Builder setUsePurePwd(boolean usePurePwd) {
            this.usePurePwd = usePurePwd;
            return this;
        }

        @k_2
        public final Builder setGoogleClientId(@k_2 String googleClientId) {
            f0.p(googleClientId, "");
            this.googleClientId = googleClientId;
            return this;
        }

        @k_2
        public final Builder setLineChannelId(@k_2 String lineChannelId) {
            f0.p(lineChannelId, "");
            this.lineChannelId = lineChannelId;
            return this;
        }

        @k_2
        public final Builder setLDCache(@k_2 LDCache ldCache) {
            f0.p(ldCache, "");
            this.ldCache = ldCache;
            return this;
        }

        /**
         * Accepts null, which clears a handler set earlier. Unlike the String and object setters
         * above, there is no argument check here.
         */
        @k_2
        public final Builder setStorageSidAction(@l lp.l<? super String, a2_2> storageSidAction) {
            this.storageSidAction = storageSidAction;
            return this;
        }

        @k_2
        public final Builder setTokenExpiredAction(@l a_2<a2_2> tokenExpiredAction) {
            this.tokenExpiredAction = tokenExpiredAction;
            return this;
        }

        @k_2
        public final Builder setAccountUnfreezingAction(@l lp.l<? super String, a2_2> accountUnlockingAction) {
            this.accountUnfreezingAction = accountUnlockingAction;
            return this;
        }

        @k_2
        public final Builder setAccountInCoolingOffPeriodAction(@l lp.l<? super CoolingOffBean, a2_2> accountCoolingOffAction) {
            this.accountInCoolingOffPeriodAction = accountCoolingOffAction;
            return this;
        }

        @k_2
        public final Builder setServicesAvailable(@k_2 IServicesAvailable servicesAvailable) {
            f0.p(servicesAvailable, "");
            this.servicesAvailable = servicesAvailable;
            return this;
        }

        /**
         * Interceptors are kept in the order they were added, and that order is copied into the
         * built config unchanged.
         */
        @k_2
        public final Builder addInterceptor(@k_2 Interceptor interceptor) {
            f0.p(interceptor, "");
            interceptors.add(interceptor);
            return this;
        }

        @k_2
        public final Builder addTrack(@k_2 ITrack track) {
            f0.p(track, "");
            tracks.add(track);
            return this;
        }

        /**
         * Appends every element of the given list in order, so repeated calls accumulate tracks
         * rather than replace them.
         */
        @k_2
        public final Builder addTrackGroup(@k_2 List<? extends ITrack> tracks) {
            f0.p(tracks, "");
            w_2.n0(this.tracks, tracks);
            return this;
        }

        @k_2
        public final Builder eventListener(@k_2 EventListener eventListener) {
            f0.p(eventListener, "");
            this.eventListener = eventListener;
            return this;
        }

        /**
         * Each call builds a new LDConfig and runs tracks() again, so every build appends one more
         * LDMiddleTrack to this builder's list.
         */
        @k_2
        public final LDConfig build() {
            return new LDConfig(this);
        }

        /**
         * Not a plain getter. It appends a new LDMiddleTrack on every call and returns the live
         * mutable list, so later builder calls change what the caller holds.
         */
        @k_2
        public final List<ITrack> tracks() {
            List<ITrack> tracks = this.tracks;
            // Adds to the same list object that was just read into the local, so the returned list
            // already includes this entry.
            addTrack(new LDMiddleTrack());
            return tracks;
        }

        @l
        public final String getAppId$sdk_base_release() {
            return appId;
        }

        public final void setAppId$sdk_base_release(@l String str) {
            appId = str;
        }

        @l
        public final String getSubAppId$sdk_base_release() {
            return subAppId;
        }

        public final void setSubAppId$sdk_base_release(@l String str) {
            subAppId = str;
        }

        @l
        public final String getAppSecretKey$sdk_base_release() {
            return appSecretKey;
        }

        public final void setAppSecretKey$sdk_base_release(@l String str) {
            appSecretKey = str;
        }

        @l
        public final String getChannelId$sdk_base_release() {
            return channelId;
        }

        public final void setChannelId$sdk_base_release(@l String str) {
            channelId = str;
        }

        @l
        public final String getSubChannelId$sdk_base_release() {
            return subChannelId;
        }

        public final void setSubChannelId$sdk_base_release(@l String str) {
            subChannelId = str;
        }

        @l
        public final Boolean getDebugLogEnabled$sdk_base_release() {
            return debugLogEnabled;
        }

        public final void setDebugLogEnabled$sdk_base_release(@l Boolean bool) {
            debugLogEnabled = bool;
        }

        @l
        public final Boolean isTestMode$sdk_base_release() {
            return isTestMode;
        }

        @l
        public final Boolean getUsePurePwd$sdk_base_release() {
            return usePurePwd;
        }

        public final void setTestMode$sdk_base_release(@l Boolean isTestMode) {
            this.isTestMode = isTestMode;
        }

        public final void setUsePurePwd$sdk_base_release(@l Boolean usePurePwd) {
            this.usePurePwd = usePurePwd;
        }

        @l
        public final String getGoogleClientId$sdk_base_release() {
            return googleClientId;
        }

        public final void setGoogleClientId$sdk_base_release(@l String str) {
            googleClientId = str;
        }

        @l
        public final String getLineChannelId$sdk_base_release() {
            return lineChannelId;
        }

        public final void setLineChannelId$sdk_base_release(@l String str) {
            lineChannelId = str;
        }

        @l
        public final IServicesAvailable getServicesAvailable$sdk_base_release() {
            return servicesAvailable;
        }

        public final void setServicesAvailable$sdk_base_release(@l IServicesAvailable iServicesAvailable) {
            servicesAvailable = iServicesAvailable;
        }

        @l
        public final LDCache getLdCache$sdk_base_release() {
            return ldCache;
        }

        public final void setLdCache$sdk_base_release(@l LDCache ldCache) {
            this.ldCache = ldCache;
        }

        /**
         * Unchecked cast that narrows the wildcard to the exact type. It is sound because a
         * handler accepting a supertype of String also accepts String.
         */
        @l
        public final lp.l<String, a2_2> getStorageSidAction$sdk_base_release() {
            return (lp.l<String, a2_2>) storageSidAction;
        }

        public final void setStorageSidAction$sdk_base_release(
                @l lp.l<? super String, a2_2> action) {
            storageSidAction = action;
        }

        @l
        public final a_2<a2_2> getTokenExpiredAction$sdk_base_release() {
            return tokenExpiredAction;
        }

        public final void setTokenExpiredAction$sdk_base_release(@l a_2<a2_2> tokenExpiredAction) {
            this.tokenExpiredAction = tokenExpiredAction;
        }

        /**
         * Same narrowing cast as for the sid handler. Only the stored reference is returned.
         */
        @l
        public final lp.l<String, a2_2> getAccountUnfreezingAction$sdk_base_release() {
            return (lp.l<String, a2_2>) accountUnfreezingAction;
        }

        public final void setAccountUnfreezingAction$sdk_base_release(
                @l lp.l<? super String, a2_2> action) {
            accountUnfreezingAction = action;
        }

        /**
         * Narrows the wildcard to CoolingOffBean. A handler typed for any supertype of it still
         * accepts it.
         */
        @l
        public final lp.l<CoolingOffBean, a2_2> getAccountInCoolingOffPeriodAction$sdk_base_release() {
            return (lp.l<CoolingOffBean, a2_2>) accountInCoolingOffPeriodAction;
        }

        public final void setAccountInCoolingOffPeriodAction$sdk_base_release(
                @l lp.l<? super CoolingOffBean, a2_2> action) {
            accountInCoolingOffPeriodAction = action;
        }

        /**
         * Returns the live list, not a copy. The LDConfig constructor makes the immutable copy.
         */
        @k_2
        public final List<Interceptor> getInterceptors$sdk_base_release() {
            return interceptors;
        }

        @l
        public final EventListener getEventListener$sdk_base_release() {
            return eventListener;
        }

        public final void setEventListener$sdk_base_release(@l EventListener eventListener) {
            this.eventListener = eventListener;
        }
    }
}
