/*
 * Measures how a TextView's text would break into lines at a given width, copying the view's
 * paint, spacing, padding, break and ellipsize settings into a StaticLayout. computeLineCount
 * subtracts the compound paddings, builds the layout with the API 23 builder, and caps the result
 * at the view's maxLines.
 */
package app.misc;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

public class TextLayoutUtils {

    /**
     * Uses the older constructor, which carries no break strategy or max-line settings; the same
     * width also serves as the ellipsized width.
     */
    public static StaticLayout buildStaticLayout(TextView view, int containerWidth) {
        return new StaticLayout(view.getText(),
                0, view.getText().length(),
                view.getPaint(), containerWidth,
                Layout.Alignment.ALIGN_NORMAL,
                view.getLineSpacingMultiplier(),
                view.getLineSpacingExtra(),
                view.getIncludeFontPadding(),
                view.getEllipsize(),
                containerWidth);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public static StaticLayout buildLayoutBuilder(TextView view, int containerWidth) {
        // setLineSpacing takes the extra spacing first and the multiplier second, the reverse of
        // the constructor's argument order above.
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(view.getText(),
                0, view.getText().length(),
                view.getPaint(), containerWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
                .setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier())
                .setIncludePad(view.getIncludeFontPadding())
                .setBreakStrategy(view.getBreakStrategy())
                .setHyphenationFrequency(view.getHyphenationFrequency())
                .setMaxLines(view.getMaxLines() == -1 ? Integer.MAX_VALUE : view.getMaxLines());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setJustificationMode(view.getJustificationMode());
        }
        // Ellipsizing is copied only for views without a key listener, that is, non-editable ones.
        if (view.getEllipsize() != null && view.getKeyListener() == null) {
            builder.setEllipsize(view.getEllipsize())
                    .setEllipsizedWidth(containerWidth);
        }
        return builder.build();
    }


    public static int computeLineCount(TextView view, int viewWidth) {
        // Example: a viewWidth of 600 with compound paddings of 24 and 36 lays the text out in 540
        // pixels.
        int layoutWidth = viewWidth - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        Layout layout = buildLayoutBuilder(view, layoutWidth);
        int lineCount = layout.getLineCount();
        int maxLines = view.getMaxLines();
        // Returns the smaller of the measured count and maxLines, so 5 measured lines with
        // maxLines 3 gives 3.
        if (maxLines > lineCount) {
            return lineCount;
        }
        return maxLines;
    }

}
