/*
 * Supplies titles to ContentLoader by Int id. Remote loads call TitleApi.getTitleDetail, local
 * loads query the database through RoomIdQueryLambda, and getItems and getItemId unpack responses
 * and items.
 */
package app.content2

import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.api.TitleApi
import com.calvotor.mage2.generated.model.GetTitleListResponse
import com.calvotor.mage2.generated.model.Title
import app.comic.model.ForceMasterMode
import app.content.ContentLoader
import app.core.common.data.local.DatabaseProvider

/**
 * Loader keyed by Int title ids. getItemId must yield the same ids that fetchRemote and fetchData are
 * asked for.
 */
class TitleDataSource internal constructor(
    repo: EpisodeRepository
) : ContentLoader(repo) {
    var totalCount: Int = 0
    var page: Int = 0
    var items: List<Any> = emptyList()
    var pendingItems: List<Any> = emptyList()

    override fun getItems(response: Any?): List<Any?> {
        // A response that is not a GetTitleListResponse throws at the cast. The returned list is a
        // copy of titleList.
        return (response as GetTitleListResponse).titleList.toList()
    }

    override fun fetchRemote(ids: IntArray, mode: ForceMasterMode?): Any? {
        // The ids are boxed into an Array<Int> for getTitleDetail, and mode is not passed on.
        return TitleApi().getTitleDetail(
            ids.toTypedArray()
        )
    }

    override fun fetchData(ids: IntArray): MutableLiveData<Any?> {
        return DatabaseProvider.getDatabase(null).query(
            null,
            RoomIdQueryLambda(ids, 3)
        )
    }

    override fun getItemId(item: Any?): Int? {
        return (item as Title).titleId
    }
}
