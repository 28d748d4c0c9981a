/*
 * Performs RSA encryption, decryption and signing with keys passed as encoded bytes: PKCS#8 for
 * private keys and X.509 for public keys. Each cipher method rebuilds the key, then processes the
 * input in fixed-size chunks with one doFinal per chunk and concatenates the outputs, so input
 * longer than one RSA block is handled. Encryption reads 117-byte chunks and decryption reads
 * 128-byte chunks. Data encrypted with one half of a key pair is decrypted by the method taking
 * the other half.
 */
package app.prefs;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {
    public static final String ALGORITHM_RSA = "RSA";
    public static final String PUBLIC_KEY_TYPE = "RSAPublicKey";
    public static final String PRIVATE_KEY_TYPE = "RSAPrivateKey";
    public static final String SIGNATURE_ALGORITHM = "MD5withRSA";
    /**
     * Largest plaintext per block: a 128-byte modulus minus the 11 bytes of PKCS#1 v1.5 padding
     * overhead.
     */
    public static final int MAX_ENCRYPT_BLOCK = 117;
    /**
     * One ciphertext block for a 1024-bit modulus, so decryption input is consumed as a sequence
     * of whole blocks.
     */
    public static final int MAX_DECRYPT_BLOCK = 128;

    public static byte[] decryptByPrivateKey(byte[] encryptedData, byte[] privateKey) throws Exception {
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        PrivateKey privateKey2 = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, privateKey2);
        int MAX_DECRYPT_BLOCK = 128;
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        while (true) {
            int i2 = inputLen - offset;
            // Empty input leaves the loop at once and returns an empty array.
            if (i2 <= 0) {
                break;
            }
            byte[] cache;
            // e.g. 256 bytes of ciphertext decrypt as two 128-byte chunks, at offsets 0 and 128.
            if (i2 > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offset, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offset, i2);
            }
            // doFinal resets the cipher to its initialized state, so the same instance is reused
            // for the next chunk.
            out.write(cache, 0, cache.length);
            i++;
            // The offset is recomputed from the chunk count, giving 0, 128, 256, and so on.
            offset = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    public static byte[] decryptByPublicKey(byte[] encryptedData, byte[] publicKey) throws Exception {
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        PublicKey publicKey2 = keyFactory.generatePublic(x509KeySpec);
        // Unlike the other three cipher methods, this one names the mode and padding explicitly
        // instead of using the provider default for plain "RSA".
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(2, publicKey2);
        int MAX_DECRYPT_BLOCK = 128;
        int inputLen = encryptedData.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        while (true) {
            int i2 = inputLen - offset;
            if (i2 <= 0) {
                break;
            }
            byte[] cache;
            if (i2 > MAX_DECRYPT_BLOCK) {
                cache = cipher.doFinal(encryptedData, offset, MAX_DECRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(encryptedData, offset, i2);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * MAX_DECRYPT_BLOCK;
        }
        byte[] decryptedData = out.toByteArray();
        out.close();
        return decryptedData;
    }

    public static byte[] encryptByPrivateKey(byte[] data, byte[] privateKey) throws Exception {
        int MAX_ENCRYPT_BLOCK = 117;
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(privateKey);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        PrivateKey privateKey2 = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, privateKey2);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        while (true) {
            int i2 = inputLen - offset;
            if (i2 <= 0) {
                break;
            }
            byte[] cache;
            if (i2 > MAX_ENCRYPT_BLOCK) {
                // e.g. 250 bytes split into chunks of 117, 117 and 16 at offsets 0, 117 and 234.
                // With a 1024-bit key each chunk becomes a 128-byte block, giving 384 bytes of
                // output.
                cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offset, i2);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static byte[] encryptByPublicKey(byte[] data, byte[] publicKey) throws Exception {
        int MAX_ENCRYPT_BLOCK = 117;
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(publicKey);
        KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        PublicKey publicKey2 = keyFactory.generatePublic(x509KeySpec);
        Cipher cipher = Cipher.getInstance(keyFactory.getAlgorithm());
        cipher.init(1, publicKey2);
        int inputLen = data.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int offset = 0;
        int i = 0;
        while (true) {
            int i2 = inputLen - offset;
            if (i2 <= 0) {
                break;
            }
            byte[] cache;
            if (i2 > MAX_ENCRYPT_BLOCK) {
                cache = cipher.doFinal(data, offset, MAX_ENCRYPT_BLOCK);
            } else {
                cache = cipher.doFinal(data, offset, i2);
            }
            out.write(cache, 0, cache.length);
            i++;
            offset = i * MAX_ENCRYPT_BLOCK;
        }
        byte[] encryptedData = out.toByteArray();
        out.close();
        return encryptedData;
    }

    public static byte[] sign(byte[] data, byte[] privateKey) throws Exception {
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(privateKey);
        PrivateKey privateKey2 = KeyFactory.getInstance(ALGORITHM_RSA).generatePrivate(pkcs8KeySpec);
        // The Signature engine does the hashing and padding itself, so the whole input goes in one
        // update with no chunking.
        Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
        signature.initSign(privateKey2);
        signature.update(data);
        return signature.sign();
    }

}
