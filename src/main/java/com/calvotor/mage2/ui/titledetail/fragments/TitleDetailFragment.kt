/*
 * Shows one title's detail screen: it reads the title, episode jump target and transition source
 * from fragment arguments, then drives a RecyclerView from a TitleDetailViewModel shared per title
 * id. View model LiveData feeds a chain of observers: episode list, then sort type, then sorted
 * list, then updateView. updateView builds the adapter only once both the sorted episodes and the
 * event list have values. Scrolling fades a custom top toolbar in by the first item's offset.
 * Adapter click callbacks open episodes, searches, notices, dialogs and nested detail screens and
 * send measurement events. onDestroy removes this title's entry from the view model store.
 */
package com.calvotor.mage2.ui.titledetail.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.FragmentTitleDetailBinding
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleShare
import app.dorsatec.EvdaNorFragment
import com.calvotor.mage2.ui.common.dialog.SimpleOkDialog
import com.calvotor.mage2.ui.common.dialog.TicketHelpDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.search.fragments.TitleSearchResultFragment
import com.calvotor.mage2.ui.titledetail.views.TitleDetailRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.TitleDetailViewModel

import mage.app.core.ui.activity.FragmentFactory
import app.purchase.TransitionSource
import mage.app.core.manager.EpisodeOpener
import app.purchase.EventManager
import mage.app.core.manager.SupportPopupManager
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.core.common.util.ImageLoader.ClickListenerWrapper
import app.core.common.domain.entity.FavoriteStatus
import mage.app.core.data.model.SupportType
import mage.app.core.ui.titledetail.observer.AuthorListObserver
import mage.app.core.ui.titledetail.observer.ExecuteSupportCallback

import kotlin.math.abs

class TitleDetailFragment : CommonFragmentBase() {

