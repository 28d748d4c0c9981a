/*
 * Joins two strings by delegating to TextCombiner.combine.
 */
package app.core2;

public final class TextJoiner {

    public static String join(String first, String second) {
        return TextCombiner.combine(first, second);
    }
}
