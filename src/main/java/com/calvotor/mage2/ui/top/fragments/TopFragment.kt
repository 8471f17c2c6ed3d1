/*
 * Drives the top screen. It creates the view models in onCreate, inflates the binding, and once
 * orientation is fixed it wires a vertical RecyclerView whose adapter is rebuilt each time the
 * view model's order list arrives non-empty. Row taps come back through the callbacks set in
 * createRecyclerViewAdapter; each one sends a measurement event, then opens a fragment through
 * activityInteraction, posts an event, or hands a URL to the application's event tracker. onResume
 * resets the shared login bonus state, requests the bonus list, and sends a screen view plus one
 * event per received bonus id when a dismissal is reported.
 */
package com.calvotor.mage2.ui.top.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.shared.core.measurement.MeasurementSender
import minigame.MiniGameController as DeepLinkHandler
import app.capi.LiveDataUtils
import app.content2.LoginBonusCoroutine
import app.purchase.ApiLookups
import app.purchase.LoginBonusManager as BonusManager
import app.purchase.ResultHandler
import app.purchase.EventManager as EventNavigator
import app.state.NetworkManager
import com.calvotor.mage2.generated.model.GetLoginbonusResponse
import app.purchase.TapjoyPlacementListener
import app.purchase.TransitionSource
import app.mage.base.measurement.BannerType
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.viewmodel.GridSelection as GridItem
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarRightSideButtonType
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentTopBinding
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import app.settings.HelpFragment
import com.calvotor.mage2.ui.mypage.fragments.NoticeListFragment
import com.calvotor.mage2.ui.ranking.fragments.RankingFragment
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.ui.top.views.adapter.TopViewRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.RankingTabViewModel
import com.calvotor.mage2.viewmodels.top.TopViewModel
import com.tapjoy.Tapjoy

/**
 * The toolbar's right-hand button opens title search through the inherited
 * openTitleSearchFragment, bound here as a function reference.
 */
class TopFragment : CommonFragmentBase() {
    override val fragmentType: FragmentType = FragmentType.TOP_GROUP
    override val enableToolbarAction: Boolean = true

    override val toolbarRightSideButtonType: ToolbarRightSideButtonType =
        ToolbarRightSideButtonType.TITLE_SEARCH

    override val onClickToolbarRightSideButton: () -> Unit = ::openTitleSearchFragment

    /**
     * The uri is ignored, so every deep link routed to this factory gets a fresh TopFragment with
     * no arguments.
     */
    class TopFragmentFactory : FragmentFactory {
        override fun createFragment(uri: Uri): CommonFragmentBase {
            return TopFragment()
        }
    }

    /**
     * Set in onCreateView and nulled in onDestroyView; while it is null the binding getter below
     * throws NullPointerException.
     */
    private var _binding: FragmentTopBinding? = null

    /**
     * This property is only valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Reads through binding, so it throws outside the view's lifetime; onDestroyView uses it
     * before nulling _binding for that reason.
     */
    private val recyclerView
        get() = binding.container

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TopViewModel
    private lateinit var rankingTabViewModel: RankingTabViewModel

