/*
 * Static entry point for event tracking. init hands the context and config to TrackApiImpl, and
 * getTrackInstance returns that class's instance. track and trackBundle wrap an event name and
 * JSON properties in a BackgroundExecutor and pass it to the CoreHelper singleton's trackEvent.
 * login, logout and deleteAll also forward straight to that same CoreHelper singleton, so all of
 * them act on state held there.
 */
package com.ld.track;

import android.content.Context;
import android.os.Bundle;

import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.task.CoreHelper;
import com.ld.track.task.ITrackData;
import com.ld.track.task.TrackApiImpl;
import com.ld.track.utils.JSONUtils;

import org.json.JSONObject;

/**
 * 埋点事件统计
 */
public final class LDTrack {

    /**
     * The private constructor together with INSTANCE makes INSTANCE the only object of this class;
     * every real operation is static.
     */
    private LDTrack() {
    }

    public static final LDTrack INSTANCE = new LDTrack();

    /**
     * 初始化LDTrack
     *
     * @param context 任意Context
     * @param config  参数配置类
     */
    public static final void init(Context context, LDTrackConfig config) {
        TrackApiImpl.initialize(context, config);
    }

    /**
     * 获取LDTrack实例
     *
     * @return ITrackData
     */
    public static final ITrackData getTrackInstance() {
        return TrackApiImpl.findInstance();
    }

    /**
     * 发送事件数据
     *
     * @param eventName  事件名称
     * @param properties 事件属性
     */
    public static final void track(String eventName, JSONObject properties) {
        // Properties are passed through as given, and nothing is caught here, so an exception from
        // tracking reaches the caller, unlike trackBundle.
        CoreHelper.Companion.getInstance().trackEvent(new BackgroundExecutor()
                .setName(eventName)
                .setProperties(properties));
    }

    /**
     * 发送事件数据
     *
     * @param eventName 事件名称
     * @param bundle    Android中的Bundle对象
     */
    public static final void trackBundle(String eventName, Bundle bundle) {
        // Any exception, whether from converting the Bundle or from trackEvent, is printed and
        // logged rather than thrown; in that case the event is not tracked.
        try {
            JSONObject properties = JSONUtils.convert2JSON(bundle);
            CoreHelper.Companion.getInstance().trackEvent(new BackgroundExecutor()
                    .setName(eventName)
                    .setProperties(properties));
        } catch (Exception e) {
            e.printStackTrace();
            LDLog.e(e);
        }
    }

    /**
     * 删除全部数据
     */
    public static final void deleteAll() {
        CoreHelper.Companion.getInstance().deleteAll();
    }


    /**
     * SDK登录，退出登录请使用
     * {@link #logout()}
     *
     * @param name name
     * @param id   id 扩展id
     */
    public static final void login(String name, String id) {
        CoreHelper.Companion.getInstance().login(name, id);
    }

    /**
     * SDK退出登录
     */
    public static final void logout() {
        CoreHelper.Companion.getInstance().logout();
    }

}
