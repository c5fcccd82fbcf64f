package app.fs

/** Request bodies of the host's file calls (`/api/fs/list`, `/api/fs/read`). */

/** The pane whose folder is meant and the path under it, with the call's own [extra] arguments. */
fun fsArgs(pane: String?, path: String, extra: Map<String, Any?>): Map<String, Any?> =
    linkedMapOf<String, Any?>("pane" to pane, "path" to path) + extra

/** Read from byte [offset], as text or as base64 [binary] data, at most [limit] bytes when given. */
fun readFileArgs(offset: Int, binary: Boolean, limit: Long?): Map<String, Any?> {
    val args = linkedMapOf<String, Any?>("offset" to offset, "binary" to binary)
    if (limit != null) {
        args["limit"] = limit
    }
    return args
}
