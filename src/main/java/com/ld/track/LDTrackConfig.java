/*
 * Chainable settings object: each setter returns this, and the size and interval setters clamp
 * their input to a floor. Fields never set keep Java defaults (0, or null for the lists), so the
 * floors apply only through the setters. clone yields a shallow copy.
 */
package com.ld.track;

import com.ld.smile.util.LDLog;

import java.util.List;

public class LDTrackConfig implements Cloneable {

    /**
     * 强制缓存到磁盘的阈值，单位字节，默认32M
     */
    public long mMaxCacheSize = 32 * 1024 * 1024;

    /**
     * 立即上报的事件
     */
    List<String> mListInstantEvents;

    /**
     * 不做事件名字检查的事件列表
     */
    List<String> mIgnoreCheckEvents;

    /**
     * 两次事件发送的间隔，单位毫秒
     * 最小间隔3s
     */
    public int mFlushInterval;

    /**
     * 事件缓存的最大条数,超过该条数强制上报
     * 最小100条
     */
    public int mFlushBulkSize;

    /**
     * 事件聚合的时长
     */
    int mEventSessionTimeout;

    public int getEventSessionTimeout() {
        return mEventSessionTimeout;
    }

    public int getFlushBulkSize() {
        return mFlushBulkSize;
    }

    public List<String> getIgnoreCheckEvents() {
        return mIgnoreCheckEvents;
    }

    public List<String> getInstantEvents() {
        return mListInstantEvents;
    }

    public LDTrackConfig setEventSessionTimeout(int eventSessionTimeout) {
        this.mEventSessionTimeout = eventSessionTimeout;
        return this;
    }

    public LDTrackConfig setFlushBulkSize(int flushBulkSize) {
        // The value is raised to at least 100; for example, setFlushBulkSize(50) stores 100 and
        // setFlushBulkSize(500) stores 500.
        this.mFlushBulkSize = Math.max(100, flushBulkSize);
        return this;
    }

    public LDTrackConfig setFlushInterval(int flushInterval) {
        // The interval is in milliseconds and raised to at least 3000; for example,
        // setFlushInterval(1000) stores 3000.
        this.mFlushInterval = Math.max(3000, flushInterval);
        return this;
    }

    public LDTrackConfig setIgnoreCheckEvents(List<String> ignoreCheckEvents) {
        // The caller's list reference is stored without copying, so later changes to that list are
        // seen through getIgnoreCheckEvents.
        this.mIgnoreCheckEvents = ignoreCheckEvents;
        return this;
    }

    public LDTrackConfig setInstantEvents(List<String> instantEvents) {
        this.mListInstantEvents = instantEvents;
        return this;
    }

    public LDTrackConfig setMaxCacheSize(long maxCacheSize) {
        // The floor is 16 * 1024 * 1024 = 16,777,216 bytes; for example, passing 8 MB stores 16
        // MB.
        this.mMaxCacheSize = Math.max(16 * 1024 * 1024, maxCacheSize);
        return this;
    }

    @Override
    public LDTrackConfig clone() {
        LDTrackConfig other = this;
        try {
            // Object.clone copies fields shallowly, so both configs share the same event lists. If
            // cloning throws, the error is logged and this same object is returned.
            other = (LDTrackConfig) super.clone();
        } catch (CloneNotSupportedException e) {
            LDLog.e(e);
        }
        return other;
    }
}
