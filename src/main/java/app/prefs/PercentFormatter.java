package app.prefs;

import java.util.Locale;

/** A rate from 0 to 1 as a percentage with two decimals, e.g. 0.0125 as "1.25%". */
public class PercentFormatter {
    public static String format(double rate) {
        return String.format(Locale.US, "%.2f%%", rate * 100);
    }
}
