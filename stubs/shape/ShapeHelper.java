// Stand-in for RWidgetHelper (com.ruffian.library.widget), its shape helper type under the name this code uses:
// what a caller may do with an R* view's helper through this type - set the four corner radii.
package shape;

public abstract class ShapeHelper {

    /** Corner radii in pixels, clockwise from the top-left corner. */
    public abstract ShapeHelper setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft);
}
