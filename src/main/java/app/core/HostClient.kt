package app.core

import app.download.DownloadJob
import app.download.PagedDownload
import app.fs.fsArgs
import app.fs.readFileArgs
import app.json.getBool
import app.json.getObject
import app.json.getString
import app.json.parseTranscript
import app.json.reasonOr
import app.net.await
import app.net.buildHttpClient
import app.net.historyText
import app.net.toNewAgentResult
import kotlinx.serialization.json.JsonObject
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

/**
 * Client for the host's JSON API. Requests go to `https://host:port`, carry the Bearer token and,
 * when there is one, a JSON body; replies are read as JSON objects.
 */
class HostClient(
    host: String,
    port: Int,
    val authToken: String?,
    fingerprint: String?,
) : SessionApi {

    constructor(config: ServerConfig) : this(config.host, config.port, config.token, config.fingerprint)

    private val httpClient: OkHttpClient = buildHttpClient(fingerprint, 15L, 15L, 0L)

    // An IPv6 literal is put in brackets so the port can follow it.
    private val baseUrl: String =
        "https://" + (if (host.contains(':') && !host.startsWith("[")) "[" + host + "]" else host) + ":" + port

    private val jsonType: MediaType = "application/json".toMediaType()

    /** Client for downloads, built on first use. */
    private val downloadClient: OkHttpClient by lazy {
        // A read timeout of 0 means no read timeout, so a slow stream is not cut off between
        // reads. newBuilder keeps the shared client's other settings and connection pool.
        httpClient.newBuilder().readTimeout(0L, TimeUnit.MILLISECONDS).build()
    }

    override suspend fun listAgents(): List<AgentInfo> {
        val request = newRequest("/api/agents")
        return ResponseParser.parseAgents(execute(request, httpClient))
    }

    override suspend fun getStateFor(mode: AppMode): CoreState {
        val request = newRequest(if (mode == AppMode.TUI) "/api/tui/state" else "/api/core/state")
        return ResponseParser.parseWorkspaceState(execute(request, httpClient))
    }

    override suspend fun readFile(pane: String?, path: String, offset: Int, binary: Boolean, limit: Long?): FileChunk {
        val request = newRequest("/api/fs/read", "POST", fsArgs(pane, path, readFileArgs(offset, binary, limit)))
        return ResponseParser.parseFileChunk(execute(request, httpClient))
    }

    override fun getChunkSize(): Int = 196608

    /** The text of a pane, from `GET /api/pane/read`; empty when the reply has none. */
    override suspend fun readPane(pane: String, lines: Int, source: String): String {
        // `lines` is an Int, so it needs no encoding. Both string arguments are encoded.
        val request = newRequest(
            "/api/pane/read?pane=" + pane.urlEncode() + "&lines=" + lines + "&source=" + source.urlEncode(),
        )
        return execute(request, httpClient).getString("text") ?: ""
    }

    override suspend fun getAgentKinds(): AgentKinds {
        val request = newRequest("/api/agent/kinds")
        return ResponseParser.parseKindFilter(execute(request, httpClient))
    }

    /** Moves the focus; only the given [tab] and [workspace] are sent. */
    override suspend fun focus(tab: String?, workspace: String?) {
        // Null arguments are left out of the body rather than sent as JSON null.
        val args = mutableMapOf<String, Any?>()
        if (tab != null) {
            args["tab"] = tab
        }
        if (workspace != null) {
            args["workspace"] = workspace
        }
        execute(newRequest("/api/focus", "POST", args), httpClient)
    }

    /**
     * A pane's history as plain text, from `GET /api/tui/history`. Throws [InvalidInputException] when the
     * reply has no history.
     */
    @Throws(InvalidInputException::class)
    override suspend fun readHistory(pane: String, lines: Int): String {
        val request = newRequest(
            "/api/tui/history?pane=" + pane.urlEncode() + "&lines=" + lines,
            "GET",
            /* body = */ null,
            /* originHeader = */ false,
        )
        val json = execute(request, httpClient)

        // If the reply gives a reason, it replaces the default message.
        return json.historyText() ?: throw InvalidInputException(
            json.reasonOr("Couldn't read this pane's history"),
        )
    }

    override suspend fun getHostState(): HostState {
        val request = newRequest("/api/state")
        return ResponseParser.parseHostInfo(execute(request, httpClient))
    }

    /**
     * A page of a pane's conversation, from `GET /api/tui/transcript`. [beforeHint] is sent as `before`
     * when given.
     */
    override suspend fun readTranscript(pane: String, offset: Int, beforeHint: String?): TranscriptPage {
        val qp = StringBuilder("/api/tui/transcript?pane=")
        qp.append(pane.urlEncode())
        qp.append("&offset=")
        qp.append(offset)

        if (beforeHint != null) {
            qp.append("&before=")
            qp.append(beforeHint.urlEncode())
        }

        val request = newRequest(qp.toString(), "GET", /* body = */ null, /* originHeader = */ false)
        val json = execute(request, httpClient)

        return json.parseTranscript() ?: throw InvalidInputException(
            json.reasonOr("Couldn't read this pane's conversation"),
        )
    }

    /**
     * Runs the `agent.new` command through `POST /api/tui/do` and returns the pane the host made.
     */
    override suspend fun createAgent(request: NewAgentRequest): NewAgentResult {
        // Longer timeouts than the shared client's for this call.
        val client = httpClient.newBuilder()
            .readTimeout(120000L, TimeUnit.MILLISECONDS)
            .callTimeout(125000L, TimeUnit.MILLISECONDS)
            .build()

        val httpRequest = newRequest(
            "/api/tui/do",
            "POST",
            mapOf("command" to "agent.new", "args" to request.toArgs()),
            /* originHeader = */ false,
        )

        val json = execute(httpRequest, client)
        // Only an explicit `"ok": false` fails here. A reply without "ok" falls through to the
        // pane lookup.
        if (json.getBool("ok") == false) {
            throw InvalidInputException(json.getString("error") ?: "Command failed")
        }

        return json.toNewAgentResult()
            ?: throw InvalidInputException("The host did not say which pane it made")
    }

    override suspend fun getTree(): TreeResponse {
        val request = newRequest("/api/tree")
        return ResponseParser.parseWorkspaceTree(execute(request, httpClient))
    }

    override suspend fun sendKeys(target: String, keys: List<String>) {
        val body = mapOf("target" to target, "keys" to keys, "agent" to false)
        execute(newRequest("/api/keys", "POST", body), httpClient)
    }

    override suspend fun listCommands(pane: String, agent: String?): List<SlashCommand> {
        val base = "/api/agent/commands?pane=" + pane.urlEncode()
        val path = if (agent != null) base + "&agent=" + agent.urlEncode() else base
        val request = newRequest(path)
        return ResponseParser.parseCommands(execute(request, httpClient))
    }

    override suspend fun readPaneText(pane: String?): PaneText {
        // With no pane, the body is an empty JSON object. A body is still needed because the
        // request is a POST.
        val body: Map<String, Any?> = if (pane != null) mapOf("pane" to pane) else emptyMap()
        val request = newRequest("/api/pane/text", "POST", body)
        return ResponseParser.parseScreenText(execute(request, httpClient))
    }

    /** Runs [command] on the TUI or core surface and returns its `result` (empty when there is none). */
    override suspend fun runCommand(command: String, args: Map<String, Any?>, mode: AppMode): JsonObject {
        val request = newRequest(
            if (mode == AppMode.TUI) "/api/tui/do" else "/api/core/do",
            "POST",
            mapOf("command" to command, "args" to args),
        )
        val json = execute(request, httpClient)
        // As in createAgent, a missing "ok" counts as success.
        if (json.getBool("ok") == false) {
            throw InvalidInputException(json.reasonOr("Command failed"))
        }
        // A missing or non-object "result" becomes an empty object rather than null.
        return json.getObject("result") ?: JsonObject(emptyMap())
    }

    override suspend fun upload(args: Map<String, Any?>): JsonObject =
        execute(newRequest("/api/upload", "POST", args), httpClient)

    override suspend fun listFiles(pane: String, path: String, start: Boolean): DirListing {
        val extra: Map<String, Any?> = if (start) mapOf("start" to true) else emptyMap()
        val request = newRequest("/api/fs/list", "POST", fsArgs(pane, path, extra))
        return ResponseParser.parseDirectoryListing(execute(request, httpClient))
    }

    override suspend fun sendText(pane: String, text: String) {
        val request = newRequest("/api/text", "POST", mapOf("pane" to pane, "text" to text))
        execute(request, httpClient)
    }

    /** Runs [download], as a direct HTTP call when its source allows it, else through the API. */
    override suspend fun download(download: DownloadEntry, listener: (Long, Long) -> Unit): File {
        val source = download.config
        // Direct sources are streamed through downloadClient with no read timeout. Other sources
        // are read page by page through readFile, with the shared timeouts and JSON parsing.
        if (source.useStreamRoute) {
            return DownloadJob(this::downloadCall, download).run(listener)
        }
        return PagedDownload.download(this, download, source, listener)
    }

    /**
     * The call that streams [download]'s file from `/api/fs/download`. A partly held file is
     * resumed with a Range request; If-Range makes the host send the whole file again when its
     * ETag has changed.
     */
    fun downloadCall(download: DownloadEntry): Call {
        val source = download.config
        val held = download.getState()
        val pane = source.pane
        val limit = source.limitBytes
        var path = "/api/fs/download?path=" + source.path.urlEncode()
        // pane is added only when it is non-empty, and limit only when it is set.
        if (!pane.isNullOrEmpty()) {
            path += "&pane=" + pane.urlEncode()
        }
        if (limit != null) {
            path += "&limit=" + limit
        }
        val request = newRequest(path).newBuilder().header("Accept", "*/*")
        val etag = held.etag
        if (held.received > 0L && etag != null) {
            request.header("Range", "bytes=" + held.received + "-")
            request.header("If-Range", etag)
        }
        return downloadClient.newCall(request.build())
    }

    // ── Transport ──

    /**
     * Build (does not execute) a request. A [body] is sent as JSON; [originHeader] adds an `Origin` header
     * with the base URL.
     */
    fun newRequest(
        path: String,
        method: String = "GET",
        body: Map<String, Any?>? = null,
        originHeader: Boolean = false,
    ): Request =
        Request.Builder().apply {
            url(baseUrl + path)
            header("Accept", "application/json")
            // When there is no token, the Authorization header is left out entirely.
            authToken?.let { header("Authorization", "Bearer " + it) }

            if (originHeader) {
                header("Origin", baseUrl)
            }

            when {
                body != null -> {
                    val encoded = Json.toJsonString(body)

                    // OkHttp rejects POST with a null body and GET with a non-null one. Every POST
                    // caller must therefore pass a map, even an empty one, and GET callers must
                    // pass none.
                    method(method, encoded.toRequestBody(jsonType))
                }

                else -> method(method, null)
            }
        }.build()

    /**
     * Send [request] through [http] and read the reply as a JSON object. A 401 is reported as
     * [CredentialsExpiredException], any other non-2xx status as [HttpException].
     */
    suspend fun execute(request: Request, http: OkHttpClient): JsonObject {
        val raw = http.newCall(request).await()
        raw.use {
            // The body is read before the status is checked so that error replies can still be
            // parsed. `use` closes the response on every path, including the throws below.
            val text = raw.body?.string() ?: ""

            when {
                // This check must stay ahead of the 2xx range check. Otherwise a 401 would surface
                // as a plain HttpException instead of CredentialsExpiredException.
                raw.code == 401 -> throw CredentialsExpiredException()

                raw.code !in 200 until 300 -> {
                    // Error bodies that are not JSON objects still throw, with an empty message
                    // and no detail.
                    val body = Json.parseObject(text)

                    throw HostHttpException(
                        raw.code,
                        body?.getString("error") ?: "",
                        body?.getObject("detail"),
                    )
                }
            }

            // A 2xx reply whose body is not a JSON object is an error, not an empty result.
            return Json.parseObject(text) ?: throw ApiError("Couldn't read the host's response: not a JSON object")
        }
    }

    /**
     * Pair this device with [code] and return the token the host issues. The request carries an `Origin`
     * header and is sent as [deviceName].
     */
    @Throws(ApiError::class)
    suspend fun pair(code: String, deviceName: String): String {
        // This is the only request here that sends an Origin header.
        val request = newRequest(
            path = "/api/pair",
            method = "POST",
            body = mapOf("code" to code, "name" to deviceName),
            originHeader = true,
        )

        val json = execute(request, http = httpClient)
        val raw = json.getString("token")
        // An empty token is treated the same as a missing one.
        val token = raw?.ifEmpty { null }
            ?: throw ApiError("Couldn't read the host's response: " + "no token in the answer")

        return token
    }

    /**
     * URLEncoder produces form encoding, where a space becomes "+". Swapping that for "%20" gives
     * path-style encoding in query values. A literal "+" in the input is already "%2B", so only
     * spaces are affected.
     */
    private fun String.urlEncode(): String =
        URLEncoder.encode(this, "UTF-8").replace("+", "%20")
}
