/*
 * Keeps one PhonePlayerMapLiveData and routes per-device calls to it. addPlayer and sendText pass
 * the device id straight through, while hasDevice answers membership by scanning the map's values.
 * setPhoneMap swaps the backing map, so later calls go to the new one.
 */
package app.phone2phone;

import androidx.annotation.NonNull;

import com.prinono.cloud.core.phone2phone.PhonePlayer;
import com.prinono.cloud.core.phone2phone.PhonePlayerMapLiveData;

import device.DevicePlayers;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class PhonePlayerViewModel extends DevicePlayers {

    @NonNull
    public PhonePlayerMapLiveData phoneMap = new PhonePlayerMapLiveData();

    public final void addPlayer(@NonNull String devicesId) {
        Intrinsics.checkNotNullParameter(devicesId, "devicesId");
        this.phoneMap.addPlayer(devicesId);
    }

    public final void sendText(@NonNull String text, @NonNull String devicesId) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(devicesId, "devicesId");
        this.phoneMap.sendText(text, devicesId);
    }

    /**
     * Scans values rather than keys and compares each PhonePlayer's deviceId using equality that
     * tolerates null. An empty map gives false, and a value that is not a PhonePlayer fails the
     * cast.
     */
    public final boolean hasDevice(@NonNull String devicesId) {
        Intrinsics.checkNotNullParameter(devicesId, "devicesId");
        Map<?, ?> playerMap = this.phoneMap.getPlayerMap();
        // Throws if getPlayerMap returns null instead of treating that as an empty map.
        Intrinsics.checkNotNullExpressionValue(playerMap, "phoneMap.playerMap");
        for (Map.Entry<?, ?> entry : playerMap.entrySet()) {
            if (Intrinsics.areEqual(((PhonePlayer) entry.getValue()).deviceId, devicesId)) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    public final PhonePlayerMapLiveData getPhoneMap() {
        return this.phoneMap;
    }

    public final void setPhoneMap(@NonNull PhonePlayerMapLiveData phonePlayerMapLiveData) {
        Intrinsics.checkNotNullParameter(phonePlayerMapLiveData, "<set-?>");
        this.phoneMap = phonePlayerMapLiveData;
    }
}
