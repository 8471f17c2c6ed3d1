/*
 * Observes a discover-section resource and answers one media browser request with playable
 * continue-reading books. It waits while loading, caches the header on the service after a
 * success, and otherwise reuses the cached header. Each delegate entry becomes a playable item
 * with a prefixed media id, a title URI, a cover icon and extras, and only the first item is sent.
 */
package selnetix

import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import com.calvotor.mage2.service.BooksMediaBrowserService
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.Observer
import app.comic.model.DiscoverSection
import app.content.MediaItemBuilder
import app.state.LoadState
import app.state.Resource

internal class ContinueReadingLoader(
    private val service: BooksMediaBrowserService,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>
) : Lambda<Unit>(1), Function1<Resource<DiscoverSection>, Unit>, Observer<Resource<DiscoverSection>> {

    override fun onChanged(value: Resource<DiscoverSection>) = invoke(value)
    
    override fun invoke(resource: Resource<DiscoverSection>) {

        // The result is sent once, so the request still loading sends nothing yet.
        if (resource.state == LoadState.LOADING) return
        // A success with null data clears the cached header, which leads to an empty result.
        if (resource.state == LoadState.SUCCESS) {
            service.header = resource.data?.header
        }

        val header = service.header
        val items: List<MediaItem> = if (header != null) {
            header.delegate.map {
                // Both the media id and the media URI are derived from the same entry id.
                val id = BooksMediaBrowserService.prefixedId("continue_reading_book_item_", it.id)
                val mediaUri = BooksMediaBrowserService.buildTitleUri(it.id)
                val book = MediaItemBuilder().apply {
                    title = it.name
                    author = it.author
                    mediaId = id
                    coverImageUri = Uri.parse(it.bookCoverUrl)
                    intentUri = mediaUri
                    bookType = it.episodeCount
                }.build()
                val extras = book.extras()
                // Progress and last engagement time travel in the extras under these keys; the
                // progress is 0 and the engagement time is when the book was last read.
                extras.putInt("selnetix_book_item_progress", 0)
                extras.putLong("selnetix_book_item_last_engagement_time", it.publishedAt)
                // The description copies the id, title, icon, extras and URI from the built book.
                MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId(book.mediaId)
                        .setTitle(book.title)
                        .setIconUri(book.coverImageUri)
                        .setExtras(extras)
                        .setMediaUri(book.intentUri)
                        .build(), MediaItem.FLAG_PLAYABLE
                )
            }
        } else {
            // Without a cached header the list is empty, and the empty list is still sent.
            emptyList()
        }

        // Only the first continue-reading item is offered.
        result.sendResult(items.take(1).toMutableList())
    }
}
