/*
 * Rectangle in unit coordinates, with value equality and hashing over its four doubles.
 */
package app.core;

/** A pane's share of its tab's canvas. 0..1 in both axes. */
public final class UnitRect {
    public final double x;
    public final double y;
    public final double width;
    public final double height;

    /**
     * Covers the whole canvas, from origin (0,0) with width and height 1.
     */
    public static final UnitRect UNIT = new UnitRect(0,0,1,1);

    public UnitRect(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UnitRect)) return false;
        UnitRect rect = (UnitRect) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, matching
        // Double.hashCode, so equal rectangles always hash alike.
        if (Double.compare(x, rect.x) != 0) return false;
        if (Double.compare(y, rect.y) != 0) return false;
        if (Double.compare(width, rect.width) != 0) return false;
        return Double.compare(height, rect.height) == 0;
    }

    @Override
    public int hashCode() {
        int result;
        // Standard 31-multiplier chain over the four coordinates, in the same order that equals
        // checks them.
        result = Double.hashCode(x);

        result = 31 * result + Double.hashCode(y);
        result = 31 * result + Double.hashCode(width);
        result = 31 * result + Double.hashCode(height);
        return result;
    }

    @Override
    public String toString() {
        return "UnitRect(x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + ')';
    }
}
