/*
 * Formats dates as strings with SimpleDateFormat, keeping one formatter per thread for each
 * pattern and locale country. getFormatter is synchronized because the map of ThreadLocals is
 * shared. formatInternal uses the default pattern when none is given and returns "" when no
 * formatter can be built.
 */
package com.ld.track.utils;

import android.text.TextUtils;

import com.ld.smile.util.LDLog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TrackStrings {
    /**
     * Public and mutable; it is used when a null locale is passed and by format(Date).
     */
    public static java.util.Locale defaultLocale = Locale.CHINA;

    /**
     * The key is the pattern plus "_" plus the country, for example "yyyy-MM-dd HH:mm:ss.SSS_CN"
     * for Locale.CHINA. Locales with the same country share an entry.
     */
    private static Map<String, ThreadLocal<SimpleDateFormat>> formatCache = new HashMap<>();

    private static String formatInternal(Date date, String format, Locale locale) {
        DateFormat formatter = null;
        String dateString = "";
        formatter = getFormatter(TextUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss.SSS" : format, locale);
        if (formatter == null) {
            return "";
        }
        try {
            dateString = formatter.format(date);
        } catch (IllegalArgumentException e) {
            LDLog.e(e.toString());
        }
        return dateString;
    }

    private static synchronized SimpleDateFormat getFormatter(final String format, final Locale locale) {
        ThreadLocal<SimpleDateFormat> method = formatCache.get(format + "_" + (locale == null ? defaultLocale.getCountry() : locale.getCountry()));
        if (method == null) {
            method = new ThreadLocal<SimpleDateFormat>() {
                private SimpleDateFormat createFormat() {
                    SimpleDateFormat formatObj = null;
                    try {
                        formatObj = locale == null ? new SimpleDateFormat(format, defaultLocale) : new SimpleDateFormat(format, locale);
                    } catch (Exception e) {
                        LDLog.e(e.toString());
                    }
                    return formatObj;
                }

                @Override
                public SimpleDateFormat initialValue() {
                    return createFormat();
                }
            };
            // This get builds the calling thread's formatter. The ThreadLocal is stored only if
            // that succeeds, so a pattern that cannot be built is retried on each call.
            if (method.get() != null) {
                formatCache.put(format + "_" + (locale == null ? defaultLocale.getCountry() : locale.getCountry()), method);
            }
        }
        // Other threads get their own formatter the first time they call get on the cached
        // ThreadLocal.
        return method.get();
    }

    public static String format(Date date) {
        return formatInternal(date, "yyyy-MM-dd HH:mm:ss.SSS", TrackStrings.defaultLocale);
    }

    public static String format(Date date, Locale locale) {
        return formatInternal(date, "yyyy-MM-dd HH:mm:ss.SSS", locale);
    }
}