    /**
     * Returns a new adapter on every call, with each callback capturing this fragment and the
     * given view model.
     */
    private fun createRecyclerViewAdapter(topViewModel: TopViewModel): TopViewRecyclerViewAdapter {
        val adapter = TopViewRecyclerViewAdapter(this, topViewModel).apply {
            // The lambda argument is the rank id, passed to RankingFragment under "rank_id"; with
            // no activityInteraction only the event is sent.
            onRankingDetailButtonClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_RANK_CLICK_MORE)
                activityInteraction?.let { interaction ->
                    interaction.addFragment(RankingFragment().apply {
                            arguments = bundleOf("rank_id" to it)
                        })
                }
            }
            // Stores the tab's id on the view model so it outlives this adapter instance, then
            // logs it as "ranktab".
            onRankingTabSelected = {
                topViewModel.selectedRankingId = it
                sendEventForMeasurement(
                    MeasurementEvent.TOP_RANK_SELECT_TAB,
                    mapOf("ranktab" to it)
                )
            }
            // Both events are sent before the handler lookup, so they are recorded even when the
            // lookup throws because no instance exists.
            onMiniGameButtonClicked = { dialogImageUrl ->
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_VIDEOAD)
                sendEventForMeasurement(MeasurementEvent.CLICK_VIDEO_AD)
                val deepLink = DeepLinkHandler.instance
                    ?: throw Exception("Error Instance is not initialized.")
                deepLink.handleDialogImage(dialogImageUrl)
            }
            // The offer wall placement is looked up by a string resource, and each tap creates a
            // new listener.
            onNoahBannerClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_OFFER_WALL)
                requireActivity().let { activity ->
                    Tapjoy.setActivity(activity)
                    val placement = Tapjoy.getPlacement(
                        activity.getString(R.string.tapjoy_offer_wall_placement),
                        TapjoyPlacementListener()
                    )
                    // Content is shown only if it is already loaded; the request below runs only
                    // while connected, so a tap with nothing ready just starts a load.
                    if (placement.isContentReady) {
                        placement.showContent()
                    }
                    if (Tapjoy.isConnected()) {
                        placement.requestContent()
                    }
                }
            }
            onTodayTitleClicked = {
                sendEventForMeasurement(
                    MeasurementEvent.TOP_UPDATE_CLICK_TITLE,
                    mapOf("title" to it)
                )
                goToTitleDetail(it)
            }
            // Opens title detail at the given episode with the bonus flag set to true.
            onBonusEpisodeClicked = { titleId, episodeId ->
                sendEventForMeasurement(MeasurementEvent.TOP_EVENT_CLICK_POINTPRESENT)
                sendEventForMeasurement(MeasurementEvent.CLICK_POINT_PRESENT)
                goToTitleDetail(titleId, episodeId, true)
            }
            // The five block callbacks differ only in the per-block event passed on; all share
            // onBlockTitleClicked.
            onBlockATitleClicked = { block, grid ->
                onBlockTitleClicked(block, grid, MeasurementEvent.TOP_EDIT_CLICK_TITLE_A)
            }
            onBlockBTitleClicked = { block, grid ->
                onBlockTitleClicked(block, grid, MeasurementEvent.TOP_EDIT_CLICK_TITLE_B)
            }
            onBlockCTitleClicked = { block, grid ->
                onBlockTitleClicked(block, grid, MeasurementEvent.TOP_EDIT_CLICK_TITLE_C)
            }
            onBlockDTitleClicked = { block, grid ->
                onBlockTitleClicked(block, grid, MeasurementEvent.TOP_EDIT_CLICK_TITLE_D)
            }
            onBlockETitleClicked = { block, grid ->
                onBlockTitleClicked(block, grid, MeasurementEvent.TOP_EDIT_CLICK_TITLE_E)
            }
            // paidPoint is forwarded unchanged to the event navigator.
            onEventClicked = { eventId, paidPoint ->
                sendEventForMeasurement(
                    MeasurementEvent.TOP_EVENT_CLICK_EVENT,
                    mapOf("event" to eventId)
                )
                goToEvent(eventId, paidPoint)
            }
            onBlogButtonClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_BLOG)
                context?.apply {
                    // Does nothing when the fragment has no context; otherwise the tracker
                    // receives the fixed string as it stands.
                    MageApplication.getInstance().eventTracker.handleUriString(
                        this, "#https://blog.example/article/"
                    )
                }
            }
            onTwitterButtonClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_TWITTER)
                context?.apply {
                    MageApplication.getInstance().eventTracker.handleUriString(
                        this, "#https://twitter.com/example_account"
                    )
                }
            }
            onHelpButtonClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_HELP)
                activityInteraction?.let { interaction ->
                    interaction.addFragment(HelpFragment())
                }
            }
            // Opens event id 1 with the default paidPoint of 0.
            onUsersGuideButtonClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_USAGE)
                goToEvent(1)
            }
            // Goes through urlTransition, so it is skipped when the fragment is detached.
            onABJLinkClicked = {
                sendEventForMeasurement(MeasurementEvent.TOP_TOP_CLICK_ABJ)
                urlTransition("#https://aebs.or.jp/")
            }
            // This is the only tap callback here that sends no measurement event.
            onNoticeBarClicked = {
                activityInteraction?.let { interaction ->
                    interaction.addFragment(NoticeListFragment())
                }
            }
            // Navigation runs first in every case; measurement is sent only if the banner is found
            // in one of the three lists.
            onBannerClicked = { banner ->
                urlTransition(banner.urlScheme)
                val bannerType = when {
                    // Lists are checked in order large, medium, magazine, so a banner held in more
                    // than one list is tagged with the first match; contains compares by equals.
                    topViewModel.largeBannerList.value?.contains(banner) == true -> {
                        BannerType.BANNER_TYPE_LARGE
                    }
                    topViewModel.mediumBannerList.value?.contains(banner) == true -> {
                        BannerType.BANNER_TYPE_MEDIUM
                    }
                    topViewModel.magazineBannerList.value?.contains(banner) == true -> {
                        BannerType.BANNER_TYPE_MAGAZINE
                    }
                    else -> {
                        null
                    }
                }
                bannerType?.apply {
                    // For a type key K and bannerId 12, the value sent is "K_12".
                    val value = "${this.key}_${banner.bannerId}"
                    sendEventForMeasurement(MeasurementEvent.TOP_BANNER_CLICK_BANNER, mapOf("banner" to value))
                }
            }
        }
        return adapter
    }

    /**
     * paidPoint defaults to 0 for callers that have no point value.
     */
    fun goToEvent(eventId: Int, paidPoint: Int = 0) {
        EventNavigator.postEvent(eventId, paidPoint)
    }

    /**
     * episodeId -1 and bonusEpisodeFlag false are the defaults for a plain title tap.
     */
    fun goToTitleDetail(
        titleId: Int,
        episodeId: Int = -1,
        bonusEpisodeFlag: Boolean = false
    ) {
        // Without activityInteraction nothing is built or opened.
        activityInteraction?.let { interaction ->
            val transitionSource = TransitionSource.ANY
            val fragment = TitleDetailFragment().apply {
                arguments = bundleOf(
                    "title_id" to titleId,
                    "episode_id_to_jump_first" to episodeId,
                    "is_point_present_episode_on_top" to bonusEpisodeFlag
                ).apply {
                    // Both extras are added after bundleOf so the bundle holds five keys.
                    putInt("ticket_notice", 0)
                    putInt("transition_source", transitionSource.value)
                }
            }
            interaction.addFragment(fragment)
        }
    }

    /**
     * The index is the grid's position in block.gridList, matched by id. For blockName "Pick" with
     * the grid at index 2, targetTitleId 345 gives the label "Pick_345_2", and targetTitleId 0
     * with grid id 7 gives "Pick_G_7_2". The same label goes with both the shared event and the
     * per-block event. A grid not found in the block sends no events but still navigates.
     */
    private fun onBlockTitleClicked(block: Block, grid: Grid, titleEvent: MeasurementEvent) {
        val index = block.gridList.indexOfFirst { it.id == grid.id }
        if (index >= 0) {
            val gridContent =
                if (grid.targetTitleId > 0) grid.targetTitleId.toString() else "G_${grid.id}"
            val label = "${block.blockName}_${gridContent}_${index}"
            sendEventForMeasurement(
                MeasurementEvent.TOP_EDIT_CLICK_TITLE,
                mapOf("editor" to label)
            )
            sendEventForMeasurement(
                titleEvent,
                mapOf("editor" to label)
            )
        }
        // A non-blank urlScheme takes precedence over the title id; with a blank scheme and a
        // title id of 0 the tap does nothing.
        if (grid.urlScheme.isBlank()) {
            if (grid.targetTitleId != 0) {
                goToTitleDetail(grid.targetTitleId)
            }
        } else {
            urlTransition(grid.urlScheme)
        }
    }

    /**
     * Same logic for the GridItem type, reading titleId instead of targetTitleId; Kotlin picks the
     * overload from the static type of the grid argument.
     */
    private fun onBlockTitleClicked(block: Block, grid: GridItem, titleEvent: MeasurementEvent) {
        val index = block.gridList.indexOfFirst { it.id == grid.id }
        if (index >= 0) {
            val gridContent =
                if (grid.titleId > 0) grid.titleId.toString() else "G_${grid.id}"
            val label = "${block.blockName}_${gridContent}_${index}"
            sendEventForMeasurement(
                MeasurementEvent.TOP_EDIT_CLICK_TITLE,
                mapOf("editor" to label)
            )
            sendEventForMeasurement(
                titleEvent,
                mapOf("editor" to label)
            )
        }
        if (grid.urlScheme.isBlank()) {
            if (grid.titleId != 0) {
                goToTitleDetail(grid.titleId)
            }
        } else {
            urlTransition(grid.urlScheme)
        }
    }


    /**
     * Only non-empty, non-null order lists rebuild the adapter; an empty list leaves the current
     * adapter in place.
     */
    private fun setUpObservingTopViewOrder() =
        with(viewModel) {
            LiveDataExtensions.observeNonNull(orderList, viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    updateRecyclerView()
                }
            }
        }

    /**
     * Declares that the list's own size may change with its content.
     */
    private fun setUpRecyclerView() =
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@TopFragment.context, RecyclerView.VERTICAL, false)
            setHasFixedSize(false)
        }

    /**
     * The list becomes visible only once an adapter has been attached.
     */
    private fun updateRecyclerView() =
        recyclerView.apply {
            adapter = createRecyclerViewAdapter(viewModel)
            visibility = View.VISIBLE
        }

    /**
     * Skipped when the fragment has no context.
     */
    fun urlTransition(urlScheme: String) {
        context?.apply {
            MageApplication.getInstance().eventTracker.handleUriString(this, urlScheme)
        }
    }

    /**
     * Back is consumed when a handler instance exists and reports that it handled back; otherwise
     * the base class decides.
     */
    override fun onBack(): Boolean {
        if (DeepLinkHandler.instance != null) {
            val deepLink = DeepLinkHandler.instance
                ?: throw Exception("Error Instance is not initialized.")
            if (deepLink.canHandleBack()) {
                return true
            }
        }
        return super.onBack()
    }

    /**
     * The view models are scoped to this fragment, so getTopMain runs once per fragment instance,
     * not on each view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityInteraction?.setUpTopPageConfirmDialogs()
        viewModel = ViewModelProvider(this, TopViewModel.Factory())
            .get(TopViewModel::class.java)
        rankingTabViewModel = ViewModelProvider(this, RankingTabViewModel.Factory())
            .get(RankingTabViewModel::class.java)
        viewModel.getTopMain()
        activityInteraction?.updateBottomNavigationBadge(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTopBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The adapter is detached before the binding is released, because recyclerView is reachable
     * only through the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.adapter = null
        _binding = null
    }

    /**
     * The empty observer keeps blockData active for as long as the view lives.
     */
    override fun onOrientationFixed() {
        super.onOrientationFixed()
        LiveDataExtensions.observeNonNull(viewModel.blockData, viewLifecycleOwner) { }
        setUpObservingTopViewOrder()
        setUpRecyclerView()
        with(binding) {
            // The spinner is cleared right after the refresh calls are made, without waiting for
            // updateTopMain to finish.
            topViewSwipeRefresh.setOnRefreshListener {
                rankingTabViewModel.preserveToClearRanking()
                viewModel.updateTopMain()
                topViewSwipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Paired with the registration in onResume, so the go-to-head button targets this list only
     * while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        // Remote config is not served (settings.RemoteSettings answers from its defaults), so
        // there is nothing to fetch here.
        val headTargetView = recyclerView
        activityInteraction?.let { interaction ->
            interaction.registerRecyclerViewToGoToHeadButton(headTargetView)
        }
        // Reset the login bonus state before loading the bonus list again
        BonusManager.loginBonusIds.value = null
        BonusManager.dismissCount = 0
        BonusManager.receivedIds.clear()
        // The config value falls back to 0 when it is not an integer, and the response is reduced
        // to its loginbonusList as a list.
        LiveDataUtils.observeResult(
            NetworkManager.request(LoginBonusCoroutine(ApiLookups.getConfigValue(9).toIntOrNull() ?: 0, null), { response: GetLoginbonusResponse -> response.loginbonusList.toList() }, null, false, 12),
            ResultHandler(1),
        )
        // Existing observers are removed first so that repeated resumes do not add a second
        // observer on the same view lifecycle.
        BonusManager.dismissedLiveData.removeObservers(viewLifecycleOwner)
        LiveDataExtensions.observeNonNull(BonusManager.dismissedLiveData, viewLifecycleOwner) {
            // Only a true value triggers sending. TOP_TOP is then sent again, in addition to the
            // screen view from onViewCreated.
            if (it) {
                sendScreenViewForMeasurement(MeasurementScreen.TOP_TOP)
                requireActivity().let { activity ->
                    // スクリーンビュー表示後に送るイベント
                    // ログインボーナスが取れた時
                    BonusManager.receivedIds.forEach { bonusId ->
                        MeasurementSender.send(
                            activity,
                            MeasurementEvent.LOGINBONUS_TOP_CLICK_OK,
                            mapOf("bonus" to bonusId)
                        )
                    }
                }
            }
        }
    }

    /**
     * Each view creation sends the TOP_TOP screen view and the SV_TOP_TOP event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.showToolbarLogo()
        activityInteraction?.expandToolbar(true)
        sendScreenViewForMeasurement(MeasurementScreen.TOP_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_TOP_TOP)
    }
}
