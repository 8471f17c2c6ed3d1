/*
 * Hosts the bookcase screen. onCreateView creates four view models and shows
 * BookcaseFragmentContent in a ComposeView, then onViewCreated starts the first loads. When
 * isPhone is true, only purchased titles load and the toolbar mode is 1. Otherwise the tab index,
 * favorites, support popup events, purchased titles and viewed history are all observed. The
 * numbered callback objects are how the UI reloads, pages or deletes; they call back into
 * loadFavorites, loadPurchasedTop and the other loaders. The lateinit view models exist only after
 * onCreateView has run.
 */
package bookcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import app.webview.BaseFragment
import app.base.ReferenceInvoker
import app.viewmodel.CountViewModel
import app.viewmodel.CountViewModelFactory
import app.viewmodel.TitleListViewModel
import app.viewmodel.TitleListViewModelFactory
import app.viewmodel.TicketHistoryViewModel
import app.viewmodel.TicketHistoryViewModelFactory
import app.comiclist.AppViewModel
import app.comiclist.ViewModelFactory
import app.content2.FetchPurchasedTitles
import app.content2.ApiResponseHandler
import app.callback2.DispatchLambda
import app.search.FunctionObserver
import app.purchase.SupportPopupHub
import app.capi.LiveDataUtils
import app.viewer3.LiveDataExtensions
import app.storage.BadgeTypeMapper
import app.comic.model.BundleFactory
import app.state.NetworkManager
import app.navigation.ViewerActionHandler
import app.dialog.DialogFactory
import app.dialog.DialogType
import app.core.common.data.local.DatabaseProvider
import app.prefs2.PrefsManager
import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry
import com.applovin.impl.ViewHelpers
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import kotlin.jvm.internal.Ref
import kotlin.math.ceil

class BookcaseFragment : BaseFragment() {

    /**
     * Its countLiveData holds the selected tab index that refreshTab and updateToolbar read;
     * onCreateView seeds it with the initial tab.
     */
    lateinit var bookcaseViewModel: CountViewModel
    /**
     * Holds the purchased list state: the page (sort key), pageSize, limit, the current and
     * selected page lists, and the isEmpty and isLoading flags that loadPurchasedTop tests.
     */
    lateinit var purchasedTopViewModel: AppViewModel
    /**
     * favoriteTitles sets the offset and limit of each favorites load, and the entries of
     * resultLiveData give the title ids sent with it.
     */
    lateinit var favoriteViewModel: TitleListViewModel
    lateinit var titleViewedHistoryViewModel: TicketHistoryViewModel

    /**
     * Read once when the fragment is constructed. All layout and loading branches below depend on
     * it: the app started offline shows the downloaded purchases alone (the shelf that needs no
     * server); online, phones and tablets alike show the three tabs.
     */
    val isPhone = MageApplication.getInstance().startupController.isOffline

    /**
     * getTabCount returns 1 in both modes.
     */
    private val tabCount = 1
    /**
     * Column counts swap with the mode: large 2 and small 1 when isPhone is true, large 1 and
     * small 2 otherwise.
     */
    private val columnCountLarge = if (isPhone) 2 else 1
    private val columnCountSmall = if (isPhone) 1 else 2

    /**
     * Invoked by the header button that updateToolbar installs.
     */
    private val toolbarRightSideAction =
        ReferenceInvoker(0, this, BookcaseFragment::class.java, "onClickedToolbarRightSide", "onClickedToolbarRightSide()V", 0, 9)

    val isNotPhone = !isPhone

    /**
     * The number picks the branch. For BookcaseCallback, 1 reloads favorites from offset 0, 2
     * appends the next 50, 3 appends purchased titles, 0 cycles the sort, and 4 reloads purchased
     * titles only when isPhone is false.
     */
    val onRefreshAction = BookcaseCallback(this, 1)
    val onPageEndAction = BookcaseCallback(this, 4)
    val onDeleteDoneAction = FavoriteListCallback(this, 7)
    val onLoadMoreAction = BookcaseCallback(this, 2)
    val onTopTabAction = FavoriteListCallback(this, 3)
    val onFavoriteAction = FavoriteListCallback(this, 4)
    val onSelectAction = FavoriteResultCallback(this, 0)
    val onDismissAction = BookcaseCallback(this, 0)
    val onSortAction = FavoriteResultCallback(this, 1)
    val onHistoryAction = BookcaseCallback(this, 3)
    val onHistoryDeleteAction = FavoriteListCallback(this, 5)
    val onHistoryAllDeleteAction = FavoriteListCallback(this, 6)

