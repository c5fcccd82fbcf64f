// Stand-in for compose-ui's Android ComposeView: an Android view that hosts the app's composition
// in an off-screen ImageComposeScene (Skia-rendered) whose composition and effects run on the main
// looper, as on a phone (AWT's event thread, where compose-ui's desktop build posts delayed work,
// hands its work to the main looper too), able to render to PNG, list the texts it
// shows, tap a shown text and type into a field, as a finger and keyboard would. The Android views
// of the composition (AndroidView) are its children.
package compose

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import app.selbevik.herdrmobile.R
import kotlinx.coroutines.Dispatchers
import org.jetbrains.skia.Image

class ComposeHostView(context: Context) : FrameLayout(context) {
    private var scene: ImageComposeScene? = null

    init {
        id = R.id.host_view
    }

    fun setParentCompositionContext(parent: CompositionContext?) {}

    fun setContent(content: @Composable () -> Unit) {
        scene?.close()
        val metrics = context.resources.displayMetrics
        scene = ImageComposeScene(
            metrics.widthPixels, metrics.heightPixels, Density(metrics.density, 1f), Dispatchers.Main
        ) {
            CompositionLocalProvider(LocalContext provides context, LocalView provides this) { content() }
        }
    }

    fun render(): Image {
        Snapshot.sendApplyNotifications()
        return scene!!.render(System.nanoTime())
    }

    /** Renders the screen and writes it to [file] as a PNG. */
    fun writePng(file: java.io.File) {
        val data = render().encodeToData(org.jetbrains.skia.EncodedImageFormat.PNG) ?: error("PNG encoding failed")
        file.parentFile?.mkdirs()
        file.writeBytes(data.bytes)
    }

    private fun nodes(): List<SemanticsNode> =
        scene!!.semanticsOwners.flatMap { it.getAllSemanticsNodes(mergingEnabled = true) }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text).orEmpty() +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText))).map(AnnotatedString::text)

    /** The texts on screen, in layout order. */
    fun visibleTexts(): List<String> {
        render()
        return nodes().flatMap { it.texts() }
    }

    /** Taps the shown text or test tag (its node's centre); false when no such node is shown. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun tap(text: String): Boolean {
        render()
        val node = find(text) ?: return false
        val c = node.boundsInRoot.center
        scene!!.sendPointerEvent(PointerEventType.Press, Offset(c.x, c.y))
        scene!!.sendPointerEvent(PointerEventType.Release, Offset(c.x, c.y))
        render()
        return true
    }

    /** The node that shows [name] or carries it as its test tag; in the topmost layer (an open popup) first, as a finger meets it. */
    private fun find(name: String): SemanticsNode? =
        scene!!.semanticsOwners.reversed().firstNotNullOfOrNull { owner ->
            owner.getAllSemanticsNodes(mergingEnabled = true)
                .firstOrNull { name in it.texts() || it.config.getOrNull(SemanticsProperties.TestTag) == name }
        }

    /** Where the node that shows [name] (or is tagged [name]) lies on screen, in pixels; null when not shown. */
    fun bounds(name: String): androidx.compose.ui.geometry.Rect? {
        render()
        return find(name)?.boundsInRoot
    }

    /** Drags from the centre of the node that shows [name] (or is tagged [name]) by [dx], [dy] pixels, as a finger does. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun drag(name: String, dx: Float, dy: Float): Boolean {
        render()
        val c = find(name)?.boundsInRoot?.center ?: return false
        scene!!.sendPointerEvent(PointerEventType.Press, Offset(c.x, c.y))
        for (i in 1..10) {
            scene!!.sendPointerEvent(PointerEventType.Move, Offset(c.x + dx * i / 10, c.y + dy * i / 10))
            render()
        }
        scene!!.sendPointerEvent(PointerEventType.Release, Offset(c.x + dx, c.y + dy))
        render()
        return true
    }

    /** Turns the mouse wheel over the node that shows [name] (or is tagged [name]) by [dy] pixels; false when no such node is shown. */
    @OptIn(ExperimentalComposeUiApi::class)
    fun scroll(name: String, dy: Float): Boolean {
        render()
        val c = find(name)?.boundsInRoot?.center ?: return false
        scene!!.sendPointerEvent(PointerEventType.Scroll, Offset(c.x, c.y), scrollDelta = Offset(0f, dy))
        render()
        return true
    }

    /**
     * Types into the text field that the label (its label text, or its description for an Android
     * view that takes typing) names; false when no such field is shown.
     */
    fun type(label: String, text: String): Boolean {
        render()
        val node = nodes().firstOrNull { n ->
            n.config.contains(SemanticsActions.SetText) &&
                (label in n.texts() || label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        } ?: return false
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        render()
        return true
    }

    private companion object {
        // compose-ui's desktop build runs its delayed work (RectManager's debounced layout
        // callbacks) on AWT's event thread, beside the layout on the main thread; on a phone it
        // runs on the main thread, so here AWT's invocations run on the main looper.
        init {
            java.awt.Toolkit.getDefaultToolkit().systemEventQueue.push(object : java.awt.EventQueue() {
                override fun dispatchEvent(event: java.awt.AWTEvent) {
                    if (event.javaClass == java.awt.event.InvocationEvent::class.java) {
                        android.os.Handler(android.os.Looper.getMainLooper()).post { (event as java.awt.event.InvocationEvent).dispatch() }
                    } else super.dispatchEvent(event)
                }
            })
        }
    }

    override fun onDetachedFromWindow() {
        scene?.close()
        scene = null
        super.onDetachedFromWindow()
    }
}
