package app.state

import androidx.compose.runtime.MutableState

/**
 * A value that the screens read and that recomposes them when it changes: Compose's snapshot
 * [MutableState], as [app.compose.ComposerUtil.mutableStateOf] makes it.
 */
interface MutableValue<T> : MutableState<T>
