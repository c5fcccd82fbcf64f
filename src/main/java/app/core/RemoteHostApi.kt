/*
 * Carries out each session operation by sending a request through the relay transport and turning
 * the host's JSON reply into a typed result, through ResponseParser or JSON extension helpers.
 * Reads of state, files, panes and agents go through sendLongRequest, while commands, text, keys,
 * uploads and focus use sendRequest. createAgent calls the transport itself so it can set its own
 * timeout. A reply with ok set to false, or one the helpers cannot parse, becomes an
 * InvalidInputException. sendText splits large text into UTF-8 byte-bounded chunks that share an
 * upload id and are sent one after another.
 */
package app.core

import app.fs.fsArgs
import app.fs.readFileArgs
import app.json.getBool
import app.json.getObject
import app.json.getString
import app.json.parseTranscript
import app.json.reasonOr
import app.net.historyText
import app.net.toNewAgentResult
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.util.UUID

// `SessionApi` backed by a host reached through a relay transport.
class RemoteHostApi(
    val transport: RelayClient,
) : SessionApi {
    /**
     * Passes a null timeout, so any time limit comes from the transport.
     */
    suspend fun sendRequest(path: String, body: Map<String, Any?>): JsonObject =
        transport.request(path, body, longRunning = false, timeoutMs = null)

    /**
     * Same as sendRequest except that the request is flagged as long-running.
     */
    suspend fun sendLongRequest(path: String, body: Map<String, Any?>): JsonObject =
        transport.request(path, body, longRunning = true, timeoutMs = null)

    override fun getChunkSize(): Int =
        9216

    /**
     * TUI mode uses the tui endpoint; every other mode uses the core one.
     */
    override suspend fun getStateFor(mode: AppMode): CoreState {
        val path = if (mode == AppMode.TUI) "/api/tui/state" else "/api/core/state"
        return ResponseParser.parseWorkspaceState(sendLongRequest(path, emptyMap()))
    }

    override suspend fun runCommand(
        command: String,
        args: Map<String, Any?>,
        mode: AppMode,
    ): JsonObject {
        val path = if (mode == AppMode.TUI) "/api/tui/do" else "/api/core/do"
        val response = sendRequest(path, mapOf("command" to command, "args" to args))
        // Only an explicit false throws; a missing ok field falls through to the result.
        if (response.getBool("ok") == false) {
            throw InvalidInputException(response.reasonOr("Command failed"))
        }
        // A reply without a result object yields an empty object rather than null.
        return response.getObject("result") ?: JsonObject(emptyMap())
    }

    override suspend fun readPaneText(pane: String?): PaneText {
        val body = if (pane != null) mapOf("pane" to pane) else emptyMap<String, Any?>()
        return ResponseParser.parseScreenText(sendLongRequest("/api/pane/text", body))
    }

    override suspend fun listAgents(): List<AgentInfo> =
        ResponseParser.parseAgents(sendLongRequest("/api/agents", emptyMap()))

    override suspend fun getAgentKinds(): AgentKinds =
        ResponseParser.parseKindFilter(sendLongRequest("/api/agent/kinds", emptyMap()))

    override suspend fun getHostState(): HostState {
        val response = sendLongRequest("/api/state", emptyMap())
        // Without a host in the response, fall back to the paired host's kind.
        val withHost =
            if (response.getString("host") != null) {
                response
            } else {
                // The added host value is the transport config's name, or the literal "relay" when
                // that name is null; a reply that already has a host is passed on unchanged.
                JsonObject(response + ("host" to JsonPrimitive(transport.config.name ?: "relay")))
            }
        return ResponseParser.parseHostInfo(withHost)
    }

    override suspend fun readFile(
        root: String,
        path: String,
        maxBytes: Int,
        binary: Boolean,
        offsetBytes: Long?,
    ): FileChunk =
        ResponseParser.parseFileChunk(
            sendLongRequest("/api/fs/read", fsArgs(root, path, readFileArgs(maxBytes, binary, offsetBytes))),
        )

    /**
     * For mentions, start=true is added to the file-system arguments.
     */
    override suspend fun listFiles(root: String, path: String, forMention: Boolean): DirListing =
        ResponseParser.parseDirectoryListing(
            sendLongRequest("/api/fs/list",
                fsArgs(root, path, if (forMention) mapOf("start" to true) else emptyMap())),
        )

    override suspend fun createAgent(req: NewAgentRequest): NewAgentResult {
        // Called directly because sendRequest always passes a null timeout; this waits up to
        // 120000 ms.
        val response =
            transport.request("/api/tui/do",
                mapOf("command" to "agent.new", "args" to req.toArgs()),
                longRunning = false,
                timeoutMs = 120_000L)
        if (response.getBool("ok") == false) {
            // Unlike runCommand, the message comes from the error field only.
            throw InvalidInputException(response.getString("error") ?: "Command failed")
        }
        // An ok reply that names no pane is still treated as a failure.
        return response.toNewAgentResult()
            ?: throw InvalidInputException("The host did not say which pane it made")
    }

    override suspend fun readTranscript(
        pane: String,
        beforeBlock: Int,
        before: String?,
    ): TranscriptPage {
        val body =
            buildMap {
                put("pane", pane)
                // The host receives beforeBlock under the key offset; before is sent only when
                // given.
                put("offset", beforeBlock)
                if (before != null) put("before", before)
            }
        val response = sendLongRequest("/api/tui/transcript", body)
        return response.parseTranscript()
            ?: throw InvalidInputException(response.reasonOr("Couldn't read this pane's conversation"))
    }

    override suspend fun upload(args: Map<String, Any?>): JsonObject =
        sendRequest("/api/upload", args)

    override suspend fun getTree(): TreeResponse =
        ResponseParser.parseWorkspaceTree(sendLongRequest("/api/tree", emptyMap()))

    /**
     * A reply without a text field gives an empty string.
     */
    override suspend fun readPane(pane: String, lines: Int, source: String): String =
        sendLongRequest("/api/pane/read",
            mapOf("pane" to pane, "lines" to lines, "source" to source)).getString("text").orEmpty()

    override suspend fun sendText(pane: String, text: String) {
        // Split on code point boundaries into chunks of at most 12288 UTF-8 bytes.
        val chunks = ArrayList<String>()
        val current = StringBuilder()
        var currentBytes = 0
        var offset = 0
        while (offset < text.length) {
            // charCount is 2 for a surrogate pair, so a pair is never split across chunks.
            val next = Character.charCount(text.codePointAt(offset)) + offset
            val codePoint = text.substring(offset, next)
            val size = codePoint.toByteArray(Charsets.UTF_8).size
            // The length check means a code point is always appended to an empty builder, so no
            // chunk is empty. Example: a builder holding 12287 bytes plus a 3-byte code point
            // exceeds the limit, so the builder is flushed first.
            if (currentBytes + size > 12288 && current.length > 0) {
                chunks.add(current.toString())
                current.setLength(0)
                currentBytes = 0
            }
            current.append(codePoint)
            currentBytes += size
            offset = next
        }
        // Empty text still yields one empty chunk.
        if (current.length > 0 || chunks.isEmpty()) {
            chunks.add(current.toString())
        }
        // One chunk means the whole text is sent as is, with no upload id. Example: 30000 ASCII
        // characters become chunks of 12288, 12288 and 5424 bytes, sent below as three requests,
        // the first two marked more.
        if (chunks.size <= 1) {
            sendRequest("/api/text", mapOf("pane" to pane, "text" to text))
            return
        }
        // Chunks of one upload share an id; every chunk but the last is flagged with "more".
        val uploadId = UUID.randomUUID().toString()
        // Each chunk is awaited before the next, so order is kept; if a request throws, the
        // remaining chunks are not sent.
        for ((index, chunk) in chunks.withIndex()) {
            val body = mutableMapOf<String, Any?>("pane" to pane, "text" to chunk, "upload" to uploadId)
            if (index < chunks.size - 1) body["more"] = true
            sendRequest("/api/text", body)
        }
    }

    override suspend fun sendKeys(target: String, keys: List<String>) {
        sendRequest("/api/keys",
            mapOf("target" to target, "keys" to keys, "agent" to false))
    }

    override suspend fun listCommands(pane: String, agent: String?): List<SlashCommand> {
        val body = buildMap {
            put("pane", pane)
            if (agent != null) put("agent", agent)
        }
        val response = sendLongRequest("/api/agent/commands", body)
        // Here ok must be exactly true, so a missing ok also throws, with an empty message when
        // there is no error field.
        if (response.getBool("ok") != true) {
            throw InvalidInputException(response.getString("error") ?: "")
        }
        return ResponseParser.parseCommands(response)
    }

    override suspend fun readHistory(pane: String, lines: Int): String {
        val response = sendLongRequest("/api/tui/history", mapOf("pane" to pane, "lines" to lines))
        // A reply without history text becomes an exception carrying the host's reason or the
        // default.
        return response.historyText()
            ?: throw InvalidInputException(
                response.reasonOr("Couldn't read this pane's history"),
            )
    }

    override suspend fun focus(tab: String?, workspace: String?) {
        // With both arguments null, an empty body is still sent.
        sendRequest("/api/focus", buildMap {
            if (tab != null) put("tab", tab)
            if (workspace != null) put("workspace", workspace)
        })
    }
}

/**
 * [RelayClient.request] as a suspend call: the reply body of the host, or the call's failure.
 */
private suspend fun RelayClient.request(path: String, body: Map<String, Any?>, longRunning: Boolean, timeoutMs: Long?): JsonObject =
    request(path, body, longRunning, timeoutMs) as JsonObject
