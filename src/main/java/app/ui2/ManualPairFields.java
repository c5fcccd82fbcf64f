package app.ui2;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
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
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Branch 5 of {@link SwitchLambda} on its own (that class's branches 1, 2, 3 and 6 restart lost
 * composables: ScreenUiKt.TabMenu, ScreenUiKt.MenuPopup, AgentDialogsKt.DiffView,
 * TerminalUtils.action): the column of the manual pairing fields, built from the four text states
 * in the order host, port, code, name.
 */
public final class ManualPairFields implements Function2 {
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;
    public final Object slot4;

    public ManualPairFields(MutableState hostText, MutableState portText, MutableState codeText, MutableState nameText) {
        this.slot1 = hostText;
        this.slot2 = portText;
        this.slot3 = codeText;
        this.slot4 = nameText;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
                MutableState hostText = (MutableState) this.slot1;
                MutableState portText = (MutableState) this.slot2;
                MutableState codeText = (MutableState) this.slot3;
                MutableState nameText = (MutableState) this.slot4;
                Composer composer6 = (Composer) composerArg;
                int changedFlags = ((Integer) flagsArg).intValue();
                // A true result composes the column. False jumps to the group end, so the fields
                // keep their previous output.
                if (composer6.shouldExecute((changedFlags & 3) != 2, changedFlags & 1)) {
                    // Column holding the manual pairing fields
                    MeasurePolicy providedValue = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(8), Alignment.Companion.getStart(), composer6, 6);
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
                    LayoutAdapters.set(composer6, providedValue, ComposeUiNode.Companion.getSetMeasurePolicy());
                    LayoutAdapters.set(composer6, localReader, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 updateBlock = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only on insertion or when the remembered value
                    // differs from it. An unchanged recomposition skips this reconfiguration.
                    if (composer6.getInserting() || !Intrinsics.areEqual(composer6.rememberedValue(), Integer.valueOf(keyHash))) {
                        ObjectUtils.configure(keyHash, composer6, keyHash, updateBlock);
                    }
                    LayoutAdapters.set(composer6, materialized, ComposeUiNode.Companion.getSetModifier());
                    // Each field follows the same pattern. It reads the current value, then reuses
                    // the remembered StateUpdater unless that state object changed or nothing has
                    // been remembered yet. The remembered values are read back in call order, so
                    // the four fields must keep this sequence.
                    String hostValue = (String) hostText.getValue();
                    boolean hostChanged = composer6.changed(hostText);
                    Object onHostChange = composer6.rememberedValue();
                    if (hostChanged || onHostChange == Composer.Companion.getEmpty()) {
                        // Each field passes its own number to StateUpdater: 13 for host, 14 port,
                        // 15 code, 16 name. Keep each number paired with its state.
                        onHostChange = new StateUpdater(hostText, 13);
                        composer6.updateRememberedValue(onHostChange);
                    }
                    // The test tags manual.host, manual.port, manual.code and manual.name are how
                    // these fields are located. Renaming a tag breaks any lookup by that tag.
                    AgentDialogsKt.LabeledTextField(hostValue, (Function1) onHostChange, StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.field_host, composer6, 0), TestTagKt.testTag(Modifier.Companion, "manual.host"), 5, false, 0, false, composer6, 27648, 224);
                    String portValue = (String) portText.getValue();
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
                    // A note shown below the four fields in the yellow accent colour.
                    TextAdapters.text(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.pair_manual_note, composer6, 0), null, ColorPalette.accentYellow, 12, composer6, 0);
                    composer6.endNode();
                } else {
                    // Skipping leaves the fields exactly as last composed.
                    composer6.skipToGroupEnd();
                }
        return Unit.INSTANCE;
    }
}
