/*
 * Validates and normalizes event properties in place before tracking. It walks the JSON object's
 * keys, removes entries that fail the checks, converts List values to JSON arrays of strings, and
 * truncates long strings. Name checks rely on TaskExecutor, CoreHelper and the ignore list from
 * the SDK config. A JSONException on any key ends the whole pass with an SdkException.
 */
package com.ld.track.utils;

import android.text.TextUtils;

import com.ld.smile.util.LDLog;
import com.ld.track.crash.SdkException;
import com.ld.track.lifecycle.TaskExecutor;
import com.ld.track.task.CoreHelper;
import com.ld.track.task.TrackApiImpl;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PropertyChecker {

    public static void checkProperties(String eventName, JSONObject properties) throws SdkException {
        if (properties == null) {
            return;
        }

        // Keys are removed through this iterator, so entries can be dropped while the same object
        // is being walked.
        Iterator<String> itr = properties.keys();
        while (itr.hasNext()) {
            String key = itr.next();
            try {
                // An empty event name removes every property, one key per loop pass.
                if (TextUtils.isEmpty(eventName)) {
                    LDLog.i("checkProperty：eventName is empty or null");
                    itr.remove();
                } else if (TextUtils.isEmpty(key)) {
                    LDLog.i("checkProperty：property is empty or null，from [ " + eventName + " ]");
                    itr.remove();
                } else if (!TaskExecutor.isValidEventName(eventName) && !isIgnoredEvent(eventName) && !CoreHelper.getInstance().isPropertiesValid(eventName, key)) {
                    LDLog.i("checkProperty：" + key + " is invalid，from [ " + eventName + " ]");
                    itr.remove();
                } else {
                    Object value = properties.get(key);

                    // JSONObject.NULL is the JSON null marker; such entries are dropped rather
                    // than kept.
                    if (value == JSONObject.NULL) {
                        LDLog.i("Property value is empty or null");
                        itr.remove();
                    } else if (value instanceof List) {
                        // 如果是array类型, 则做一次转换
                        List<Object> lst = (List<Object>)value;
                        // Each element becomes a string: null becomes "", a Date is formatted by
                        // TrackStrings.format, and anything else uses toString. For example, [1,
                        // null] becomes ["1", ""].
                        int count = lst.size();
                        JSONArray newList = new JSONArray();

                        for (int i = 0; i < count; i++) {
                            Object obj = lst.get(i);
                            if (obj == null) {
                                newList.put("");
                            } else if (obj instanceof Date) {
                                newList.put(TrackStrings.format((Date) obj));
                            } else {
                                newList.put(obj.toString());
                            }
                        }

                        properties.put(key, (Object)newList);
                    } else if (!(value instanceof CharSequence) && !(value instanceof Number) && !(value instanceof JSONArray) && !(value instanceof Boolean) && !(value instanceof Date)) {
                        LDLog.i("The property value must be an instance of CharSequence/Number/Boolean/JSONArray/Date/List<String>. [key=\'" + key + "\', value=\'" + value.toString() + "\', class=\'" + value.getClass().getCanonicalName() + "\']");
                        itr.remove();
                    } else {
                        if (value instanceof JSONArray) {
                            // 判断array里面是否有Date类型, 如果有, 需要做一次转化
                            JSONArray jsonArray = (JSONArray)value;
                            int jsonArrayLen = jsonArray.length();

                            // Elements are replaced in place by index, so the array keeps its
                            // length and every element ends up a string.
                            for (int i = 0; i < jsonArrayLen; i++) {
                                Object obj = jsonArray.opt(i);
                                if (obj == null) {
                                    jsonArray.put(i, (Object)"");
                                } else if (obj instanceof Date) {
                                    jsonArray.put(i, TrackStrings.format((Date)obj));
                                } else {
                                    jsonArray.put(i, (Object)obj.toString());
                                }
                            }
                        }

                        // app_crashed_reason gets a larger limit: beyond 16382 chars it is cut to
                        // 16382 and "$" is appended. Any other string longer than 8191 is cut to
                        // 8191 plus "$", so a 9000-char value becomes 8192 chars.
                        if ("app_crashed_reason".equals(key) && value instanceof String && ((String)value).length() > 16382) {
                            LDLog.d("The property value is too long. [key=\'" + key + "\', value=\'" + value + "\']");
                            properties.put(key, ((String) value).substring(0, 16382) + "$");
                        } else if (value instanceof String && ((String) value).length() > 8191) {
                            //处理字符串的值的长度大于最大长度的情况
                            properties.put(key, ((String) value).substring(0, 8191) + "$");
                            LDLog.d("The property value is too long. [key=\'" + key + "\', value=\'" + value + "\']");
                        }
                    }
                }
            } catch (JSONException e) {
                throw new SdkException("Unexpected property key. [key=\'" + key + "\']");
            }catch (Error error) {
                LDLog.i(error.toString());
            }
        }
    }

    /**
     * True only when the configured ignore list contains this exact name; a null list gives false.
     */
    public static boolean isIgnoredEvent(String eventName) {
        List<String> ignoredEvents = TrackApiImpl.getConfig().getIgnoreCheckEvents();
        return ignoredEvents != null && ignoredEvents.contains(eventName);
    }
}
