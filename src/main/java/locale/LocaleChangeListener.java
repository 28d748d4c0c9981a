package locale;

import java.util.Locale;

/** Told when the system language or the language chosen in the app changes (old, new). */
public interface LocaleChangeListener {
    void onSystemLocaleChanged(Locale oldLocale, Locale newLocale);

    void onCustomLocaleChanged(Locale oldLocale, Locale newLocale);
}
