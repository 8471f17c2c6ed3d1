package app.ui.components

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow

/**
 * Collects the value of [provider] as a [snapshotFlow] and writes each emission into [state].
 *
 * Suspends until the calling coroutine is cancelled.
 */
suspend fun <T> SnapshotCollector(
    provider: State<T>,
    state: MutableState<T>,
) {
    // snapshotFlow emits the current value first, then only values that differ from the last one,
    // so state is not rewritten for equal values.
    snapshotFlow { provider.value }.collect { newValue -> state.value = newValue }
}
