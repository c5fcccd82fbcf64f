package app.upload

/**
 * Where the compose sheet's upload stands (UploadController.state): idle, starting (the picture
 * or file is read), uploading (UploadingState, with its fraction), failed (FailedState2, with the
 * reason), or reset by the user.
 */
interface UploadState

/** No upload: nothing to show. */
object Idle : UploadState

/** The attachment is being read before its first piece goes. */
object Starting : UploadState

/** The user cancelled the upload or dismissed its failure. */
object UploadReset : UploadState
