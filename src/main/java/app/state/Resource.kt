package app.state

/**
 * A loaded value together with the state of its load and, after a failure, a message.
 */
data class Resource<out T>(
    @JvmField val status: LoadState,
    @JvmField val data: T?,
    @JvmField val message: String?
) {
    /** The status, as some callers name it. */
    val state: LoadState get() = status
}
