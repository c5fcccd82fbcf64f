@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.selbevik.herdrmobile.R
import app.upload.FailedState2
import app.upload.HostManager
import app.upload.Starting
import app.upload.UploadController
import app.upload.UploadingState
import kotlinx.coroutines.CoroutineScope

/*
 * The compose sheet's attachments: the attach menu (a picture from the photo picker, a
 * photo from the camera, a file), and the upload's state under the text.
 */

private fun attachColor(color: Long) = Color(color.toULong())

/** Label of the attach menu's photo picker item. */
val TitleStyle: @Composable () -> Unit = { Text("🖼") }

/** Label of the attach menu's camera item. */
val bodySlot: @Composable () -> Unit = { Text("📷") }

/** Label of the attach menu's file item. */
val fileIcon: @Composable () -> Unit = { Text("📄") }

/**
 * The attach button of the compose sheet and its menu (frame of the lost composable): the button
 * ([UploadAction] kind 0) and the menu, whose items [FileSheetContent] variant 0 makes: a picture
 * from the photo picker, a photo from the camera when the device has one, a file when the host
 * takes files. What is picked goes up through [uploads] (at most the host's upload limit, 20 MiB
 * when it names none), and its path on the host goes to [insert].
 */
@Composable
@NonRestartableComposable
fun UploadImage(host: HostManager, uploads: UploadController, scope: CoroutineScope, insert: (String) -> Unit) {
    // Recomposed through its first-commit restart lambda (SwitchLambda branch 0).
    val composer = currentComposer.startRestartGroup(-1437398130)
    val context = LocalContext.current
    val menu = remember { mutableStateOf(false) }
    val photoPath = remember { mutableStateOf<String?>(null) }
    val limit = host.board?.uploadMaxBytes ?: 20_971_520
    val gallery = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia(), AttachResult(uploads, scope, host, insert, context, limit, 1))
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture(), AttachResult(uploads, scope, host, insert, photoPath, limit, 2))
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
        if (granted) CameraAction(context, camera, photoPath, 0).invoke()
    }
    val files = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument(), FilePickResult(context, host.board?.uploadMaxBytes, uploads, scope, host, insert))
    val features = host.board?.features
    @Suppress("UNCHECKED_CAST")
    val attach = UploadAction(features != null && !features.contains("upload"), uploads, menu) as () -> Unit
    // The file item is offered with the upload limit when the host takes files.
    val fileLimit: Int? = if (features?.contains("upload.files") == true) limit else null
    val takePicture = remember(context, camera) { CameraAction(context, camera, photoPath, 0) }
    val items = remember(gallery, context, takePicture, permission, fileLimit, files) {
        FileSheetContent(gallery, context, takePicture, permission, fileLimit, files, uploads, scope, host, insert, menu)
    }
    Box {
        Box(
            Modifier.size(40.dp).clickable(onClick = attach).testTag("compose.image"),
            contentAlignment = Alignment.Center,
        ) { Text("📎") }
        DropdownMenu(expanded = menu.value, onDismissRequest = { menu.value = false }) {
            items.invoke(this, currentComposer, 0)
        }
    }
    composer.endRestart(SwitchLambda(host, uploads, scope, insert, 0, 0))
}

/**
 * The upload under the compose text: while the attachment is read, what is read; while it goes up,
 * its progress; both with Cancel (the upload ends and the host drops what it has). A failure shows
 * its reason until it is closed.
 */
@Composable
@NonRestartableComposable
fun AttachmentState(uploads: UploadController) {
    // Recomposed through its first-commit restart lambda (UploadComposable index 1).
    val composer = currentComposer.startRestartGroup(-1112297166)
    val context = LocalContext.current
    val state = uploads.state.value
    if (state == Starting || state is UploadingState || state is FailedState2) Row(Modifier.fillMaxWidth().testTag("compose.upload"), verticalAlignment = Alignment.CenterVertically) {
        when (state) {
            is FailedState2 -> {
                Text(state.cause.resolve(context), Modifier.weight(1f).testTag("compose.upload.error"), color = attachColor(ColorPalette.getErrorColor()), fontSize = 13.sp)
                TextButton(onClick = piece(remember(uploads) { StateResetTask(uploads, 1) }), modifier = Modifier.testTag("compose.upload.close"), content = piece(androidx.compose.runtime.internal.rememberComposableLambda(-1980434580, true, app.ui.ContentLambda(25))))
            }
            else -> {
                if (state is UploadingState) {
                    LinearProgressIndicator(progress = { state.fraction.toFloat() }, modifier = Modifier.weight(1f).testTag("compose.upload.progress"))
                } else {
                    CircularProgressIndicator(Modifier.size(16.dp), color = attachColor(ColorPalette.accentGreen))
                    Text(
                        UploadComposable(uploads).invoke(currentComposer, 0) as String,
                        Modifier.weight(1f).padding(start = 8.dp),
                        fontSize = 13.sp,
                    )
                }
                TextButton(onClick = piece(remember(uploads) { StateResetTask(uploads, 0) }), modifier = Modifier.testTag("compose.upload.cancel"), content = piece(androidx.compose.runtime.internal.rememberComposableLambda(-1980434590, true, app.ui.ContentLambda(16))))
            }
        }
    }
    composer.endRestart(UploadComposable(uploads, 1))
}
