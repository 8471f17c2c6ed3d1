/*
 * Hosts the top screen. onCreate starts loading the top page, saves a pending profile flag and
 * queues an initial dialog job. onCreateView binds the swipe layout and its RecyclerView, and
 * onViewCreated adds the LiveData observers whose orders handler builds the content adapter.
 * onResume resets login bonus state and requests it again. The binding exists only between
 * onCreateView and onDestroyView, and getContainer dereferences it with !!, so view work must stay
 * inside that window.
 */
package app.top

import app.capi.LiveDataUtils
import app.comic.model.BundleFactory
import app.content2.AccountResponseHandler
import app.content2.LoginBonusCoroutine
import app.content2.SaveProfileFlagCoroutine
import app.content2.TopMainRequest
import app.enums.AnalyticsEvent
import app.navigation.FragmentNavigator
import app.purchase.ApiLookups
import app.purchase.DialogQueue
import app.purchase.ResultHandler
import app.purchase.TopInitialJob
import app.purchase.ViewerStateStore
import app.purchase.LoginBonusManager
import app.search.FunctionObserver
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import app.titledetail2.TitleDetailFragment
import app.top2.TopViewModel
import com.calvotor.mage2.viewmodels.top.TopViewModel as BannerTopViewModel
import app.top2.TopViewModelFactory
import app.util3.ComposeUtil
import app.viewer3.LiveDataExtensions
import app.viewer3.ServiceProvider
import app.viewmodel.ListViewModel
import app.viewmodel.ListViewModelFactory
import app.webview.BaseFragment
import base.app.core.ui.activity.ActivityInteraction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.GetLoginbonusResponse
import com.calvotor.mage2.generated.model.GetTopMainResponse
import com.calvotor.mage2.generated.model.Grid

public class TopFragment : BaseFragment() {
    public override fun getPageType(): Int = 2
    /**
     * Set in onCreateView and cleared in onDestroyView. Its content is the RecyclerView and its
     * holder is the swipe layout.
     */
    private var binding: ServiceProvider? = null
    public override val openSearchAction: Function0<*>? =
        { openTitleSearchFragment() }
    public override fun toolbarType(): Int = 1
    public override val showsHeader: Boolean = true
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     * TopActionHandler and UnreadNoticeObserver read it from outside.
     */
    public lateinit var viewModel: TopViewModel
    private lateinit var orderViewModel: ListViewModel

    public companion object {
        /**
         * Opens title detail with episodeId -1 and the point-present flag off. Used by cases 2 and
         * 7 of TopActionHandler.
         */
        @JvmStatic
        public fun openTitle(
            fragment: TopFragment,
            titleId: Int,
        ) {
            fragment.openTitleDetail(titleId, -1, false)
        }

        /**
         * Tracks an editor grid click and then opens its target. The label joins blockName, the
         * target title id (or ComposeUtil.appendInt(grid.id, "G_") when the target is not
         * positive) and the grid's index with underscores, so block "pickup" with title 123 at
         * index 2 gives pickup_123_2.
         */
        @JvmStatic
        public fun trackGridClick(
            fragment: TopFragment,
            block: Block,
            grid: Grid,
            event: AnalyticsEvent,
        ) {
            // Grids are matched by id, so the first grid with that id gives the index. A grid not
            // found in the block is not tracked but is still opened.
            val indexOfFirst = block.gridList.indexOfFirst { it.id == grid.id }
            if (indexOfFirst >= 0) {
                val str = if (grid.targetTitleId > 0) grid.targetTitleId.toString() else ComposeUtil.appendInt(grid.id, "G_")
                val editorLabel = block.blockName + "_" + str + "_" + indexOfFirst
                fragment.trackEvent(AnalyticsEvent.TOP_EDIT_CLICK_TITLE, mapOf("editor" to editorLabel))
                fragment.trackEvent(event, mapOf("editor" to editorLabel))
            }
            // A non-blank urlScheme takes precedence over targetTitleId. A blank scheme with
            // target 0 opens nothing, and a negative target still opens title detail even though
            // its label used the grid id.
            if (grid.urlScheme.isBlank()) {
                if (grid.targetTitleId != 0) {
                    fragment.openTitleDetail(grid.targetTitleId, -1, false)
                }
            } else {
                fragment.openUrlScheme(grid.urlScheme)
            }
        }
    }

    public fun getContainer(): RecyclerView {
        return binding!!.content
    }

    /**
     * Pushes a TitleDetailFragment on tab 0 for the given title and episode, and does nothing when
     * dialogHost() returns null.
     */
    public fun openTitleDetail(
        titleId: Int,
        episodeId: Int,
        pointPresentOnTop: Boolean,
    ) {
        dialogHost()?.let { host ->
            val args =
                BundleFactory.ofInts(titleId, episodeId, "title_id", "episode_id_to_jump_first").apply {
                    putInt("ticket_notice", 0)
                    putInt("transition_source", 0)
                    putInt("tab_id", 0)
                    putBoolean("is_point_present_episode_on_top", pointPresentOnTop)
                    putInt("comic_id_to_jump_first", -1)
                    putBoolean("transition_from_reservation_push_notification", false)
                }
            FragmentNavigator.pushFragment(host, TitleDetailFragment().apply { arguments = args }, false, false, 6)
        }
    }

