package app.selbevik.herdrmobile

import compose.ComposeHostView

/** Lets the app work (its main looper by the clock) until [what] holds; false when [seconds] pass first. */
fun waitFor(seconds: Int = 30, what: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < end) {
        Launcher.idleFor(100)
        if (what()) return true
        Thread.sleep(100)
    }
    return false
}

/** Waits as [waitFor] does until the texts on [screen] pass [ok]; returns the texts then. */
fun waitFor(screen: ComposeHostView, seconds: Int = 30, ok: (List<String>) -> Boolean): List<String> {
    waitFor(seconds) { ok(screen.visibleTexts()) }
    return screen.visibleTexts()
}
