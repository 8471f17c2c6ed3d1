package i9

/** Kotlin's lazy() under its shrunk name. */
object a_2 {

    /** lazy(initializer). */
    @JvmStatic
    fun <T> i(initializer: () -> T): Lazy<T> = lazy(initializer)
}
