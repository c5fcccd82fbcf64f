/*
 * Serves every SessionApi call locally: reads come from the shared PaneRegistry and canned
 * DemoData, and the few writes change that registry. createAgent appends a pane under the registry
 * lock, and sendText and sendKeys mark panes as working. Because getTree, getHostState, listAgents
 * and getStateFor all rebuild their answers from the current pane list, a pane added by
 * createAgent shows up in each of them on the next call. Uploads are collected across calls in a
 * map keyed by upload id: a chunk at offset 0 stores the data, and the first call without "more"
 * removes the entry and reports a saved path.
 */
package app.core

import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject

/// Demo backend that answers every request from canned data and an in-memory pane registry.
class DemoSessionBackend : SessionApi {
    /**
     * Shared singleton, so any other code using PaneRegistry.INSTANCE sees the same panes and
     * revision counter.
     */
    private val store: PaneRegistry = PaneRegistry.INSTANCE
    /**
     * Maps an upload id to its decoded bytes and optional file name. An entry lives from the
     * offset 0 chunk until the closing call removes it; a concurrent map lets calls on different
     * threads touch it.
     */
    private val uploads = ConcurrentHashMap<String, Pair<ByteArray, String?>>()

    /**
     * Always throws, whatever the command, arguments or mode.
     */
    override suspend fun runCommand(command: String, args: Map<String, Any?>, mode: AppMode): JsonObject =
        throw InvalidInputException("Not available in the demo")

    override fun getChunkSize(): Int =
        32_768

    /**
     * Unknown panes give an empty string, and lines is ignored. Agent panes return only their
     * screen. Shell panes get each earlier line plus a newline in front, so earlierLines ["a",
     * "b"] and screen "x" give "a\nb\nx".
     */
    override suspend fun readHistory(pane: String?, lines: Int): String {
        val pane = store.findPane(pane) ?: return ""
        val screen = pane.screen
        if (pane.agentName.isNotEmpty()) return screen
        return DemoData.earlierLines.joinToString("") { "$it\n" } + screen
    }

    override suspend fun getHostState(): HostState {
        // The last argument works out to 20 * 1,048,576 = 20,971,520.
        return HostState(
            "demo",
            "demo",
            "herdr",
            null,
            listOf(HerdrSessionInfo("default", true, true)),
            getSessionSummaries(),
            listOf("upload", "upload.files", "download", "agent.new", "agent.new.workspace", "commands"),
            20 * 1_048_576,
        )
    }

    override suspend fun getTree(): TreeResponse {
        // Workspaces keep the order in which their first pane appears in the registry.
        val order = ArrayList<String>()
        val byWorkspace = LinkedHashMap<String, MutableList<PaneState>>()
        for (pane in store.panes) {
            val workspaceId = pane.workspaceId
            if (workspaceId !in byWorkspace) order.add(workspaceId)
            byWorkspace.getOrPut(workspaceId) { mutableListOf() }.add(pane)
        }

        // The most urgent agent status represents the whole workspace.
        val severity = mapOf("blocked" to 4, "working" to 3, "done" to 2, "idle" to 1)
        // Numbering starts at 1, and only the first workspace gets true in the fourth argument.
        val workspaces = order.mapIndexedTo(ArrayList()) { index, id ->
            val panes = byWorkspace[id].orEmpty()
            // Only agent panes count, and statuses missing from the table rank 0. For example,
            // panes that are working and blocked give "blocked". On a tie the first pane wins, and
            // a workspace with no agents gets null.
            val aggregate = panes
                .filter { it.agentName.isNotEmpty() }
                .maxByOrNull { severity[it.status] ?: 0 }
                ?.status
            // Each workspace gets one "main" tab that takes the first pane's tab id. Shell panes
            // are labelled "shell" with null agent and status, and the third PaneNode argument is
            // true only for pane p1.
            WorkspaceNode(
                id,
                panes.firstOrNull()?.workspaceName,
                index + 1,
                index == 0,
                aggregate,
                listOf(
                    TabNode(
                        panes.firstOrNull()?.tabId,
                        "main",
                        true,
                        panes.mapTo(ArrayList()) { pane ->
                            PaneNode(
                                pane.paneId,
                                pane.agentName.ifEmpty { "shell" },
                                pane.paneId == "p1",
                                pane.agentName.ifEmpty { null },
                                pane.status.ifEmpty { null },
                                pane.cwd,
                            )
                        },
                    )
                ),
            )
        }
        return TreeResponse(workspaces, getSessionSummaries())
    }

