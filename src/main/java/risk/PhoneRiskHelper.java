package risk;

import com.prinono.cloud.core.aircontrol.PhoneController;

import app.core3.AppContext;

/** What this phone does when the phone asking to control it is rated high-risk. */
public class PhoneRiskHelper {

    /** The request is not served: the controller is told the session is over and the request is dropped. */
    public static void handleHighRisk() {
        PhoneController controller = AppContext.getInstance().getPhoneController();
        if (controller != null) {
            controller.notifyDisConnect();
            controller.resetSession();
        }
    }
}
