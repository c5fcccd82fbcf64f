package app.upload

class ActivityPoller(private val index: Int, private val owner: PaneController) {
    suspend fun run() {
        // Every poll refreshes the pane the same way, whatever the index.
        owner.refresh()
    }
}