    override suspend fun listAgents(): ArrayList<AgentInfo> = getSessionSummaries()

    /**
     * A null pane means "p1". An unknown pane yields empty text, and ANSI sequences are removed.
     */
    override suspend fun readPaneText(pane: String?): PaneText {
        val target = pane ?: "p1"
        val screen = store.findPane(target)?.screen.orEmpty()
        return PaneText(target, DemoData.stripAnsi(screen), emptyList<Any>())
    }

    override suspend fun getAgentKinds(): AgentKinds =
        AgentKinds(listOf("claude", "codex", "kiro"), listOf("claude", "codex", "kiro"))

    /**
     * Does nothing; the demo keeps no focus state.
     */
    override suspend fun focus(tab: String?, workspace: String?) {
    }

    /**
     * Waits 800 ms before creating anything. A given name is used as is, even if another pane
     * already has it.
     */
    override suspend fun createAgent(request: NewAgentRequest): NewAgentResult {
        delay(800)
        // Unnamed agents get the kind as title, numbered until it is unique.
        val existingNames = store.panes.map { it.title }.toSet()
        var candidate = request.name.ifEmpty { request.kind }
        var suffix = 2
        // With titles "claude" and "claude-2" taken, an unnamed claude request tries "claude",
        // then "claude-2", and settles on "claude-3".
        while (request.name.isEmpty() && candidate in existingNames) {
            candidate = "${request.kind}-$suffix"
            suffix += 1
        }
        val kind = request.kind
        val basePane = request.basePane
        // The new pane joins the base pane's workspace and tab, or the first pane's if the base is unknown.
        val created = synchronized(store.lock) {
            store.revision++
            val base = store.panes.firstOrNull { it.paneId == basePane } ?: store.panes[0]
            // If the revision was 5, it is now 6, so the pane id is "n6" and its seq is 6.
            val spawned = PaneState(
                "n" + store.revision,
                base.workspaceId,
                base.workspaceName,
                base.tabId,
                kind,
                candidate,
                base.cwd,
                "idle",
                store.revision,
                DemoData.joinLines(
                    listOf(
                        "\u001b[1m" + kind + "\u001b[0m \u001b[90m\u00b7 demo\u001b[0m",
                        "",
                        "\u001b[32m\u2713\u001b[0m Ready for your prompt",
                        "",
                        "> ",
                    ),
                    true,
                ),
            )
            // Assigns a new list instead of changing the old one in place.
            store.panes = store.panes + spawned
            spawned
        }
        return NewAgentResult(created.paneId, created.tabId, created.workspaceId, candidate, true, null, null, false)
    }

    override suspend fun listCommands(pane: String?, agent: String?): List<SlashCommand> {
        // The pane's agent takes precedence. A found pane with an empty agentName yields "", not
        // the agent argument, because the elvis only catches null.
        val rawAgent = store.findPane(pane)?.agentName ?: agent ?: ""
        val agentKey = rawAgent.trim().lowercase()
        val key = when (agentKey) {
            "" -> null
            "claude-code" -> "claude"
            else -> agentKey
        }
        return when (key) {
            "claude" -> listOf(
                SlashCommand("deploy", "Build, tag and ship the API to staging", "[env]", CommandKind.PROJECT),
                SlashCommand("changelog", "Draft release notes from the commits since the last tag", "", CommandKind.USER),
            )
            "codex" -> listOf(
                SlashCommand("prompts:fix-tests", "Find and fix the failing tests", "[FILE]", CommandKind.USER),
            )
            else -> emptyList()
        }
    }

    /**
     * The root comes from the pane's cwd, or "/home/demo" if the pane is unknown. atRoot replaces
     * folder with "", and any folder not listed falls back to the root entries.
     */
    override suspend fun listFiles(pane: String?, folder: String, atRoot: Boolean): DirListing {
        val paneId = pane ?: "p1"
        val root = store.findPane(paneId)?.cwd ?: "/home/demo"
        val dir = if (atRoot) "" else folder
        val entries: List<DirEntry>
        entries = when (dir) {
            "src" -> listOf(
                DirEntry("middleware", true, 0L, 1.764288E9, "•", null, false),
                DirEntry("session", true, 0L, 1.764288E9, null, null, false),
            )
            "src/middleware" -> listOf(DemoData.fileEntry(dir, "auth.ts", "M"))
            "src/session" -> listOf(DemoData.fileEntry(dir, "store.ts", null))
            "test" -> emptyList()
            else -> listOf(
                DirEntry("src", true, 0L, 1.764288E9, "•", null, false),
                DirEntry("test", true, 0L, 1.764288E9, null, null, false),
                DemoData.fileEntry(dir, "README.md", null),
                DemoData.fileEntry(dir, "package.json", null),
                DemoData.fileEntry(dir, "release-report.pdf", "?"),
            )
        }
        return DirListing(paneId, root, dir, "", entries, entries.size, false, true)
    }

