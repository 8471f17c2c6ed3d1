/*
 * Shows one ranking's titles in a vertical list. The data comes through a RankingViewModel scoped
 * to this fragment and keyed by the ranking id from its arguments. The fragment observes the view
 * model's title list for its whole lifetime and pushes each non-null list into one adapter that
 * outlives view recreation. The first page is requested when a view is built and no titles exist
 * yet. Further pages come from the adapter's callback or from overscrolling past the bottom, and
 * both paths are gated by the loading status.
 */
package com.calvotor.mage2.ui.ranking.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.RankingTitleListBinding
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.ui.ranking.views.RankingTitleListRecyclerViewAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.RankingViewModel

import app.state.LoadState as ResourceStatus
import base.app.core.ui.activity.ActivityInteraction
import app.purchase.TransitionSource
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementSender

open class RankingPagerFragment : Fragment() {
    private var _binding: RankingTitleListBinding? = null
    /**
     * Throws when read outside the span from onCreateView to onDestroyView, because _binding is
     * null there.
     */
    private val binding: RankingTitleListBinding get() = _binding!!
    val rankingId: Int by lazy {
        // Falls back to -1 only when no arguments bundle was set; a bundle without the key yields
        // Bundle's default of 0.
        arguments?.getInt(KEY_RANKING_ID) ?: -1
    }

    open val firstLoadItemCount: Int = 20
    open val useGoToHeadButton: Boolean = true
    open val isEnableLoadMore: Boolean = true

    lateinit var viewModel: RankingViewModel

    /**
     * Kept across onDestroyView so a rebuilt view reattaches the same adapter and its data; it is
     * cleared only in onDestroy.
     */
    private var cachedAdapter: RankingTitleListRecyclerViewAdapter? = null

    private fun createAdapter(): RankingTitleListRecyclerViewAdapter {
        // Returning the cached instance means the click and load-more wiring below runs once per
        // adapter.
        cachedAdapter?.let { return it }
        val adapter = RankingTitleListRecyclerViewAdapter()
        with(adapter) {
            onTitleClicked = { titleId ->
                sendClickTitleEventForMeasurement(titleId)
                val interaction = activity as? ActivityInteraction
                if (interaction != null) {
                    // Nothing opens if the host activity does not implement ActivityInteraction,
                    // but the measurement event has already been sent.
                    val transitionSource = TransitionSource.ANY
                    val bundle = Bundle()
                    bundle.putInt("title_id", titleId)
                    bundle.putInt("episode_id_to_jump_first", -1)
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", transitionSource.value)
                    // Hands the title arguments to the hosting activity
                    interaction.addFragment(TitleDetailFragment().apply { arguments = bundle })
                }
            }
            isEnableLoadMore = this@RankingPagerFragment.isEnableLoadMore
            onLoadMoreNeeded = {
                tryLoadMore()
            }
        }
        cachedAdapter = adapter
        with(adapter) {
            loadMoreTriggerBottomPosition = 2
            loadMoreTriggerMinItemCount = 20
        }
        return adapter
    }

    private fun tryLoadMore() {
        // Skips the request while the view model reports LOADING, so repeated overscrolls or
        // adapter callbacks during one fetch do not stack requests; each request asks for 20
        // titles.
        if (!nowLoading) {
            viewModel.getRankingTitles(20, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            RankingViewModel.Factory(rankingId)
        ).get(RankingViewModel::class.java)

        // Observed with the fragment rather than its view as lifecycle owner, so updates keep
        // reaching the cached adapter even while no view exists.
        LiveDataExtensions.observeNonNull(viewModel.titlesLiveData, this) {
            onTitleItemAdded(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RankingTitleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        cachedAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the destroyed RecyclerView be released while the adapter
        // itself stays cached.
        binding.rankingTitleRecyclerView.apply {
            adapter = null
        }
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (useGoToHeadButton) {
            val interaction = activity as? ActivityInteraction
            if (interaction != null) {
                // Binds the activity's go-to-head button to this list
                interaction.registerRecyclerViewToGoToHeadButton(binding.rankingTitleRecyclerView)
            }
        }
    }

    open fun onTitleItemAdded(titles: List<Title>) {
        // Does nothing before an adapter exists; the adapter receives a mutable copy of the list.
        cachedAdapter?.dataSet = titles.toMutableList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpRecyclerView()

        val titlesValue = viewModel.titlesLiveData.value
        // When the view model already holds titles, for example after the view is rebuilt, it is
        // not asked again.
        if (titlesValue.isNullOrEmpty()) {
            viewModel.getRankingTitles(firstLoadItemCount)
        }
    }

    open fun sendClickTitleEventForMeasurement(titleId: Int) {
        sendEventForMeasurement(
            eventName = MeasurementEvent.RANKING_TOP_CLICK_TITLE,
            properties = linkedMapOf<String, Any>(
                "title" to titleId
            )
        )
    }

    fun sendEventForMeasurement(
        eventName: MeasurementEvent, properties: LinkedHashMap<String, Any>? = null
    ) {
        // Throws if the fragment is not attached to an activity.
        val activity = requireActivity()
        MeasurementSender.sendEvent(activity, eventName, properties)
    }

    open fun setUpRecyclerView() {
        binding.rankingTitleRecyclerView.apply {
            adapter = createAdapter()
            layoutManager = object : LinearLayoutManager(requireContext()) {

                override fun scrollVerticallyBy(
                    dy: Int,
                    recycler: RecyclerView.Recycler,
                    state: RecyclerView.State
                ): Int {
                    // super returns the distance actually scrolled. For dy = 30 with only 10
                    // pixels left it returns 10, leaving 20 unconsumed. An upward dy = -30 that
                    // scrolls -10 gives -20 and triggers nothing.
                    val scrollRange = super.scrollVerticallyBy(dy, recycler, state)
                    // Scrolling past the end of the list requests more titles
                    if (dy - scrollRange > 0) {
                        tryLoadMore()
                    }
                    return scrollRange
                }
            }

            setHasFixedSize(true)
            isFocusable = false
            visibility = View.VISIBLE
        }
    }

    /**
     * Used by tryLoadMore; it reads viewModel, so it is valid only after onCreate.
     */
    private val nowLoading: Boolean
        get() = viewModel.getTitlesLoadingStatus == ResourceStatus.LOADING

    companion object {
        const val KEY_RANKING_ID = "ranking_id"
    }
}
