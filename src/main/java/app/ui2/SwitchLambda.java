package app.ui2;

import app.compose.StateUpdater;
import app.core.AgentInfo;
import app.core.ElapsedTime;
import app.core.LayoutNode;
import app.core.TabInfo;
import app.sync.Notices;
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
import layout.CompositionLocals;
import layout.LocalValues;
import layout.ProvidedValue;
import lazy.LazyListScope;
import lazylayout.LazyList;
import lazylayout.ListState;
import node.UpdateBlock;
import node.Updater;
import node.Updaters;
import resources.JsonFields;
import runtime.Composer;
import runtime.ComposerEmpty;
import runtime.ComposerUtil;
import runtime.LocalReader;
import runtime.MutableLiveData;
import ui.Modifier2;
import ui.ModifierCompanion;
import ui.ModifierHelper;
import ui.ThemeColors;
import units.ResultHelper;

/**
 * A single Function2 that serves several composable bodies. `branch` picks the body and decides
 * how the four slots are cast. A slot holding the wrong type for its branch only fails, with a
 * ClassCastException, when invoke runs.
 */
public final class SwitchLambda implements Function2 {
    public final int branch;
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;

    /**
     * Builds branch 5, the manual pairing column, straight from the four text states. The slot
     * order is host, port, code, name.
     */
    public SwitchLambda(MutableLiveData hostText, MutableLiveData portText, MutableLiveData codeText, MutableLiveData nameText) {
        this.branch = 5;
        this.slot1 = hostText;
        this.slot2 = portText;
        this.slot3 = codeText;
        this.slot4 = nameText;
    }