    /**
     * Builds the fragment from a deep link or from explicit values; the properties are mutable so
     * that createFragment(uri) can overwrite them before packing them into arguments.
     */
    class TitleDetailDeepLink @JvmOverloads constructor(
        var titleId: Int = -1,
        var episodeIdToJumpFirst: Int = -1,
        var ticketNotice: Int = 0,
        var transitionSource: TransitionSource = TransitionSource.ANY
    ) : FragmentFactory {
        /**
         * Each query parameter that is missing or not an integer falls back to its default: -1 for
         * the ids, 0 for the ticket notice, and TransitionSource.from(null) for the source.
         * Example: "?title_id=12" gives titleId 12 and episodeIdToJumpFirst -1.
         */
        override fun createFragment(uri: Uri): CommonFragmentBase {
            titleId = uri.getQueryParameter(KEY_TITLE_ID)?.toIntOrNull() ?: -1
            episodeIdToJumpFirst =
                uri.getQueryParameter(KEY_EPISODE_ID_TO_JUMP_FIRST)?.toIntOrNull() ?: -1
            ticketNotice = uri.getQueryParameter(KEY_TICKET_NOTICE)?.toIntOrNull() ?: 0
            transitionSource =
                TransitionSource.from(uri.getQueryParameter(KEY_TRANSITION_SOURCE)?.toIntOrNull())
            return createFragment()
        }

        /**
         * Writes all four keys so that the fragment's lazy getters and argument-backed properties
         * can read them back.
         */
        fun createFragment(): TitleDetailFragment {
            return Bundle().also {
                it.putInt(KEY_TITLE_ID, titleId)
                it.putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, episodeIdToJumpFirst)
                it.putInt(KEY_TICKET_NOTICE, ticketNotice)
                it.putInt(KEY_TRANSITION_SOURCE, transitionSource.value)
            }.let { TitleDetailFragment().apply { arguments = it } }
        }
    }

    companion object {
        /**
         * Public because other screens (EvdaNorFragment here) receive the title id under the same
         * key.
         */
        const val KEY_TITLE_ID = "title_id"
        private const val KEY_EPISODE_ID_TO_JUMP_FIRST = "episode_id_to_jump_first"
        private const val KEY_TICKET_NOTICE = "ticket_notice"
        private const val KEY_TRANSITION_SOURCE = "transition_source"

        private const val DIALOG_EXECUTE_SUPPORT = "okDialogexecuteSupport"
        private const val DIALOG_SUPPORTED = "okDialogsupported"
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so -1 appears only when there are no arguments at
     * all.
     */
    internal val titleId by lazy { arguments?.getInt(KEY_TITLE_ID) ?: -1 }
    /**
     * Backed by the arguments Bundle rather than a field, so resetting it to -1 after the first
     * jump persists with the fragment's saved arguments and the jump does not repeat.
     */
    private var episodeIdToJumpFirst: Int
        get() = arguments?.getInt(KEY_EPISODE_ID_TO_JUMP_FIRST) ?: -1
        set(value) {
            arguments?.putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, value)
        }
    internal val transitionSource by lazy {
        TransitionSource.from(arguments?.getInt(KEY_TRANSITION_SOURCE))
    }

    /**
     * Nulled in onDestroy; the binding getter throws if it is used before onCreateView or after
     * that point.
     */
    private var _binding: FragmentTitleDetailBinding? = null
    private val binding get() = _binding!!

    internal lateinit var viewModel: TitleDetailViewModel
    /**
     * Kept across view recreation, which lets onViewCreated reattach the existing adapter instead
     * of waiting for data again.
     */
    private var recyclerViewAdapter: TitleDetailRecyclerViewAdapter? = null
    /**
     * Filled from the title observer; stays null until the title loads, and the share button then
     * does nothing but log.
     */
    private var shareData: TitleShare? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The owner comes from obtainOwner(titleId), so every screen instance for the same title
        // id gets the same view model until onDestroy removes that entry.
        this.viewModel = ViewModelProvider(
            TitleDetailViewModel.obtainOwner(titleId),
            TitleDetailViewModel.Factory(titleId, MageApplication.mageApplication)
        ).get(TitleDetailViewModel::class.java)
        // The body is empty; this only keeps genreList observed for the fragment's lifecycle.
        viewModel.genreList.observe(this) {
        }
        // Observers use the fragment lifecycle, but LiveData delivers values only once it is
        // started, which is after onCreateView, so binding is already set here.
        viewModel.title.observe(this) {
            binding.titleDetailTopToolbarTitle.text = it.titleName
            shareData = it.titleShareRet
        }
        // Each new episode list makes the view model look up the sort type; each sort type change
        // makes it sort, which in turn feeds sortedEpisodeList below.
        viewModel.episodeList.observe(this) {
            viewModel.getTitleEpisodeSort()
        }
        viewModel.episodeSortType.observe(this) {
            viewModel.sortEpisodes()
        }
        // Event list and supplement data both call updateView, which does nothing until the sorted
        // episodes and the events have both arrived.
        viewModel.eventList.observe(this) {
            updateView()
        }
        viewModel.supplementData.observe(this) {
            updateView()
        }
        viewModel.sortedEpisodeList.observe(this) {
            updateView()
            // Runs after the list update, and again whenever ticket info changes, so either data
            // arriving last can trigger the notice.
            viewModel.notifyIfTicketAvailable()
        }
        viewModel.titleTicketInfo.observe(this) {
            viewModel.notifyIfTicketAvailable()
        }
        viewModel.titleTicketRecoverProgress.observe(this) {
            // Only the adapter's middle item is refreshed, which avoids a full data set change on
            // every recovery progress tick.
            recyclerViewAdapter?.updateMiddleItemChanged()
        }
        val popupManager = SupportPopupManager
        // Shows the dialog only for popups that are not yet supported; the message is the original
        // episode one only when the type equals SupportType.ORIGINAL's value.
        popupManager.popupData.observe(this) {
            if (!it.isSupported) {
                showDialogExtension(SimpleOkDialog.newInstance(
                    DIALOG_EXECUTE_SUPPORT,
                    getString(R.string.common_supported_title),
                    if (it.type == SupportType.ORIGINAL.value) getString(R.string.common_supported_original_episode_message)
                    else getString(R.string.common_supported_episode_message)
                ))
            }
        }
        // The dialog is created with the same tag, so its result lands here; the manager is told
        // to dismiss and then reset so the popup state starts over.
        setFragmentResultListener(DIALOG_EXECUTE_SUPPORT) { _, _ ->
            popupManager.dismissEvent.postValue(Unit)
            popupManager.resetState()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this._binding = FragmentTitleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        recyclerViewAdapter = null
        _binding = null
        // The companion object is the lock, so removal here is serialized with any other code that
        // synchronizes on it.
        val storeOwner = TitleDetailViewModel.Companion
        val titleId = titleId
        synchronized(storeOwner) {
            // The store entry matching this title id is cleared and then removed; apply returns
            // the entry, so run and the removal only happen when a match exists.
            TitleDetailViewModel.viewModelStore
                .firstOrNull { it.titleId == titleId }
                ?.apply {
                    this.clear()
                }?.run {
                    TitleDetailViewModel.viewModelStore.remove(this)
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching lets the RecyclerView drop its link to the retained adapter before the view
        // goes away; the adapter is reattached in onViewCreated.
        binding.titleDetailRecyclerView.adapter = null
    }

    override fun onOrientationFixed() {
        super.onOrientationFixed()
        // Reloads the title, then records it as viewed; the callback updates the bottom navigation
        // badge for this title once that finishes.
        viewModel.updateTitleDetail()
        viewModel.updateViewedTitleDate {
            activityInteraction?.updateBottomNavigationBadge(titleId)
        }
        // The refresh listener is only set when a view exists; the spinner is cleared at once and
        // the reload runs without it.
        view?.let {
            binding.titleDetailSwipeRefresh.setOnRefreshListener {
                binding.titleDetailSwipeRefresh.isRefreshing = false
                viewModel.updateTitleDetail()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume so the go-to-head button is never bound to this
        // list while the screen is paused.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.hideToolbar()
        val recyclerView = binding.titleDetailRecyclerView
        // The false flag and the title-detail bottom margin dimension are passed unchanged to the
        // activity, which positions the button.
        activityInteraction?.registerRecyclerViewToGoToHeadButton(
            recyclerView,
            false,
            R.dimen.go_to_page_head_button_margin_bottom_on_title_detail
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar starts in its alpha-0 state; when the adapter already exists (view
        // recreated), the list is reattached and the toolbar matches the current scroll at once.
        setupToolbar()
        if (recyclerViewAdapter != null) {
            setupRecyclerView()
            val recyclerView = binding.titleDetailRecyclerView
            changeTopToolbar(recyclerView)
        }
        // The screen view and the title-tagged event are sent on every view creation, including
        // returns from the back stack.
        sendScreenViewForMeasurement(MeasurementScreen.TITLEDETAIL_TOP)
        sendEventForMeasurement(
            MeasurementEvent.SV_TITLEDETAIL,
            linkedMapOf("title" to titleId)
        )
    }

    private fun applyRecyclerViewAdapter() {
        // Tied to the view lifecycle, so the observer goes away with each view; on each emission
        // the adapter is created only if none exists.
        viewModel.mediatorPrimaryData.observe(viewLifecycleOwner) {
            if (recyclerViewAdapter == null) {
                recyclerViewAdapter = with(binding) {
                    TitleDetailRecyclerViewAdapter(this@TitleDetailFragment, viewModel).apply {
                        setupClickEventListener(this)
                        // Click callbacks are wired before the adapter is attached, so no item is
                        // shown without its listeners.
                        titleDetailRecyclerView.adapter = this
                    }
                }
            }
            // Opens the episode list at the requested episode once; the reset writes -1 into
            // arguments so later emissions and view recreation skip it.
            if (episodeIdToJumpFirst != -1) {
                transitionEpisodeListFragment(episodeIdToJumpFirst)
                episodeIdToJumpFirst = -1
            }
        }
        // Attaches an adapter that already exists right away instead of waiting for the next
        // mediatorPrimaryData emission.
        recyclerViewAdapter?.run {
            binding.titleDetailRecyclerView.adapter = this
        }
    }

    /**
     * Uses the top offset of the item at position 0 as the scroll amount; when that item is not
     * laid out (scrolled off or not yet bound), the toolbar is shown fully.
     */
    private fun changeTopToolbar(recyclerView: RecyclerView) {
        val scrollAmount = recyclerView.run {
            val layoutManager = this.layoutManager
            val range = layoutManager?.findViewByPosition(0)
            range
        }?.run {
            this.y.toInt()
        }
        if (scrollAmount != null) {
            setTopToolbarVisibility(abs(scrollAmount)) // Absolute value because y is negative
        } else {
            setToolbarVisible()
        }
    }

    private fun setToolbarVisible() {
        binding.run {
            titleDetailTopToolbar.alpha = 1.0F
            titleDetailTopToolbarShare.visibility = View.VISIBLE
            titleDetailTopToolbarTitle.visibility = View.VISIBLE
            titleDetailTopToolbarLeftNaviShadow.visibility = View.GONE
            titleDetailTopToolbarLeftNavi.visibility = View.VISIBLE
        }
    }

    private fun setTopToolbarVisibility(scrollY: Int) {
        // Alpha grows 0.001 per pixel and is capped at 1. Example: y of -300 gives alpha 0.3 with
        // the title and share hidden; -600 gives 0.6 with them shown; -1500 caps at 1.
        var alpha = scrollY * 0.001F
        if (alpha > 1) alpha = 1F
        binding.titleDetailTopToolbar.alpha = alpha

        // The 0.5 threshold means controls switch at 500 pixels of scroll; below it the shadowed
        // back button replaces the plain one so it stays visible over the header.
        if (alpha >= 0.5F) {
            binding.titleDetailTopToolbarShare.visibility = View.VISIBLE
            binding.titleDetailTopToolbarTitle.visibility = View.VISIBLE
            binding.titleDetailTopToolbarLeftNaviShadow.visibility = View.GONE
            binding.titleDetailTopToolbarLeftNavi.visibility = View.VISIBLE
        } else {
            binding.titleDetailTopToolbarShare.visibility = View.GONE
            binding.titleDetailTopToolbarTitle.visibility = View.GONE
            binding.titleDetailTopToolbarLeftNaviShadow.visibility = View.VISIBLE
            binding.titleDetailTopToolbarLeftNavi.visibility = View.GONE
        }
    }

    private fun setupClickEventListener(adapter: TitleDetailRecyclerViewAdapter) {
        // Episode taps log the episode id and open it from the start with this screen's transition
        // source.
        adapter.onEpisodeClicked = { episode: Episode ->
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_TOP_EPISODE,
                linkedMapOf("episode" to episode.episodeId)
            )
            EpisodeOpener.openEpisode(
                episode = episode,
                openBeginning = true,
                transitionSource = transitionSource,
            )
        }
        adapter.onReadNextEpisodeButtonClicked = {
            onReadNextEpisodeButtonClicked()
        }
        adapter.onTicketHelpAreaClicked = {
            showTicketHelpDialog()
        }
        adapter.onTicketNotifyButtonClicked = {
            viewModel.changeTicketNotification()
        }
        // Logs the upvote tap first; the view model decides whether support really runs and
        // reports through the callback.
        adapter.onSupportButtonClicked = {
            sendEventForMeasurement(MeasurementEvent.TITLEDETAIL_TOP_CLICK_UPVOTE)
            viewModel.ifNeededExecuteSupport(
                ExecuteSupportCallback(this)
            )
        }
        // The event is chosen from the status before it changes: FAVORITE logs a registration,
        // ALREADY_FAVORITE an unregistration. With no status value, nothing is logged but the
        // toggle still runs.
        adapter.onFavoriteButtonClicked = {
            viewModel.favoriteStatusData.value?.let {
                sendEventForMeasurement(
                    when(it) {
                        FavoriteStatus.FAVORITE -> MeasurementEvent.TITLEDETAIL_TOP_CLICK_REG
                        FavoriteStatus.ALREADY_FAVORITE -> MeasurementEvent.TITLEDETAIL_TOP_CLICK_UNREG
                    }
                )
            }
            viewModel.changeFavoriteStatus()
        }
        // Jumps to the first episode in list order with a bonus point above zero; nothing happens
        // if none has one.
        adapter.onPointPresentShowEpisodeClicked = {
            viewModel.episodeList.value?.find { it.bonusPoint > 0 }?.let {
                transitionEpisodeListFragment(it.episodeId)
            }
        }
        // Passes only the title id under KEY_TITLE_ID; the event is sent even when there is no
        // activity to add the fragment to.
        adapter.onEvdaNorButtonClicked = {
            activityInteraction?.let {
                val titleId = titleId
                it.addFragment(EvdaNorFragment().apply {
                    arguments = Bundle().also { it.putInt(KEY_TITLE_ID, titleId) }
                })
            }
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_TOP_CLICK_BULKPURCHASE,
                linkedMapOf("title" to titleId)
            )
        }
        // A genre whose label equals the original-title search string opens search type 4 with no
        // genre event; any other genre opens search type 3 and logs title and genre ids.
        adapter.onGenreClicked = { id, title ->
            if (title == getString(R.string.original_title_for_search)) {
                activityInteraction?.let {
                    it.addFragment(TitleSearchResultFragment().apply {
                        arguments = Bundle().also { bundle ->
                            bundle.putInt("search_type", 4)
                            bundle.putString("search_word", title)
                            bundle.putInt("search_id", id)
                        }
                    })
                }
            } else {
                activityInteraction?.let {
                    it.addFragment(TitleSearchResultFragment().apply {
                        arguments = Bundle().also { bundle ->
                            bundle.putInt("search_type", 3)
                            bundle.putString("search_word", title)
                            bundle.putInt("search_id", id)
                        }
                    })
                }
                sendEventForMeasurement(
                    MeasurementEvent.TITLEDETAIL_TOP_CLICK_GENRE,
                    linkedMapOf("title" to titleId, "genre" to id)
                )
            }
        }
        // The author list is observed only after a tap, with AuthorListObserver handling the
        // result.
        adapter.onAuthorClicked = {
            viewModel.authorList.observe(viewLifecycleOwner, AuthorListObserver(this))
        }
        // Acts only when the notice list exists and is not empty; the event is sent before the
        // check for an activity.
        adapter.onNoticeAreaClicked = {
            viewModel.getNoticeList()?.let {
                if (it.isNotEmpty()) {
                    sendEventForMeasurement(
                        MeasurementEvent.TITLEDETAIL_TOP_INFO,
                        linkedMapOf("title" to titleId)
                    )
                    val fragment = activityInteraction ?: return@let
                    val titleId = titleId
                    fragment.addFragment(NoticeListFragment().apply {
                        arguments = Bundle().apply {
                            putInt("titleId", titleId)
                        }
                    })
                }
            }
        }
        // Builds the same arguments as transitionEpisodeListFragment, with the last read episode
        // (or -1) as the jump target.
        adapter.onAllEpisodeShowAreaClicked = {
            val model = viewModel.title.value
            val firstPhaseEpisodeId = model?.lastReadEpisodeId ?: -1
            val titleName = viewModel.title.value?.titleName ?: ""
            val episodeIdList = model?.episodeIdList?.filterNotNull() ?: emptyList()
            val latestPaidEpisodeId = model?.latestPaidEpisodeId
            val latestFreeEpisodeId = model?.latestFreeEpisodeId
            val episodeSortValue = viewModel.episodeSortType.value?.value

            activityInteraction?.run {
                val titleId = titleId
                addFragment(EpisodeListFragment().apply {
                    arguments = Bundle().apply {
                        putInt("titleId", titleId)
                        putString("titleName", titleName)
                        putIntArray("episode_id_list", episodeIdList.toIntArray())
                        // Null entries are dropped; when the title has no paid list, a null array
                        // is stored.
                        putIntArray(
                            "latest_paid_episode_id",
                            latestPaidEpisodeId?.filterNotNull()?.toIntArray()
                        )
                        putInt("latest_free_episode_id", latestFreeEpisodeId ?: -1)
                        putInt("transition_source", transitionSource.value)
                        putInt("episode_sort_value", episodeSortValue ?: -1)
                        putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, firstPhaseEpisodeId)
                    }
                })
            }
        }
        // Logs the event id, then hands the id and paid point to EventManager.
        adapter.onEventBannerClicked = { eventInfo: EventInfo ->
            val eventId = eventInfo.eventId
            val paidPoint = eventInfo.paidPoint
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_TOP_CLICK_EVENT,
                linkedMapOf("event" to eventId)
            )
            EventManager.postEvent(eventId, paidPoint)
        }
        // Opens another detail screen with no jump target and transition source 0.
        adapter.onAuthorTitleClicked = { title: Title ->
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_TOP_AUTHOR,
                linkedMapOf("title" to title.titleId)
            )
            activityInteraction?.run {
                val titleId = title.titleId
                addFragment(TitleDetailFragment().apply {
                    arguments = Bundle().also {
                        it.putInt(KEY_TITLE_ID, titleId)
                        it.putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, -1)
                        it.putInt(KEY_TICKET_NOTICE, 0)
                        it.putInt(KEY_TRANSITION_SOURCE, 0)
                    }
                })
            }
        }
        // Same as the author title path but sends two events and passes transition source 1.
        adapter.onRecommendTitleClicked = { title: Title ->
            sendEventForMeasurement(
                MeasurementEvent.TITLEDETAIL_TOP_RECOMMEND,
                linkedMapOf("title" to title.titleId)
            )
            sendEventForMeasurement(
                MeasurementEvent.RECOMMEND_CLICK_TITLE,
                linkedMapOf("title" to title.titleId)
            )
            activityInteraction?.run {
                val titleId = title.titleId
                addFragment(TitleDetailFragment().apply {
                    arguments = Bundle().also {
                        it.putInt(KEY_TITLE_ID, titleId)
                        it.putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, -1)
                        it.putInt(KEY_TICKET_NOTICE, 0)
                        it.putInt(KEY_TRANSITION_SOURCE, 1)
                    }
                })
            }
        }
    }


    /**
     * Adapter wiring runs first; it either attaches an existing adapter or waits for
     * mediatorPrimaryData to create one. The list is then made visible.
     */
    private fun setupRecyclerView() {
        binding.titleDetailRecyclerView.run marker@{
            if (this == null) return@marker
            applyRecyclerViewAdapter()
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            visibility = View.VISIBLE
        }
    }

    private fun setupToolbar() {
        // Starts from the fully transparent state with the shadowed back button, matching an
        // unscrolled list.
        setTopToolbarVisibility(0)   // First time, Change alpha and visible properties
        // Every scroll recomputes toolbar alpha and visibility from the first item's offset.
        binding.titleDetailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                changeTopToolbar(recyclerView)
            }
        })
        with(binding) {
            // Hides the toolbar before going back so it does not stay drawn during the transition.
            titleDetailTopToolbarLeftNaviArea.setOnClickListener {
                titleDetailTopToolbar.visibility = View.GONE
                onBack()
            }
            // Click handling goes through ClickListenerWrapper; sharing needs loaded share data,
            // but the measurement event is sent either way.
            titleDetailTopToolbarShare.setOnClickListener(ClickListenerWrapper({
                shareData?.run {
                    viewModel.onShareClicked(this)
                }
                sendEventForMeasurement(MeasurementEvent.TITLEDETAIL_TOP_CLICK_SHARE,
                    linkedMapOf("title" to titleId))
            }))
        }
        // An empty listener makes the toolbar consume taps so they do not reach the list below it.
        binding.titleDetailTopToolbar.setOnClickListener { }
    }

    private fun onReadNextEpisodeButtonClicked() {
        // Does nothing until the title has loaded. With no next episode to read, it logs a start
        // and opens the first episode; otherwise it logs a continue and opens the next one from
        // the beginning.
        viewModel.title.value?.run {
            val nextEpisodeId = this.nextReadEpisodeId
            if (nextEpisodeId == null) {
                sendEventForMeasurement(
                    MeasurementEvent.TITLEDETAIL_TOP_CLICK_START,
                    linkedMapOf("title" to this@TitleDetailFragment.titleId)
                )
                EpisodeOpener.openEpisodeById(
                    episodeId = firstEpisodeId,
                    transitionSource = this@TitleDetailFragment.transitionSource
                )
            } else {
                sendEventForMeasurement(
                    MeasurementEvent.TITLEDETAIL_TOP_CLICK_CONTINUE,
                    linkedMapOf("title" to this@TitleDetailFragment.titleId)
                )
                EpisodeOpener.openEpisodeById(
                    episodeId = nextEpisodeId,
                    transitionSource = this@TitleDetailFragment.transitionSource,
                    openBeginning = true
                )
            }
        }
    }

    private fun showTicketHelpDialog() {
        // Does nothing until ticket info has loaded; recovery time, rental time, maximum ticket
        // count and campaign finish time are passed to the dialog as arguments.
        viewModel.titleTicketInfo.value?.run {
            val titleId = this@TitleDetailFragment.titleId
            val recoverSeconds = this.recoverSecond
            val rentalDuration = this.rentalSecond
            val maxOwnNum = this.maxTicketNum
            val campaign = finishTime
            val dialog = TicketHelpDialog()
            val bundle = Bundle()
            bundle.putInt("titleId", titleId)
            bundle.putInt("recoverSeconds", recoverSeconds)
            bundle.putInt("rentalDuration", rentalDuration)
            bundle.putInt("maxOwnNum", maxOwnNum)
            bundle.putString("campaign", campaign)
            dialog.arguments = bundle
            activityInteraction?.requestToShowDialog(dialog)
        }
    }

    /**
     * Uses the title as currently loaded; missing values become "", an empty list, null or -1, so
     * the episode list can open before the title arrives.
     */
    internal fun transitionEpisodeListFragment(episodeToJumpFirst: Int) {
        val model = viewModel.title.value
        val titleName = model?.titleName ?: ""
        val episodeIdList = model?.episodeIdList?.filterNotNull() ?: emptyList()
        val latestPaidEpisodeId = model?.latestPaidEpisodeId
        val latestFreeEpisodeId = model?.latestFreeEpisodeId
        val episodeSortValue = viewModel.episodeSortType.value?.value

        activityInteraction?.run {
            val titleId = titleId
            val transitionSource = transitionSource

            addFragment(EpisodeListFragment().apply {
                arguments = Bundle().apply {
                    putInt("titleId", titleId)
                    putString("titleName", titleName)
                    putIntArray("episode_id_list", episodeIdList.toIntArray())
                    putIntArray(
                        "latest_paid_episode_id",
                        latestPaidEpisodeId?.filterNotNull()?.toIntArray()
                    )
                    putInt("latest_free_episode_id", latestFreeEpisodeId ?: -1)
                    putInt("transition_source", transitionSource.value)
                    putInt("episode_sort_value", episodeSortValue ?: -1)
                    // The jump target travels under the same key this fragment uses, so the
                    // episode list can read it the same way.
                    putInt(KEY_EPISODE_ID_TO_JUMP_FIRST, episodeToJumpFirst)
                }
            })
        }
    }

    /**
     * Waits for both the sorted episodes and the event list. The first call sets up the list;
     * later calls redraw the whole adapter. While mediatorPrimaryData has not emitted, the adapter
     * is still null and the next call goes through setup again.
     */
    internal fun updateView() {
        if (viewModel.sortedEpisodeList.value == null) return
        if (viewModel.eventList.value == null) return
        val isFirstTime = recyclerViewAdapter == null
        if (isFirstTime) {
            setupRecyclerView()
        } else {
            recyclerViewAdapter?.notifyDataSetChanged()
        }
    }
}
