/*
 * Shows a mobile-data warning when the connection returns on a network other than Wi-Fi and the
 * login info's saveflowswitch is 1. Disconnections are ignored. MainActivity.checkNetworkState
 * registers it after its own first check. The toast uses the async variant, unlike the direct
 * toast in checkNetworkState.
 */
package com.bralavan.connect.main;

import account.UserSession;

import com.blankj.utilcode.util.NetworkUtils;
import com.ld.mian.R;

import app.prefs.ResourceUtils;
import app.prefs.ToastUtils;

public class NetworkChangeListener implements NetworkUtils.OnNetworkStatusChangedListener {
    private final MainActivity mainActivity;

    public NetworkChangeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onDisconnected() {
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        if (networkType != NetworkUtils.NetworkType.NETWORK_WIFI && UserSession.getLoginInfo().saveflowswitch == 1) {
            ToastUtils.showWarningToastAsync(ResourceUtils.getString(R.string.mobile_network_tips));
        }
    }
}
