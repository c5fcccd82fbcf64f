/*
 * Turns host JSON responses into app model objects, reads files in chunks, and decides how to
 * continue a resumable download. All functions sit in a companion object and keep no state between
 * calls. Each parser reads fields through JsonFields and fills defaults such as empty strings,
 * zero, false or empty lists where a field is missing, so a sparse response still yields a model.
 * The two chunk readers call SessionApi.readFile repeatedly, follow each chunk's next offset until
 * it is null, and check for coroutine cancellation between requests. resolveDownloadResponse
 * compares a status code and range headers with a held DownloadState and returns a WriteMarker
 * telling the caller whether to write from an offset, start over or stop.
 */
package app.core

import app.json.JsonFields
import kotlinx.coroutines.ensureActive
import kotlinx.serialization.json.JsonObject
import java.io.ByteArrayOutputStream
import java.util.Base64
import java.util.UUID
import kotlin.coroutines.coroutineContext

/**
 * Parses host JSON responses into the app models and evaluates file transfer
 * responses.
 */
class ResponseParser {

    companion object {

        /** Parses the screen text of a pane and the links found in it. */
        @JvmStatic
        fun parseScreenText(body: JsonObject): PaneText {
            // A missing pane or text becomes an empty string and missing links an empty list, so
            // the result never carries nulls for these three.
            val o = JsonFields.asObject(body)
            return PaneText(
                JsonFields.getString(o, "pane").orEmpty(),
                JsonFields.getString(o, "text").orEmpty(),
                JsonFields.getArray(o, "links") ?: emptyList<String>()
            )
        }

        /** Parses one chunk of a file read; data that is not valid base64 becomes null. */
        @JvmStatic
        fun parseFileChunk(body: JsonObject): FileChunk {
            // A missing size, offset or mtime defaults to 0, while next stays null when absent;
            // both chunk readers below treat a null next as the end of the file.
            val o = JsonFields.asObject(body)
            return FileChunk(
                JsonFields.getString(o, "pane").orEmpty(),
                JsonFields.getString(o, "path").orEmpty(),
                JsonFields.getLong(o, "size") ?: 0L,
                JsonFields.getLong(o, "offset") ?: 0L,
                JsonFields.getLong(o, "next"),
                JsonFields.getString(o, "text"),
                JsonFields.getString(o, "data")?.let {
                    // Only a malformed base64 string is caught and turned into null data, so a bad
                    // payload looks the same as a chunk without data instead of failing the whole
                    // parse.
                    try {
                        Base64.getDecoder().decode(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                },
                JsonFields.getBoolean(o, "binary") ?: false,
                JsonFields.getString(o, "mime"),
                JsonFields.getLong(o, "mtime") ?: 0L
            )
        }

        /**
         * Evaluates a download response against the held partial state:
         * status code, ETag, Content-Range and the known total.
         */
        @JvmStatic
        fun resolveDownloadResponse(
            code: Int,
            knownLength: Long,
            header: String?,
            contentRange: String?,
            held: DownloadState
        ): WriteMarker {
            // The held state counts as a partial download only when bytes were already received
            // and an ETag was stored; every branch below depends on this flag.
            val etag = held.etag
            val total = held.total
            val received = held.received
            val partial = received > 0L && etag != null
            // Each status code maps to one marker, and the resumed write only comes from 200 or
            // 206. For example, with nothing held and knownLength 5000, a 200 gives
            // WriteProgress(0, 5000, true).
            return when (code) {
                200 -> {
                    // A full 200 body while a partial is held cannot be appended to the held
                    // bytes, so it is reported as Changed.
                    if (partial) WriteMarker.Changed
                    else WriteProgress(
                        0L,
                        when {
                            // A knownLength of -1 or lower means unknown and falls through to the
                            // header. If neither gives a number, the elvis below returns
                            // Unavailable straight out of the function.
                            knownLength >= 0L -> knownLength
                            header != null -> header.trim(*charArrayOf()).split(*charArrayOf()).firstOrNull()?.toLongOrNull()
                            else -> null
                        } ?: return WriteMarker.Unavailable,
                        true
                    )
                }
                206 -> {
                    // The range is accepted only with the "bytes " prefix and exactly two parts;
                    // any parse failure leaves range null, which ends in Changed below.
                    val range = contentRange?.takeIf { it.startsWith("bytes ") }
                        ?.removePrefix("bytes ")
                        ?.split(*charArrayOf())
                        ?.takeIf { it.size == 2 }
                        ?.let { parts ->
                            val rangeTotal = parts[1].toLongOrNull() ?: return@let null
                            // The first number of the first part is taken as the start offset of
                            // the returned bytes, paired with the total from the second part.
                            val okd = parts[0].split(*charArrayOf()).firstOrNull()?.toLongOrNull() ?: return@let null
                            Pair(okd, rangeTotal)
                        }
                    when {
                        // A 206 resumes only if it starts exactly at the received count and any
                        // given header equals the held ETag. For example, received 1000 with range
                        // start 1000, total 5000 and held total 5000 gives WriteProgress(1000,
                        // 5000, false). A held total of 6000 gives Changed.
                        partial && range != null && range.first == received
                                && (header == null || header == etag) ->
                            if (total != null && total != range.second) WriteMarker.Changed
                            else WriteProgress(range.first, range.second, false)
                        else -> WriteMarker.Changed
                    }
                }
                416 -> {
                    val total416 = contentRange?.takeIf { it.startsWith("bytes */") }
                        ?.removePrefix("bytes */")?.toLongOrNull()
                    if (partial && total != null && total == received
                        && (total416 == null || total416 == received)
                    ) WriteMarker.Satisfied else WriteMarker.Changed
                }
                // 401 gets its own marker, and every other code, including 304 or 500, is
                // UnexpectedStatus.
                401 -> WriteMarker.Unauthorized
                else -> WriteMarker.UnexpectedStatus
            }
        }

        /** Reads a whole file chunk by chunk into memory; fails above 8 MiB. */
        @JvmStatic
        suspend fun readAllChunks(
            uploadHost: SessionApi,
            host: String,
            token: String
        ): Pair<ByteArray?, String?> {
            // All chunks accumulate in memory, which is why the size check below runs after every
            // write.
            val out = ByteArrayOutputStream()
            // Starting at 0, the offset becomes each chunk's next value, and null ends the loop.
            var offset: Long? = 0L
            var mime: String? = null
            while (offset != null) {
                // The offset is narrowed to Int for readFile. The 8 MiB limit stops the loop long
                // before offsets approach Int range.
                val chunk = uploadHost.readFile(host, token, offset.toInt(), true, null)
                // The first non-null mime reported by any chunk is kept; later chunks cannot
                // change it.
                if (mime == null) mime = chunk.mime
                chunk.data?.let {
                    out.write(it)
                    // The check runs after the write, so the buffer may exceed 8 MiB by up to one
                    // chunk before RelayException2 is thrown.
                    if (out.size() > 8 * 1024 * 1024) {
                        throw RelayException2("File too large to show on the phone")
                    }
                }
                offset = chunk.next
                // Cancellation is checked after each chunk, so a cancelled coroutine stops before
                // requesting the next one.
                coroutineContext.ensureActive()
            }
            return Pair(out.toByteArray(), mime)
        }

        /**
         * Reads a text file chunk by chunk, stopping at 2 MiB. When the file's
         * mtime changes during the read, the read starts over once.
         */
        @JvmStatic
        suspend fun readTextChunks(
            uploadHost: SessionApi,
            host: String,
            token: String
        ): TextFile {
            // At most two full attempts are made. An attempt that sees the mtime change breaks out
            // and starts over from offset 0 with a fresh buffer.
            repeat(2) {
                val out = StringBuilder()
                var offset = 0L
                var first: FileChunk? = null
                var changed = false
                while (true) {
                    val chunk = uploadHost.readFile(host, token, offset.toInt(), false, null)
                    // Every chunk's mtime is compared with the first chunk of this attempt. A
                    // mismatch means the text so far mixes two versions of the file, so the
                    // attempt is dropped.
                    if (first != null && first.mtime != chunk.mtime) {
                        changed = true
                        break
                    }
                    // The first chunk supplies size, mtime and mime for the normal result.
                    if (first == null) {
                        first = chunk
                    }
                    // A binary chunk ends the read at once with empty text and the binary flag
                    // set, even if earlier chunks were appended as text.
                    if (chunk.binary) {
                        return TextFile("", chunk.size, chunk.mtime, false, true, chunk.mime)
                    }
                    out.append(chunk.text.orEmpty())
                    // The cut-off uses the host's next offset, not the length of the collected
                    // text. For example, with 1 MiB chunks the second chunk reports next = 2 MiB,
                    // and the read returns with the first boolean true and about 2 MiB of text.
                    if (chunk.next != null && chunk.next >= 2L * 1024 * 1024) {
                        return TextFile(
                            out.toString(),
                            chunk.size,
                            chunk.mtime,
                            true,
                            false,
                            chunk.mime
                        )
                    }
                    // Cancellation is checked before asking for the next chunk, and a null next
                    // ends the attempt normally.
                    coroutineContext.ensureActive()
                    offset = chunk.next ?: break
                }
                // Reaching here unchanged means the whole file was read without a mtime change, so
                // the first chunk's metadata describes the whole text.
                if (!changed) {
                    return TextFile(
                        out.toString(),
                        first?.size ?: 0L,
                        first?.mtime ?: 0L,
                        false,
                        false,
                        first?.mime
                    )
                }
            }
            // Only reached when both attempts saw the mtime change.
            throw AppException("The file keeps changing. Try again later.")
        }

        /** Parses a directory listing. */
        @JvmStatic
        fun parseDirectoryListing(body: JsonObject): DirListing {
            // Entries are built first so each one is parsed from its own object, and the listing
            // fields come from the top level.
            val o = JsonFields.asObject(body)
            // Only a kind of exactly "dir" marks a directory; a missing or other kind yields a
            // plain entry. The mtime is kept as a Double, unlike the Long mtime of file chunks.
            val entries = JsonFields.getObjectArray(o, "entries").map { e ->
                DirEntry(
                    JsonFields.getString(e, "name").orEmpty(),
                    JsonFields.getString(e, "kind") == "dir",
                    JsonFields.getLong(e, "size") ?: 0L,
                    JsonFields.getDouble(e, "mtime") ?: 0.0,
                    JsonFields.getString(e, ""),
                    JsonFields.getString(e, "denied"),
                    JsonFields.getBoolean(e, "link") ?: false
                )
            }
            // Missing total defaults to 0 and missing truncated to false, so a caller cannot tell
            // an absent count from an empty directory.
            return DirListing(
                JsonFields.getString(o, "pane").orEmpty(),
                JsonFields.getString(o, "root").orEmpty(),
                JsonFields.getString(o, "path").orEmpty(),
                JsonFields.getString(o, "start").orEmpty(),
                entries,
                JsonFields.getInt(o, "total") ?: 0,
                JsonFields.getBoolean(o, "truncated") ?: false,
                JsonFields.getBoolean(o, "") ?: false
            )
        }

        /**
         * Trims and lowercases an agent name; an empty name becomes null and
         * "claude-code" becomes "claude".
         */
        @JvmStatic
        fun String?.normalizeAgent(): String? {
            // For example, "  Claude-Code " becomes "claude", and a blank or null receiver becomes
            // null.
            val normalized = this.orEmpty().trim().lowercase()
            return when (normalized) {
                "" -> null
                "claude-code" -> "claude"
                else -> normalized
            }
        }

        /**
         * Parses the workspace state: terminals, spaces with their tab layouts,
         * errors and the focused space, tab and pane.
         */
        @JvmStatic
        fun parseWorkspaceState(raw: JsonObject): CoreState {
            // The state may come wrapped in a "result" object.
            val o = JsonFields.getObject(raw, "result") ?: raw
            // Terminal entries whose value is not a JSON object are skipped. Each remaining entry
            // is keyed by its JSON key, which is also passed in as the terminal's id.
            val terminals = JsonFields.getObject(o, "terminals")
                ?.entries
                ?.mapNotNull { (id, value) ->
                    val t = value as? JsonObject ?: return@mapNotNull null
                    // A missing or unknown status is mapped to SessionPath.NONE by
                    // parseAgentStatus.
                    id to CoreTerminal(
                        id,
                        JsonFields.getString(t, "agent").orEmpty(),
                        JsonFields.getInt(t, "history") ?: 0,
                        JsonFields.getBoolean(t, "transcript") ?: false,
                        parseAgentStatus(JsonFields.getString(t, "status")),
                        JsonFields.getString(t, "").orEmpty(),
                        JsonFields.getString(t, "title").orEmpty(),
                        JsonFields.getString(t, "parent").orEmpty(),
                        JsonFields.getLong(t, "status_ms") ?: 0L
                    )
                }
                ?.toMap()
                ?: emptyMap()
            // Empty focus ids are turned into null, so callers only need to check for null to
            // detect "nothing focused".
            val focused = JsonFields.getObject(o, "focused")
            // A tab without a root is parsed from an empty object, which yields a single leaf with
            // a random id and no terminal.
            return CoreState(
                JsonFields.getBoolean(o, "available") ?: false,
                JsonFields.getBoolean(o, "app") ?: false,
                JsonFields.getObjectArray(o, "spaces").map { w ->
                    CoreSpace(
                        JsonFields.getString(w, "").orEmpty(),
                        JsonFields.getString(w, "name").orEmpty(),
                        JsonFields.getString(w, "machine").orEmpty(),
                        JsonFields.getObjectArray(w, "tabs").map { tv ->
                            TabInfo(
                                JsonFields.getString(tv, "").orEmpty(),
                                JsonFields.getString(tv, "name").orEmpty(),
                                parseLayoutNode(JsonFields.getObject(tv, "root") ?: JsonObject(emptyMap()))
                            )
                        }
                    )
                },
                terminals,
                JsonFields.getArray(o, "errors") ?: emptyList<String>(),
                focused?.let { JsonFields.getString(it, "space") }?.takeIf { it.isNotEmpty() },
                focused?.let { JsonFields.getString(it, "tab") }?.takeIf { it.isNotEmpty() },
                focused?.let { JsonFields.getString(it, "pane") }?.takeIf { it.isNotEmpty() }
            )
        }

        /**
         * Parses a layout tree node: "row" and "column" become a split with
         * children, any other type a leaf bound to a terminal. A node without
         * an id gets a random one.
         */
        @JvmStatic
        fun parseLayoutNode(raw: JsonObject): LayoutNode {
            // Random ids differ on every parse, so a node without an id won't keep the same id
            // across two parses of the same state.
            val paneId = JsonFields.getString(raw, "") ?: UUID.randomUUID().toString()
            // The weight stays null when missing; normalizeWeights later turns null or
            // non-positive weights into a fallback.
            val weight = JsonFields.getDouble(raw, "weight")
            // "row" sets the split flag to true and "column" to false. Any other or missing type,
            // including a typo, becomes a leaf, and children are parsed recursively to the depth
            // of the JSON.
            return when (JsonFields.getString(raw, "type")) {
                "row", "column" -> SplitPane(
                    paneId,
                    JsonFields.getString(raw, "type") == "row",
                    weight,
                    JsonFields.getObjectArray(raw, "children")
                        .mapTo(ArrayList()) { parseLayoutNode(it) }
                )
                else -> LeafPane(
                    paneId,
                    JsonFields.getString(raw, "terminal"),
                    weight
                )
            }
        }

        /**
         * Builds the workspace, tab and pane tree, keeping every field nullable as read, and
         * attaches the agents list parsed from the same object.
         */
        @JvmStatic
        fun parseWorkspaceTree(o: JsonObject): TreeResponse =
            TreeResponse(
                JsonFields.getObjectArray(o, "workspaces").mapTo(ArrayList()) { w ->
                    WorkspaceNode(
                        JsonFields.getString(w, "workspace_id"),
                        JsonFields.getString(w, "label"),
                        JsonFields.getInt(w, "number"),
                        JsonFields.getBoolean(w, "focused"),
                        JsonFields.getString(w, "agent_status"),
                        JsonFields.getObjectArray(w, "tabs").map { tab ->
                            TabNode(
                                JsonFields.getString(tab, "tab_id"),
                                JsonFields.getString(tab, "label"),
                                JsonFields.getBoolean(tab, "focused"),
                                JsonFields.getObjectArray(tab, "panes").mapTo(ArrayList()) { pane ->
                                    PaneNode(
                                        JsonFields.getString(pane, "pane_id"),
                                        JsonFields.getString(pane, "label"),
                                        JsonFields.getBoolean(pane, "focused"),
                                        JsonFields.getString(pane, "agent"),
                                        JsonFields.getString(pane, "agent_status"),
                                        JsonFields.getString(pane, "")
                                    )
                                }
                            )
                        }
                    )
                },
                ArrayList(parseAgents(o))
            )

        /**
         * Parses the host's slash commands; an unknown or built-in source is
         * treated as a user command.
         */
        @JvmStatic
        fun parseCommands(body: JsonObject): List<SlashCommand> {
            // Commands without a non-empty name are dropped. Duplicate names are kept here;
            // mergeCommands collapses them later.
            return JsonFields.getObjectArray(JsonFields.asObject(body), "commands")
                .mapNotNull { command ->
                    val name = JsonFields.getString(command, "name")
                        ?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                    val sourceValue = JsonFields.getString(command, "source")
                    // An unrecognized or missing source falls back to USER.
                    val source = CommandKind.entries.firstOrNull { it.value == sourceValue }
                        ?: CommandKind.USER
                    // BUILTIN from the host is also downgraded to USER, so host commands never
                    // carry the BUILTIN kind.
                    SlashCommand(
                        name,
                        JsonFields.getString(command, "description").orEmpty(),
                        JsonFields.getString(command, "argumentHint").orEmpty(),
                        source.takeIf { it != CommandKind.BUILTIN }
                            ?: CommandKind.USER
                    )
                }
        }

        /** Parses the installed and all known agent kinds. */
        @JvmStatic
        fun parseKindFilter(body: JsonObject): AgentKinds {
            // Both lists default to empty when missing, so the result never holds null lists.
            val o = JsonFields.asObject(body)
            return AgentKinds(
                JsonFields.getArray(o, "kinds") ?: emptyList<String>(),
                JsonFields.getArray(o, "all") ?: emptyList<String>()
            )
        }

        /**
         * Maps host info. Sessions without a name are dropped; user, herdr, core, features and
         * upload_max_bytes stay null when absent.
         */
        @JvmStatic
        fun parseHostInfo(o: JsonObject): HostState =
            HostState(
                JsonFields.getString(o, "host").orEmpty(),
                JsonFields.getString(o, "user"),
                JsonFields.getString(o, "herdr"),
                JsonFields.getString(o, "core"),
                JsonFields.getObjectArray(o, "sessions").mapNotNull { s ->
                    val n = JsonFields.getString(s, "name") ?: return@mapNotNull null
                    // A missing default flag stays null rather than false, unlike running.
                    HerdrSessionInfo(
                        n,
                        JsonFields.getBoolean(s, "running") ?: false,
                        JsonFields.getBoolean(s, "default")
                    )
                },
                ArrayList(parseAgents(o)),
                JsonFields.getArray(o, "features"),
                JsonFields.getInt(o, "upload_max_bytes")
            )

        /**
         * Agents without a pane_id are dropped: the elvis returns from the mapNotNull lambda
         * before the AgentInfo is built.
         */
        @JvmStatic
        fun parseAgents(o: JsonObject): List<AgentInfo> =
            JsonFields.getObjectArray(o, "agents").mapNotNull { a ->
                AgentInfo(
                    JsonFields.getString(a, "pane_id") ?: return@mapNotNull null,
                    JsonFields.getString(a, "agent"),
                    JsonFields.getString(a, "agent_status"),
                    JsonFields.getString(a, "tab_id"),
                    JsonFields.getString(a, "workspace_id"),
                    JsonFields.getString(a, ""),
                    JsonFields.getBoolean(a, "focused"),
                    JsonFields.getString(a, "terminal_title_stripped"),
                    JsonFields.getInt(a, "state_change_seq")
                )
            }

        /**
         * Picks the focused workspace, its focused tab and that tab's focused
         * pane (otherwise its first pane), and collects the distinct working
         * directories of all panes.
         */
        @JvmStatic
        fun resolveFocusBase(tree: TreeResponse): NewAgentContext {
            // The flags are nullable, so only an explicit true counts as focused. With no focused
            // workspace or tab, the ids and detail in the result are null.
            val workspace = tree.workspaces.firstOrNull { it.focused == true }
            val tab = workspace?.tabs?.firstOrNull { it.focused == true }
            // A tab without a focused pane falls back to its first pane; an empty tab gives null.
            val reference = tab?.panes?.firstOrNull { it.focused == true }
                ?: tab?.panes?.firstOrNull()
            // Working directories come from every pane of every workspace, not just the focused
            // one. Panes without detail are skipped.
            val cwds = tree.workspaces
                .flatMap { ws -> ws.tabs.flatMap { tab2 -> tab2.panes } }
                .mapNotNull { it.detail }
            // distinct keeps the first occurrence of each directory, in tree order.
            return NewAgentContext(
                reference?.paneId,
                workspace?.workspaceId,
                reference?.detail,
                cwds.distinct(),
                true
            )
        }

        /**
         * Returns the command name of text of the form "/name", or null when
         * the text doesn't start with "/" or the name holds whitespace or
         * another "/".
         */
        @JvmStatic
        fun commandName(text: String): String? {
            // For example, "/help" gives "help", while "help", "/help me" and "/a/b" give null.
            if (!text.startsWith("/")) return null
            // A bare "/" passes both checks below and yields an empty name.
            val name = text.substring(1)
            if (name.any { it.isWhitespace() } || name.contains('/')) return null
            return name
        }

        /**
         * Normalizes the nodes' weights to fractions summing to 1. A missing or
         * non-positive weight takes the average of the positive ones (1.0 if
         * there are none).
         */
        @JvmStatic
        fun normalizeWeights(nodes: ArrayList<LayoutNode>): List<Double> {
            // An empty input returns an empty list right away.
            val weights = if (nodes.isEmpty()) {
                emptyList()
            } else {
                // Example: weights [2, null, 0] have positives [2] and fallback 2, so they become
                // [2, 2, 2] and then [1/3, 1/3, 1/3]. Weights [1, 3] become [0.25, 0.75].
                val positive = nodes.mapNotNull { it.weight() }.filter { it > 0.0 }
                val fallback = if (positive.isEmpty()) 1.0 else positive.sum() / positive.size
                nodes.map { node -> node.weight()?.takeIf { it > 0.0 } ?: fallback }
            }
            // For a non-empty list every weight is positive here, so the sum is positive and the
            // result has one fraction per node, in node order.
            val sum = weights.sum()
            return if (sum > 0.0) weights.map { it / sum } else emptyList()
        }

        /** Encodes the value as 8 big-endian bytes. */
        @JvmStatic
        fun Long.toBytes8(): ByteArray =
            ByteArray(8) { (this shr (8 * (7 - it))).toByte() }

        /**
         * Each supported exception type supplies its status code and message.
         * InvalidInputException has no code, so only its message can match, and any other
         * exception counts as not found.
         */
        @JvmStatic
        fun isNotFound(cause: Exception): Boolean =
            when (cause) {
                is HostHttpException -> isNotFound(cause.statusCode, cause.body)
                is HttpStatusException -> isNotFound(cause.code, cause.message.orEmpty())
                is InvalidInputException -> isNotFound(null, cause.message.orEmpty())
                else -> false
            }

        /**
         * Either signal is enough: status 404, or a message containing "unknown path".
         */
        @JvmStatic
        fun isNotFound(code: Int?, message: String): Boolean =
            code == 404 || message.contains("unknown path")

        /** Merges host commands over the built-in commands (the host command wins on name collisions), sorted. */
        @JvmStatic
        fun mergeCommands(
            builtin: List<SlashCommand>,
            host: List<SlashCommand>
        ): List<SlashCommand> {
            // Built-in commands go in first, so a host command with the same name replaces them.
            // The final sort decides the output order.
            val merged = LinkedHashMap<String, SlashCommand>()
            builtin.forEach { merged[it.name] = it }
            host.forEach { merged[it.name] = it }
            return merged.values.sortedWith(KeyComparator(1))
        }

        /** Maps a raw value to its group; an unknown value maps to UNKNOWN. */
        @JvmStatic
        fun findByValue(value: String?): InboxGroup =
            InboxGroup.entries.firstOrNull { it.value == value } ?: InboxGroup.UNKNOWN

        /**
         * Matching is exact and case-sensitive, so "Working" maps to NONE.
         */
        @JvmStatic
        fun parseAgentStatus(value: String?): SessionPath =
            when (value) {
                "working" -> SessionPath.WORKING
                "blocked" -> SessionPath.BLOCKED
                "done" -> SessionPath.DONE
                "idle" -> SessionPath.IDLE
                else -> SessionPath.NONE // missing or unknown -> no status
            }
    }
}
