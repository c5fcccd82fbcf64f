package app.wrappers

/**
 * What StateSetter kind 25 makes of the listener that its state holds (the type is lost: only that
 * call shows it, and nothing in the tree reads it).
 */
class ActionWrapper(val listener: (Any?) -> Any?)

/** What StateSetter kind 26 reads from the callback that its state holds (the type is lost; only that cast shows it). */
interface ActionResult
