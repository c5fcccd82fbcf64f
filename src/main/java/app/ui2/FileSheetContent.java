/*
 * Builds the contents of one of two sheets from captured values. Variant 0 emits dropdown items
 * for picking from the gallery, taking a photo and choosing a file. The tree-sheet variant shows
 * an error, a progress row, an empty-tree hint or a lazy list, depending on two MutableStates. The
 * Object fields are shared slots whose type depends on variant, and each constructor fills them
 * for its own branch. Click handlers and list content are stored with
 * rememberedValue/updateRememberedValue and rebuilt only when one of their inputs changes, so the
 * order of remember calls within each branch must stay the same between compositions.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.SkikoMenu_skikoKt;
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
import app.compose.MaterialAdapters;
import app.core.TreeResponse;
import app.media.CameraActions;
import app.result.ResultHelper;
import app.upload.HostManager;
import app.upload.UiText;
import app.upload.UploadController;
import app.util.ObjectUtils;

/**
 * Composable body shared by two sheets: variant 0 builds the attach menu (library, camera, file),
 * the other variant builds the tree sheet (error, loading, empty or list).
 */
public final class FileSheetContent implements Function3 {
    /**
     * 0 builds the attach menu; any other value builds the tree sheet. It decides how every Object
     * field below is cast in invoke().
     */
    public final int variant;
    // Gallery launcher (variant 0) or coroutine scope (tree sheet).
    public final Object galleryOrScope;
    // Camera launcher (variant 0) or host manager (tree sheet).
    public final Object cameraOrHost;
    /**
     * Camera callback in variant 0, handed to CameraActions; in the tree sheet it is the action
     * handed to PageListContent and included in that list's change check.
     */
    public final Function0 action;
    // File launcher (variant 0) or select callback (tree sheet).
    public final Object fileOrSelect;
    // Context (variant 0) or long-select callback (tree sheet).
    public final Object contextOrLongSelect;
    /**
     * Pending state shared by every option's handler in variant 0; in the tree sheet it holds the
     * TreeResponse, which is null while loading.
     */
    public final MutableState state;
    // File option index (variant 0) or error state (tree sheet).
    public final Object indexOrError;

