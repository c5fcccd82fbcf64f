package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Holds all the arguments for LayoutBlocks.render, so each call of invoke renders with the same
 * captured values.
 */
public final class LayoutInvoker implements Function2 {
    public final String tag;
    public final String text;
    public final String description;
    public final int count;
    public final long timeout;
    public final float weight;
    public final Function0 provider;
    public final int flags;
    public final int mask;

    public LayoutInvoker(
            String tag,
            String text,
            String description,
            int count,
            long timeout,
            float weight,
            Function0 provider,
            int flags,
            int mask) {
        this.tag = tag;
        this.text = text;
        this.description = description;
        this.count = count;
        this.timeout = timeout;
        this.weight = weight;
        this.provider = provider;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        // The low bit of flags is forced on before x, so flags 6 becomes 7. The second argument of
        // invoke is ignored.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        LayoutBlocks.render(this.tag, this.text, this.description, this.count, this.timeout, this.weight,
                this.provider, composer, changed, this.mask);
        return Unit.INSTANCE;
    }
}