    /**
     * Builds an OK-only confirmation dialog; without a toolbar host, nothing is shown.
     */
    fun showDeleteDoneDialog() {
        val dialog = DialogFactory.newTextDialog(
            resources.getString(R.string.common_dialog_title_confirm),
            resources.getString(R.string.viewed_title_history_dialog_message_delete_done),
            false,
            DialogType.DIALOG_OK
        )
        getToolbarHost()?.let { host ->
            host.showDialog(dialog)
        }
    }

    /** Loads the first 50 entries of the viewed history again. */
    fun refreshViewedHistory() {
        val historyRepo = titleViewedHistoryViewModel.pagedLoader
        titleViewedHistoryViewModel.observerRegistry.observe(LiveDataUtils.toMediator(historyRepo.loadPage(50)))
    }

    /**
     * Reloads from offset 0 as many favorites as are already loaded, rounded up to whole pages, so
     * the list keeps its length after a change.
     */
    fun reloadFavorites() {
        val viewModel = favoriteViewModel
        // A null value, or one that is not a list, leaves the id list empty.
        val titleIds = ArrayList<Int>()
        val titleList = viewModel.resultLiveData.value as? List<FavoriteEntry>
        titleList?.forEach { title ->
            titleIds.add(title.titleId)
        }
        // Round the number of loaded titles up to whole pages of 50
        val fetchLimit = if (viewModel.favoriteTitles.isEmpty()) {
            1
        } else if (viewModel.favoriteTitles.size % 50 == 0) {
            viewModel.favoriteTitles.size
        } else {
            // For example, 120 loaded titles give 120/50 = 2.4, which rounds up to 3 pages, so the
            // limit is 150. A count of 100 stays 100, and an empty list asks for 1.
            ceil(viewModel.favoriteTitles.size.toDouble() / 50).toInt() * 50
        }
        val liveData = viewModel.titleRepository.loadPinnedTitles(
            fetchLimit,
            0,
            1,
            titleIds.toTypedArray()
        )
        // The same result both feeds the prefs mediator and is observed by callback 12 for as long
        // as the view lifecycle lasts.
        val observableData = LiveDataUtils.toMediator(liveData)
        viewModel.prefs.observe(observableData)
        LiveDataUtils.observeResponse(
            liveData,
            viewLifecycleOwner,
            FavoriteListCallback(this, 12)
        )
    }

    /**
     * clearExisting starts at offset 0; otherwise the next 50 follow the titles already loaded, so
     * 50 loaded gives offset 50. isRetry goes only to LoadingInfoCallback.
     */
    fun loadFavorites(clearExisting: Boolean, isRetry: Boolean) {
        val viewModel = favoriteViewModel
        val titleIds = ArrayList<Int>()
        (viewModel.resultLiveData.value as? List<FavoriteEntry>)?.forEach { title ->
            titleIds.add(title.titleId)
        }
        val offset = if (clearExisting) 0 else viewModel.favoriteTitles.size
        val liveData = viewModel.titleRepository.loadPinnedTitles(
            50,
            offset,
            1,
            titleIds.toTypedArray()
        )
        val observableData = LiveDataUtils.toMediator(liveData)
        val prefsHelper = viewModel.prefs
        prefsHelper.observe(observableData)
        LiveDataUtils.observeResponse(
            liveData,
            viewLifecycleOwner,
            LoadingInfoCallback(this, clearExisting, isRetry, 1)
        )
    }

