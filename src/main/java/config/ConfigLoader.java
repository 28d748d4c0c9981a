package config;

import com.ld.projectcore.base.application.BaseApplication;

import app.sdk.AccountApi;
import com.ld.sdk.account.api.result.InitResult;

/**
 * The account service's start-up settings, fetched once when the app starts (Global.init) and kept
 * for the ad screens (AdVideoLoader.getConfig).
 */
public class ConfigLoader {
    private volatile InitResult config;

    /** Asks the account service for its init config; a failed request leaves the config unset. */
    public void load() {
        AccountApi.getInstance(BaseApplication.getInstance()).getInitConfig((result, throwable) -> {
            if (result != null && result.isSuccess()) {
                config = result.data;
            }
        });
    }
}
