/*
 * Checks account form input before it is used. Each validate method tests its fields in a fixed
 * order and returns the message for the first failure, or an empty string when every check passes,
 * so callers treat an empty result as valid. Phone-format and password rules come from
 * AccountCache; message text comes from the constants here or, in validatePhone, from a string
 * resource.
 */
package app.account.validation;

import android.content.Context;
import android.text.TextUtils;

import com.ld.sdk.account.R;

import account.AccountCache;
import com.blankj.utilcode.util.StringUtils;

public class AccountValidator {

    public static final String EMPTY_PHONE_MSG = "手机号不能为空";

    public static final String INVALID_PHONE_MSG = "手机号格式错误";


    public static final String EMPTY_CODE_MSG = "验证码不能为空";

    public static final String INVALID_PASSWORD_MSG = "密码需为6-20位";

    /**
     * Rejects an empty name, or one with a leading or trailing space; inner spaces pass, and
     * context is never read. str must be non-null, since equals is called on it directly.
     */
    public static boolean isValidUserName(Context context, String str) {
        if (str.equals("")) {
            return false;
        }
        if (str.startsWith(" ") || str.endsWith(" ")) {
            return false;
        }
        return true;
    }


    /**
     * Emptiness of phone and code is reported before phone format, so an empty code with a
     * malformed phone returns EMPTY_CODE_MSG. The password is checked only after both other fields
     * pass.
     */
    public static String validateLogin(String phone, String password, String code) {
        if (TextUtils.isEmpty(phone)) {
            return EMPTY_PHONE_MSG;
        }
        if (TextUtils.isEmpty(code)) {
            return EMPTY_CODE_MSG;
        }
        if (!AccountCache.isPhoneNumber(phone)){
            return INVALID_PHONE_MSG;
        }
        if (!AccountCache.isValidPassword(password)){
            return INVALID_PASSWORD_MSG;
        }
        return "";
    }


    public static String validateCode(String phone, String code) {
        if (TextUtils.isEmpty(phone)) {
            return EMPTY_PHONE_MSG;
        }
        if (TextUtils.isEmpty(code)) {
            return EMPTY_CODE_MSG;
        }
        if (!AccountCache.isPhoneNumber(phone)){
            return INVALID_PHONE_MSG;
        }
        return "";
    }


    /**
     * An empty phone and a malformed phone both return the same resource message.
     */
    public static String validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return StringUtils.getString(R.string.phone_number_is_incorrect);
        }
        if (!AccountCache.isPhoneNumber(phone)){
            return StringUtils.getString(R.string.phone_number_is_incorrect);
        }
        return "";
    }
}
