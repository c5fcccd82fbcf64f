package app.core;

/**
 * A terminal's agent status as the core state reports it. The order is the urgency, lowest first,
 * so the largest status of a group of terminals is the one to show for the group.
 */
public enum SessionPath {
    NONE,
    IDLE,
    DONE,
    WORKING,
    BLOCKED
}
