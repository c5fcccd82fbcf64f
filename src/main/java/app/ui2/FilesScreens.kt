@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.key
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.core.CodeBlock
import app.core.DirEntry
import app.core.DirListing
import app.core.FileKind
import app.core.HtmlFile
import app.core.ImageFile
import app.core.MarkdownFile
import app.core.ResponseParser
import app.core.TextFile
import app.selbevik.herdrmobile.R
import app.settings.AppSettings
import app.upload.AwaitingConfirmation
import app.upload.DoneState
import app.upload.UploadTask
import app.upload.FailedState
import app.upload.HostManager
import app.upload.UploadPaused
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import app.upload.HostUpdateRequired
import app.upload.OverLimitState
import app.upload.Running
import app.upload.TransportState
import app.upload.Waiting
import app.util.AppContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.File
import java.net.URLConnection

/*
 * The lost composables that FilesScreen.Content calls: its top bar, the viewer of one file
 * (FileView) and the download of a file into the app's downloads folder (DownloadDialog, the frame
 * around the open-in-app sheet BottomSheetContent, and SheetActions, the frame of its actions).
 */

private fun filesColor(color: Long) = Color(color.toULong())

/** A size as the listing shows it (FilesScreen.formatSize): 1023 B, 1.5 KB, 1.0 MB. */
fun formatFileSize(size: Long): String = FilesScreen.formatSize(size)

/** The files screen's top bar (the frame of the lost composable): [title], the close button tagged [closeTag], and [actions]. */
@Composable
fun TopBar(title: String, onClose: () -> Unit, closeLabel: String, closeTag: String, actions: @Composable RowScope.() -> Unit = {}) {
    Row(Modifier.fillMaxWidth().background(MaterialTheme.colorScheme.surface).padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = onClose, modifier = Modifier.testTag(closeTag)) { Text(closeLabel) }
        Text(title, Modifier.weight(1f), color = MaterialTheme.colorScheme.onSurface, fontSize = 17.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        actions()
    }
}

/**
 * One file in the viewer: its text (or, for an image, the file itself) read from the host and
 * shown in the viewer page; "open in app" hands on its size ([onOpen]). It restarts through KeyRowContent2.
 */
@Composable
@NonRestartableComposable
fun FileView(host: HostManager, pane: String, root: String, file: FileRoute, onClose: () -> Unit, onLink: (String, String?) -> Unit, onOpen: (Long) -> Unit) {
    val composer = currentComposer.startRestartGroup(-1049082822)
    FileViewBody(host, pane, file, onClose, onOpen)
    composer.endRestart(KeyRowContent2(host, pane, root, file, onClose, onLink, onOpen, 0))
}

