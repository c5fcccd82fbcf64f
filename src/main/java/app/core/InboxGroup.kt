package app.core

/** An agent's status as the host reports it in `agent_status`; its order picks the status colour. */
enum class InboxGroup(@JvmField val value: String) {
    WORKING("working"),
    BLOCKED("blocked"),
    DONE("done"),
    IDLE("idle"),
    UNKNOWN("unknown");

    companion object
}
