package app.upload

import app.core.DetailedException
import app.core.HostHttpException
import app.core.HttpStatusException
import app.core.InvalidInputException
import app.core.RelayException2
import app.core.SizeMismatchException
import app.core.ImageTooLargeException
import app.core.TooManyUploadsException
import app.core.UnreadableFileException
import app.core.UnreadableImageException
import app.core.UnsupportedFileException
import app.core.UnsupportedImageException
import app.core.UploadHost
import app.core.UploadedFile
import app.result.ResultHelper
import app.selbevik.herdrmobile.R
import app.ui2.formatFileSize
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The coroutine of one upload that [UploadController.startUpload] starts for [attempt] (the rules
 * of ImageUploadTask.uploadImage): [action] reads the attachment and sends it, its progress shows as
 * [UploadingState] (ScaleUpdateContinuation on [scope]); the stored path goes to [onUploaded]. Only while the controller's attempt is
 * still this one does the result, the failure's reason or the progress change its state.
 */
class UploadRunner(
    private val action: suspend (CoroutineScope, UploadHost, (Float) -> Unit) -> UploadedFile,
    private val api: UploadHost,
    private val controller: UploadController,
    private val attempt: Int,
    private val onUploaded: (String) -> Unit,
    private val kind: AttachmentKind,
    private val scope: CoroutineScope,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each fraction is applied on the caller's scope, while this attempt still starts or runs.
        val onProgress: (Float) -> Unit = { fraction ->
            @Suppress("UNCHECKED_CAST")
            this.scope.launch(block = ScaleUpdateContinuation(controller, attempt, fraction.toDouble(), null) as suspend CoroutineScope.() -> Unit)
        }
        try {
            val uploaded = action(scope, api, onProgress)
            // A newer upload owns the state, so this result is dropped.
            if (controller.attempt != attempt) return
            controller.setState(Idle)
            onUploaded(uploaded.path)
        } catch (e: CancellationException) {
            if (controller.attempt == attempt) controller.setState(Idle)
            throw e
        } catch (e: Exception) {
            if (controller.attempt != attempt) return
            // The busy flag is set before the failed state is published.
            if (e is RelayException2) controller.busy.value = true
            controller.setState(FailedState2(reason(e)))
        }
    }

    /** The reason the sheet shows for a failed upload. */
    private fun reason(e: Exception): UiText = when (e) {
        is ImageTooLargeException -> ResText(R.string.upload_image_too_large, formatFileSize(e.size.toLong()))
        is UnsupportedImageException -> ResText(R.string.upload_not_image)
        is SizeMismatchException -> ResText(R.string.upload_file_too_large, formatFileSize(e.size.toLong()), formatFileSize(e.limit.toLong()))
        is UnsupportedFileException -> ResText(R.string.upload_not_supported_file)
        is TooManyUploadsException -> ResText(R.string.upload_busy)
        is UnreadableImageException -> ResText(R.string.upload_unreadable_image)
        is UnreadableFileException -> ResText(if (kind == AttachmentKind.FILE) R.string.upload_unreadable_file else R.string.upload_unreadable_image)
        is RelayException2 -> ResText(R.string.upload_unsupported)
        // Transport failures and a missing cause show the detail; other causes get their own text.
        is DetailedException -> {
            val cause = e.cause
            if (cause is HostHttpException || cause is HttpStatusException || cause is InvalidInputException || cause == null) {
                ResText(R.string.upload_failed, e.detail)
            } else {
                ResultHelper.toUiText(cause)
            }
        }
        else -> ResultHelper.toUiText(e)
    }
}
