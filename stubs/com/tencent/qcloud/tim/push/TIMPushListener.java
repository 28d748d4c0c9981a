// Stand-in for Tencent TIM push (com.tencent.qcloud.tim.push, not served): receives push events.
package com.tencent.qcloud.tim.push;

public class TIMPushListener {
    /** A notification of this push was tapped; content is the push's custom content. */
    public void onNotificationClicked(String content) {
    }
}
