/*
 * Shows the event list screen. EventViewModel is created in onCreate, and every eventList update
 * is pushed into the adapter. The view comes from view binding, which is cleared when the view is
 * destroyed, while the adapter is kept and reattached. More events are requested from two places,
 * the adapter's near-end callback and the layout manager's over-scroll, and both go through
 * tryLoadMore. While the fragment is resumed, the list is registered with the activity's go-to-top
 * button.
 */
package com.calvotor.mage2.ui.event.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.LoadState as ResourceStatus
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.base.core.tracking.EventClickTracker
import base.app.core.ui.activity.ToolbarButtonType
import app.base.core.ui.event.callback.EventTopCallback
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentEventBinding
import com.calvotor.mage2.generated.model.EventInfo
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.event.views.layouts.adapter.EventRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.EventViewModel

class EventFragment : CommonFragmentBase() {
    lateinit var viewModel: EventViewModel

    private var _binding: FragmentEventBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!
    /**
     * The adapter lives as long as the fragment rather than its view, so it survives view
     * recreation and is reused by setUpRecyclerView.
     */
    private var adapter: EventRecyclerViewAdapter? = null

    private fun isEnableLoadMore(): Boolean {
        return viewModel.isEnableLoadMore
    }

    private fun isLoading(): Boolean {
        return viewModel.eventLoadingStatus == ResourceStatus.LOADING
    }

    override fun getToolbarLeftSideButtonType(): ToolbarButtonType = toolbarLeftSideButtonType
    private val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    /**
     * Returns a new fragment for any uri without reading it.
     */
    class FragmentFactory : mage.app.core.ui.activity.FragmentFactory {
        override fun createFragment(uri: Uri): CommonFragmentBase {
            return EventFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, EventViewModel.Factory()).get(EventViewModel::class.java)
        // The observer uses the fragment's lifecycle, so delivery starts once the fragment is
        // started, which is after onViewCreated has created the adapter. A value that arrives with
        // no adapter is dropped by the null-safe call.
        viewModel.eventList.observe(this) {
            adapter.run {
                adapter?.setDataSet(it.toList())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; the fragment manager adds the returned root to the
        // container.
        _binding = FragmentEventBinding.inflate(inflater, container, false)
        val root: View = binding.root
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter before dropping the binding keeps the retained adapter from
        // holding on to the destroyed RecyclerView.
        binding.eventRecyclerView.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // This is paired with onResume, so this list drives the button only while the fragment is
        // resumed.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.registerRecyclerViewToGoToHeadButton(
            binding.eventRecyclerView,
            marginBottomResId = R.dimen.go_to_page_head_button_margin_bottom_on_event_list
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(getString(R.string.top_header_text_event))
        setUpRecyclerView()
        sendScreenViewForMeasurement(MeasurementScreen.EVENT_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_EVENT_TOP)
    }

    private fun setUpRecyclerView() {
        // On view recreation the existing adapter only gets the new view lifecycle owner. The
        // click and load-more setup happens once, when the adapter is first created.
        adapter?.apply {
            updateLifecycleOwner(viewLifecycleOwner)
        } ?: run {
            adapter = EventRecyclerViewAdapter(viewLifecycleOwner).apply {
                setOnItemClick { eventInfo: EventInfo ->
                    // イベントバナークリック時の処理
                    EventClickTracker.trackEventClick(
                        eventId = eventInfo.eventId,
                        paidPoint = eventInfo.paidPoint
                    )
                    EventClickTracker.pendingCallback = EventTopCallback(this@EventFragment)
                    sendEventForMeasurement(
                        MeasurementEvent.EVENT_TOP_CLICK_EVENT,
                        mapOf("event" to eventInfo.eventId)
                    )
                }
                setOnLoadMoreNeeded { tryLoadMore() }
                setLoadMoreTriggerBottomPosition(2)
                setLoadMoreTriggerMinItemCount(20)
            }
        }
        binding.eventRecyclerView.adapter = adapter
        // A new layout manager is built for every view, because each RecyclerView needs its own.
        binding.eventRecyclerView.layoutManager = object : LinearLayoutManager(this.context) {
            override fun scrollVerticallyBy(
                dy: Int,
                recycler: RecyclerView.Recycler,
                state: RecyclerView.State
            ): Int {
                // Intercept scrollVerticallyBy so we get information about when we're at the end
                // of the contents.
                val scrollRange = super.scrollVerticallyBy(dy, recycler, state)
                // super returns how far the list actually moved, so the difference is the part
                // that could not scroll. dy = 40 with 15px left gives 25 and triggers a load,
                // while an upward pull at the top gives a negative value and no load.
                val overscroll = dy - scrollRange
                if (overscroll > 0) {
                    // We're at the end, and trying to scroll beyond. Fetch more
                    tryLoadMore()
                }
                return scrollRange
            }
        }
    }

    private fun tryLoadMore() {
        // Both guards are needed because the over-scroll fires on every scroll step past the end,
        // and the adapter can also ask. A request starts only when the view model allows more and
        // nothing is loading.
        if (isEnableLoadMore() && isLoading().not()) viewModel.getMoreEventInfoList()
    }
}
