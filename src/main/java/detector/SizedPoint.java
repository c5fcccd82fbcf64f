/*
 * ZXing result point plus the module size estimated for it, which PatternFinder averages when
 * merging nearby candidates.
 */
package detector;

import com.google.zxing.ResultPoint;

public final class SizedPoint extends ResultPoint {
    public final float moduleSize;

    public SizedPoint(float x, float y, float moduleSize) {
        super(x, y);
        this.moduleSize = moduleSize;
    }
}
