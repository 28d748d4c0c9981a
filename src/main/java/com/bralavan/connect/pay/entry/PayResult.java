/*
 * Serializable payment outcome that PayManager passes around: resultStatus holds the code, with
 * 9000 meaning success, and extra holds data such as the order map that handlePay reads.
 */
package com.bralavan.connect.pay.entry;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

public class PayResult implements Serializable {
    private static final long serialVersionUID = 1;
    public String resultStatus;
    public String result;
    public String memo;
    public Object extra;

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * Requires resultStatus to be set; it is null after the no-arg constructor or after a map
     * without that key.
     */
    public boolean isSuccessful() {
        return resultStatus.equals("9000");
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "resultStatus='" + resultStatus + '\'' +
                ", result='" + result + '\'' +
                ", memo='" + memo + '\'' +
                ", extra=" + extra +
                '}';
    }

    public PayResult() {
    }

    public PayResult(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    /**
     * Copies only resultStatus, result and memo from the map and ignores other keys. A null map
     * leaves every field null, and extra is never set here.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }
}
