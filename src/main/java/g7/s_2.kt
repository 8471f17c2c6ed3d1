package g7

/** Kotlin's array functions (ArraysKt) under their shrunk names. */
object s_2 {

    /** array.toList(). */
    @JvmStatic
    fun <T> n0(array: Array<out T>): List<T> = array.toList()

    @JvmStatic
    fun n0(array: IntArray): List<Int> = array.toList()

    /** array.asList(). */
    @JvmStatic
    fun <T> G(array: Array<out T>): List<T> = array.asList()

    @JvmStatic
    fun G(array: IntArray): List<Int> = array.asList()

    /** array.toList(). */
    @JvmStatic
    fun F(array: IntArray): List<Int> = array.toList()

    /** array.firstOrNull(). */
    @JvmStatic
    fun <T> W(array: Array<out T>): T? = array.firstOrNull()

    /** array.toTypedArray(). */
    @JvmStatic
    fun r0(array: IntArray): Array<Int> = array.toTypedArray()
}
