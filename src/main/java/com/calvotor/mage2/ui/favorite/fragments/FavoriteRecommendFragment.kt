/*
 * Shows recommended titles in a list with pull-to-refresh; tapping a row opens a title detail
 * screen and sends analytics. On first setup, each non-null value of getRecommendList builds an
 * adapter that is then kept in fragmentAdapter, so a recreated view reuses it without observing
 * again. setupRecyclerView attaches the click handler on both paths. A swipe observes the loading
 * LiveData and passes successful data to refreshRecommend. While resumed, the list is registered
 * with the activity's go-to-head button.
 */
package com.calvotor.mage2.ui.favorite.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.shared.core.measurement.MeasurementSender
import app.state.LoadState as ResourceStatus
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.purchase.TransitionSource
import base.app.core.ui.activity.ActivityInteraction
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.databinding.FragmentFavoriteRecommendBinding
import com.calvotor.mage2.ui.favorite.views.layouts.adapter.FavoriteRecommendRecyclerViewAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.FavoriteViewModel

class FavoriteRecommendFragment : androidx.fragment.app.Fragment() {

    /**
     * Assigned in onActivityCreated; the click handler calls recommendClick on it.
     */
    private lateinit var viewModel: FavoriteViewModel
    private val binding: FragmentFavoriteRecommendBinding
        get() = _binding!!
    private var _binding: FragmentFavoriteRecommendBinding? = null

    /**
     * Outlives the view because onDestroyView clears only the RecyclerView's reference, so a
     * recreated view shows the already loaded list.
     */
    private var fragmentAdapter: FavoriteRecommendRecyclerViewAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentFavoriteRecommendBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this)[FavoriteViewModel::class.java]

        if (fragmentAdapter == null) {
            // Each non-null value replaces the adapter with a new one built from copies of the id
            // and title lists. setupRecyclerView must run again afterwards, because the click
            // handler was set on the previous adapter.
            LiveDataExtensions.observeNonNull(viewModel.getRecommendList(), viewLifecycleOwner) { res ->
                binding.favoriteRecommendRecyclerView.adapter =
                    FavoriteRecommendRecyclerViewAdapter(
                        res.titleIdList.toList(),
                        res.titleList.toList()
                    )
                setupRecyclerView()
                fragmentAdapter = binding.favoriteRecommendRecyclerView.adapter as FavoriteRecommendRecyclerViewAdapter
            }
        } else {
            binding.favoriteRecommendRecyclerView.adapter = fragmentAdapter
            setupRecyclerView()
        }
        // Set outside the observer, so both paths, and the list before any data arrives, have a
        // layout manager.
        binding.favoriteRecommendRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.favoriteRecommendSwipeRefresh.setOnRefreshListener {
            // The observer is tied to viewLifecycleOwner and stops when the view is destroyed.
            LiveDataExtensions.observe(viewModel.getRecommendListLoadingLiveData(), viewLifecycleOwner) { resource ->
                if (resource.status == ResourceStatus.SUCCESS) {
                    // A success with null data leaves the list unchanged.
                    resource.data?.let {
                        (binding.favoriteRecommendRecyclerView.adapter as? FavoriteRecommendRecyclerViewAdapter)?.refreshRecommend(
                            it.titleIdList.toMutableList(),
                            it.titleList.toList()
                        )
                    }
                }
                // Runs for every emitted resource, so the spinner is cleared whatever the status.
                binding.favoriteRecommendSwipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Does nothing unless the current adapter is a FavoriteRecommendRecyclerViewAdapter, so it
     * must run after each adapter assignment.
     */
    private fun setupRecyclerView() {
        (binding.favoriteRecommendRecyclerView.adapter as? FavoriteRecommendRecyclerViewAdapter)
            ?.onClickListener = {
                val activityInteraction = activity as? ActivityInteraction
                if (activityInteraction != null) {
                    val transitionSource = TransitionSource.RECOMMEND
                    val fragment = TitleDetailFragment().apply {
                        arguments = Bundle().apply {
                            putInt("title_id", it.titleId)
                            putInt("episode_id_to_jump_first", -1)
                            putInt("ticket_notice", 0)
                            // Stores the value of TransitionSource.RECOMMEND; the detail screen
                            // must read these keys under the same names.
                            putInt("transition_source", transitionSource.value)
                        }
                    }
                    activityInteraction.transitionFragment(fragment)
                }

                sendEventForMeasurement(
                    MeasurementEvent.FAV_RECOMMEND_CLICK_TITLE,
                    linkedMapOf("title" to it.titleId)
                )
                sendEventForMeasurement(
                    MeasurementEvent.RECOMMEND_CLICK_TITLE,
                    linkedMapOf("title" to it.titleId)
                )
                viewModel.recommendClick(it.titleId)
            }
    }

    private fun sendEventForMeasurement(
        eventName: MeasurementEvent,
        properties: LinkedHashMap<String, Any>? = null
    ) {
        // requireActivity throws if the fragment is not attached to an activity.
        MeasurementSender.sendEvent(requireActivity(), eventName, properties)
    }

    private fun sendScreenViewForMeasurement(
        screenName: MeasurementScreen,
        properties: Map<String, Any>? = null
    ) {
        MeasurementSender.sendScreenView(requireActivity(), screenName, properties)
    }

    override fun onResume() {
        super.onResume()
        // Registration is released by the parent FavoriteFragment in its onPause.
        binding.favoriteRecommendRecyclerView?.let {
            (activity as? ActivityInteraction)?.registerRecyclerViewToGoToHeadButton(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter makes it drop its observer on the old RecyclerView, so the adapter
        // kept in fragmentAdapter no longer holds the destroyed view.
        binding.favoriteRecommendRecyclerView.adapter = null
        _binding = null
    }
}
