/*
 * Runs one of several UI actions chosen by an integer kind, with the two or three captured values
 * stored untyped in owner, arg1 and arg2 and cast back inside each branch. The secondary
 * constructors fix both the kind and where each argument lands, so a branch reads its values from
 * slots that can differ from the constructor's parameter order. Invoking runs the branch. Most
 * branches return Unit, the scroll checks return a Boolean, and any kind without a branch throws
 * IllegalArgumentException. Some branches change shared state, such as preferences, LiveData,
 * Compose MutableState and repositories, rather than returning a value.
 */
package app.magazine.ui

import android.app.Application
import android.content.Context
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.widget.CheckedTextView
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.data.ImageSource
import app.comic.model.RankingOrder
import app.core.common.domain.entity.SupportStatus
import app.enums.AnalyticsEvent
import app.analytics.AnalyticsTracker
import app.home.ScrollToTopAction
import app.imageload.ImageUtils
import app.list.SerialAdapter
import app.list.SortOrderViewHolder
import app.prefs2.PrefsManager
import app.repository.RepositoryContainer
import app.integrity.Resettable
import app.sort.EpisodeOrderComparator
import app.state.LoadState
import app.state.Resource
import image.popup.HideViewsTask as ThumbnailLoadErrorAction
import image.popup.ShowErrorTask as ThumbnailLoadedAction
import image.popup.ImagePairViews as ThumbnailLoader
import app.titledetail2.EpisodeListFragment
import app.ui.titledetail.EpisodeListAdapter
import app.util.DataResetHelper
import com.applovin.impl.ViewHelpers
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import app.sort.SortOrder
import io.karte.android.tracking.Tracker
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * Lambda-style action holding several bodies.
 * The [kind] selects which action body runs.
 */
