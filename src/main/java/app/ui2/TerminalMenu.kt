@file:JvmMultifileClass
@file:JvmName("AgentDialogsKt")
package app.ui2

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// The labels of the terminal menu's entries ([TerminalMenuLabels] kinds 10 to 15), as its items take them.

/** "Keyboard". */
val keyboardLabel: ComposableLambda = composableLambdaInstance(-1608815521, false, TerminalMenuLabels(10))

/** "Paste". */
val pasteLabel: ComposableLambda = composableLambdaInstance(-1608815522, false, TerminalMenuLabels(11))

/** "Copy screen". */
val copyScreenLabel: ComposableLambda = composableLambdaInstance(-1608815523, false, TerminalMenuLabels(12))

/** "Larger text". */
val fontLargerLabel: ComposableLambda = composableLambdaInstance(-1608815524, false, TerminalMenuLabels(13))

/** "Smaller text". */
val fontSmallerLabel: ComposableLambda = composableLambdaInstance(-1608815525, false, TerminalMenuLabels(14))

/** "Reconnect". */
val reconnectLabel: ComposableLambda = composableLambdaInstance(-1608815526, false, TerminalMenuLabels(15))
