package com.bralavan.connect;

import com.ld.projectcore.base.application.BaseApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's one WeChat Open SDK handle, made on first use and registered under the app id of the
 * system property "wechat.app.id" (empty when unset: WeChat then refuses the requests).
 */
public final class WXAPI {
    private static IWXAPI api;

    private WXAPI() {
    }

    public static synchronized IWXAPI getApi() {
        if (api == null) {
            String appId = System.getProperty("wechat.app.id", "");
            api = WXAPIFactory.createWXAPI(BaseApplication.getInstance(), appId, true);
            api.registerApp(appId);
        }
        return api;
    }
}
