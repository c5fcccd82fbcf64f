package app.ui2

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.camera.view.PreviewView
import androidx.compose.runtime.mutableStateOf
import app.selbevik.herdrmobile.HmobApp
import app.selbevik.herdrmobile.Launcher
import app.selbevik.herdrmobile.R
import app.upload.ResText
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import compose.ComposeHostView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The QR scan of the screen that adds a host, on the stand-in camera (which sees the PNG that the
 * setting start.camera names): the camera permission is asked for, a code that isn't a pairing link
 * shows the invalid-pairing message and the scan goes on, a pairing link opens the pairing.
 */
@RunWith(RobolectricTestRunner::class)
class QrScanTest {
    @After
    fun noCamera() {
        System.clearProperty("start.camera")
    }

    private fun qrPng(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until matrix.height) for (x in 0 until matrix.width) {
            image.setRGB(x, y, if (matrix.get(x, y)) 0x000000 else 0xffffff)
        }
        return File.createTempFile("qr-code", ".png").also { ImageIO.write(image, "png", it); it.deleteOnExit() }
    }

    /** Lets the camera and the analyzer run, and the main thread take their results, until [done]. */
    private fun waitFor(view: ComposeHostView, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            view.render()
        }
        assertTrue("timed out", done())
    }

    @Test
    fun scanOpensThePairingOfALinkAndReadsOnPastOtherCodes() {
        val activity = Launcher.launch()
        val state = (activity.application as HmobApp).state
        val open = mutableStateOf(true)
        val view = ComposeHostView(activity)
        view.setContent { if (open.value) QrScanSection(state, open) }
        view.render()
        Launcher.idle()

        // Not granted yet: the activity asks for the camera; the user allows it.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        view.render()
        assertTrue(view.visibleTexts().isEmpty())

        System.setProperty("start.camera", qrPng("https://example.org/not-a-pairing").path)
        waitFor(view) { state.message.value != null }
        assertEquals(ResText(R.string.pair_manual_invalid, emptyList<Any>()), state.message.value)
        assertTrue(open.value)
        // The camera's picture shows while the scan goes on.
        assertTrue((0 until view.childCount).any { view.getChildAt(it) is PreviewView })
        assertNull(state.pendingConnectState.value)

        // (A frame of the first picture may still be on its way: the scan reads on, so the message
        // may come again; what counts is that the link opens the pairing.)
        System.setProperty("start.camera", qrPng("hmob://pair?host=192.0.2.7&port=9443&code=482913&fp=AB%3ACD").path)
        waitFor(view) { state.pendingConnectState.value != null }
        val payload = state.pendingConnectState.value!!.payload
        assertEquals("192.0.2.7", payload.host)
        assertEquals(9443, payload.port)
        assertEquals("482913", payload.code)
        assertEquals("AB:CD", payload.fingerprint)
        assertFalse(open.value)
    }

    @Test
    fun grantedCameraScansAtOnce() {
        val activity = Launcher.launch()
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        val state = (activity.application as HmobApp).state
        val open = mutableStateOf(true)
        val view = ComposeHostView(activity)
        System.setProperty("start.camera", qrPng("hmob://pair?host=192.0.2.8&code=111222").path)
        view.setContent { if (open.value) QrScanSection(state, open) }
        waitFor(view) { state.pendingConnectState.value != null }
        assertEquals("192.0.2.8", state.pendingConnectState.value!!.payload.host)
        assertEquals(8443, state.pendingConnectState.value!!.payload.port)
        assertNull(shadowOf(activity).lastRequestedPermission)
    }

    @Test
    fun refusedCameraClosesTheScanWithTheManualNote() {
        val activity = Launcher.launch()
        val state = (activity.application as HmobApp).state
        val open = mutableStateOf(true)
        val view = ComposeHostView(activity)
        view.setContent { if (open.value) QrScanSection(state, open) }
        view.render()
        Launcher.idle()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        view.render()
        assertFalse(open.value)
        assertEquals(ResText(R.string.pair_manual_note, emptyList<Any>()), state.message.value)
    }
}
