/*
 * Holds a process-wide list of favorite titles and answers questions about it. Loading checks the
 * list first: a missing title triggers an AddFavorite server request, whose LiveData is also
 * registered with the application notifier, while a present one reads pinned titles from the
 * repository. Both paths report to the caller through a FavoriteCallback. Ticket recovery and
 * removal work on the same list.
 */
package app.purchase

import app.analytics.AnalyticsTracker
import app.base.MainActivityCallback
import app.capi.LiveDataUtils
import app.content2.AddFavorite
import app.content2.EpisodeResponseMapper
import app.content2.TitlePinRepository
import app.imageload.DateUtility
import app.prefs2.PrefsManager
import app.state.NetworkManager
import app.ui.components.FavoriteCallback
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.FavoriteTitle
import java.util.Date
import java.util.TimeZone

internal object FavoriteTitleStore {
    /**
     * Built on first access, then reused for every later pinned-title read.
     */
    val repository: TitlePinRepository by lazy { TitlePinRepository() }
    /**
     * Shared mutable list matched by titleId; code here reads and removes entries but never adds
     * them.
     */
    val favoriteTitles = ArrayList<FavoriteTitle>()

    /**
     * お気に入り作品をstoreに登録します
     * @param titleId
     * @param callback
     */
    fun loadFavoriteTitle(titleId: Int, callback: () -> Unit) {

        // 対象の作品がstoreにあるがどうか確認します
        val targetTitleIndex: Int = favoriteTitles.indexOfFirst { it.titleId == titleId }
        // indexOfFirst gives -1 when no entry has this titleId, which selects the server request;
        // any match skips the network.
        if (targetTitleIndex == -1) {
            // storeにお気に入り情報がない場合、サーバから情報を取得する
            val favoriteTitleData = NetworkManager.request(AddFavorite(titleId, null), EpisodeResponseMapper.addFavorite)
            MageApplication.getInstance().notifier.subscriptions.observe(LiveDataUtils.toMediator(favoriteTitleData))
            LiveDataUtils.observeValue(favoriteTitleData, FavoriteCallback(1, callback))
        } else {
            // storeにお気に入り情報がある場合、直接返す
            LiveDataUtils.observeValue(repository.loadPinnedTitles(0, 0, 0), FavoriteCallback(2, callback))
        }
    }

    /**
     * チケットが回復できるか確認し、結果をcallbackで返します
     * @param callback
     */
    fun checkTicketRecoverable(callback: MainActivityCallback) {
        // お気に入り作品リストを前回ログイン時の書棚表示時間が調べる
        val lastDisplayedBookcaseTimeIn = Date(PrefsManager.lastDisplayedBookcaseTime)

        // お気に入り作品リストを順番に比較して、回復時間と前回前回ログイン時の書棚表示時間が比較し
        val isTicketRecoverable = favoriteTitles.any { favoriteTitle ->
            // 回復時間のデータ変換
            val ticketRecoverTime = DateUtility.parseDate(
                favoriteTitle.ticketRecoverTime, timeZone = TimeZone.getTimeZone("GMT-0500")
            )

            //とりあえず未来の回復チケットは未来で表示させない。せめて回復しているときだけを表示させる
            if(ticketRecoverTime?.compareTo(Date()) == 1) return@any false

            // アプリ起動直後回復時間が空ではない、かつ作品のチケット回復時間が前回書棚表示時間以降にある作品がある場合
            ticketRecoverTime != null && (PrefsManager.lastDisplayedBookcaseTime == 0L || ticketRecoverTime.compareTo(
                lastDisplayedBookcaseTimeIn
            ) == 1)
        }
        // Example: saved bookcase time 10:00 and now 12:00. A recover time of 11:00 gives true,
        // 13:00 is skipped as future, and 09:00 gives false. A saved time of 0 lets any parsed
        // past time count.
        callback.invoke(isTicketRecoverable)

    }

    fun removeFavoriteTitle(titleId: Int) {
        // お気に入り作品が存在するかどうかストアの中を検索します
        val index = favoriteTitles.indexOfFirst { it.titleId == titleId }
        if (index != -1) {
            // データが存在の場合
            favoriteTitles.filter { it.titleId != titleId }.apply {
                favoriteTitles.clear()
                favoriteTitles.addAll(this)
                // Slot 9 gets the size after filtering, which drops every entry with this id, not
                // just the first.
                AnalyticsTracker.customDimensions.set(9, size)
                AnalyticsTracker.removeCollectionAddedCount()
            }
        }
    }
}