    /**
     * Tree-sheet constructor: fixes variant to 1 and stores errorState in the slot that holds the
     * file index for the attach menu.
     */
    public FileSheetContent(CoroutineScope scope, HostManager host, Function0 action, Function1 onSelect, Function1 onLongSelect,
            MutableState treeState, MutableState errorState) {
        variant = 1;
        galleryOrScope = scope;
        cameraOrHost = host;
        this.action = action;
        fileOrSelect = onSelect;
        contextOrLongSelect = onLongSelect;
        state = treeState;
        indexOrError = errorState;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Only arg2 (the Composer) and arg3 (the changed bits) are read; arg1 is ignored in both
        // branches.
        switch (variant) {
            case 0:
                {
                    ActivityResultLauncher galleryLauncher = (ActivityResultLauncher) galleryOrScope;
                    Context context = (Context) contextOrLongSelect;
                    ActivityResultLauncher cameraLauncher = (ActivityResultLauncher) cameraOrHost;
                    Integer fileIndex = (Integer) indexOrError;
                    ActivityResultLauncher fileLauncher = (ActivityResultLauncher) fileOrSelect;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    // The body runs unless the changed bits masked with 0x11 equal 16; otherwise
                    // the composer skips to the end of this group and the items emitted earlier
                    // stay in place.
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        Modifier.Companion base = Modifier.Companion;
                        Modifier libraryModifier = TestTagKt.testTag(base, "compose.image.library");
                        Function2 libraryVector = AgentDialogsKt.getTitleStyle();
                        // changedInstance compares against the instance seen in the last
                        // composition, so a new launcher forces a fresh handler while an unchanged
                        // one reuses the remembered MediaPickerLauncher.
                        boolean galleryChanged = composer.changedInstance(galleryLauncher);
                        Object galleryAction = composer.rememberedValue();
                        MutableState pending = state;
                        // getEmpty marks a slot that was never filled, so the first composition
                        // always creates the handler.
                        Object empty = Composer.Companion.getEmpty();
                        if (galleryChanged || galleryAction == empty) {
                            // Gallery and file pickers share the MediaPickerLauncher type and the
                            // pending state; the last argument, 0 here and 1 for the file picker,
                            // tells them apart.
                            galleryAction = new MediaPickerLauncher(galleryLauncher, pending, 0);
                            composer.updateRememberedValue(galleryAction);
                        }
                        // DropdownMenuItem receives the title slot as its text, the remembered
                        // handler as onClick and the test-tagged modifier; the remaining arguments
                        // are passed as null or false.
                        SkikoMenu_skikoKt.DropdownMenuItem(libraryVector, (Function0) galleryAction, libraryModifier, null, null, false, null, null,
                                null, composer, 390, 504);
                        // The camera option is offered only on devices with a camera.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                            // Both sides of the camera check open a replace group with different
                            // keys and share the endReplaceGroup below. Switching branches
                            // therefore replaces this group's content without shifting the slots
                            // of the items that follow.
                            composer.startReplaceGroup(-1274196860);
                            Modifier cameraModifier = TestTagKt.testTag(base, "compose.image.camera");
                            Function2 cameraVector = AgentDialogsKt.getBodySlot();
                            boolean contextChanged = composer.changedInstance(context);
                            Function0 onCamera = action;
                            // The camera handler is rebuilt when the context, the camera callback
                            // or the launcher changes. The non-short-circuit | evaluates all three
                            // checks, so each changed call records its slot on every pass.
                            boolean cameraChanged = contextChanged | composer.changed(onCamera) | composer.changedInstance(cameraLauncher);
                            Object cameraAction = composer.rememberedValue();
                            if (cameraChanged || cameraAction == empty) {
                                cameraAction = new CameraActions(context, onCamera, cameraLauncher, pending, 3);
                                composer.updateRememberedValue(cameraAction);
                            }
                            SkikoMenu_skikoKt.DropdownMenuItem(cameraVector, (Function0) cameraAction, cameraModifier, null, null, false, null, null,
                                    null, composer, 390, 504);
                        } else {
                            composer.startReplaceGroup(-1281381513);
                        }
                        composer.endReplaceGroup();
                        // A null fileIndex leaves the menu with only the library option and, where
                        // the device has a camera, the camera option.
                        if (fileIndex != null) {
                            composer.startReplaceGroup(-1273393061);
                            Modifier fileModifier = TestTagKt.testTag(base, "compose.file");
                            Function2 fileVector = AgentDialogsKt.getFileIcon();
                            boolean fileChanged = composer.changedInstance(fileLauncher);
                            Object fileAction = composer.rememberedValue();
                            if (fileChanged || fileAction == empty) {
                                fileAction = new MediaPickerLauncher(fileLauncher, pending, 1);
                                composer.updateRememberedValue(fileAction);
                            }
                            SkikoMenu_skikoKt.DropdownMenuItem(fileVector, (Function0) fileAction, fileModifier, null, null, false, null, null,
                                    null, composer, 390, 504);
                        } else {
                            composer.startReplaceGroup(-1281381513);
                        }
                        composer.endReplaceGroup();
                        composer.startReplaceGroup(-1281381513);
                        composer.endReplaceGroup();
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // The slots are cast back to the types the tree-sheet constructor stored.
                    CoroutineScope scope = (CoroutineScope) galleryOrScope;
                    HostManager host = (HostManager) cameraOrHost;
                    Function1 onSelect = (Function1) fileOrSelect;
                    Function1 onLongSelect = (Function1) contextOrLongSelect;
                    MutableState errorState = (MutableState) indexOrError;
                    Composer composer = (Composer) arg2;
                    int changed = (Integer) arg3;
                    if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                        // The tree is read from state while the body runs, so a later write to
                        // that state recomposes this sheet into the matching branch.
                        TreeResponse tree = (TreeResponse) state.getValue();
                        // An error is shown only while no tree is loaded; once a tree exists,
                        // errorState is not consulted here and is only passed on to
                        // PageListContent.
                        if ((UiText) errorState.getValue() != null && tree == null) {
                            composer.startReplaceGroup(-1496275751);
                            UiText error = (UiText) errorState.getValue();
                            // errorState is read a second time; the check above found it non-null
                            // in the same pass.
                            Intrinsics.checkNotNull(error);
                            AgentDialogsKt.HintText(ResultHelper.asString(error, composer, 0), null, composer, 0);
                            composer.endReplaceGroup();
                        } else if (tree == null) {
                            // Still loading: centered progress indicator.
                            composer.startReplaceGroup(-1496273602);
                            // Full-width row padded by 24 that centers the progress indicator
                            // horizontally and aligns it to the top.
                            Modifier padded = LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                    24);
                            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), Alignment.Companion.getTop(), composer, 6);
                            // The steps below emit a layout node by hand. The node is created when
                            // inserting and reused otherwise; then measure policy, composition
                            // locals, key hash and modifier are applied before the indicator is
                            // composed as its child.
                            int keyHash = composer.getCompoundKeyHash();
                            CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
                            Modifier materialized = ComposedModifierKt.materializeModifier(composer, padded);
                            Function0 factory = ComposeUiNode.Companion.getConstructor();
                            composer.startReusableNode();
                            if (composer.getInserting()) {
                                composer.createNode(factory);
                            } else {
                                composer.useNode();
                            }
                            LayoutAdapters.set(composer, measurePolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                            LayoutAdapters.set(composer, locals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                            // The compound key hash is reapplied only when the node is new or the
                            // remembered hash differs, so an unchanged node is not updated again.
                            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                                ObjectUtils.configure(keyHash, composer, keyHash, setKeyHash);
                            }
                            LayoutAdapters.set(composer, materialized, ComposeUiNode.Companion.getSetModifier());
                            MaterialAdapters.circularProgress(Modifier.Companion, ColorPalette.accentCyan, composer, 0);
                            // endNode() closes the node group opened by startReusableNode().
                            composer.endNode();
                            composer.endReplaceGroup();
                        } else if (tree.workspaces.isEmpty()) {
                            composer.startReplaceGroup(-1496267026);
                            AgentDialogsKt.HintText(StringResources_androidKt.stringResource(app.selbevik.herdrmobile.R.string.tree_empty, composer, 0), null,
                                    composer, 0);
                            composer.endReplaceGroup();
                        } else {
                            composer.startReplaceGroup(-1496261620);
                            Modifier listModifier = TestTagKt.testTag(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                    "tree.list");
                            // Each input is checked separately and combined with |, so every
                            // changed call runs; the list content is rebuilt when the tree, scope,
                            // host, action or either callback changes.
                            boolean inputsChanged = composer.changedInstance(tree) | composer.changedInstance(scope) | composer.changedInstance(host);
                            Function0 onAction = action;
                            boolean anyChanged = composer.changed(onAction) | inputsChanged | composer.changed(onSelect)
                                    | composer.changed(onLongSelect);
                            Object content = composer.rememberedValue();
                            if (anyChanged || content == Composer.Companion.getEmpty()) {
                                // PageListContent serves as the LazyColumn's content function and
                                // is built from the tree plus the values captured for this branch.
                                PageListContent listContent = new PageListContent(tree, scope, host, onAction, errorState,
                                        onSelect, onLongSelect);
                                composer.updateRememberedValue(listContent);
                                content = listContent;
                            }
                            LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, null, (Function1) content, composer, 6,
                                    510);
                            composer.endReplaceGroup();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Attach-menu constructor: fixes variant to 0 and places each launcher, the context and the
     * file index into the slots that case 0 casts them from.
     */
    public FileSheetContent(ActivityResultLauncher galleryLauncher, Context context, Function0 onCamera, ActivityResultLauncher cameraLauncher,
            Integer fileIndex, ActivityResultLauncher fileLauncher, UploadController sheetState, CoroutineScope scope, HostManager host,
            Function1 onSelect, MutableState pendingState) {
        variant = 0;
        galleryOrScope = galleryLauncher;
        contextOrLongSelect = context;
        action = onCamera;
        cameraOrHost = cameraLauncher;
        indexOrError = fileIndex;
        fileOrSelect = fileLauncher;
        state = pendingState;
    }
}
