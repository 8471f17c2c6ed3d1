/*
 * Handles two-argument events of BookcaseFragment: list-item clicks, which carry the item in
 * param, and fragment results, which carry a Bundle in result. caseIndex picks the branch. Result
 * branches read a titleId from the Bundle, change local state or start a request through
 * NetworkManager or the title repository. They pass the returned LiveData to
 * LiveDataUtils.observeResult with a FavoriteListCallback or another handler bound to the
 * fragment's viewLifecycleOwner, so any follow-up reload runs in that callback. Kinds 2 and 3
 * throw, since that content is the composable BookcaseFragmentContent below, which wires the
 * fragment's view models and action properties into BookcaseScreen.
 */
package bookcase

import app.enums.AnalyticsEvent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.lifecycle.MutableLiveData
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import app.purchase.FavoriteTitleStore
import app.dialog.FavoriteMenuDialog
import app.bookshelf.BookshelfFragment as MagazineTitleFragment
import app.navigation.ViewerActionHandler
import app.content2.FavoriteDeleteCall
import repository.HistoryReloadCall
import repository.HistoryResponseHandler
import app.content2.ApiResponseHandler as HistoryResponseHandlers
import repository.ResponseHandlers
import repository.TitleViewedDeleteCall
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.theme.AppScaffold as AppTheme
import app.comic.model.ViewedTitleEntity
import app.capi.LiveDataUtils

