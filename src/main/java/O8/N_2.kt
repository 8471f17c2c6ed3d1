package O8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' Dispatchers under its shrunk name: a is IO, b is Default. */
object N_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.IO

    @JvmField
    val b: CoroutineDispatcher = Dispatchers.Default
}
