package app.prefs;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter for device names: drops line breaks and emoji (supplementary characters and
 * symbols of type OTHER_SYMBOL), keeping the rest of the typed text.
 */
public class NameInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; ) {
            int cp = Character.codePointAt(source, i);
            int len = Character.charCount(cp);
            if (cp == '\n' || cp == '\r' || len > 1 || Character.getType(cp) == Character.OTHER_SYMBOL) {
                changed = true;
            } else {
                kept.appendCodePoint(cp);
            }
            i += len;
        }
        return changed ? kept : null;
    }
}
