/*
 * Holds one page's image URL, its index and an optional scramble seed.
 */
package app.comic.model

data class Page(
    val imageUrl: String,
    val index: Int,
    val scrambleSeed: Long?
)
