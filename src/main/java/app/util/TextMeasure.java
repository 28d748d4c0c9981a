/*
 * Provides a lazily created shared instance that measures a TextView's text and clamps the result
 * to the view's size minus four offsets. Height is the font's line height times the line count;
 * width is the widest newline-separated line.
 */
package app.util;

import android.graphics.Paint;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextMeasure {

    public static TextMeasure instance;

    public static TextMeasure getInstance() {
        // Created on the first call; every later call returns the same object.
        if (instance == null) {
            synchronized (TextMeasure.class) {
                if (instance == null) {
                    instance = new TextMeasure();
                }
            }
        }
        return instance;
    }

    public float getTextHeight(TextView textView, int l, int t, int r, int b) {
        if (textView == null) {
            return 0.0f;
        }
        //获取字体
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        // Example: fm.top -20 and fm.bottom 5 give 25 pixels per line, so 3 lines give 75.
        float textHeight = Math.abs(fm.bottom - fm.top) * textView.getLineCount();
        // All four offsets come off the height; a 100-pixel view with 10 each leaves 60, so the 75
        // above is clamped to 60. Before layout the height is 0, making the limit negative.
        float viewHeight = (textView.getHeight() - l - t - r - b);
        return textHeight > viewHeight ? viewHeight : textHeight;
    }

    public float getTextWidth(TextView textView, int l, int t, int r, int b) {
        if (textView == null) {
            return 0.0f;
        }
        float textWidthPixels;
        //获取字体总长度
        String text = textView.getText().toString();
        // Text made only of newlines splits into no pieces, and Collections.max then throws
        // NoSuchElementException.
        if (text.contains("\n")) {
            String[] splits = text.split("\n");
            int length = splits.length;
            List<Float> widths = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                widths.add(textView.getPaint().measureText(splits[i]));
            }
            // Example: "ab\nabcd" is measured as the wider of "ab" and "abcd".
            textWidthPixels = Collections.max(widths);
        } else {
            textWidthPixels = textView.getPaint().measureText(text);
        }
        // The same four offsets are subtracted from the width as from the height above.
        float viewWidth = textView.getWidth() - l - t - r - b;
        return textWidthPixels > viewWidth ? viewWidth : textWidthPixels;
    }
}
