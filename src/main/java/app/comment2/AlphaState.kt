package app.comment2

import androidx.compose.runtime.MutableState

/** The Float held in a state of untyped value. */
fun readAlpha(state: MutableState<Any?>): Float = (state.value as Number).toFloat()

/** Puts value into the state. */
fun writeAlpha(value: Float, state: MutableState<Any?>) {
    state.value = value
}
