package g7

/** Kotlin's comparison functions (ComparisonsKt) under their shrunk names. */
object O_2 {

    /** compareValues(a, b). */
    @JvmStatic
    fun <T : Comparable<*>> d(a: T?, b: T?): Int = compareValues(a, b)
}
