/*
 * Shows a two-column grid of titles for one page position of a parent screen, built from the
 * parent's weekly title response and this page's last-viewed list. onViewCreated gets a
 * per-position view model and the parent fragment's view model. It then either builds the adapter
 * once both sources have emitted, or, if an adapter is still held from an earlier view, reattaches
 * it and refreshes only the viewed state. Sort changes and pull-to-refresh pass new data through
 * the view model into the adapter's refresh methods. The adapter lives until onDestroy, while the
 * binding lives only from onCreateView to onDestroyView.
 */
package com.calvotor.mage2.ui.serial.fragments

import android.content.res.Resources
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.LoadState as ResourceStatus
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementSender
import app.purchase.TransitionSource
import base.app.core.ui.activity.ActivityInteraction
import app.shared.core.ui.serial.fragments.ScrollToHeadRunnable
import app.shared.core.ui.serial.views.layouts.item.SerialItemType
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentSerialBodyBinding
import com.calvotor.mage2.ui.serial.views.layouts.adapter.SerialBodyAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import com.calvotor.mage2.viewmodels.SerialBodyViewModel
import com.calvotor.mage2.viewmodels.SerialViewModel
import java.lang.ref.WeakReference

class SerialBodyFragment : Fragment() {
    private var _binding: FragmentSerialBodyBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because the backing field is null
     * then.
     */
    private val binding get() = _binding!!
    /**
     * Outlives the view, so a fragment whose view is rebuilt reuses the same adapter and its data.
     */
    private var fragmentAdapter: SerialBodyAdapter? = null
    private lateinit var parentViewModel: SerialViewModel
    private lateinit var viewModel: SerialBodyViewModel
    private val activityInteraction get() = activity as? ActivityInteraction

    /**
     * Builds the adapter only on the first call and reuses it afterwards. Both view models must
     * already be set, and currentSortType must hold a value or the !! throws.
     */
    private fun getOrCreateSerialBodyAdapter(): SerialBodyAdapter {
        return fragmentAdapter ?: SerialBodyAdapter(
            WeakReference(this),
            viewModel,
            parentViewModel.currentSortType.value!!
        ).also {
            fragmentAdapter = it
        }
    }

    /**
     * Kept in the arguments bundle so it survives recreation. Reads 0 when there are no arguments,
     * and the setter does nothing in that case.
     */
    private var position: Int
        get() = arguments?.getInt(
            KEY_SERIAL_BODY_POSITION
        ) ?: 0
        set(value) {
            arguments?.putInt(
                KEY_SERIAL_BODY_POSITION,
                value
            )
        }


    private fun sendEventForMeasurement(
        eventName: MeasurementEvent,
        properties: LinkedHashMap<String, Any>? = null
    ) {
        MeasurementSender.send(
            requireActivity(),
            eventName,
            properties
        )
    }

    private fun setupClickEventListener(adapter: SerialBodyAdapter) {
        // The detail screen opens only when the host activity implements ActivityInteraction, but
        // the click event is sent in every case.
        adapter.onTitleClicked = {
            val target = activityInteraction
            if (target != null) {
                // Opens the screen of the clicked title.
                val bundle = Bundle()
                bundle.putInt("title_id", it.titleId)
                bundle.putInt("episode_id_to_jump_first", -1)
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", TransitionSource.ANY.value)
                target.addFragment(TitleDetailFragment().apply { arguments = bundle })
            }
            sendEventForMeasurement(
                MeasurementEvent.SERIAL_TOP_CLICK_TITLE, linkedMapOf(
                    "title" to it.titleId
                )
            )
        }
        // Writing the sort type triggers the currentSortType observer in onViewCreated, which
        // scrolls to the top and reorders the list.
        adapter.onSortButtonClicked = {
            parentViewModel.currentSortType.value = it
        }
    }