// Two-argument callbacks of BookcaseFragment (item clicks, composable content, fragment results); caseIndex selects the behaviour.
class FavoriteResultCallback(private val fragment: BookcaseFragment, private val caseIndex: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(param: Any?, result: Any?) {
        when (caseIndex) {
            0 -> {
                val title = param as Title
                val vm = this@FavoriteResultCallback.fragment.favoriteViewModel
                // While no favorite list is loaded the click does nothing and no dialog is shown.
                val async = vm.resultLiveData.value ?: return@invoke

                val selectedFavorite = async.firstOrNull { entry ->
                    entry.titleId == title.titleId
                }
                // Example: the list holds ids 3 and 7 and the clicked title is 7, so isSelectedPin
                // is true and selectedPinCount is 2. The count is the size of the whole list, not
                // the number of matches.
                val isSelectedPin = selectedFavorite != null
                val selectedPinCount = async.size
                val pinMaxNum = vm.maxPinNum.intValue

                val args = Bundle()
                args.putInt("titleId", title.titleId)
                args.putBoolean("isSelectedPin", isSelectedPin)
                args.putInt("selectedPinCount", selectedPinCount)
                args.putInt("pinMaxNum", pinMaxNum)
                args.putString("resultListenerKey", "request_key_favorite_menu_dialog")

                val favoriteMenuDialog = FavoriteMenuDialog()
                favoriteMenuDialog.arguments = args

                val dialogHost = this@FavoriteResultCallback.fragment.dialogHost
                dialogHost?.show(favoriteMenuDialog)

                Unit
            }
            1 -> {
                val title = param as TitleMagazine
                // result is the matching Title or null. Only a magazine entry of type 1 with a
                // non-null Title opens the shelf screen, which takes its name from the magazine
                // entry and its id and author from the Title.
                val resultTitle = result as Title?
                if (title.type == 1 && resultTitle != null) {
                    val dialogHost = this@FavoriteResultCallback.fragment.dialogHost
                    dialogHost?.let { dh ->
                        val args = Bundle()
                        args.putInt("title_id", resultTitle.titleId)
                        args.putString("title_name", title.contentName)
                        args.putString("author", resultTitle.authorText)
                        val magazineFragment = MagazineTitleFragment()
                        magazineFragment.arguments = args
                        dh.pushFragment(magazineFragment)
                    }
                }
                Unit
            }
            // The composable content (kinds 2 and 3) is BookcaseFragmentContent.
            2, 3 -> throw IllegalArgumentException("kind $caseIndex is the composable BookcaseFragmentContent")
            4 -> {
                val result = result as Bundle
                // Returns before any request or logging when the fragment has no context.
                val context = this@FavoriteResultCallback.fragment.context ?: return

                val titleId = result.getInt("titleId")
                val vm = this@FavoriteResultCallback.fragment.favoriteViewModel
                val resultLiveData = vm.resultLiveData.value

                // No pin is added once the pin limit is reached.
                val liveData: MutableLiveData<*> = if (resultLiveData != null && vm.maxPinNum.intValue <= resultLiveData.size) {
                    // Example: with maxPinNum 5 and 5 entries in resultLiveData there is no update
                    // call, and this fresh LiveData gets no value here. When no list is loaded
                    // (null), the update goes ahead.
                    MutableLiveData<Any?>()
                } else {
                    val updateFavoritePin =
                        vm.titleRepository.updateFavoritePin(context, titleId, 2)
                    vm.observeData(updateFavoritePin)
                    updateFavoritePin
                }

                // The observer is FavoriteListCallback 8, which reloads favorites and sets
                // favoriteLoaded. The analytics event below is logged on both paths.
                LiveDataUtils.observeResult(liveData, this@FavoriteResultCallback.fragment.viewLifecycleOwner, FavoriteListCallback(this@FavoriteResultCallback.fragment, 8))

                this@FavoriteResultCallback.fragment.logEvent(
                    AnalyticsEvent.BOOKS_FAV_REG_PIN,
                    mapOf("title" to titleId)
                )
                Unit
            }
            5 -> {
                val result = result as Bundle
                val context = this@FavoriteResultCallback.fragment.context ?: return

                val titleId = result.getInt("titleId")
                val vm = this@FavoriteResultCallback.fragment.favoriteViewModel
                // Same repository call as kind 4, but with 1 instead of 2 and with no limit check.
                // Its result goes to FavoriteListCallback 9, which only reloads.
                val updateFavoritePin = vm.titleRepository.updateFavoritePin(context, titleId, 1)
                vm.observeData(updateFavoritePin)

                LiveDataUtils.observeResult(updateFavoritePin, this@FavoriteResultCallback.fragment.viewLifecycleOwner, FavoriteListCallback(this@FavoriteResultCallback.fragment, 9))

                this@FavoriteResultCallback.fragment.logEvent(
                    AnalyticsEvent.BOOKS_FAV_REG_DELETE_PIN,
                    mapOf("title" to titleId)
                )
                Unit
            }
            6 -> {
                val result = result as Bundle
                val context = this@FavoriteResultCallback.fragment.context ?: return

                val titleId = result.getInt("titleId")

                this@FavoriteResultCallback.fragment.logEvent(
                    AnalyticsEvent.BOOKS_FAV_REG_DELETE_TITLE,
                    mapOf("title" to titleId)
                )

                val vm = this@FavoriteResultCallback.fragment.favoriteViewModel
                val favoriteTitles = vm.favoriteTitles

                // The title is taken out of the local list before any request is sent, so the
                // screen drops it at once, whatever the request's outcome.
                val value = favoriteTitles.firstOrNull { it.titleId == titleId }
                favoriteTitles.remove(value)

                val repository = vm.titleRepository

                // The delete's answer reloads the list as a pin change's does (FavoriteListCallback 9),
                // so a reload sent before the delete and answered after the removal is not what stays.
                val deleted = NetworkManager.request(FavoriteDeleteCall(titleId, null), ResponseHandlers.favoriteDelete)
                LiveDataUtils.observeResult(deleted, this@FavoriteResultCallback.fragment.viewLifecycleOwner, FavoriteListCallback(this@FavoriteResultCallback.fragment, 9))
                // The store entry is removed right after the request is sent, not when it answers.
                // Afterwards the same pin update with 1 as in kind 5 is sent for this title.
                FavoriteTitleStore.removeFavoriteTitle(titleId)

                repository.updateFavoritePin(context, titleId, 1).also { liveData ->
                    vm.observeData(liveData)
                }
                Unit
            }
            7 -> {
                val result = result as Bundle
                val titleId = result.getInt("request_key_viewed_history_title_id")

                val vm = this@FavoriteResultCallback.fragment.titleViewedHistoryViewModel
                val loader = vm.pagedLoader
                val deleteTitleResult = MutableLiveData<Any?>()

                @Suppress("UNCHECKED_CAST")
                val resource = loader.liveData.value as Resource<List<ViewedTitleEntity>>?
                val currentData = resource?.data
                // The entry to drop is found by title id. With no loaded data, targetHistory and
                // mutableData are both null, and a SUCCESS resource with null data is still
                // posted.
                val targetHistory = currentData?.firstOrNull {
                    it.title.titleId == titleId
                }

                @Suppress("UNCHECKED_CAST")
                val currentDataResource = loader.liveData.value as Resource<List<ViewedTitleEntity>>?
                val currentData2 = currentDataResource?.data
                val mutableData = currentData2?.toMutableList()
                mutableData?.remove(targetHistory)

                // postValue applies the value later on the main thread, so loader.liveData.value
                // still holds the old list right after this line.
                loader.liveData.postValue(Resource(LoadState.SUCCESS, mutableData, null))

                // The server delete is sent after the local removal, and its result goes to
                // ViewerActionHandler kind 8 along with the title id.
                NetworkManager.request(
                    TitleViewedDeleteCall(titleId, null),
                    HistoryResponseHandlers.titleViewedDelete,
                    deleteTitleResult
                )

                LiveDataUtils.observeResult(deleteTitleResult, this@FavoriteResultCallback.fragment.viewLifecycleOwner, ViewerActionHandler(this@FavoriteResultCallback.fragment, titleId, 8))

                Unit
            }
            else -> {
                val result = result as Bundle

                // Only a code of -1 goes on. Any other code, or a Bundle without the key (getInt
                // gives 0), returns before any request.
                val code = result.getInt("fragment_result_code")

                if (code != -1) {
                    return
                }

                val vm = this@FavoriteResultCallback.fragment.titleViewedHistoryViewModel
                val loader = vm.pagedLoader
                val deleteAllHistoryResult = MutableLiveData<Any?>()

                // The answer lands in deleteAllHistoryResult, which is wrapped and registered on
                // observerRegistry and also observed, so FavoriteListCallback 0 logs the
                // delete-all event and refreshes the history.
                NetworkManager.request(
                    HistoryReloadCall(1, null),
                    HistoryResponseHandler(loader, 3),
                    deleteAllHistoryResult
                )

                val reloadLiveData = LiveDataUtils.toMediator(deleteAllHistoryResult)
                vm.observerRegistry.observe(reloadLiveData)
                LiveDataUtils.observeResult(deleteAllHistoryResult, this@FavoriteResultCallback.fragment.viewLifecycleOwner, FavoriteListCallback(this@FavoriteResultCallback.fragment, 0))
                Unit
            }
        }
    }
}

