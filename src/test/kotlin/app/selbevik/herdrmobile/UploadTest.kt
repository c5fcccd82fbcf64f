package app.selbevik.herdrmobile

import android.app.Activity
import android.content.Intent
import android.net.Uri
import compose.ComposeHostView
import java.awt.image.BufferedImage
import java.io.File
import java.util.Random
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** A picture or a file attached in the compose sheet goes up to the host, and its path into the prompt. */
// Real pictures: the app decodes and scales them with Android's ImageDecoder.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    private fun steps(screen: ComposeHostView, vararg steps: String) {
        for (step in steps) assertTrue("$step: ${screen.visibleTexts()}", Launcher.step(screen, step))
    }

    /** Pairs with [host], opens its board and the compose sheet of its pane. */
    private fun openCompose(host: HostStandIn): Pair<MainActivity, ComposeHostView> {
        Launcher.trust(host.certificate())
        val activity = Launcher.launch()
        val screen = Launcher.screen(activity)
        steps(
            screen, "tap:＋ Add host", "tap:Pairing code", "type:Host=127.0.0.1", "type:Port=${host.port}",
            "type:Pairing code=${host.code}", "tap:Connect",
        )
        waitFor(screen) { "herdr" in it }
        steps(screen, "tap:herdr")
        waitFor(screen) { "p1" in it }
        steps(screen, "tap:core.pane.menu.p1", "tap:core.compose.p1", "type:Message=see")
        return activity to screen
    }

    /** The picker that [menuItem] opens answers with [file]. */
    private fun pick(activity: MainActivity, screen: ComposeHostView, menuItem: String, file: File) {
        steps(screen, "tap:compose.image", "tap:$menuItem")
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        Launcher.idle()
    }

    private fun uploads(host: HostStandIn) = File(host.folder, ".uploads").listFiles().orEmpty().toList()

    @Test
    fun aPickedPhotoGoesUpScaledInPiecesAndItsPathLandsInThePrompt() {
        HostStandIn("121212").use { host ->
            val (activity, screen) = openCompose(host)
            // A camera's 3000×2000 photo, noisy enough that the scaled JPEG takes several pieces.
            val random = Random(1)
            val photo = BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB)
            for (y in 0 until 2000) for (x in 0 until 3000) photo.setRGB(x, y, random.nextInt(0x1000000))
            val file = File.createTempFile("photo", ".jpg").also { ImageIO.write(photo, "jpg", it); it.deleteOnExit() }
            pick(activity, screen, "compose.image.library", file)
            val shown = waitFor(screen) { texts -> texts.any { ".uploads/" in it } }
            val stored = uploads(host).single()
            assertTrue(shown.toString(), "see ${stored.path} " in shown)
            val held = ImageIO.read(stored)
            assertEquals(2048, held.width)
            assertEquals(1365, held.height)
            // Pieces of 192 KiB on a direct connection.
            assertTrue(stored.length().toString(), stored.length() > 3 * 196608)
        }
    }

    @Test
    fun aPickedTextFileGoesUpUnderItsNameAndItsPathLandsInThePrompt() {
        HostStandIn("131313").use { host ->
            val (activity, screen) = openCompose(host)
            val file = File(createTempDir("picked"), "notes.txt")
            file.writeText("line\n".repeat(100000))
            pick(activity, screen, "compose.file", file)
            val shown = waitFor(screen) { texts -> texts.any { ".uploads/" in it } }
            val stored = uploads(host).single()
            assertEquals("notes.txt", stored.name)
            assertTrue(shown.toString(), "see ${stored.path} " in shown)
            assertTrue(stored.readBytes().contentEquals(file.readBytes()))
        }
    }

    @Test
    fun aFileOverTheLimitIsRefusedAndACancelledUploadLeavesNothing() {
        // The host takes at most 1 MB and holds each piece 300 ms.
        HostStandIn("141414", "--upload-max", "1000000", "--upload-delay", "300").use { host ->
            val (activity, screen) = openCompose(host)
            val big = File(createTempDir("picked"), "big.log")
            big.writeBytes(ByteArray(1_500_000) { 'x'.code.toByte() })
            pick(activity, screen, "compose.file", big)
            val refused = waitFor(screen) { texts -> texts.any { it.startsWith("File is too large") } }
            assertTrue(refused.toString(), "File is too large (1.4 MB, limit 976.6 KB)" in refused)
            assertTrue(uploads(host).isEmpty())
            steps(screen, "tap:compose.upload.close")

            val slow = File(createTempDir("picked"), "slow.log")
            slow.writeBytes(ByteArray(900_000) { 'y'.code.toByte() })
            pick(activity, screen, "compose.file", slow)
            // The first piece is on the host: the user cancels.
            for (i in 0 until 100) {
                if (uploads(host).isNotEmpty() && "Cancel" in screen.visibleTexts()) break
                Launcher.idleFor(50)
                Thread.sleep(50)
            }
            assertTrue(uploads(host).toString(), uploads(host).single().name.endsWith(".part"))
            steps(screen, "tap:compose.upload.cancel")
            // The host drops the part it has; nothing lands in the prompt, Send is back.
            for (i in 0 until 100) {
                if (uploads(host).isEmpty()) break
                Launcher.idleFor(100)
                Thread.sleep(100)
            }
            assertTrue(uploads(host).toString(), uploads(host).isEmpty())
            val shown = screen.visibleTexts()
            assertTrue(shown.toString(), "see" in shown && "Cancel" !in shown)
        }
    }

    @Test
    fun aPhotoTakenWithTheCameraGoesUp() {
        // The camera sees a 2400×1200 picture; the user lets the app use it.
        val seen = BufferedImage(2400, 1200, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 1200) for (x in 0 until 2400) seen.setRGB(x, y, (x / 10) * 0x10101 and 0xffffff)
        val picture = File.createTempFile("seen", ".png").also { ImageIO.write(seen, "png", it); it.deleteOnExit() }
        System.setProperty("start.camera", picture.path)
        try {
            HostStandIn("151515").use { host ->
                val (activity, screen) = openCompose(host)
                shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
                shadowOf(activity.packageManager).setSystemFeature("android.hardware.camera.any", true)
                steps(screen, "tap:compose.image", "tap:compose.image.camera")
                val shown = waitFor(screen) { texts -> texts.any { ".uploads/" in it } }
                val stored = uploads(host).single()
                assertTrue(shown.toString(), "see ${stored.path} " in shown)
                val held = ImageIO.read(stored)
                assertEquals(2048, held.width)
                assertEquals(1024, held.height)
            }
        } finally {
            System.clearProperty("start.camera")
        }
    }
}
