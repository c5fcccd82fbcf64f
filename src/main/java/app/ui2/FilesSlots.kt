@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.lifecycle.Lifecycle
import androidx.core.content.FileProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.SaverScope
import app.core.DirEntry
import app.core.DirListing
import app.upload.DoneState
import app.upload.UploadTask
import java.io.File
import java.net.URLConnection

// The states and actions that FilesScreen.Content takes and whose classes are not in the tree (or
// are merged classes that stay out), each on its own.

/** Kind 2 of UploadHost (not in the tree): the browsed folder's path, none at first (the pane's own folder). */
class FilesPathInit : () -> MutableState<String?> {
    override fun invoke(): MutableState<String?> = mutableStateOf(null)
}

/** Kind 3 of UploadHost (not in the tree): the files opened in the viewer, none at first. */
class FilesRoutesInit : () -> MutableState<List<FileRoute>> {
    override fun invoke(): MutableState<List<FileRoute>> = mutableStateOf(emptyList())
}

/** Case 18 of ScreenContent (out) on its own: the opened files kept as path and anchor ("" for none), one pair each. */
class FileRoutesSave : (SaverScope, List<FileRoute>) -> List<String> {
    override fun invoke(scope: SaverScope, routes: List<FileRoute>): List<String> = routes.flatMap { listOf(it.path, it.anchor ?: "") }
}

/** Kind 27 of DispatchFunction.kt (out) on its own: the opened files read back from their pairs. */
class FileRoutesRestore : (List<String>) -> List<FileRoute> {
    override fun invoke(saved: List<String>): List<FileRoute> = saved.chunked(2).map { FileRoute(it[0], it[1].ifEmpty { null }) }
}

/** Kind 29 of DispatchFunction.kt (out) on its own: the listing's first sort key, folders before files. */
class FilesFirstKey : (DirEntry) -> Comparable<*> {
    override fun invoke(entry: DirEntry): Comparable<*> = !entry.isDirectory
}

/** Kind 24 of StateActions (not in the tree): the download dialog dismissed, no file pending. */
class PendingClearAction(val state: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        state.value = null
    }
}

/** Kind 22 of StateActions (not in the tree): the viewer closed, the last opened file leaves the list. */
class FileCloseAction(val state: MutableState<List<FileRoute>>) : () -> Unit {
    override fun invoke() {
        state.value = state.value.dropLast(1)
    }
}

/** Kind 23 of StateActions and kind 20 of NavigateAction (neither in the tree): a breadcrumb goes to its folder ("" the root). */
class CrumbAction(val path: String, val state: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        state.value = path
    }
}

/**
 * Kind 8 of TripleActions (not in the tree): back closes the open file, or else goes up one folder,
 * or else closes the files.
 */
class FilesBackAction(val onClose: () -> Unit, val listState: MutableState<List<FileRoute>>, val pathState: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        val path = pathState.value
        when {
            listState.value.isNotEmpty() -> listState.value = listState.value.dropLast(1)
            !path.isNullOrEmpty() -> pathState.value = path.substringBeforeLast('/', "")
            else -> onClose()
        }
    }
}

/** Kind 15 of FileAction (not in the tree): "open in app" of the viewed file, of the size given, becomes the pending download. */
class FileOpenAction(val pane: String, val file: FileRoute, val state: MutableState<Any?>) : (Long) -> Unit {
    override fun invoke(size: Long) {
        state.value = OpenTarget(pane, file.path, size)
    }
}

/**
 * SaveFileAction (not in the tree): a link followed in the viewer to another file of the pane opens
 * it. Nothing in the tree follows links (the viewer page sends none), so it is not called.
 */
class FileLinkAction(val pane: String, val listState: MutableState<List<FileRoute>>) : (String, String?) -> Unit {
    override fun invoke(path: String, anchor: String?) {
        listState.value = listState.value + FileRoute(path, anchor)
    }
}

/**
 * The 7-argument FileListContent (a LazyListScope lambda, not in the tree): one row per entry
 * (FileEntryContent), then the "truncated" note (FileListContent kind 1) when the host cut the
 * listing.
 */
class FileListItems(
    val listing: DirListing, val entries: List<DirEntry>, val pathState: MutableState<Any?>, val pane: String,
    val listState: MutableState<Any?>, val pendingState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(entries.size, itemContent = piece(composableLambdaInstance(-1, true, FileEntryContent(entries, listing, pathState, pane, listState, pendingState))))
        if (listing.truncated) {
            scope.item(content = piece(composableLambdaInstance(-1, true, FileListContent(listing, 1))))
        }
    }
}

/**
 * ContextStateLambdas kind 1 (not in the tree; it is ComposeLambda case 1, out for good, by its shape)
 * on its own: the whole download opened again from the sheet; [failed] says when no app took it,
 * the flag that SettingsLoader label 0's first open writes (the case's lost checkFile is that open,
 * openAttachment).
 */
class DownloadOpenAction(val context: Context, val failed: MutableState<Boolean>) : (File) -> Unit {
    override fun invoke(file: File) {
        failed.value = !openAttachment(context, file)
    }
}

/** Kind 14 of ContextLambdas (not in the tree) on its own: the whole download offered to the apps that the user picks from. */
class DownloadOpenWithAction(val context: Context) : (File) -> Unit {
    override fun invoke(file: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".attach", file)
        val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
        val view = Intent(Intent.ACTION_VIEW).setDataAndType(uri, mime).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(view, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Kind 24 of PairLambdas (not in the tree) on its own: the sheet's save asks where to, under the file's name. */
class DownloadSaveLaunch(val launcher: ActivityResultLauncher<String>, val task: UploadTask) : () -> Unit {
    override fun invoke() {
        val done = task.state as? DoneState ?: return
        launcher.launch(done.file.name)
    }
}

/**
 * Case 2 of ComposeLambda (out for good) on its own: while the download sheet is shown, [task]
 * pauses while the app is stopped and goes on when it starts (LifecycleObserver op 1 on
 * [lifecycle]); leaving it removes the observer (the decompile's b1.i0_2 kind 4, not in the tree).
 */
class DownloadPauseEffect(val lifecycle: Lifecycle, val task: UploadTask) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val observer = LifecycleObserver(1, task)
        lifecycle.addObserver(observer)
        return object : DisposableEffectResult {
            override fun dispose() = lifecycle.removeObserver(observer)
        }
    }
}
