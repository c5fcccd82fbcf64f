package app.ui2;

import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionRunnable implements Function0 {
    public final int kind;
    public final Function1 target;
    public final String value;

    public ActionRunnable(Function1 target, String str, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        // Kind 0 hands target a list built from value by CollectionsKt.listOf; every other kind hands it the
        // raw string, so case 1 and default behave the same.
        switch (this.kind) {
            case 0:
                List list = CollectionsKt.listOf(this.value);
                this.target.invoke(list);
                break;
            case 1:
                this.target.invoke(this.value);
                break;
            default:
                this.target.invoke(this.value);
                break;
        }
        return Unit.INSTANCE;
    }
}
