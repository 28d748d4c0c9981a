/*
 * Callback that hands back a result together with any error.
 */
package com.ld.sdk.account.listener;

public interface RequestCallback<T> {

    // 返回需要的数据和异常信息
    void callback(T t, Throwable e);
}
