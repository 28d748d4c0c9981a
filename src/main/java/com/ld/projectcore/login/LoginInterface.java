/*
 * Declares one login entry point that takes the calling Activity and a LoginType to choose the
 * login method.
 */
package com.ld.projectcore.login;

import android.app.Activity;

/**
 * description: 登录接口
 */
public interface LoginInterface {
    void login(Activity activity, LoginType type);

    enum LoginType {
        ONK_KEY,
        ONK_KEY_NEXT,
        PHONE,
        PW,
        GLOBAL
    }
}
