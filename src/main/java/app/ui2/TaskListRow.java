package app.ui2;

import app.upload.PaneController;
import app.core.CredentialsExpiredException;
import app.core.InboxGroup;
import app.core.LayoutNode;
import app.core.PaneInfo;
import app.core.ServerConfig;
import app.core.SessionPath;
import app.core.TabInfo;
import app.core.TextSelector;
import app.selbevik.herdrmobile.R;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two row bodies, chosen by id. Id 0 draws a sidebar row for a tab; id 1 draws an error row for a
 * host. Each constructor fixes the id, so first and second always have the types that the matching
 * branch casts to.
 */
public final class TaskListRow implements Function3 {
    public final int id;
    public final Object first;
    public final int index;
    public final Object second;

    /**
     * Builds the id 1 error row for a host whose tasks could not be read.
     */
    public TaskListRow(ServerConfig host, int index, Throwable error) {
        id = 1;
        first = host;
        this.index = index;
        second = error;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        int action = id;
        Unit unit = Unit.INSTANCE;
        Object secondArg = second;
        int position = index;
        Object firstArg = first;
        switch (action) {
            case 0:
                {
                    PaneController controller = (PaneController) firstArg;
                    TabInfo tab = (TabInfo) secondArg;
                    LayoutNode root = tab.root;
                    i1.r0_2 rowScope = (i1.r0_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$SidebarRow");
                    // Bits 2 and 4 are filled from the row scope only when the caller left both
                    // clear.
                    if ((changed & 6) == 0) {
                        changed |= composer.f(rowScope) ? 4 : 2;
                    }
                    // 0x13 keeps the bits 1, 2 and 16. The second argument is false only when the
                    // result equals 18, which is 2 + 16 set with bit 1 clear.
                    if (composer.S(changed & 1, (changed & 0x13) != 18)) {
                        // The status over all pane ids under root picks the leading element. Any
                        // status other than SessionPath.NONE shows a dot; NONE shows a yellow
                        // ">_".
                        SessionPath status = controller.getSessionState().aggregateStatus(root.collectIds());
                        if (status != SessionPath.NONE) {
                            composer.b0(150769821);
                            Components.StatusDot(status.indicator(), 10, null, composer, 48, 4);
                            composer.p(false);
                        } else {
                            composer.b0(150772106);
                            d2.a4_2.b(">_", null, ColorPalette.accentYellow, h0.i_2.A(11), null, f4.p_2.c, 0L, null, 0L, 0, false, 0, 0,
                                    null, composer, 24582, 0, 261994);
                            composer.p(false);
                        }
                        String name = tab.name;
                        // Unnamed tabs show their 1-based position
                        String label = name.length() == 0 ? String.valueOf(position + 1) : name;
                        long labelColor = ColorPalette.accentRed;
                        d2.a4_2.b(label, androidx.compose.foundation.layout.b_2.j(s2.o_2.a, 8, 0.0F, 0.0F, 0.0F, 14), labelColor, 0L,
                                null, null, 0L, null, 0L, 0, false, 1, 0, null, composer, 48, 24576, 245752);
                        i1.c_2.b(composer, i1.r0_2.b(rowScope));
                        // collectIds runs a second time here, after feeding the status above.
                        ArrayList ids = root.collectIds();
                        ArrayList panes = new ArrayList<>();
                        int size = ids.size();
                        int i = 0;
                        while (i < size) {
                            Object item = ids.get(i);
                            i++;
                            String paneId = (String) item;
                            // Ids with no entry in the session's pane map are dropped, so panes
                            // can be shorter than ids.
                            PaneInfo pane = (PaneInfo) controller.getSessionState().panes.get(paneId);
                            if (pane != null) {
                                panes.add(pane);
                            }
                        }
                        ArrayList titled = new ArrayList<>();
                        int paneCount = panes.size();
                        int j = 0;
                        while (j < paneCount) {
                            Object item = panes.get(j);
                            j++;
                            // Panes with an empty title are left out of the text shown under the
                            // tab name.
                            if (((PaneInfo) item).title.length() > 0) {
                                titled.add(item);
                            }
                        }
                        d2.a4_2.b(CollectionsKt.joinToString$default(titled, " \u00b7 ", null, null, 0, null, new TextSelector(23), 30, null), null, ColorPalette.accentYellow,
                                h0.i_2.A(12), null, null, 0L, null, 0L, 2, false, 1, 0, null, composer, 24576, 24960, 241642);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
            default:
                {
                    ServerConfig host = (ServerConfig) firstArg;
                    Throwable error = (Throwable) secondArg;
                    k1.d_2 itemScope = (k1.d_2) receiver;
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    // 0x11 keeps the bits 1 and 16. The second argument is false only when the
                    // result equals 16.
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        String tag = "tasks.host.error." + host.id;
                        s2.o_2 modifierBase = s2.o_2.a;
                        s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(modifierBase, tag);
                        s2.i_2 alignment = s2.c_2.Y;
                        i1.q0_2 measurePolicy = i1.p0_2.a(i1.i_2.a, alignment, composer, 48);
                        int keyHash = Long.hashCode(composer.T);
                        g2.p1_2 locals = composer.l();
                        s2.r_2 materialized = s2.a_2.c(composer, modifier);
                        q3.a0_2 factory = q3.i_2.b;
                        // Emit the layout node for the row
                        composer.e0();
                        if (composer.S) {
                            composer.k(factory);
                        } else {
                            composer.o0();
                        }
                        g2.b_2.u(composer, measurePolicy, q3.i_2.e);
                        g2.b_2.u(composer, locals, q3.i_2.d);
                        q3.h_2 setKeyHash = q3.i_2.f;
                        if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                            a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
                        }
                        g2.b_2.u(composer, materialized, q3.i_2.c);
                        TerminalScreens.HostHeader(host.label, position, composer, 0);
                        String reason;
                        // Only a CredentialsExpiredException gets the fixed tasks_unauthorized
                        // text. Every other throwable takes the else branch.
                        if (error instanceof CredentialsExpiredException) {
                            composer.b0(-1171501256);
                            reason = i3.c_2.R(R.string.tasks_unauthorized, composer);
                        } else {
                            composer.b0(-1171499181);
                            reason = h0.i_2.T(h0.i_2.r(error), composer);
                        }
                        // Reached from both branches, so each composer.b0 above is followed by
                        // exactly one composer.p(false).
                        composer.p(false);
                        // reason fills the single format argument of tasks_read_failed.
                        String message = i3.c_2.S(R.string.tasks_read_failed, new Object[]{reason}, composer);
                        ArrayList palette = ColorPalette.palette;
                        // The error text uses the same color as the BLOCKED status.
                        long color = ColorPalette.statusColor(InboxGroup.BLOCKED);
                        long fontSize = h0.i_2.A(11);
                        d2.a4_2.b(message, androidx.compose.foundation.layout.b_2.j(modifierBase, 6, 0.0F, 0.0F, 0.0F, 14), color, fontSize,
                                null, null, 0L, null, 0L, 2, false, 2, 0, null, composer, 24624, 24960, 241640);
                        composer.p(true);
                    } else {
                        composer.V();
                    }
                    return unit;
                }
        }
    }

    /**
     * Builds the id 0 tab row. index is the tab's position, shown 1-based when the tab has no
     * name, e.g. index 0 shows "1".
     */
    public TaskListRow(PaneController controller, TabInfo tab, int index) {
        id = 0;
        first = controller;
        second = tab;
        this.index = index;
    }
}
