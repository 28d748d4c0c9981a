package im.zego.zim.callback;

import im.zego.zim.entity.ZIMError;

/**
 * Result of one request, delivered once on the main thread by ZIMBridge.
 */
public interface ZIMTokenRenewedCallback {
    void onTokenRenewed(String token, ZIMError errorInfo);
}
