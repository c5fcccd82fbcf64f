package animation

import app.core.CoreSpace
import app.core.TabInfo
import app.upload.PaneController

/**
 * The minifier's lambda group, by [kind]:
 * - 4: a sidebar tab tapped: [pane] opens [tab] of [space], then [onSelect] runs (closes the
 *   sidebar).
 */
class SidebarTabLambda(
    private val pane: PaneController,
    private val tab: TabInfo,
    private val space: CoreSpace,
    private val onSelect: () -> Any?,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            4 -> {
                pane.selectTab(tab.id, space.id)
                onSelect()
            }
        }
    }
}