    /**
     * A null scheme is passed on as an empty string. Without a context, as when the fragment is
     * detached, nothing is handled.
     */
    public fun openUrlScheme(urlScheme: String?) {
        context?.let { ctx -> MageApplication.getInstance().eventTracker.handleUriString(ctx, urlScheme.orEmpty()) }
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        dialogHost()?.prepareScreen()
        DialogQueue.showNext()
        viewModel =
            ViewModelProvider(this, TopViewModelFactory()).get(TopViewModel::class.java)
        orderViewModel =
            ViewModelProvider(this, ListViewModelFactory()).get(ListViewModel::class.java)
        val viewModel = viewModel
        // A cached top response is served directly, otherwise it is fetched
        val topMainRepository = viewModel.topMainRepository
        // topMainData carries the response whichever way it arrives. postValue delivers a cached
        // response to the main thread asynchronously.
        val topMainData = MutableLiveData<Resource<GetTopMainResponse>>()
        val cachedResponse = topMainRepository.cache
        if (cachedResponse != null) {
            topMainData.postValue(Resource(LoadState.SUCCESS, cachedResponse, null))
        } else {
            // The mapper stores a successful response in the repository cache before it reaches
            // topMainData, so later onCreate calls use the cache until retry resets it.
            NetworkManager.request(TopMainRequest(1, null), { response: GetTopMainResponse -> response.also { topMainRepository.cache = it } }, topMainData, false, 8)
        }
        viewModel.loadingTracker.track(LiveDataUtils.toMediator(topMainData))
        // Only resources that carry data update topMainResponse. A resource without data leaves
        // the previous value in place.
        viewModel.topMainResponse.addSource(topMainData) { resource -> resource.data?.let { viewModel.topMainResponse.value = it } }
        // The banner and bonus episode rows read the top page through the other screen layer's
        // view model, scoped to this fragment, which loads it here.
        ViewModelProvider(this, BannerTopViewModel.Factory()).get(BannerTopViewModel::class.java).getTopMain()
        val accountRepository = viewModel.userRepository
        val pendingConsent = accountRepository.repository
        // A value held by the user repository is sent through SaveProfileFlagCoroutine, and its
        // reply goes to AccountResponseHandler.
        if (pendingConsent != null) {
            NetworkManager.request(SaveProfileFlagCoroutine(pendingConsent, null), AccountResponseHandler(accountRepository, 0), null, false, 12)
        }
        // The initial job waits behind any queued dialogs. showNext is called only when the queue
        // was empty, otherwise the job is shown in turn.
        val job = TopInitialJob(10, TopMenuClickAction(this, 8))
        val queue = DialogQueue.queue
        if (queue.isEmpty()) {
            queue.offer(job)
            DialogQueue.showNext()
        } else {
            queue.offer(job)
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        val inflated = inflater.inflate(R.layout.fragment_top, viewGroup, false)
        // The layout must contain R.id.container as a RecyclerView. If it is missing, creating the
        // view fails with a NullPointerException that names the id.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflated, R.id.container)
            ?: throw NullPointerException("Missing required view with ID: " + inflated.resources.getResourceName(R.id.container))
        // The root view is the SwipeRefreshLayout itself and is passed to the binding twice.
        val layout = inflated as SwipeRefreshLayout
        ServiceProvider(layout, recyclerView, layout).also { binding = it }
        return layout
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // The adapter, built with this fragment, is detached while getContainer still works, since
        // the binding is cleared on the next line.
        getContainer().adapter = null
        binding = null
    }

    public override fun onPause() {
        super.onPause()
        dialogHost()?.onHostPaused()
    }

    public override fun onResume() {
        super.onResume()
        val container = getContainer()
        // Registers the current RecyclerView with the host again on every resume.
        dialogHost()?.let { host -> FragmentNavigator.registerScrollView(host, container, 0, 6) }
        // Login bonus state is reset before the new request, so case 8 of TopActionHandler counts
        // only ids received after this resume.
        LoginBonusManager.loginBonusIds.setValue(null)
        LoginBonusManager.dismissCount = 0
        LoginBonusManager.receivedIds.clear()
        ViewerStateStore.lazyBadges.value
        // If config value 9 is missing or not numeric, the request falls back to 0.
        val i = ApiLookups.getConfigValue(9).toIntOrNull()
        LiveDataUtils.observeResult(
            NetworkManager.request(LoginBonusCoroutine(i ?: 0, null), { response: GetLoginbonusResponse -> response.loginbonusList.toList() }, null, false, 12),
            ResultHandler(1),
        )
        LiveDataExtensions.observeEvent(LoginBonusManager.dismissedLiveData, viewLifecycleOwner, TopActionHandler(this, 8))
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialogHost()?.run {
            setupToolbar()
            setBackButtonVisible(true)
            // The Top's toolbar shows the logo (the app's name), as the other screen layer's Top sets it.
            (this as? ActivityInteraction)?.showToolbarLogo()
        }
        // blocks gets an observer that ignores its values, so it has an active observer without
        // any reaction on screen.
        LiveDataExtensions.observe(viewModel.blocks, this.viewLifecycleOwner, NoOpListObserver.INSTANCE)
        // Each orders emission goes to the fallback case of TopActionHandler, which rebuilds the
        // adapter.
        LiveDataExtensions.observe(viewModel.orders, this.viewLifecycleOwner, TopActionHandler(this, 9))
        LiveDataExtensions.observe(viewModel.productRepository.unreadNoticeLiveData(), this.viewLifecycleOwner, UnreadNoticeObserver(this))
        getContainer().run {
            layoutManager = LinearLayoutManager(this@TopFragment.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
        }
        // Pull-to-refresh goes through retry below.
        binding!!.holder.setOnRefreshListener { retry() }
        viewModel.productRepository.refreshUnreadNotice()
        BaseFragment.updatePageState(this, 1)
        trackEvent(AnalyticsEvent.SV_TOP_TOP, null)
    }

    public override fun retry() {
        // A retry is ignored while the mini game status is LOADING. The new screen asks for the
        // top page again, as no cached one is left.
        if (miniGameController().statusLiveData.value != LoadState.LOADING) {
            viewModel.topMainRepository.reset()
            super.retry()
        }
    }
}
