package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings file; puts are gathered in an editor and written on commit(). */
public class AppPreferences {
    public static final String FILE_NAME = "app_preferences";
    private static volatile AppPreferences instance;

    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private AppPreferences(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    instance = new AppPreferences(AppHolder.appContext);
                }
            }
        }
        return instance;
    }

    public int getIntOr(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public synchronized AppPreferences putInt(String key, int value) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putInt(key, value);
        return this;
    }

    public synchronized boolean commit() {
        if (editor == null) {
            return true;
        }
        boolean ok = editor.commit();
        editor = null;
        return ok;
    }
}
