package app.bookshelf

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import app.enums.AnalyticsEvent
import app.webview.BaseFragment
import app.comiclist.ComicListViewModel
import app.comiclist.ItemSelector
import app.comiclist.PurchasedTitleViewModelFactory
import app.purchase.BookshelfRepository
import app.util.helpers.observeChanges
import app.dialog.DialogFactory
import app.dialog.DialogType
import com.calvotor.mage2.viewmodels.OfflineDownloadViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication

/**
 * Bookshelf screen of one purchased title (arguments "title_id", "title_name", "author"): its
 * episodes and volumes, drawn in Compose. Its lifecycle pauses and resumes the queued view models
 * held in BookshelfRepository.
 */
class BookshelfFragment : BaseFragment() {

    /**
     * The toolbar's delete button: asks before the local data is deleted.
     */
    override val confirmDeleteAction: () -> Unit = ::confirmDeleteData

    /**
     * Read once, when the fragment is constructed: true in offline mode, where the lists come from
     * the device and no download marks are loaded.
     */
    val isPremium = MageApplication.getInstance().startupController.isOffline

    override val columnCount: Int = 3

    override val spanCount: Int = 6

    override val showSortOption: Boolean = !isPremium

    private val appPageTitleResId: Int by lazy {
        TitleActionLambda(this, 4)() as Int
    }

    /**
     * The author and the title name from the arguments, read on first use inside the composition.
     */
    val sortIconLazy = lazy(TitleActionLambda(this, 0))

    val sortLabelLazy = lazy(TitleActionLambda(this, 5))

    val onTitleClick = PurchasedTitleCallback(this, 2)

    val onVolumeClick = PurchasedTitleBiCallback(this, 1)

    val onSortClick = PurchasedTitleCallback(this, 1)

    val onDeleteClick = PurchasedTitleBiCallback(this, 0)

    val onCloseClick = TitleActionLambda(this, 2)

    val onRetryClick = TitleActionLambda(this, 3)

    val onDismissClick = PurchasedTitleCallback(this, 3)

    val onOpenClick = TitleActionLambda(this, 1)

    lateinit var purchasedTitleViewModel: ComicListViewModel
    lateinit var offlineViewModel: OfflineDownloadViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val application = MageApplication.getInstance()
        val comicListModelFactory = PurchasedTitleViewModelFactory(application, appPageTitleResId, isPremium)
        purchasedTitleViewModel = ViewModelProvider(this, comicListModelFactory).get(ComicListViewModel::class.java)
        // A new MutableLiveData is created on every view creation, before any load starts.
        // onViewCreated then observes this instance.
        purchasedTitleViewModel.loadFlags = MutableLiveData()
        purchasedTitleViewModel.loadComics(true, false)
        purchasedTitleViewModel.loadEpisodes(true, false)
        offlineViewModel = ViewModelProvider(this, OfflineDownloadViewModel.Factory()).get(OfflineDownloadViewModel::class.java)
        // Each loaded list asks which of its items are downloaded: the episodes through their
        // download groups, the volumes through the title's stored comics. A cleared list asks nothing.
        purchasedTitleViewModel.comics.observeChanges(viewLifecycleOwner) { episodes ->
            if (episodes != null) PurchasedTitleCallback(this, 4)(episodes)
        }
        purchasedTitleViewModel.episodes.observeChanges(viewLifecycleOwner) { volumes ->
            if (volumes != null) PurchasedTitleCallback(this, 5)(volumes)
        }

        // Collect the comic and episode selections from the queued items
        val selected = sequence { yieldAll(BookshelfRepository.viewModels.map { it.state }) }

        // The sequence is not cached: each toList walks BookshelfRepository.viewModels again.
        // Failures go to comicSelection and successes to episodeSelection.
        val failedComics = selected
            .mapNotNull(ItemSelector.FAILURE_CAST)
            .map(ItemSelector.FAILURE_VALUE)
            .toList()
        val completedEpisodes = selected
            .mapNotNull(ItemSelector.SUCCESS_CAST)
            .map(ItemSelector.SUCCESS_VALUE)
            .toList()

        purchasedTitleViewModel.comicSelection.addAll(failedComics)
        purchasedTitleViewModel.episodeSelection.addAll(completedEpisodes)

        // The loading view goes once the queue has run out. A true value leaves it as it is.
        BookshelfRepository.loadingLiveData.observeChanges(viewLifecycleOwner) { isLoading ->
            if (!isLoading) {
                setLoading(false)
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
                // The purchased-title screen inside the app scaffold.
                PurchasedTitleBiCallback(this@BookshelfFragment, 3).Content()
            }
        }
        return view
    }

    /**
     * Clears the toolbar and pauses every queued view model. onResume undoes the pause.
     */
    override fun onPause() {
        super.onPause()
        getToolbarHost()?.resetHeader()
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
        // This key must match the result key of the dialog in onRemoveTitleDataFromBookshelf. Only
        // a positive answer deletes.
        setFragmentResultListener("request_key_delete_local_data_confirm_dialog") { key, bundle ->
            PurchasedTitleBiCallback(this, 4)(key, bundle)
        }
    }

    /**
     * Returns without showing the dialog when the fragment is not attached to a context.
     */
    private fun onRemoveTitleDataFromBookshelf() {
        context ?: return
        val dialog = DialogFactory.newResDialog(
            R.string.confirmation_title_delete_data,
            R.string.confirmation_message_delete_data,
            true,
            DialogType.DIALOG_YES_NO,
            null,
            "request_key_delete_local_data_confirm_dialog"
        )
        dialogHost?.showDialog(dialog)
    }

    /** Shows or hides the host's loading view. */
    fun setLoading(loading: Boolean) {
        dialogHost?.setLoadingVisible(loading)
    }

    /** The toolbar's delete button shows only while no download is queued. */
    private fun setEmptyVisible(empty: Boolean) {
        getToolbarHost()?.showHeaderButton(if (empty) getString(R.string.delete) else null, confirmDeleteAction)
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
        onRemoveTitleDataFromBookshelf()
    }

    companion object {
        /**
         * "viewdl" is 1 when the volume is opened and 2 when it is downloaded.
         */
        fun logVolumeClick(fragment: BookshelfFragment, viewdl: Int, volumeId: String) {
            fragment.logEvent(
                AnalyticsEvent.BOOKS_PURCHASE_TITLESBK_CLICK,
                mapOf(
                    "viewdl" to viewdl,
                    "volume" to volumeId
                )
            )
        }

        fun logTitleClick(fragment: BookshelfFragment, viewdl: Int) {
            fragment.logEvent(
                AnalyticsEvent.BOOKS_PURCHASE_TITLE_CLICK,
                mapOf(
                    "viewdl" to viewdl,
                    "title" to fragment.appPageTitleResId
                )
            )
        }

        /**
         * Page 0 and page 1 map to different destinations. Any other page navigates nowhere.
         */
        fun navigateByPurchaseType(fragment: BookshelfFragment) {
            when (fragment.purchasedTitleViewModel.getPage()) {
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
