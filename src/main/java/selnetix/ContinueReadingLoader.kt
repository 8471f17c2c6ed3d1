package selnetix

import W1.e
import android.net.Uri
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.MediaDescriptionCompat
import androidx.media.MediaBrowserServiceCompat
import com.calvotor.mage2.service.BooksMediaBrowserService
import kotlin.jvm.internal.Lambda
import androidx.lifecycle.Observer
import app.comic.model.DiscoverSection
import app.state.LoadState
import app.state.Resource

internal class ContinueReadingLoader(
    private val service: BooksMediaBrowserService,
    private val result: MediaBrowserServiceCompat.Result<MutableList<MediaItem>>
) : Lambda<Unit>(1), Function1<Resource<DiscoverSection>, Unit>, Observer<Resource<DiscoverSection>> {

    override fun onChanged(value: Resource<DiscoverSection>) = invoke(value)
    
    override fun invoke(resource: Resource<DiscoverSection>) {

        // Only the header is refreshed here. On failure the previously cached header is reused.
        if (resource.state == LoadState.SUCCESS) {
            service.header = resource.data?.header
        }

        val header = service.header
        val items: List<MediaItem> = if (header != null) {
            // Every header entry is built, though only the first is sent below.
            header.delegate.map {
                val id = BooksMediaBrowserService.prefixedId("continue_reading_book_item_", it.bookId)
                val mediaUri = BooksMediaBrowserService.buildTitleUri(it.bookId)
                val builder = e()
                builder.g = -1
                builder.h = -1L
                builder.b = it.bookName
                builder.c = it.author
                builder.d = id
                builder.f = Uri.parse(it.bookCoverUrl)
                builder.e = mediaUri
                builder.a = it.episodeCount
                // This overrides the -1 set above; build reads only the last values assigned.
                builder.g = 0
                builder.h = it.publishedAt
                val book = builder.d()
                val extras = book.a()
                // Progress and last engagement time travel in the extras under these keys.
                extras.putInt("selnetix_book_item_progress", book.r)
                extras.putLong("selnetix_book_item_last_engagement_time", book.s)
                MediaItem(
                    MediaDescriptionCompat.Builder()
                        .setMediaId(book.e)
                        .setTitle(book.a)
                        .setIconUri(book.d)
                        .setExtras(extras)
                        .setMediaUri(book.c)
                        .build(), MediaItem.FLAG_PLAYABLE
                )
            }
        } else {
            // With no cached header the reply is an empty list.
            emptyList()
        }

        // Only the first continue-reading item is offered.
        result.sendResult(items.take(1).toMutableList())
    }
}
