package app.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.viewer3.LiveDataExtensions
import app.viewmodel.ContentViewModel
import app.viewmodel.ReadingHistoryViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.R

/**
 * Point, ticket and purchase history (tabs 0, 1 and 2) under the owned points and tickets. The
 * history lists come from [useHistoryViewModel]: a tab's first page loads when the tab is chosen,
 * and further pages of 100 as its list is scrolled to the end.
 */
class UseHistoryFragment : BaseFragment() {
    val useHistoryViewModel: ContentViewModel by viewModels()
    val readingHistoryViewModel: ReadingHistoryViewModel by viewModels()

    /** A chosen tab (its index). */
    val onTabSelected = HistoryListObserverLambda(this, 1)

    /** The end of a tab's list was reached (the tab's index). */
    val onLoadMore = HistoryListObserverLambda(this, 0)

    /** The save-account link under an empty purchase history. */
    val onSaveAccountLinkClicked = DispatchInvoker(this, 2)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext())
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        val content = HistoryScreenLambda(this, readingHistoryViewModel, 1)
        composeView.setContent { content() }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHost()?.setToolbarTitle(resources.getString(R.string.toolbar_title_use_history))
        // Each list is copied into its screen state as it arrives (kinds 2 to 4).
        val vm = useHistoryViewModel
        LiveDataExtensions.observe(vm.episodeList, viewLifecycleOwner, HistoryListObserverLambda(this, 2))
        LiveDataExtensions.observe(vm.comicList, viewLifecycleOwner, HistoryListObserverLambda(this, 3))
        LiveDataExtensions.observe(vm.comicStatus, viewLifecycleOwner, HistoryListObserverLambda(this, 4))
        onTabSelected(vm.sortType)
    }

    /** Loads the first page of the tab's history unless it is already held. */
    fun loadHistory(tab: Int) {
        val vm = useHistoryViewModel
        when (tab) {
            0 -> if (vm.episodeList.value == null) vm.historyRepository.loadEpisodes(0)
            1 -> if (vm.comicList.value == null) vm.historyRepository.loadMagazines(0)
            2 -> if (vm.comicStatus.value == null) vm.titleRepository.loadPurchaseHistory(0, 100)
        }
    }
}
