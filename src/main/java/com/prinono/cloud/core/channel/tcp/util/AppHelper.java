/*
 * Static shortcuts: getApplication returns the Application held by utilcode's Utils, release calls
 * release on the AppContext singleton, and isDebug returns BuildFlags.enabled.
 */
package com.prinono.cloud.core.channel.tcp.util;

import android.app.Application;

import app.core.BuildFlags;

import com.blankj.utilcode.util.Utils;

import app.core3.AppContext;

public class AppHelper {

    public static Application getApplication() {
        return Utils.getApp();
    }

    public static void release() {
        AppContext.getInstance().release();
    }


    public static boolean isDebug(){//调试，真实

        return BuildFlags.enabled;
    }
}
