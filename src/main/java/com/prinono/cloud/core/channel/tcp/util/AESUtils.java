/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, using the caller's
 * key string and the fixed VIPARA bytes as the IV. Each call builds a new Cipher. Any failure
 * returns null, for example a key whose byte length is not 16, 24 or 32, or bad padding on
 * decrypt.
 */
package com.prinono.cloud.core.channel.tcp.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /**
     * Both methods use this as the IV. It must be 16 bytes, the AES block size, or init throws and
     * the method returns null.
     */
    public static final String VIPARA = "1269571569321021";

    public static byte[] decode(String key, byte[] input){
        try {
            // key.getBytes() and VIPARA.getBytes() use the platform default charset, so both ends
            // must use the same charset for non-ASCII keys.
            IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);

            // Callers must check for null, because an exception here only prints its stack trace.
            return cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    public static byte[] encode(String key, byte[] input){
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());
            SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key2, zeroIv);
            return cipher.doFinal(input);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
