package app.phone2phone;

import annotations.NonNull2;

import com.prinono.cloud.core.phone2phone.PhonePlayer;
import com.prinono.cloud.core.phone2phone.PhonePlayerMapLiveData;

import device.DevicePlayers;

import java.util.Map;

import runtime.Intrinsics;

/**
 * View model over a PhonePlayerMapLiveData; adding players and sending text are passed on to that
 * map unchanged.
 */
public final class PhonePlayerViewModel extends DevicePlayers {

    @NonNull2
    public PhonePlayerMapLiveData phoneMap = new PhonePlayerMapLiveData();

    public final void addPlayer(@NonNull2 String devicesId) {
        Intrinsics.checkNotNullParameter(devicesId, "devicesId");
        this.phoneMap.addPlayer(devicesId);
    }

    public final void sendText(@NonNull2 String text, @NonNull2 String devicesId) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(devicesId, "devicesId");
        this.phoneMap.sendText(text, devicesId);
    }

    /**
     * Matches each player's deviceId field rather than the map keys, so it walks every entry; an
     * empty map gives false.
     */
    public final boolean hasDevice(@NonNull2 String devicesId) {
        Intrinsics.checkNotNullParameter(devicesId, "devicesId");
        Map<?, ?> playerMap = this.phoneMap.getPlayerMap();
        Intrinsics.checkNotNullExpressionValue(playerMap, "phoneMap.playerMap");
        for (Map.Entry<?, ?> entry : playerMap.entrySet()) {
            if (Intrinsics.areEqual(((PhonePlayer) entry.getValue()).deviceId, devicesId)) {
                return true;
            }
        }
        return false;
    }

    @NonNull2
    public final PhonePlayerMapLiveData getPhoneMap() {
        return this.phoneMap;
    }

    public final void setPhoneMap(@NonNull2 PhonePlayerMapLiveData phonePlayerMapLiveData) {
        Intrinsics.checkNotNullParameter(phonePlayerMapLiveData, "<set-?>");
        this.phoneMap = phonePlayerMapLiveData;
    }
}
