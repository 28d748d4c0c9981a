package crypto;

import android.util.Base64;

import com.prinono.cloud.core.channel.tcp.util.AESUtils;

import java.nio.charset.StandardCharsets;

/**
 * The PC unlock password as it goes over the wire: AES (CBC, the channel's IV) under the server's
 * one-key-unlock key, Base64 without line breaks; the PC client reverses it with the same key.
 */
public final class PasswordCrypto {

    private PasswordCrypto() {
    }

    /** Throws when the key is not a valid AES key, so the caller can fall back to no password. */
    public static String decrypt(String password, String key) {
        byte[] sealed = AESUtils.encode(key, password.getBytes(StandardCharsets.UTF_8));
        if (sealed == null) {
            throw new IllegalArgumentException("unusable unlock key");
        }
        return Base64.encodeToString(sealed, Base64.NO_WRAP);
    }
}
