package im.zego.zim.internal.util;

import android.content.Context;

import java.io.File;

/**
 * Loads the native library from a path that the app gives (ZIM.externalSoPath) in place of the one
 * bundled in the APK.
 */
public final class ZIMSysUtil {

    private ZIMSysUtil() {
    }

    /**
     * The path is either the library file itself or a folder that holds libZIM.so.
     */
    public static void loadSpecialLibrary(String path, Context context) {
        File file = new File(path);
        if (file.isDirectory()) {
            file = new File(file, System.mapLibraryName("ZIM"));
        }
        System.load(file.getAbsolutePath());
    }
}
