package app.core

/** What the download size check says of a file: within the limits, or one of its refusals. */
interface LimitResult

/** Within every limit: the download may start. */
object LimitOk : LimitResult
