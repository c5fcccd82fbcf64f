package app.inbox.sync

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.provider.Settings
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.snapshots.Snapshot
import app.core.AgentInfo
import app.core.CommandCatalog
import app.core.SessionApi
import app.selbevik.herdrmobile.R
import app.mutation.ExclusiveMutation
import app.mutation.ExclusiveMutex
import app.ui2.SlashCommandRegistry
import app.ui2.ToastHost
import app.ui2.refreshInbox
import app.upload.HostManager
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.sync.withLock

/**
 * Coroutine bodies used by the inbox screen: prioritised mutations, the inbox
 * send, the slash-command catalog load and two change-driven flows.
 */
internal class InboxObserverJob {

    /** Runs [block] while holding [mutex]'s lock, registered as the current owner with [priority]. */
    suspend fun <R> mutate(
        mutex: PriorityMutex,
        priority: MutationPriority,
        block: suspend () -> R,
    ): R = coroutineScope {
        val owner = MutationOwner(priority, coroutineContext[Job]!!)
        mutex.tryMutateOrCancel(owner)
        mutex.lock.withLock {
            try {
                block()
            } finally {
                // Clears the owner only if it is still this one, so a newer owner stays
                // registered.
                mutex.current.compareAndSet(owner, null)
            }
        }
    }

    /**
     * Runs [block] while holding [mutex]'s lock. A running mutation of lower or equal
     * priority is cancelled; a higher-priority one makes this call fail instead.
     */
    suspend fun <R> mutateExclusive(
        mutex: ExclusiveMutex,
        priority: MutationPriority,
        block: suspend () -> R,
    ): R = coroutineScope {
        val mutation = ExclusiveMutation(priority, coroutineContext[Job]!!)
        // Retries when another caller changes the current mutation between the read and the
        // compare-and-set.
        while (true) {
            val previous = mutex.current.get()
            // The check is strict, so an equal-priority caller replaces the running mutation
            // instead of failing.
            if (previous != null && mutation.priority < previous.priority) {
                // On the JVM this is the exception coroutines treat as cancellation, so callers
                // see a cancelled call rather than a failure.
                throw CancellationException("Current mutation had a higher priority")
            }
            if (mutex.current.compareAndSet(previous, mutation)) {
                // The previous job is cancelled only after this call has become the current owner.
                previous?.job?.cancel()
                break
            }
        }
        // The lock is still needed after the compare-and-set: a cancelled previous mutation may
        // still be inside its block until it finishes unwinding, so this waits for it to release.
        mutex.lock.withLock {
            try {
                block()
            } finally {
                // Clears the owner only if it is still this mutation, so a newer one that took
                // over stays registered.
                mutex.current.compareAndSet(mutation, null)
            }
        }
    }

    /** Sends [items] to [agent], reports the outcome and refreshes the inbox on success. */
    suspend fun sendInbox(
        host: HostManager,
        items: List<String>,
        agent: AgentInfo,
        toast: ToastHost,
        context: Context,
        primaryState: q2.t_2,
        secondaryState: q2.t_2,
    ) {
        val error = host.sendToAgent(agent.id, items)
        if (error != null) {
            toast.show(context.getString(R.string.inbox_send_failed, error.resolve(context)))
        } else {
            toast.show(context.getString(R.string.inbox_sent, items.joinToString(" ")))
            refreshInbox(host, primaryState, context, secondaryState)
        }
    }

    /** Loads the command catalog for [sessionId] and merges it into [registry]. */
    suspend fun loadSlashCatalog(
        registry: SlashCommandRegistry,
        api: SessionApi,
        sessionId: String,
        missingName: String?,
    ) {
        try {
            // Read before fetching so the merge keeps the commands already present.
            val existing = registry.commands
            val fetched = api.readAllChunks(sessionId, registry.scriptName)
            registry.commandsState.value = CommandCatalog.mergeCommands(existing, fetched)
            registry.loaded = true
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // A missing catalog still counts as loaded; remember the name so it is not asked for again.
            if (CommandCatalog.isNotFound(e)) {
                if (missingName != null) {
                    SlashCommandRegistry.missingScripts.add(missingName)
                }
                registry.loaded = true
            }
        } finally {
            // Cleared on success, not-found and any other failure.
            registry.loading = false
        }
    }

    /** Emits [block]'s value, then again whenever an applied snapshot change to a state it read alters it. */
    fun <T> snapshotChanges(block: () -> T): Flow<T> = flow {
        val readSet = MutableScatterSet<Any>()
        val readObserver: (Any) -> Unit = { readSet.add(it) }
        // Unlimited capacity means trySend from the apply observer never drops a change set.
        val appliedChanges = Channel<Set<Any>>(Channel.UNLIMITED)
        // Registered before the first read so changes applied between reading and waiting are not
        // missed.
        val unregisterApplyObserver = Snapshot.registerApplyObserver { changed, _ ->
            appliedChanges.trySend(changed)
        }
        try {
            var lastValue = Snapshot.takeSnapshot(readObserver).run {
                try {
                    enter(block)
                } finally {
                    dispose()
                }
            }
            emit(lastValue)
            while (true) {
                var found = false
                var changedObjects = appliedChanges.receive()
                // Drain every pending change set before re-reading.
                while (true) {
                    // found stays true once any drained set touched a state the block read.
                    found = found || readSet.any { it in changedObjects }
                    changedObjects = appliedChanges.tryReceive().getOrNull() ?: break
                }
                if (found) {
                    // The block may read different states this time, so the read set is rebuilt
                    // from scratch.
                    readSet.clear()
                    val newValue = Snapshot.takeSnapshot(readObserver).run {
                        try {
                            enter(block)
                        } finally {
                            dispose()
                        }
                    }
                    // Equal values are not emitted again.
                    if (newValue != lastValue) {
                        lastValue = newValue
                        emit(newValue)
                    }
                }
            }
        } finally {
            unregisterApplyObserver.dispose()
        }
    }

    /** Emits the animator duration scale each time [channel] signals a settings change. */
    fun animatorDurationScale(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        channel: Channel<Unit>,
        context: Context,
    ): Flow<Float> = flow {
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Nothing is emitted until the first signal arrives.
            for (signal in channel) {
                // Falls back to 1.0 when the setting is not defined.
                emit(Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f))
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }
}
