package g7

/** Kotlin's map functions (MapsKt) under their shrunk names. */
object I_2 {

    /** mapOf(*pairs). */
    @JvmStatic
    fun <K, V> E(vararg pairs: Pair<K, V>): Map<K, V> = mapOf(*pairs)
}
