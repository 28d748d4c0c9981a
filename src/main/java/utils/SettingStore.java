package utils;

import app.storage.KvStore;

/**
 * Numbered device settings that the control overlay saves and restores (setting 3 is the overlay's
 * mode, 0 while the phone rests). Kept in {@link KvStore} under "setting_" + the number.
 */
public final class SettingStore {
    private SettingStore() {
    }

    public static int getInt(int key) {
        return KvStore.getInt("setting_" + key, 0);
    }

    /** Saves value under key; source is the caller's tag (4: the control overlay). */
    public static void putInt(int key, int value, int source) {
        KvStore.putInt("setting_" + key, value);
    }
}
