package app.enums

/**
 * Which recommended-title list the remote setting "recommend" selects: the list predicted from the
 * user's favorites, or the plain list (NEW also reports each click on a recommended title). An
 * unknown or empty setting means DEFAULT, the plain list with no click reports.
 */
enum class RecommendType(val value: String) {
    DEFAULT(""),
    NEW("new"),
    PREDICTION("prediction");

    companion object {
        /** The types by their setting value, built on first use. */
        @JvmField
        val lookup: Lazy<Map<String, RecommendType>> = lazy { entries.associateBy { it.value } }

        @JvmStatic
        fun findByCode(code: String): RecommendType = lookup.value[code] ?: DEFAULT
    }
}
