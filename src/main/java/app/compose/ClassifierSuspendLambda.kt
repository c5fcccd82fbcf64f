/*
 * Packs many small suspend tasks into one function object. The integer look is fixed at
 * construction and picks a branch in invoke. The fields connectivity and network carry that
 * branch's captured inputs, which are cast back to the types the branch expects. The argument p1
 * serves as the coroutine scope in the looping and launching branches, as an input request scope
 * in one branch, and as the value to emit in another; most branches ignore it. Looping branches
 * stop once their scope is inactive, and branches with cleanup put it in finally blocks so it also
 * runs on cancellation.
 */
package app.compose

import android.view.View
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.State
import androidx.compose.runtime.monotonicFrameClock
import animation.AnimSpec
import animation.AnimatedValue
import animation.DefaultAnimSpec
import app.selbevik.herdrmobile.R
import banner.BannerState
import clip.ClipConversions
import feedback.FeedbackState
import gestures.DragController
import gestures.DragEvent
import gestures.DragTarget
import gestures.DragThresholds
import gestures.GestureFinisher
import gestures.TapDetection
import input.HoverTracker
import interaction.InteractionChannel
import interaction.StartInteraction
import interaction.StopInteraction
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import layout.LayoutRequester
import motion.ScrollMotion
import platform.AndroidClipboardAccess
import platform.AnimationPolicyKey
import platform.ClipboardAccess
import platform.InputHost
import platform.InputRequestScope
import platform.ViewCompositions
import platform.WindowStatus
import pointer.CancelLambda
import pointer.PointerScope
import popup.FrameCallback
import popup.PopupWindowLayout
import reveal.RevealHelper
import screen.ScreenState
import screen.SlideState
import scroll.InputPriority
import scroll.ScrollPosition
import session.Notice
import session.SessionClient
import session.SessionModel
import sheet.SheetHost
import text.StyledText
import textinput.InputSession
import units.PixelScale
import widgets.RevealRequest
import widgets.StateCollectorLambda
import widgets.TooltipController
import work.LaunchedLambda
import work.PendingFile
import work.PollingConfig

