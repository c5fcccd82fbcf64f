/*
 * Shared restart body for several composables. Most branches unpack the four slots and invoke a
 * screen composable again: the upload image view, tab menu, menu popup, diff view, inbox row, a
 * terminal action or a lazy layout. Branch 5 instead draws the manual pairing form itself, a
 * column of host, port, code and optional name fields bound to four text states, followed by a
 * note. Only the four-state constructor fixes branch 5.
 */
package app.ui2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.LayoutAdapters;
import app.compose.StateUpdater;
import app.compose.TextAdapters;
import app.core.AgentInfo;
import app.core.ElapsedTime;
import app.core.LayoutNode;
import app.core.TabInfo;
import app.upload.HostManager;
import app.upload.PaneController;
import app.upload.UploadController;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * A single Function2 that serves several composable bodies. `branch` picks the body and decides
 * how the four slots are cast. A slot holding the wrong type for its branch only fails, with a
 * ClassCastException, when invoke runs.
 */
public final class SwitchLambda implements Function2 {
    /**
     * Set at construction. invoke switches on it, and any value outside 0 to 6 falls through to
     * the lazy-layout default.
     */
    public final int branch;
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;

    /**
     * This constructor builds the pairing form. Its four states must hold String values, since
     * branch 5 casts each getValue to String.
     */
    public SwitchLambda(MutableState hostText, MutableState portText, MutableState codeText, MutableState nameText) {
        this.branch = 5;
        this.slot1 = hostText;
        this.slot2 = portText;
        this.slot3 = codeText;
        this.slot4 = nameText;
    }