class TitleListAction(
    val kind: Int,
    val owner: Any?,
    val arg1: Any?,
    val arg2: Any?
) : () -> Any? {

    /**
     * Builds kind 15: the first callback goes into owner, the second into arg1 and the title into
     * arg2, and the branch picks one callback from the title's support status.
     */
    constructor(title: Title, onFirstStatus: (Title) -> Unit, onSecondStatus: (Title) -> Unit) :
        this(15, onFirstStatus, onSecondStatus, title)

    /**
     * Builds kind 8: the action is stored in owner, the result callback in arg1 and the visibility
     * state in arg2.
     */
    constructor(action: () -> Unit, onResult: (Boolean, Boolean) -> Unit, state: MutableState<Boolean>) :
        this(8, action, onResult, state)

    /**
     * Builds kind 14: the favorite is stored in arg1 and the title in arg2, and the branch swaps
     * them back so the callback receives (title, favorite).
     */
    constructor(action: (Title, FavoriteTitle) -> Unit, title: Title, favorite: FavoriteTitle) :
        this(14, action, favorite, title)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Calls the owner function with the magazine from arg1 and the title from arg2.
                val magazine = arg1 as TitleMagazine
                (owner as (TitleMagazine, Title) -> Any?)(magazine, arg2 as Title)
                return Unit
            }
            1 -> {
                // Wraps the scope and list state in a scroll-to-top action, then hands that action
                // to the owner function instead of running it here.
                val scrollAction = ScrollToTopAction(arg1 as CoroutineScope, arg2 as LazyListState, 0)
                (owner as (() -> Unit) -> Any?)(scrollAction)
                return Unit
            }
            3 -> {
                // Calls the owner function with the block from arg1 and the grid from arg2.
                val grid = arg2 as Grid
                (owner as (Block, Grid) -> Any?)(arg1 as Block, grid)
                return Unit
            }
            4 -> {
                val adapter = owner as SerialAdapter
                val viewHolder = arg1 as SortOrderViewHolder
                val order = arg2 as RankingOrder
                // Updates the holder's check marks first, then tells the adapter's listener about
                // the new order. When no listener is set, only the checks change.
                SerialAdapter.updateSortOrderChecks(viewHolder, order)
                val callback = adapter.rightDecoration
                callback?.invoke(order)
                return Unit
            }
            5 -> {
                val tag = (owner as CheckedTextView).tag
                val sortType = tag as SortOrder
                val fragment = arg1 as EpisodeListFragment
                val arguments: BaseBundle? = fragment.getArguments()
                // Saves the chosen sort value in the fragment's arguments when they exist. When
                // they are null, the choice is not written there.
                arguments?.putInt("episode_sort_value", sortType.value)
                for (view in fragment.sortViews) {
                    // Tags are compared by identity, so exactly the views whose tag is this same
                    // SortOrder instance end up checked.
                    view.isChecked = view.tag === sortType
                }
                val adapter = arg2 as EpisodeListAdapter
                // The run block is the argument, so it runs before notifyItemRangeChanged. The
                // list is already re-sorted when rows 0 to size-1 are redrawn.
                adapter.notifyItemRangeChanged(
                    0, run {
                        adapter.episodes = adapter.episodes.sortedWith(
                            if (sortType === SortOrder.ASC) EpisodeOrderComparator(7) else EpisodeOrderComparator(8)
                        )
                        adapter.episodes.size
                    }
                )
                // After the local re-sort, asks the repository to load the series again in the new
                // order with the application's base context, then publishes the order on the view
                // model.
                val viewModel = fragment.viewModel
                val titleId = fragment.getTitleId()
                val baseContext: Context = viewModel.getApplication<Application>().baseContext
                viewModel.repository.loadSeriesSorted(titleId, sortType, baseContext)
                viewModel.sortOrder.setValue(sortType)
                return Unit
            }
            6 -> {
                // Returns true when the list should be treated as scrolling back toward the top or
                // resting at the bottom. It returns false while the first item is showing with
                // less than 100dp scrolled.
                val dp = 100f
                val thresholdPx = ViewHelpers.applyDimension(dp, TypedValue.COMPLEX_UNIT_DIP).toInt()
                val state = owner as LazyListState
                val result: Boolean
                if (state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < thresholdPx) {
                    result = false
                } else {
                    val info = state.layoutInfo.visibleItemsInfo.lastOrNull() as LazyListItemInfo?
                    if (info != null && info.index == state.layoutInfo.totalItemsCount - 1) {
                        // The last item ends within 100dp of the viewport's end: the bottom.
                        val padding = state.layoutInfo.afterContentPadding
                        // Adds 100dp of slack past the viewport end, less the after-content
                        // padding. If the last item's bottom edge is within that limit, the branch
                        // returns true at once and leaves the saved index and offset unchanged.
                        val limit = state.layoutInfo.viewportEndOffset - padding + ViewHelpers.applyDimension(dp, TypedValue.COMPLEX_UNIT_DIP).toInt()
                        val itemOffset = info.offset
                        if (info.size + itemOffset <= limit) {
                            return true
                        }
                    }
                    val lastIndexState = arg1 as MutableState<Int>
                    val intValue = lastIndexState.value
                    val firstIndex = state.firstVisibleItemIndex
                    val lastOffsetState = arg2 as MutableState<Int>
                    // Compares the saved position with the current one. If the first visible index
                    // changed, the result is true when it decreased: saved 5, now 3, gives true.
                    // On the same index it compares offsets: saved 200, now 150, gives true. No
                    // movement gives false.
                    result = if (intValue != firstIndex) {
                        lastIndexState.value > state.firstVisibleItemIndex
                    } else {
                        lastOffsetState.value > state.firstVisibleItemScrollOffset
                    }
                    // Saves the current position so the next call compares against it. The check
                    // therefore depends on being called once per scroll update.
                    lastIndexState.value = state.firstVisibleItemIndex
                    lastOffsetState.value = state.firstVisibleItemScrollOffset
                }
                return result
            }
            7 -> {
                val dp = 100f
                // Same scroll check as kind 6 for a LazyGridState. Here the bottom edge is the
                // item's y offset plus its height.
                val thresholdPx = ViewHelpers.applyDimension(dp, TypedValue.COMPLEX_UNIT_DIP).toInt()
                val state = owner as LazyGridState
                val result: Boolean
                if (state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < thresholdPx) {
                    result = false
                } else {
                    val info = state.layoutInfo.visibleItemsInfo.lastOrNull() as LazyGridItemInfo?
                    if (info != null && info.index == state.layoutInfo.totalItemsCount - 1) {
                        val padding = state.layoutInfo.afterContentPadding
                        val limit = state.layoutInfo.viewportEndOffset - padding + ViewHelpers.applyDimension(dp, TypedValue.COMPLEX_UNIT_DIP).toInt()
                        if (info.offset.y + info.size.height <= limit) {
                            return true
                        }
                    }
                    // Same comparison and save as kind 6, using the caller-held index and offset
                    // states from arg1 and arg2.
                    val lastIndexState = arg1 as MutableState<Int>
                    val intValue = lastIndexState.value
                    val firstIndex = state.firstVisibleItemIndex
                    val lastOffsetState = arg2 as MutableState<Int>
                    result = if (intValue != firstIndex) {
                        lastIndexState.value > state.firstVisibleItemIndex
                    } else {
                        lastOffsetState.value > state.firstVisibleItemScrollOffset
                    }
                    lastIndexState.value = state.firstVisibleItemIndex
                    lastOffsetState.value = state.firstVisibleItemScrollOffset
                }
                return result
            }
            8 -> {
                val state = arg2 as MutableState<Boolean>
                val hidden = false
                // Sets the shared state to false before the action runs. The result callback then
                // always receives (true, false).
                state.value = hidden
                (owner as () -> Any?).invoke()
                (arg1 as (Boolean, Boolean) -> Any?)(true, hidden)
                return Unit
            }
            10 -> {
                val event = arg1 as AnalyticsEvent
                // A null map logs the event under its own name with an empty bundle.
                val map = arg2 as LinkedHashMap<String, Any>?
                val analytics = AnalyticsTracker
                val bundle = Bundle()
                var eventName = event.eventName
                if (map != null) {
                    for ((key, value) in map) {
                        if (key == "action") {
                            // An "action" entry renames the event sent to AnalyticsTracker and is
                            // not put in the bundle.
                            eventName = value.toString()
                            continue
                        }
                        if (key == "value") {
                            // A "value" entry is stored as a long, so its value must be a Long or
                            // the cast throws ClassCastException. Every other entry is stored with
                            // toString().
                            bundle.putLong("value", value as Long)
                            continue
                        }
                        bundle.putString(key, value.toString())
                    }
                }
                analytics.logEvent(eventName, bundle)
                // Tracker always gets the event's original name and the whole unfiltered map,
                // including any "action" and "value" entries.
                Tracker.track(event.eventName, map)
                return Unit
            }
            11 -> {
                val url = (arg1 as ImageSource).url
                val loader = owner as ThumbnailLoader
                val version: Long? = arg2 as Long?
                ImageUtils.loadImageWithoutCache(
                    loader.primaryImage,
                    url,
                    version,
                    ThumbnailLoadedAction(loader, url, version, 1),
                    ThumbnailLoadErrorAction(loader, 3)
                )
                return Unit
            }
            12 -> {
                val data = owner as MediatorLiveData<Any?>
                // Removes both sources so the mediator stops forwarding their updates.
                data.removeSource(arg1 as MutableLiveData<Any?>)
                data.removeSource(arg2 as LiveData<Any?>)
                return Unit
            }
            13 -> {
                val resetHelper = owner as DataResetHelper
                val repositories = resetHelper.repositories as RepositoryContainer
                repositories.accountRepository.retryCount = 0
                PrefsManager.bookmarkStatus = ""
                // Keep this value across the preference reset.
                val appInstanceId = PrefsManager.appInstanceId
                // The app instance id is read before the clear and written back after it. commit()
                // writes the clear synchronously, so the restored value lands after it.
                PrefsManager.prefs.edit().clear().commit()
                PrefsManager.appInstanceId = appInstanceId
                Log.println(Log.INFO, "System.out", "[ok] PrefsManager clear ")
                val resettables = listOf<Resettable>(
                    repositories.accountRepository,
                    repositories.comicRepository,
                    repositories.appLaunchHelper,
                    repositories.episodeRepository,
                    repositories.messageRepository,
                    repositories.orderRepository,
                    repositories.topMainRepository,
                    repositories.rankingRepository
                )
                // Resets each repository in list order after the preferences are cleared.
                for (resettable in resettables) {
                    resettable.reset()
                }
                resetHelper.imageCache.clear()
                // Deletes the gaClientId file under the app's files directory. If the file does
                // not exist, delete() returns false and nothing else happens.
                val path = (arg1 as Context).filesDir.absolutePath + File.separator + "gaClientId"
                File(path).delete()
                (arg2 as MutableLiveData<Any?>).setValue(Resource(LoadState.SUCCESS, Unit, null))
                // Set after the clear so the flag survives the reset.
                PrefsManager.accountDeleted = true
                return Unit
            }
            14 -> {
                (owner as (Title, FavoriteTitle) -> Any?)(arg2 as Title, arg1 as FavoriteTitle)
                return Unit
            }
            15 -> {
                val statuses = SupportStatus.values()
                val title = arg2 as Title
                // supportStatus is used as an index into SupportStatus.values(), so a value
                // outside that range throws. Ordinal 0 calls the owner callback and 1 calls the
                // arg1 callback. Any other status calls neither.
                when (statuses[title.supportStatus].ordinal) {
                    0 -> (owner as (Title) -> Any?)(title)
                    1 -> (arg1 as (Title) -> Any?)(title)
                }
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
