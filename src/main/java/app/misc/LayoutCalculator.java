/*
 * Fits a grid of fixed-aspect cells into a layout. The column count stays at the minimum, and cell
 * width is the layout width minus one gap per column, split across the columns. Rows are added
 * until the height runs out, and the leftover height becomes a rounded vertical gap.
 */
package app.misc;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class LayoutCalculator {
    public static float fixedRatio=16.0f/9.0f;
    public static float defaultRatio = 0.5625f;

    public static GridLayoutSpec calculateLayout(int minGap, int minColumnCount, float aspectRatio, int layoutWidth, int layoutHeight){
        float aW = (layoutWidth - minColumnCount * minGap) * 1.0f / minColumnCount;
        // aspectRatio is width over height, so 16/9 makes cells about 0.56 times as tall as they
        // are wide.
        float aH = aW / aspectRatio;
        int rowCount=1;
        int columnCount = minColumnCount;
        float H = layoutHeight-rowCount*aH;
        int halfMinGay = minGap/2;
        // add rows while the remaining height still fits another row plus its gaps
        while (H > halfMinGay*rowCount + aH) {
            rowCount++;
            H = layoutHeight - rowCount * aH;
        }
        // Example: minGap 20, 2 columns, ratio 16/9 and a 1000x2000 layout give 480x270 cells and
        // 7 rows with 110 left over, so rawGap is (110/8+0.5)/2 = 7.125, gap is 7, and the spec is
        // (7, 2, 10, 7).
        float rawGap = (H/(rowCount+1) + 0.5f)/2;
        int gap = BigDecimal.valueOf(rawGap).setScale(0, RoundingMode.HALF_UP).intValue();//4舍5入取整
        // A gap outside halfMinGay/4 to halfMinGay*4, such as one from a negative leftover, falls
        // back to halfMinGay; a minGap of 0 or 1 makes every gap 0.
        if (gap > halfMinGay*4 || gap < (halfMinGay*1.0f)/4) {
            gap = halfMinGay;
        }
        return new GridLayoutSpec(rowCount, columnCount, halfMinGay, gap);
    }

    /**
     * Same steps as calculateLayout with the ratio fixed at fixedRatio (16:9).
     */
    public static GridLayoutSpec calculateDefaultLayout(int minGap, int minColumnCount, int layoutWidth, int layoutHeight){
        float aW = (layoutWidth - minColumnCount * minGap) * 1.0f / minColumnCount;
        float aH = aW / fixedRatio;
        int rowCount=1;
        int columnCount = minColumnCount;
        float H = layoutHeight-rowCount*aH;
        int halfMinGay = minGap/2;
        // add rows while the remaining height still fits another row plus its gaps
        while (H > halfMinGay*rowCount + aH) {
            rowCount++;
            H = layoutHeight - rowCount * aH;
        }
        float rawGap = (H/(rowCount+1) + 0.5f)/2;
        int gap = BigDecimal.valueOf(rawGap).setScale(0, RoundingMode.HALF_UP).intValue();//4舍5入取整
        if (gap > halfMinGay*4 || gap < (halfMinGay*1.0f)/4) {
            gap = halfMinGay;
        }
        return new GridLayoutSpec(rowCount, columnCount, halfMinGay, gap);
    }

}
