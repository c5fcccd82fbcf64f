package detector;

import g6.l_2;

public final class FinderPoint extends l_2 {
    public final float estimatedModuleSize;
    public final int count;

    public FinderPoint(float x, float y, float estimatedModuleSize, int count) {
        super(x, y);
        this.estimatedModuleSize = estimatedModuleSize;
        this.count = count;
    }
}
