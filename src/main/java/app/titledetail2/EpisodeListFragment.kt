/*
 * Shows one title's episode list, with a total-episode count, two sort toggles and a point-present
 * button drawn with Compose. onCreate builds a PointViewModel scoped to this fragment and starts
 * loading the title's episodes in the sort order taken from the arguments. onCreateView inflates
 * the binding and either pops the back stack (when isReturning) or wires up the view.
 * scrollToEpisode is the one path that moves the list, and it sets the view model's scroll state
 * first. The binding is only set between onCreateView and onDestroyView.
 */
package app.titledetail2

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.capi.LiveDataUtils
import app.services.AppServices
import app.enums.AnalyticsEvent
import app.content2.DispatchLambda as ViewModelObserverLambda
import app.callback2.DispatchLambda
import app.sort.SortOrder
import app.ui.binding.FragmentEpisodeListBinding
import app.core.common.util.ImageLoader as ClickUtils
import app.ui.titledetail.EpisodeListAdapter
import app.ui.titledetail.ListScrollState
import app.util.helpers.AppUtils
import app.viewer3.LiveDataExtensions
import app.viewmodel.AppViewModelFactory
import app.viewmodel.PointViewModel
import app.webview.BaseFragment
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils
import com.facebook.appevents.ValueMapper
import com.kodansha.kmanga.R

class EpisodeListFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView to onDestroyView; sortViews, scrollToEpisode and onResume
     * dereference it with !!, so they throw outside that window.
     */
    var binding: FragmentEpisodeListBinding? = null
    /**
     * Set to true by scrollToEpisode once it has issued a scroll.
     */
    var scrollRequested: Boolean = false
    var adapter: DispatchLambda? = null
    /**
     * When true at onCreateView, the fragment pops the back stack instead of setting up the list,
     * though the point-present button is still composed.
     */
    var isReturning: Boolean = false
    lateinit var viewModel: PointViewModel
    /**
     * Index of the last requested episode in the adapter's episodes, or -1 when that episode was
     * not found.
     */
    var scrollPosition: Int = -1
    /** The list's one EpisodeScrollListener, replaced by each ViewedEpisodeListConsumer that binds the list. */
    var scrollListener: EpisodeScrollListener? = null

    override val screenType: Int = 3

    // Each value is produced by EpisodeListArgumentProvider for the given index on first access
    val titleIdLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 5))
    val titleNameLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 6))
    val episodeIdListLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 0))
    val episodeIdToJumpFirstLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 3))
    val ticketNoticeLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 2))
    val transitionSourceLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 1))
    val comicIdToJumpFirstLazy = AppUtils.createUnsafeLazy(EpisodeListArgumentProvider(this, 7))

    /**
     * Rebuilt from the binding on each read, ordered as the "first" toggle then the "latest"
     * toggle.
     */
    val sortViews: List<CheckedTextView>
        get() = listOf(
            binding!!.episodeListForTitleDetailSortOrderFirstText,
            binding!!.episodeListForTitleDetailSortOrderLatestText
        )

    /**
     * Throws ClassCastException if the provider yields something other than a Number.
     */
    fun getTitleId(): Int = (titleIdLazy.value as Number).toInt()

    /**
     * Example: with adapter episodes whose ids are 10, 20 and 30, a request for 20 gives index 1,
     * and scrollToPositionWithOffset(1, 0) puts that row at the top; an unknown id leaves
     * scrollPosition at -1, which is passed on as is.
     */
    fun scrollToEpisode(episodeId: Int, forceScroll: Boolean, state: EpisodeListAdapter) {
        val index = state.episodes.indexOfFirst { it.episodeId == episodeId }
        scrollPosition = if (index >= 0) index else -1
        // No arguments or no such key gives false, so the state becomes SCROLLING only when this
        // flag or forceScroll is set.
        val isPointPresentEpisodeOnTop = arguments?.getBoolean("is_point_present_episode_on_top") ?: false
        if (!isPointPresentEpisodeOnTop && !forceScroll) {
            viewModel.scrollState.value = ListScrollState.IDLE
        } else {
            viewModel.scrollState.value = ListScrollState.SCROLLING
        }
        scrollRequested = true
        // Requires the RecyclerView to have a LinearLayoutManager; any other layout manager makes
        // this cast throw.
        val layoutManager = binding!!.episodeListForTitleDetailRecyclerView.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
    }

    companion object {
        /** The point-present button's tap: scrolls the list to the episode [episodeId]. */
        fun showPointPresent(fragment: EpisodeListFragment, episodeId: Int, forceScroll: Boolean, adapter: EpisodeListAdapter) =
            fragment.scrollToEpisode(episodeId, forceScroll, adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val application = MageApplication.getInstance()
        // Scoped to this fragment, so the same view model is returned across configuration
        // changes.
        viewModel = ViewModelProvider(this, AppViewModelFactory(application)).get(PointViewModel::class.java)

        // Sort order from the arguments, ascending when no order matches
        val initialOrder = SortOrder.values().firstOrNull { order ->
            order.value == (arguments?.getInt("episode_sort_value") ?: -1)
        } ?: SortOrder.ASC
        // With no arguments the order is compared against -1; with arguments that lack the key,
        // Bundle.getInt yields 0.
        val titleId = getTitleId()
        val baseContext = viewModel.getApplication<Application>().baseContext
        val episodeListLiveData = viewModel.repository.loadEpisodesByFilter(titleId, initialOrder, baseContext)
        // The same episode LiveData feeds viewModel.prefs through a mediator and is also observed
        // once by the view-model lambda.
        viewModel.prefs.observe(LiveDataUtils.toMediator(episodeListLiveData))
        LiveDataUtils.observeOnce(episodeListLiveData, ViewModelObserverLambda(viewModel, 10))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEpisodeListBinding.inflate(inflater, container, false)

        if (isReturning) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            // The provider is built and invoked on every click, and its return value is discarded.
            ClickUtils.setClickAction(binding!!.episodeListForTitleDetailEvdaNorButton) { EpisodeListArgumentProvider(this, 4)() }

            // Set toolbar title
            activityHost()?.setToolbarTitle(titleNameLazy.value as String)

            val totalEpisodeFormat = resources.getString(R.string.common_total_episode)
            // Counts the ids passed in the arguments, not loaded rows; for example, 12 ids put 12
            // into the string resource's format.
            binding!!.episodeListForTitleDetailTotalEpisodeCountText.text =
                String.format(totalEpisodeFormat, (episodeIdListLazy.value as IntArray).size)

            val bulkPurchaseLiveData = EnumUtils.map(
                AppServices.requestEpisodes(viewModel.repository, episodeIdListLazy.value as IntArray, false),
                ValueMapper<Any?>(27)
            )
            // Tied to viewLifecycleOwner, so the callback stops when the view is destroyed even
            // though the fragment lives on.
            LiveDataExtensions.observe(bulkPurchaseLiveData, viewLifecycleOwner, EpisodeListCallback(this, 1))

            setUpScreen(41)

            logEvent(
                AnalyticsEvent.TITLEDETAIL_EPISODELIST, mapOf("title" to getTitleId())
            )
        }

        binding!!.pointPresentButton.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                EpisodeListComposable(this@EpisodeListFragment, 1).Content()
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment kept on the back stack does not hold its
        // destroyed views.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with attachScrollView in onResume, so the go-to-top button exists only while the
        // fragment is resumed.
        activityHost()?.removeGoToPageHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityHost()?.attachScrollView(
            binding!!.episodeListForTitleDetailRecyclerView,
            false,
            R.dimen.go_to_page_head_button_margin_bottom_on_episode_list
        )

        EnumUtils.map(
            AppServices.requestEpisodes(viewModel.repository, episodeIdListLazy.value as IntArray, false),
            ValueMapper<Any?>(27)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the toolbar is shown even on the isReturning path.
        activityHost()?.setToolbarVisible(true)
    }
}
