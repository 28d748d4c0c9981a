package app.mivedor;

import android.os.Build;

/** What this device's media hardware can be trusted with. */
public class DeviceCapability {
    /** Emulators decode poorly in hardware, so they decode in software. */
    public static boolean shouldDisableHardwareDecoder() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }
}
