package T8

/** kotlinx.coroutines' scope class under its shrunk name. */
typealias e = kotlinx.coroutines.CoroutineScope
