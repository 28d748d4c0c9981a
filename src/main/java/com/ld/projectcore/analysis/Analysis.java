/*
 * Builds named analytics events with parameters and an ordered list of channels, then sends them
 * through one shared static tracker. A new builder starts with a single default channel, firebase
 * when EnvState is enabled and umeng otherwise. Chained calls either append channels or replace
 * the whole list. send() walks the list in order and calls one tracker callback per entry.
 * ScreenEvent keeps the same channels but maps them to a different set of callbacks. setTracker
 * must run before any send, since getTracker() returns the static field as it stands.
 */
package com.ld.projectcore.analysis;

import app.core.EnvState;

import app.analytics.EventListener2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件分析
 */
public class Analysis {
    /**
     * One tracker shared by every builder; it is replaced only by setTracker, and the builders
     * read it at send time, not when they are built.
     */
    public static EventListener2 tracker;

    public static EventListener2 getTracker() {
        return tracker;
    }

    /**
     * Returns the same field as getTracker; the two can be used interchangeably.
     */
    public static EventListener2 getCurrentTracker() {
        return tracker;
    }

    public static EventBuilder newEvent(String eventName){
        return new EventBuilder(eventName);
    }

    public static ScreenEvent newScreen(String eventName){
        return new ScreenEvent(eventName);
    }

    public static void setTracker(EventListener2 tracker) {
        Analysis.tracker = tracker;
    }

    /**
     * Each constant picks a tracker callback in send(); firebase and umeng share a callback, and
     * the other four each have their own.
     */
    public enum Type {
        /** 友盟事件 */
        umeng,

        /** firebase 事件 */
        firebase,

        ldevnet,

        /** adjust 事件 */
        adjust,

        /** spark 事件 */
        spark,

        wjevnet;
    }

    /**
     * 事件 (支持链式)
     */
    public static class EventBuilder {

        /**
         * Ordered and open to duplicates: when EnvState is enabled, addFirebase() gives [firebase,
         * firebase], so send() calls onResume twice.
         */
        public final List<Type> types = new ArrayList<>();
        public final String eventName;
        /**
         * Mutable and not final; every put variant writes into this map, and the same instance is
         * passed to each callback of one send().
         */
        public Map<String, Object> params = new HashMap<>();

        public EventBuilder(String eventName) {
            this.eventName = eventName;
            // The default channel is decided once, here; later changes to EnvState do not affect
            // an existing builder.
            if (EnvState.isEnabled()) {
                types.add(Type.firebase);
            } else {
                types.add(Type.umeng);
            }
        }

        public EventBuilder addAdjust() {
            this.types.add(Type.adjust);
            return this;
        }

        public EventBuilder addFirebase() {
            this.types.add(Type.firebase);
            return this;
        }

        public EventBuilder addLdevnet() {
            this.types.add(Type.ldevnet);
            return this;
        }

        public EventBuilder addSpark() {
            this.types.add(Type.spark);
            return this;
        }

        /**
         * Appends in argument order after the entries already in the list, duplicates included.
         */
        public EventBuilder addTypes(Type... types) {
            this.types.addAll(Arrays.asList(types));
            return this;
        }

        public EventBuilder addUmeng() {
            this.types.add(Type.umeng);
            return this;
        }

        public EventBuilder addWjevnet(){
            this.types.add(Type.wjevnet);
            return this;
        }

        /**
         * Example: with EnvState enabled, newEvent("x").addAdjust() holds [firebase, adjust], so
         * send() calls onResume and then onStop with the same name and params. An empty list sends
         * nothing.
         */
        public void send() {
            for (Type type : types) {
                switch (type){
                    case firebase:
                    case umeng:
                        Analysis.getTracker().onResume(eventName,params);
                        break;
                    case ldevnet:
                        Analysis.getTracker().onSuccess(eventName,params);
                        break;
                    case adjust:
                        Analysis.getTracker().onStop(eventName,params);
                        break;
                    case spark:
                        Analysis.getTracker().onProgress(eventName,params);
                        break;
                    case wjevnet:
                        Analysis.getTracker().onStart(eventName,params);
                        break;
                }
            }
        }

        /**
         * A repeated key overwrites the earlier value; put, addParam and param all route here.
         */
        public EventBuilder putParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public EventBuilder put(String key, Object value) {
            return putParam(key, value);
        }

        public EventBuilder addParam(String key, Object value) {
            return putParam(key, value);
        }

        public EventBuilder param(String key, Object value) {
            return putParam(key, value);
        }

        public EventBuilder adjust() {
            return addAdjust();
        }

        /**
         * Same as send().
         */
        public void report() {
            send();
        }

        /** Only to the ad network (ldevnet). */
        public EventBuilder toAdPlatform() {
            // Replaces the list, dropping the default channel and any channels added earlier.
            return setLdevnet();
        }

        /** Only to attribution (adjust). */
        public EventBuilder toAttribution() {
            return setAdjust();
        }

        /** Only to the third-party analytics (spark). */
        public EventBuilder toThirdParty() {
            return setSpark();
        }

        /**
         * Merges the given entries into the existing map, and incoming keys win; a null map fails
         * inside putAll.
         */
        public EventBuilder putParams(Map<String, Object> params) {
            this.params.putAll(params);
            return this;
        }

        /**
         * Each set* method clears the list first, so it cancels any add* or set* call made before
         * it in the chain.
         */
        public EventBuilder setAdjust() {
            this.types.clear();
            this.types.add(Type.adjust);
            return this;
        }

        public EventBuilder setFirebase() {
            this.types.clear();
            this.types.add(Type.firebase);
            return this;
        }

        public EventBuilder setLdevnet() {
            this.types.clear();
            this.types.add(Type.ldevnet);
            return this;
        }

        public EventBuilder setSpark() {
            this.types.clear();
            this.types.add(Type.spark);
            return this;
        }

        /**
         * With no arguments the list ends up empty, and send() then does nothing.
         */
        public EventBuilder setTypes(Type... types) {
            this.types.clear();
            this.types.addAll(Arrays.asList(types));
            return this;
        }

        public EventBuilder setUmeng() {
            this.types.clear();
            this.types.add(Type.umeng);
            return this;
        }
        public EventBuilder setWjevnet() {
            this.types.clear();
            this.types.add(Type.wjevnet);
            return this;
        }
    }

    /**
     * 屏幕事件
     */
    public static class ScreenEvent extends EventBuilder {

        /**
         * Gets the same default channel as EventBuilder, and all add/set methods apply unchanged.
         */
        public ScreenEvent(String eventName) {
            super(eventName);
        }

        /**
         * Same channel walk and order as EventBuilder.send, but with onCancel, onPause, onError,
         * onComplete and onRetry in place of the event callbacks.
         */
        @Override public void send() {
            for (Type type : types) {
                switch (type){
                    case firebase:
                    case umeng:
                        Analysis.getTracker().onCancel(eventName,params);
                        break;
                    case ldevnet:
                        Analysis.getTracker().onPause(eventName,params);
                        break;
                    case adjust:
                        Analysis.getTracker().onError(eventName,params);
                        break;
                    case spark:
                        Analysis.getTracker().onComplete(eventName,params);
                        break;
                    case wjevnet:
                        Analysis.getTracker().onRetry(eventName,params);
                        break;
                }
            }
        }
    }


}