/**
 * Suspend block whose work is picked by [look]; [connectivity] and [network] hold the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class ClassifierSuspendLambda private constructor(
    val look: Int,
    val connectivity: Any?,
    val network: Any?
) : suspend (Any?) -> Any? {

    /**
     * Selects branch 0, storing the classifier in connectivity and the block to run on it in
     * network.
     */
    constructor(classifier: TextClassifier?, block: suspend (TextClassifier) -> Any?) : this(0, classifier, block)

    /**
     * Used by branches that need a single captured value; connectivity stays null.
     */
    constructor(network: Any?, look: Int) : this(look, null, network)

    constructor(connectivity: Any?, network: Any?, look: Int) : this(look, connectivity, network)

    /**
     * Returns Unit for most branches, but the collecting, forwarding and receiving branches return
     * whatever their last call yields.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (look) {
            0 -> {
                val classifier = connectivity as TextClassifier?
                if (classifier != null) {
                    (network as suspend (TextClassifier) -> Any?).invoke(classifier)
                } else {
                    // A null classifier skips the block entirely, so the caller gets null rather
                    // than the block's result.
                    null
                }
            }
            1 -> {
                val clipboard = connectivity as ClipboardAccess
                // Converts the styled text before writing it to the clipboard, which is cast to
                // the Android implementation to set it.
                val content = ClipConversions.toClipContent(network as StyledText)
                (clipboard as AndroidClipboardAccess).setContent(content)
                Unit
            }
            2 -> {
                val scope = p1 as CoroutineScope
                val config = network as PollingConfig
                // Each round runs one batch inside coroutineScope, which returns only after every
                // child it started finishes; only then does the wait of intervalMillis begin, so
                // batches never overlap.
                while (scope.isActive) {
                    // Count and items are reread on every round, so config changes apply from the
                    // next batch on.
                    val count = config.count
                    val items = config.items
                    coroutineScope(BatchScopeLambda(items, config, count, null))
                    delay(config.intervalMillis)
                }
                Unit
            }
            3 -> {
                val scope = p1 as CoroutineScope
                val state = network as ScreenState
                // Suspends for as long as the event flow keeps emitting, handing the state and
                // scope to each collected event.
                state.events.flow.collect(CollectorLambda(1, state, scope))
            }
            4 -> {
                val offset = (connectivity as SlideState).offset as AnimatedValue
                // Animates the slide offset back to zero with the captured spec.
                offset.animateTo(0.0F, network as AnimSpec)
                Unit
            }
            5 -> {
                (connectivity as SessionClient).send(network as String, null)
                Unit
            }
            6 -> {
                val notice = (connectivity as SessionModel).notice
                // Waits 1800 ms and clears the notice only if it is still the same one, so a newer
                // notice posted in the meantime is not wiped.
                delay(1800L)
                if (notice.value == network as Notice?) {
                    notice.value = null
                }
                Unit
            }
            7 -> {
                val scope = p1 as CoroutineScope
                // Refreshes the model, then waits 2000 ms, repeating until the scope is cancelled.
                while (scope.isActive) {
                    val model = network as SessionModel
                    model.refresh()
                    delay(2000L)
                }
                Unit
            }
            8 -> {
                // Waits for an earlier job first, so the file is deleted only after that job ends.
                val job = connectivity as Job?
                if (job != null) {
                    job.join()
                }
                val pending = network as PendingFile?
                if (pending != null) {
                    val storage = pending.storage
                    val file = pending.file
                    val parentFile = file.absoluteFile.parentFile
                    if (parentFile != null) {
                        // Removes the file's folder only when it sits directly under the storage root.
                        val grandParent = parentFile.parentFile
                        // Example: for root/abc/data.bin the parent root/abc sits under root, so
                        // root/abc is deleted with everything in it; for root/data.bin the parent
                        // is root itself, so nothing is removed.
                        if (grandParent?.canonicalPath == (storage.rootDir as File).canonicalPath) {
                            parentFile.deleteRecursively()
                        }
                    }
                }
                Unit
            }
            9 -> {
                (connectivity as InteractionChannel).emit(network as StartInteraction)
                Unit
            }
            10 -> {
                (connectivity as InteractionChannel).emit(network as StopInteraction)
                Unit
            }
            11 -> {
                // Collects every interaction into the captured feedback state until the flow ends.
                val interactions = (connectivity as InteractionChannel).interactions
                interactions.collect(StateCollectorLambda(0, network as FeedbackState))
            }
            12 -> {
                val tracker = connectivity as HoverTracker
                val tooltip = network as TooltipController
                // A hovered tracker shows the tooltip; a visible tooltip whose tracker is no
                // longer hovered is dismissed, and neither happens otherwise.
                if (tracker.isHovered()) {
                    tooltip.show(InputPriority.PreventUserInput)
                }
                if (tooltip.isVisible() && !tracker.isHovered()) {
                    tooltip.dismiss()
                }
                Unit
            }
            // Runs the captured string-taking block and returns its result.
            13 -> (connectivity as suspend (String) -> Any?).invoke(network as String)
            14 -> {
                if ((network as State<String?>).value != null) {
                    val position = connectivity as ScrollPosition
                    // Animates by the negated current offset, bringing the scroll position back to
                    // zero; an offset of 120 animates by -120.
                    ScrollMotion.animateBy(position, 0 - position.offset.intValue, DefaultAnimSpec(7, null))
                }
                Unit
            }
            15 -> {
                // A null message skips the wait and the clearing.
                if (connectivity as String? != null) {
                    delay(2600L)
                    (network as BannerState).message.value = null
                }
                Unit
            }
            16 -> {
                val scope = p1 as CoroutineScope
                // Starts a helper coroutine for as long as one drag event is being awaited; the
                // finally block cancels it even if the receive fails or is cancelled.
                val job = scope.launch(block = LaunchedLambda(2, null))
                try {
                    (network as ReceiveChannel<*>).receive() as DragEvent
                } finally {
                    job.cancel(null)
                }
            }
            17 -> {
                val scope = p1 as CoroutineScope
                val controller = network as DragController
                try {
                    while (scope.coroutineContext.isActive) {
                        val event = (controller.events as ReceiveChannel<*>).receive() as DragEvent
                        // Thresholds are converted to pixels for each event, so density changes
                        // take effect on the next event.
                        val lower = (controller.density as PixelScale).toPx(DragThresholds.lower)
                        val upper = (controller.density as PixelScale).toPx(DragThresholds.upper)
                        DragController.handle(controller, controller.dragTarget as DragTarget, event, lower, upper)
                    }
                } finally {
                    // Clears the controller's current value however the loop ends, including by
                    // cancellation.
                    controller.current = null
                }
                Unit
            }
            18 -> {
                (connectivity as DragTarget).drag(InputPriority.UserInput, network as suspend (Any?) -> Any?)
                Unit
            }
            19 -> {
                (connectivity as Job).join()
                (network as GestureFinisher).finish()
                Unit
            }
            20 -> {
                // A fresh list is made on each invocation and passed to the collector together
                // with the captured state.
                val list = ArrayList<Any?>()
                val interactions = (connectivity as InteractionChannel).interactions
                interactions.collect(CollectorLambda(6, list, network as State<*>))
            }
            21 -> {
                (connectivity as Flow<Any?>).collect(g2.p2_2(network as g2.r1_2, 1))
                Unit
            }
            22 -> {
                (network as FlowCollector<Any?>).emit(p1)
                Unit
            }
            23 -> {
                RevealHelper.reveal(connectivity as LayoutRequester, network as RevealRequest)
                Unit
            }
            24 -> {
                val target = network as PressTarget
                // Detects presses on the pointer scope and reports them to the captured target.
                TapDetection.detectPresses(connectivity as PointerScope, PressHandlerLambda(target, 2))
                Unit
            }
            25 -> {
                val scope = p1 as InputRequestScope
                val host = network as InputHost
                // The block starts input and installs a new session but never resumes the
                // continuation, so this branch stays suspended until cancelled, when the
                // registered cancel handler runs with the scope and host.
                suspendCancellableCoroutine<Nothing> { continuation ->
                    val service = host.inputService
                    val platformService = service.platformService
                    platformService.startInput()
                    val session = InputSession(service, platformService)
                    service.currentSession.set(session)
                    continuation.invokeOnCancellation(CancelLambda(6, scope, host))
                }
            }
            26 -> {
                val recomposer = connectivity as Recomposer
                val view = network as View
                try {
                    // Suspends until the recomposer's work ends; the finally block runs even if
                    // this wait is cancelled.
                    recomposer.join()
                } finally {
                    // Detaches the recomposer from the view if it is still the view's composition context.
                    if (ViewCompositions.contextOf(view) == recomposer) {
                        view.setTag(R.id.androidx_compose_ui_view_composition_context, null)
                    }
                }
                Unit
            }
            // Feeds every value of the shared flow into the window status collector.
            27 -> (connectivity as SharedFlow<Any?>).collect(StateCollectorLambda(1, network as WindowStatus))
            28 -> {
                val scope = p1 as CoroutineScope
                while (scope.isActive) {
                    val context = coroutineContext
                    if (context[AnimationPolicyKey.INSTANCE] != null) {
                        throw ClassCastException()
                    }
                    // Waits for the next frame before each position check, so the check runs at
                    // most once per frame.
                    context.monotonicFrameClock.withFrameNanos(FrameCallback.INSTANCE)
                    // Repositions the popup when its anchor moved on screen since the last frame.
                    val layout = network as PopupWindowLayout
                    val location = layout.locationOnScreen
                    // The location array is reused and getLocationOnScreen overwrites it, so the
                    // old coordinates must be copied out before the call.
                    val oldX = location[0]
                    val oldY = location[1]
                    layout.anchorView.getLocationOnScreen(location)
                    if (oldX == location[0] && oldY == location[1]) {
                        continue
                    }
                    layout.updatePosition()
                }
                Unit
            }
            else -> {
                val host = connectivity as SheetHost
                val offset = host.offsetAnimation
                // Animates the sheet offset back to zero; only after that call returns is the
                // sheet marked hidden and the captured runnable run.
                offset.animateBy(0.0F - offset.value)
                (host.visibility.state as MutableState<Boolean>).value = false
                (network as Runnable).run()
                Unit
            }
        }
    }
}
