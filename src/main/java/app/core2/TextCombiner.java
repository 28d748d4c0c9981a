package app.core2;

/**
 * Joins two strings, first then second.
 */
public final class TextCombiner {

    public static String combine(String first, String second) {
        return first + second;
    }
}