    /**
     * In text mode the whole file is decoded as UTF-8 and offset is ignored. The PDF in text mode
     * comes back with no text and the eighth argument set to true.
     */
    override suspend fun readFile(pane: String?, file: String, offset: Int, binary: Boolean, limit: Long?): FileChunk {
        val content = DemoData.fileContent(file)
        val paneId = pane ?: "p1"
        if (!binary && file != "release-report.pdf") {
            val text = String(content, Charsets.UTF_8)
            return FileChunk(paneId, file, content.size.toLong(), 0L, null, text, null, false, null, 1764288000000000000)
        }
        // The PDF can only be fetched as binary.
        if (!binary) {
            return FileChunk(paneId, file, content.size.toLong(), 0L, null, null, null, true, null, 1764288000000000000)
        }
        if (file == "release-report.pdf") delay(120)
        // Binary reads return at most 40,960 bytes from the clamped offset. For 100,000 bytes,
        // offset 40,960 ends at 81,920 and reports 81,920 as the next offset; offset 81,920 ends
        // at 100,000 with a null next offset.
        val start = offset.coerceIn(0, content.size)
        val limitBytes = 40_960
        val end = minOf(content.size.toLong(), start.toLong() + limitBytes).toInt()
        val slice = content.copyOfRange(start, end)
        return FileChunk(
            paneId,
            file,
            content.size.toLong(),
            start.toLong(),
            if (end < content.size) end.toLong() else null,
            null,
            slice,
            false,
            null,
            1764288000000000000,
        )
    }

    /**
     * Only an affirmative confirm marks the pane working; any other text is dropped.
     */
    override suspend fun sendText(pane: String, confirm: String) {
        if (!DemoData.isAffirmative(confirm)) return
        store.markWorking(pane, null)
    }

    override suspend fun sendKeys(pane: String, keys: List<String>) {
        // Any enter or y key in the list, in either case, marks the pane working.
        if (keys.any { it in setOf("enter", "Enter", "y", "Y") }) {
            store.markWorking(pane, null)
        }
    }

    override suspend fun readPane(pane: String, lines: Int, region: String?): String =
        DemoData.stripAnsi(store.findPane(pane)?.screen ?: "")

    /**
     * Only claude panes have a transcript. The full conversation is returned only when limit is 0
     * and there is no cursor. Otherwise the page is empty and reports max(limit, conversation
     * size) as its count.
     */
    override suspend fun readTranscript(pane: String, limit: Int, before: String?): TranscriptPage {
        val agent = store.findPane(pane)?.agentName
        if (agent != "claude") return TranscriptPage(emptyList<TranscriptEntry>(), 0, false)
        val messages = DemoData.conversation
        return if (limit == 0 && before == null) {
            TranscriptPage(messages, messages.size, false)
        } else {
            TranscriptPage(emptyList<TranscriptEntry>(), maxOf(limit, messages.size), false)
        }
    }

