package format

/** A list of annotations; [EMPTY] when there are none. */
class NumberFormatter(val items: List<Any>) {
    companion object {
        @JvmField
        val EMPTY = NumberFormatter(emptyList())
    }
}