@Composable
private fun FileViewBody(host: HostManager, pane: String, file: FileRoute, onClose: () -> Unit, onOpenSize: (Long) -> Unit) {
    val kind = remember(file) { FileKind.fromFileName(file.path) }
    val textState = remember(file) { mutableStateOf<TextFile?>(null) }
    val errorState = remember(file) { mutableStateOf<String?>(null) }
    val revision = remember(file) { mutableIntStateOf(0) }
    val reviewer = remember(file) { ViewerReview(file.path) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The file menu's open flag and its toggles: the Markdown rendered, the HTML page, its scripts.
    val menuOpen = remember { mutableStateOf(false) }
    val rendered = remember(file) { mutableStateOf(true) }
    val page = remember(file) { mutableStateOf(false) }
    val scripts = remember(file) { mutableStateOf(false) }
    LaunchedEffect(file, block = piece(LoadImageContinuation(piece(textState), piece(errorState), kind, host, pane, file.path, context, revision, null)))
    val settings = host.settings
    val wrap = settings.viewerWrap.getValue(AppSettings.settingProperties[9])
    val size = settings.viewerFontSize.intValue
    val menu = TopBarAndMenuContent(
        menuOpen, kind, rendered, page, scripts, kind == HtmlFile && page.value, host, wrap, size, onOpenSize,
        textState, scope, errorState, revision, context, pane, file.path,
    )
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).testTag("files.viewer")) {
        TopBar(file.path.substringAfterLast('/'), onClose, stringResource(R.string.close), "files.viewer.close") {
            if (kind != ImageFile) ReviewButton(reviewer)
            menu.invoke(this, currentComposer, 0)
        }
        val error = errorState.value
        val text = textState.value
        when {
            error != null -> Column(Modifier.padding(16.dp)) {
                Text(error, Modifier.testTag("files.viewer.error"), color = MaterialTheme.colorScheme.error)
                TextButton(onClick = piece(LaunchSessionAction2(scope, kind, host, pane, file.path, context, errorState, revision, textState)), content = piece(rememberComposableLambda(-1980434598, true, app.ui.ContentLambda(8))))
            }
            kind != ImageFile && text == null -> Row(Modifier.fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.Center) {
                CircularProgressIndicator(color = filesColor(ColorPalette.accentCyan))
            }
            // A binary file has no text to show: it opens in another app.
            text != null && text.binary -> {}
            // The HTML file as a page, its files read from the pane's folder, scripts as the menu says.
            kind == HtmlFile && page.value -> key(scripts.value, revision.intValue) {
                AndroidView(piece<(Context) -> WebView>(WebViewFactory(file.path, { path: String, _: String -> runBlocking { ResponseParser.readAllChunks(api(host), pane, path).first } }, scripts.value)), Modifier.fillMaxSize().testTag("file.page"))
            }
            else -> {
                val mode = when (kind) {
                    MarkdownFile -> if (rendered.value) ContentType.MARKDOWN else ContentType.CODE
                    ImageFile -> ContentType.IMAGE
                    else -> ContentType.CODE
                }
                val language = (kind as? CodeBlock)?.language ?: if (kind == MarkdownFile) "markdown" else ""
                val document = ViewerDocument(
                    mode, text?.text, file.path, language, wrap,
                    size, null, file.anchor, revision.intValue,
                )
                reviewer.mtime = text?.mtime ?: 0L
                Box(Modifier.fillMaxSize()) {
                    Viewer(
                        document, ArrayList(reviewer.marks()), reviewer.holder, { path, _ -> runBlocking { ResponseParser.readAllChunks(api(host), pane, path).first } },
                        stringResource(R.string.annotation_comment), { reviewer.selection.value = it }, {}, { reviewer.annotate(context) }, {},
                        Modifier.fillMaxSize().testTag("file.viewer"),
                    )
                    ReviewLayer(host, pane, reviewer)
                }
            }
        }
    }
}

private fun api(host: HostManager) = host.currentSession() ?: throw IllegalStateException("not connected")

/**
 * The page's request for [encodedPath] (a file beside the viewed one), answered with what
 * [resolver] reads for the decoded path and its guessed type; a file it can't read answers 404.
 */
fun createWebResponse(encodedPath: String, resolver: (String, String) -> ByteArray?): WebResourceResponse {
    val path = Uri.decode(encodedPath).trimStart('/')
    val mime = URLConnection.guessContentTypeFromName(path) ?: "application/octet-stream"
    val bytes = try {
        resolver(path, mime)
    } catch (e: Exception) {
        null
    }
    return if (bytes == null) {
        WebResourceResponse(mime, null, 404, "Not Found", emptyMap(), ByteArrayInputStream(ByteArray(0)))
    } else {
        WebResourceResponse(mime, null, ByteArrayInputStream(bytes))
    }
}

/** Opens a web or mail link in the app that handles it; nothing happens when none does. */
fun openUri(context: Context, uri: Uri) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // no app for it
    }
}

/** Why a download of [size] bytes failed, as the dialog says it. */
@Composable
private fun failureText(failure: Any?, size: Long): String = when (failure) {
    is OverLimitState -> stringResource(R.string.upload_file_too_large, formatFileSize(failure.size), "${failure.limitMB} MB")
    // The host without the download feature sends at most its default 8 MiB.
    HostUpdateRequired -> stringResource(R.string.upload_file_too_large, formatFileSize(size), formatFileSize(8388608L))
    is TransportState -> failure.text.resolve(LocalContext.current)
    else -> failure.toString()
}

