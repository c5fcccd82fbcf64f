package app.ui2;

import app.model.ItemStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MenuItemContent2 implements Function2 {
    public final ItemStatus status;
    public final float size;
    public final s2.r_2 modifier;
    public final int changed;
    public final int defaults;

    public MenuItemContent2(ItemStatus status, float size, s2.r_2 modifier, int changed, int defaults) {
        this.status = status;
        this.size = size;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        g2.s_2 composer = (g2.s_2) obj;
        ((Integer) obj2).getClass();
        // Sets the lowest bit on the stored changed value, so for example 6 becomes 7. defaults is
        // passed through unchanged.
        int updated = g2.b_2.x(this.changed | 1);
        Widgets.statusIcon(this.status, this.size, this.modifier, composer, updated, this.defaults);
        return Unit.INSTANCE;
    }
}
