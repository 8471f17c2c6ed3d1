package app.push

/** Reads the title id lists that a title push carries (reservation start, release start). */
object PendingIdParser {

    /** The ids of a comma-separated list such as "12,34"; an empty string gives no ids. */
    @JvmStatic
    fun parseIds(ids: String): List<Int> =
        if (ids.isEmpty()) emptyList() else ids.split(',').map { it.trim().toInt() }
}
