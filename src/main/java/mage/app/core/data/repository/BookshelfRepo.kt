package mage.app.core.data.repository

import androidx.lifecycle.LiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import app.content2.FetchPurchasedTitles
import app.content2.RoomIdQueryLambda
import app.core.common.data.local.DatabaseProvider
import app.mapping.toTitle
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.MagazineApi
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.GetPurchasedTitleListResponse
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.Title
import lib.core.app.data.model.TitleSortType
import mage.client.core.data.type.MagazineSortType

/**
 * The bookshelf's lists: the titles and magazines the user bought, [limit] from [offset]. The
 * download-date orders read what is stored on this device for offline reading (newest or oldest
 * download first); the other orders ask the server.
 */
@Suppress("UNCHECKED_CAST")
class BookshelfRepo {

    fun getTitles(offset: Int, limit: Int, sort: TitleSortType, byDownloadDate: Boolean): LiveData<Resource<List<Title>>> {
        // The sort codes are the ordinals from 1, as FetchPurchasedTitles and the title table read them.
        val code = sort.ordinal + 1
        return if (byDownloadDate) {
            DatabaseProvider.getDatabase(null).query<Resource<List<Title>>>(null) { database ->
                database.titleHolder().getTitlesOrderedByUpdate(code).filterNotNull().map { it.toTitle() }.drop(offset).take(limit)
            }
        } else {
            NetworkManager.request(
                FetchPurchasedTitles(limit, offset, code, null),
                { response: GetPurchasedTitleListResponse -> response.titleList.toList() }
            ) as LiveData<Resource<List<Title>>>
        }
    }

    /** The bought magazines of [magazineCategory] (0 or less: of every category). */
    fun getMagazines(magazineCategory: Int, offset: Int, limit: Int, sort: MagazineSortType, byDownloadDate: Boolean): LiveData<Resource<List<Magazine>>> =
        if (byDownloadDate) {
            DatabaseProvider.getDatabase(null).query<Resource<List<Magazine>>>(null) { database ->
                val order = if (sort == MagazineSortType.DL_DATE_ASC) "ASC" else "DESC"
                val cursor = database.query(SimpleSQLiteQuery(
                    "SELECT magazine_id FROM Magazine WHERE ? <= 0 OR magazine_category_id = ? ORDER BY update_at $order LIMIT ? OFFSET ?",
                    arrayOf<Any>(magazineCategory, magazineCategory, limit, offset)
                ))
                val ids = cursor.use { c -> IntArray(c.count) { c.moveToPosition(it); c.getInt(0) } }
                val magazines = RoomIdQueryLambda(ids, 2).invoke(database) as List<Magazine>
                magazines.sortedBy { ids.indexOf(it.magazineId) }
            }
        } else {
            NetworkManager.request(
                { MagazineApi().getMagazineList(magazineCategory, emptyArray(), limit, offset, sort.value, 1) },
                { response: GetMagazineListResponse -> response.magazineList.toList() }
            ) as LiveData<Resource<List<Magazine>>>
        }
}
