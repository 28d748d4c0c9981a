/*
 * Reports whether the device has a usable active network. It first checks the network-state
 * permission through PermissionUtils2, then inspects the capabilities of the active network.
 */
package com.ld.track.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.ld.smile.util.LDLog;

public final class NetworkUtils2 {

    /**
     * Suppresses the lint warning for the literal service name and the literal transport value
     * used below.
     */
    @SuppressLint("WrongConstant")
    public static boolean isNetworkAvailable(Context mContext) {
        // Stays false without ACCESS_NETWORK_STATE, without an active network or its capabilities,
        // or when a system call throws.
        boolean result = false;
        if (PermissionUtils2.hasPermission(mContext, "android.permission.ACCESS_NETWORK_STATE")) {
            try {
                // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
                ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService("connectivity");
                if (cm != null) {
                    Network network = cm.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                        if (capabilities != null) {
                            // Every branch sets the same value, so any listed transport gives
                            // true. The validated capability matters only when none of these
                            // transports is present.
                            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                                result = true;
                            }
                            else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                result = true;
                            }
                            else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                                result = true;
                            }
                            // 7: 测试用传输类型
                            else if (capabilities.hasTransport(7)) {
                                result = true;
                            }
                            else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                                result = true;
                            }
                            else if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                result = true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                LDLog.e(e);
            }
        }
        return result;
    }
}
