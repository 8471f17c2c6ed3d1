/*
 * Handles values from several LiveData and response callbacks in one function object: the kind
 * given at construction picks the branch, and captured is the receiver that branch writes to or
 * calls. Most branches either store a network response in a holder and return it, or forward
 * fields to a view model, callback or fragment. Some branches post to LiveData, some set values
 * directly, and some open a fragment on the current activity. An unknown kind throws
 * IllegalArgumentException. Nothing is shared between instances, so each call site builds its own
 * pairing of kind and receiver.
 */
package app.content2

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.enums.AnalyticsEvent
import app.comic.model.AlphabetLine
import app.capi.LiveDataUtils
import app.comic.model.BundleFactory.bundleOfInts
import app.livedata.observeOnce
import app.livedata.toMediatorLiveData
import com.calvotor.mage2.app.MageApplication
import minigame.MiniGameController
import app.prefs2.PrefsManager
import app.reservation.ComicReservationFragment
import app.state.LoadState
import app.state.Resource
import app.sort.SortOrder
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow as SortSetting
import app.consent.TermsFragment
import app.titledetail2.TitleDetailFragment
import app.top2.TopViewModel
import app.viewmodel.CoinViewModel
import app.viewmodel.PointViewModel
import ui.webview.WebViewFragment as MiniGameWebFragment
import com.calvotor.mage2.generated.model.AllTitleIdList
import com.calvotor.mage2.generated.model.AppRuleResponse
import com.calvotor.mage2.generated.model.ComicReservation
import com.calvotor.mage2.generated.model.GetPointResponse
import com.calvotor.mage2.generated.model.GetRankingAllResponse
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.MinigameStartResponse
import com.calvotor.mage2.generated.model.Point
import com.calvotor.mage2.generated.model.SearchAllTitleResponse
import com.calvotor.mage2.generated.model.Ticket
import org.json.JSONObject
import kotlin.jvm.internal.Lambda

/**
 * Function object shared by several call sites; [kind] selects which behaviour runs
 * and [captured] holds the object that behaviour works on.
 */
