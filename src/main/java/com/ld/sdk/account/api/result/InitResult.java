/*
 * Holds one string field from an init result, printed by toString.
 */
package com.ld.sdk.account.api.result;

public class InitResult {
    public String oneClickPhoneSecretAndroid;

    @Override
    public String toString() {
        return "InitResult{" +
                "oneClickPhoneSecretAndroid='" + oneClickPhoneSecretAndroid + '\'' +
                '}';
    }
}
