/*
 * Sends pane layout changes to an upload host and runs an image upload against a shared
 * UploadController. resizeSplits issues one split.ratio command in TUI mode, or one layout.resize
 * per node otherwise, shows any non-cancellation failure on the pane and then refreshes it.
 * uploadImage runs the supplied upload with a progress callback, and only the attempt whose number
 * equals position may write Idle or a failure into the state. Each failure is mapped to a ResText
 * or other UI text before it is stored.
 */
package app.upload

import app.core.AppMode
import app.core.DetailedException
import app.core.HostHttpException
import app.core.HttpStatusException
import app.core.InvalidInputException
import app.core.LayoutNode
import app.core.RelayException2
import app.core.SizeMismatchException
import app.core.TooManyUploadsException
import app.core.UnreadableFileException
import app.core.UnreadableImageException
import app.core.UnsupportedFileException
import app.core.UnsupportedImageException
import app.core.UploadHost
import app.core.UploadedFile
import app.core.ImageTooLargeException
import app.core.ResponseParser
import app.result.ResultHelper
import app.selbevik.herdrmobile.HmobApp
import app.selbevik.herdrmobile.R
import app.ui2.formatFileSize
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * pane, items and ratios may be null here, but resizeSplits needs all three.
 */
class ImageUploadTask(private val pane: PaneController?, private val api: UploadHost, private val position: Int, private val items: ArrayList<LayoutNode>?, private val ratios: List<Double>?, private val value: String?) {
    suspend fun resizeSplits() {
        // These assertions run before the try, so a null here throws out of resizeSplits with no
        // error shown and no refresh.
        val pane = pane!!; val items = items!!; val ratios = ratios!!
        val mode = pane.mode
        try {
            if (mode == AppMode.TUI) {
                // Only a two-node split gets a command; the first ratio is clamped, so 0.99 is
                // sent as 0.95.
                if (items.size == 2) api.runCommand(
                    "split.ratio",
                    mapOf("id" to value, "ratio" to ratios[0].coerceIn(0.05, 0.95)),
                    mode
                )
            } else {
                // server holds the normalized weights that the skip check below compares against
                // ratios.
                val server = ResponseParser.normalizeWeights(items)
                // The two nodes at the dragged boundary first, the rest after.
                val order = listOf(position, position + 1) + items.indices.filter { it != position && it != position + 1 }
                // With position 1 and four items the order is 1, 2, 0, 3; position + 1 must be a
                // valid index of items.
                for (i in order) {
                    val current = items[i].weight()
                    // Skip nodes off the boundary whose normalized and current weights already match.
                    if (i != position && i != position + 1 &&
                        kotlin.math.abs(server[i] - ratios[i]) < 0.0005 &&
                        current != null && kotlin.math.abs(current - ratios[i]) < 0.0005
                    ) continue
                    api.runCommand(
                        "layout.resize",
                        mapOf("id" to items[i].id, "weight" to ratios[i].coerceIn(0.01, 1.0)),
                        mode
                    )
                }
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so it propagates instead of being shown as a resize error,
            // and the refresh below is skipped.
            if (e is CancellationException) throw e
            pane.showError(
                ResText(R.string.core_resize_failed, listOf(ResultHelper.toUiText(e).resolve(HmobApp.context())))
            )
        }
        // Runs after success and after a handled failure alike.
        pane.refresh()
    }

    suspend fun CoroutineScope.uploadImage(
        upload: suspend (CoroutineScope, UploadHost, (Float) -> Unit) -> UploadedFile,
        state: UploadController,
        onUploaded: (String) -> Unit,
        kind: AttachmentKind,
        scope: CoroutineScope,
    ) {
        // Progress is applied only while this upload still owns the state, that is while attempt
        // equals position.
        val onProgress: (Float) -> Unit = { fraction ->
            scope.launch(block = ScaleUpdateContinuation(state, position, fraction.toDouble(), null) as suspend CoroutineScope.() -> Unit)
        }
        try {
            // The upload gets this scope, the host and the progress callback.
            val uploaded = upload(this, api, onProgress)
            // A result from a superseded attempt is dropped and onUploaded is not called.
            if (state.attempt != position) return
            state.setState(Idle)
            onUploaded(uploaded.path)
        } catch (e: Exception) {
            if (e is CancellationException) {
                // On cancellation the state returns to Idle only if this attempt still owns it.
                if (state.attempt == position) state.setState(Idle)
                throw e
            }
            // A newer upload has taken over this state.
            if (state.attempt != position) return
            // busy is set before the failure state is written.
            if (e is RelayException2) state.busy.value = true
            state.setState(
                FailedState2(
                    when (e) {
                        is ImageTooLargeException -> ResText(R.string.upload_image_too_large, listOf(formatFileSize(e.size.toLong())))
                        is UnsupportedImageException -> ResText(R.string.upload_not_image, listOf<Any>())
                        is SizeMismatchException -> ResText(R.string.upload_file_too_large, listOf(formatFileSize(e.size.toLong()), formatFileSize(e.limit.toLong())))
                        is UnsupportedFileException -> ResText(R.string.upload_not_supported_file, listOf<Any>())
                        is TooManyUploadsException -> ResText(R.string.upload_busy, listOf<Any>())
                        is UnreadableImageException -> ResText(R.string.upload_unreadable_image, listOf<Any>())
                        is UnreadableFileException -> ResText(
                            if (kind == AttachmentKind.FILE) R.string.upload_unreadable_file
                            else R.string.upload_unreadable_image,
                            listOf<Any>(),
                        )
                        is RelayException2 -> ResText(R.string.upload_unsupported, listOf<Any>())
                        // Transport failures and a missing cause show the detail; other causes get their own text.
                        is DetailedException ->
                            if (e.cause is HostHttpException || e.cause is HttpStatusException ||
                                e.cause is InvalidInputException || e.cause == null
                            ) ResText(R.string.upload_failed, listOf(e.detail))
                            else ResultHelper.toUiText(e.cause ?: e)
                        else -> ResultHelper.toUiText(e)
                    },
                ),
            )
        }
    }
}
