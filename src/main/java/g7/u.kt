package g7

/** Kotlin's collection functions (CollectionsKt) under their shrunk names. */
object u {

    /** list.first(). */
    @JvmStatic
    fun <T> k0(list: List<T>): T = list.first()

    /** iterable.first(). */
    @JvmStatic
    fun <T> j0(iterable: Iterable<T>): T = iterable.first()

    /** iterable.firstOrNull(). */
    @JvmStatic
    fun <T> m0(iterable: Iterable<T>): T? = iterable.firstOrNull()

    /** iterable.toList(). */
    @JvmStatic
    fun <T> L0(iterable: Iterable<T>): List<T> = iterable.toList()

    /** collection + element. */
    @JvmStatic
    fun <T> w0(collection: Iterable<T>, element: T): List<T> = collection + element
}
