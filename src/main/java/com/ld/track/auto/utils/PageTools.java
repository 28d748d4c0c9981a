/*
 * Keeps static navigation state: the current and previous screen name, the current and previous
 * title, and the current and previous extra track properties. Each setter shifts the current value
 * into its "previous" slot. The referrer name, the referrer title and the last properties shift
 * only when at least 400 ms have passed since their own last shift, so a burst of updates only
 * replaces the current value. The referrer then still names the page from before the burst. The
 * fields are shared by all callers without synchronization.
 */
package com.ld.track.auto.utils;

import com.ld.smile.util.LDLog;
import com.ld.track.auto.IPageAutoTracker;
import com.ld.track.auto.anno.LDTrackViewPageName;

import org.json.JSONObject;

public class PageTools {

    private static String sReferrer;      //前一个Activity/Fragment名称
    private static String mReferrerTitle;   //前一个Activity/Fragment的标题
    /**
     * Unlike sReferrer, this follows every setCurrentScreenName call with no time window, and
     * setLastScreenName can also overwrite it directly.
     */
    private static String mLastScreenName;      //前一个Activity/Fragment名称
    private static String mCurrentScreenName;  //当前的Activity/Fragment名称
    private static String mCurrentTitle;   //当前Activity/Fragment标题
    private static JSONObject sCurrentScreenTrackProperties;   //SDK/dash:xx接口添加 页面属性
    private static JSONObject sLastTrackProperties;   //SDK/dash:xx接口添加 上一个页面属性

    /**
     * The three timestamps start at 0, so the first call to each setter always shifts.
     */
    private static long sTrackPropertiesTime;     //设置 dash属性 的页面时间 毫秒
    private static long sReferrerTime;     //设置 Activity/Fragment 的时间 毫秒
    private static long sReferrerTitleTime;     //设置 标题 的页面时间 毫秒

    /**
     * 获取前一个Activity/Fragment名称
     */
    public static String getReferrer() {
        return sReferrer;
    }

    /**
     * 获取前一个Activity/Fragment的标题
     */
    public static String getReferrerTitle() {
        return mReferrerTitle;
    }

    /**
     * 获取前一个Activity/Fragment名称
     */
    public static String getLastScreenName() {
        return mLastScreenName;
    }

    /**
     * 获取该Activity/Fragment名称
     */
    public static String getCurrentScreenName() {
        return mCurrentScreenName;
    }

    /**
     * 获取该Activity/Fragment的标题
     */
    public static String getCurrentTitle() {
        return mCurrentTitle;
    }

    /**
     * 获取上一个属性
     */
    public static JSONObject getLastTrackProperties() {
        return sLastTrackProperties;
    }

    /**
     * 获取页面名称
     */
    public static String getViewPageName(Object obj) {
        if (obj == null) {
            return null;
        }
        String viewPageName = null;
        try {
            if (obj instanceof IPageAutoTracker) {
                IPageAutoTracker trackAutoPage = (IPageAutoTracker) obj;
                viewPageName = trackAutoPage.getPageName();
            } else {
                LDTrackViewPageName trackViewPageName = obj.getClass().getAnnotation(LDTrackViewPageName.class);
                if (trackViewPageName != null) {
                    viewPageName = trackViewPageName.name();
                }
            }
        } catch (Exception e) {
            LDLog.e(e);
        }

        return viewPageName == null ? obj.getClass().getCanonicalName() : viewPageName;
    }

    /**
     * 保存要传递的属性
     */
    public static void setCurrentScreenTrackProperties(JSONObject properties) {
        //离上次更新的时间400毫秒以上 更新上一个页面属性
        if ((System.currentTimeMillis() - sTrackPropertiesTime) >= 400) {
            // Saves the outgoing properties as the last ones only outside the 400 ms window;
            // inside it, only the current properties are replaced.
            sLastTrackProperties = sCurrentScreenTrackProperties;
            sTrackPropertiesTime = System.currentTimeMillis();
        }
        sCurrentScreenTrackProperties = properties;
    }

    /**
     * 设置 mReferrerTitle
     */
    public static void setCurrentTitle(String title) {
        //离上次更新的时间400毫秒以上 更新ReferrerTitle
        if ((System.currentTimeMillis() - sReferrerTitleTime) >= 400) {
            // Shifts the title on the same throttled rule as the screen name, but with its own
            // timestamp, so title and name can shift independently.
            mReferrerTitle = mCurrentTitle;
            sReferrerTitleTime = System.currentTimeMillis();
        }
        mCurrentTitle = title;
    }

    /**
     * 设置 sReferrer
     */
    public static void setCurrentScreenName(String screenName) {
        //离上次更新的时间400毫秒以上 更新Referrer
        if ((System.currentTimeMillis() - sReferrerTime) >= 400) {
            sReferrer = mCurrentScreenName;
            sReferrerTime = System.currentTimeMillis();
        }
        mLastScreenName = mCurrentScreenName;
        mCurrentScreenName = screenName;
    }

    /**
     * 设置 mLastScreenName
     */
    public static void setLastScreenName(String screenName) {
        mLastScreenName = screenName;
    }
}