/**
 * The lost AgentDialogsKt.DownloadDialog (the frame that FilesScreen.Content calls): it downloads
 * [target] into the app's downloads folder and shows the open-in-app sheet (BottomSheetContent)
 * while it goes. What it remembers: the task, the toast host, the save launcher and the flags of
 * the first open once the file is whole.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun DownloadDialog(host: HostManager, target: OpenTarget, onDismiss: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val task = remember(target) {
        UploadTask(host, target.pane, target.path, target.size, AppContext(File(context.filesDir, "downloads")), scope)
    }
    // Paused while the app is stopped, on again when it starts.
    val lifecycle = ProcessLifecycleOwner.get().lifecycle
    DisposableEffect(lifecycle, task, effect = DownloadPauseEffect(lifecycle, task))
    val toast = remember { ToastHost() }
    // A finished download saved to the place the user picks (FileCopyCoroutine kind 1, out, runs as DownloadSave).
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("*/*")) { uri: Uri? ->
        val done = task.state as? DoneState
        if (uri != null && done != null) scope.launch(block = DownloadSave(context, done.file, uri, toast, null))
    }
    // Once whole, the file opens in the app for its kind, once (SettingsLoader label 0).
    val opened = remember(task) { mutableStateOf(false) }
    val openFailed = remember(task) { mutableStateOf(false) }
    LaunchedEffect(task, task.state) {
        DownloadOpenOnce(task.state as? DoneState, context, opened, openFailed, null).invoke(this)
    }
    // Checked once the host's board is known; a task that waits for it is checked when it comes.
    LaunchedEffect(task, host.board != null) {
        if (task.state == Waiting) task.checkStatus()
    }
    val dismiss = {
        // CleanupTask variant 7 (out): the download's job is cancelled, then its files are dropped.
        task.job?.cancel()
        task.cancelJob()
        onDismiss()
    }
    val content = BottomSheetContent(dismiss, task.state as? DoneState, task, context, host, saveLauncher, toast, openFailed)
    ModalBottomSheet(onDismissRequest = dismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        content.invoke(this, currentComposer, 0)
    }
}

/**
 * The lost AgentDialogsKt.SheetActions (the frame of what BottomSheetContent hands it): by the
 * download's state its progress (ProgressFraction), the relay's start (DeferredCheckAction 0), the
 * refusal with its retry (DeferredCheckAction 1), and once whole the file's open (FileCallback 0,
 * or 1 through the apps' chooser once the first open found no app) and its save; the file's name
 * and size are BottomSheetContent's rows.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SheetActions(task: UploadTask, settings: AppSettings, openFailed: Boolean, onOpen: (File) -> Unit, onOpenWith: (File) -> Unit, onSave: () -> Unit) {
    when (val state = task.state) {
        // Before the host's board is read, nothing to do yet.
        Waiting -> {}
        Running, UploadPaused -> LinearProgressIndicator(ProgressFraction(task, task.remainingBytes.longValue) as () -> Float, Modifier.fillMaxWidth().testTag("files.download.bar"))
        AwaitingConfirmation -> TextButton(onClick = DeferredCheckAction(task, 0) as () -> Unit, modifier = Modifier.testTag("files.download.confirm")) { Text(stringResource(R.string.open_in_app)) }
        is DoneState -> Row {
            val open = if (openFailed) FileCallback(onOpenWith, state, 1) else FileCallback(onOpen, state, 0)
            TextButton(onClick = open as () -> Unit, modifier = Modifier.testTag("files.download.open")) { Text(stringResource(R.string.open_in_app)) }
            TextButton(onClick = onSave, modifier = Modifier.testTag("files.download.save")) { Text(stringResource(R.string.save)) }
        }
        is FailedState -> Column {
            Text(failureText(state.failure, task.remainingBytes.longValue), Modifier.testTag("files.download.error"), color = MaterialTheme.colorScheme.error)
            TextButton(onClick = DeferredCheckAction(task, 1) as () -> Unit, modifier = Modifier.testTag("files.download.retry"), content = piece(rememberComposableLambda(-1980434582, true, app.ui.ContentLambda(8))))
        }
    }
}
