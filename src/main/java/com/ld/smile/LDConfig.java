/*
 * Holds the SDK setup values (app and channel ids, secret key, sign-in client ids, flags, cache,
 * callbacks, HTTP interceptors, event listener and tracks) in an object whose fields are all
 * final. Values are gathered in the mutable nested Builder through chained setters. The LDConfig
 * constructor then reads each one through the builder's $sdk_base_release getters. The track list
 * is fetched through Builder.tracks(), which first makes sure an LDMiddleTrack is present. A
 * Builder can also be seeded from an existing config to derive a changed copy.
 */
package com.ld.smile;

import com.ld.smile.bean.CoolingOffBean;
import com.ld.smile.cache.LDCache;
import com.ld.smile.internal.IServicesAvailable;
import com.ld.smile.track.ITrack;
import com.ld.smile.track.LDMiddleTrack;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmName;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.internal.Util;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every field is set once in the constructor. All are nullable except the two lists, and null
 * means the builder never set that value. The exception is the three Boolean flags, which the
 * public Builder constructor starts at false.
 */
public class LDConfig {
    @Nullable
    private final String appId;

    @Nullable
    private final String subAppId;

    @Nullable
    private final String appSecretKey;

    @Nullable
    private final String channelId;

    @Nullable
    private final String subChannelId;

    /**
     * Stored by reference, so this config and any Builder copied from it share the same cache
     * object.
     */
    @Nullable
    private final LDCache ldCache;

    /**
     * Handler taking a String; this class only stores and returns it and never calls it.
     */
    @Nullable
    private final kotlin.jvm.functions.Function1<String, Unit> storageSidAction;

    /**
     * Zero-argument handler, stored and returned without being called here.
     */
    @Nullable
    private final Function0<Unit> tokenExpiredAction;

    // 设置账号解封提醒
    @Nullable
    private final kotlin.jvm.functions.Function1<String, Unit> accountUnfreezingAction;

    // 设置账号冷静期提醒
    @Nullable
    private final kotlin.jvm.functions.Function1<CoolingOffBean, Unit> accountInCoolingOffPeriodAction;

    /**
     * Only one services object is kept; a later builder call replaces the earlier one.
     */
    @Nullable
    private final IServicesAvailable servicesAvailable;

    /**
     * Sign-in client ids are kept as plain strings with no format check.
     */
    @Nullable
    private final String googleClientId;

    @Nullable
    private final String lineChannelId;

    /**
     * The flags are boxed Booleans, so code that unboxes them must allow for null. Null can only
     * arise when the builder's internal setters were given null.
     */
    @Nullable
    private final Boolean debugLogEnabled;

    @Nullable
    private final Boolean isTestMode;

    @Nullable
    private final Boolean usePurePwd;
    /**
     * Unmodifiable copy of the builder's interceptors in the order they were added; never null,
     * possibly empty.
     */
    @NotNull
    private final List<Interceptor> interceptors;

    /**
     * At most one listener; null when the builder never set one.
     */
    @Nullable
    private final EventListener eventListener;

    /**
     * Never null. Example: new LDConfig() builds from an empty Builder, and tracks() adds one
     * LDMiddleTrack, so the list is exactly that single entry.
     */
    @NotNull
    private final List<ITrack> tracks;

    /**
     * The accessors below each return the value fixed in the constructor, or null when the builder
     * never set it.
     */
    @JvmName(name = "appId")
    @Nullable
    public final String appId() {
        return appId;
    }

    @JvmName(name = "subAppId")
    @Nullable
    public final String subAppId() {
        return subAppId;
    }

    @JvmName(name = "appSecretKey")
    @Nullable
    public final String appSecretKey() {
        return appSecretKey;
    }

    @JvmName(name = "channelId")
    @Nullable
    public final String channelId() {
        return channelId;
    }

    @JvmName(name = "debugLogEnabled")
    @Nullable
    public final Boolean debugLogEnabled() {
        return debugLogEnabled;
    }

    @JvmName(name = "isTestMode")
    @Nullable
    public final Boolean isTestMode() {
        return isTestMode;
    }

    @JvmName(name = "usePurePwd")
    @Nullable
    public final Boolean usePurePwd() {
        return usePurePwd;
    }

    @JvmName(name = "subChannelId")
    @Nullable
    public final String subChannelId() {
        return subChannelId;
    }

    @JvmName(name = "googleClientId")
    @Nullable
    public final String googleClientId() {
        return googleClientId;
    }

    @JvmName(name = "lineChannelId")
    @Nullable
    public final String lineChannelId() {
        return lineChannelId;
    }

