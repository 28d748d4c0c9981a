/*
 * Holds the playback settings of a recording and converts them to and from JSON. toRecordInfo
 * builds an instance from a response envelope whose "info" object carries the fields, and
 * toJsonObj and toJsonStr write them back out. copy moves every field between existing instances,
 * and isChange compares the looping and boot settings. TimeParts splits a duration into hours,
 * minutes and seconds and joins them again.
 */
package com.prinono.cloud.core.control.record;

import java.io.Serializable;

import org.json.JSONObject;

public class RecordInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Values for loopType: counted, timed and forever, matching the codes 0, 1 and 2 noted on that
     * field.
     */
    public static final int LoopType_Counted = 0;//计次
    public static final int LoopType_Timing = 1;
    public static final int LoopType_Forever = 2;

    public int loopType;             //循环方式: 0计次 1计时 2永远
    public int loopTimes;              //循环次数
    public int circleDuration;        //循环时长
    public int loopInterval;          //循环间隔
    public int loopDuration;          //循环时长
    public int accelerateTimes;          //加速倍速
    public String recordName;             //录制名称
    public String createTime;             //创建时间
    public double accelerateTimesEx;          //加速倍速
    public boolean playOnBoot;      //开机时执行
    public int rebootTiming;     //开机时执行时间点

    /**
     * Returns null unless the envelope's "code" is 0 and an "info" object is present. A missing
     * "code" reads as 0 through optInt, so it counts as success. getJSONObject throws when "info"
     * is absent or not an object, and text that is not JSON throws too; the catch turns both into
     * a null result rather than an exception. Missing numbers become 0, missing booleans false,
     * and missing strings take optString's default.
     */
    public static RecordInfo toRecordInfo(String value) {
        try {
            JSONObject jsonDataObject = new JSONObject(value);
            int code = jsonDataObject.optInt("code");
            if (code == 0) {
                JSONObject infoObject = jsonDataObject.getJSONObject("info");
                if (infoObject != null) {
                    RecordInfo ret = new RecordInfo();
                    ret.loopType = infoObject.optInt("loopType");
                    ret.loopTimes = infoObject.optInt("loopTimes");
                    ret.circleDuration = infoObject.optInt("circleDuration");
                    ret.loopInterval = infoObject.optInt("loopInterval");
                    ret.loopDuration = infoObject.optInt("loopDuration");
                    ret.accelerateTimes = infoObject.optInt("accelerateTimes");
                    // A missing key reads as 0, like the other numeric fields.
                    ret.accelerateTimesEx = infoObject.optDouble("accelerateTimesEx", 0);
                    ret.recordName = infoObject.optString("recordName");
                    ret.createTime = infoObject.optString("createTime");
                    ret.playOnBoot = infoObject.optBoolean("playOnBoot");
                    ret.rebootTiming = infoObject.optInt("rebootTiming");
                    return ret;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //copy成员值
    public static void copy(RecordInfo src, RecordInfo dst) {
        dst.loopType = src.loopType;
        dst.loopTimes = src.loopTimes;
        dst.circleDuration = src.circleDuration;
        dst.loopInterval = src.loopInterval;
        dst.loopDuration = src.loopDuration;
        dst.accelerateTimes = src.accelerateTimes;
        dst.accelerateTimesEx = src.accelerateTimesEx;
        dst.recordName = src.recordName;
        dst.createTime = src.createTime;
        dst.playOnBoot = src.playOnBoot;
        dst.rebootTiming = src.rebootTiming;
    }

    //当前数据是否有被修改
    public boolean isChange(RecordInfo other) {
        if (loopType == other.loopType
                && loopTimes == other.loopTimes
                && circleDuration == other.circleDuration
                && loopInterval == other.loopInterval
                && loopDuration == other.loopDuration
                && accelerateTimes == other.accelerateTimes
                && rebootTiming == other.rebootTiming
                && playOnBoot == other.playOnBoot
                && (accelerateTimesEx < other.accelerateTimesEx + 0.001f)
                && (accelerateTimesEx > other.accelerateTimesEx - 0.001f)) {
            return false;
        }
        return true;
    }

    /**
     * Writes the settings without recordName and createTime, unlike toJsonStr; returns null if a
     * put throws.
     */
    public JSONObject toJsonObj() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loopType", loopType);
            jsonObject.put("loopTimes", loopTimes);
            jsonObject.put("circleDuration", circleDuration);
            jsonObject.put("loopInterval", loopInterval);
            jsonObject.put("loopDuration", loopDuration);
            jsonObject.put("accelerateTimes", accelerateTimes);
            jsonObject.put("accelerateTimesEx", accelerateTimesEx);
            jsonObject.put("playOnBoot", playOnBoot);
            jsonObject.put("rebootTiming", rebootTiming);
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Serializes all eleven fields, name and creation time included, and returns "" rather than
     * null when building fails.
     */
    public String toJsonStr() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("loopType", loopType);
            jsonObject.put("loopTimes", loopTimes);
            jsonObject.put("circleDuration", circleDuration);
            jsonObject.put("loopInterval", loopInterval);
            jsonObject.put("loopDuration", loopDuration);
            jsonObject.put("accelerateTimes", accelerateTimes);
            jsonObject.put("accelerateTimesEx", accelerateTimesEx);
            jsonObject.put("recordName", recordName);
            jsonObject.put("createTime", createTime);
            jsonObject.put("playOnBoot", playOnBoot);
            jsonObject.put("rebootTiming", rebootTiming);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Whole parts of a duration; hours has no upper bound, so it can exceed 23.
     */
    public static class TimeParts {
        public int hours;
        public int minutes;
        public int seconds;

        /**
         * Splits by integer division: 3725 gives 1 hour with remainder 125, then 2 minutes and 5
         * seconds. Negative input truncates toward zero, so every part comes out zero or negative.
         */
        public static TimeParts fromSeconds(int totalSeconds) {
            TimeParts parts = new TimeParts();
            parts.hours = totalSeconds / 3600;
            int remainder = totalSeconds % 3600;
            parts.minutes = remainder / 60;
            parts.seconds = remainder % 60;
            return parts;
        }

        /**
         * Same split on milliseconds, dropping the sub-second rest: 3725999 gives 1 hour, 2
         * minutes and 5 seconds. An int input caps this at about 596 hours.
         */
        public static TimeParts fromMillis(int totalMillis) {
            TimeParts parts = new TimeParts();
            parts.hours = totalMillis / (60 * 60 * 1000);
            int remainder = totalMillis % (60 * 60 * 1000);
            parts.minutes = remainder / (60 * 1000);
            parts.seconds = (remainder % (60 * 1000)) / 1000;
            return parts;
        }

        /**
         * Reverses fromSeconds exactly, and fromMillis up to the dropped milliseconds: 1 h 2 min 5
         * s returns 3725.
         */
        public int toSeconds() {
            return hours * 3600 + minutes * 60 + seconds;
        }
    }
}
