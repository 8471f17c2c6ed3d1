package app.purchase

/**
 * Where the user came from when opening a title or the viewer. value travels in bundles and deep
 * links under "transition_source".
 */
enum class TransitionSource(val value: Int) {
    ANY(0),
    RECOMMEND(1),
    PURCHASED_EPISODE(2);

    companion object {
        /** The source with this value, ANY when none matches or value is null. */
        fun from(value: Int?): TransitionSource = entries.firstOrNull { it.value == value } ?: ANY
    }
}
