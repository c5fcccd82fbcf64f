/*
 * Runs one of two suspending jobs, chosen by the constructor that was used. Mode 0 fetches and
 * stores page pageId through the repository. Mode 1 animates the list state to item pageId.
 */
package app.core

class PageLoadCoroutine {
    private val mode: Int
    private var store: HostRepository? = null
    private var request: ServerConfig? = null
    private val pageId: Int
    private var listState: k1.t_2? = null

    constructor(store: HostRepository, request: ServerConfig, pageId: Int) {
        this.mode = 0
        this.store = store
        this.request = request
        this.pageId = pageId
    }

    constructor(listState: k1.t_2, pageId: Int) {
        this.mode = 1
        this.listState = listState
        this.pageId = pageId
    }

    private suspend fun animateToItem(scrollScope: f1.d1_2, index: Int) {
        val state = listState!!
        val animateScope = f1.s1_2(1, scrollScope, state)
        val density = state.f.value.i
        l1.g0_2.a(animateScope, index, 100, density)
    }

    /**
     * In mode 0 the receiver is ignored, and store and request are non-null because only the first
     * constructor sets mode 0. The receiver is cast only in mode 1.
     */
    suspend operator fun invoke(receiver: Any) {
        when (mode) {
            0 -> HostRepository.fetchAndStore(store!!, request!!, pageId)
            else -> animateToItem(receiver as f1.d1_2, pageId)
        }
    }

}
