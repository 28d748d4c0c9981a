package start;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * Host (Robolectric) only: the device is on a connected Wi-Fi network, as a device presents it.
 * Robolectric gives its active network no capabilities unless a test sets some; here the active
 * network has Wi-Fi with internet, validated, unless a test set others.
 */
@Implements(value = ConnectivityManager.class, isInAndroidSdk = false)
public class ShadowHostNetwork extends ShadowConnectivityManager {

    @Override
    @Implementation
    protected NetworkCapabilities getNetworkCapabilities(Network network) {
        NetworkCapabilities set = super.getNetworkCapabilities(network);
        if (set != null || network == null || !network.equals(getActiveNetwork())) {
            return set;
        }
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        ShadowNetworkCapabilities shadow = org.robolectric.shadow.api.Shadow.extract(wifi);
        shadow.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadow.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        return wifi;
    }
}
