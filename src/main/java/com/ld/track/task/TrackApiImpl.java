/*
 * Public facade of the tracking SDK: it keeps one instance per application Context in
 * contextCaches. It forwards auto-track calls by method name to the "ld_module_autotrack" module
 * through LDProtocolManager, and it sends event tracking, flushing and clearing through
 * eventDispatcher. initialize must run first, because it creates the cached instance that
 * sharedInstance2 and findInstance later return; before that, both hand back a new EmptyTrackData.
 * track, flush and deleteAll wrap their work in a Runnable given to BackgroundExecutor.execute.
 * The config getters and setters read and write the shared LDTrackConfig, and EventFlusher uses
 * its flush interval as a delay in milliseconds.
 */
package com.ld.track.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ld.smile.protocol.LDProtocolManager;
import com.ld.smile.util.LDLog;
import com.ld.track.LDTrackConfig;
import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.crash.TrackLogger;
import com.ld.track.utils.JSONUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 数据上报入口API
 *
 */
public class TrackApiImpl extends BaseTrackData {

    /**
     * Delegates to the static config of BaseTrackData, so the answer is the same for every
     * instance.
     */
    public static LDTrackConfig getConfig() {
        return BaseTrackData.getConfig();
    }

    /**
     * 获取SDK Version
     */
    public static String getVersion() {
        return "1.0.3";
    }

    /**
     * Calls the base no-argument constructor instead of the context and config one.
     * EmptyTrackData, which is returned where a TrackApiImpl is expected, is a subtype.
     */
    public TrackApiImpl() {
    }

    private TrackApiImpl(Context context, LDTrackConfig config) {
        super(context, config);
    }

    /**
     * Synchronized on the class, so two initialize calls cannot create two instances for one
     * application context. A null context yields a new EmptyTrackData, which is not cached.
     */
    private static synchronized TrackApiImpl getOrCreate(Context context, LDTrackConfig config) {
        if (null == context) {
            return new EmptyTrackData();
        }
        Context appContext = context.getApplicationContext();
        Map<Context, TrackApiImpl> contextCache = contextCaches;
        TrackApiImpl instance = contextCache.get(appContext);
        if (instance == null) {
            // The instance gets the context as passed, while the cache key is its application
            // context. A later call for the same app returns the first instance and ignores the
            // new config.
            instance = new TrackApiImpl(context, config);
            contextCache.put(appContext, instance);
        }
        return instance;
    }

    /**
     * Lookup only: unlike getOrCreate it never creates an instance. Calling it before initialize
     * logs a hint and returns a fresh EmptyTrackData each time.
     */
    public static TrackApiImpl sharedInstance2(Context context) {
        try {
            //参数检查
            if (null == context) {
                return new EmptyTrackData();
            }
            Context appContext = context.getApplicationContext();
            Map<Context, TrackApiImpl> contextCache = contextCaches;
            TrackApiImpl instance = contextCache.get(appContext);
            if (instance == null) {
                LDLog.i("The static method sharedInstance(context) should be called before calling sharedInstance()");
                return new EmptyTrackData();
            }
            return instance;
        } catch (Exception e) {
            LDLog.e(e);
        }
        return new EmptyTrackData();
    }

