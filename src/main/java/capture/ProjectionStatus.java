package capture;

import com.prinono.cloud.core.aircontrol.ConnectPhoneInfo;

/** The connection this phone's screen is being cast to; null while no capture runs. */
public class ProjectionStatus {
    private static volatile ConnectPhoneInfo state;

    public static void updateState(ConnectPhoneInfo info) {
        state = info;
    }

    public static ConnectPhoneInfo getState() {
        return state;
    }
}
