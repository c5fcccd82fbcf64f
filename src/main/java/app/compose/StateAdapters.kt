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

/** `rememberSaveable(*inputs, stateSaver = saver, init = init)`: a remembered state whose value [saver] keeps. */
@androidx.compose.runtime.Composable
fun <T> rememberSaveableState(inputs: Array<Any?>, saver: androidx.compose.runtime.saveable.Saver<T, out Any>, init: () -> MutableState<T>): MutableState<T> =
    androidx.compose.runtime.saveable.rememberSaveable(*inputs, stateSaver = saver, init = init)
