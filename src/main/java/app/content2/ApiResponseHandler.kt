/*
 * Converts the result of each API call into the value passed on. The kind number chooses the
 * conversion, and the companion object fixes one shared instance per kind. Most kinds cast the
 * response and then return it, copy one of its lists, or discard it as Unit. A few kinds also have
 * side effects: one records purchased title names in the local database, and two update the login
 * flag in preferences. The kind is never checked against the value, so a response of the wrong
 * type throws ClassCastException.
 */
package app.content2

import app.core.common.data.local.DatabaseProvider
import app.prefs2.PrefsManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.model.sqlite.database.database.PersistentDatabase
import com.calvotor.mage2.model.sqlite.entity.TitleName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.calvotor.mage2.generated.model.BookshelfComicListResponse
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.ComicListResponse
import com.calvotor.mage2.generated.model.ExecFreeSupportResponse
import com.calvotor.mage2.generated.model.GetGenreSearchListResponse
import com.calvotor.mage2.generated.model.GetKeywordListResponse
import com.calvotor.mage2.generated.model.GetLoginbonusResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import com.calvotor.mage2.generated.model.GetNoticeListResponse
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.generated.model.GetPurchasedEpisodeListResponse
import com.calvotor.mage2.generated.model.GetPurchasedTitleListResponse
import com.calvotor.mage2.generated.model.GetShopListResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.GetTitleTicketListResponse
import com.calvotor.mage2.generated.model.GetUnreadNoticeResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameFinishResponse
import com.calvotor.mage2.generated.model.LotteryCampaignMinigameStartResponse
import com.calvotor.mage2.generated.model.NoticePrivilegeResponse
import com.calvotor.mage2.generated.model.ReceiptPointAndroidSaveResponse
import com.calvotor.mage2.generated.model.ReceiptSubscriptionAndroidSaveResponse
import com.calvotor.mage2.generated.model.RecommendClickResponse
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.SearchTitleResponse
import com.calvotor.mage2.generated.model.TitleViewedDeleteResponse
import com.calvotor.mage2.generated.model.UserLoginResponse
import com.calvotor.mage2.generated.model.UserLogoutResponse

