/*
 * Plain mutable holder for SDK init inputs; ContextManager replaces context with the application
 * context once setup finishes.
 */
package com.ld.track.lifecycle;

import android.content.Context;

import com.ld.track.LDTrackConfig;
import com.ld.track.task.TrackEventInterceptor;

/**
 * 初始化参数
 *
 */
public final class ContextConfig {

    public Context context;

    public LDTrackConfig config;

    public TrackEventInterceptor interceptor;
}