    /**
     * Starts a request only when isEmpty is false and isLoading is true, or when forceRefresh or
     * paginate is set. With none of these, liveData stays null and nothing is observed.
     */
    fun loadPurchasedTop(
        forceRefresh: Boolean = false,
        paginate: Boolean = false,
        subscribe: Boolean = false
    ) {
        var liveData: LiveData<*>? = null
        val viewModel = purchasedTopViewModel
        // Despite its name, this local is viewModel.isEmpty. Setting it to true at the end makes
        // the first test fail on the next plain call, until something sets it false again.
        val isLoading = viewModel.isEmpty
        if ((!(isLoading.value as Boolean) && (viewModel.isLoading.value as Boolean)) || forceRefresh || paginate) {
            val pageList = viewModel.currentPage
            // With 30 titles shown, forceRefresh asks for 101 + 30 = 131; every other call asks
            // for 101 and also stores that value as the limit.
            val fetchLimit = 101 + if (forceRefresh) (pageList.value as List<*>).size else 0
            viewModel.limit = fetchLimit
            // A plain call continues after the shown titles (offset 30 for 30 titles);
            // forceRefresh or paginate restarts at 0.
            val offset = if (forceRefresh || paginate) 0 else (pageList.value as List<*>).size
            val sortKey = viewModel.page
            // Sort keys 4 and 5 are loaded through DatabaseProvider instead of the network request
            val isSpecial = sortKey == 5 || sortKey == 4
            liveData = if (isSpecial) {
                // The database path receives the sort key and config but not fetchLimit or offset.
                DatabaseProvider.getDatabase(null).query<Any?>(
                    null,
                    ViewerActionHandler(sortKey, viewModel.config, 7)
                )
            } else {
                NetworkManager.request(
                    FetchPurchasedTitles(fetchLimit, offset, sortKey, null),
                    ApiResponseHandler.purchasedTitles
                )
            }
            // Without subscribe, the result reaches only the LoadingInfoCallback observer below,
            // not the settings mediator.
            if (subscribe) {
                viewModel.settings.observe(LiveDataUtils.toMediator(liveData))
            }
            isLoading.value = true
        }
        if (liveData != null) {
            LiveDataUtils.observeResource(
                liveData,
                viewLifecycleOwner,
                LoadingInfoCallback(this, forceRefresh, paginate, 0)
            )
        }
    }

    /**
     * On every tab refresh when isPhone is false, reapplies the tab stored in countLiveData, which
     * must hold an Int.
     */
    override fun refreshTab() {
        super.refreshTab()
        if (!isPhone) {
            bookcaseViewModel.countLiveData.value?.let { tabIndex ->
                selectTab(tabIndex as Int)
            }
        }
    }

    /**
     * Tabs 0, 1 and 2 set screen ids 7, 14 and 17 and toolbar modes 2, 2 and 3. Any other index
     * sets mode 2 and leaves the screen id unchanged. The header button is then refreshed.
     */
    fun selectTab(index: Int) {
        val trackingId = when (index) {
            0 -> {
                BaseFragment.setScreenId(this, 7)
                2
            }
            1 -> {
                BaseFragment.setScreenId(this, 14)
                2
            }
            2 -> {
                BaseFragment.setScreenId(this, 17)
                3
            }
            else -> 2
        }
        getToolbarHost()?.let { host ->
            host.setToolbarMode(trackingId)
        }
        updateToolbar(true)
    }

    override fun getTabCount(): Int = tabCount

    fun getToolbarRightSideAction(): () -> Any = toolbarRightSideAction

    fun getColumnCountLarge(): Int = columnCountLarge

    fun getColumnCountSmall(): Int = columnCountSmall

    fun isNotPhoneLayout(): Boolean = isNotPhone

