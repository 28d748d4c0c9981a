package app.prefs;

import java.security.MessageDigest;

/** MD5 digests as lower-case hex. */
public class HashUtil {
    /** Null if MD5 is not available. */
    public static String digestHex(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
