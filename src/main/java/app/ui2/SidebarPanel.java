package app.ui2;

import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Calls Components.Sidebar with the arguments captured at construction. The constructor's changed
 * value is not stored.
 */
public final class SidebarPanel implements Function2 {
    public final SidebarModel model;
    public final ArrayList items;
    public final SidebarSelection selection;
    public final Function2 content;
    public final String title;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function0 onTap;
    public final Function0 onLongClick;
    public final s2.r_2 modifier;

    public SidebarPanel(SidebarModel model, ArrayList items, SidebarSelection selection, Function2 content, String title,
            Function1 onItemClick, Function1 onItemLongClick, Function0 onTap, Function0 onLongClick, s2.r_2 modifier, int changed) {
        this.model = model;
        this.items = items;
        this.selection = selection;
        this.content = content;
        this.title = title;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onTap = onTap;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        g2.s_2 composer = (g2.s_2) composerArg;
        // The same fixed value goes through g2.b_2.x on every call. changedArg is never read.
        int updated = g2.b_2.x(805306369);
        Components.Sidebar(model, items, selection, content, title, onItemClick, onItemLongClick, onTap, onLongClick, modifier, composer, updated);
        return Unit.INSTANCE;
    }
}
