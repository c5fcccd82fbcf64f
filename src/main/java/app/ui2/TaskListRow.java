/*
 * Produces two kinds of list row, chosen by the constructor used. The (controller, tab, index)
 * form sets id 0 and draws a sidebar row for a tab. The (host, index, error) form sets id 1 and
 * draws an error row for a host. first and second hold the two objects and are cast back in each
 * branch, while index is shared. The tab row shows a status marker, the tab label and the titles
 * of its terminals. The error row emits its own row layout node holding the host tag and a
 * formatted message.
 */
package app.ui2;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.result.ResultHelper;
import app.upload.PaneController;
import app.util.ObjectUtils;
import app.core.CredentialsExpiredException;
import app.core.InboxGroup;
import app.core.LayoutNode;
import app.core.CoreTerminal;
import app.core.ServerConfig;
import app.core.SessionPath;
import app.core.TabInfo;
import app.selbevik.herdrmobile.R;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TaskListRow implements Function3 {
    public final int id;
    public final Object first;
    public final int index;
    public final Object second;

    /**
     * This constructor sets id 1, which sends every invoke to the default branch. The error is
     * kept in second and cast back to Throwable there.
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
                    RowScope rowScope = (RowScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(rowScope, "$this$SidebarRow");
                    // Only the mask 6 bits are filled, from whether the row scope changed, and
                    // only when the caller left them clear.
                    if ((changed & 6) == 0) {
                        changed |= composer.changed(rowScope) ? 4 : 2;
                    }
                    // The branch skips when changed & 0x13 equals 18. Changed = 18 gives 18 & 19 =
                    // 18 and skips, while changed = 0 with an unchanged scope becomes 2 and runs.
                    if (composer.shouldExecute((changed & 0x13) != 18, changed & 1)) {
                        // When findBestPath over the tab's pane ids returns SessionPath.NONE, the
                        // monospace ">_" marker in accent yellow takes the place of the StatusDot.
                        SessionPath status = controller.getSessionState().findBestPath(root.collectIds());
                        if (status != SessionPath.NONE) {
                            composer.startReplaceGroup(150769821);
                            Components.StatusDot(status, 10, null, composer, 48, 4);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(150772106);
                            TextAdapters.textStyled(">_", null, ColorPalette.accentYellow, 11, null, FontFamily.Companion.getMonospace(), false, Integer.MAX_VALUE,
                                    composer, 0);
                            composer.endReplaceGroup();
                        }
                        String name = tab.name;
                        // Unnamed tabs show their 1-based position
                        String label = name.length() == 0 ? String.valueOf(position + 1) : name;
                        long labelColor = ColorPalette.accentRed;
                        TextAdapters.textStyled(label, LayoutAdapters.padding(Modifier.Companion, 8, 0.0F, 0.0F, 0.0F), labelColor, 0,
                                null, null, false, 1, composer, 0);
                        // The weighted spacer takes the free width and pushes the titles that
                        // follow to the end of the row.
                        SpacerKt.Spacer(rowScope.weight(Modifier.Companion, 1.0F, true), composer, 0);
                        // collectIds is called again here. Ids with no entry in the session
                        // state's terminals map are skipped, so panes holds only known terminals,
                        // in id order.
                        ArrayList ids = root.collectIds();
                        ArrayList panes = new ArrayList<>();
                        int size = ids.size();
                        int i = 0;
                        while (i < size) {
                            Object item = ids.get(i);
                            i++;
                            String paneId = (String) item;
                            CoreTerminal pane = (CoreTerminal) controller.getSessionState().terminals.get(paneId);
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
                            // Terminals with an empty title are dropped, so the joined text has no
                            // empty segments between separators.
                            if (((CoreTerminal) item).title.length() > 0) {
                                titled.add(item);
                            }
                        }
                        // For example, titles vim, an empty one and htop give "vim · htop". With
                        // no titled terminals the text is empty.
                        TextAdapters.textStyled(CollectionsKt.joinToString(titled, " \u00b7 ", "", "", -1, "...", pane -> ((CoreTerminal) pane).title), null, ColorPalette.accentYellow,
                                12, null, null, true, 1, composer, 0);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    ServerConfig host = (ServerConfig) firstArg;
                    Throwable error = (Throwable) secondArg;
                    LazyItemScope itemScope = (LazyItemScope) receiver;
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    Intrinsics.checkNotNullParameter(itemScope, "$this$item");
                    // This branch gets no scope flag and runs unless changed & 0x11 equals 16. For
                    // example, changed = 16 skips and changed = 17 runs.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The tag ends in host.uid, so each host's error row gets its own tag.
                        String tag = "tasks.host.error." + host.uid;
                        Modifier modifierBase = Modifier.Companion;
                        Modifier modifier = TestTagKt.testTag(modifierBase, tag);
                        Alignment.Vertical alignment = Alignment.Companion.getCenterVertically();
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composer, 48);
                        int keyHash = composer.getCompoundKeyHash();
                        androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                        kotlin.jvm.functions.Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Emit the layout node for the row
                        composer.startReusableNode();
                        // A node is created only while inserting. On later passes the existing
                        // node is reused.
                        if (composer.getInserting()) {
                            composer.createNode(factory);
                        } else {
                            composer.useNode();
                        }
                        // The measure policy, composition locals, key hash and modifier are
                        // applied to the node before any child is emitted.
                        LayoutAdapters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                        LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                        kotlin.jvm.functions.Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // The key hash setter runs when inserting or when the remembered value
                        // differs from keyHash, so an unchanged hash is not applied again.
                        if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                            ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
                        }
                        LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                        TerminalScreens.hostTag(host.name, position, composer, 0);
                        String reason;
                        // Expired credentials get a fixed string resource. Any other error is
                        // turned into UI text by ResultHelper and resolved with the current
                        // Android context.
                        if (error instanceof CredentialsExpiredException) {
                            composer.startReplaceGroup(-1171501256);
                            reason = StringResources_androidKt.stringResource(R.string.tasks_unauthorized, composer, 0);
                        } else {
                            composer.startReplaceGroup(-1171499181);
                            reason = ResultHelper.toUiText(error).resolve((android.content.Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
                        }
                        // This closes whichever of the two replace groups above was opened, each
                        // keyed by its own constant.
                        composer.endReplaceGroup();
                        // The reason fills the single format argument of tasks_read_failed.
                        String message = StringResources_androidKt.stringResource(R.string.tasks_read_failed, new Object[]{reason}, composer, 0);
                        ArrayList palette = ColorPalette.colors;
                        // The message takes the BLOCKED status colour at size 11 with start
                        // padding 6. It passes 2 in the slot where the tab label passes 1.
                        long color = ColorPalette.getStatusColor(InboxGroup.BLOCKED);
                        int fontSize = 11;
                        TextAdapters.textStyled(message, LayoutAdapters.padding(modifierBase, 6, 0.0F, 0.0F, 0.0F), color, fontSize,
                                null, null, true, 2, composer, 0);
                        composer.endNode();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }

    /**
     * This constructor sets id 0. The tab goes into second, and index keeps the tab's list
     * position for the fallback label.
     */
    public TaskListRow(PaneController controller, TabInfo tab, int index) {
        id = 0;
        first = controller;
        second = tab;
        this.index = index;
    }
}
