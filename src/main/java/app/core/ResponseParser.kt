package app.core

import json.JsonFields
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
        fun parseScreenText(body: JsonObject): PaneText {
            val o = JsonFields.asObject(body)
            return PaneText(
                pane = JsonFields.getString(o, "pane").orEmpty(),
                text = JsonFields.getString(o, "text").orEmpty(),
                links = JsonFields.getArray(o, "links") ?: emptyList()
            )
        }

        /** Parses one chunk of a file read; data that is not valid base64 becomes null. */
        fun parseFileChunk(body: JsonObject): FileChunk {
            val o = JsonFields.asObject(body)
            return FileChunk(
                pane = JsonFields.getString(o, "pane").orEmpty(),
                path = JsonFields.getString(o, "path").orEmpty(),
                size = JsonFields.getLong(o, "size") ?: 0L,
                offset = JsonFields.getLong(o, "offset") ?: 0L,
                next = JsonFields.getLong(o, "next"),
                text = JsonFields.getString(o, "text"),
                data = JsonFields.getString(o, "data")?.let {
                    try {
                        Base64.getDecoder().decode(it)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                },
                binary = JsonFields.getBoolean(o, "binary") ?: false,
                mime = JsonFields.getString(o, "mime"),
                mtime = JsonFields.getLong(o, "mtime") ?: 0L
            )
        }

        /**
         * Evaluates a download response against the held partial state:
         * status code, ETag, Content-Range and the known total.
         */
        fun resolveDownloadResponse(
            code: Int,
            knownLength: Long,
            header: String?,
            contentRange: String?,
            held: DownloadState
        ): WriteMarker {
            val etag = held.etag
            val total = held.total
            val received = held.received
            val partial = received > 0L && etag != null
            return when (code) {
                200 -> {
                    if (partial) WriteMarker.Changed
                    else WriteMarker.WriteProgress(
                        offset = 0L,
                        total = when {
                            knownLength >= 0L -> knownLength
                            header != null -> header.trim(*charArrayOf()).split(*charArrayOf()).firstOrNull()?.toLongOrNull()
                            else -> null
                        } ?: return WriteMarker.Unavailable,
                        reset = true
                    )
                }
                206 -> {
                    val range = contentRange?.takeIf { it.startsWith("bytes ") }
                        ?.removePrefix("bytes ")
                        ?.split(*charArrayOf())
                        ?.takeIf { it.size == 2 }
                        ?.let { parts ->
                            val rangeTotal = parts[1].toLongOrNull() ?: return@let null
                            val okd = parts[0].split(*charArrayOf()).firstOrNull()?.toLongOrNull() ?: return@let null
                            Pair(okd, rangeTotal)
                        }
                    when {
                        partial && range != null && range.first == received
                                && (header == null || header == etag) ->
                            if (total != null && total != range.second) WriteMarker.Changed
                            else WriteMarker.WriteProgress(range.first, range.second, false)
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
                401 -> WriteMarker.Unauthorized
                else -> WriteMarker.UnexpectedStatus
            }
        }

        /** Reads a whole file chunk by chunk into memory; fails above 8 MiB. */
        suspend fun readAllChunks(
            uploadHost: UploadHost,
            host: String,
            token: String
        ): Pair<ByteArray?, String?> {
            val out = ByteArrayOutputStream()
            var offset: Long? = 0L
            var mime: String? = null
            while (offset != null) {
                val chunk = uploadHost.fetchChunk(host, token, offset.toInt(), true, null)
                if (mime == null) mime = chunk.mime
                chunk.data?.let {
                    out.write(it)
                    if (out.size() > 8 * 1024 * 1024) {
                        throw RelayException("File too large to show on the phone")
                    }
                }
                offset = chunk.next
                coroutineContext.ensureActive()
            }
            return Pair(out.toByteArray(), mime)
        }

        /**
         * Reads a text file chunk by chunk, stopping at 2 MiB. When the file's
         * mtime changes during the read, the read starts over once.
         */
        suspend fun readTextChunks(
            uploadHost: UploadHost,
            host: String,
            token: String
        ): TextFile {
            repeat(2) {
                val out = StringBuilder()
                var offset = 0L
                var first: FileChunk? = null
                var changed = false
                while (true) {
                    val chunk = uploadHost.fetchChunk(host, token, offset.toInt(), false, null)
                    if (first != null && first.mtime != chunk.mtime) {
                        changed = true
                        break
                    }
                    if (first == null) {
                        first = chunk
                    }
                    if (chunk.binary) {
                        return TextFile("", chunk.size, chunk.mtime, false, true, chunk.mime)
                    }
                    out.append(chunk.text.orEmpty())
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
                    coroutineContext.ensureActive()
                    offset = chunk.next ?: break
                }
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
            throw AppException("The file keeps changing. Try again later.")
        }

        /** Parses a directory listing. */
        fun parseDirectoryListing(body: JsonObject): DirListing {
            val o = JsonFields.asObject(body)
            val entries = JsonFields.getObjectArray(o, "entries").map { e ->
                DirEntry(
                    name = JsonFields.getString(e, "name").orEmpty(),
                    isDirectory = JsonFields.getString(e, "kind") == "dir",
                    size = JsonFields.getLong(e, "size") ?: 0L,
                    mtime = JsonFields.getDouble(e, "mtime") ?: 0.0,
                    linkTarget = JsonFields.getString(e, ""),
                    denied = JsonFields.getString(e, "denied"),
                    ignore = JsonFields.getBoolean(e, "link") ?: false
                )
            }
            return DirListing(
                pane = JsonFields.getString(o, "pane").orEmpty(),
                root = JsonFields.getString(o, "root").orEmpty(),
                path = JsonFields.getString(o, "path").orEmpty(),
                startPath = JsonFields.getString(o, "start").orEmpty(),
                entries = entries,
                total = JsonFields.getInt(o, "total") ?: 0,
                truncated = JsonFields.getBoolean(o, "truncated") ?: false,
                inRepository = JsonFields.getBoolean(o, "") ?: false
            )
        }

        /**
         * Trims and lowercases an agent name; an empty name becomes null and
         * "claude-code" becomes "claude".
         */
        fun String?.normalizedAgent(): String? {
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
        fun parseWorkspaceState(raw: JsonObject): CoreState {
            // The state may come wrapped in a "result" object.
            val o = JsonFields.getObject(raw, "result") ?: raw
            val terminals = JsonFields.getObject(o, "terminals")
                ?.entries
                ?.mapNotNull { (id, value) ->
                    val t = value as? JsonObject ?: return@mapNotNull null
                    id to CoreTerminal(
                        terminalId = id,
                        agent = JsonFields.getString(t, "agent").orEmpty(),
                        history = JsonFields.getInt(t, "history") ?: 0,
                        transcript = JsonFields.getBoolean(t, "transcript") ?: false,
                        status = parseAgentStatus(JsonFields.getString(t, "status")),
                        cwd = JsonFields.getString(t, "").orEmpty(),
                        title = JsonFields.getString(t, "title").orEmpty(),
                        parent = JsonFields.getString(t, "parent").orEmpty(),
                        statusMs = JsonFields.getLong(t, "status_ms") ?: 0L
                    )
                }
                ?.toMap()
                ?: emptyMap()
            val focused = JsonFields.getObject(o, "focused")
            return CoreState(
                available = JsonFields.getBoolean(o, "available") ?: false,
                repository = JsonFields.getBoolean(o, "app") ?: false,
                spaces = JsonFields.getObjectArray(o, "spaces").map { w ->
                    CoreSpace(
                        id = JsonFields.getString(w, "").orEmpty(),
                        name = JsonFields.getString(w, "name").orEmpty(),
                        machine = JsonFields.getString(w, "machine").orEmpty(),
                        tabs = JsonFields.getObjectArray(w, "tabs").map { tv ->
                            TabInfo(
                                id = JsonFields.getString(tv, "").orEmpty(),
                                name = JsonFields.getString(tv, "name").orEmpty(),
                                root = parseLayoutNode(JsonFields.getObject(tv, "root") ?: JsonObject(emptyMap()))
                            )
                        }
                    )
                },
                terminals = terminals,
                errors = JsonFields.getArray(o, "errors") ?: emptyList(),
                focusedSpace = focused?.let { JsonFields.getString(it, "space") }?.takeIf { it.isNotEmpty() },
                focusedTab = focused?.let { JsonFields.getString(it, "tab") }?.takeIf { it.isNotEmpty() },
                focusedPane = focused?.let { JsonFields.getString(it, "pane") }?.takeIf { it.isNotEmpty() }
            )
        }

        /**
         * Parses a layout tree node: "row" and "column" become a split with
         * children, any other type a leaf bound to a terminal. A node without
         * an id gets a random one.
         */
        fun parseLayoutNode(raw: JsonObject): LayoutNode {
            val paneId = JsonFields.getString(raw, "") ?: UUID.randomUUID().toString()
            val weight = JsonFields.getDouble(raw, "weight")
            return when (JsonFields.getString(raw, "type")) {
                "row", "column" -> SplitPane(
                    paneId = paneId,
                    horizontal = JsonFields.getString(raw, "type") == "row",
                    weight = weight,
                    children = JsonFields.getObjectArray(raw, "children")
                        .map { parseLayoutNode(it) }
                )
                else -> LeafPane(
                    paneId = paneId,
                    terminalId = JsonFields.getString(raw, "terminal"),
                    weight = weight
                )
            }
        }

        fun parseWorkspaceTree(o: JsonObject): TreeResponse =
            TreeResponse(
                workspaces = JsonFields.getObjectArray(o, "workspaces").map { w ->
                    WorkspaceNode(
                        id = JsonFields.getString(w, "workspace_id"),
                        label = JsonFields.getString(w, "label"),
                        number = JsonFields.getInt(w, "number"),
                        focused = JsonFields.getBoolean(w, "focused"),
                        agentStatus = JsonFields.getString(w, "agent_status"),
                        tabs = JsonFields.getObjectArray(w, "tabs").map { tab ->
                            TabNode(
                                id = JsonFields.getString(tab, "tab_id"),
                                label = JsonFields.getString(tab, "label"),
                                focused = JsonFields.getBoolean(tab, "focused"),
                                panes = JsonFields.getObjectArray(tab, "panes").map { pane ->
                                    PaneNode(
                                        id = JsonFields.getString(pane, "pane_id"),
                                        label = JsonFields.getString(pane, "label"),
                                        focused = JsonFields.getBoolean(pane, "focused"),
                                        agent = JsonFields.getString(pane, "agent"),
                                        agentStatus = JsonFields.getString(pane, "agent_status"),
                                        cwd = JsonFields.getString(pane, "")
                                    )
                                }
                            )
                        }
                    )
                },
                agents = parseAgents(o)
            )

        /**
         * Parses the host's slash commands; an unknown or built-in source is
         * treated as a user command.
         */
        fun parseCommands(body: JsonObject): List<SlashCommand> {
            return JsonFields.getObjectArray(JsonFields.asObject(body), "commands")
                .mapNotNull { command ->
                    val name = JsonFields.getString(command, "name")
                        ?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
                    val sourceValue = JsonFields.getString(command, "source")
                    val source = CommandKind.entries.firstOrNull { it.value == sourceValue }
                        ?: CommandKind.USER
                    SlashCommand(
                        name = name,
                        description = JsonFields.getString(command, "description").orEmpty(),
                        argumentHint = JsonFields.getString(command, "argumentHint").orEmpty(),
                        source = source.takeIf { it != CommandKind.BUILTIN }
                            ?: CommandKind.USER
                    )
                }
        }

        /** Parses the installed and all known agent kinds. */
        fun parseKindFilter(body: JsonObject): AgentKinds {
            val o = JsonFields.asObject(body)
            return AgentKinds(
                installed = JsonFields.getArray(o, "kinds") ?: emptyList(),
                all = JsonFields.getArray(o, "all") ?: emptyList()
            )
        }

        fun parseHostInfo(o: JsonObject): HostState =
            HostState(
                host = JsonFields.getString(o, "host").orEmpty(),
                user = JsonFields.getString(o, "user"),
                herdrVersion = JsonFields.getString(o, "herdr"),
                coreVersion = JsonFields.getString(o, "core"),
                sessions = JsonFields.getObjectArray(o, "sessions").mapNotNull { s ->
                    val n = JsonFields.getString(s, "name") ?: return@mapNotNull null
                    HerdrSessionInfo(
                        name = n,
                        running = JsonFields.getBoolean(s, "running") ?: false,
                        default = JsonFields.getBoolean(s, "default")
                    )
                },
                agents = parseAgents(o),
                features = JsonFields.getArray(o, "features"),
                uploadMaxBytes = JsonFields.getInt(o, "upload_max_bytes")
            )

        fun parseAgents(o: JsonObject): List<AgentInfo> =
            JsonFields.getObjectArray(o, "agents").mapNotNull { a ->
                AgentInfo(
                    paneId = JsonFields.getString(a, "pane_id") ?: return@mapNotNull null,
                    agent = JsonFields.getString(a, "agent"),
                    agentStatus = JsonFields.getString(a, "agent_status"),
                    tabId = JsonFields.getString(a, "tab_id"),
                    workspaceId = JsonFields.getString(a, "workspace_id"),
                    cwd = JsonFields.getString(a, ""),
                    focused = JsonFields.getBoolean(a, "focused"),
                    titleStripped = JsonFields.getString(a, "terminal_title_stripped"),
                    stateChangeSeq = JsonFields.getInt(a, "state_change_seq")
                )
            }

        /**
         * Picks the focused workspace, its focused tab and that tab's focused
         * pane (otherwise its first pane), and collects the distinct working
         * directories of all panes.
         */
        fun resolveFocusBase(tree: TreeResponse): FocusBase {
            val workspace = tree.workspaces.firstOrNull { it.focused == true }
            val tab = workspace?.tabs?.firstOrNull { it.focused == true }
            val reference = tab?.panes?.firstOrNull { it.focused == true }
                ?: tab?.panes?.firstOrNull()
            val cwds = tree.workspaces
                .flatMap { ws -> ws.tabs.flatMap { tab2 -> tab2.panes } }
                .mapNotNull { it.cwd }
            return FocusBase(
                reference?.id,
                workspace?.id,
                reference?.cwd,
                cwds.distinct(),
                true
            )
        }

        /**
         * Returns the command name of text of the form "/name", or null when
         * the text doesn't start with "/" or the name holds whitespace or
         * another "/".
         */
        fun commandName(text: String): String? {
            if (!text.startsWith("/")) return null
            val name = text.substring(1)
            if (name.any { it.isWhitespace() } || name.contains('/')) return null
            return name
        }

        /**
         * Normalizes the nodes' weights to fractions summing to 1. A missing or
         * non-positive weight takes the average of the positive ones (1.0 if
         * there are none).
         */
        fun normalizedWeights(nodes: ArrayList<LayoutNode>): List<Double> {
            val weights = if (nodes.isEmpty()) {
                emptyList()
            } else {
                val positive = nodes.mapNotNull { it.weight }.filter { it > 0.0 }
                val fallback = if (positive.isEmpty()) 1.0 else positive.sum() / positive.size
                nodes.map { node -> node.weight?.takeIf { it > 0.0 } ?: fallback }
            }
            val sum = weights.sum()
            return if (sum > 0.0) weights.map { it / sum } else emptyList()
        }

        /** Encodes the value as 8 big-endian bytes. */
        fun Long.toBytes8(): ByteArray =
            ByteArray(8) { (this shr (8 * (7 - it))).toByte() }

        fun isNotFound(cause: Exception): Boolean =
            when (cause) {
                is HostHttpException -> isNotFound(cause.code, cause.response)
                is HttpStatusException -> isNotFound(cause.code, cause.message.orEmpty())
                is InvalidInputException -> isNotFound(null, cause.message.orEmpty())
                else -> false
            }

        fun isNotFound(code: Int?, message: String): Boolean =
            code == 404 || message.contains("unknown path")

        /** Merges host commands over the built-in commands (the host command wins on name collisions), sorted. */
        fun mergeCommands(
            builtin: List<SlashCommand>,
            host: List<SlashCommand>
        ): List<SlashCommand> {
            val merged = LinkedHashMap<String, SlashCommand>()
            builtin.forEach { merged[it.name] = it }
            host.forEach { merged[it.name] = it }
            return merged.values.sortedBy { it.name }
        }

        /** Maps a raw value to its group; an unknown value maps to UNKNOWN. */
        fun findByValue(value: String?): InboxGroup =
            InboxGroup.entries.firstOrNull { it.value == value } ?: InboxGroup.UNKNOWN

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
