/*
 * Tracks the agent sessions of every configured host as one map of `Feed` values keyed by host
 * uid, published as a `StateFlow`. `setHosts` installs the host list, drops connections and feeds
 * of removed hosts, and starts a polling loop once. `syncLoop` then calls `syncHost` for all hosts
 * in parallel every three seconds. `syncHost` reuses or opens a connection, stores the listed
 * sessions and asks `refreshHost` to update workspace labels. A `generation` counter, bumped by
 * `reset` and by each loop start, lets work from an older loop discard its results.
 */
package app.core

import java.util.LinkedHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import java.util.concurrent.CancellationException

class HostRepository(
    val scope: CoroutineScope,
    val hostSource: (ServerConfig) -> Any?
) {
    val clock: () -> Long = ClockLambda.CURRENT_TIME_MILLIS
    val labelTtlMs = 4000L

    /**
     * Every update replaces the whole map, so collectors of `hostFeed` receive a new value.
     */
    val hostState = MutableStateFlow(emptyMap<String, Feed>())
    val hostFeed = hostState.asStateFlow()

    /**
     * Holds, per host uid, a `KeyBinding` that pairs the settings signature with its open
     * connection.
     */
    val entriesByHost = LinkedHashMap<String, KeyBinding>()

    @set:JvmName("assignHosts")
    var hosts: List<ServerConfig> = emptyList()
    /**
     * A loop captures this value when it starts, and any result carrying a different value is
     * dropped.
     */
    var generation = 0
    /**
     * Non-null while a loop is running, which stops `setHosts` from launching a second one.
     */
    var syncJob: Job? = null

    suspend fun refreshHost(host: ServerConfig, api: UploadHost, sessions: List<SessionInfo>, generation: Int) {
        val existing = hostState.value[host.uid] ?: return
        val hasMissingLabel = sessions.any { it.workspaceId != null && existing.labels[it.workspaceId] == null }
        val now = clock()
        // Example: with labels fetched at 10000 and now at 35000, the gap is 25000, which is at
        // most 30000, so nothing happens unless some session's workspace has no label.
        if (!hasMissingLabel && now - existing.labelsFetched <= 30000L) return
        // The time is stamped before the request, so a failed fetch is not retried for 30 s unless
        // a label is still missing.
        updateHost(host.uid) { it.copy(labelsFetched = now) }
        val tree = try {
            api.getTree()
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine can stop, while other failures just leave
            // the labels as they were.
            throw e
        } catch (_: Exception) {
            return
        }
        // Skips the update when `reset` or a new loop started while `getTree` was suspended.
        if (generation != this.generation) return
        // Workspaces without an id, or with a null or empty label, are left out of the map.
        val labels = tree.workspaces.mapNotNull { ws ->
            val uid = ws.workspaceId ?: return@mapNotNull null
            val label = ws.label?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null
            uid to label
        }.toMap()
        // Writing only on change avoids publishing a new map when the labels are the same.
        if (labels != hostState.value[host.uid]?.labels) {
            updateHost(host.uid) { it.copy(labels = labels) }
        }
    }

    fun setHosts(hosts: List<ServerConfig>) {
        this.hosts = hosts
        val hostIds = hosts.map { it.uid }.toSet()
        // The keys are copied by `filter` before removal, so the map is not changed while it is
        // being iterated.
        entriesByHost.keys
            .filter { it !in hostIds }
            .forEach { key -> entriesByHost.remove(key)?.value?.close() }
        hostState.value = hostState.value.filterKeys { it in hostIds }
        // Later calls only swap the list, which the running loop reads again at its next round.
        if (syncJob != null) return
        generation++
        syncJob = scope.launch { syncLoop() }
    }

    fun reset() {
        syncJob?.cancel()
        syncJob = null
        generation++
        entriesByHost.values.forEach { it.value?.close() }
        entriesByHost.clear()
        hostState.value = hostState.value.mapValues { (_, feed) -> feed.copy(clock = FeedClock(), loaded = false) }
    }

    fun updateHost(uid: String, update: (Feed) -> Feed) {
        val current = hostState.value
        // An unknown uid starts from an empty feed, which is why `refreshHost` finds a feed after
        // `syncHost` has run.
        val existing = hostState.value[uid] ?: Feed(emptyList(), FeedClock(), emptyMap(), 0L, false, null)
        hostState.value = current + (uid to update(existing))
    }

    /** Reads every saved host's agents, each host on its own, now and then every three seconds, until [reset]. */
    private suspend fun syncLoop(): Unit = coroutineScope {
        val generation = this@HostRepository.generation
        while (true) {
            // All hosts must finish before the delay, so one slow host holds back the next round
            // for every host.
            hosts.map { host -> launch { syncHost(this@HostRepository, host, generation) } }.joinAll()
            delay(3000L)
        }
    }

    companion object {
        /**
         * Returns early, without changing the feed, if the generation is stale or no connection is
         * available.
         */
        @JvmStatic
        suspend fun syncHost(repository: HostRepository, host: ServerConfig, generation: Int) {
            if (generation != repository.generation) return
            // Any change to these settings yields a new string, which forces the old connection to
            // close and a new one to open.
            val signature = listOf(
                host.host,
                host.port,
                host.token,
                host.fingerprint,
                host.relayHost,
                host.relayToken,
                host.rootSecret
            ).joinToString(":")
            val entries = repository.entriesByHost
            val uid = host.uid
            val existing = entries[uid]
            val api: UploadHost?
            // Reuse the cached connection while the host's settings are unchanged
            if (existing != null && existing.key == signature) {
                api = existing.value.channel()
            } else {
                entries.remove(uid)?.value?.close()
                // A null result caches nothing, so the host is tried again at the next round.
                val connection = repository.hostSource.invoke(host) as HostConnection?
                if (connection == null) {
                    api = null
                } else {
                    entries[uid] = KeyBinding(signature, connection)
                    api = connection.channel()
                }
            }
            if (api == null) return
            try {
                val sessions = api.listAgents()
                if (generation != repository.generation) return
                // `!it.loaded` is true on the first success after the feed was created or reset,
                // and a stored error is cleared.
                repository.updateHost(host.uid) { it.copy(sessions = sessions, clock = it.clock.tick(repository.clock(), sessions, !it.loaded), loaded = true, error = null) }
                // Runs after the sessions are stored, so the missing-label check sees the new
                // sessions.
                repository.refreshHost(host, api, sessions, generation)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Errors from an older generation are dropped, and the previous sessions stay in
                // place next to the stored error.
                if (generation == repository.generation) {
                    repository.updateHost(host.uid) { it.copy(error = e) }
                }
            }
        }
    }
}