    /**
     * Returns the first value the map yields when iterated, so with several cached contexts, which
     * one comes back depends on the map's iteration order. With none cached, it returns a new
     * EmptyTrackData.
     */
    public static TrackApiImpl findInstance() {
        try {
            Map<Context, TrackApiImpl> contextCache = contextCaches;
            //判断判空容错
            if (contextCache.size() > 0) {
                Collection<TrackApiImpl> sdkData = contextCache.values();
                for (TrackApiImpl instance : sdkData) {
                    return instance;
                }
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
        return new EmptyTrackData();
    }

    /**
     * The null check throws inside the try, so that exception is only logged and initialize does
     * not throw to its caller. TrackLogger.install runs when the returned instance's configReady
     * flag is false.
     */
    public static void initialize(Context context, LDTrackConfig config) {
        try {
            if (null == context || null == config) {
                throw new NullPointerException("Context、LDTrackConfig can not be null");
            }
            if (!getOrCreate(context, config).configReady) {
                TrackLogger.install();
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    /**
     * Exposes eventDispatcher typed as ContextManager; the flush, clear, login and track methods
     * below reach their schedulers through it.
     */
    public final ContextManager getTrackCore() {
        return eventDispatcher;
    }

    /**
     * 设置 View 所属的 Activity
     *
     * @param view     View required
     * @param activity Activity required
     */
    public void setViewActivity(View view, Activity activity) {
        // Like the other auto-track methods here, passes the method name and its arguments
        // unchanged to invokeMethod on the "ld_module_autotrack" module and ignores any result.
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "setViewActivity", view, activity);
    }

    /**
     * 设置 View 显示所属 Fragment
     *
     * @param view          View required
     * @param fragmentName fragment页面的名称。 required
     */
    public void setViewFragmentName(View view, String fragmentName) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "setViewFragmentName", view, fragmentName);
    }

    /**
     * 设置 View 的自定义属性
     *
     * @param view View required
     * @param p    JSON格式自定义属性 required
     */
    public void setViewProperties(View view, JSONObject p) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "setViewProperties", view, p);
    }

