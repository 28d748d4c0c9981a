package util;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Html.fromHtml tag handler for {@code <fonts size='28' color='#6F1CD5'>text</fonts>}: the text
 * gets that size (in dp) and color. Html passes custom tags on without their attributes, so they
 * are read from the parser's current element.
 */
public class CouponImageGetter implements Html.TagHandler {
    private static final String TAG = "fonts";

    private final Context context;
    private final Deque<Mark> marks = new ArrayDeque<>();

    private static final class Mark {
        final int start;
        final String size;
        final String color;

        Mark(int start, String size, String color) {
            this.start = start;
            this.size = size;
            this.color = color;
        }
    }

    public CouponImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!TAG.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            marks.push(new Mark(output.length(), attribute(xmlReader, "size"), attribute(xmlReader, "color")));
            return;
        }
        Mark mark = marks.poll();
        if (mark == null || mark.start >= output.length()) {
            return;
        }
        int end = output.length();
        if (mark.size != null) {
            try {
                output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(mark.size.trim()), true), mark.start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (NumberFormatException ignored) {
            }
        }
        if (mark.color != null) {
            try {
                output.setSpan(new ForegroundColorSpan(Color.parseColor(mark.color.trim())), mark.start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    /** The attribute of the element the parser is on, or null when it cannot be read. */
    private static String attribute(XMLReader reader, String name) {
        try {
            Object element = field(reader, "theNewElement");
            Object atts = field(element, "theAtts");
            String[] data = (String[]) field(atts, "data");
            int length = (Integer) field(atts, "length");
            for (int i = 0; i < length; i++) {
                if (name.equals(data[i * 5 + 1])) {
                    return data[i * 5 + 4];
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
