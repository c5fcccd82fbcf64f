package app.ui2

/** Sizes of a split view (as [MenuContentLambda] kind 0 reads them): the divider between two children, in dp (as [SplitDivider] draws it). */
object SplitPaneDefaults {
    @JvmField
    val dividerSize: Float = 8f
}
