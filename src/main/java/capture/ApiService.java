package capture;

import android.content.Context;
import android.content.Intent;

/** Commands to the running screen-capture service, sent as its in-app broadcast. */
public class ApiService {
    private static final String CAPTURE_SERVICE_ACTION = "ScreenCaptureService";

    /** Releases the capture and ends the service (its KILL_SERVICE command). */
    public static void killScreenCaptureService(Context context) {
        Intent intent = new Intent(CAPTURE_SERVICE_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("ACTION_NAME", "KILL_SERVICE");
        context.sendBroadcast(intent);
    }
}