    /**
     * Can run many times, once per last-viewed emission on the reuse path. Each run reassigns the
     * adapter and layout manager, and only the decoration is guarded.
     */
    private fun setupRecyclerView() {
        val adapter = getOrCreateSerialBodyAdapter()

        setupClickEventListener(adapter)

        binding.serialRecyclerView.adapter = adapter
        binding.serialRecyclerView.layoutManager =
            GridLayoutManager(context, GRID_SPAN_COUNT).also {
                it.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions 0, 1 and 2 map to fixed item types, and every later position
                        // falls to DEFINE_END. For example, position 7 takes DEFINE_END's span
                        // size.
                        return when (position) {
                            0 -> SerialItemType.SORT_AREA
                            1 -> SerialItemType.FEATURE
                            2 -> SerialItemType.LIST
                            else -> SerialItemType.DEFINE_END
                        }.let { type ->
                            type.spanSize
                        }
                    }

                }
            }
        // Repeated setupRecyclerView calls would otherwise stack decorations and add the offsets
        // more than once.
        if ((0 until binding.serialRecyclerView.itemDecorationCount).none {
                binding.serialRecyclerView.getItemDecorationAt(it) is SerialListItemDecoration
            }
        ) {
            binding.serialRecyclerView.addItemDecoration(
                SerialListItemDecoration(
                    resources,
                    R.dimen.serial_item_side_margin,
                    R.dimen.serial_item_space,
                    GRID_SPAN_COUNT
                )
            )
        }
    }

    /**
     * Adds horizontal padding to grid cells: the outer edge gets the side margin and the inner
     * edge gets half the item spacing.
     */
    class SerialListItemDecoration(
        private val resources: Resources,
        @DimenRes private val serialItemSideMargin: Int,
        @DimenRes private val serialItemSpace: Int,
        private val spanCount: Int
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val pos = parent.getChildAdapterPosition(view)
            // Uses the same position-to-type mapping as the span lookup. Items whose type has
            // layoutKind below 2 get no offsets at all.
            if ((when (pos) {
                    0 -> SerialItemType.SORT_AREA
                    1 -> SerialItemType.FEATURE
                    2 -> SerialItemType.LIST
                    else -> SerialItemType.DEFINE_END
                }).layoutKind < 2
            ) {
                return
            }
            // The column comes from the adapter position, not the span index. With spanCount 2,
            // position 4 gives column 0 and position 5 gives column 1.
            val column = pos % spanCount

            val sideMargin = resources.getDimension(serialItemSideMargin).toInt()
            // Each neighbour takes half, so two adjacent cells together leave the full spacing.
            // For example, a side margin of 16 and a space of 12 give column 0 left 16 and right
            // 6.
            val itemSpace = resources.getDimension(serialItemSpace).toInt() / 2

            if (column == 0) {
                outRect.left = sideMargin
                outRect.right = itemSpace
            } else {
                outRect.left = itemSpace
                outRect.right = sideMargin
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSerialBodyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is dropped only when the fragment itself is destroyed, not when its view is.
        fragmentAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the kept adapter so it stops holding the destroyed RecyclerView.
        binding.serialRecyclerView.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so the go-to-head button follows this list only while the fragment
        // is resumed.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }


    override fun onResume() {
        super.onResume()
        activityInteraction?.let {
            it.registerRecyclerViewToGoToHeadButton(
                binding.serialRecyclerView,
                marginBottomResId = R.dimen.go_to_page_head_button_margin_bottom_on_serial
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent fragment the whole setup is skipped and both lateinit view models stay
        // unset.
        parentFragment?.let {
            // The factory receives this page's position, and the view model is scoped to this
            // fragment.
            viewModel =
                ViewModelProvider(this, SerialBodyViewModel.Factory(position)).get(
                    SerialBodyViewModel::class.java
                )

            // Scoped to the parent fragment, so sibling pages share the weekly response and the
            // sort type.
            parentViewModel =
                ViewModelProvider(it).get(SerialViewModel::class.java)

            if (fragmentAdapter == null) {
                // Waits for both sources before building anything. A null weekly response returns
                // early, with no adapter set up and no scroll.
                LiveDataExtensions.observeNonNull(combineLiveData(
                        parentViewModel.titleWeeklyResponse,
                        viewModel.getLastViewedList()
                    ), viewLifecycleOwner) { (titleWeekly, viewedList) ->
                    viewModel.transformationForRecyclerView(
                        titleWeekly ?: return@observeNonNull Unit,
                        viewedList
                    )
                    setupRecyclerView()
                    // Posted to the main looper so it runs after this callback, once the adapter
                    // has been attached.
                    Handler(Looper.getMainLooper()).post(ScrollToHeadRunnable(this))
                }
            } else {
                // Reuse path: the adapter already holds the title data, so only the viewed markers
                // are refreshed.
                LiveDataExtensions.observeNonNull(viewModel.getLastViewedList(), viewLifecycleOwner) {
                    setupRecyclerView()
                    fragmentAdapter?.apply {
                        refreshViewedList(it)
                    }

                }
            }

            // Scrolls to the top first, so the reordered list is shown from its head.
            LiveDataExtensions.observeNonNull(parentViewModel.currentSortType, viewLifecycleOwner) {
                binding.serialRecyclerView.scrollToPosition(0)
                fragmentAdapter?.apply {
                    refreshTitleList(
                        viewModel.titleList, viewModel.weekday, it
                    )
                }
            }

            binding.serialBodySwipeRefreshLayout.setOnRefreshListener {
                // Adds a new observer on each pull. The spinner is cleared on every emission,
                // whether it succeeds or not, but data is applied only on SUCCESS with non-null
                // data.
                LiveDataExtensions.observe(parentViewModel.getTitleWeeklyResponseRefreshLiveData(), viewLifecycleOwner) {
                    if (it.status == ResourceStatus.SUCCESS) {
                        it.data?.let { data ->
                            viewModel.transformationForRecyclerView(data)
                            fragmentAdapter?.apply {
                                refreshTitleList(
                                    viewModel.titleList,
                                    viewModel.weekday,
                                    parentViewModel.currentSortType.value!!
                                )
                            }
                        }
                    }
                    binding.serialBodySwipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    companion object {
        private const val KEY_SERIAL_BODY_POSITION = "serial_body_position"
        private const val GRID_SPAN_COUNT = 2
    }
}

/**
 * Emits the latest values of both sources as a pair once each of them has emitted at least once.
 */
@Suppress("UNCHECKED_CAST")
private fun <A, B> combineLiveData(
    first: LiveData<A>,
    source: LiveData<B>
): MediatorLiveData<Pair<A, B>> {
    // The value of the first source is read live from first.value, while the value of the second
    // source is cached, because it arrives as the callback argument.
    val result = MediatorLiveData<Pair<A, B>>()
    var firstReceived = false
    var sourceReceived = false
    var sourceValue: B? = null
    result.addSource(first) {
        firstReceived = true
        if (sourceReceived) {
            // After both flags are set, every later emission from either source produces a fresh
            // pair.
            result.value = Pair(first.value as A, sourceValue as B)
        }
    }
    result.addSource(source) {
        sourceReceived = true
        sourceValue = it
        if (firstReceived) {
            result.value = Pair(first.value as A, it)
        }
    }
    return result
}
