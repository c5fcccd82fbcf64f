package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import app.core.TreeResponse;
import app.media.CameraActions;
import app.upload.HostManager;
import app.upload.LoadError;
import app.upload.UploadSheetState;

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
    public final Function0 action;
    // File launcher (variant 0) or select callback (tree sheet).
    public final Object fileOrSelect;
    // Context (variant 0) or long-select callback (tree sheet).
    public final Object contextOrLongSelect;
    public final g2.a1_2 state;
    // File option index (variant 0) or error state (tree sheet).
    public final Object indexOrError;

    /**
     * Tree-sheet constructor. The field pairs hold scope/host and select callbacks here instead of
     * launchers.
     */
    public FileSheetContent(CoroutineScope scope, HostManager host, Function0 action, Function1 onSelect, Function1 onLongSelect,
            g2.a1_2 treeState, g2.a1_2 errorState) {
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
        switch (variant) {
            case 0:
                {
                    d.j_2 galleryLauncher = (d.j_2) galleryOrScope;
                    Context context = (Context) contextOrLongSelect;
                    d.j_2 cameraLauncher = (d.j_2) cameraOrHost;
                    Integer fileIndex = (Integer) indexOrError;
                    d.j_2 fileLauncher = (d.j_2) fileOrSelect;
                    g2.s_2 composer = (g2.s_2) arg2;
                    int changed = (Integer) arg3;
                    // The body runs only when the composer does not allow skipping. Otherwise V()
                    // skips the whole group, and the cached actions stay in place.
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        s2.o_2 base = s2.o_2.a;
                        s2.r_2 libraryModifier = androidx.compose.ui.platform.a_2.a(base, "compose.image.library");
                        o2.c_2 libraryVector = AgentDialogsKt.TitleStyle;
                        // The gallery action is rebuilt only when the launcher changes or nothing
                        // is cached yet. Otherwise the remembered instance is reused, so the
                        // option's callback stays stable across recompositions.
                        boolean galleryChanged = composer.h(galleryLauncher);
                        Object galleryAction = composer.P();
                        g2.a1_2 pending = state;
                        g2.v0_2 empty = g2.n_2.a;
                        if (galleryChanged || galleryAction == empty) {
                            galleryAction = new MediaPickerLauncher(galleryLauncher, pending, 0);
                            composer.l0(galleryAction);
                        }
                        d2.e_2.b(libraryVector, (Function0) galleryAction, libraryModifier, null, null, false, null, null,
                                composer, 390, 504);
                        // The camera option is offered only on devices with a camera.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.camera.any")) {
                            // Both branches open exactly one group and p(false) closes it, so
                            // start and end stay balanced whether or not the camera option is
                            // shown.
                            composer.b0(-1274196860);
                            s2.r_2 cameraModifier = androidx.compose.ui.platform.a_2.a(base, "compose.image.camera");
                            o2.c_2 cameraVector = AgentDialogsKt.bodySlot;
                            boolean contextChanged = composer.h(context);
                            Function0 onCamera = action;
                            // Any change to the context, the camera callback or the launcher
                            // replaces the remembered camera action.
                            boolean cameraChanged = contextChanged | composer.f(onCamera) | composer.h(cameraLauncher);
                            Object cameraAction = composer.P();
                            if (cameraChanged || cameraAction == empty) {
                                cameraAction = new CameraActions(context, onCamera, cameraLauncher, pending, 3);
                                composer.l0(cameraAction);
                            }
                            d2.e_2.b(cameraVector, (Function0) cameraAction, cameraModifier, null, null, false, null, null,
                                    composer, 390, 504);
                        } else {
                            composer.b0(-1281381513);
                        }
                        composer.p(false);
                        // The file option is shown only when a file index was given. A null index
                        // leaves an empty group.
                        if (fileIndex != null) {
                            composer.b0(-1273393061);
                            s2.r_2 fileModifier = androidx.compose.ui.platform.a_2.a(base, "compose.file");
                            o2.c_2 fileVector = AgentDialogsKt.fileIcon;
                            boolean fileChanged = composer.h(fileLauncher);
                            Object fileAction = composer.P();
                            if (fileChanged || fileAction == empty) {
                                // Same launcher class as the gallery entry. The last argument
                                // selects the file variant.
                                fileAction = new MediaPickerLauncher(fileLauncher, pending, 1);
                                composer.l0(fileAction);
                            }
                            d2.e_2.b(fileVector, (Function0) fileAction, fileModifier, null, null, false, null, null,
                                    composer, 390, 504);
                        } else {
                            composer.b0(-1281381513);
                        }
                        composer.p(false);
                        composer.b0(-1281381513);
                        composer.p(false);
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    CoroutineScope scope = (CoroutineScope) galleryOrScope;
                    HostManager host = (HostManager) cameraOrHost;
                    Function1 onSelect = (Function1) fileOrSelect;
                    Function1 onLongSelect = (Function1) contextOrLongSelect;
                    g2.a1_2 errorState = (g2.a1_2) indexOrError;
                    g2.s_2 composer = (g2.s_2) arg2;
                    int changed = (Integer) arg3;
                    if (composer.S(changed & 1, (changed & 0x11) != 16)) {
                        TreeResponse tree = (TreeResponse) state.getValue();
                        // The error hint appears only while no tree has loaded. Once a tree
                        // exists, a stored error does not replace it.
                        if ((LoadError) errorState.getValue() != null && tree == null) {
                            composer.b0(-1496275751);
                            LoadError error = (LoadError) errorState.getValue();
                            Intrinsics.checkNotNull(error);
                            AgentDialogsKt.HintText(h0.i_2.T(error, composer), null, composer, 0);
                            composer.p(false);
                        } else if (tree == null) {
                            // Still loading: centered progress indicator.
                            composer.b0(-1496273602);
                            // 24 is the padding around the progress indicator.
                            s2.r_2 padded = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a,
                                    24);
                            i1.q0_2 measurePolicy = i1.p0_2.a(i1.i_2.c, s2.c_2.X, composer, 6);
                            int keyHash = Long.hashCode(composer.T);
                            g2.p1_2 locals = composer.l();
                            s2.r_2 materialized = s2.a_2.c(composer, padded);
                            q3.a0_2 factory = q3.i_2.b;
                            composer.e0();
                            // When composer.S is set, a new layout node is built from the factory.
                            // Otherwise the existing node is reused and only updated.
                            if (composer.S) {
                                composer.k(factory);
                            } else {
                                composer.o0();
                            }
                            g2.b_2.u(composer, measurePolicy, q3.i_2.e);
                            g2.b_2.u(composer, locals, q3.i_2.d);
                            q3.h_2 setKeyHash = q3.i_2.f;
                            // The key hash is written only when inserting or when the stored value
                            // differs, which avoids redundant updates.
                            if (composer.S || !Intrinsics.areEqual(composer.P(), keyHash)) {
                                a1.a_2.q(keyHash, composer, keyHash, setKeyHash);
                            }
                            g2.b_2.u(composer, materialized, q3.i_2.c);
                            d2.w2_2.a(null, ThemeColors.accent, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
                            // p(true) closes the node group opened by e0().
                            composer.p(true);
                            composer.p(false);
                        } else if (tree.items.isEmpty()) {
                            composer.b0(-1496267026);
                            AgentDialogsKt.HintText(i3.c_2.R(app.selbevik.herdrmobile.R.string.tree_empty, composer), null,
                                    composer, 0);
                            composer.p(false);
                        } else {
                            composer.b0(-1496261620);
                            s2.r_2 listModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.a,
                                    "tree.list");
                            // The list content is recreated when the tree, scope, host, action or
                            // either select callback changes.
                            boolean inputsChanged = composer.h(tree) | composer.h(scope) | composer.h(host);
                            Function0 onAction = action;
                            boolean anyChanged = composer.f(onAction) | inputsChanged | composer.f(onSelect)
                                    | composer.f(onLongSelect);
                            Object content = composer.P();
                            if (anyChanged || content == g2.n_2.a) {
                                PageListContent listContent = new PageListContent(tree, scope, host, onAction, errorState,
                                        onSelect, onLongSelect);
                                composer.l0(listContent);
                                content = listContent;
                            }
                            a.a_2.d(listModifier, null, null, null, null, null, false, null, (Function1) content, composer, 6,
                                    510);
                            composer.p(false);
                        }
                    } else {
                        composer.V();
                    }
                    return Unit.INSTANCE;
                }
        }
    }

    public FileSheetContent(d.j_2 galleryLauncher, Context context, Function0 onCamera, d.j_2 cameraLauncher,
            Integer fileIndex, d.j_2 fileLauncher, UploadSheetState sheetState, CoroutineScope scope, HostManager host,
            Function1 onSelect, g2.a1_2 pendingState) {
        // Attach-menu variant. state holds the pending value shared by the gallery, camera and
        // file actions.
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
