/*
 * Builds one lazy-list row from the item at the given index, with id choosing the row type. Id 0
 * reads an AgentInfo and uses a HostManager, id 1 reads a HerdrSessionInfo with a HostManager, and
 * any other id reads a SlashCommand and uses a Function1 callback. Each branch first folds the
 * scope and index change state into dirty, then either runs or calls skipToGroupEnd. A running
 * branch opens a replace group with its own key and remembers a click action tied to the handler
 * and the item. It then emits the row and a BlankPanel and closes the group.
 */
package app.ui2;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.core.AgentInfo;
import app.core.HerdrSessionInfo;
import app.core.SlashCommand;
import app.selbevik.herdrmobile.R;
import app.upload.HostManager;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ListItemContent implements Function4 {
    public final int id;
    /**
     * items and handler are stored untyped and each branch casts them. If the id does not match
     * the element and handler types, those casts throw ClassCastException.
     */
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
                    LazyItemScope itemScope = (LazyItemScope) scope;
                    int position = ((Number) index).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    HostManager controller = (HostManager) handler;
                    // Compose change flags for the item scope and the index
                    int dirty;
                    // The mask 6 bits are computed only when the caller left both clear: 4 when
                    // the item scope changed, 2 when it did not. Any caller value already in those
                    // bits is kept unchanged.
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    // Bits 16 and 32 (mask 0x30) are filled the same way: 32 when
                    // composer.changed(position) is true, 16 otherwise.
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(position) ? 32 : 16;
                    }
                    // The first argument is false only when dirty & 0x93 equals 146, which needs
                    // bit 128 from the caller. Changed = 128 with scope and index unchanged gives
                    // 128 | 2 | 16 = 146, so false. Changed = 0 with the scope changed gives 4 |
                    // 16 = 20, and 20 & 0x93 = 16, so true.
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        String[] parts = new String[2];
                        // position must be a valid index into items. Otherwise List.get throws
                        // IndexOutOfBoundsException before any group is opened.
                        AgentInfo agent = (AgentInfo) ((List) items).get(position);
                        composer.startReplaceGroup(-781916457);
                        String title = agent.title();
                        // parts[0] is the label for the parsed status. parts[1] is the
                        // HostManager's detail text, and filterNotNull drops it when null.
                        parts[0] = Components.statusLabel(agent.parseStatus(), composer, 0);
                        parts[1] = controller.detailText(agent);
                        // A limit of -1 means no truncation. With status label S and detail D the
                        // subtitle is "S · D", and with a null detail it is just "S".
                        String subtitle = CollectionsKt.joinToString(ArraysKt.filterNotNull(parts), " \u00b7 ", "", "", -1, "...", null);
                        // The tag embeds agent.paneId, so a pane id of 7 gives "agent.7".
                        String tag = "agent." + agent.paneId;
                        Modifier modifier = TestTagKt.testTag(Modifier.Companion, tag);
                        // The leading slot is a remembered composable built from FileEntryIcon
                        // with id 2 and this agent. Only this branch passes a leading slot.
                        ComposableLambda leading = ComposableLambdaKt.rememberComposableLambda(9552930, true, new FileEntryIcon(2, agent), composer, 0);
                        // The non-short-circuit | makes both composer.changedInstance calls run every time. With
                        // || the second call would be skipped whenever the first returns true.
                        boolean inputsChanged = composer.changedInstance(controller) | composer.changedInstance(agent);
                        Object onClick = composer.rememberedValue();
                        // A new action is created only when a composer.changedInstance call returned true or
                        // composer.rememberedValue() returned the empty marker. Otherwise the stored object
                        // is reused.
                        if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                            onClick = new TaskRowAction(3, controller, agent);
                            composer.updateRememberedValue(onClick);
                        }
                        // Title, subtitle, tag modifier, leading slot and the remembered click
                        // action go to the row. The fifth argument is null here and in the session
                        // branch.
                        AgentDialogsKt.ShowTitledDialogBody(title, subtitle, modifier, (Function2) leading, null, (Function0) onClick, composer, 3072, 16);
                        AgentDialogsKt.BlankPanel(composer, 0);
                        // This runs after BlankPanel, so both row calls stay inside the group
                        // keyed -781916457.
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    LazyItemScope itemScope = (LazyItemScope) scope;
                    int position = ((Number) index).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    HostManager controller = (HostManager) handler;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(position) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        // Same index precondition as the agent branch, but the elements must be
                        // HerdrSessionInfo.
                        HerdrSessionInfo session = (HerdrSessionInfo) ((List) items).get(position);
                        composer.startReplaceGroup(1732110454);
                        String name = session.name;
                        // The second line is the string resource chosen by session.running:
                        // session_running when true, session_not_running when false.
                        String status = StringResources_androidKt.stringResource(session.running ? R.string.session_running : R.string.session_not_running, composer, 0);
                        // The test tag appends the session name, so a session named main gets
                        // "session.main".
                        String tag = "session.".concat(session.name);
                        Modifier modifier = TestTagKt.testTag(Modifier.Companion, tag);
                        boolean inputsChanged = composer.changedInstance(controller) | composer.changedInstance(session);
                        Object onClick = composer.rememberedValue();
                        if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                            onClick = new HerdrSessionAction(controller, session);
                            composer.updateRememberedValue(onClick);
                        }
                        // No leading slot is passed, and the flags 0 and 24 differ from the agent
                        // branch's 3072 and 16.
                        AgentDialogsKt.ShowTitledDialogBody(name, status, modifier, null, null, (Function0) onClick, composer, 0, 24);
                        AgentDialogsKt.BlankPanel(composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    LazyItemScope itemScope = (LazyItemScope) scope;
                    int position = ((Number) index).intValue();
                    Composer composer = (Composer) composerArg;
                    int changed = ((Number) changedArg).intValue();
                    // In this branch handler must be a Function1 callback, not an AgentController.
                    Function1 callback = (Function1) handler;
                    int dirty;
                    if ((changed & 6) == 0) {
                        dirty = (composer.changed(itemScope) ? 4 : 2) | changed;
                    } else {
                        dirty = changed;
                    }
                    if ((changed & 0x30) == 0) {
                        dirty |= composer.changed(position) ? 32 : 16;
                    }
                    if (composer.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
                        SlashCommand command = (SlashCommand) ((List) items).get(position);
                        composer.startReplaceGroup(-91794552);
                        // The callback goes through composer.changed, while the other branches pass
                        // their handler to composer.changedInstance.
                        boolean inputsChanged = composer.changed(callback) | composer.changedInstance(command);
                        Object onClick = composer.rememberedValue();
                        if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                            // The remembered action pairs the callback with this command. A
                            // callback reported changed, or a different command instance, yields a
                            // fresh SlashPickAction.
                            onClick = new SlashPickAction(callback, command);
                            composer.updateRememberedValue(onClick);
                        }
                        // Slash rows go through SlashCommandRow instead of ShowTitledDialogBody,
                        // but still end with a BlankPanel inside the same group.
                        AgentDialogsKt.SlashCommandRow(command, (Function0) onClick, composer, 0);
                        AgentDialogsKt.BlankPanel(composer, 0);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
