package phone;

import com.prinono.cloud.core.phone2phone.PhonePlayerMapLiveData;

/**
 * The user's linked phones, keyed by their channel id.
 */
public class PhoneManager {
    private final PhonePlayerMapLiveData phoneStore = new PhonePlayerMapLiveData();

    public PhonePlayerMapLiveData getPhoneStore() {
        return phoneStore;
    }

    public boolean isPhone(String channelId) {
        return channelId != null && phoneStore.getPlayers().containsKey(channelId);
    }
}
