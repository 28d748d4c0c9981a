/*
 * Application base that sets up shared state in attachBaseContext, before onCreate runs: it
 * initializes Utils, stores itself in AppHolder.appContext and the static instance, and starts
 * AppLogger. The flag and user-info methods return fixed defaults of false and null, which a
 * subclass can override.
 */
package com.ld.projectcore.base.application;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;
import com.ld.projectcore.entity.UserInfo;

import app.log.AppLogger;

import app.prefs.AppHolder;
import app.prefs.ScreenUtil;

public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    /**
     * Returns null until attachBaseContext has run.
     */
    public static BaseApplication getInstance() {
        return sInstance;
    }

    public boolean isAgree(){
        return false;
    }

    public void onAgree(){
    }

    public boolean isGPing(){
        return false;
    }

    public UserInfo getUserInfo() {
        return null;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Utils.init(this);
        AppHolder.appContext = this;
        sInstance = this;

        AppLogger.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ScreenUtil.adaptDensity();
    }
}
