/*
 * Receives display rotation callbacks and records in AirControlConfig.enabled whether the display
 * is in portrait (rotation 0 or 180). It publishes a configuration-changed event carrying the
 * rotation only when the display switches between portrait and landscape.
 */
package app.system;

import android.os.IBinder;
import android.view.IRotationWatcher;
import android.view.Surface;

import app.aircontrol.AirControlConfig;
import app.cloud.CloudLog;

import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream;

public class RotationWatcher extends IRotationWatcher.Stub {
    @Override
    public IBinder asBinder() {
        return new RotationWatcher();
    }

    @Override
    public void onRotationChanged(int rotation) {
        boolean wasInPortrait = AirControlConfig.enabled;
        boolean isInPortrait = rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;

        // For example, a change from 0 to 180 stays portrait and sends nothing, while a change
        // from 0 to 90 sends "1".
        if (wasInPortrait != isInPortrait) {
            EventDefineOfPublishStream.onConfigurationChanged().e(String.valueOf(rotation));
            CloudLog.info("RotationWatcher", "onConfigurationChanged = " + rotation);
        }
        AirControlConfig.enabled = isInPortrait;
    }
}