    /**
     * The toolbar's right-side button deletes the whole viewed history: it shows, when [visible],
     * on the history tab (2) only.
     */
    private fun updateToolbar(visible: Boolean) {
        val onHistoryTab = bookcaseViewModel.countLiveData.value == 2
        val label = if (visible && onHistoryTab) getString(R.string.delete) else null
        // A null label is passed when the button should not show.
        getToolbarHost()?.showHeaderButton(label) { toolbarRightSideAction() }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        getToolbarHost()?.let { host ->
            val title = getString(R.string.toolbar_title_bookcase)
            host.setToolbarTitle(title)
        }
        // Bundle.getInt returns 0 for a missing key, so lastBookcaseTab is used only when there
        // are no arguments at all.
        val initialTab = when {
            isPhone -> 1
            else -> arguments?.getInt("tab_id") ?: PrefsManager.lastBookcaseTab
        }
        // ViewModelProvider reuses an existing view model for this fragment and calls the factory
        // only on first creation, so initialTab seeds the count only once.
        val countFactory = CountViewModelFactory(initialTab)
        bookcaseViewModel = ViewModelProvider(this, countFactory).get(CountViewModel::class.java)
        val appInstance = MageApplication.getInstance()
        val appFactory = ViewModelFactory(appInstance, isPhone)
        purchasedTopViewModel = ViewModelProvider(this, appFactory).get(AppViewModel::class.java)
        val titleFactory = TitleListViewModelFactory()
        favoriteViewModel = ViewModelProvider(this, titleFactory).get(TitleListViewModel::class.java)
        val historyFactory = TicketHistoryViewModelFactory()
        titleViewedHistoryViewModel = ViewModelProvider(this, historyFactory).get(TicketHistoryViewModel::class.java)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { BookcaseFragmentContent(this@BookcaseFragment) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This mode aligns the page with the offline key of pageSize, using the same lookup as
        // callback kind 0; it keeps the old page if none matches, then force-reloads and
        // subscribes the settings mediator.
        if (isPhone) {
            getToolbarHost()?.let { host ->
                host.setToolbarMode(1)
            }
            BadgeTypeMapper.values(5).firstOrNull {
                BundleFactory.sortKey(it) == ViewHelpers.offlineSortKey(purchasedTopViewModel.pageSize)
            }?.let { purchasedTopViewModel.page = it }
            loadPurchasedTop(true, false, true)
        } else {
            // The visit time is stored before refreshBadge runs.
            val currentTimestamp = System.currentTimeMillis()
            PrefsManager.lastBookcaseVisitTime = currentTimestamp
            getToolbarHost()?.let { host ->
                host.refreshBadge()
            }
            val countLiveData = bookcaseViewModel.countLiveData
            // Mirrors the count through a mediator that tracks whether the first value has been seen
            val mediator = MediatorLiveData<Any?>()
            val isFirstEvent = Ref.BooleanRef()
            isFirstEvent.element = true
            val dispatcher = DispatchLambda(25, isFirstEvent, mediator)
            mediator.addSource(countLiveData, FunctionObserver(5, dispatcher))
            LiveDataExtensions.observeEvent(
                mediator,
                viewLifecycleOwner,
                FavoriteListCallback(this, 10)
            )
            // If favorites are not loaded yet, the screen waits for changes to resultLiveData;
            // otherwise it requests the titles again through loadTitles.
            if (!(favoriteViewModel.favoriteLoaded.value as Boolean)) {
                LiveDataExtensions.observeChanges(
                    favoriteViewModel.resultLiveData,
                    viewLifecycleOwner,
                    FavoriteListCallback(this, 1)
                )
            } else {
                LiveDataUtils.observeResponse(
                    favoriteViewModel.loadTitles(),
                    viewLifecycleOwner,
                    FavoriteListCallback(this, 2)
                )
            }
            LiveDataExtensions.observeEvent(
                SupportPopupHub.supportPopupEvents,
                viewLifecycleOwner,
                FavoriteListCallback(this, 11)
            )
            // Force-loads purchased titles without the settings mediator, then the first 50
            // history entries, the same way refreshViewedHistory does.
            loadPurchasedTop(true, false, false)
            val historyRepo = titleViewedHistoryViewModel.pagedLoader
            val paginatedLiveData = LiveDataUtils.toMediator(historyRepo.loadPage(50))
            titleViewedHistoryViewModel.observerRegistry.observe(paginatedLiveData)
        }
        // Registered in both modes; each request key is routed to its own result handler.
        setFragmentResultListener("okDialogexecuteSupport", OkDialogHandler)
        setFragmentResultListener("request_key_favorite_menu_dialog_pinning", FavoriteResultCallback(this, 4))
        setFragmentResultListener("request_key_favorite_menu_dialog_remove_pin", FavoriteResultCallback(this, 5))
        setFragmentResultListener("request_key_favorite_menu_dialog_delete", FavoriteResultCallback(this, 6))
        setFragmentResultListener("request_key_viewed_history_confirm_delete", FavoriteResultCallback(this, 7))
        setFragmentResultListener("request_key_viewed_history_confirm_all_delete", FavoriteResultCallback(this, 8))
    }
}
