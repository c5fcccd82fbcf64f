/*
 * Draws a file browser for a host as a Compose screen and formats byte counts for display. Content
 * keeps a saveable current path and a saveable stack of opened files, plus remembered listing,
 * error and pending-download states. A launched effect keyed on the current path runs
 * DirectoryLoader, which is handed the error, path and listing states. When the file stack is
 * non-empty, only its last entry is shown through FileView and Content returns early. Otherwise it
 * draws a column with a top bar, breadcrumbs, error text, a spinner while loading and a filtered,
 * sorted lazy list. A non-null pending target shows DownloadDialog on top of either view.
 */
package app.ui2;

import kotlin.comparisons.ComparisonsKt;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.ListSaverKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.TestTagKt;
import androidx.compose.ui.res.StringResources_androidKt;
import app.compose.ComposerUtil;
import app.compose.GraphicsAdapters;
import app.compose.LayoutAdapters;
import app.compose.MaterialAdapters;
import app.compose.TextAdapters;
import app.core.DirEntry;
import app.core.DirListing;
import app.selbevik.herdrmobile.R;
import app.settings.AppSettings;
import app.upload.HostManager;
import app.util.ObjectUtils;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Abstract holder of static members only.
 */
public abstract class FilesScreen {

    /**
     * List-based Saver built from FileRoutesSave and FileRoutesRestore; Content passes it to
     * rememberSaveableState so the stack of opened files survives state saving and restoring.
     */
    public static final Saver filesSaver;

    static {
        filesSaver = ListSaverKt.listSaver(new FileRoutesSave(), new FileRoutesRestore());
    }

