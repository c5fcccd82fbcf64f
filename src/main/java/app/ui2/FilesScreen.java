package app.ui2;

import kotlin.comparisons.ComparisonsKt;
import androidx.compose.foundation.layout.VerticalAlignElement;

import actions.FileAction;
import actions.NavigateAction;
import activity.BackHandlerKt;
import app.core.DirListing;
import app.core.DispatchFunction;
import app.core.FileEntry;
import app.selbevik.herdrmobile.R;
import app.settings.AppSettings;
import app.upload.FileError;
import app.upload.HostManager;
import arrange.Arrangements;
import arrange.ColumnKt;
import arrange.ColumnPolicy;
import arrange.RowKt;
import arrange.RowPolicy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import composition.Composer;
import composition.ComposerUtil;
import composition.Compositions;
import composition.EmptyMarker;
import composition.LocalMap;
import composition.MutableLiveData;
import composition.RestartScope;
import composition.SnapshotState;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import lambdas.ComposableLambdas;
import lazy.LazyListKt;
import material.ButtonKt;
import material.ProgressKt;
import material.StateActions;
import material.TextKt;
import material.TripleActions;
import node.NodeUpdaters;
import saveable.StateHelper;
import saving.ConverterHolder;
import shapes.Shapes;
import support.InlineHelpers;
import kotlin.text.StringsKt;
import ui.Alignment;
import ui.ComposedModifier;
import ui.EmptyModifier;
import ui.Modifier;
import ui.VerticalAlignment;
import util.Extensions;
import widgets.UiHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Files browser screen. It shows either a directory listing with breadcrumbs or a single file view
 * when a file is open.
 */
public abstract class FilesScreen {

    public static final ConverterHolder filesSaver;

    static {
        // Saver used for listState, the list of opened files, so that list survives
        // rememberSaveableWithSaver.
        filesSaver = StateHelper.saver(new ScreenLambdas(18), new DispatchFunction(27));
    }

