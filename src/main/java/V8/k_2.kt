package V8

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' IO dispatcher holder under its shrunk name: c is Dispatchers.IO. */
object k_2 {
    @JvmField
    val c: CoroutineDispatcher = Dispatchers.IO
}
