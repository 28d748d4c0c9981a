package app.zego;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;

/** What this device's media hardware can be trusted with. */
public class DeviceCapability {
    /** Emulators decode poorly in hardware, so they decode in software. */
    public static boolean shouldDisableHardwareDecoder() {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.contains("goldfish")
                || Build.HARDWARE.contains("ranchu");
    }

    private static volatile boolean h265Encoder;

    /** Looks again for a hardware-listed H.265 (HEVC) encoder among the device's codecs. */
    public static void refresh() {
        boolean found = false;
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(type)) {
                        found = true;
                    }
                }
            }
        } catch (RuntimeException e) {
            found = false;
        }
        h265Encoder = found;
    }

    /** Whether the last refresh found an H.265 encoder. */
    public static boolean supportsH265() {
        return h265Encoder;
    }
}
