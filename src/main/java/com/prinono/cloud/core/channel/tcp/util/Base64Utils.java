/*
 * Wraps the standard and URL-safe codecs of java.util.Base64 and uses UTF-8 for every String
 * conversion. Each byte method returns its input array itself, without calling the codec, when
 * that array is empty. decodeFromString returns a new empty array for an empty string. A null
 * argument throws NullPointerException at the length or isEmpty check.
 */
package com.prinono.cloud.core.channel.tcp.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public abstract class Base64Utils {
    private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public static byte[] decode(byte[] data) {
        // Malformed input makes the decoder throw IllegalArgumentException. The standard decoder
        // rejects '-' and '_', so URL-safe text must go through decodeUrlSafe.
        return data.length != 0 ? Base64.getDecoder().decode(data) : data;
    }

    public static byte[] decodeFromString(String data) {
        return data.isEmpty() ? new byte[0] : decode(data.getBytes(DEFAULT_CHARSET));
    }

    public static byte[] decodeFromUrlSafeString(String data) {
        return decodeUrlSafe(data.getBytes(DEFAULT_CHARSET));
    }

    public static byte[] decodeUrlSafe(byte[] data) {
        return data.length != 0 ? Base64.getUrlDecoder().decode(data) : data;
    }

    public static byte[] encode(byte[] data) {
        // The output is padded with '=' to 4 * ceil(n / 3) bytes; for example, 5 input bytes give
        // 8 output bytes.
        return data.length != 0 ? Base64.getEncoder().encode(data) : data;
    }

    public static String encodeToString(byte[] data) {
        return data.length == 0 ? "" : new String(encode(data), DEFAULT_CHARSET);
    }

    public static String encodeToUrlSafeString(byte[] data) {
        return new String(encodeUrlSafe(data), DEFAULT_CHARSET);
    }

    public static byte[] encodeUrlSafe(byte[] data) {
        return data.length != 0 ? Base64.getUrlEncoder().encode(data) : data;
    }
}
