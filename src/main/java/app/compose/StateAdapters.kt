// Adapters for Java callers of Compose runtime functions that take default arguments.
@file:JvmMultifileClass
@file:JvmName("ComposerUtil")
package app.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import app.state.MutableValue

/** `mutableStateOf(value)`: a snapshot state that compares its values with `equals`. */
fun mutableStateOf(value: Any?): MutableValue<Any?> =
    SnapshotValue(androidx.compose.runtime.mutableStateOf(value, structuralEqualityPolicy()))

private class SnapshotValue<T>(state: MutableState<T>) : MutableValue<T>, MutableState<T> by state
