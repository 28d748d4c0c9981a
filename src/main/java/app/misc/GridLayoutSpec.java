package app.misc;

/** A grid worked out by LayoutCalculator: rows, columns (span count) and the gaps in pixels. */
public class GridLayoutSpec {
    public final int rowCount;
    public final int spanCount;
    public final int horizontalSpacing;
    public final int verticalSpacing;

    public GridLayoutSpec(int rowCount, int spanCount, int horizontalSpacing, int verticalSpacing) {
        this.rowCount = rowCount;
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public String toString() {
        return "GridLayoutSpec{" + rowCount + "x" + spanCount + ", gaps " + horizontalSpacing + "/" + verticalSpacing + '}';
    }
}
