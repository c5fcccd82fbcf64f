package app.core

/** An agent as `/api/agents` lists it; the inbox's feeds keep them per host. */
typealias SessionInfo = AgentInfo

/** The calls that [HostRepository] makes to a host: its agents and its workspace tree. */
typealias UploadHost = SessionApi

/** A cached connection to one saved host. */
typealias HostConnection = ManagedSession

/** The clock that [HostRepository] reads: the wall clock in milliseconds. */
object ClockLambda {
    @JvmField
    val CURRENT_TIME_MILLIS: () -> Long = { System.currentTimeMillis() }
}

/**
 * Since when each agent of a host holds its status. [tick] is given each new agent list; an agent
 * seen on the first read of a host gets no time, as nobody knows since when it holds its status.
 */
class FeedClock(@JvmField val statuses: AgentMap = AgentMap()) {
    fun tick(now: Long, agents: List<AgentInfo>, firstRead: Boolean): FeedClock =
        FeedClock(statuses.withAgents(now, agents, firstRead))

    override fun equals(other: Any?): Boolean = other is FeedClock && other.statuses == statuses

    override fun hashCode(): Int = statuses.hashCode()
}

/**
 * What the app knows of one saved host's agents: the last list read ([sessions]), since when each
 * holds its status ([clock]), the workspace labels and when they were read, whether a read has
 * come back since the last reset ([loaded]), and the last read's failure ([error]).
 */
data class Feed(
    val sessions: List<SessionInfo>,
    val clock: FeedClock,
    val labels: Map<String, String>,
    val labelsFetched: Long,
    val loaded: Boolean,
    val error: Throwable?,
)
