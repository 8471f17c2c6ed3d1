package g7

/** Kotlin's empty list under its shrunk name: b is emptyList(). */
object C_2 {
    @JvmField
    val b: List<Nothing> = emptyList()
}
