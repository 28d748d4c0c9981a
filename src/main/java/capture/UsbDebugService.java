package capture;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Holds the user's screen-capture grant. requestMediaProjection asks for it; once granted,
 * captureIntent is the grant addressed to ScreenCaptureService, ready to start the capture.
 */
public class UsbDebugService extends Service {

    private static final String REQUEST_KEY = "capture.UsbDebugService.mediaProjection";
    private static final String CAPTURE_SERVICE = "com.prinono.cloud.core.aircontrol.screencapture.ScreenCaptureService";

    public static Intent captureIntent;
    public static MediaProjection mediaProjection;

    public static void requestMediaProjection(ComponentActivity activity) {
        final MediaProjectionManager manager =
                (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        final Context appContext = activity.getApplicationContext();
        ActivityResultLauncher<Intent> launcher = activity.getActivityResultRegistry().register(REQUEST_KEY,
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                        captureIntent = new Intent(result.getData()).setClassName(appContext, CAPTURE_SERVICE);
                        mediaProjection = manager.getMediaProjection(result.getResultCode(), result.getData());
                    }
                });
        launcher.launch(manager.createScreenCaptureIntent());
    }

    /** Ends the granted capture; a new grant is needed before the next one. */
    public static void stopMediaProjection(Context context) {
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        captureIntent = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
