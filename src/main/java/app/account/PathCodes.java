package app.account;

import java.util.Locale;
import java.util.zip.CRC32;

/** Short codes the account service logs requests by, derived from the request path. */
public class PathCodes {

    public static String pathIdFor(String path) {
        return crc(path);
    }

    public static String userTypeFor(String path, String uid) {
        return crc(path + "|" + uid);
    }

    private static String crc(String text) {
        CRC32 crc = new CRC32();
        crc.update(text.getBytes());
        return String.format(Locale.US, "%08x", crc.getValue());
    }
}
