package app.storage

/**
 * Enums kept as int codes: an enum of n constants is the codes 1 to n, and a code's ordinal is
 * the code less one.
 */
object BadgeTypeMapper {

    /** The codes of an enum of size constants, in declaration order. */
    @JvmStatic
    fun values(size: Int): IntArray = IntArray(size) { it + 1 }

    @JvmStatic
    fun ordinal(code: Int): Int = code - 1

    @JvmStatic fun toIndex(code: Int): Int = ordinal(code)
    @JvmStatic fun toBadgeType(code: Int): Int = ordinal(code)
    @JvmStatic fun all(size: Int): IntArray = values(size)

    /** The value a code is stored as in an INTEGER column: its ordinal. */
    @JvmStatic fun toDbValue(code: Int): Int = ordinal(code)
    @JvmStatic fun codeOf(code: Int): Int = toDbValue(code)
}
