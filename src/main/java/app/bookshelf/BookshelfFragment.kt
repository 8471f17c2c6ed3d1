package app.bookshelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.enums.AnalyticsEvent
import app.webview.BaseFragment
import app.evdanor.BulkPurchaseUtils
import app.comiclist.ComicListViewModel
import app.comiclist.ItemSelector
import app.comiclist.PurchasedTitleViewModelFactory
import app.purchase.BookshelfRepository
import app.util.helpers.observeChanges
import app.viewmodel.FavoriteViewModel
import app.viewmodel.FavoriteViewModelFactory
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication

/**
 * Bookshelf screen of purchased titles, drawn in Compose. Its lifecycle pauses and resumes the
 * queued view models held in BookshelfRepository.
 */
class BookshelfFragment : BaseFragment() {

    /**
     * Runs only when the delete confirmation dialog returns true.
     */
    override val confirmDeleteAction: () -> Unit = ::confirmDeleteData

    /**
     * Read once, when the fragment is constructed. The sort bar is shown only when premium is off.
     */
    private val isPremium = MageApplication.getInstance().appStartupController.isPremiumEnabled

    override val columnCount: Int = 3

    override val spanCount: Int = 6

    override val showSortOption: Boolean = !isPremium

    private val appPageTitleResId: Int by lazy {
        R.string.toolbar_title_bookshelf
    }

    /**
     * Lazy, so it is resolved on first use inside the composition, after sortViewModel is assigned
     * in onCreateView. Reading it earlier throws UninitializedPropertyAccessException. The value
     * is cached, so later sort changes don't update it. An unknown sort value falls back to the
     * favorite-titles label.
     */
    private val sortResId: Int by lazy {
        when (sortViewModel.sort.value) {
            SortPremium.Favorite.value -> R.string.sort_premium_favoriteTitles
            SortPremium.Latest.value -> R.string.sort_premium_updatedDate
            SortPremium.Unread.value -> R.string.sort_premium_unreadTitles
            else -> R.string.sort_premium_favoriteTitles
        }
    }

    private val sortIconResId: Int by lazy {
        when (sortViewModel.order.value) {
            FavoriteOrder.Asc.value -> R.drawable.icon_sort_ascending
            FavoriteOrder.Desc.value -> R.drawable.icon_sort_descending
            else -> R.drawable.icon_sort_ascending
        }
    }

    private val onTitleClick = { comic: ComicView -> bookshelfFragment__onTitleClick(comic) }

    private val onVolumeClick =
        { comic: ComicView, episode: EpisodeView -> bookshelfFragment__onVolumeClick(comic, episode) }

    private val onSortClick = { _: Int -> bookshelfFragment__onSortClick() }

    private val onDeleteClick =
        { comic: ComicView, episode: EpisodeView -> bookshelfFragment__onDeleteClick(comic, episode) }

    private val onCloseClick = { bookshelfFragment__onCloseClick() }

    private val onRetryClick = { bookshelfFragment__onRetryClick() }

    private val onDismissClick = { _: Int -> bookshelfFragment__onDismissClick() }

    private val onOpenClick = { bookshelfFragment__onOpenClick() }

    lateinit var purchasedTitleViewModel: ComicListViewModel
    lateinit var sortViewModel: FavoriteViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val application = MageApplication.getInstance()
        val comicListModelFactory = PurchasedTitleViewModelFactory(application, appPageTitleResId, isPremium)
        purchasedTitleViewModel = ViewModelProvider(this, comicListModelFactory).get(ComicListViewModel::class.java)
        // A new MutableLiveData is created on every view creation, before any load starts.
        // onViewCreated then observes this instance.
        purchasedTitleViewModel.loadFlags = MutableLiveData()
        purchasedTitleViewModel.loadComics(true, false)
        purchasedTitleViewModel.loadEpisodes(true, false)
        val sortViewModelFactory = FavoriteViewModelFactory()
        sortViewModel = ViewModelProvider(this, sortViewModelFactory).get(FavoriteViewModel::class.java)
        // The emitted list must hold an entry at index, or the lookup throws
        // IndexOutOfBoundsException. The same applies to the episode list below.
        purchasedTitleViewModel.comicList.observeChanges(viewLifecycleOwner) { titles ->
            purchasedTitleViewModel.comicView.value = titles[purchasedTitleViewModel.index]
        }
        purchasedTitleViewModel.episodeList.observeChanges(viewLifecycleOwner) { episodes ->
            purchasedTitleViewModel.episodeView.value = episodes[purchasedTitleViewModel.index]
        }

        // Collect the comic and episode selections from the queued items
        val selected = sequence { yieldAll(BookshelfRepository.viewModels) }

        // The sequence is not cached: each toList walks BookshelfRepository.viewModels again.
        // Failures go to comicSelection and successes to episodeSelection.
        val failedComics = selected
            .filter(ItemSelector.FAILURE_CAST)
            .map(ItemSelector.FAILURE_VALUE)
            .toList()
        val completedEpisodes = selected
            .filter(ItemSelector.SUCCESS_CAST)
            .map(ItemSelector.SUCCESS_VALUE)
            .toList()

        purchasedTitleViewModel.comicSelection.addAll(failedComics)
        purchasedTitleViewModel.episodeSelection.addAll(completedEpisodes)

