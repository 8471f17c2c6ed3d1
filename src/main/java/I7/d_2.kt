package I7

/** kotlin-reflect's JavaToKotlinClassMap under its shrunk name: j maps mutable collection names to read-only ones. */
object d_2 {
    @JvmField
    val j: Map<Any?, Any?> = HashMap()
}
