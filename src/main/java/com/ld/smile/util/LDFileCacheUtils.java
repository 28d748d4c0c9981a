package com.ld.smile.util;

import com.ld.smile.LDConst;
import com.ld.smile.LDSdk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Text cache files of the SDK under the app's cache dir ("ldsdk"). A file is fresh while its age is
 * below the valid time asked for.
 */
public final class LDFileCacheUtils {
    private LDFileCacheUtils() {
    }

    private static File cacheDir() {
        File dir = new File(LDSdk.getApp().getCacheDir(), LDConst.DEFAULT_CACHE_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void saveToCache(String key, String json) {
        File file = new File(cacheDir(), key);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write((json == null ? "" : json).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LDLog.e("saveToCache fail: " + e);
        }
    }

    /** Returns "" when the entry is missing or older than validTime milliseconds. */
    public static String loadJsonFromCache(String key, long validTime) {
        File file = new File(cacheDir(), key);
        if (!file.exists()) {
            return "";
        }
        long age = System.currentTimeMillis() - file.lastModified();
        if (age > validTime) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            LDLog.e("loadJsonFromCache fail: " + e);
            return "";
        }
    }

    public static void clearCache(String key) {
        File file = new File(cacheDir(), key);
        if (file.exists()) {
            file.delete();
        }
    }

    public static void clearCacheDir() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
