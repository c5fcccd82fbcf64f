/*
 * Runs one of fifteen suspend bodies chosen by stateId. Each body reads the values its constructor
 * stored in four untyped slots and casts them back to the types it expects. The text-classifier,
 * animation and session-handle constructors fix stateId at 0, 3 and 13, while the generic
 * constructors take stateId from the caller, so the caller must pair each id with slot values of
 * matching types or the casts in invoke throw. Some bodies build further CoroutineTask instances:
 * id 1 runs id 0 through withContext, and id 12 hands id 11 to collectLatest. Any id outside 0 to
 * 14 runs a ScopedTask inside coroutineScope.
 */
package app.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.withFrameNanos
import app.animation.AnimatedValue
import app.animation.FramePredicate
import app.animation.FrameStep
import app.animation.MotionSpec
import app.animation.RepeatingAnimation
import app.capture.ScrollCaptureController
import app.collections.LongSelectionMap
import app.core.AbortedException
import app.core.DownloadEntry
import app.core.DownloadException
import app.core.FileTooLargeException
import app.core.MissingFileException
import app.core.SessionApi
import app.core.StalledException
import app.core.TransferException
import app.core.TreeResponse
import app.core.Uploader
import app.errors.uiTextOf
import app.frames.ScaleReader
import app.geometry.IntBounds
import app.gestures.ScrollPriority
import app.graphics.toRect
import app.selbevik.herdrmobile.R
import app.input.FramePolicy
import app.scrolling.ScrollIntoViewNode
import app.sessions.SessionHandle
import app.text.TextSpan
import app.ui2.FileCopyTask
import app.ui2.PaneTerminal
import app.ui2.ScopedTask
import app.ui2.ToastHost
import app.upload.DoneState
import app.upload.DownloadTask
import app.upload.ErrorReason
import app.upload.FailedState
import app.upload.HostManager
import app.upload.MissingReason
import app.upload.RawText
import app.upload.RunningState
import app.upload.StalledReason
import app.upload.UiText
import java.io.File
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Several coroutine bodies sharing one class: [stateId] picks the body and the
 * four fields hold the values that body captured.
 */
class CoroutineTask : suspend (Any?) -> Any? {
    /**
     * Fixed at construction and read only by invoke to choose a branch.
     */
    private val stateId: Int
    /**
     * Null unless the five-argument constructor set it, so ids 1, 2, 6, 8, 9, 12 and 14, which
     * read it, need that constructor; id 4 accepts a null Job here.
     */
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(provider: TextClassifierProvider, block: suspend (TextClassifier?) -> Any?) {
        stateId = 0
        first = null
        second = null
        third = provider
        fourth = block
    }

    /**
     * The state and the animation are handed to a new FrameStep on every frame of the id 3 loop.
     */
    constructor(overrideState: MutableState<*>, animation: RepeatingAnimation) {
        stateId = 3
        first = null
        second = null
        third = overrideState
        fourth = animation
    }

