package app.titledetail2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import app.comic.model.BundleFactory
import app.dialog.BaseDialogFragment
import app.purchase.SupportPopupHub
import app.purchase.TransitionSource
import app.viewer3.LiveDataExtensions
import app.viewmodel.TitleDetailViewModel2
import app.viewmodel.TitleViewModelFactory
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Title
import titledetail.TitleDetailFragment as ComicListFragment

/**
 * The title detail screen: header, the episode and comic tabs, and the title's other sections,
 * drawn by [TitleDetailComposeHandler]. Its clicks and observers are the cases of
 * [TitleDetailAction] and [TitleDetailClickHandler].
 *
 * Arguments: "title_id", "episode_id_to_jump_first", "ticket_notice", "transition_source",
 * "tab_id" (0 episodes, 2 comics), "is_point_present_episode_on_top", "comic_id_to_jump_first"
 * and "transition_from_reservation_push_notification".
 */
class TitleDetailFragment : BaseFragment() {
    override val screenType: Int = 3

    lateinit var viewModel: TitleDetailViewModel2

    private val titleIdLazy = lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("title_id") ?: -1 }

    /** The click handler's fallback case reads "transition_source" once. */
    val transitionSourceLazy: Lazy<TransitionSource> =
        lazy(LazyThreadSafetyMode.NONE) { TitleDetailClickHandler(this, 12).invoke() as TransitionSource }
    val transitionSource: TransitionSource
        get() = transitionSourceLazy.value

    /** Set when the viewer tutorial leads back to this screen; the next read marks it viewed. */
    var pendingTutorial: Boolean = false

    /** The author link: observes the title's authors once and opens their search or list. */
    val onAuthorClick = TitleDetailClickHandler(this, 0)

    /** The back-stack name this screen is shown under, so that a later screen can pop back to it. */
    val fragmentTag: String
        get() = tag ?: javaClass.name

    fun getTitleId(): Int = titleIdLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view model is kept per title id, so this screen shares it with the title's info and
        // comic list screens.
        viewModel = ViewModelProvider(
            TitleDetailViewModel2.getViewModelStoreOwner(getTitleId()),
            TitleViewModelFactory(getTitleId(), MageApplication.instance)
        ).get(TitleDetailViewModel2::class.java)
        viewModel.loadEpisodes()
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TitleDetailComposeHandler(this@TitleDetailFragment, 4).Content()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHost()?.setTitle("")
        LiveDataExtensions.observeNonNull(SupportPopupHub.supportPopupEvents, viewLifecycleOwner, TitleDetailAction(this, 13))
        LiveDataExtensions.observe(viewModel.combinedLiveData, viewLifecycleOwner, TitleDetailAction(this, 14))
        LiveDataExtensions.observe(viewModel.ticketLiveData, viewLifecycleOwner, TitleDetailAction(this, 15))
        LiveDataExtensions.observe(viewModel.titleLiveData, viewLifecycleOwner, TitleDetailAction(this, 16))
        LiveDataExtensions.observe(viewModel.pendingSortLiveData, viewLifecycleOwner, TitleDetailAction(this, 17))
    }

    /** The tab shown: 2 is the comic tab, any other value the episode tab. */
    fun getTabPosition(): Int = arguments?.getInt("tab_id") ?: 0

    /** Keeps the tab in the arguments in step with the display mode, so it is restored on return. */
    fun refreshTabs() {
        arguments?.putInt("tab_id", if (viewModel.getDisplayMode() == 1) 2 else 0)
    }

    /** Shows the title's name in the toolbar. */
    fun updateHeader() {
        val host = dialogHost() ?: return
        host.setToolbarTitle((viewModel.titleLiveData.value as Title?)?.titleName ?: "")
        host.refreshHeader()
    }

    fun reloadData() {
        viewModel.loadEpisodes()
    }

    fun showDialog(dialog: BaseDialogFragment) {
        dialogHost()?.showDialog(dialog)
    }

    /** Opens the episode list of this title scrolled to [episodeId]. */
    fun jumpToEpisode(episodeId: Int, isPointPresentEpisodeOnTop: Boolean) {
        val title = viewModel.titleLiveData.value as Title? ?: return
        val host = dialogHost() ?: return
        host.navigate(
            EpisodeListDeepLink(
                titleId = getTitleId(),
                titleName = title.titleName,
                episodeIds = title.episodeIdList.filterNotNull(),
                magazineCampaignId = title.magazineCategory,
                latestPaidEpisodeIds = title.latestPaidEpisodeId?.filterNotNull()?.toTypedArray(),
                latestFreeEpisodeId = title.latestFreeEpisodeId,
                sortOption = title.episodeOrder,
                transitionSource = transitionSource,
                episodeIdToScroll = episodeId,
                pointEnable = isPointPresentEpisodeOnTop
            ).createFragment()
        )
    }

    /** Opens the comic list of this title scrolled to [comicId]. */
    fun jumpToComic(comicId: Int) {
        val host = dialogHost() ?: return
        host.navigate(ComicListFragment().apply {
            arguments = BundleFactory.createBundle(getTitleId(), comicId, "titleId", "comic_id_to_jump_first")
        })
    }

    companion object {
        fun openEpisode(fragment: TitleDetailFragment, episodeId: Int, isPointPresentEpisodeOnTop: Boolean) =
            fragment.jumpToEpisode(episodeId, isPointPresentEpisodeOnTop)
    }
}
