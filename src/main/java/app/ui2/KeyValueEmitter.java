package app.ui2;

import app.core.Review;
import app.util.CollectionsHelper;
import java.util.List;

/**
 * Passes a fixed value, selected by variant, to a bound one-argument callback.
 */
public final class KeyValueEmitter implements q7.a_2 {
    public final int variant;
    public final q7.c_2 target;

    public KeyValueEmitter(q7.c_2 target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override
    public final Object a() {
        // Variants 0 and 1 both pass null, 2 passes 0L and 3 passes a new Review on each call. 4
        // and 5 pass single-key lists, 6 passes 1 and any other variant passes -1.
        switch (this.variant) {
            case 0:
                this.target.h(null);
                break;
            case 1:
                this.target.h(null);
                break;
            case 2:
                Long l = 0L;
                this.target.h(l);
                break;
            case 3:
                Review arg = new Review();
                this.target.h(arg);
                break;
            case 4:
                List smashKey = CollectionsHelper.listOf("enter");
                this.target.h(smashKey);
                break;
            case 5:
                List smashKey2 = CollectionsHelper.listOf("esc");
                this.target.h(smashKey2);
                break;
            case 6:
                Integer tabIdx = 1;
                this.target.h(tabIdx);
                break;
            default:
                Integer tabIdx2 = -1;
                this.target.h(tabIdx2);
                break;
        }
        return d7.y_2.a;
    }
}
