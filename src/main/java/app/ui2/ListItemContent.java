package app.ui2;

import app.controller.AgentController;
import app.core.AgentInfo;
import app.core.SessionSummary;
import app.core.SlashCommand;
import app.selbevik.herdrmobile.R;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Each id selects one list: 0 renders agents, 1 sessions, and any other value slash commands.
 * items and handler must match the id, because each branch casts them without checking.
 */
public final class ListItemContent implements Function4 {
    public final int id;
    public final Object items;
    public final Object handler;

    public ListItemContent(List items, Object handler, int id) {
        this.id = id;
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final Object invoke(Object scope, Object index, Object composerArg, Object changedArg) {
        switch (id) {
            case 0:
                {
                    k1.d_2 itemScope = (k1.d_2) scope;
                    int position = ((Number) index).intValue();
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    AgentController controller = (AgentController) handler;
                    // Compose change flags for the item scope and the index
                    int dirty;
                    // Bits 2 and 4 (mask 6) come from the scope only when the caller left both
                    // clear. A value the caller already set is kept as is.
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 16 and 32 (mask 0x30) are filled the same way: 32 when
                    // composer.d(position) is true, 16 otherwise.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(position) ? 32 : 16;
                    }
                    // 0x93 keeps the bits 1, 2, 16 and 128. The second argument is false only for
                    // the exact pattern 146, which is 2 + 16 + 128 set with bit 1 clear.
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        String[] parts = new String[2];
                        // position must be a valid index into items, or List.get throws
                        // IndexOutOfBoundsException. An element that is not an AgentInfo fails the
                        // cast.
                        AgentInfo agent = (AgentInfo) ((List) items).get(position);
                        composer.b0(-781916457);
                        String title = agent.title();
                        parts[0] = Components.statusLabel(agent.parseStatus(), composer);
                        parts[1] = controller.detailText(agent);
                        String subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(parts), " \u00b7 ", "", "", -1, "...", null);
                        // The tag embeds agent.id, so an id of 7 gives "agent.7".
                        String tag = "agent." + agent.id;
                        s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, tag);
                        o2.c_2 leading = o2.h_2.d(9552930, new d2.y1_2(2, agent), composer);
                        // The non-short-circuit | makes both composer.h calls run every time. With
                        // || the second call would be skipped whenever the first returns true.
                        boolean inputsChanged = composer.h(controller) | composer.h(agent);
                        Object onClick = composer.P();
                        // A new action is created only when a composer.h call returned true or
                        // composer.P() returned the marker g2.n_2.a. Otherwise the stored object
                        // is reused.
                        if (inputsChanged || onClick == g2.n_2.a) {
                            onClick = new ItemClickAction(3, controller, agent);
                            composer.l0(onClick);
                        }
                        Components.ListRow(title, subtitle, modifier, leading, null, (Function0) onClick, composer, 3072, 16);
                        Components.ItemDivider(0, composer);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    k1.d_2 itemScope = (k1.d_2) scope;
                    int position = ((Number) index).intValue();
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    AgentController controller = (AgentController) handler;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(position) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        // Same index precondition as the agent branch, but the elements must be
                        // SessionSummary.
                        SessionSummary session = (SessionSummary) ((List) items).get(position);
                        composer.b0(1732110454);
                        String name = session.name;
                        String status = i3.c_2.R(session.running ? R.string.session_running : R.string.session_not_running, composer);
                        // String.concat throws NullPointerException when session.name is null. The
                        // + used for the agent tag would instead produce "session.null".
                        String tag = "session.".concat(session.name);
                        s2.r_2 modifier = androidx.compose.ui.platform.a_2.a(s2.o_2.a, tag);
                        boolean inputsChanged = composer.h(controller) | composer.h(session);
                        Object onClick = composer.P();
                        if (inputsChanged || onClick == g2.n_2.a) {
                            onClick = new ItemClickAction(4, controller, session);
                            composer.l0(onClick);
                        }
                        Components.ListRow(name, status, modifier, null, null, (Function0) onClick, composer, 0, 24);
                        Components.ItemDivider(0, composer);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    k1.d_2 itemScope = (k1.d_2) scope;
                    int position = ((Number) index).intValue();
                    g2.s_2 composer = (g2.s_2) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // In this branch handler must be a Function1 callback, not an AgentController.
                    Function1 callback = (Function1) handler;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.f(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.d(position) ? 32 : 16;
                    }
                    if (composer.S(dirty & 1, (dirty & 0x93) != 146)) {
                        SlashCommand command = (SlashCommand) ((List) items).get(position);
                        composer.b0(-91794552);
                        // The callback goes through composer.f, while the other branches pass
                        // their handler to composer.h.
                        boolean inputsChanged = composer.f(callback) | composer.h(command);
                        Object onClick = composer.P();
                        if (inputsChanged || onClick == g2.n_2.a) {
                            onClick = new ItemClickAction(5, callback, command);
                            composer.l0(onClick);
                        }
                        TerminalScreens.SlashCommandRow(command, (Function0) onClick, composer, 0);
                        Components.ItemDivider(0, composer);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
