package app.ui2;

import java.util.List;

public final class ActionRunnable implements q7.a_2 {
    public final int kind;
    public final q7.c_2 target;
    public final String value;

    public ActionRunnable(q7.c_2 target, String str, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = str;
    }

    @Override
    public final Object a() {
        // Kind 0 hands target a list built from value by t7.a_2.g0; every other kind hands it the
        // raw string, so case 1 and default behave the same.
        switch (this.kind) {
            case 0:
                List list = t7.a_2.g0(this.value);
                this.target.h(list);
                break;
            case 1:
                this.target.h(this.value);
                break;
            default:
                this.target.h(this.value);
                break;
        }
        return d7.y_2.a;
    }
}
