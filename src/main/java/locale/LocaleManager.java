package locale;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's language: the system's, unless the user picked one in the app (kept in preferences
 * as a language tag). wrapContext gives a context whose resources use that language.
 */
public class LocaleManager {
    private static final String PREFS = "locale_prefs";
    private static final String KEY_CUSTOM = "custom_locale";

    private static final List<LocaleChangeListener> listeners = new CopyOnWriteArrayList<>();
    private static volatile Locale customLocale;
    private static volatile boolean customLoaded;
    private static volatile Locale lastSystemLocale;
    private static Context appContext;

    public static void init(Application application) {
        appContext = application;
        lastSystemLocale = getSystemLocale();
        application.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                Locale old = lastSystemLocale;
                Locale now = getSystemLocale();
                if (old != null && !old.equals(now)) {
                    lastSystemLocale = now;
                    for (LocaleChangeListener listener : listeners) {
                        listener.onSystemLocaleChanged(old, now);
                    }
                }
            }

            @Override
            public void onLowMemory() {
            }
        });
    }

    public static void registerLocaleChangeListener(LocaleChangeListener listener) {
        listeners.add(listener);
    }

    public static Locale getSystemLocale() {
        LocaleList list = Resources.getSystem().getConfiguration().getLocales();
        return list.isEmpty() ? Locale.getDefault() : list.get(0);
    }

    public static Locale systemLocale() {
        return getSystemLocale();
    }

    public static Locale getDefaultLocale() {
        return getSystemLocale();
    }

    /** The language picked in the app, or null when the app follows the system. */
    public static Locale getCustomLocale() {
        if (!customLoaded && appContext != null) {
            String tag = prefs(appContext).getString(KEY_CUSTOM, null);
            customLocale = TextUtils.isEmpty(tag) ? null : Locale.forLanguageTag(tag);
            customLoaded = true;
        }
        return customLocale;
    }

    public static Locale getAppLocale() {
        Locale custom = getCustomLocale();
        return custom != null ? custom : getSystemLocale();
    }

    public static Locale appLocale() {
        return getAppLocale();
    }

    public static Locale getCurrentLocale() {
        return getAppLocale();
    }

    public static Locale getSelectedLocale() {
        return getAppLocale();
    }

    public static Locale getLocale() {
        return getAppLocale();
    }

    /** Picks the app's language; picking the system's own language means following the system. */
    public static void applyLocale(Context context, Locale locale) {
        Locale old = getAppLocale();
        Locale custom = locale == null || locale.equals(getSystemLocale()) ? null : locale;
        prefs(context).edit().putString(KEY_CUSTOM, custom == null ? null : custom.toLanguageTag()).apply();
        customLocale = custom;
        customLoaded = true;
        Locale now = getAppLocale();
        updateResources(context.getApplicationContext(), now);
        for (LocaleChangeListener listener : listeners) {
            listener.onCustomLocaleChanged(old, now);
        }
    }

    /** A context whose resources use the app's language. */
    public static Context wrapContext(Context base) {
        if (appContext == null) {
            appContext = base.getApplicationContext() != null ? base.getApplicationContext() : base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getAppLocale());
        return base.createConfigurationContext(config);
    }

    @SuppressWarnings("deprecation")
    private static void updateResources(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
