package O8

/** kotlinx.coroutines' CoroutineScope under its shrunk name. */
typealias D_2 = kotlinx.coroutines.CoroutineScope
