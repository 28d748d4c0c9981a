/*
 * Produces random tokens from SecureRandom bytes encoded as URL-safe Base64 without padding or
 * line breaks, and replaces any value with a fixed mask string.
 */
package app.security;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.SecureRandom;

public final class TokenUtils {

    public static final SecureRandom random = new SecureRandom();

    public static @NonNull String randomBase64Token(int nbrsBytes) {
        byte[] bytes = new byte[nbrsBytes];
        random.nextBytes(bytes);
        // 16 bytes encode to 22 characters, since 128 bits need 22 six-bit symbols and no "="
        // padding is added.
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    /**
     * The argument is ignored; every input returns the same mask.
     */
    public static Object maskValue(Object value) {
        return ("#####");
    }
}
