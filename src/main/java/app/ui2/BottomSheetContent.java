/*
 * Draws the contents of a modal bottom sheet for one upload task: a header with a cancel button
 * and title, then a file summary, the action buttons and a toast host. The outer column fills the
 * width, is padded for the navigation bar and is tagged "open.sheet". It holds the header row, the
 * body column and a trailing spacer. The body reads the task's path and remaining byte count,
 * builds three remembered callbacks from the context, the enabled state, the launcher and the
 * task, and hands them to AgentDialogsKt.SheetActions. Each layout node opened here must be closed
 * by a matching composer.endNode() in the same order.
 */
package app.ui2;

import android.content.Context;

import android.text.format.Formatter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.TextAdapters;
import app.util.ObjectUtils;
import app.settings.AppSettings;
import app.upload.DoneState;
import app.upload.HostManager;
import app.upload.UploadTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BottomSheetContent implements Function3 {
    /**
     * Invoked directly by the header's text button when the user cancels.
     */
    public final Function0 onCancel;
    /**
     * Passed to the cancel button label and tested against null; a null value turns the sheet's
     * actions off.
     */
    public final DoneState config;
    public final UploadTask session;
    public final Context context;
    /**
     * Only its settings field is read, and it is forwarded to SheetActions.
     */
    public final HostManager sheetData;
    /**
     * Captured by the save callback together with the task; a different launcher instance rebuilds
     * that callback.
     */
    public final ActivityResultLauncher launcher;
    /**
     * Emitted last inside the body column, so the toast sits below the action buttons.
     */
    public final ToastHost content;
    /**
     * Holds a Boolean read when the actions are enabled; the same state is also handed to
     * DownloadOpenAction.
     */
    public final MutableState isEnabled;

    public BottomSheetContent(Function0 callback, DoneState doneState, UploadTask uploadTask, Context context, HostManager hostManager, ActivityResultLauncher launcher, ToastHost terminalInput, MutableState enabledState) {
        this.onCancel = callback;
        this.config = doneState;
        this.session = uploadTask;
        this.context = context;
        this.sheetData = hostManager;
        this.launcher = launcher;
        this.content = terminalInput;
        this.isEnabled = enabledState;
    }

    /**
     * Receives the ColumnScope of the sheet, the Composer and the change flags as untyped
     * arguments and casts each one before use.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        UploadTask uploadTask = this.session;
        // Read twice below, once for the size test and once for formatting, so both reads happen
        // in the same composition.
        MutableLongState remainingBytes = uploadTask.remainingBytes;
        ColumnScope columnScope = (ColumnScope) obj;
        Composer composer = (Composer) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
        // Bit 0 and the 0x11 mask of the change flags decide whether anything is emitted. When the
        // test fails, only composer.skipToGroupEnd() runs.
        if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
            // AgentDialogsKt.clearFocusModifier() is lost (body and all): the sheet starts from the empty modifier.
            Modifier baseModifier = Modifier.Companion;
            // Reused as the base of the header row and of the body column, so both stretch to the
            // full sheet width.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            Modifier sheetModifier = TestTagKt.testTag(WindowInsetsPadding_skikoKt.navigationBarsPadding(baseModifier.then(fillMaxWidth)), "open.sheet");
            // The outer column stacks its children from the top, aligned to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int keyHash = composer.getCompoundKeyHash();
            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, sheetModifier);
            ComposeUiNode.Companion.getClass();
            Function0 constructor = ComposeUiNode.Companion.getConstructor();
            // The column, the header row and the body column each repeat this order: startReusableNode, then createNode or
            // useNode depending on getInserting(), then measure policy, locals, key hash and modifier. Each is
            // closed by a composer.endNode() after its children, so adding a child between them
            // shifts that pairing.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            LayoutAdapters.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            LayoutAdapters.set(composer, locals, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when inserting or the stored value differs from it.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                // Passes the current hash on with the key-hash setter, so an unchanged hash leaves
                // the node untouched on recomposition.
                ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            LayoutAdapters.set(composer, materialized, setModifier);
            // Header row: cancel button and title
            Modifier headerModifier = LayoutAdapters.padding(GraphicsAdapters.background(fillMaxWidth, ColorPalette.surfaceColor,
                    RectangleShapeKt.getRectangleShape()), 6, 0.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            // Children of the header run from the start edge and are centred vertically, so the
            // button and the title line up.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int headerKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Modifier headerMaterialized = ComposedModifierKt.materializeModifier(composer, headerModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, rowPolicy, setMeasurePolicy);
            LayoutAdapters.set(composer, headerLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), headerKeyHash)) {
                ObjectUtils.configure(headerKeyHash, composer, headerKeyHash, setKeyHash);
            }
            LayoutAdapters.set(composer, headerMaterialized, setModifier);
            Modifier.Companion modifier = Modifier.Companion;
            Modifier cancelModifier = TestTagKt.testTag(modifier, "open.cancel");
            // Assigned inside the next call's argument list and tested again when deciding whether
            // the actions are enabled.
            DoneState config;
            ComposableLambda cancelContent = ComposableLambdaKt.rememberComposableLambda(1196385334, true, new DownloadCancelLabel(config = this.config), composer, 54);
            // The label is a remembered composable lambda built from config, so the button text
            // can depend on the done state.
            ButtonKt.TextButton(this.onCancel, cancelModifier, false, null, null, null, null, null, null, (Function3) cancelContent, composer, 805306416, 508);
            String title = StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.open_in_app, composer, 0);
            // This colour and the semibold weight are reused for the file name in the body.
            long textColor = ColorPalette.primaryColor;
            FontWeight weight = FontWeight.Companion.getSemiBold();
            TextAdapters.textWeight(title, null, textColor, 17, weight, composer, 0);
            // Closes the header row; everything after this goes into the body column.
            composer.endNode();
            // Body: file icon, name, size and actions
            Modifier bodyModifier = LayoutAdapters.padding(fillMaxWidth, 24);
            Alignment.Horizontal centerHorizontally = Alignment.Companion.getCenterHorizontally();
            float spacing = 12;
            // Body children are centred horizontally and spaced 12 apart; the same 12 sets the
            // height of the spacer after the body.
            MeasurePolicy bodyPolicy = ColumnKt.columnMeasurePolicy(LayoutAdapters.spacedBy(spacing), centerHorizontally, composer, 54);
            int bodyKeyHash = composer.getCompoundKeyHash();
            CompositionLocalMap bodyLocals = composer.getCurrentCompositionLocalMap();
            Modifier bodyMaterialized = ComposedModifierKt.materializeModifier(composer, bodyModifier);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            LayoutAdapters.set(composer, bodyPolicy, setMeasurePolicy);
            LayoutAdapters.set(composer, bodyLocals, setLocals);
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), bodyKeyHash)) {
                ObjectUtils.configure(bodyKeyHash, composer, bodyKeyHash, setKeyHash);
            }
            LayoutAdapters.set(composer, bodyMaterialized, setModifier);
            TextAdapters.text("\ud83d\udcc4", null, GraphicsAdapters.unspecified(), 34, composer,
                    0);
            String path = uploadTask.path;
            // Keeps the text after the last slash and falls back to the whole path when there is
            // none. For example, "/sdcard/a.txt" gives "a.txt" and "a.txt" stays "a.txt".
            String fileName = StringsKt.substringAfterLast(path, '/', path);
            int fontSize = 15;
            int textAlign = 3;
            TextAdapters.textCentered(fileName, null, textColor, fontSize, weight, FontFamily.Companion.getMonospace(), textAlign, 5, 2, composer, 0);
            long size = remainingBytes.getLongValue();
            Context context = this.context;
            // The size line appears only for a positive remaining byte count. Each branch opens
            // with its own replace-group key, and both end at the shared composer.endReplaceGroup().
            if (size > 0L) {
                composer.startReplaceGroup(-2108884712);
                // The text is built with Formatter.formatFileSize for the context, from a second
                // read of the remaining byte count.
                TextAdapters.text(Formatter.formatFileSize(context, remainingBytes.getLongValue()), null, ColorPalette.mutedColor, 12,
                        composer, 0);
            } else {
                composer.startReplaceGroup(-958429449);
            }
            composer.endReplaceGroup();
            AppSettings settings = this.sheetData.settings;
            MutableState enabledState = this.isEnabled;
            // Actions are enabled only when config is non-null and the enabled state currently
            // holds true.
            boolean enabled = config != null && (Boolean) enabledState.getValue();
            boolean contextChanged = composer.changedInstance(context);
            Object enabledCallback = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // A new open action is built on first composition, when the slot is empty, or when the
            // context instance changes. Otherwise the stored one is reused, and a change to the
            // enabled state alone does not rebuild it.
            if (contextChanged || enabledCallback == empty) {
                enabledCallback = new DownloadOpenAction(context, enabledState);
                composer.updateRememberedValue(enabledCallback);
            }
            Function1 onEnabledAction = (Function1) enabledCallback;
            boolean contextChanged2 = composer.changedInstance(context);
            Object contextCallback = composer.rememberedValue();
            // The open-with action is keyed only on the context instance in the same way.
            if (contextChanged2 || contextCallback == empty) {
                contextCallback = new DownloadOpenWithAction(context);
                composer.updateRememberedValue(contextCallback);
            }
            Function1 onContextAction = (Function1) contextCallback;
            ActivityResultLauncher launcher = this.launcher;
            // Uses a non-short-circuit OR so both checks always run and each records its argument;
            // the save callback is rebuilt when either the launcher or the task changes.
            boolean launcherChanged = composer.changedInstance(launcher) | composer.changed(uploadTask);
            Object launchCallback = composer.rememberedValue();
            if (launcherChanged || launchCallback == empty) {
                launchCallback = new DownloadSaveLaunch(launcher, uploadTask);
                composer.updateRememberedValue(launchCallback);
            }
            AgentDialogsKt.SheetActions(uploadTask, settings, enabled, onEnabledAction, onContextAction, (Function0) launchCallback, composer, 0);
            this.content.ShowToast(modifier, composer, 54);
            // Closes the body column; the spacer that follows belongs to the outer column.
            composer.endNode();
            SpacerKt.Spacer(LayoutAdapters.height(modifier, spacing), composer, 0);
            // Closes the outer column opened at the top of the sheet.
            composer.endNode();
        } else {
            // Taken when the change flags show nothing to redraw; the previous output of the group
            // is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