    @JvmName(name = "ldCache")
    @Nullable
    public final LDCache ldCache() {
        return ldCache;
    }

    @JvmName(name = "storageSidAction")
    @Nullable
    public final kotlin.jvm.functions.Function1<String, Unit> storageSidAction() {
        return storageSidAction;
    }

    @JvmName(name = "tokenExpiredAction")
    @Nullable
    public final Function0<Unit> tokenExpiredAction() {
        return tokenExpiredAction;
    }

    @JvmName(name = "accountUnfreezingAction")
    @Nullable
    public final kotlin.jvm.functions.Function1<String, Unit> accountUnfreezingAction() {
        return accountUnfreezingAction;
    }

    @JvmName(name = "accountInCoolingOffPeriodAction")
    @Nullable
    public final kotlin.jvm.functions.Function1<CoolingOffBean, Unit> accountInCoolingOffPeriodAction() {
        return accountInCoolingOffPeriodAction;
    }

    @JvmName(name = "servicesAvailable")
    @Nullable
    public final IServicesAvailable servicesAvailable() {
        return servicesAvailable;
    }

    /**
     * Returns the unmodifiable copy, so callers cannot change this config's interceptors through
     * it.
     */
    @JvmName(name = "interceptors")
    @NotNull
    public final List<Interceptor> interceptors() {
        return interceptors;
    }

    @JvmName(name = "tracks")
    @NotNull
    public final List<ITrack> tracks() {
        return tracks;
    }

    @JvmName(name = "eventListener")
    @Nullable
    public final EventListener eventListener() {
        return eventListener;
    }

    /**
     * Builds from a fresh Builder: no ids or handlers, all three flags false, no interceptors, and
     * one LDMiddleTrack.
     */
    public LDConfig() {
        this(new Builder());
    }

    public LDConfig(@NotNull Builder builder) {
        // Fails with an exception on a null builder before any value is read.
        Intrinsics.checkNotNullParameter(builder, "");
        // Values are read once here, so setter calls made on the builder afterwards do not reach
        // this config.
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
        // builder.tracks() appends an LDMiddleTrack to the builder's own list when it has none yet,
        // so the stored tracks always contain that entry. The immutable copy keeps later builder
        // changes out.
        tracks = Util.toImmutableList(builder.tracks());
        // Copied in insertion order; the builder keeps its own mutable list for further additions.
        interceptors =Util.toImmutableList(builder.getInterceptors$sdk_base_release());
        // Among these reads only the tracks() call changes the builder, so the order of the other
        // reads does not matter.
        eventListener = builder.getEventListener$sdk_base_release();
    }

    /**
     * Mutable collector with no locking; setters return this for chaining, and build() can be
     * called more than once on the same builder.
     */
    public static final class Builder {
        /**
         * Fields start null, except the flags and lists that the no-argument constructor sets.
         */
        @Nullable
        private String appId;

        @Nullable
        private String subAppId;

        @Nullable
        private String appSecretKey;

        @Nullable
        private String channelId;

        @Nullable
        private String subChannelId;

        @Nullable
        private Boolean debugLogEnabled;

        @Nullable
        private Boolean isTestMode;

        @Nullable
        private Boolean usePurePwd;

        @Nullable
        private String googleClientId;

        @Nullable
        private String lineChannelId;

        @Nullable
        private IServicesAvailable servicesAvailable;

        @Nullable
        private LDCache ldCache;

        /**
         * Final reference whose contents grow through addTrack, addTrackGroup, the copy
         * constructor and tracks(). Nothing in this class removes entries.
         */
        @NotNull
        private final List<ITrack> tracks;

        /**
         * Grows only through addInterceptor and the copy constructor; duplicates are kept.
         */
        @NotNull
        private final List<Interceptor> interceptors;

        @Nullable
        private EventListener eventListener;

        /**
         * Declared with a wildcard so a handler that accepts any supertype of String fits; the
         * getter below casts it back to Function1<String, Unit>.
         */
        @Nullable
        private kotlin.jvm.functions.Function1<? super String, Unit> storageSidAction;

        @Nullable
        private Function0<Unit> tokenExpiredAction;

        // 账号解封提醒
        @Nullable
        private kotlin.jvm.functions.Function1<? super String, Unit> accountUnfreezingAction;

        // 账号冷静期提醒
        @Nullable
        private kotlin.jvm.functions.Function1<? super CoolingOffBean, Unit> accountInCoolingOffPeriodAction;

        /**
         * Flags start at false rather than null, so a config built without touching them reports
         * false.
         */
        public Builder() {
            debugLogEnabled = false;
            isTestMode = false;
            usePurePwd = false;
            tracks = new ArrayList<>();
            interceptors = new ArrayList<>();
        }

