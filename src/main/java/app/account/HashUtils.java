package app.account;

import java.nio.charset.StandardCharsets;

import app.prefs.HashUtil;

/** Hashes for account requests: the request sign's digest and the password sent at login. */
public class HashUtils {

    public static String digestHex(byte[] data) {
        return HashUtil.digestHex(data);
    }

    /** The password as the account service takes it: MD5 hex of its UTF-8 bytes; "" for none. */
    public static String hashPassword(String password) {
        if (password == null || password.isEmpty()) {
            return "";
        }
        String hex = HashUtil.digestHex(password.getBytes(StandardCharsets.UTF_8));
        return hex == null ? "" : hex;
    }
}
