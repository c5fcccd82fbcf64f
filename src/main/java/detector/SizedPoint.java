package detector;

import g6.l_2;

/**
 * Position plus the module size used to merge nearby candidates.
 */
public final class SizedPoint extends l_2 {
    public final float moduleSize;

    public SizedPoint(float x, float y, float moduleSize) {
        super(x, y);
        this.moduleSize = moduleSize;
    }
}