// Maps an API response to the value handed on to the caller; [kind] selects the mapping.
class ApiResponseHandler(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? = when (kind) {
        // The cast still checks the type, so anything other than Unit throws. A successful call
        // always returns Unit.
        0 -> {
            value as Unit
            Unit
        }
        // toList returns a new list, so the caller does not hold the response's own list.
        1 -> (value as GetLoginbonusResponse).loginbonusList.toList()
        2 -> value as LotteryCampaignMinigameFinishResponse
        3 -> value as LotteryCampaignMinigameStartResponse
        4 -> (value as GetMagazineListResponse).magazineList.toList()
        5 -> value as GetNoticeViewResponse
        // Null entries are dropped, so [a, null, b] is returned as [a, b].
        6 -> (value as GetNoticeListResponse).noticeList.filterNotNull()
        7 -> {
            // As with kinds 14, 19 and 27, the cast only checks the response's type before the
            // response is discarded.
            value as NoticePrivilegeResponse
            Unit
        }
        8 -> value as GetUnreadNoticeResponse
        9 -> (value as BookshelfComicListResponse).comicList.toList()
        10 -> (value as GetPurchasedEpisodeListResponse).episodeList.toList()
        11 -> {
            val response = value as GetPurchasedTitleListResponse
            // The names of the titles that the account holds, which their title pushes read.
            val names = response.titleList.map { TitleName(it.titleId, it.titleName) }
            // The insert runs on the IO dispatcher in the application's scope and is not awaited.
            // The pair below can therefore be returned before the names are stored, and a failure
            // in the insert does not reach this caller.
            MageApplication.mageApplication.appScope.launch(Dispatchers.IO) {
                (DatabaseProvider.getHolder(MageApplication.mageApplication).persistentDatabase as PersistentDatabase).rankingTitleListBinding().insertAdapter.insert(names)
            }
            // The magazine list comes first, then the title list, and each is a new list.
            Pair(response.titleMagazineList.toList(), response.titleList.toList())
        }
        12 -> value as ReceiptPointAndroidSaveResponse
        13 -> value as ReceiptSubscriptionAndroidSaveResponse
        14 -> {
            value as RecommendClickResponse
            Unit
        }
        15 -> value as CheckShopItemResponse
        16 -> value as GetShopListResponse
        // This is the same mapping as kind 16. The two instances differ only in their names in the
        // companion object.
        17 -> value as GetShopListResponse
        18 -> value as GetShopPointShortageResponse
        19 -> {
            // The response type is the same as kind 18, but here the response is discarded.
            value as GetShopPointShortageResponse
            Unit
        }
        20 -> value as ExecFreeSupportResponse
        21 -> {
            val response = value as GetTitleTicketListResponse
            // Only the first ticket's info is used. An empty list yields null instead of an index
            // error.
            if (response.titleTicketList.isEmpty()) null else response.titleTicketList[0].ticketInfo
        }
        // A null comicList gives null rather than an empty list.
        22 -> (value as ComicListResponse).comicList?.toList()
        23 -> (value as GetGenreSearchListResponse).genreList.toList()
        24 -> (value as GetKeywordListResponse).tagList.toList()
        25 -> value as SearchAllTitleResponse
        26 -> value as SearchTitleResponse
        27 -> {
            value as TitleViewedDeleteResponse
            Unit
        }
        28 -> {
            val response = value as UserLoginResponse
            // Only a "success" status sets the flag. Any other status leaves it unchanged.
            if (response.status == "success") {
                PrefsManager.isLoggedIn = true
            }
            Unit
        }
        else -> {
            val response = value as UserLogoutResponse
            if (response.status == "success") {
                PrefsManager.isLoggedIn = false
            }
            Unit
        }
    }

    /**
     * Each kind from 0 to 29 has exactly one instance here, and callers share these instances.
     */
    companion object {
        // Discards the response.
        @JvmField val ignoreResult = ApiResponseHandler(0)
        @JvmField val loginBonusList = ApiResponseHandler(1)
        @JvmField val lotteryFinish = ApiResponseHandler(2)
        @JvmField val lotteryStart = ApiResponseHandler(3)
        @JvmField val magazineList = ApiResponseHandler(4)
        @JvmField val noticeView = ApiResponseHandler(5)
        @JvmField val noticeList = ApiResponseHandler(6)
        @JvmField val noticePrivilege = ApiResponseHandler(7)
        @JvmField val unreadNotice = ApiResponseHandler(8)
        @JvmField val bookshelfComics = ApiResponseHandler(9)
        @JvmField val purchasedEpisodes = ApiResponseHandler(10)
        @JvmField val purchasedTitles = ApiResponseHandler(11)
        @JvmField val pointAndroidSave = ApiResponseHandler(12)
        @JvmField val subscriptionAndroidSave = ApiResponseHandler(13)
        @JvmField val recommendClick = ApiResponseHandler(14)
        @JvmField val checkShopItem = ApiResponseHandler(15)
        @JvmField val shopList = ApiResponseHandler(16)
        @JvmField val shopListRefresh = ApiResponseHandler(17)
        @JvmField val pointShortage = ApiResponseHandler(18)
        @JvmField val pointShortageCheck = ApiResponseHandler(19)
        @JvmField val freeSupport = ApiResponseHandler(20)
        @JvmField val titleTicket = ApiResponseHandler(21)
        @JvmField val comicList = ApiResponseHandler(22)
        @JvmField val genreSearch = ApiResponseHandler(23)
        @JvmField val keywordList = ApiResponseHandler(24)
        @JvmField val searchAllTitle = ApiResponseHandler(25)
        @JvmField val searchTitle = ApiResponseHandler(26)
        @JvmField val titleViewedDelete = ApiResponseHandler(27)
        @JvmField val userLogin = ApiResponseHandler(28)
        @JvmField val userLogout = ApiResponseHandler(29)
    }
}
