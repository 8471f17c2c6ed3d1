/*
 * Pairs a deep-link host and path with its registered factory.
 */
package app.bookshelf.ui

data class UriTransitionData(
    val host: String,
    val path: String,
    val factory: DeepLinkHandler,
)
