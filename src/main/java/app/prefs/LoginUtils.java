package app.prefs;

import android.text.TextUtils;

import com.ld.projectcore.base.application.BaseApplication;
import com.ld.projectcore.entity.UserInfo;

/**
 * Login helpers for the account dialogs.
 */
public final class LoginUtils {

    private LoginUtils() {
    }

    /**
     * The account that was signed in elsewhere, as the other-device dialog names it: the phone
     * number when one is bound, else the user name, else the user id.
     */
    public static String getOtherLoginInfo() {
        UserInfo info = BaseApplication.getInstance().getUserInfo();
        if (info == null) {
            return "";
        }
        if (!TextUtils.isEmpty(info.phone)) {
            return info.phone;
        }
        return TextUtils.isEmpty(info.userName) ? info.userId : info.userName;
    }
}
