/*
 * Replays one fixed call to Components.Viewer. The ten values captured when the object is built
 * are passed in field order, together with the composer given to each invoke. Because every field
 * is final, each restart repeats exactly the same arguments.
 */
package app.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * The restart lambda of the viewer (Components.Viewer): calls it with the arguments captured at
 * construction. The constructor's changed value is not stored.
 */
public final class SidebarPanel implements Function2 {
    public final ViewerDocument model;
    /**
     * The constructor stores the list reference itself, so changes made to that ArrayList after
     * construction show up in later calls.
     */
    public final ArrayList items;
    public final ViewerHolder selection;
    public final Function2 content;
    public final String title;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function0 onTap;
    public final Function0 onLongClick;
    public final Modifier modifier;

    public SidebarPanel(ViewerDocument model, ArrayList items, ViewerHolder selection, Function2 content, String title,
            Function1 onItemClick, Function1 onItemLongClick, Function0 onTap, Function0 onLongClick, Modifier modifier, int changed) {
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
        // composerArg must be a Composer, and any other type fails this cast before Viewer is
        // called.
        Composer composer = (Composer) composerArg;
        // The same fixed value goes through updateChangedFlags on every call. changedArg is never read.
        int updated = RecomposeScopeImplKt.updateChangedFlags(805306369);
        // The argument order follows the fields: both item callbacks come before onTap and
        // onLongClick, then modifier, composer and the flags.
        Components.Viewer(model, items, selection, content, title, onItemClick, onItemLongClick, onTap, onLongClick, modifier, composer, updated);
        return Unit.INSTANCE;
    }
}