        /**
         * Starts from the defaults, then copies values from an existing config, including test
         * mode, pure password and the four action handlers.
         */
        public Builder(@NotNull LDConfig mSdkConfig) {
            // this() must run first, because it creates the two lists that the addAll calls below
            // fill.
            this();
            Intrinsics.checkNotNullParameter(mSdkConfig, "");
            appId = mSdkConfig.appId();
            subAppId = mSdkConfig.subAppId();
            appSecretKey = mSdkConfig.appSecretKey();
            channelId = mSdkConfig.channelId();
            subChannelId = mSdkConfig.subChannelId();
            // Boxed flags are copied as they are, so a null flag in the source stays null here.
            debugLogEnabled = mSdkConfig.debugLogEnabled();
            isTestMode = mSdkConfig.isTestMode();
            usePurePwd = mSdkConfig.usePurePwd();
            storageSidAction = mSdkConfig.storageSidAction();
            tokenExpiredAction = mSdkConfig.tokenExpiredAction();
            accountUnfreezingAction = mSdkConfig.accountUnfreezingAction();
            accountInCoolingOffPeriodAction = mSdkConfig.accountInCoolingOffPeriodAction();
            googleClientId = mSdkConfig.googleClientId();
            lineChannelId = mSdkConfig.lineChannelId();
            ldCache = mSdkConfig.ldCache();
            servicesAvailable = mSdkConfig.servicesAvailable();
            // The source list already holds an LDMiddleTrack, so tracks() later finds it and adds
            // no second one. Example: the source has [LDMiddleTrack], then addTrack(t) gives
            // [LDMiddleTrack, t], and build() keeps both entries.
            CollectionsKt.addAll(this.tracks, mSdkConfig.tracks());
            // this() left the list empty, so after this call it equals the source list, in the
            // same order.
            CollectionsKt.addAll(this.interceptors, mSdkConfig.interceptors());
            eventListener = mSdkConfig.eventListener();
        }

        /**
         * Public String setters reject null with an exception, whereas the $sdk_base_release
         * setters further down accept null.
         */
        @NotNull
        public final Builder setAppId(@NotNull String appId) {
            Intrinsics.checkNotNullParameter(appId, "");
            this.appId = appId;
            return this;
        }

        @NotNull
        public final Builder setSubAppId(@NotNull String subAppId) {
            Intrinsics.checkNotNullParameter(subAppId, "");
            this.subAppId = subAppId;
            return this;
        }

        @NotNull
        public final Builder setAppSecretKey(@NotNull String appSecretKey) {
            Intrinsics.checkNotNullParameter(appSecretKey, "");
            this.appSecretKey = appSecretKey;
            return this;
        }

        @NotNull
        public final Builder setChannelId(@NotNull String channelId) {
            Intrinsics.checkNotNullParameter(channelId, "");
            this.channelId = channelId;
            return this;
        }

        @NotNull
        public final Builder setSubChannelId(@NotNull String subChannelId) {
            Intrinsics.checkNotNullParameter(subChannelId, "");
            this.subChannelId = subChannelId;
            return this;
        }

        /**
         * The Boolean setters take a primitive, so through them a flag can never become null.
         */
        @NotNull
        public final Builder setDebugLogEnabled(boolean debugLogEnabled) {
            this.debugLogEnabled = debugLogEnabled;
            return this;
        }

        @NotNull
        public final Builder setTestModel(boolean isTestMode) {
            this.isTestMode = isTestMode;
            return this;
        }

        @NotNull
        public final Builder setUsePurePwd(boolean usePurePwd) {
            this.usePurePwd = usePurePwd;
            return this;
        }

        @NotNull
        public final Builder setGoogleClientId(@NotNull String googleClientId) {
            Intrinsics.checkNotNullParameter(googleClientId, "");
            this.googleClientId = googleClientId;
            return this;
        }

        @NotNull
        public final Builder setLineChannelId(@NotNull String lineChannelId) {
            Intrinsics.checkNotNullParameter(lineChannelId, "");
            this.lineChannelId = lineChannelId;
            return this;
        }

        /**
         * Replaces any earlier cache; the object is stored by reference.
         */
        @NotNull
        public final Builder setLDCache(@NotNull LDCache ldCache) {
            Intrinsics.checkNotNullParameter(ldCache, "");
            this.ldCache = ldCache;
            return this;
        }

