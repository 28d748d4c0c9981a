/*
 * Resolves the app's locale, letting a custom locale from LocaleManager override the system one,
 * and derives a country code, an underscore language tag and a numeric language index from it. It
 * also builds a lazily initialised, ordered map of the selectable locales. Building that map
 * registers a listener that forwards both system and custom locale changes to the app event bus.
 * getLanguageTag and getLanguageIndex both read getAppLocale on every call, so they follow the
 * current override rather than a cached value.
 */
package app.prefs;

import app.core.EnvState;
import com.ld.projectcore.entity.BaseItem;
import com.quarevo.modular.eventbus.generated.events.EventDefineOfAppEventBus;
import locale.LocaleChangeListener;
import locale.LocaleManager;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class LocaleUtils {
    /**
     * LinkedHashMap keeps insertion order, so callers iterating the map see English first and
     * Arabic last.
     */
    public static Map<String, BaseItem> localeItems = new LinkedHashMap<>();
    public static boolean initialized;

    public static Locale getAppLocale() {
        Locale sysLocale= LocaleManager.getSystemLocale();
        Locale customLocale=LocaleManager.getCustomLocale();
        if (customLocale!=null){
            return customLocale;
        }
            return sysLocale;
    }

    // 获取国家
    public static String getCountryCode() {
        return getAppLocale().getCountry();
    }
    //获取当前语言标签
    public static String  getLanguageTag(){
        Locale locale=getAppLocale();
        // With EnvState disabled, every locale yields "zh_CN". Otherwise language prefixes are
        // matched and anything unmatched, such as "fr", falls through to "en_US".
        if (EnvState.isEnabled()) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            if (language.startsWith("zh")) {
                // Chinese splits on country: zh with CN or SG gives "zh_CN", and zh with TW, HK or
                // no country gives "zh_TW".
                if (country.equals("CN") || country.equals("SG")) {
                    return "zh_CN";
                }
                return "zh_TW";
            } else if (language.startsWith("ko")) {
                return "ko_KR";
            } else if (language.startsWith("ja")) {
                return "ja_JP";
            } else if (language.startsWith("vi")) {
                return "vi_VN";
            } else if (language.startsWith("th")) {
                return "th_TH";
            } else if (language.startsWith("pt")) {
                return "pt_PT"; // 葡萄牙语（葡萄牙）
            } else if (language.startsWith("es")) {
                return "es_ES"; // 西班牙语（西班牙）
            } else if (language.startsWith("ru")) {
                return "ru_RU"; // 俄语（俄罗斯）
            }else if (language.startsWith("ar")) {
                return "ar_IL"; // 阿拉伯语（以色列）
            }
        }else{
            return  "zh_CN";

        }
        return "en_US";
    }
    // 获取系统locale的国家
    public static String getSystemCountry() {
        return LocaleManager.getSystemLocale().getCountry();
    }

    /**
     * The flag is set only after initLocaleItems returns, so later calls skip rebuilding the map
     * and re-registering the listener.
     */
    public static Map<String, BaseItem> getLocaleItems() {
        if (!initialized) {
            initLocaleItems();
            initialized = true;
        }
        return localeItems;
    }

    public static void initLocaleItems() {
        // Keys use hyphens ("en-US"), while getLanguageTag returns underscores ("en_US"), so the
        // two cannot be used as lookups of each other without conversion.
        localeItems.put("en-US", new BaseItem(0, "en-US", "", "English"));
        localeItems.put("zh-CN", new BaseItem(0, "zh-CN", "", "简体中文"));
        localeItems.put("zh-TW", new BaseItem(0, "zh-TW", "", "繁體中文"));
        localeItems.put("ko-KR", new BaseItem(0, "ko-KR", "", "한국어"));
        localeItems.put("ja-JP", new BaseItem(0, "ja-JP", "", "日本語"));
        localeItems.put("vi-VN", new BaseItem(0, "vi-VN", "", "Tiếng Việt"));
        localeItems.put("th-TH", new BaseItem(0, "th-TH", "", "ไทย"));
        localeItems.put("pt-PT", new BaseItem(0, "pt-PT", "", "Português"));
        localeItems.put("es-ES", new BaseItem(0, "es-ES", "", "Español"));
        localeItems.put("ru-RU", new BaseItem(0, "ru-RU", "", "Русский"));
        localeItems.put("ar-IL", new BaseItem(0, "ar-IL", "", "العربية"));
        // Both callbacks pass only the second locale argument on, so a system change and a custom
        // change produce the same event.
        LocaleManager.registerLocaleChangeListener(new LocaleChangeListener() {
            @Override
            public void onSystemLocaleChanged(Locale locale, Locale locale2) {
                EventDefineOfAppEventBus.onLocaleChange().e(locale2);
            }

            @Override
            public void onCustomLocaleChanged(Locale locale, Locale locale2) {
                EventDefineOfAppEventBus.onLocaleChange().e(locale2);
            }

        });



    }
    /**
     * Matches the exact language code rather than a prefix: zh gives 0, ko 3, ja 6, vi 7, and
     * every other language 2.
     */
    public static int getLanguageIndex(){
        Locale locale=getAppLocale();
        if (locale.getLanguage().equals("zh")){
            return  0;
        }else if (locale.getLanguage().equals("ja")){
            return  6;

        }else if (locale.getLanguage().equals("ko")){
            return  3;
        }
       else if (locale.getLanguage().equals("vi")){
            return  7;

        }
     else{
            return  2;

        }

    }


}
