package app.content2

import app.comic.model.ReleaseDateSortOption
import com.calvotor.mage2.generated.api.BookshelfApi
import com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse

/**
 * The bookcase's bought episodes of one title: [limit] of them after the first [offset], in release
 * date [sort] order. NetworkManager runs it off the main thread.
 */
class ComicListQuery(
    val titleId: Int,
    val limit: Int,
    val offset: Int,
    val sort: ReleaseDateSortOption
) : () -> GetPurchasedEpisodeListResponse {
    override fun invoke(): GetPurchasedEpisodeListResponse =
        BookshelfApi().getPurchasedEpisodeList(titleId, limit, offset, sort.apiValue)
}
