/*
 * Packs many unrelated one-argument callbacks into one Function1: kind, fixed at construction,
 * selects a branch of invoke, and that branch casts first, second and the call argument to the
 * types it expects. Some branches change shared state in place (the host list, a text field, flags
 * and counters on captured objects), some emit items into a lazy list, and some register something
 * and return an object built from what they registered. Any kind outside 0 to 20 reaches the
 * default branch.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.selbevik.herdrmobile.R;

import app.core.HostDetails;
import app.core.ItemLambdas;
import app.core.NewAgentResult;
import app.core.ProfileEntry;
import app.core.ServerConfig;
import app.core.ViewerSelection;
import app.upload.HostManager;
import app.state.HostStatus;
import app.upload.UploadTask;

import java.io.File;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import kotlin.ExceptionsKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class ComposeLambda implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The types of first and second must match the branch chosen by kind; a mismatch shows up as a
     * ClassCastException only when invoke runs.
     */
    public ComposeLambda(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object rawArg) {
        switch (this.kind) {
            case 0: {
                String name = (String) rawArg;
                Intrinsics.checkNotNullParameter(name, "it");
                ServerConfig server = (ServerConfig) second;
                HostManager manager = (HostManager) first;
                String id = server.uid;
                Intrinsics.checkNotNullParameter(id, "hostId");
                // The new name is trimmed before use, so "  prod  " is stored as "prod".
                String trimmed = StringsKt.trim(name).toString();
                // If the trim result is empty, the host list is neither changed nor persisted.
                if (trimmed.length() != 0) {
                    Iterable hosts = manager.getHostList();
                    ArrayList mapped = new ArrayList(CollectionsKt.collectionSizeOrDefault(hosts, 10));
                    for (Object obj : hosts) {
                        ServerConfig s = (ServerConfig) obj;
                        // Every entry whose uid equals the captured server's uid is replaced by a
                        // copy built from the trimmed name; other entries are added unchanged, so
                        // the list keeps its length and order.
                        if (Intrinsics.areEqual(s.uid, id)) {
                            s = ServerConfig.copy(s, trimmed, null, null, null, 8159);
                        }
                        mapped.add(s);
                    }
                    // The mapped list is handed to setHosts first and persistHosts is called after
                    // it.
                    manager.setHosts(mapped);
                    manager.persistHosts();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Context context = (Context) first;
                g2.a1_2 state = (g2.a1_2) second;
                File file = (File) rawArg;
                Intrinsics.checkNotNullParameter(file, "file");
                // The captured state receives the negation of checkFile's result for this file and
                // context.
                state.setValue(!AgentDialogsKt.checkFile(context, file));
                return Unit.INSTANCE;
            }
            case 2: {
                UploadTask planFor = (UploadTask) second;
                androidx.lifecycle.v_2 lifecycle = (androidx.lifecycle.v_2) first;
                // The argument must be non-null; it is checked but not otherwise used.
                Intrinsics.checkNotNullParameter((g2.i0_2) rawArg, "$this$DisposableEffect");
                LifecycleObservers observer = new LifecycleObservers(1, planFor);
                // The observer is registered on the captured lifecycle before the returned object
                // is built from that same lifecycle and observer.
                lifecycle.a(observer);
                return new b1.i0_2(4, lifecycle, observer);
            }
            case 3: {
                HostManager manager = (HostManager) first;
                HostDetails details = (HostDetails) second;
                k1.h_2 lazy = (k1.h_2) rawArg;
                Intrinsics.checkNotNullParameter(lazy, "$this$LazyColumn");
                // Items are emitted in a fixed order: status, missing-details section, sorted
                // entries, description, profiles, then actions. Each block appears only when its
                // condition below holds.
                HostStatus status = (HostStatus) manager.statusState.getValue();
                if (status != null) {
                    c8.g_2 statusContent = new c8.g_2(6, status);
                    k1.h_2.a(lazy, null, new o2.c_2(-103309819, statusContent, true), 3);
                }
                // With no details, the missing-details header and section are emitted, and the
                // description, profiles and actions blocks are all left out.
                if (details == null) {
                    k1.h_2.a(lazy, null, AgentDialogsKt.detailsMissingHeader, 3);
                    HostSectionContent section = new HostSectionContent(manager, 0);
                    k1.h_2.a(lazy, null, new o2.c_2(2105039783, section, true), 3);
                }
                if (!manager.getEntries().isEmpty()) {
                    k1.h_2.a(lazy, null, AgentDialogsKt.entriesHeader, 3);
                    // Entries are sorted with EntryComparators(0) into a new list, so the
                    // manager's own list keeps its order; the key, type and content callbacks all
                    // read that sorted list.
                    List entries = CollectionsKt.sortedWith(manager.getEntries(), new EntryComparators(0));
                    ItemKeys keys = new ItemKeys(7);
                    int size = entries.size();
                    ItemLambdas keyLambda = new ItemLambdas(9, keys, entries);
                    ListItemGetter typeGetter = new ListItemGetter(6, entries);
                    ItemContent content = new ItemContent(entries, manager, 0);
                    lazy.b(size, keyLambda, typeGetter, new o2.c_2(802480018, content, true));
                }
                if (details != null) {
                    String description = details.description;
                    // A null or empty description emits neither the header nor the section.
                    if (description != null && description.length() > 0) {
                        k1.h_2.a(lazy, null, AgentDialogsKt.descriptionHeader, 3);
                        HostSectionContent section = new HostSectionContent(manager, 1);
                        k1.h_2.a(lazy, null, new o2.c_2(1339076703, section, true), 3);
                    }
                }
                if (details != null) {
                    k1.h_2.a(lazy, null, AgentDialogsKt.profilesHeader, 3);
                    List profiles = details.profiles;
                    // An empty profile list is shown as a single ProfileEntry named "default", so
                    // the profiles block always has at least one item.
                    if (profiles.isEmpty()) {
                        profiles = CollectionsKt.listOf(new ProfileEntry("default", true, Boolean.TRUE));
                    }
                    ItemKeys keys = new ItemKeys(8);
                    int size = profiles.size();
                    ItemLambdas keyLambda = new ItemLambdas(10, keys, profiles);
                    ListItemGetter typeGetter = new ListItemGetter(7, profiles);
                    ItemContent content = new ItemContent(profiles, manager, 1);
                    lazy.b(size, keyLambda, typeGetter, new o2.c_2(802480018, content, true));
                    // The actions header and section follow the profiles only when details exist.
                    k1.h_2.a(lazy, null, AgentDialogsKt.actionsHeader, 3);
                    HostSectionContent section = new HostSectionContent(manager, 2);
                    k1.h_2.a(lazy, null, new o2.c_2(117430625, section, true), 3);
                }
                return Unit.INSTANCE;
            }
            case 4: {
                String pathToInsert = (String) rawArg;
                Intrinsics.checkNotNullParameter(pathToInsert, "path");
                g2.a1_2 insertField = (g2.a1_2) first;
                x2.r_2 onConsumed = (x2.r_2) second;
                g4.w_2 field = (g4.w_2) insertField.getValue();
                String text = field.a.P;
                long range = field.b;
                String value = pathToInsert;
                int start = b4.m0_2.f(range);
                int end = b4.m0_2.e(range);
                Intrinsics.checkNotNullParameter(text, "text");
                int textLen = text.length();
                // The range ends are clamped into the text: start -3 on a 5-character text becomes
                // 0 and end 9 becomes 5. The end is also held at or after the start, so start 4
                // with end 1 becomes an empty range at 4.
                int safeStart = RangesKt.coerceIn(start, 0, textLen);
                int safeEnd = RangesKt.coerceIn(end, safeStart, text.length());
                boolean isCollapsed = safeEnd == safeStart;
                BreakIterator bi = BreakIterator.getCharacterInstance();
                bi.setText(text);
                int replaceStart = safeStart;
                // Move the start back onto a character boundary
                if (replaceStart < text.length() && !bi.isBoundary(replaceStart)) {
                    // preceding returns the previous boundary; a negative result falls back to 0,
                    // so the start never goes below the beginning of the text.
                    int p = bi.preceding(replaceStart);
                    replaceStart = p >= 0 ? p : 0;
                }
                // A collapsed range removes nothing, and the insertion goes in at replaceStart.
                int replaceEnd = isCollapsed ? replaceStart : safeEnd;
                if (!isCollapsed && replaceEnd < text.length() && !bi.isBoundary(replaceEnd)) {
                    // The end of a non-empty selection is moved forward onto the next boundary, so
                    // a character is never split at either edge.
                    replaceEnd = bi.following(replaceEnd);
                }
                Character charBefore = replaceStart > 0 ? text.charAt(replaceStart - 1) : null;
                Character charAfter = replaceEnd < text.length() ? text.charAt(replaceEnd) : null;
                // Quote the path shell-style if it contains whitespace or quoting characters
                boolean needsQuoting = false;
                for (int i2 = 0; i2 < value.length(); i2++) {
                    char c = value.charAt(i2);
                    // Any whitespace, single quote, double quote or backslash in the path triggers
                    // quoting.
                    if (CharsKt.isWhitespace(c) || c == '\'' || c == '"' || c == '\\') {
                        needsQuoting = true;
                        break;
                    }
                }
                if (needsQuoting) {
                    // Each single quote inside the path is replaced by the four characters '\''
                    // before the quoted form is built, so "it's" is written as 'it'\''s'.
                    value = a1.a_2.z("'", StringsKt.replace(value, "'", "'\\''", false), "'");
                }
                // A separating step is applied at the front only when there is a preceding
                // character and it is not whitespace; at the start of the text none is applied.
                if (charBefore != null && !CharsKt.isWhitespace(charBefore.charValue())) {
                    value = a1.a_2.y(" ", value);
                }
                // A trailing step is applied when the insertion ends the text or the next
                // character is not whitespace.
                if (charAfter == null || !CharsKt.isWhitespace(charAfter.charValue())) {
                    value = a1.a_2.h(value, " ");
                }
                // Text between replaceStart and replaceEnd is left out of newText, so a selected
                // span is replaced by the path rather than kept.
                String newText = a1.a_2.i(text.substring(0, replaceStart), value, text.substring(replaceEnd));
                // The cursor lands right after the inserted value: inserting 12 characters at
                // offset 2 puts it at 14.
                int newCursor = replaceStart + value.length();
                insertField.setValue(new g4.w_2(newText, b4.e0_2.b(newCursor, newCursor), 4));
                try {
                    // onConsumed is reached only after the field holds the new text; a Throwable
                    // from it is caught, so the insertion stays in place.
                    x2.r_2.b(onConsumed);
                } catch (Throwable th) {
                    ResultKt.createFailure(th);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                List actionIds = (List) first;
                Function1 onAction = (Function1) second;
                k1.h_2 lazy = (k1.h_2) rawArg;
                Intrinsics.checkNotNullParameter(lazy, "$this$LazyColumn");
                ItemKeys keys = new ItemKeys(9);
                // The lazy list gets one item per action id, and the content callback receives
                // onAction.
                int size = actionIds.size();
                ItemLambdas keyLambda = new ItemLambdas(11, keys, actionIds);
                a2.w1_2 typeGetter = new a2.w1_2(3, actionIds);
                ItemContent content = new ItemContent(actionIds, onAction, 2);
                lazy.b(size, keyLambda, typeGetter, new o2.c_2(802480018, content, true));
                return Unit.INSTANCE;
            }
            case 6: {
                HostManager manager = (HostManager) first;
                PaneTerminal pane = (PaneTerminal) second;
                Intrinsics.checkNotNullParameter((g2.i0_2) rawArg, "$this$DisposableEffect");
                // The manager's link is replaced each time this effect runs, and the returned
                // EffectDisposers is built from the same manager.
                manager.link = new TerminalActions(pane, 6);
                return new EffectDisposers(manager, 1);
            }
            case 7: {
                TerminalInput onDismiss = (TerminalInput) first;
                NewAgentResult it = (NewAgentResult) rawArg;
                Intrinsics.checkNotNullParameter(it, "it");
                Context context = (Context) second;
                Intrinsics.checkNotNullParameter(context, "context");
                String msg = it.note;
                // A note is passed on unchanged only when the result is not ready; once ready, any
                // note is replaced by a started message.
                if (it.ready || msg == null) {
                    String name = it.name;
                    // An empty name falls back to the pane, so a started message always names
                    // something.
                    if (name.length() == 0) {
                        name = it.pane;
                    }
                    String projectLabel = it.projectLabel;
                    if (projectLabel == null) {
                        msg = context.getString(R.string.new_agent_started, name);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    }
                    else {
                        // With a project label, projectCreated chooses between the new-project and
                        // in-project strings, and both are formatted with name and label.
                        int res = it.projectCreated
                                ? R.string.new_agent_started_new_project
                                : R.string.new_agent_started_in_project;
                        msg = context.getString(res, name, projectLabel);
                        Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
                    }
                }
                onDismiss.invoke(msg);
                return Unit.INSTANCE;
            }
            case 8: {
                Ref.BooleanRef selectedRef = (Ref.BooleanRef) first;
                d.b_2 onSelect = (d.b_2) second;
                ViewerSelection selection = (ViewerSelection) rawArg;
                // The element flag makes onSelect run at most once for this ref, however many selections
                // arrive.
                if (!selectedRef.element) {
                    selectedRef.element = true;
                    onSelect.invoke(selection);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                f1.a_2 coroutineScope = (f1.a_2) first;
                f1.g_2 obj = (f1.g_2) second;
                coroutineScope.a.j(obj);
                return Unit.INSTANCE;
            }
            case 10: {
                e2.q_2 verticalOffsets = (e2.q_2) first;
                f1.i0_2 verticalState = (f1.i0_2) second;
                long offset = ((f1.n_2) rawArg).a;
                long toApply = y2.a_2.f(1.0f, offset);
                f1.v0_2 dir = verticalState.o0;
                f1.f0_2 defaultValue = f1.g0_2.a;
                // The packed long is split by orientation: the low 32 bits are read as the float
                // delta when the direction is Vertical, otherwise the high 32 bits are.
                float delta = Float.intBitsToFloat((int) (dir == f1.v0_2.Vertical
                        ? toApply & 0xffffffffL : toApply >> 32));
                e2.r_2 state = verticalOffsets.a;
                e2.o_2.a(state.m, state.e(delta));
                return Unit.INSTANCE;
            }
            case 11: {
                f1.u1_2 offline = (f1.u1_2) first;
                f1.w1_2 knob = (f1.w1_2) second;
                long offset = ((f1.n_2) rawArg).a;
                long toApply = knob.d == f1.v0_2.Horizontal
                        ? y2.a_2.a(offset, 0.0f, 1) : y2.a_2.a(offset, 0.0f, 2);
                offline.a(1, toApply);
                return Unit.INSTANCE;
            }
            case 12: {
                f1.l2_2 pixels = (f1.l2_2) first;
                Function1 onDelta = (Function1) second;
                ((Long) rawArg).longValue();
                // The pending value is read and reset to zero before onDelta runs, so each amount
                // is delivered once and a nested call sees zero. The Long argument is unboxed but
                // its value is not used.
                float translated = pixels.e;
                pixels.e = 0.0f;
                onDelta.invoke(Float.valueOf(translated));
                return Unit.INSTANCE;
            }
            case 13: {
                g2.y_2 source = (g2.y_2) first;
                y0.i0_2 destination = (y0.i0_2) second;
                // The argument always goes to source, and to destination only when one was
                // captured.
                source.A(rawArg);
                if (destination != null) {
                    destination.a(rawArg);
                }
                return Unit.INSTANCE;
            }
            case 14: {
                g2.y1_2 dispatcher = (g2.y1_2) first;
                Throwable errored = (Throwable) second;
                Throwable cause = (Throwable) rawArg;
                // The error field and the ShutDown state are both written while holding the lock
                // on dispatcher.b, so they change together.
                synchronized (dispatcher.b) {
                    if (errored != null) {
                        if (cause != null) {
                            // A CancellationException cause is never combined with errored. Any
                            // other non-null cause is passed to addSuppressed with errored.
                            if (cause instanceof CancellationException) {
                                cause = null;
                            }
                            if (cause != null) {
                                ExceptionsKt.addSuppressed(errored, cause);
                            }
                        }
                    } else {
                        // With no captured error, the stored error is null whatever the cause.
                        errored = null;
                    }
                    dispatcher.d = errored;
                    MutableStateFlow scoped = dispatcher.t;
                    g2.v1_2 msg = g2.v1_2.ShutDown;
                    scoped.getClass();
                    scoped.setValue(msg);
                }
                return Unit.INSTANCE;
            }
            case 15: {
                i1.j0_2 source = (i1.j0_2) first;
                o3.x0_2 start = (o3.x0_2) second;
                o3.w0_2 contentDraw = (o3.w0_2) rawArg;
                boolean vertical = source.e0;
                int getterScope = contentDraw.P(source.c0);
                int newPosition = contentDraw.P(source.d0);
                // The orientation flag e0 chooses between the j and g calls, with both positions
                // taken from c0 and d0 through P.
                if (vertical) {
                    o3.w0_2.j(contentDraw, start, getterScope, newPosition);
                } else {
                    o3.w0_2.g(contentDraw, start, getterScope, newPosition);
                }
                return Unit.INSTANCE;
            }
            case 16: {
                i1.k0_2 source = (i1.k0_2) first;
                o3.x0_2 start = (o3.x0_2) second;
                o3.w0_2 contentDraw = (o3.w0_2) rawArg;
                // Same as the previous branch, except that the orientation is read from g0.
                boolean vertical = source.g0;
                int getterScope = contentDraw.P(source.c0);
                int newPosition = contentDraw.P(source.d0);
                if (vertical) {
                    o3.w0_2.j(contentDraw, start, getterScope, newPosition);
                } else {
                    o3.w0_2.g(contentDraw, start, getterScope, newPosition);
                }
                return Unit.INSTANCE;
            }
            case 17: {
                i1.z0_2 onBack = (i1.z0_2) first;
                View view = (View) second;
                g2.i0_2 scope = (g2.i0_2) rawArg;
                i1.a0_2 listener = onBack.u;
                // Setup on the view runs only while the counter t is 0, that is on the first call;
                // later calls only raise the count.
                if (onBack.t == 0) {
                    int compatFlag = e5.x_2.a;
                    e5.s_2.f(view, listener);
                    // Insets are requested right away only if the view is already attached; the
                    // attach-state listener is added in either case.
                    if (view.isAttachedToWindow()) {
                        view.requestApplyInsets();
                    }
                    view.addOnAttachStateChangeListener(listener);
                    e5.x_2.b(view, listener);
                }
                onBack.t++;
                return new b1.i0_2(7, onBack, view);
            }
            case 18: {
                l1.l0_2 register = (l1.l0_2) first;
                Object key = second;
                g2.i0_2 scope = (g2.i0_2) rawArg;
                // The key goes to register.Q before the returned object is built from the same
                // register and key.
                register.Q.i(key);
                return new b1.i0_2(8, register, key);
            }
            case 19: {
                p2.e_2 config = (p2.e_2) first;
                p2.c_2 value = (p2.c_2) second;
                Map instances = (Map) rawArg;
                return new l1.l0_2(config, instances, value);
            }
            case 20: {
                g4.w_2 field = (g4.w_2) first;
                Function1 collector = (Function1) second;
                g4.w_2 it = (g4.w_2) rawArg;
                // The collector runs only when the new value is not equal to the captured one, so
                // repeating the same value does nothing.
                if (!Intrinsics.areEqual(field, it)) {
                    collector.invoke(it);
                }
                return Unit.INSTANCE;
            }
            default: {
                g2.a1_2 userConfirmed = (g2.a1_2) first;
                g1.i_2 group = (g1.i_2) second;
                g2.i0_2 scope = (g2.i0_2) rawArg;
                // The scope argument is not read; the result depends only on the captured values.
                return new b1.i0_2(9, userConfirmed, group);
            }
        }
    }
}
