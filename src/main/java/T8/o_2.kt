package T8

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** kotlinx.coroutines' main dispatcher holder under its shrunk name. */
object o_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
