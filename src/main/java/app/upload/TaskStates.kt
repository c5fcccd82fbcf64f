package app.upload

/** Where a download stands: waiting, running, waiting for the user's yes, done (DoneState) or failed (FailedState). */
interface TaskState

/** Why a download failed (FailedState.failure). */
interface ResultState

/** Not started yet: the host's board hasn't been read. */
object Waiting : TaskState

/** Bytes are coming. */
object Running : TaskState

/** Stopped while the app is (LifecycleObserver op 1); it goes on where it was when the app starts again. */
object UploadPaused : TaskState

/** The file is large for the relay: the user must say yes first. */
object AwaitingConfirmation : TaskState

/** The host is too old to send a file this large. */
object HostUpdateRequired : ResultState