        /**
         * Handler setters accept null, which clears a handler copied from another config.
         */
        @NotNull
        public final Builder setStorageSidAction(@Nullable kotlin.jvm.functions.Function1<? super String, Unit> storageSidAction) {
            this.storageSidAction = storageSidAction;
            return this;
        }

        @NotNull
        public final Builder setTokenExpiredAction(@Nullable Function0<Unit> tokenExpiredAction) {
            this.tokenExpiredAction = tokenExpiredAction;
            return this;
        }

        @NotNull
        public final Builder setAccountUnfreezingAction(@Nullable kotlin.jvm.functions.Function1<? super String, Unit> accountUnlockingAction) {
            this.accountUnfreezingAction = accountUnlockingAction;
            return this;
        }

        @NotNull
        public final Builder setAccountInCoolingOffPeriodAction(@Nullable kotlin.jvm.functions.Function1<? super CoolingOffBean, Unit> accountCoolingOffAction) {
            this.accountInCoolingOffPeriodAction = accountCoolingOffAction;
            return this;
        }

        @NotNull
        public final Builder setServicesAvailable(@NotNull IServicesAvailable servicesAvailable) {
            Intrinsics.checkNotNullParameter(servicesAvailable, "");
            this.servicesAvailable = servicesAvailable;
            return this;
        }

        /**
         * Appends to the list; adding the same interceptor twice keeps both entries.
         */
        @NotNull
        public final Builder addInterceptor(@NotNull Interceptor interceptor) {
            Intrinsics.checkNotNullParameter(interceptor, "");
            interceptors.add(interceptor);
            return this;
        }

        /**
         * Appends without checking for duplicates; an LDMiddleTrack added here stops tracks() from
         * adding one of its own.
         */
        @NotNull
        public final Builder addTrack(@NotNull ITrack track) {
            Intrinsics.checkNotNullParameter(track, "");
            tracks.add(track);
            return this;
        }

        /**
         * Appends every element in the given list's iteration order; an empty list changes
         * nothing.
         */
        @NotNull
        public final Builder addTrackGroup(@NotNull List<? extends ITrack> tracks) {
            Intrinsics.checkNotNullParameter(tracks, "");
            CollectionsKt.addAll(this.tracks, tracks);
            return this;
        }

        /**
         * Replaces any earlier listener, since only one is kept.
         */
        @NotNull
        public final Builder eventListener(@NotNull EventListener eventListener) {
            Intrinsics.checkNotNullParameter(eventListener, "");
            this.eventListener = eventListener;
            return this;
        }

        /**
         * Each call builds a new LDConfig and runs tracks() again, which appends an LDMiddleTrack
         * to this builder's list only if it has none yet.
         */
        @NotNull
        public final LDConfig build() {
            // Example: calling build() twice on a builder with no tracks gives two configs. Each
            // holds one LDMiddleTrack, and it is the same instance, because the first call left it
            // in the builder's list.
            return new LDConfig(this);
        }

        /**
         * Not a plain getter. It appends a new LDMiddleTrack when the list has none and returns the
         * live mutable list, so later builder calls change what the caller holds.
         */
        @NotNull
        public final List<ITrack> tracks() {
            // Aliases the field, so the addTrack call below changes the same list that is
            // returned.
            List<ITrack> tracks = this.tracks;
            boolean hasMiddleTrack = false;
            // Scans the whole list with no early exit. Any number of matching entries counts as
            // present, and instanceof also matches subclasses.
            for (ITrack track : tracks) {
                if (track instanceof LDMiddleTrack) {
                    hasMiddleTrack = true;
                }
            }
            // Only a list with no LDMiddleTrack gains an entry, so repeated calls add at most one.
            if (!hasMiddleTrack) {
                addTrack(new LDMiddleTrack());
            }
            return tracks;
        }

        /**
         * The getters and setters below are what the LDConfig constructor reads. Unlike the public
         * setters, these setters take null and return nothing.
         */
        @Nullable
        public final String getAppId$sdk_base_release() {
            return appId;
        }

        public final void setAppId$sdk_base_release(@Nullable String str) {
            appId = str;
        }

        @Nullable
        public final String getSubAppId$sdk_base_release() {
            return subAppId;
        }

        public final void setSubAppId$sdk_base_release(@Nullable String str) {
            subAppId = str;
        }

        @Nullable
        public final String getAppSecretKey$sdk_base_release() {
            return appSecretKey;
        }

        public final void setAppSecretKey$sdk_base_release(@Nullable String str) {
            appSecretKey = str;
        }

        @Nullable
        public final String getChannelId$sdk_base_release() {
            return channelId;
        }

        public final void setChannelId$sdk_base_release(@Nullable String str) {
            channelId = str;
        }

