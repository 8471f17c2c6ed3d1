package app.util.sort

/**
 * Specifies an order in which elements are sorted.
 */
class ComparableOrder(@JvmField val order: kotlin.Int) : Comparator<kotlin.Comparable<kotlin.Any?>> {
    companion object {
        /** Specifies the order in which elements are sorted from the smallest to the largest. */
        @JvmField
        val ASCENDING: ComparableOrder = ComparableOrder(0)
        /** Specifies the order in which elements are sorted from the largest to the smallest. */
        @JvmField
        val DESCENDING: ComparableOrder = ComparableOrder(1)
    }

    /**
     * Order 0 compares a to b. Every other value swaps the operands, which gives descending order.
     */
    override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {

        return when (order) {
            0 -> a.compareTo(b)
            else -> b.compareTo(a)
        }
    }

    /**
     * An order inverse to this one.
     *
     * For example
     * assert(ComparableOrder.ASCENDING.reversed() == ComparableOrder.DESCENDING)
     */
    override fun reversed(): Comparator<Comparable<Any?>> {

        // Any non-zero order behaves as descending, so its inverse is always ASCENDING.
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
