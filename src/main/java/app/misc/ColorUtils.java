/*
 * Parses color strings and adds support for a trailing alpha pair: a 9-character string such as
 * #FF000080 is read as #RRGGBBAA, giving red with alpha 0x80 (128), while any other length goes to
 * Color.parseColor unchanged.
 */
package app.misc;

import android.graphics.Color;

public class ColorUtils {
    public static int parseColor(String colorString) {
        if (colorString.length() == 9) {
            int color = Color.parseColor(colorString.substring(0, 7));
            int alpha = Integer.parseInt(colorString.substring(7, 9), 16);
            return Color.argb(alpha,
                    Color.red(color),
                    Color.green(color),
                    Color.blue(color));
        } else {
            return Color.parseColor(colorString);
        }
    }
}