/**
 * The bookcase screen in the app's frame, with the fragment's view models and actions, read at
 * each composition.
 */
@Composable
fun BookcaseFragmentContent(fragment: BookcaseFragment) {
    AppTheme(null, false, false, false, false, false) {
        // Each parameter takes the fragment property written beside it, and the names often differ
        // (onClickSupport gets onFavoriteAction), so trace a handler through this mapping rather
        // than by its name.
        BookcaseScreen(
            bookcaseViewModel = fragment.bookcaseViewModel,
            purchasedTopViewModel = fragment.purchasedTopViewModel,
            favoriteViewModel = fragment.favoriteViewModel,
            titleViewedHistoryViewModel = fragment.titleViewedHistoryViewModel,
            showPurchased = fragment.isPhone,
            onFavoriteRefresh = fragment.onRefreshAction,
            onPurchaseTitleRefresh = fragment.onPageEndAction,
            onTitleViewedHistoryRefresh = fragment.onDeleteDoneAction,
            onClickItem = fragment.onTopTabAction,
            onClickSupport = fragment.onFavoriteAction,
            onClickMenu = fragment.onSelectAction,
            onLoadMoreFavorite = fragment.onLoadMoreAction,
            onClickPurchasedSort = fragment.onDismissAction,
            onClickPurchasedItem = fragment.onSortAction,
            onLoadMorePurchased = fragment.onHistoryAction,
            onClickTitleViewedItem = fragment.onHistoryDeleteAction,
            onClickTitleViewedMenu = fragment.onHistoryAllDeleteAction,
            modifier = Modifier,
        )
    }
}
