package g7

/** Kotlin's MutableCollection functions under their shrunk names. */
object A_2 {

    /** collection.addAll(elements). */
    @JvmStatic
    fun <T> W(collection: MutableCollection<in T>, elements: Iterable<T>): Boolean = collection.addAll(elements)

    @JvmStatic
    fun <T> W(collection: MutableCollection<in T>, elements: Array<out T>): Boolean = collection.addAll(elements)
}
