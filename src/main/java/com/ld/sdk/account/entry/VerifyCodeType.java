package com.ld.sdk.account.entry;

/** What an SMS verification code is asked for; the account service names it by its state. */
public enum VerifyCodeType {
    TYPE_BANG_PHONE_CODE("bindphone"),
    TYPE_UNBIND_PHONE_CODE("unbindphone");

    public final String state;

    VerifyCodeType(String state) {
        this.state = state;
    }
}
