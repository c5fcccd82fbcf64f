package app.ui2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.core.InboxManager;
import app.model.InboxItem;
import app.model.ItemStatus;
import app.model.Statuses;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sheet body that lists inbox items grouped by status, with the overlay emitted after the list.
 */
public final class InboxSheet implements Function3 {
    public final InboxManager inbox;
    public final CoroutineScope scope;
    public final boolean enabled;
    public final Function1 onAction;
    public final Context context;
    public final OverlayHost overlay;
    public final q2.q_2 listState;
    public final q2.t_2 firstState;
    public final q2.t_2 secondState;
    public final g2.h1_2 intState;

    public InboxSheet(InboxManager inbox, CoroutineScope scope, boolean enabled, Function1 onAction, Context context, OverlayHost overlay, q2.q_2 listState, q2.t_2 firstState, q2.t_2 secondState, g2.h1_2 intState) {
        this.inbox = inbox;
        this.scope = scope;
        this.enabled = enabled;
        this.onAction = onAction;
        this.context = context;
        this.overlay = overlay;
        this.listState = listState;
        this.firstState = firstState;
        this.secondState = secondState;
        this.intState = intState;
    }

    @Override // Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        i1.s_2 sheetScope = (i1.s_2) obj;
        g2.s_2 composer = (g2.s_2) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(sheetScope, "$this$HmSheet");
        // If the two low bits of changed are clear, they are filled from composer.f: 4 when it
        // reports true, otherwise 2.
        if ((changed & 6) == 0) {
            changed |= composer.f(sheetScope) ? 4 : 2;
        }
        // The body runs only when this check passes. Otherwise composer.V() runs.
        if (composer.S(changed & 1, (changed & 19) != 18)) {
            final InboxManager inbox = this.inbox;
            final CoroutineScope scope = this.scope;
            final boolean enabled = this.enabled;
            final Function1 onAction = this.onAction;
            final Context context = this.context;
            final OverlayHost overlay = this.overlay;
            // entries is read once per pass and used both for the change check and for the list
            // content.
            ArrayList entries = inbox.getEntries();
            Iterable<ItemStatus> statuses = Statuses.ORDER;
            ArrayList visibleStatuses = new ArrayList();
            // BLOCKED never gets a group. The remaining statuses keep their order from
            // Statuses.ORDER.
            for (ItemStatus status : statuses) {
                if (status != ItemStatus.BLOCKED) {
                    visibleStatuses.add(status);
                }
            }
            // Group the items by status, leaving out statuses without items
            ArrayList groups = new ArrayList();
            Iterator statusIterator = visibleStatuses.iterator();
            while (statusIterator.hasNext()) {
                ItemStatus status = (ItemStatus) statusIterator.next();
                // Items are scanned once per visible status. Items whose status is not visible,
                // such as BLOCKED, appear in no group. Within a group, items keep the order of
                // getItems().
                Iterator itemIterator = inbox.getItems().iterator();
                ArrayList matching = new ArrayList();
                while (itemIterator.hasNext()) {
                    Object item = itemIterator.next();
                    if (((InboxItem) item).getStatus() == status) {
                        matching.add(item);
                    }
                }
                ArrayList nonEmpty = matching.isEmpty() ? null : matching;
                Pair group = nonEmpty != null ? new Pair(status, nonEmpty) : null;
                if (group != null) {
                    groups.add(group);
                }
            }
            s2.r_2 weighted = i1.s_2.a(sheetScope);
            FillElement fill = androidx.compose.foundation.layout.c_2.a;
            s2.r_2 boxModifier = weighted.f(fill);
            o3.n0_2 measurePolicy = i1.l_2.d(s2.c_2.O, false);
            int keyHash = Long.hashCode(composer.T);
            g2.p1_2 locals = composer.l();
            s2.r_2 materialized = s2.a_2.c(composer, boxModifier);
            q3.j_2.N.getClass();
            q3.a0_2 factory = q3.i_2.b;
            composer.e0();
            if (composer.S) {
                composer.k(factory);
            } else {
                composer.o0();
            }
            g2.b_2.u(composer, measurePolicy, q3.i_2.e);
            g2.b_2.u(composer, locals, q3.i_2.d);
            q3.h_2 setHash = q3.i_2.f;
            if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                a1.a_2.q(keyHash, composer, keyHash, setHash);
            }
            g2.b_2.u(composer, materialized, q3.i_2.c);
            s2.r_2 listModifier = androidx.compose.ui.platform.a_2.a(Widgets.withInsets(fill, SheetInsets.DEFAULT, composer, 0), "inbox.list");
            float padding = 16;
            // Padding of 16 on all four sides.
            i1.l0_2 contentPadding = new i1.l0_2(padding, padding, padding, padding);
            i1.g_2 arrangement = i1.i_2.g(10);
            // Every check runs because | does not short-circuit. listState, firstState,
            // secondState, intState and overlay are not compared, so if only those change, the
            // stored content is reused.
            boolean argsChanged = composer.h(inbox) | composer.h(scope) | composer.h(entries) | composer.g(enabled) | composer.f(onAction) | composer.h(context) | composer.h(groups);
            Object content = composer.P();
            if (argsChanged || content == g2.n_2.a) {
                InboxListContent listContent = new InboxListContent(inbox, entries, groups, this.listState, scope, this.firstState, this.secondState, enabled, onAction, context, this.intState, overlay);
                composer.l0(listContent);
                content = listContent;
            }
            a.a_2.d(listModifier, null, contentPadding, arrangement, null, null, false, null, (Function1) content, composer, 24960, 490);
            s2.j_2 alignment = s2.c_2.V;
            // The overlay is emitted inside the same box as the list, after it, and before the box
            // is closed by composer.p(true).
            overlay.Content(androidx.compose.foundation.layout.a_2.a.a(s2.o_2.a, alignment), composer, 48);
            composer.p(true);
        } else {
            composer.V();
        }
        return Unit.INSTANCE;
    }
}