    /**
     * Must run inside composition. extra carries the caller's change bits, and the restart scope
     * re-invokes this method through DialogAction with the same host, path, onClose and extra.
     */
    public static final void Content(HostManager host, String path, Function0 onClose, Composer composer, int extra) {
        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
        composer = composer.startRestartGroup(-160702061);
        // Each parameter gets a three-bit slot ORed onto extra: host uses 4 for changed and 2 for
        // unchanged, path uses 32 or 16, and onClose uses 256 or 128.
        int flags = extra | (composer.changedInstance(host) ? 4 : 2) | (composer.changed(path) ? 32 : 16)
                | (composer.changedInstance(onClose) ? 256 : 128);
        ScopeUpdateScope restartScope;
        DialogAction restart;
        // 0x93 keeps the three unchanged bits and bit 1. A result of 146 (2|16|128) means no
        // parameter changed, which lets shouldExecute skip the body; flags bit 1 is passed as the
        // force flag.
        if (composer.shouldExecute((flags & 0x93) != 146, flags & 1)) {
            Object[] keys = new Object[0];
            Object obj = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // On first composition the slot holds the empty marker, so the value is created and
            // stored once. Remembered slots are read back in call order, so these blocks must keep
            // their order on every pass.
            if (obj == empty) {
                obj = new FilesPathInit();
                composer.updateRememberedValue(obj);
            }
            // FilesPathInit supplies the starting path, and the value is restored after state
            // saving.
            MutableState pathState = (MutableState) RememberSaveableKt.rememberSaveable(keys, (Function0) obj, composer, 48);
            Object[] listKeys = new Object[0];
            Object listInit = composer.rememberedValue();
            if (listInit == empty) {
                listInit = new FilesRoutesInit();
                composer.updateRememberedValue(listInit);
            }
            Function0 callback1 = (Function0) listInit;
            MutableState listState = ComposerUtil.rememberSaveableState(listKeys, FilesScreen.filesSaver, callback1, composer, 384);
            Object scopeObj = composer.rememberedValue();
            if (scopeObj == empty) {
                // The scope is created once and reused on later recompositions.
                scopeObj = EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
                composer.updateRememberedValue(scopeObj);
            }
            CoroutineScope scope = (CoroutineScope) scopeObj;
            Object selectedObj = composer.rememberedValue();
            // title stays null unless a listing has loaded, which selects the string-resource
            // fallback below.
            String title = null;
            if (selectedObj == empty) {
                selectedObj = ComposerUtil.mutableStateOf(null);
                composer.updateRememberedValue(selectedObj);
            }
            // Holds the loaded DirListing, or null while nothing has loaded yet.
            MutableState selectedState = (MutableState) selectedObj;
            Object errorObj = composer.rememberedValue();
            if (errorObj == empty) {
                errorObj = ComposerUtil.mutableStateOf(null);
                composer.updateRememberedValue(errorObj);
            }
            MutableState errorState = (MutableState) errorObj;
            Object pendingObj = composer.rememberedValue();
            if (pendingObj == empty) {
                pendingObj = ComposerUtil.mutableStateOf(null);
                composer.updateRememberedValue(pendingObj);
            }
            // A non-null OpenTarget here opens the download dialog on this and later passes.
            MutableState pendingState = (MutableState) pendingObj;
            OpenTarget fileRef = (OpenTarget) pendingState.getValue();
            if (fileRef == null) {
                composer.startReplaceGroup(1414096896);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1414096897);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    // Built only once, because pendingState is itself a remembered object whose
                    // identity does not change.
                    dismiss = new PendingClearAction(pendingState);
                    composer.updateRememberedValue(dismiss);
                }
                AgentDialogsKt.DownloadDialog(host, fileRef, (Function0) dismiss, composer, 0x180 | flags & 0xe);
                composer.endReplaceGroup();
            }
            // Masking with 0x380 keeps the onClose slot, and a value of 256 means onClose changed.
            // Any change in the listed inputs rebuilds the back action so it never holds stale
            // references.
            boolean backChanged = composer.changed(listState) | composer.changed(pathState) | (flags & 0x380) == 256;
            Object back = composer.rememberedValue();
            if (backChanged || back == empty) {
                back = new FilesBackAction(onClose, listState, pathState);
                composer.updateRememberedValue(back);
            }
            // The trailing default mask 1 makes the enabled argument take its default instead of
            // the false passed here.
            BackHandlerKt.BackHandler(false, (Function0) back, composer, 0, 1);
            String currentPath = (String) pathState.getValue();
            boolean loadChanged = composer.changedInstance(host) | composer.changed(pathState);
            int pathFlags = flags & 0x70;
            // pathFlags == 32 means the path parameter changed. The loader is rebuilt with that
            // parameter when host, pathState or path changes.
            boolean reload = loadChanged | pathFlags == 32;
            Object loader = composer.rememberedValue();
            if (reload || loader == empty) {
                DirectoryLoader load = new DirectoryLoader(host, path, errorState, pathState, selectedState);
                composer.updateRememberedValue(load);
                loader = load;
            }
            // Reloads the directory whenever the current path changes.
            EffectsKt.LaunchedEffect(currentPath, (Function2) loader, composer, 0);
            // The last route is the file on top of the stack; an empty list gives null and the
            // browser view is drawn instead.
            FileRoute openFile = (FileRoute) CollectionsKt.lastOrNull((List) listState.getValue());
            if (openFile != null) {
                String root = "";
                composer.startReplaceGroup(1414862814);
                // Keying the group on stack size and route gives each open file its own state
                // slot. For example, opening a second file uses key (2, that route).
                composer.startMovableGroup(-1049082821, composer.joinKey(((List) listState.getValue()).size(), openFile));
                DirListing listing = (DirListing) selectedState.getValue();
                if (listing != null) {
                    // Stays "" until a listing has loaded.
                    root = listing.root;
                }
                boolean listChanged = composer.changed(listState);
                Object closeFile = composer.rememberedValue();
                if (listChanged || closeFile == empty) {
                    closeFile = new FileCloseAction(listState);
                    composer.updateRememberedValue(closeFile);
                }
                Function0 closeCallback = (Function0) closeFile;
                boolean saveChanged = composer.changedInstance(scope) | composer.changedInstance(host) | pathFlags == 32
                        | composer.changed(listState) | composer.changed(pathState);
                Object save = composer.rememberedValue();
                if (saveChanged || save == empty) {
                    save = new FileLinkAction(path, listState);
                    composer.updateRememberedValue(save);
                }
                Function2 saveCallback = (Function2) save;
                boolean openChanged = composer.changed(openFile) | pathFlags == 32;
                Object open = composer.rememberedValue();
                if (openChanged || open == empty) {
                    open = new FileOpenAction(path, openFile, pendingState);
                    composer.updateRememberedValue(open);
                }
                AgentDialogsKt.FileView(host, path, root, openFile, closeCallback, saveCallback, (Function1) open, composer, flags & 0x7e);
                composer.endMovableGroup();
                composer.endReplaceGroup();
                // The early return still has to close the restart group and register a restart, or
                // Compose could not re-run this screen.
                restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restart = new DialogAction(host, path, onClose, extra, 0);
                    restartScope.updateScope(restart);
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1414862813);
            composer.endReplaceGroup();
            // Browser view: a column that fills the screen on the primary background colour.
            Modifier column = GraphicsAdapters.background(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), ColorPalette.primaryColor, RectangleShapeKt.getRectangleShape());
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int hashCode = composer.getCompoundKeyHash();
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materialized = ComposedModifierKt.materializeModifier(composer, column);
            Function0 factory = ComposeUiNode.Companion.getConstructor();
            // A node is created when inserting for the first time and reused afterwards; endNode
            // at the end of the browser branch closes it.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
            LayoutAdapters.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            LayoutAdapters.set(composer, localMap, setLocals);
            Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only on insert or when the stored hash differs, which avoids
            // redundant node updates.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), hashCode)) {
                ObjectUtils.configure(hashCode, composer, hashCode, setKeyHash);
            }
            Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
            LayoutAdapters.set(composer, materialized, setModifier);
            DirListing listing = (DirListing) selectedState.getValue();
            if (listing != null) {
                // Trailing slashes are stripped from the root and from the joined result before
                // the last segment is taken. substringAfterLast returns the whole string when it
                // has no '/', so "a/b/c" gives "c" and "docs" stays "docs".
                String trimmed = StringsKt.trimEnd(ObjectUtils.concat3(StringsKt.trimEnd(listing.root, new char[]{'/'}), "/", listing.path), new char[]{'/'});
                title = StringsKt.substringAfterLast(trimmed, '/', trimmed);
            }
            if (title == null) {
                composer.startReplaceGroup(-231022277);
                // With no listing loaded, the title falls back to the R.string.files resource.
                title = StringResources_androidKt.stringResource(R.string.files, composer, 0);
            } else {
                composer.startReplaceGroup(-231025253);
            }
            composer.endReplaceGroup();
            // An empty title, for example when root and path reduce to nothing, is shown as "/".
            AgentDialogsKt.TopBar(title.length() == 0 ? "/" : title, onClose, StringResources_androidKt.stringResource(R.string.close, composer, 0),
                    "files.close", null, composer, flags >> 3 & 0x70 | 0xc00, 16);
            DirListing current;
            if (listing != null) {
                composer.startReplaceGroup(1428461379);
                Modifier row = LayoutAdapters.padding(ScrollKt.horizontalScroll(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                        ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false), 8, 0.0F);
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, composer, 0);
                int rowHash = composer.getCompoundKeyHash();
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, row);
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                LayoutAdapters.set(composer, rowPolicy, setMeasurePolicy);
                LayoutAdapters.set(composer, rowLocals, setLocals);
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                    ObjectUtils.configure(rowHash, composer, rowHash, setKeyHash);
                }
                LayoutAdapters.set(composer, rowModifier, setModifier);
                boolean rootChanged = composer.changed(pathState);
                Object goRoot = composer.rememberedValue();
                if (rootChanged || goRoot == empty) {
                    // The first crumb sets the path to "", which goes back to the listing's root.
                    goRoot = new CrumbAction("", pathState);
                    composer.updateRememberedValue(goRoot);
                }
                current = listing;
                ButtonKt.TextButton((Function0) goRoot, null, false, null, null, null, null, null, null,
                        (Function3) ComposableLambdaKt.rememberComposableLambda(-2022004895, true, new FileListContent(current, 0), composer, 54), composer, 805306368, 510);
                composer.startReplaceGroup(-1671318670);
                // One breadcrumb button per non-empty path segment.
                Iterable parts = StringsKt.split(current.path, new char[]{'/'}, false, 0);
                // split with a limit of 0 keeps empty pieces, and the loop drops them, so "a//b/"
                // becomes [a, b].
                ArrayList list = new ArrayList<>();
                for (Object part : parts) {
                    if (((String) part).length() > 0) {
                        list.add(part);
                    }
                }
                int size = list.size();
                int index = 0;
                String crumb = "";
                while (index < size) {
                    Object item = list.get(index);
                    index++;
                    String name = (String) item;
                    // Each crumb's target is the running prefix: the first segment alone, then the
                    // prefix and the next name joined by concat3 with a "/" separator.
                    crumb = crumb.length() == 0 ? name : ObjectUtils.concat3(crumb, "/", name);
                    long separatorColor = ColorPalette.mutedColor;
                    // A separator glyph in the muted colour precedes every segment button.
                    TextAdapters.text("\u203a", Modifier.Companion, separatorColor, 0,
                            composer, 6);
                    // Keying on crumb rebuilds each button's action when its target path changes.
                    boolean crumbChanged = composer.changed(pathState) | composer.changed(crumb);
                    Object navigate = composer.rememberedValue();
                    if (crumbChanged || navigate == empty) {
                        navigate = new CrumbAction(crumb, pathState);
                        composer.updateRememberedValue(navigate);
                    }
                    ButtonKt.TextButton((Function0) navigate, null, false, null, null, null, null, null, null,
                            (Function3) ComposableLambdaKt.rememberComposableLambda(-211384961, true, new ButtonTextContent(name), composer, 54), composer, 805306368, 510);
                }
                composer.endReplaceGroup();
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                current = listing;
                composer.startReplaceGroup(1423713605);
                composer.endReplaceGroup();
            }
            String error = (String) errorState.getValue();
            if (error == null) {
                composer.startReplaceGroup(1429251103);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1429251104);
                String message = error;
                long errorColor = ColorPalette.getErrorColor();
                // The error text carries the test tag files.error.
                TextAdapters.text(message,
                        TestTagKt.testTag(LayoutAdapters.padding(Modifier.Companion, 16),
                        "files.error"), errorColor, 0, composer, 48);
                composer.endReplaceGroup();
            }
            // The spinner appears only while no listing has loaded and no error is set, so an
            // error replaces it.
            if (current == null && (String) errorState.getValue() == null) {
                composer.startReplaceGroup(1429399749);
                Modifier box = LayoutAdapters.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 24);
                MeasurePolicy loadingPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), centerVertically, composer, 6);
                int loadingHash = composer.getCompoundKeyHash();
                CompositionLocalMap loadingLocals = composer.getCurrentCompositionLocalMap();
                Modifier loadingModifier = ComposedModifierKt.materializeModifier(composer, box);
                Function0 loadingFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(loadingFactory);
                } else {
                    composer.useNode();
                }
                LayoutAdapters.set(composer, loadingPolicy, ComposeUiNode.Companion.getSetMeasurePolicy());
                LayoutAdapters.set(composer, loadingLocals, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                Function2 loadingKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), loadingHash)) {
                    ObjectUtils.configure(loadingHash, composer, loadingHash, loadingKeyHash);
                }
                LayoutAdapters.set(composer, loadingModifier, ComposeUiNode.Companion.getSetModifier());
                MaterialAdapters.circularProgress(Modifier.Companion, ColorPalette.accentCyan, composer, 0);
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(1423713605);
                composer.endReplaceGroup();
            }
            if (current != null) {
                composer.startReplaceGroup(1429649299);
                // When showCacheDirs is true, the filter below keeps every entry.
                boolean showHidden = host.settings.showCacheDirs.getValue(AppSettings.settingProperties[3]);
                Iterable entries = current.entries;
                ArrayList visible = new ArrayList<>();
                for (Object item : entries) {
                    DirEntry entry = (DirEntry) item;
                    boolean keep;
                    // Hidden directories and .DS_Store files are skipped unless hidden files are shown.
                    if (!showHidden) {
                        String name = entry.name;
                        // Directories are dropped only by exact name match against IGNORED_DIRS,
                        // and files only when named exactly .DS_Store, so other dot-files stay
                        // visible.
                        if (entry.isDirectory ? DirEntry.IGNORED_DIRS.contains(name) : name.equals(".DS_Store")) {
                            keep = false;
                        } else {
                            keep = true;
                        }
                    } else {
                        keep = true;
                    }
                    if (keep) {
                        visible.add(item);
                    }
                }
                Object primary = composer.rememberedValue();
                if (primary == empty) {
                    primary = new FilesFirstKey();
                    composer.updateRememberedValue(primary);
                }
                Function1 primaryKey = (Function1) primary;
                Object secondary = composer.rememberedValue();
                if (secondary == empty) {
                    secondary = new HostListKey(0);
                    composer.updateRememberedValue(secondary);
                }
                // compareBy applies FilesFirstKey first and uses HostListKey(0) only to break
                // ties. sortedWith returns a new stable-sorted list and leaves visible unchanged.
                List sorted = CollectionsKt.sortedWith(visible, ComparisonsKt.compareBy(new Function1[]{primaryKey, (Function1) secondary}));
                Modifier listModifier = TestTagKt.testTag(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), "files.list");
                boolean contentChanged = composer.changedInstance(current) | composer.changed(pathState) | composer.changedInstance(sorted)
                        | pathFlags == 32 | composer.changed(listState);
                Object content = composer.rememberedValue();
                if (contentChanged || content == empty) {
                    // The list content receives the visible entries and all states it may update:
                    // path, file stack and pending download.
                    FileListItems listContent = new FileListItems(current, sorted, pathState, path, listState, pendingState);
                    composer.updateRememberedValue(listContent);
                    content = listContent;
                }
                LazyDslKt.LazyColumn(listModifier, null, null, false, null, null, null, false, null, (Function1) content, composer, 6, 510);
            } else {
                composer.startReplaceGroup(1423713605);
            }
            // Closes whichever replace group the current branch opened, and endNode below closes
            // the browser column.
            composer.endReplaceGroup();
            composer.endNode();
        } else {
            // Runs when nothing changed and skipping is allowed; the previous output is kept as
            // is.
            composer.skipToGroupEnd();
        }
        restartScope = composer.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        // Registers how Compose re-invokes Content for this scope on a later recomposition.
        restart = new DialogAction(host, path, onClose, extra, 1);
        restartScope.updateScope(restart);
    }

    /**
     * Values under 1024 print as whole bytes, including negatives. Larger values print with one
     * decimal in the default locale: 1536 gives "1.5 KB", 1048576 gives "1.0 MB", and anything
     * larger stays in MB, so 5 GiB gives "5120.0 MB".
     */
    public static final String formatSize(long j) {
        String value;
        int i = 1;
        if (j < 1024L) {
            value = j + " B";
        } else if (j < 1048576L) {
            Object[] temp = new Object[i];

            Double item = (double) j / 1024.0;
            temp[0] = item;

            value = String.format("%.1f KB", Arrays.copyOf(temp, temp.length));
        } else {
            Object[] temp = new Object[i];

            Double item = (double) j / 1048576.0;
            temp[0] = item;

            value = String.format("%.1f MB", Arrays.copyOf(temp, temp.length));
        }

        return value;
    }
}