    /**
     * 忽略某个 Activity 的自动追踪
     *
     * @param activity 需要忽略的 Activity
     */
    public void ignoreAutoTrackActivity(Class<?> activity) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreAutoTrackActivity", activity);
    }

    /**
     * 取消忽略某个 Activity 的自动追踪
     *
     * @param activity 需要解除忽略的 Activity
     */
    public void resumeAutoTrackActivity(Class<?> activity) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "resumeAutoTrackActivity", activity);
    }

    /**
     * 忽略某个 Fragment 的自动追踪
     *
     * @param fragment 需要忽略的 Fragment
     */
    public void ignoreAutoTrackFragment(Class<?> fragment) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreAutoTrackFragment", fragment);
    }

    /**
     * 取消忽略某个 Fragment 的自动追踪
     *
     * @param fragment 需要解除忽略的 Fragment
     */
    public void resumeIgnoredAutoTrackFragment(Class<?> fragment) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "resumeIgnoredAutoTrackFragment", fragment);
    }

    /**
     * 忽略 AppClick 某个控件的自动追踪
     *
     * @param view 需要忽略的控件
     */
    public void ignoreView(View view) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreView", view);
    }

    /**
     * 忽略或者解除忽略 AppClick 某个控件的自动追踪
     *
     * @param view  需要忽略的控件
     * @param ignore true 表示忽略某个 View 的事件采集，false 表示将恢复采集某个被忽略的 View 控件。
     */
    public void ignoreView(View view, boolean ignore) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreView", view, ignore);
    }

    /**
     * 给View标注ID，用于标注某个控件的唯一ID，用于AppClick追踪
     *
     * @param view 需要标注的控件
     * @param id  控件的ID标识
     */
    public void setViewID(View view, String id) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "setViewID", view, id);
    }

    /**
     * 给View标注ID，用于标注某个控件的唯一ID，用于AppClick追踪,注意：由于dialog没有继承View，所以dialog需要走该接口。
     *
     * @param dialog dialog控件
     * @param id   控件的ID标识
     */
    public void setViewID(Dialog dialog, String id) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "setViewID", dialog, id);
    }

    /**
     * 给View标注ID，用于标注某个控件的唯一ID，用于AppClick追踪
     *
     * @param view 需要标注的控件
     * @param id   控件的ID标识
     */
    public void setViewID(Object view, String id) {
        // Takes any Object, so it also covers targets that are neither View nor Dialog; the object
        // reaches the module unchanged.
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "setViewID", view, id);
    }

    /**
     * 忽略一组 Activity 的自动追踪
     *
     * @param activity 需要忽略的 Activity
     */
    public void ignoreAutoTrackActivities(List<Class<?>> activity) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreAutoTrackActivities", activity);
    }

    /**
     * 取消忽略一组 Activity 的自动追踪
     *
     * @param activity 需要解除忽略的 Activity
     */
    public void resumeAutoTrackActivities(List<Class<?>> activity) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "resumeAutoTrackActivities", activity);
    }

    /**
     * 手动触发 AppClick 事件
     *
     * @param view 需要触发的控件
     */
    public void trackViewAppClick(View view) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "trackViewAppClick", view);
    }

    /**
     * 手动触发 AppClick 事件
     *
     * @param view       需要触发的控件
     * @param properties 自定义属性
     */
    public void trackViewAppClick(View view, JSONObject properties) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "trackViewAppClick", view, properties);
    }

    /**
     * 忽略某类 View 的自动追踪
     *
     * @param viewType 忽略的View Class Type
     */
    public void ignoreViewType(Class<?> viewType) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreViewType", viewType);
    }

    /**
     * 通知 SDK，通过 track {@link #trackViewScreen(String, JSONObject)} 方法来手动触发的 AppViewScreen 事件信息
     *
     * @param url        Screen 浏览的 URL
     * @param properties AppViewScreen 事件时的事件属性
     */
    public void trackViewScreen(String url, JSONObject properties) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "trackViewScreen", url, properties);
    }

    /**
     * 设置是否忽略AutoTrackFragment 列表
     *
     * @param fragmentList 忽略 Fragment Class 列表
     */
    public void ignoreAutoTrackFragments(List<Class<?>> fragmentList) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "ignoreAutoTrackFragments", fragmentList);
    }

    /**
     * 移除被忽略的 AutoTrackFragment 列表
     *
     * @param fragmentList 需要移除的 Fragment Class 列表
     */
    public void resumeIgnoredAutoTrackFragments(List<Class<?>> fragmentList) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "resumeIgnoredAutoTrackFragments", fragmentList);
    }

    /**
     * 设置自动追踪 Fragment 的白名单
     */
    public void enableAutoTrackFragments(List<Class<?>> fragmentList) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "enableAutoTrackFragments", fragmentList);
    }

    /**
     * 设置自动追踪 Fragment 的白名单
     */
    public void enableAutoTrackFragment(Class<?> fragment) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "enableAutoTrackFragment", fragment);
    }

    /**
     * 获取被忽略的 View 类型列表
     *
     * @return List View 类型列表
     */
    public List<Class<?>> getIgnoredViewTypeList() {
        try {
            // A result that is not a List throws ClassCastException, which is logged and turned
            // into null. The element type is not checked.
            return (List<Class<?>>) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "getIgnoredViewTypeList");
        } catch (Exception e) {
            LDLog.e(e);
        }
        return null;
    }

    /**
     * 是否被忽略采集 Activity 的 AppViewScreen 事件
     *
     * @param activity Activity
     * @return true 表示被忽略
     */
    public boolean isActivityAutoTrackAppViewScreenIgnored(Class<?> activity) {
        // A null result counts as false. Unlike isAutoTrackEnabled, a failed call or cast is not
        // caught here and reaches the caller.
        Boolean result = (Boolean) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "isActivityAutoTrackAppViewScreenIgnored", activity);
        return null != result && result;
    }

    /**
     * 是否被忽略采集 Activity 的 AppClick 事件
     *
     * @param activity Activity
     * @return true 表示被忽略
     */
    public boolean isActivityAutoTrackAppClickIgnored(Class<?> activity) {
        Boolean result = (Boolean) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "isActivityAutoTrackAppClickIgnored", activity);
        return null != result && result;
    }

    /**
     * 是否开启了自动采集功能
     *
     * @return true 表示开启了自动采集
     */
    @Override
    public boolean isAutoTrackEnabled() {
        try {
            // Any exception from the call or the cast is logged and reported as false.
            Boolean result = (Boolean) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "isAutoTrackEnabled");
            return null != result && result;
        } catch (Exception e) {
            LDLog.e(e);
        }
        return false;
    }

    /**
     * 是否开启了 Fragment 的 $AppViewScreen 自动采集
     */
    public boolean isTrackFragmentAppViewScreenEnabled() {
        Boolean enable = (Boolean) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "isTrackFragmentAppViewScreenEnabled");
        return null != enable && enable;
    }

    /**
     * 获取 采集 Fragment 的 $AppViewScreen 事件是否被过滤
     *
     * @param fragment Fragment
     * @return true 表示被过滤
     */
    public boolean isFragmentAutoTrackAppViewScreen(Class<?> fragment) {
        Boolean result = (Boolean) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "isFragmentAutoTrackAppViewScreen", fragment);
        return null != result && result;
    }

    /**
     * 获取上一个 Activity/Fragment 的页面属性
     *
     * @return JSONObject     用于扩展 AppViewScreen 事件采集的属性
     */
    public JSONObject getLastScreenTrackProperties() {
        // Returned as the module gives it, possibly null; a result of another type throws
        // ClassCastException to the caller.
        return (JSONObject) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "getLastScreenTrackProperties");
    }

    /**
     * 触发目前页面（Activity/Fragment）的 $AppViewScreen 事件
     */
    public void trackFragmentAppViewScreen() {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "trackFragmentAppViewScreen");
    }

    /**
     * 获取上一个页面的名称
     *
     * @return String 页面名称
     */
    public String getLastScreenName() {
        return (String) LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "getLastScreenName");
    }

    /**
     * 清除上一个页面的名称
     */
    public void clearLastScreenName() {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "clearLastScreenName");
    }

    /**
     * 触发 Activity 对应的 $AppViewScreen 事件
     *
     * @param activity Activity required
     */
    public void trackViewScreen(Activity activity) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "trackViewScreen", activity);
    }

    /**
     * 触发 Activity/Fragment 对应的 $AppViewScreen 事件
     *
     * @param object Activity 或 Fragment 对象
     */
    public void trackViewScreen(Object object) {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "trackViewScreen", object);
    }

    /**
     * 清空数据库缓存的数据
     */
    public void deleteAll() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The clear itself is requested from the task scheduler's flushData, inside the
                // Runnable handed to BackgroundExecutor.
                eventDispatcher.getTaskScheduler().flushData();
            }
        });
    }

    /**
     * 在 App 退出时清除 Referrer 信息
     */
    @Override
    public void clearReferrerWhenAppEnd() {
        LDProtocolManager.getInstance().invokeMethod("ld_module_autotrack", "clearReferrerWhenAppEnd");
    }

    /**
     * 获取 loginId
     */
    public String getAppUserId() {
        try {
            // Any exception gives an empty string rather than null.
            return eventDispatcher.getScheduler().getAppUid();
        } catch (Exception ex) {
            LDLog.e(ex);
        }
        return "";
    }

    /**
     * 登录
     *
     * @param loginId 登入ID
     */
    @Override
    public void login(String loginId, String extras) {
        try {
            // lock serializes login and logout, so the comparison with the current id and the
            // update happen as one step. Example: with "u1" current, login("u1", x) only logs,
            // while login("u2", x) updates. An empty or null id is rejected.
            synchronized (lock) {
                String currentLoginId = eventDispatcher.getScheduler().getAppUid();
                boolean check = true;
                if (TextUtils.isEmpty(loginId)) {
                    check = false;
                    LDLog.i("appUserId is empty");
                } else if (loginId.equals(currentLoginId)) {
                    check = false;
                    LDLog.i("appUserId already exist!");
                }
                if (check) {
                    eventDispatcher.getScheduler().update(loginId, extras);
                }
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    /**
     * 退出
     */
    @Override
    public void logout() {
        try {
            synchronized (lock) {
                // Clears under the same lock as login, so a logout cannot fall between login's
                // check and its update.
                eventDispatcher.getScheduler().clear();
            }
        } catch (Exception e) {
            LDLog.e(e);
        }
    }

    /**
     * 获取当前的 distinctId。
     *
     * @return String
     */
    public String getPlatformUserId() {
        try {
            return eventDispatcher.getScheduler().getPlatformUid();
        } catch (Exception ex) {
            LDLog.e(ex);
        }
        return "";
    }

    /**
     * 设置本地缓存日志的上限
     *
     * @param size 缓存日志上线
     */
    public void setMaxCacheSize(long size) {
        // Writes through the config setter, while getMaxCacheSize reads the field mMaxCacheSize
        // directly.
        config.setMaxCacheSize(size);
    }

    /**
     * 获取本地缓存日志的上限
     *
     * @return maxSize
     */
    @Override
    public long getMaxCacheSize() {
        return config.mMaxCacheSize;
    }

    /**
     * 设置每次发送数据的条数
     *
     * @param maxFlushSize 发送条数
     */
    public void setFlushBulkSize(int maxFlushSize) {
        // A negative size is only logged; it is still passed to the config.
        if (maxFlushSize < 0) {
            LDLog.i("The value of flushBulkSize is invalid");
        }
        config.setFlushBulkSize(maxFlushSize);
    }

    /**
     * 获取每次发送数据的条数
     *
     * @return 发送条数
     */
    @Override
    public int getFlushBulkSize() {
        return config.mFlushBulkSize;
    }

    /**
     * 设置发送间隔
     *
     * @param flushInterval 延迟时间
     */
    public void setFlushInterval(int flushInterval) {
        // EventFlusher passes getFlushInterval to sendMessageDelayed, so this value is read as
        // milliseconds there. A change applies only to requests queued after it.
        config.setFlushInterval(flushInterval);
    }

    /**
     * 获取发送的时间间隔
     *
     * @return 发送的时间间隔
     */
    @Override
    public int getFlushInterval() {
        return config.mFlushInterval;
    }

    /**
     * 立即发送缓存中的所有日志
     */
    public void flush() {
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Errors from the scheduler are logged inside the Runnable and never reach the
                    // caller of flush.
                    eventDispatcher.getTaskScheduler().flushAsync();
                } catch (Exception ex) {
                    LDLog.e(ex);
                }
            }
        });
    }

    /**
     * 按发送间隔延迟发送缓存中的日志
     */
    public void flushScheduled() {
        try {
            // Runs on the caller's thread, not through BackgroundExecutor as flush does.
            eventDispatcher.getTaskScheduler().scheduleFlush();
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    /**
     * 增加事件拦截
     */
    public void setTrackEventInterceptor(TrackEventInterceptor cb) {
        // Replaces any interceptor set before; passing null stores null.
        contextInfo.interceptor = cb;
    }

    /**
     * @param eventName 事件Id
     * @param properties 上报信息
     *
     */

    public void track(String eventName, JSONObject properties) {
        try {
            // cloneJsonObject runs on the caller's thread before the hand-off. Its result, not
            // properties itself, is what the Runnable records; a null properties is passed to it
            // as given.
            JSONObject trackEventObject = JSONUtils.cloneJsonObject(eventName,properties);
            BackgroundExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // A new BackgroundExecutor instance serves as the event holder, carrying
                        // the name and the properties into trackEvent.
                        eventDispatcher.trackEvent(new BackgroundExecutor()
                                .setName(eventName)
                                .setProperties(trackEventObject));
                    } catch (Exception ex) {
                        LDLog.e(ex);
                    }
                }
            });
        } catch (Exception ex) {
            LDLog.e(ex);
        }
    }

    @Override
    public void track(String eventName) {
        // Takes the same path as the two-argument track, with null in place of properties.
        track(eventName, null);
    }

}
