/*
 * A mutable point of two floats with data-class style members: component accessors, copy, value
 * equality, hashCode and toString. The mask-taking constructor and copy$default fill in defaults
 * by bit, with bit 1 for x and bit 2 for y.
 */
package app.geometry;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Point2 {
    public float x;
    public float y;

    public Point2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * A set bit replaces that coordinate with 0 and the marker is ignored. The no-argument
     * constructor passes mask 3, giving (0, 0).
     */
    public Point2(float x, float y, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0.0f : x, (mask & 2) != 0 ? 0.0f : y);
    }

    /**
     * Here a set bit keeps the point's own value instead: mask 2 with x = 5 gives (5, point.y).
     */
    public static Point2 copy$default(Point2 point, float x, float y, int mask, Object marker) {
        return point.copy((mask & 1) != 0 ? point.x : x, (mask & 2) != 0 ? point.y : y);
    }

    public final float component1() {
        return this.x;
    }

    public final float component2() {
        return this.y;
    }

    @NotNull
    public final Point2 copy(float x, float y) {
        return new Point2(x, y);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Point2)) {
            return false;
        }
        Point2 point2 = (Point2) other;
        // Float.compare makes NaN equal to NaN and 0.0f unequal to -0.0f.
        return Float.compare(this.x, point2.x) == 0 && Float.compare(this.y, point2.y) == 0;
    }

    public final float getX() {
        return this.x;
    }

    public final float getY() {
        return this.y;
    }

    @Override
    public int hashCode() {
        // Equals 31 * hash(x) + hash(y). Because x and y are mutable, changing a point stored in a
        // hash set breaks lookup of that point.
        return Float.hashCode(this.y) + (Float.hashCode(this.x) * 31);
    }

    public final void setX(float f) {
        this.x = f;
    }

    public final void setY(float y) {
        this.y = y;
    }

    @Override
    @NotNull
    public String toString() {
        return "Point(x=" + this.x + ", y=" + this.y + ")";
    }

    public Point2() {
        this(0.0f, 0.0f, 3, null);
    }
}