    /**
     * General constructor: the caller must place objects of the types the chosen branch expects
     * into the slots, in order.
     */
    public SwitchLambda(Object first, Object second, Object third, Object fourth, int flags, int branch) {
        this.branch = branch;
        this.slot1 = first;
        this.slot2 = second;
        this.slot3 = third;
        this.slot4 = fourth;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // Branches other than 5 ignore flagsArg and hand the callee a fixed constant through
        // updateChangedFlags. Each constant has the lowest bit set.
        switch (this.branch) {
            case 0:
                // The slots follow the UploadImage parameters: the model, the upload controller,
                // the scope, then the completion callback.
                HostManager model = (HostManager) this.slot1;
                UploadController upload = (UploadController) this.slot2;
                CoroutineScope scope = (CoroutineScope) this.slot3;
                Function1 onDone = (Function1) this.slot4;
                Composer composer = (Composer) composerArg;
                AgentDialogsKt.UploadImage(model, upload, scope, onDone, composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 1:
                // Branch 1 needs a PaneController, TabInfo, SessionStore and Function1, in that
                // slot order.
                PaneController paneController = (PaneController) this.slot1;
                TabInfo tabInfo = (TabInfo) this.slot2;
                SessionStore sessionStore = (SessionStore) this.slot3;
                Function1 agentReadyListener = (Function1) this.slot4;
                Composer composer2 = (Composer) composerArg;
                ScreenUiKt.TabMenu(paneController, tabInfo, sessionStore, agentReadyListener, composer2, RecomposeScopeImplKt.updateChangedFlags(3073));
                break;
            case 2:
                // Branch 2 needs the layout root, its id string, a Modifier and a Function1.
                LayoutNode root = (LayoutNode) this.slot1;
                String rootId = (String) this.slot2;
                Modifier modifier = (Modifier) this.slot3;
                Function1 model2 = (Function1) this.slot4;
                Composer composer3 = (Composer) composerArg;
                ScreenUiKt.MenuPopup(root, rootId, modifier, model2, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                // Branch 3 needs a title, a ConfirmChoice, a description and a click callback.
                String title = (String) this.slot1;
                ConfirmChoice kind = (ConfirmChoice) this.slot2;
                String desc = (String) this.slot3;
                Function0 onClick = (Function0) this.slot4;
                Composer composer4 = (Composer) composerArg;
                AgentDialogsKt.DiffView(title, kind, desc, onClick, composer4, RecomposeScopeImplKt.updateChangedFlags(391));
                break;
            case 4:
                // Branch 4 needs an AgentInfo, the activity text, an ElapsedTime and a click
                // callback.
                AgentInfo agent = (AgentInfo) this.slot1;
                String activityText = (String) this.slot2;
                ElapsedTime timer = (ElapsedTime) this.slot3;
                Function0 onClick2 = (Function0) this.slot4;
                Composer composer5 = (Composer) composerArg;
                AgentDialogsKt.InboxRow(agent, activityText, timer, onClick2, composer5, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 5:
                MutableState hostText = (MutableState) this.slot1;
                MutableState portText = (MutableState) this.slot2;
                MutableState codeText = (MutableState) this.slot3;
                MutableState nameText = (MutableState) this.slot4;
                Composer composer6 = (Composer) composerArg;
                int changedFlags = ((Integer) flagsArg).intValue();
                // A masked flag value of 2 means no change; the whole column may then be skipped,
                // and skipToGroupEnd keeps the previous form.
                if (composer6.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Column holding the manual pairing fields
                    MeasurePolicy providedValue = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(8), Alignment.Companion.getStart(), composer6, 6);
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node group opens, and are written into the node through its
                    // setters just after it.
                    int keyHash = composer6.getCompoundKeyHash();
                    CompositionLocalMap localReader = composer6.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer6, Modifier.Companion);
                    Function0 updater = ComposeUiNode.Companion.getConstructor();
                    // This node is closed by endNode() at the end of the block. A return or throw
                    // in between would leave the group unbalanced.
                    composer6.startReusableNode();
                    // On first insertion the node is created through the constructor. On
                    // recomposition the existing node is reused.
                    if (composer6.getInserting()) {
                        composer6.createNode(updater);
                    } else {
                        composer6.useNode();
                    }
                    // The measure policy, the composition locals and the modifier are applied to
                    // the node in this order, with the key hash in between.
                    LayoutAdapters.set(composer6, providedValue, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer6, localReader, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 updateBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on first insertion or when it differs from the
                    // remembered value, so an unchanged key costs one comparison per
                    // recomposition.
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(keyHash))) {
                        ObjectUtils.configure(keyHash, composer6, keyHash, updateBlock);
                    }
                    LayoutAdapters.set(composer6, materialized, ComposeUiNode.Companion.getSetModifier());
                    // Reading the state here subscribes the form to it, so each edit that updates
                    // hostText recomposes the field with the new text.
                    String hostValue = (String) hostText.getValue();
                    // changed looks at the state holder object, not its text, so the StateUpdater
                    // is rebuilt only when a different state object is passed, not on every edit.
                    boolean hostChanged = composer6.changed(hostText);
                    Object onHostChange = composer6.rememberedValue();
                    if (hostChanged || onHostChange == Composer.Companion.getEmpty()) {
                        // Kind 13 serves the host field; kinds 14, 15 and 16 below serve port,
                        // code and name.
                        onHostChange = new StateUpdater(hostText, 13);
                        composer6.updateRememberedValue(onHostChange);
                    }
                    // Each field receives its current value and its remembered updater. The test
                    // tags manual.host, manual.port, manual.code and manual.name let tests address
                    // the four fields.
                    AgentDialogsKt.LabeledTextField(hostValue, (Function1) onHostChange, StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.field_host, composer6, 0), TestTagKt.testTag(Modifier.Companion, "manual.host"), 5, false, 0, false, composer6, 27648, 224);
                    String portValue = (String) portText.getValue();
                    // The same remember-and-rebuild check repeats for port, code and name, each
                    // keyed on its own state holder.
                    boolean portChanged = composer6.changed(portText);
                    Object onPortChange = composer6.rememberedValue();
                    if (portChanged || onPortChange == Composer.Companion.getEmpty()) {
                        onPortChange = new StateUpdater(portText, 14);
                        composer6.updateRememberedValue(onPortChange);
                    }
                    AgentDialogsKt.LabeledTextField(portValue, (Function1) onPortChange, StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.field_port, composer6, 0), TestTagKt.testTag(Modifier.Companion, "manual.port"), 3, false, 0, false, composer6, 27648, 224);
                    String codeValue = (String) codeText.getValue();
                    boolean codeChanged = composer6.changed(codeText);
                    Object onCodeChange = composer6.rememberedValue();
                    if (codeChanged || onCodeChange == Composer.Companion.getEmpty()) {
                        onCodeChange = new StateUpdater(codeText, 15);
                        composer6.updateRememberedValue(onCodeChange);
                    }
                    AgentDialogsKt.LabeledTextField(codeValue, (Function1) onCodeChange, StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.field_code, composer6, 0), TestTagKt.testTag(Modifier.Companion, "manual.code"), 3, false, 0, false, composer6, 27648, 224);
                    String nameValue = (String) nameText.getValue();
                    boolean nameChanged = composer6.changed(nameText);
                    Object onNameChange = composer6.rememberedValue();
                    if (nameChanged || onNameChange == Composer.Companion.getEmpty()) {
                        onNameChange = new StateUpdater(nameText, 16);
                        composer6.updateRememberedValue(onNameChange);
                    }
                    AgentDialogsKt.LabeledTextField(nameValue, (Function1) onNameChange, StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.field_name_optional, composer6, 0), TestTagKt.testTag(Modifier.Companion, "manual.name"), 0, false, 0, false, composer6, 3072, 240);
                    // The note sits inside the same column after the four fields, in the yellow
                    // accent.
                    TextAdapters.text(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.pair_manual_note, composer6, 0), null, ColorPalette.accentYellow, 12, composer6, 0);
                    composer6.endNode();
                } else {
                    composer6.skipToGroupEnd();
                }
                break;
            case 6:
                String label = (String) this.slot1;
                String subtitle = (String) this.slot2;
                String mode = (String) this.slot3;
                Function0 enabled = (Function0) this.slot4;
                Composer composer7 = (Composer) composerArg;
                TerminalUtils.action(label, subtitle, mode, enabled, composer7, RecomposeScopeImplKt.updateChangedFlags(55));
                break;
            default:
                // The default covers every other branch value and needs a Function0, a Modifier, a
                // LazyLayoutPrefetchState and a Function2 in slots 1 to 4.
                Function0 content = (Function0) this.slot1;
                Modifier modifier2 = (Modifier) this.slot2;
                LazyLayoutPrefetchState listState = (LazyLayoutPrefetchState) this.slot3;
                Function2 LazyColumn = (Function2) this.slot4;
                Composer composer8 = (Composer) composerArg;
                LayoutAdapters.lazyLayout(content, modifier2, listState, LazyColumn, composer8, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