    /**
     * Leaves first null; id 12 uses this form to build the id 11 handler from its own slots.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, stateId: Int) {
        this.stateId = stateId
        this.first = null
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, stateId: Int) {
        this.stateId = stateId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * The factory builds the session value from the new scope, and the reference holds whichever
     * handle is current.
     */
    constructor(
        valueFactory: (CoroutineScope) -> Any?,
        reference: AtomicReference<SessionHandle?>,
        block: suspend (Any?) -> Any?,
    ) {
        stateId = 13
        first = null
        second = valueFactory
        third = reference
        fourth = block
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        when (stateId) {
            0 -> {
                val provider = third as TextClassifierProvider
                // The mutex lets only one caller at a time run the check and the load. A cached
                // classifier is reused only while it is not destroyed.
                val classifier = provider.mutex.withLock {
                    val current = provider.classifier
                    if (current != null && !current.isDestroyed) {
                        current
                    } else {
                        // A load slower than 300 ms yields null, and that null is still passed to
                        // the call below.
                        withTimeoutOrNull(300L, ClassifierLoader(provider, null, 0)) as TextClassifier?
                    }
                }
                // The call has its own 200 ms budget and returns null on timeout. A slow load
                // followed by a slow call can take about 500 ms plus any wait for the lock.
                return withTimeoutOrNull(
                    200L,
                    ClassifierCall(classifier, fourth as suspend (TextClassifier?) -> Any?, null),
                )
            }
            // Asks the classifier for a better selection and applies it only if the text it was
            // computed for is still shown.
            1 -> {
                val controller = first as SelectionController
                val textRef = second as Ref.ObjectRef<CharSequence>
                val rangeRef = third as Ref.ObjectRef<TextSpan>
                val idRef = fourth as Ref.LongRef
                val registry = controller.registry
                val provider = controller.classifierProvider
                val suggested: TextSpan? = if (provider == null) {
                    null
                } else {
                    val text = textRef.element
                    val range = rangeRef.element
                    // Empty text or a collapsed range skips the classifier, so suggested is null
                    // and nothing changes.
                    if (text.length == 0 || range.collapsed) {
                        null
                    } else {
                        // Runs the id 0 body on the provider's context, with SuggestSelectionTask
                        // as the block that uses the classifier.
                        withContext(
                            provider.context,
                            CoroutineTask(provider, SuggestSelectionTask(range.packedValue, provider, null, text)),
                        ) as TextSpan?
                    }
                }
                if (suggested != null) {
                    val packed = suggested.packedValue
                    // A suggestion equal to the current range has nothing to apply.
                    if (suggested != rangeRef.element) {
                        val selectable = registry.selectableMap.get(idRef.element)
                        // Identity comparison: if the selectable's text was replaced while the
                        // classifier ran, the suggestion belongs to stale text and is dropped.
                        if (selectable != null && selectable.text() === textRef.element) {
                            val layout = selectable.layoutProvider()
                            if (layout != null) {
                                // The start is in the upper 32 bits and the end is in the lower
                                // 32. For start 5 and end 12, packed is 21474836492; shifting
                                // right by 32 gives 5, and masking gives 12.
                                val start = (packed shr 32).toInt()
                                val startAnchor = SelectionAnchor(resolveDirection(layout, start), start, idRef.element)
                                val end = (packed and 0xffffffffL).toInt()
                                val id = idRef.element
                                val endAnchor = SelectionAnchor(resolveDirection(layout, end), end, id)
                                val selection = SelectionRange(startAnchor, endAnchor, false)
                                // A fresh map holding only this selectable replaces any earlier
                                // subselections that spanned other selectables.
                                val subselections = LongSelectionMap()
                                subselections.put(id, selection)
                                registry.subselections.value = subselections
                                controller.onSelectionChange(selection)
                                // Cleared only after the new selection has been published.
                                controller.pendingSelection = null
                            }
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val target = first
                val animatable = second as AnimatedValue
                // Matching the current target returns early, so the listener is not invoked
                // either.
                if (target == animatable.targetState.value) {
                    return Unit
                }
                // The spec is read from State at call time, so the latest spec is used. The
                // listener below receives the value reached after animateTo returns.
                animatable.animateTo(target, (third as State<MotionSpec>).value)
                (fourth as State<((Any?) -> Any?)?>).value?.invoke(animatable.value)
                return Unit
            }
            // Loops until the coroutine is cancelled, building one FrameStep per frame.
            3 -> {
                val scope = receiver as CoroutineScope
                // Shared with each FrameStep, which may overwrite it. It starts at 1, so the loop
                // runs normally until a frame reports a scale of zero.
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                while (true) {
                    val frame = FrameStep(third, fourth, durationScale, scope, 1)
                    // A frame policy in the context is not supported here.
                    if (coroutineContext[FramePolicy.Key] != null) {
                        throw ClassCastException()
                    }
                    withFrameNanos(frame)
                    // Checked after every frame, so a change of scale takes effect one frame late.
                    if (durationScale.element == 0.0f) {
                        // Paused while the duration scale is zero.
                        snapshotFlow(ScaleReader(1, scope)).first(FramePredicate(2, null))
                    }
                }
            }
            // Waits for the optional Job in first before starting, so downloads chained this way
            // run one after another.
            4 -> {
                val task = fourth as DownloadTask
                val totalSize = task.totalSize
                val requestedSize = task.requestedSize
                (first as Job?)?.join()
                try {
                    // Progress is reported through ProgressCallback. Every outcome below is
                    // applied only while the task is still RunningState, so a state set elsewhere
                    // during the download is not overwritten.
                    val file = (second as SessionApi).download(third as DownloadEntry, ProgressCallback(4, task))
                    if (task.state == RunningState) {
                        task.state = DoneState(file)
                    }
                } catch (e: CancellationException) {
                    // Rethrown before the generic catch, so cancellation is never recorded as a
                    // failure.
                    throw e
                } catch (e: FileTooLargeException) {
                    if (task.state == RunningState) {
                        // Both sizes take the reported size. With no entry limit, a size of
                        // 10000000 calls onOverLimit and then onTooLarge, while 5000000 calls only
                        // onTooLarge. The state stays RunningState.
                        val size = e.size
                        requestedSize.longValue = size
                        totalSize.longValue = size
                        val entry = task.entry
                        if (entry != null) {
                            val limit = entry.info.sizeLimit
                            // 8 MiB when the entry sets no limit
                            if (size > (limit ?: 8388608L)) {
                                task.onOverLimit()
                            }
                        }
                        task.onTooLarge()
                    }
                } catch (e: DownloadException) {
                    if (task.state == RunningState) {
                        // A stall records its elapsed time in milliseconds; elapsedNanos of
                        // 2500000000 becomes 2500.
                        val failure = when (e) {
                            is MissingFileException -> FailedState(MissingReason)
                            is StalledException -> FailedState(StalledReason((e.elapsedNanos / 1000000).toInt(), e.bytes))
                            is AbortedException -> {
                                // An abort calls onCancelled and returns without setting a failed
                                // state.
                                task.onCancelled()
                                return Unit
                            }
                            is TransferException -> {
                                val cause = e.cause
                                // Text derived from the cause is preferred. Otherwise the message
                                // is used, or an empty string when there is none.
                                val text: UiText = if (cause != null) {
                                    uiTextOf(cause)
                                } else {
                                    RawText(e.message ?: "")
                                }
                                FailedState(ErrorReason(text))
                            }
                            is FileTooLargeException -> {
                                val size = e.size
                                requestedSize.longValue = size
                                totalSize.longValue = size
                                val entry = task.entry
                                if (entry != null) {
                                    val limit = entry.info.sizeLimit
                                    // 8 MiB when the entry sets no limit
                                    if (size > (limit ?: 8388608L)) {
                                        task.onOverLimit()
                                    }
                                }
                                task.onTooLarge()
                                return Unit
                            }
                        }
                        task.state = failure
                    }
                } catch (e: Exception) {
                    // Any other exception becomes an ErrorReason built from that exception.
                    if (task.state == RunningState) {
                        task.state = FailedState(ErrorReason(uiTextOf(e)))
                    }
                }
                return Unit
            }
            // The receiver is the upload source. With no current session, this throws
            // IllegalStateException with the localized not-connected text; otherwise it returns
            // whatever Uploader.upload returns.
            5 -> {
                val source = receiver as String
                val session = (second as HostManager).currentSession()
                    ?: throw IllegalStateException((third as Context).getString(R.string.upload_not_connected))
                return Uploader.upload(session, fourth as String, source)
            }
            // The copy runs on the IO dispatcher, and its Boolean result picks the saved or failed
            // toast.
            6 -> {
                val context = second as Context
                val saved = withContext(
                    Dispatchers.IO,
                    FileCopyTask(context, third as File, fourth as Uri, null, 1),
                ) as Boolean
                val message = context.getString(if (saved) R.string.open_saved else R.string.open_save_failed)
                (first as ToastHost).show(message)
                return Unit
            }
            // On success the tree is stored and the error is cleared; a null session stores a null
            // tree. On failure the previous tree stays and only the error is set.
            7 -> {
                val errorState = fourth as MutableState<UiText?>
                try {
                    val treeState = third as MutableState<TreeResponse?>
                    val session = (second as HostManager).currentSession()
                    val tree = session?.fetchTree()
                    treeState.value = tree
                    errorState.value = null
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    errorState.value = uiTextOf(e)
                }
                return Unit
            }
            // A toast appears only when execute returns non-null text, which is resolved against
            // the context.
            8 -> {
                val text = (first as HostManager).execute(second as String, null)
                if (text != null) {
                    (third as ToastHost).show(text.resolve(fourth as Context))
                }
                return Unit
            }
            // Copies pane text to the clipboard under the label "pane" and always shows the copied
            // toast, even if the clipboard service is null.
            9 -> {
                val context = third as Context
                val pane = second as PaneTerminal
                val terminal = pane.session
                val api = (first as HostManager).currentSession()
                // Falls back to the local transcript when the server copy is unavailable.
                val text = try {
                    // Local text is used for non-remote panes or when no session exists. A missing
                    // emulator or screen gives an empty string.
                    if (!pane.isRemote() || api == null) {
                        terminal.emulator?.screen?.transcriptText ?: ""
                    } else {
                        api.capturePane(pane.paneId()).text
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    terminal.emulator?.screen?.transcriptText ?: ""
                }
                context.getSystemService(ClipboardManager::class.java)
                    ?.setPrimaryClip(ClipData.newPlainText("pane", text))
                (fourth as ToastHost).show(context.getString(R.string.copied))
                return Unit
            }
            // Marks the node as animating for the duration of the scroll and settles every queued
            // request when it ends.
            10 -> {
                val node = second as ScrollIntoViewNode
                val requests = node.requests
                val job = (receiver as CoroutineScope).coroutineContext.job
                var cancellation: CancellationException? = null
                try {
                    node.isAnimating = true
                    node.scrollLogic.scroll(ScrollPriority.Default, ScopedTask(third, node, fourth, job, null, 2))
                    // Reached only if the scroll finishes normally, so waiting requests resume
                    // only on success.
                    requests.resumeAll()
                } catch (e: CancellationException) {
                    cancellation = e
                    throw e
                } finally {
                    node.isAnimating = false
                    // Passes the caught cancellation on failure, or null after a normal finish, to
                    // any request still queued.
                    requests.cancelAll(cancellation)
                    node.isPending = false
                }
                return Unit
            }
            // Reacts to one sharing command: START collects the upstream into shared until it is
            // cancelled, and STOP leaves the last value in place.
            11 -> {
                val shared = third as MutableStateFlow<Float>
                when (receiver as SharingCommand) {
                    SharingCommand.START -> (second as Flow<Float>).collect(shared)
                    SharingCommand.STOP -> {}
                    SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> {
                        val initial: Any? = fourth as Float
                        if (initial === f8.s_2.a) {
                            shared.resetReplayCache()
                        } else {
                            shared.tryEmit(initial as Float)
                        }
                    }
                }
                return Unit
            }
            // Starts upstream collection according to the sharing strategy in first.
            12 -> {
                val started = first as SharingStarted
                val upstream = second as Flow<Float>
                val shared = third as MutableStateFlow<Float>
                when {
                    // Eagerly collects at once. Lazily first suspends until the subscription count
                    // satisfies the predicate, then collects with no further stopping.
                    started === SharingStarted.Eagerly -> upstream.collect(shared)
                    started === SharingStarted.Lazily -> {
                        shared.subscriptionCount.first { it > 0 }
                        upstream.collect(shared)
                    }
                    else -> started.command(shared.subscriptionCount)
                        .distinctUntilChanged()
                        .collectLatest(CoroutineTask(second, third, fourth, 11) as suspend (SharingCommand) -> Unit)
                }
                return Unit
            }
            // Keeps at most one live session per reference: the new handle is published first, and
            // the job of the previous handle is cancelled and awaited before this block runs.
            13 -> {
                val scope = receiver as CoroutineScope
                val reference = third as AtomicReference<SessionHandle?>
                val job = scope.coroutineContext.job
                val handle = SessionHandle(job, (second as (CoroutineScope) -> Any?)(scope))
                val previous = reference.getAndSet(handle)
                if (previous != null) {
                    previous.job.cancelAndJoin()
                }
                try {
                    // The block receives the value the factory built from this scope.
                    return (fourth as suspend (Any?) -> Any?)(handle.value)
                } finally {
                    // Clear the slot unless a newer session has already replaced this one.
                    while (!reference.compareAndSet(handle, null) && reference.get() === handle) {
                    }
                }
            }
            // Converts the Rect to IntBounds, captures that region, and passes the captured area
            // back to the consumer as a Rect.
            14 -> {
                val bounds = third as Rect
                val captured = ScrollCaptureController.captureRegion(
                    first as ScrollCaptureController,
                    second as ScrollCaptureSession,
                    IntBounds(bounds.left, bounds.top, bounds.right, bounds.bottom),
                )
                (fourth as Consumer<Rect>).accept(toRect(captured))
                return Unit
            }
            else -> {
                // Every other id runs a ScopedTask inside a new coroutineScope, which returns only
                // after all children started there have finished.
                return coroutineScope(ScopedTask(receiver, second, third, fourth, null, 7))
            }
        }
    }
}
