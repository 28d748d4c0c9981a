// Stand-in for Tencent TIM push (com.tencent.qcloud.tim.push, not served): the result of a push
// call.
package com.tencent.qcloud.tim.push;

public class TIMPushCallback {
    public void onSuccess(Object data) {
    }

    public void onError(int errCode, String errMsg, Object data) {
    }
}
