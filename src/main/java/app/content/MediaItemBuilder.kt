package app.content

import android.net.Uri
import android.os.Bundle

/** Gathers what the media browser shows of one book, then [build]s it. */
class MediaItemBuilder {
    var title: String? = null
    var author: String? = null
    var mediaId: String? = null
    var coverImageUri: Uri? = null
    var bookType: Int = 0
    var intentUri: Uri? = null

    fun build(): MediaItemData = MediaItemData(mediaId, title, author, coverImageUri, bookType, intentUri)

    /** One book of the media browser: the description fields and, in [extras], author and type. */
    class MediaItemData(
        val mediaId: String?,
        val title: String?,
        val author: String?,
        val coverImageUri: Uri?,
        val bookType: Int,
        val intentUri: Uri?
    ) {
        fun extras(): Bundle = Bundle().apply {
            putString("author", author)
            putInt("book_type", bookType)
        }
    }
}