        BookshelfRepository.titlesLiveData.observeChanges(viewLifecycleOwner) { titles ->
            purchasedTitleViewModel.setTitles(titles)
        }
        BookshelfRepository.volumesLiveData.observeChanges(viewLifecycleOwner) { volumes ->
            purchasedTitleViewModel.setVolumes(volumes)
        }
        // Refresh is re-enabled once loading ends. A true value leaves refresh as it is.
        BookshelfRepository.loadingLiveData.observeChanges(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                setRefreshEnabled(true)
            }
        }
        BookshelfRepository.errorLiveData.observeChanges(viewLifecycleOwner) { error ->
            if (error) {
                setEmptyVisible(true)
            } else {
                setEmptyVisible(false)
            }
        }

        val view = ComposeView(requireContext())
        view.apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is merely detached. This matches the viewLifecycleOwner observers above.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                Column {
                    if (showSortOption) {
                        SortBar(
                            { onSortClick(sortResId) },
                            sortResId
                        )
                    }
                    PurchasedTitlesLazyGrid(
                        purchasedTitleViewModel,
                        columnCount,
                        Modifier,
                        onTitleClick,
                        onVolumeClick,
                        onDeleteClick,
                        onCloseClick,
                        onRetryClick,
                        onDismissClick,
                        onOpenClick
                    )
                }
            }
        }
        return view
    }

    /**
     * Clears the toolbar and pauses every queued view model. onResume undoes the pause.
     */
    override fun onPause() {
        super.onPause()
        getToolbarHost()?.clearToolbar()
        BookshelfRepository.isPaused = true
        BookshelfRepository.viewModels.forEach {
            it.setForeground(false)
        }
    }

    override fun onResume() {
        super.onResume()
        BookshelfRepository.isPaused = false
        BookshelfRepository.viewModels.forEach {
            it.setForeground(true)
        }
        // Every resume starts both lists again from page 0.
        purchasedTitleViewModel.comicPage = 0
        purchasedTitleViewModel.episodePage = 0
        updateEmptyState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbarHost()?.let { toolbarHost ->
            val title = resources.getString(R.string.toolbar_title_bookshelf)
            toolbarHost.setTitle(title)
        }
        // Observed here because loadFlags is replaced in onCreateView. Any emission recomputes the
        // empty state.
        purchasedTitleViewModel.loadFlags.observe(viewLifecycleOwner) {
            updateEmptyState()
        }
        // This key must match the tag passed to show() in onRemoveTitleDataFromBookshelf. Only a
        // true result deletes.
        setFragmentResultListener("request_key_delete_local_data_confirm_dialog") { _, bundle ->
            if (bundle.getBoolean(FragmentDialog.BUNDLE_KEY_REQUEST_RESULT_BOOLEAN)) {
                confirmDeleteAction()
            }
        }
    }

    private fun bookshelfFragment__onTitleClick(comic: ComicView) {
        logTitleClick(comic.index)
    }

    private fun bookshelfFragment__onVolumeClick(comic: ComicView, episode: EpisodeView) {
        logVolumeClick(comic.index, episode.volume.volume)
    }

    private fun bookshelfFragment__onSortClick() {
        requestSortFilter()
    }

    private fun bookshelfFragment__onDeleteClick(comic: ComicView, episode: EpisodeView) {
        onRemoveTitleDataFromBookshelf(comic.index, episode.volume.volume)
    }

    private fun bookshelfFragment__onCloseClick() {
        onBackPressed()
        purchasedTitleViewModel.isRetryPurchase = false
    }
    private fun bookshelfFragment__onRetryClick() {
        purchasedTitleViewModel.isRetryPurchase = false
        onBackPressed()
    }
    private fun bookshelfFragment__onDismissClick() {
        removeErrorMessage()
        purchasedTitleViewModel.isRetryPurchase = false
    }

    private fun bookshelfFragment__onOpenClick() {
        navigateByPurchaseType(this)
    }

    /**
     * Returns without showing the dialog when the fragment is not attached to a context.
     */
    private fun onRemoveTitleDataFromBookshelf(comicIndex: Int, volumeId: String) {
        val context = context ?: return
        FragmentDialog.Builder()
            .setTitle(R.string.confirmation_title_delete_data)
            .setMessage(R.string.confirmation_message_delete_data)
            .setPositiveButtonTitle(R.string.delete)
            .setNegativeButtonTitle(R.string.cancel)
            .show(
                context,
                parentFragmentManager,
                "request_key_delete_local_data_confirm_dialog"
            )
    }

    /**
     * Depends only on whether the repository holds any view model, not on the loaded lists.
     */
    fun updateEmptyState() {
        if (BookshelfRepository.viewModels.firstOrNull() != null) {
            setEmptyVisible(false)
        } else {
            setEmptyVisible(true)
        }
    }

    private fun confirmDeleteData() {
        purchasedTitleViewModel.deleteLocalData()
    }

    /**
     * "viewdl" is derived from the title index through requireKind.
     */
    private fun logVolumeClick(titleIndex: Int, volumeId: String) {
        logEvent(
            AnalyticsEvent.BOOKS_PURCHASE_TITLESBK_CLICK,
            mapOf(
                "viewdl" to BulkPurchaseUtils.requireKind(titleIndex),
                "volume" to volumeId
            )
        )
    }

    private fun logTitleClick(titleIndex: Int) {
        logEvent(
            AnalyticsEvent.BOOKS_PURCHASE_TITLE_CLICK,
            mapOf(
                "viewdl" to BulkPurchaseUtils.requireKind(titleIndex),
                "title" to appPageTitleResId
            )
        )
    }

    companion object {
        /**
         * Page 0 and page 1 map to different destinations. Any other page navigates nowhere.
         */
        fun navigateByPurchaseType(fragment: BookshelfFragment) {
            when (fragment.purchasedTitleViewModel.page) {
                0 -> {
                    BaseFragment.navigate(fragment, 15)
                }
                1 -> {
                    BaseFragment.navigate(fragment, 16)
                }
            }
        }
    }
}
