/*
 * Flips the global AirControlConfig.enabled flag on every broadcast it receives, then publishes a
 * configuration-changed event carrying "0" when the flag is now on and "3" when it is now off.
 */
package com.prinono.cloud.core.aircontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.aircontrol.AirControlConfig;

import com.quarevo.modular.eventbus.generated.events.EventDefineOfPublishStream;

public class OrientationReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is inverted, not set from the intent, so two deliveries in a row return it to
        // where it started.
        AirControlConfig.enabled = !AirControlConfig.enabled;
        if (AirControlConfig.enabled) {

            EventDefineOfPublishStream.onConfigurationChanged().e("0");
        } else {
            EventDefineOfPublishStream.onConfigurationChanged().e("3");
        }
    }
}
