/*
 * Turns a queued background event into a storable event payload. It copies the properties, checks
 * the event name, fills ids and timestamp, adds app, device, session and user fields, then runs
 * the interceptor gate and the property checks. Any rejection or thrown exception yields null, so
 * callers treat null as dropping the event. Enrichment happens before the interceptor, so the
 * interceptor sees, and can change, the final property set.
 */
package com.ld.track.event.pipeline;

import android.text.TextUtils;

import com.ld.smile.LDApi;
import com.ld.smile.LDSdk;
import com.ld.smile.internal.LDIdentifiers;
import com.ld.smile.util.LDLog;
import com.ld.track.lifecycle.BackgroundExecutor;
import com.ld.track.lifecycle.BaseEvent;
import com.ld.track.lifecycle.ContextManager;
import com.ld.track.lifecycle.EventPayload;
import com.ld.track.lifecycle.TaskExecutor;
import com.ld.track.session.SessionManager;
import com.ld.track.task.CoreHelper;
import com.ld.track.task.TrackApiImpl;
import com.ld.track.utils.DeviceInfo;
import com.ld.track.utils.JSONUtils;
import com.ld.track.utils.PropertyChecker;

import java.security.SecureRandom;

import org.json.JSONObject;

final class EventBuilder extends BaseEventProcessor {

    private final ContextManager trackContext;

    public EventBuilder(ContextManager contextManager) {
        super(contextManager);
        trackContext = contextManager;
    }

    @Override
    public final BaseEvent convert(BackgroundExecutor event) {

        try {

            // Works on a copy so that later puts do not change the caller's properties; a null
            // copy is replaced with an empty object.
            JSONObject bulk = JSONUtils.cloneJsonObject(event.getName(), event.getProperties());
            if (bulk == null) {
                bulk = new JSONObject();
            }

            boolean checked;

            String eventName = event.getName();

            // Name check order: empty names are rejected; names known to TaskExecutor and names on
            // the ignore list pass; any other name is accepted only when CoreHelper reports it
            // valid.
            if (TextUtils.isEmpty(eventName)) {
                LDLog.i("checkEvent：eventName is empty or null");
                checked = false;
            } else if (TaskExecutor.isValidEventName(eventName)) {
                checked = true;
            } else {
                // 判断是否为忽略字段
                if (PropertyChecker.isIgnoredEvent(eventName)) {
                    LDLog.i("checkEvent：event [ " + eventName + "] is ignore check");
                    checked = true;
                } else {
                    if (!CoreHelper.getInstance().isEventNameValid(eventName)) {

                        LDLog.i("checkEvent：event [ " + eventName + " ] is invalid");
                        checked = false;
                    } else {
                        checked = true;
                    }

                }
            }


            if (!checked) {
                return null;
            }

            EventPayload eventPayload = new EventPayload();

            eventPayload.setProperties(bulk);

            // Failures while setting ids are only logged, so the payload continues with some
            // fields possibly unset.
            try {

                eventPayload.setAppId(LDApi.getInstance().getAppId());
                // The event id is a random int turned into a string, so it can be negative;
                // uniqueness is not checked.
                eventPayload.setEventId(String.valueOf(new SecureRandom().nextInt()));
                eventPayload.setEventKey(event.getName());
                eventPayload.setTimestamp(event.getTime());
            } catch (Exception e) {
                LDLog.e(e);
            }

            // 属性值补充
            JSONObject properties = eventPayload.getProperties();
            if (properties == null) {
                properties = new JSONObject();
            }

            // 产品字段
            properties.put("app_id", LDApi.getInstance().getAppId());
            properties.put("app_name", DeviceInfo.getAppName(LDSdk.getApp()));// 应用名称
            properties.put("app_package_name", DeviceInfo.getPackageName(LDSdk.getApp()));// 应用包名
            properties.put("app_version", DeviceInfo.getAppVersionName(LDSdk.getApp()));// 应用版本号
            properties.put("sub_app_id", LDApi.getInstance().getSubAppId());// 子应用
            properties.put("channel_id", LDApi.getInstance().getChannelId());// 渠道号
            properties.put("sub_channel_id", LDApi.getInstance().getSubChannelId());// 子渠道号

            // 硬件字段
            properties.put("model_brand", DeviceInfo.getModel() + "_" + DeviceInfo.getBrand());// 机型_品牌号Redmi_xiaomi
            properties.put("terminal", "ANDROID");// 终端类型

            String advertId = LDIdentifiers.getAdvertId();
            if (!TextUtils.isEmpty(advertId) && !advertId.equals("00000000-0000-0000-0000-000000000000")) {
                properties.put("google_id", advertId);// 谷歌ID
            }
            properties.put("android_id", DeviceInfo.getAndroidId());// 安卓ID
            properties.put("openid", DeviceInfo.getOpenId());// OpenId
            properties.put("mnq_mac", DeviceInfo.getMachineId());// mac地址
            properties.put("mnq_version", DeviceInfo.getPhoneVersion());
            properties.put("sid", LDSdk.getSid());
            properties.put("device_id", DeviceInfo.getDeviceId());// 设备ID

            trackContext.getTaskController();
            properties.put("sdk_version", TrackApiImpl.getVersion()); // SDK版本
            properties.put("system_version", DeviceInfo.getOsVersion()+"_"+DeviceInfo.getSdkVersion());

            // 再设置属性JsonObject
            eventPayload.setProperties(properties);


            // Event add sessionId
            try {
                // Uses the event's own time, not the current time, to decide whether the session
                // continues or a new one starts, so this must come after setTimestamp.
                SessionManager.getInstance().attachSessionId(eventPayload.getProperties(), eventPayload.getTimestamp());
            } catch (Exception e) {
                LDLog.e(e);
            }

            try {
                JSONObject props = eventPayload.getProperties();
                // Adds the current login ids from the scheduler; a failure here is logged and the
                // event still goes on.
                props.put("app_uid", trackContext.getScheduler().getAppUid());
                props.put("platform_uid", trackContext.getScheduler().getPlatformUid());
            } catch (Exception e) {
                LDLog.e(e);
            }

            // The interceptor runs after every added field, so it can veto or edit the event with
            // the full property set in view.
            if (!isStorable(eventPayload)) {
                return null;
            }

            PropertyChecker.checkProperties(eventPayload.getEventKey(), eventPayload.getProperties());

            LDLog.i("track event:\n" + JSONUtils.formatJson(eventPayload.toJson().toString()));

            return eventPayload;
        } catch (Exception e) {
            // Any unexpected exception drops the event by falling through to null.
            LDLog.e(e);
        }
        return null;
    }
}
