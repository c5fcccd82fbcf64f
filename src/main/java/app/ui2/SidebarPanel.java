package app.ui2;

import java.util.ArrayList;

/**
 * Calls Components.Sidebar with the arguments captured at construction. The constructor's changed
 * value is not stored.
 */
public final class SidebarPanel implements q7.e_2 {
    public final SidebarModel model;
    public final ArrayList items;
    public final SidebarSelection selection;
    public final q7.e_2 content;
    public final String title;
    public final q7.c_2 onItemClick;
    public final q7.c_2 onItemLongClick;
    public final q7.a_2 onTap;
    public final q7.a_2 onLongClick;
    public final s2.r_2 modifier;

    public SidebarPanel(SidebarModel model, ArrayList items, SidebarSelection selection, q7.e_2 content, String title,
            q7.c_2 onItemClick, q7.c_2 onItemLongClick, q7.a_2 onTap, q7.a_2 onLongClick, s2.r_2 modifier, int changed) {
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
    public final Object f(Object composerArg, Object changedArg) {
        g2.s_2 composer = (g2.s_2) composerArg;
        // The same fixed value goes through g2.b_2.x on every call. changedArg is never read.
        int updated = g2.b_2.x(805306369);
        Components.Sidebar(model, items, selection, content, title, onItemClick, onItemLongClick, onTap, onLongClick, modifier, composer, updated);
        return d7.y_2.a;
    }
}