    /**
     * Shows FileView for the last entry of the opened-file list when there is one. Otherwise it
     * shows the listing for the current path, with breadcrumbs, error text and a loading spinner.
     */
    public static final void Content(HostManager host, String path, Function0 onClose, Composer composer, int extra) {
        VerticalAlignment centerVertically = Alignment.CENTER_VERTICALLY;
        composer.startRestartGroup(-160702061);
        // Each parameter has a 3-bit slot: host uses 0x0e, path uses 0x70 and onClose uses 0x380.
        // Within a slot the lower bit (2, 16, 128) marks unchanged and the next one (4, 32, 256)
        // marks changed.
        int flags = extra | (composer.changedInstance(host) ? 4 : 2) | (composer.changed(path) ? 32 : 16)
                | (composer.changedInstance(onClose) ? 256 : 128);
        RestartScope restartScope;
        FilesScreenRestart restart;
        // 0x93 keeps bit 0 and the three unchanged bits. 146 is 2 + 16 + 128, so the body is
        // skipped only when all three parameters are unchanged and bit 0 is clear.
        if (composer.shouldExecute(flags & 1, (flags & 0x93) != 146)) {
            Object[] keys = new Object[0];
            // Each rememberedValue call reads the next remembered slot in call order, so these
            // reads must keep their order. EMPTY means the slot has never been filled.
            Object obj = composer.rememberedValue();
            EmptyMarker empty = Compositions.EMPTY;
            if (obj == empty) {
                obj = new UploadHost(2);
                composer.updateRememberedValue(obj);
            }
            MutableLiveData pathState = (MutableLiveData) StateHelper.rememberSaveable(keys, (Function0) obj, composer, 48);
            Object[] listKeys = new Object[0];
            Object listInit = composer.rememberedValue();
            if (listInit == empty) {
                listInit = new UploadHost(3);
                composer.updateRememberedValue(listInit);
            }
            Function0 callback1 = (Function0) listInit;
            MutableLiveData listState = StateHelper.rememberSaveableWithSaver(listKeys, FilesScreen.filesSaver, callback1, composer, 384);
            Object scopeObj = composer.rememberedValue();
            if (scopeObj == empty) {
                scopeObj = ComposerUtil.createScope(composer);
                composer.updateRememberedValue(scopeObj);
            }
            CoroutineScope scope = (CoroutineScope) scopeObj;
            Object selectedObj = composer.rememberedValue();
            String title = null;
            if (selectedObj == empty) {
                selectedObj = ComposerUtil.mutableStateOf(null);
                composer.updateRememberedValue(selectedObj);
            }
            SnapshotState selectedState = (MutableLiveData) selectedObj;
            Object errorObj = composer.rememberedValue();
            if (errorObj == empty) {
                errorObj = ComposerUtil.mutableStateOf(null);
                composer.updateRememberedValue(errorObj);
            }
            SnapshotState errorState = (MutableLiveData) errorObj;
            Object pendingObj = composer.rememberedValue();
            if (pendingObj == empty) {
                pendingObj = ComposerUtil.mutableStateOf(null);
                composer.updateRememberedValue(pendingObj);
            }
            MutableLiveData pendingState = (MutableLiveData) pendingObj;
            // A pending file opens the download dialog. Its dismiss action captures only
            // pendingState, so it is built once.
            FileRef fileRef = (FileRef) pendingState.getValue();
            if (fileRef == null) {
                composer.startReplaceGroup(1414096896);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1414096897);
                Object dismiss = composer.rememberedValue();
                if (dismiss == empty) {
                    dismiss = new StateActions(pendingState, 24);
                    composer.updateRememberedValue(dismiss);
                }
                // 0x180 | flags & 0xe passes host's change bits through in the first slot.
                AgentDialogsKt.DownloadDialog(host, fileRef, (Function0) dismiss, composer, 0x180 | flags & 0xe);
                composer.endGroup(false);
            }
            // (flags & 0x380) == 256 means onClose changed, so the back action is rebuilt around
            // the new callback.
            boolean backChanged = composer.changed(listState) | composer.changed(pathState) | (flags & 0x380) == 256;
            Object back = composer.rememberedValue();
            if (backChanged || back == empty) {
                back = new TripleActions(onClose, listState, pathState, 8);
                composer.updateRememberedValue(back);
            }
            BackHandlerKt.BackHandler(false, (Function0) back, composer, 0, 1);
            String currentPath = (String) pathState.getValue();
            boolean loadChanged = composer.changedInstance(host) | composer.changed(pathState);
            int pathFlags = flags & 0x70;
            // pathFlags == 32 means the path argument changed. The same test recurs in the later
            // change checks.
            boolean reload = loadChanged | pathFlags == 32;
            Object loader = composer.rememberedValue();
            if (reload || loader == empty) {
                DirectoryLoader load = new DirectoryLoader(host, path, errorState, pathState, selectedState, null, 0);
                composer.updateRememberedValue(load);
                loader = load;
            }
            // Reloads the directory whenever the current path changes.
            ComposerUtil.launchedEffect(composer, currentPath, (Function2) loader);
            // Only the last opened file is shown. The movable group is keyed on the list size and
            // that file, so its state follows the file.
            OpenFile openFile = (OpenFile) CollectionsKt.lastOrNull((List) listState.getValue());
            if (openFile != null) {
                String root = "";
                composer.startReplaceGroup(1414862814);
                composer.startMovableGroup(-1049082821, composer.joinKey(((List) listState.getValue()).size(), openFile));
                DirListing listing = (DirListing) selectedState.getValue();
                if (listing != null) {
                    root = listing.root;
                }
                boolean listChanged = composer.changed(listState);
                Object closeFile = composer.rememberedValue();
                if (listChanged || closeFile == empty) {
                    closeFile = new StateActions(listState, 22);
                    composer.updateRememberedValue(closeFile);
                }
                Function0 closeCallback = (Function0) closeFile;
                boolean saveChanged = composer.changedInstance(scope) | composer.changedInstance(host) | pathFlags == 32
                        | composer.changed(listState) | composer.changed(pathState);
                Object save = composer.rememberedValue();
                if (saveChanged || save == empty) {
                    save = new SaveFileAction(scope, host, path, listState, pathState);
                    composer.updateRememberedValue(save);
                }
                Function2 saveCallback = (Function2) save;
                boolean openChanged = composer.changed(openFile) | pathFlags == 32;
                Object open = composer.rememberedValue();
                if (openChanged || open == empty) {
                    open = new FileAction(path, openFile, pendingState, 15);
                    composer.updateRememberedValue(open);
                }
                // flags & 0x7e forwards the change bits of host and path, which are the first two
                // arguments here, as they are in Content.
                AgentDialogsKt.FileView(host, path, root, openFile, closeCallback, saveCallback, (Function1) open, composer, flags & 0x7e);
                composer.endGroup(false);
                composer.endGroup(false);
                // This branch closes its own groups and restart scope and then returns, so the
                // listing below is never built in the same pass.
                restartScope = composer.endRestartGroup();
                if (restartScope != null) {
                    restart = new FilesScreenRestart(host, path, onClose, extra, 0);
                    restartScope.block = restart;
                    return;
                }
                return;
            }
            composer.startReplaceGroup(1414862813);
            composer.endGroup(false);
            Modifier column = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.c, Palette.BACKGROUND, Shapes.RECTANGLE);
            ColumnPolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangements.TOP, Alignment.START, composer, 0);
            int hashCode = Long.hashCode(composer.compoundKeyHash);
            LocalMap localMap = composer.currentCompositionLocalMap();
            Modifier materialized = ComposedModifier.materialize(composer, column);
            Function0 factory = NodeUpdaters.CONSTRUCTOR;
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(factory);
            } else {
                composer.useNode();
            }
            Function2 setMeasurePolicy = NodeUpdaters.SET_MEASURE_POLICY;
            ComposerUtil.set(composer, columnPolicy, setMeasurePolicy);
            Function2 setLocals = NodeUpdaters.SET_LOCALS;
            ComposerUtil.set(composer, localMap, setLocals);
            Function2 setKeyHash = NodeUpdaters.SET_KEY_HASH;
            // The key hash is written only on first insert or when it differs from the remembered
            // one.
            if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), hashCode)) {
                InlineHelpers.updateKeyHash(hashCode, composer, hashCode, setKeyHash);
            }
            Function2 setModifier = NodeUpdaters.SET_MODIFIER;
            ComposerUtil.set(composer, materialized, setModifier);
            DirListing listing = (DirListing) selectedState.getValue();
            if (listing != null) {
                // Example: root "/srv/" and path "docs/a" give "/srv/docs/a" and the title "a".
                // Root "/" with path "" trims to "", and TopBar then shows "/".
                String trimmed = StringsKt.trimEnd(InlineHelpers.concat(StringsKt.trimEnd(listing.root, '/'), "/", listing.path), '/');
                title = StringsKt.substringAfterLast(trimmed, '/', trimmed);
            }
            // With no listing yet, the title falls back to the Files string resource.
            if (title == null) {
                composer.startReplaceGroup(-231022277);
                title = Extensions.stringResource(R.string.files, composer);
            } else {
                composer.startReplaceGroup(-231025253);
            }
            composer.endGroup(false);
            AgentDialogsKt.TopBar(title.length() == 0 ? "/" : title, onClose, Extensions.stringResource(R.string.close, composer),
                    "files.close", null, composer, flags >> 3 & 0x70 | 0xc00, 16);
            DirListing current;
            if (listing != null) {
                composer.startReplaceGroup(1428461379);
                Modifier row = androidx.compose.foundation.layout.b_2.i(UiHelpers.horizontalScroll(androidx.compose.foundation.layout.c_2.a,
                        UiHelpers.rememberScrollState(composer), false), 8, 0.0F, 2);
                RowPolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangements.START, centerVertically, composer, 0);
                int rowHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap rowLocals = composer.currentCompositionLocalMap();
                Modifier rowModifier = ComposedModifier.materialize(composer, row);
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(factory);
                } else {
                    composer.useNode();
                }
                ComposerUtil.set(composer, rowPolicy, setMeasurePolicy);
                ComposerUtil.set(composer, rowLocals, setLocals);
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), rowHash)) {
                    InlineHelpers.updateKeyHash(rowHash, composer, rowHash, setKeyHash);
                }
                ComposerUtil.set(composer, rowModifier, setModifier);
                boolean rootChanged = composer.changed(pathState);
                Object goRoot = composer.rememberedValue();
                if (rootChanged || goRoot == empty) {
                    goRoot = new StateActions(pathState, 23);
                    composer.updateRememberedValue(goRoot);
                }
                current = listing;
                ButtonKt.TextButton((Function0) goRoot, null, false, null, null, null,
                        ComposableLambdas.remember(-2022004895, new FileListContent(current, 0), composer), composer, 805306368, 510);
                composer.startReplaceGroup(-1671318670);
                // One breadcrumb button per non-empty path segment.
                Iterable parts = StringsKt.split(current.path, new char[]{'/'}, false, 0);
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
                    crumb = crumb.length() == 0 ? name : InlineHelpers.concat(crumb, "/", name);
                    long separatorColor = Palette.SEPARATOR;
                    TextKt.Text("\u203a", new VerticalAlignElement(), separatorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 262136);
                    // The navigate action is keyed on crumb as well, because each loop pass has a
                    // different target.
                    boolean crumbChanged = composer.changed(pathState) | composer.changed(crumb);
                    Object navigate = composer.rememberedValue();
                    if (crumbChanged || navigate == empty) {
                        navigate = new NavigateAction(20, crumb, pathState);
                        composer.updateRememberedValue(navigate);
                    }
                    ButtonKt.TextButton((Function0) navigate, null, false, null, null, null,
                            ComposableLambdas.remember(-211384961, new TextLabel(4, name), composer), composer, 805306368, 510);
                }
                composer.endGroup(false);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                current = listing;
                composer.startReplaceGroup(1423713605);
                composer.endGroup(false);
            }
            FileError error = (FileError) errorState.getValue();
            if (error == null) {
                composer.startReplaceGroup(1429251103);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1429251104);
                String message = UiHelpers.errorMessage(error, composer);
                long errorColor = Palette.ERROR;
                TextKt.Text(message,
                        androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.b_2.g(EmptyModifier.INSTANCE, 16),
                        "files.error"), errorColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262136);
                composer.endGroup(false);
            }
            // The spinner shows only while there is neither a listing nor an error.
            if (current == null && (FileError) errorState.getValue() == null) {
                composer.startReplaceGroup(1429399749);
                Modifier box = androidx.compose.foundation.layout.b_2.g(androidx.compose.foundation.layout.c_2.a, 24);
                RowPolicy loadingPolicy = RowKt.rowMeasurePolicy(Arrangements.CENTER, centerVertically, composer, 6);
                int loadingHash = Long.hashCode(composer.compoundKeyHash);
                LocalMap loadingLocals = composer.currentCompositionLocalMap();
                Modifier loadingModifier = ComposedModifier.materialize(composer, box);
                Function0 loadingFactory = NodeUpdaters.CONSTRUCTOR;
                composer.startReusableNode();
                if (composer.inserting) {
                    composer.createNode(loadingFactory);
                } else {
                    composer.useNode();
                }
                ComposerUtil.set(composer, loadingPolicy, NodeUpdaters.SET_MEASURE_POLICY);
                ComposerUtil.set(composer, loadingLocals, NodeUpdaters.SET_LOCALS);
                Function2 loadingKeyHash = NodeUpdaters.SET_KEY_HASH;
                if (composer.inserting || !Intrinsics.areEqual(composer.rememberedValue(), loadingHash)) {
                    InlineHelpers.updateKeyHash(loadingHash, composer, loadingHash, loadingKeyHash);
                }
                ComposerUtil.set(composer, loadingModifier, NodeUpdaters.SET_MODIFIER);
                ProgressKt.CircularProgress(null, Palette.ACCENT, 0.0F, 0L, 0, 0.0F, composer, 0, 61);
                composer.endGroup(true);
                composer.endGroup(false);
            } else {
                composer.startReplaceGroup(1423713605);
                composer.endGroup(false);
            }
            if (current != null) {
                composer.startReplaceGroup(1429649299);
                boolean showHidden = host.settings.showCacheDirs.getValue(AppSettings.settingProperties[3]);
                Iterable entries = current.entries;
                ArrayList visible = new ArrayList<>();
                for (Object item : entries) {
                    FileEntry entry = (FileEntry) item;
                    boolean keep;
                    // Hidden directories and .DS_Store files are skipped unless hidden files are shown.
                    if (!showHidden) {
                        String name = entry.name;
                        // For directories only names in HIDDEN_NAMES are dropped, and for files
                        // only ".DS_Store" is dropped. A file whose name is in HIDDEN_NAMES
                        // therefore stays listed.
                        if (entry.directory ? FileEntry.HIDDEN_NAMES.contains(name) : name.equals(".DS_Store")) {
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
                // The sort key functions capture no state, so they are remembered once. The
                // primary key orders entries and the secondary key breaks ties.
                Object primary = composer.rememberedValue();
                if (primary == empty) {
                    primary = new DispatchFunction(29);
                    composer.updateRememberedValue(primary);
                }
                Function1 primaryKey = (Function1) primary;
                Object secondary = composer.rememberedValue();
                if (secondary == empty) {
                    secondary = new SortKeys(0);
                    composer.updateRememberedValue(secondary);
                }
                List sorted = CollectionsKt.sortedWith(visible, ComparisonsKt.compareBy(primaryKey, (Function1) secondary));
                Modifier listModifier = androidx.compose.ui.platform.a_2.a(androidx.compose.foundation.layout.c_2.c, "files.list");
                boolean contentChanged = composer.changedInstance(current) | composer.changed(pathState) | composer.changedInstance(sorted)
                        | pathFlags == 32 | composer.changed(listState);
                Object content = composer.rememberedValue();
                if (contentChanged || content == empty) {
                    // The list content is rebuilt whenever the listing, the sorted entries, the
                    // path or either list or path state changes.
                    FileListContent listContent = new FileListContent(current, sorted, pathState, path, listState, pendingState, 1);
                    composer.updateRememberedValue(listContent);
                    content = listContent;
                }
                LazyListKt.LazyColumn(listModifier, null, null, null, null, null, false, null, (Function1) content, composer, 6, 510);
            } else {
                composer.startReplaceGroup(1423713605);
            }
            composer.endGroup(false);
            composer.endGroup(true);
        } else {
            composer.skipToGroupEnd();
        }
        // The restart block re-runs Content with the same arguments. It is set only when the
        // composer returns a scope.
        restartScope = composer.endRestartGroup();
        if (restartScope == null) {
            return;
        }
        restart = new FilesScreenRestart(host, path, onClose, extra, 1);
        restartScope.block = restart;
    }

    /**
     * Examples: 1023 gives "1023 B", 1536 gives "1.5 KB" and 1048576 gives "1.0 MB". Larger sizes
     * stay in MB, so 2147483648 gives "2048.0 MB". Negative input falls into the B branch.
     * String.format uses the default locale, so the decimal separator may be a comma.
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