        @Nullable
        public final String getSubChannelId$sdk_base_release() {
            return subChannelId;
        }

        public final void setSubChannelId$sdk_base_release(@Nullable String str) {
            subChannelId = str;
        }

        @Nullable
        public final Boolean getDebugLogEnabled$sdk_base_release() {
            return debugLogEnabled;
        }

        public final void setDebugLogEnabled$sdk_base_release(@Nullable Boolean bool) {
            debugLogEnabled = bool;
        }

        @Nullable
        public final Boolean isTestMode$sdk_base_release() {
            return isTestMode;
        }

        @Nullable
        public final Boolean getUsePurePwd$sdk_base_release() {
            return usePurePwd;
        }

        public final void setTestMode$sdk_base_release(@Nullable Boolean isTestMode) {
            this.isTestMode = isTestMode;
        }

        public final void setUsePurePwd$sdk_base_release(@Nullable Boolean usePurePwd) {
            this.usePurePwd = usePurePwd;
        }

        @Nullable
        public final String getGoogleClientId$sdk_base_release() {
            return googleClientId;
        }

        public final void setGoogleClientId$sdk_base_release(@Nullable String str) {
            googleClientId = str;
        }

        @Nullable
        public final String getLineChannelId$sdk_base_release() {
            return lineChannelId;
        }

        public final void setLineChannelId$sdk_base_release(@Nullable String str) {
            lineChannelId = str;
        }

        @Nullable
        public final IServicesAvailable getServicesAvailable$sdk_base_release() {
            return servicesAvailable;
        }

        public final void setServicesAvailable$sdk_base_release(@Nullable IServicesAvailable iServicesAvailable) {
            servicesAvailable = iServicesAvailable;
        }

        @Nullable
        public final LDCache getLdCache$sdk_base_release() {
            return ldCache;
        }

        public final void setLdCache$sdk_base_release(@Nullable LDCache ldCache) {
            this.ldCache = ldCache;
        }

        /**
         * Unchecked cast: a handler that accepts any supertype of String also accepts a String, so
         * calling the result with a String holds.
         */
        @Nullable
        public final kotlin.jvm.functions.Function1<String, Unit> getStorageSidAction$sdk_base_release() {
            return (kotlin.jvm.functions.Function1<String, Unit>) storageSidAction;
        }

        public final void setStorageSidAction$sdk_base_release(
                @Nullable kotlin.jvm.functions.Function1<? super String, Unit> action) {
            storageSidAction = action;
        }

        @Nullable
        public final Function0<Unit> getTokenExpiredAction$sdk_base_release() {
            return tokenExpiredAction;
        }

        public final void setTokenExpiredAction$sdk_base_release(@Nullable Function0<Unit> tokenExpiredAction) {
            this.tokenExpiredAction = tokenExpiredAction;
        }

        /**
         * Same cast reasoning as the storage handler getter: a String argument fits any handler
         * stored through the wildcard.
         */
        @Nullable
        public final kotlin.jvm.functions.Function1<String, Unit> getAccountUnfreezingAction$sdk_base_release() {
            return (kotlin.jvm.functions.Function1<String, Unit>) accountUnfreezingAction;
        }

        public final void setAccountUnfreezingAction$sdk_base_release(
                @Nullable kotlin.jvm.functions.Function1<? super String, Unit> action) {
            accountUnfreezingAction = action;
        }

        @Nullable
        public final kotlin.jvm.functions.Function1<CoolingOffBean, Unit> getAccountInCoolingOffPeriodAction$sdk_base_release() {
            // A handler for any supertype of CoolingOffBean also accepts a CoolingOffBean, so the
            // cast holds when called with one.
            return (kotlin.jvm.functions.Function1<CoolingOffBean, Unit>) accountInCoolingOffPeriodAction;
        }

        public final void setAccountInCoolingOffPeriodAction$sdk_base_release(
                @Nullable kotlin.jvm.functions.Function1<? super CoolingOffBean, Unit> action) {
            accountInCoolingOffPeriodAction = action;
        }

        /**
         * Returns the live list, not a copy; the LDConfig constructor makes the copy.
         */
        @NotNull
        public final List<Interceptor> getInterceptors$sdk_base_release() {
            return interceptors;
        }

        @Nullable
        public final EventListener getEventListener$sdk_base_release() {
            return eventListener;
        }

        /**
         * Accepts null, which clears the listener; the public eventListener method rejects null.
         */
        public final void setEventListener$sdk_base_release(@Nullable EventListener eventListener) {
            this.eventListener = eventListener;
        }
    }
}