    override suspend fun upload(input: Map<String, Any?>): JsonObject {
        // A cancel answers at once, before the delay, and leaves any buffered data in place.
        if (input["cancel"] == true) return Json.parseObject("{\"ok\":true,\"cancelled\":true}")!!
        delay(40)
        val id = (input["upload"] as? String).orEmpty()
        // The first chunk carries the data and the file name.
        if ((input["offset"] as? Int) == 0) {
            val encoded = input["data"] as? String
            // The whole data string is decoded as Base64. A missing or
            // non-string "data" stores an empty array. Invalid Base64 throws
            // IllegalArgumentException.
            val incoming = encoded?.let { Base64.getDecoder().decode(it) } ?: ByteArray(0)
            uploads[id] = incoming to input["name"] as? String
        }
        // While more chunks are expected, the buffered entry stays in the map.
        if (input["more"] == true) return Json.parseObject("{\"ok\":true,\"pending\":true}")!!
        // An id with nothing buffered finishes with empty bytes and no name.
        val finished = uploads.remove(id) ?: (ByteArray(0) to null)
        val bytes = finished.first
        val name = finished.second
        // "Report.PDF" gives "pdf". A name without a dot, or no name at all, gives "".
        val declaredExtension = name?.substringAfterLast('.', "")?.lowercase().orEmpty()
        // PNG and JPEG are recognised by their magic bytes; unknown extensions become "txt".
        val extension = when {
            // Content sniffing comes before the declared extension, so PNG or JPEG bytes uploaded
            // under a ".txt" name are still saved as png or jpg.
            bytes.size >= 4 && bytes[0] == 0x89.toByte() && bytes[1] == 0x50.toByte() -> "png"
            bytes.size >= 3 && bytes[0] == 0xFF.toByte() && bytes[1] == 0xD8.toByte() -> "jpg"
            // A declared extension is kept only if it appears in one of the two FileKinds sets.
            declaredExtension in FileKinds.officeExtensions || declaredExtension in FileKinds.textExtensions -> declaredExtension
            else -> "txt"
        }
        // A random UUID with its dashes removed, giving 32 hex characters.
        val saved = UUID.randomUUID().toString().replace("-", "")
        // The reported byte count is the client's "size" value, not the decoded length, and it is
        // 0 if "size" is missing or not an Int.
        val size = input["size"] as? Int ?: 0
        return Json.parseObject(
            "{\"ok\":true,\"path\":\"/home/demo/.cache/herdr-mobile/uploads/$saved.$extension\",\"bytes\":$size}"
        )!!
    }

    /**
     * Shell panes are left out, and the flag argument is true only for pane p1.
     */
    fun getSessionSummaries(): ArrayList<AgentInfo> =
        store.panes.filter { it.agentName.isNotEmpty() }.map { pane ->
            AgentInfo(pane.paneId, pane.agentName, pane.status, pane.tabId, pane.workspaceId, pane.cwd, pane.paneId == "p1", pane.title, pane.seq)
        }.toCollection(ArrayList())

    /**
     * Every surface other than TUI gets the empty state.
     */
    override suspend fun getStateFor(surface: AppMode): CoreState {
        if (surface != AppMode.TUI) return CoreState.EMPTY
        val workspaces = LinkedHashMap<String, CoreSpace>()
        val terminals = LinkedHashMap<String, CoreTerminal>()

        for (pane in store.panes) {
            // Terminals are keyed by pane id in registry order. Shell panes report no status and
            // 200 in the third argument, and the last argument is seq scaled by 1000.
            terminals[pane.paneId] = CoreTerminal(
                pane.paneId,
                pane.agentName,
                if (pane.agentName.isEmpty()) 200 else 0,
                pane.agentName == "claude",
                ResponseParser.parseAgentStatus(if (pane.agentName.isEmpty()) "" else pane.status),
                pane.cwd,
                pane.title,
                "",
                pane.seq * 1000L,
            )

            // Further panes of a workspace are appended to a split in its first tab.
            val leaf = LeafPane(pane.paneId, pane.paneId, null)
            val existing = workspaces[pane.workspaceId]
            // The first pane of a workspace becomes the tab's root leaf. Each later pane rebuilds
            // one SplitPane holding all the children so far, so panes A, B and C end as a split of
            // [A, B, C].
            workspaces[pane.workspaceId] = if (existing == null) {
                CoreSpace(
                    pane.workspaceId,
                    pane.workspaceName,
                    "",
                    listOf(TabInfo(pane.tabId, "main", leaf)),
                )
            } else {
                // The cast holds because every tab stored here is built as a TabInfo just above.
                val tab = existing.tabs[0] as TabInfo
                val existingChildren = (tab.root as? SplitPane)?.children ?: listOf(tab.root)
                val split = SplitPane(
                    "split-${pane.workspaceId}",
                    true,
                    null,
                    ArrayList(existingChildren + leaf),
                )
                CoreSpace(
                    existing.id,
                    existing.name,
                    existing.machine,
                    listOf(TabInfo(tab.id, tab.name, split)),
                )
            }
        }

        // The first workspace and its first tab are reported as the current ones, or null when
        // there are no panes.
        return CoreState(
            true,
            workspaces.values.toList(),
            terminals,
            workspaces.values.firstOrNull()?.id,
            (workspaces.values.firstOrNull()?.tabs?.firstOrNull() as TabInfo?)?.id,
            0,
        )
    }
}
