// Stand-in for the Tencent QQ open SDK (com.tencent.tauth, not served): the listener of a QQ call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onWarning(int code);

    void onCancel();
}
