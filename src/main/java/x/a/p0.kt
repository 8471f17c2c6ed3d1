package x.a

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' dispatchers under their shrunk name: b is Dispatchers.IO. */
object p0 {
    @JvmField
    val b: CoroutineDispatcher = Dispatchers.IO
}
