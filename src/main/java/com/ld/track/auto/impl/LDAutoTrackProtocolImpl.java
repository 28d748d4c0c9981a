/*
 * Maps string method names plus an untyped argument array onto calls to AutoTrackImpl, which is
 * built from the context passed to the constructor. Query names return a result cast to the
 * caller's generic type, while command names run the call and return null. The
 * getReferrerScreenTitle query is the exception: it reads PageTools directly instead of the
 * AutoTrackImpl.
 */
package com.ld.track.auto.impl;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ld.track.auto.core.AutoTrackImpl;
import com.ld.track.auto.utils.PageTools;

import java.util.List;

import org.json.JSONObject;

/**
 * Description:
 *
 * 按方法名把调用分发到自动埋点的实现
 *
 */
public class LDAutoTrackProtocolImpl {
    private final AutoTrackImpl mProtocolImp;

    public LDAutoTrackProtocolImpl(Context context) {
        mProtocolImp = new AutoTrackImpl(context);
    }

    /**
     * Arguments are cast by position to the types each case expects. A wrong type throws
     * ClassCastException, too few arguments throw ArrayIndexOutOfBoundsException, and a null
     * method name makes the string switch throw NullPointerException.
     */
    public <T> T invokeModuleFunction(String method, Object... args) {
        switch (method) {
            case "ignoreViewType":
                mProtocolImp.ignoreViewType((Class) args[0]);
                break;

            case "setViewProperties":
                mProtocolImp.setViewProperties((View) args[0], (JSONObject) args[1]);
                break;

            case "setViewFragmentName":
                mProtocolImp.setViewFragmentName((View) args[0], (String) args[1]);
                break;

            case "setViewActivity":
                mProtocolImp.setViewActivity((View) args[0], (Activity) args[1]);
                break;

            case "setViewID":
                // The overload is chosen by runtime type: View is checked first, then Dialog, and
                // any other object goes to the Object overload.
                if (args[0] instanceof View) {
                    mProtocolImp.setViewID((View) args[0], (String) args[1]);
                } else if (args[0] instanceof Dialog) {
                    mProtocolImp.setViewID((Dialog) args[0], (String) args[1]);
                } else {
                    mProtocolImp.setViewID(args[0], (String) args[1]);
                }
                break;

            case "trackViewAppClick":
                // With exactly one argument only the view is passed; with any other count, args[1]
                // is taken as the JSONObject properties for the click.
                if (args.length == 1) {
                    mProtocolImp.trackViewAppClick((View) args[0]);
                } else {
                    mProtocolImp.trackViewAppClick((View) args[0], (JSONObject) args[1]);
                }
                break;

            case "ignoreView":
                // With one argument only the view is passed; otherwise args[1] is cast to Boolean
                // and passed as the second parameter.
                if (args.length == 1) {
                    mProtocolImp.ignoreView((View) args[0]);
                } else {
                    mProtocolImp.ignoreView((View) args[0], (Boolean) args[1]);
                }
                break;

            case "trackViewScreen":
                // A single Activity argument uses the Activity overload, and any other single
                // object uses the Object overload. With two or more arguments, args[0] is treated
                // as a screen name String and args[1] as its JSONObject properties.
                if (args.length == 1) {
                    if (args[0] instanceof Activity) {
                        mProtocolImp.trackViewScreen((Activity) args[0]);
                    } else {
                        mProtocolImp.trackViewScreen(args[0]);
                    }
                } else {
                    mProtocolImp.trackViewScreen((String) args[0], (JSONObject) args[1]);
                }
                break;

            case "isTrackFragmentAppViewScreenEnabled":
                // The boolean result is boxed and cast to T unchecked, so the caller must receive
                // it as a Boolean or the cast fails at the call site.
                return (T) Boolean.valueOf(mProtocolImp.isTrackFragmentAppViewScreenEnabled());

            case "trackFragmentAppViewScreen":
                mProtocolImp.trackFragmentAppViewScreen();
                break;

            case "isFragmentAutoTrackAppViewScreen":
                return (T) Boolean.valueOf(mProtocolImp.isFragmentAutoTrackAppViewScreen((Class) args[0]));

            case "ignoreAutoTrackFragment":
                mProtocolImp.ignoreAutoTrackFragment((Class) args[0]);
                break;

            case "ignoreAutoTrackFragments":
                mProtocolImp.ignoreAutoTrackFragments((List) args[0]);
                break;

            case "resumeIgnoredAutoTrackFragment":
                mProtocolImp.resumeIgnoredAutoTrackFragment((Class) args[0]);
                break;

            case "resumeIgnoredAutoTrackFragments":
                mProtocolImp.resumeIgnoredAutoTrackFragments((List) args[0]);
                break;

            case "enableAutoTrackFragment":
                mProtocolImp.enableAutoTrackFragment((Class) args[0]);
                break;

            case "enableAutoTrackFragments":
                mProtocolImp.enableAutoTrackFragments((List) args[0]);
                break;

            case "isActivityAutoTrackAppViewScreenIgnored":
                return (T) Boolean.valueOf(mProtocolImp.isActivityAutoTrackAppViewScreenIgnored((Class) args[0]));

            case "isActivityAutoTrackAppClickIgnored":
                return (T) Boolean.valueOf(mProtocolImp.isActivityAutoTrackAppClickIgnored((Class) args[0]));

            case "ignoreAutoTrackActivity":
                mProtocolImp.ignoreAutoTrackActivity((Class) args[0]);
                break;

            case "ignoreAutoTrackActivities":
                mProtocolImp.ignoreAutoTrackActivities((List) args[0]);
                break;

            case "resumeAutoTrackActivity":
                mProtocolImp.resumeAutoTrackActivity((Class) args[0]);
                break;

            case "resumeAutoTrackActivities":
                mProtocolImp.resumeAutoTrackActivities((List) args[0]);
                break;

            case "isAutoTrackEnabled":
                return (T) Boolean.valueOf(mProtocolImp.isAutoTrackEnabled());

            // This case reads the referrer title from the static PageTools helper rather than from
            // mProtocolImp.
            case "getReferrerScreenTitle":
                return (T) PageTools.getReferrerTitle();

            case "clearReferrerWhenAppEnd":
                mProtocolImp.clearReferrerWhenAppEnd();
                break;

            case "getIgnoredViewTypeList":
                return (T) mProtocolImp.getIgnoredViewTypeList();

            case "getLastScreenName":
                return (T) mProtocolImp.getLastScreenName();

            case "clearLastScreenName":
                mProtocolImp.clearLastScreenName();
                break;

            case "getLastScreenTrackProperties":
                return (T) mProtocolImp.getLastScreenTrackProperties();
        }
        // Reached by every command case and by any name not matched above, so an unknown method
        // name silently returns null instead of failing.
        return null;
    }
}