class DispatchLambda(val captured: Any?, val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch casts value and captured to the types its kind expects, so pairing a kind with
     * other objects throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        // Stores the ranking tabs in the cache and returns that same list. The cache and the next
        // step therefore hold equal contents.
        0 -> {
            val getRankingAllResponse = value as GetRankingAllResponse
            val tabs = getRankingAllResponse.tabList.toList()
            (captured as ClearableCache).items = tabs
            tabs
        }
        // Stores the recommend response in the repository and returns it unchanged, so the caller
        // keeps the response it passed in.
        1 -> {
            val getRecommendTitleListResponse = value as GetRecommendTitleListResponse
            (captured as RecommendTitleRepository).cachedResponse = getRecommendTitleListResponse
            getRecommendTitleListResponse
        }
        // Works like kind 1, but the weekly response goes into a resettable holder.
        2 -> {
            val getTitleWeeklyResponse = value as GetTitleWeeklyResponse
            (captured as ResettableHolder).value = getTitleWeeklyResponse
            getTitleWeeklyResponse
        }
        // Ignores value and empties the loader's current list. toMutableList works on a copy, so
        // the list inside the old Resource is never changed. For example, data [a, b] posts
        // SUCCESS with an empty list. With no current resource or no data, SUCCESS is posted with
        // null data.
        3 -> {
            val turn = captured as PagedLiveDataLoader
            val resource = turn.liveData.value as Resource<*>?
            val list = (resource?.data as List<*>?)?.toMutableList()
            list?.clear()
            // postValue is used rather than setting the value, so this branch may run off the main
            // thread.
            turn.liveData.postValue(Resource(LoadState.SUCCESS, list, null))
            Unit
        }
        4 -> {
            val getTopMainResponse = value as GetTopMainResponse

            // The top's titles and episodes go into the title and episode loaders' caches (by id).
            val episodeRepository = MageApplication.getInstance().notifier.episodeRepository

            val titleStore = episodeRepository.episodeStore
            val titleList = getTopMainResponse.titleList.asList()
            titleStore.cacheAll(titleList)

            val episodeStore = episodeRepository.contentStore
            val episodeList = getTopMainResponse.episodeList.asList()
            episodeStore.cacheAll(episodeList)

            (captured as ResettableHolder).value = getTopMainResponse

            // Returned after both caches and the holder are filled, so anything chained after this
            // sees the cached state.
            getTopMainResponse
        }
        // The captured factory builds a View from the context, and that View becomes the result.
        5 -> {
            val context = value as Context
            (captured as (Context) -> View).invoke(context)
        }
        // Views that are not a RecyclerView are skipped. The result is Unit in both cases.
        6 -> {
            val view = value as View
            if (view is RecyclerView) {
                (captured as (RecyclerView) -> Unit).invoke(view)
            }
            Unit
        }
        // Saves the start response as JSON in prefs, updates the daily play count, may preload the
        // next ad, then opens the game URL in a web fragment.
        9 -> {
            val minigame = value as MinigameStartResponse
            val minigame_id = minigame.minigameId
            val minigame_url = minigame.minigameUrl
            val reward_type = minigame.rewardType
            val reward_value = minigame.point
            with(captured as MiniGameController) {
                val json =
                    JSONObject().apply {
                        put("miniGameId", minigame_id)
                        put("miniGameUrl", minigame_url)
                        put("rewardType", reward_type)
                        put("rewardValue", reward_value)
                    }.toString()
                // The JSON is written before the activity check, so it is stored even when no
                // fragment can be shown.
                PrefsManager.lastMiniGameJson = json
                // The counter goes up before the check. With dailyLimit 3, the first and second
                // starts load the next reward ad and the third and later starts do not.
                playedCount++
                if (playedCount >= dailyLimit) {
                    Log.println(Log.INFO, "System.out", ">>caching none. today count limit ")
                } else {
                    adService.load()//キャッシュ為し
                    Log.println(Log.INFO, "System.out", ">>caching forNextTime ")
                }
                // If the activity reference is missing or already cleared, no fragment opens, but
                // the prefs and the count have already been updated.
                activityRef?.get()?.let { activity ->
                    val url = minigame.minigameUrl
                    val bundle = Bundle()
                    bundle.putString("url", url)
                    val fragment = MiniGameWebFragment()
                    fragment.arguments = bundle
                    activity.showFragment(fragment)
                    Unit
                }
            }
        }
        10 -> {
            // Null data or an unknown stored sort type leaves the current sort order unchanged.
            val resource = value as Resource<*>
            (resource.data as SortSetting?)?.let { setting ->
                SortOrder.values().firstOrNull { it.value == setting.episodeSortType }?.let { sortOrder ->
                    (captured as PointViewModel).sortOrder.value = sortOrder
                }
            }
            Unit
        }
        // A null paidTitleNum is passed as 0. Point and ticket are passed as they are and may be
        // null.
        11 -> {
            val getPointResponse = value as GetPointResponse
            val paidTitleNum = getPointResponse.paidTitleNum ?: 0
            val point = getPointResponse.point
            val ticket = getPointResponse.ticket
            (captured as (Int, Point?, Ticket?) -> Unit).invoke(paidTitleNum, point, ticket)
            Unit
        }
        12 -> {
            val searchAllTitleResponse = value as SearchAllTitleResponse
            val allTitleIdList = searchAllTitleResponse.allTitleIdList
            // A null id list does nothing at all, so the selected line is not posted either.
            if (allTitleIdList != null) {
                (captured as CoinViewModel).apply {
                    dataSource.postValue(AlphabetLine.ALine)
                    // The first line (A) is loaded first; an empty array is used when it has no id list.
                    val titleIdArray =
                        allTitleIdList.firstOrNull()?.titleIdList
                            ?: arrayOf<Int>()
                    // The callee takes an IntArray, so the boxed Array<Int> is converted first.
                    val titleIdList = titleIdArray.toIntArray()
                    val savedTitleListLiveData = coinRepository.getTitleList(titleIdList)
                    // The same title-list LiveData is watched in two ways: the session repository
                    // watches it through a mediator, and LiveDataUtils passes its response to a
                    // kind 19 update lambda along with this view model and the full id list.
                    sessionRepository.observe(savedTitleListLiveData.toMediatorLiveData())
                    LiveDataUtils.observeResponse(savedTitleListLiveData, LiveDataUpdateLambda(19, this, allTitleIdList))
                }
            }
            Unit
        }
        // Only LOADING is skipped. Any other status, error included, posts the data when it is
        // non-null, so a failed load that still carries data updates the top screen.
        13 -> {
            val resource = value as Resource<*>
            when (resource.status) {
                LoadState.LOADING -> {
                }
                else -> {
                    val getTopMainResponse = resource.data as GetTopMainResponse?
                    getTopMainResponse?.let {
                        (captured as TopViewModel).topMainResponse.postValue(it)
                    }
                }
            }
            Unit
        }
        // Appends each incoming string to the captured list. Duplicates are kept and order follows
        // the calls.
        14 -> {
            (captured as ArrayList<String>).add(value as String)
            Unit
        }
        // A null rule response changes nothing. Otherwise the terms-of-service URL is set, not
        // posted, so this needs the main thread.
        15 -> {
            (value as AppRuleResponse?)?.let { response ->
                val viewModel = (captured as TermsFragment).viewModel
                val termsOfServiceUrl = response.termsOfServiceUrl
                viewModel.yearSelectionData.value = termsOfServiceUrl
            }
            Unit
        }
        // Opens title detail for the reserved comic and logs an analytics event.
        19 -> {
            val comicReservation = value as ComicReservation
            val pointReopener = captured as ComicReservationFragment
            pointReopener.getBaseActivity()?.let { activity ->
                val titleId = comicReservation.titleId
                val comicId = comicReservation.comicId
                // Every other argument is set explicitly below, so the screen opens on tab 2 and
                // jumps to the reserved comic's id.
                val bundle = bundleOfInts(titleId, -1, "title_id", "episode_id_to_jump_first")
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 0)
                bundle.putInt("tab_id", 2)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                bundle.putInt("comic_id_to_jump_first", comicId)
                bundle.putBoolean("transition_from_reservation_push_notification", false)
                val fragment = TitleDetailFragment()
                fragment.arguments = bundle
                activity.showFragment(fragment)
            }
            // The event is logged even when getBaseActivity returned null and no screen was
            // opened.
            pointReopener.logEvent(
                AnalyticsEvent.NEWBOOK_COMIC, mapOf(
                    "title" to comicReservation.titleId,
                    "volume" to comicReservation.volume
                )
            )
            Unit
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