    /**
     * General constructor. `flags` is accepted but not stored.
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
        // Every branch returns Unit. Only branch 5 reads flagsArg. The other branches pass a fixed
        // key to their composable instead.
        switch (this.branch) {
            case 0:
                HostManager model = (HostManager) this.slot1;
                UploadController upload = (UploadController) this.slot2;
                CoroutineScope scope = (CoroutineScope) this.slot3;
                Function1 onDone = (Function1) this.slot4;
                Composer composer = (Composer) composerArg;
                AgentDialogsKt.UploadDialog(model, upload, scope, onDone, composer, ComposerUtil.key(49));
                break;
            case 1:
                PaneController paneController = (PaneController) this.slot1;
                TabInfo tabInfo = (TabInfo) this.slot2;
                SessionStore sessionStore = (SessionStore) this.slot3;
                Function1 agentReadyListener = (Function1) this.slot4;
                Composer composer2 = (Composer) composerArg;
                ScreenUiKt.TabMenu(paneController, tabInfo, sessionStore, agentReadyListener, composer2, ComposerUtil.key(3073));
                break;
            case 2:
                LayoutNode root = (LayoutNode) this.slot1;
                String rootId = (String) this.slot2;
                Modifier2 modifier = (Modifier2) this.slot3;
                Function1 model2 = (Function1) this.slot4;
                Composer composer3 = (Composer) composerArg;
                ScreenUiKt.MenuPopup(root, rootId, modifier, model2, composer3, ComposerUtil.key(1));
                break;
            case 3:
                String title = (String) this.slot1;
                ConfirmChoice kind = (ConfirmChoice) this.slot2;
                String desc = (String) this.slot3;
                Function0 onClick = (Function0) this.slot4;
                Composer composer4 = (Composer) composerArg;
                AgentDialogsKt.DiffView(title, kind, desc, onClick, composer4, ComposerUtil.key(391));
                break;
            case 4:
                AgentInfo agent = (AgentInfo) this.slot1;
                String activityText = (String) this.slot2;
                ElapsedTime timer = (ElapsedTime) this.slot3;
                Function0 onClick2 = (Function0) this.slot4;
                Composer composer5 = (Composer) composerArg;
                AgentDialogsKt.ActivityEntry(agent, activityText, timer, onClick2, composer5, ComposerUtil.key(1));
                break;
            case 5:
                MutableLiveData hostText = (MutableLiveData) this.slot1;
                MutableLiveData portText = (MutableLiveData) this.slot2;
                MutableLiveData codeText = (MutableLiveData) this.slot3;
                MutableLiveData nameText = (MutableLiveData) this.slot4;
                Composer composer6 = (Composer) composerArg;
                int changedFlags = ((Integer) flagsArg).intValue();
                // A true result composes the column. False jumps to the group end, so the fields
                // keep their previous output.
                if (composer6.shouldSkip(changedFlags & 1, (changedFlags & 3) != 2)) {
                    // Column holding the manual pairing fields
                    ProvidedValue providedValue = CompositionLocals.provides(LocalValues.get(8), ThemeColors.LocalContentColor, composer6, 6);
                    int keyHash = Long.hashCode(composer6.compositeKeyHash);
                    LocalReader localReader = composer6.getLocalReader();
                    Modifier2 materialized = ModifierHelper.materialize(composer6, ModifierCompanion.INSTANCE);
                    Updater updater = Updaters.INIT;
                    // This group is closed by endRestartGroup(true) at the end of the block. A
                    // return or throw in between would leave the group unbalanced.
                    composer6.startRestartGroup();
                    // On first insertion the node is created through the INIT updater. On
                    // recomposition the existing node is reused.
                    if (composer6.inserting) {
                        composer6.apply(updater);
                    } else {
                        composer6.useNode();
                    }
                    ComposerUtil.set(composer6, providedValue, Updaters.PROVIDERS);
                    ComposerUtil.set(composer6, localReader, Updaters.LOCAL_READER);
                    UpdateBlock updateBlock = Updaters.UPDATE;
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it. An unchanged recomposition skips this reconfiguration.
                    if (composer6.inserting || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(keyHash))) {
                        ObjectUtils.configure(keyHash, composer6, keyHash, updateBlock);
                    }
                    ComposerUtil.set(composer6, materialized, Updaters.MODIFIER);
                    // Each field follows the same pattern. It reads the current value, then reuses
                    // the remembered StateUpdater unless that state object changed or nothing has
                    // been remembered yet. The remembered values are read back in call order, so
                    // the four fields must keep this sequence.
                    String hostValue = (String) hostText.getValue();
                    boolean hostChanged = composer6.changed(hostText);
                    Object onHostChange = composer6.rememberedValue();
                    if (hostChanged || onHostChange == ComposerEmpty.INSTANCE) {
                        // Each field passes its own number to StateUpdater: 13 for host, 14 port,
                        // 15 code, 16 name. Keep each number paired with its state.
                        onHostChange = new StateUpdater(hostText, 13);
                        composer6.updateRememberedValue(onHostChange);
                    }
                    // The test tags manual.host, manual.port, manual.code and manual.name are how
                    // these fields are located. Renaming a tag breaks any lookup by that tag.
                    AgentDialogsKt.LabeledTextField(hostValue, (Function1) onHostChange, JsonFields.stringResource(app.selbevik.herdrmobile.R.string.field_host, composer6), androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "manual.host"), 5, false, 0, false, composer6, 27648, 224);
                    String portValue = (String) portText.getValue();
                    boolean portChanged = composer6.changed(portText);
                    Object onPortChange = composer6.rememberedValue();
                    if (portChanged || onPortChange == ComposerEmpty.INSTANCE) {
                        onPortChange = new StateUpdater(portText, 14);
                        composer6.updateRememberedValue(onPortChange);
                    }
                    AgentDialogsKt.LabeledTextField(portValue, (Function1) onPortChange, JsonFields.stringResource(app.selbevik.herdrmobile.R.string.field_port, composer6), androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "manual.port"), 3, false, 0, false, composer6, 27648, 224);
                    String codeValue = (String) codeText.getValue();
                    boolean codeChanged = composer6.changed(codeText);
                    Object onCodeChange = composer6.rememberedValue();
                    if (codeChanged || onCodeChange == ComposerEmpty.INSTANCE) {
                        onCodeChange = new StateUpdater(codeText, 15);
                        composer6.updateRememberedValue(onCodeChange);
                    }
                    AgentDialogsKt.LabeledTextField(codeValue, (Function1) onCodeChange, JsonFields.stringResource(app.selbevik.herdrmobile.R.string.field_code, composer6), androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "manual.code"), 3, false, 0, false, composer6, 27648, 224);
                    String nameValue = (String) nameText.getValue();
                    boolean nameChanged = composer6.changed(nameText);
                    Object onNameChange = composer6.rememberedValue();
                    if (nameChanged || onNameChange == ComposerEmpty.INSTANCE) {
                        onNameChange = new StateUpdater(nameText, 16);
                        composer6.updateRememberedValue(onNameChange);
                    }
                    AgentDialogsKt.LabeledTextField(nameValue, (Function1) onNameChange, JsonFields.stringResource(app.selbevik.herdrmobile.R.string.field_name_optional, composer6), androidx.compose.ui.platform.a_2.a(ModifierCompanion.INSTANCE, "manual.name"), 0, false, 0, false, composer6, 3072, 240);
                    // A note shown below the four fields in the yellow accent colour.
                    Notices.show(JsonFields.stringResource(app.selbevik.herdrmobile.R.string.pair_manual_note, composer6), null, ColorPalette.accentYellow, ResultHelper.dp(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 24576, 0, 262122);
                    composer6.endRestartGroup(true);
                } else {
                    // Skipping leaves the fields exactly as last composed.
                    composer6.skipToGroupEnd();
                }
                break;
            case 6:
                String label = (String) this.slot1;
                String subtitle = (String) this.slot2;
                String mode = (String) this.slot3;
                Function0 enabled = (Function0) this.slot4;
                Composer composer7 = (Composer) composerArg;
                TerminalUtils.action(label, subtitle, mode, enabled, composer7, ComposerUtil.key(55));
                break;
            // Any branch value outside 0 to 6 lands here, not only 7.
            default:
                Function0 content = (Function0) this.slot1;
                Modifier2 modifier2 = (Modifier2) this.slot2;
                ListState listState = (ListState) this.slot3;
                LazyListScope LazyColumn = (LazyListScope) this.slot4;
                Composer composer8 = (Composer) composerArg;
                LazyList.createIndent(content, modifier2, listState, LazyColumn, composer8, ComposerUtil.key(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
