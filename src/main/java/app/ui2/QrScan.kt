@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.core.PairingLink
import app.selbevik.herdrmobile.R
import app.upload.HostManager
import app.upload.ResText
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The QR scan of the screen that adds a host, shown while [open] is true: asks for the camera
 * ([CameraAction]), then shows the back camera and reads QR codes ([CameraStarter],
 * [CameraResultHandler]). A pairing link closes the scan and opens the pairing
 * ([SessionUpdateCallback] kind 0: [HostManager.handleDeepLink], whose confirmation dialog then pairs); another code shows the
 * invalid-pairing message and the scan goes on. A refused camera closes the scan with the note on
 * pairing by hand.
 */
@Composable
fun QrScanSection(state: HostManager, open: MutableState<Boolean>) {
    val context = LocalContext.current
    val granted = remember { mutableStateOf<Any?>(false) }
    val contract = remember { ActivityResultContracts.RequestPermission() }
    val launcher = rememberLauncherForActivityResult(contract) { ok ->
        granted.value = ok
        if (ok != true) {
            open.value = false
            state.showMessage(ResText(R.string.pair_manual_note, emptyList<Any>()))
        }
    }
    LaunchedEffect(Unit) {
        CameraAction(context, launcher, granted, 1).invoke()
    }
    if (granted.value == true) {
        val armed = remember { AtomicBoolean(true) }
        val read = remember(state, open) { SessionUpdateCallback(state, open, 0) }
        QrCamera(armed) { text ->
            if (PairingLink.parse(text as String) != null) {
                read.invoke(text)
            } else {
                state.showMessage(ResText(R.string.pair_manual_invalid, emptyList<Any>()))
                armed.set(true)
            }
        }
    }
}

/**
 * The back camera's picture with QR reading: while [armed], the text of the first code read goes to
 * [onText] (on the main thread) and disarms; [onText] re-arms to read on.
 */
@Composable
fun QrCamera(armed: AtomicBoolean, onText: (Any?) -> Any?) {
    val context = LocalContext.current
    val owner = LocalLifecycleOwner.current
    val previewView = remember(context) { PreviewView(context) }
    DisposableEffect(previewView, owner) {
        startQrCamera(context, Executors.newSingleThreadExecutor(), owner, previewView, armed, onText)
    }
    Box(Modifier.fillMaxWidth().aspectRatio(1f).background(Color.Black).testTag("pair.camera")) {
        AndroidView(factory = { previewView }, modifier = Modifier.matchParentSize())
    }
}

/**
 * ImageActionLambda kind 2 on its own (that file's last kind needs foundation-layout's private
 * BoxKt.placeInBox): gets the camera provider, binds the preview and the QR analysis on the main
 * thread ([CameraStarter]), and gives back the release of both.
 */
private fun startQrCamera(
    ctx: Context,
    executor: ExecutorService,
    owner: LifecycleOwner,
    previewView: PreviewView,
    armed: AtomicBoolean,
    onText: (Any?) -> Any?,
): DisposableEffectResult {
    val watch = ProcessCameraProvider.getInstance(ctx)
    // Restricts decoding to QR_CODE and sets TRY_HARDER.
    val decoder = MultiFormatReader().apply {
        setHints(
            mapOf(
                Pair(DecodeHintType.POSSIBLE_FORMATS, listOf(BarcodeFormat.QR_CODE)),
                Pair(DecodeHintType.TRY_HARDER, java.lang.Boolean.TRUE),
            ),
        )
    }
    watch.addListener(CameraStarter(watch, executor, owner, previewView, decoder, armed, ctx, onText), ctx.mainExecutor)
    return CameraRelease(watch, executor)
}
