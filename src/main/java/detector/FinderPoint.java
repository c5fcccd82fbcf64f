/*
 * ZXing result point extended with an estimated module size and an integer count, both fixed at
 * construction.
 */
package detector;

import com.google.zxing.ResultPoint;

public final class FinderPoint extends ResultPoint {
    public final float estimatedModuleSize;
    public final int count;

    public FinderPoint(float x, float y, float estimatedModuleSize, int count) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
