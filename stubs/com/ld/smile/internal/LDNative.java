// Stand-in for the account SDK's native key scrambler (its JNI library is not served): cache keys become
// fixed-length file and preference names by a one-way MD5 hex digest.
package com.ld.smile.internal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Nothing reads a key back, so no reverse step exists. */
public final class LDNative {
    public static final LDNative INSTANCE = new LDNative();

    private LDNative() {
    }

    public String encrypt(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
