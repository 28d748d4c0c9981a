/*
 * Carries login data as public strings, where loginmode is expected to hold one of the MODE_
 * constants declared below. Nothing here checks that loginmode matches a constant, and toString
 * prints only some fields.
 */
package com.ld.sdk.account.entry.info;

public class LoginInfo {

    /**
     * The constant values are the literal strings compared against loginmode, so they must match
     * exactly, case included.
     */
    public static final String MODE_AUTO = "auto";
    public static final String MODE_PHONE = "phone";
    public static final String MODE_USERNAME = "username";
    public static final String MODE_ONE_KEY = "oneclickphone";
    public static final String MODE_FB = "facebook";
    public static final String MODE_GOOGLE = "google";
    public static final String MODE_LINE = "line";

    /**
     * 登录方式，取值见 MODE_* 常量
     */
    public String loginmode;
    public String phone;
    public String username;
    public String password;
    public String newpwd;
    public String uid;
    public String nickname;
    public String portraiturl;
    public String token;
    public String auth;
    public String appid;
    public String outopenid;

    @Override
    public String toString() {
        // Lists only loginmode, portraiturl, uid and username, so phone, password, newpwd, token,
        // auth, appid and outopenid never reach log output through this method.
        return "LoginInfo{" +
                ", loginmode='" + loginmode + '\'' +
                ", portraiturl='" + portraiturl + '\'' +
                ", uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                '}';
    }
}
