package app.content2

import app.comic.model.ReleaseDateSort
import com.calvotor.mage2.generated.api.BookshelfApi
import com.calvotor.mage2.generated.model.BookshelfComicListResponse

/**
 * The bookcase's bought volumes of one title: [limit] of them after the first [offset], in release
 * date [sort] order. NetworkManager runs it off the main thread.
 */
class EpisodeListQuery(
    val titleId: Int,
    val limit: Int,
    val offset: Int,
    val sort: ReleaseDateSort
) : () -> BookshelfComicListResponse {
    override fun invoke(): BookshelfComicListResponse =
        BookshelfApi().getBookshelfComicList(titleId, limit, offset, sort.apiValue)
}
