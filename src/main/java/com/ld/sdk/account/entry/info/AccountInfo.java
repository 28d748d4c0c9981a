/*
 * Mutable holder of five public string account fields, each null until the caller assigns it.
 */
package com.ld.sdk.account.entry.info;

public class AccountInfo {

    public String userName;
    public String password;
    public String phone;
    public String verifyCode;
    public String newPhone;

}
