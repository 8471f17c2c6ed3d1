package app.util

/** The collection helpers that the app calls by these names (Kotlin's array and list functions). */
object CollectionUtils {

    @JvmStatic
    fun <T> contains(element: T, array: Array<out T>): Boolean = array.contains(element)

    @JvmStatic
    fun <T> toList(array: Array<out T>): List<T> = array.toList()

    @JvmStatic
    fun <T> asList(array: Array<out T>): List<T> = array.asList()

    /** The ints as an array of boxed ints, the form the API client sends. */
    @JvmStatic
    fun toIntegerArray(values: IntArray): Array<Int> = values.toTypedArray()

    @JvmStatic
    fun toIntList(values: IntArray): Array<Int> = values.toTypedArray()

    /** The same elements in the smallest list form: empty, single or a trimmed copy. */
    @JvmStatic
    fun <T> compact(items: List<T>): List<T> = when (items.size) {
        0 -> emptyList()
        1 -> listOf(items[0])
        else -> ArrayList(items)
    }

    @JvmStatic
    fun <T> copyToList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic
    fun <T> singleElement(items: List<T>): T = items.single()
}
