/*
 * Shows one page of serial titles in a two-column grid, feeding a SerialAdapter from a per-page
 * TitleWeeklyViewModel and a SerialTabViewModel shared with the parent fragment. onCreateView
 * builds the ComicDataBinding by hand. On first creation, onViewCreated waits for both the
 * parent's weekly response and this page's title ids before it stores them and builds the list
 * through setupRecyclerView. Later sort-order changes from the parent and swipe-to-refresh both
 * push new data into the existing adapter. The adapter outlives the view: onDestroyView only
 * detaches it, onDestroy drops it, and a recreated view reuses it.
 */
package app.hub

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.analytics.AnalyticsTracker
import app.bookshelf.ui.DialogHost
import app.comic.model.BundleFactory
import app.comic.model.RankingOrder
import app.enums.AnalyticsEvent
import app.list.SerialAdapter
import app.navigation.showGoToPageHeadButton
import app.state.LoadState
import app.titledetail2.TitleDetailFragment
import app.viewer3.ComicDataBinding
import app.viewer3.observeNonNull
import app.viewer3.observeValue
import app.viewmodel.PagedViewModelFactoryB
import app.viewmodel.TitleWeeklyViewModel
import app.viewmodel.SerialTabViewModel
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.GetTitleWeeklyResponse
import com.calvotor.mage2.generated.model.Title
import java.lang.ref.WeakReference

/**
 * 連載リスト表示画面
 */
class SerialBodyFragment : Fragment() {

    private lateinit var viewModel: TitleWeeklyViewModel
    private lateinit var parentViewModel: SerialTabViewModel
    private var viewBinding: ComicDataBinding? = null

    private var adapter: SerialAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_serial_body, container, false)
        // missingId follows the lookup in progress, so the exception below names the first
        // required view that was not found: the swipe layout is checked first, then the recycler
        // view.
        var missingId = R.id.serialBodySwipeRefreshLayout
        val swipeRefreshLayout = ViewBindings.findChildViewById<View>(view, R.id.serialBodySwipeRefreshLayout) as SwipeRefreshLayout?
        if (swipeRefreshLayout != null) {
            missingId = R.id.serialRecyclerView
            val recyclerView = ViewBindings.findChildViewById<View>(view, R.id.serialRecyclerView) as RecyclerView?
            if (recyclerView != null) {
                // The inflated root is cast directly, so a layout with a different root type
                // throws ClassCastException here.
                val root = view as ConstraintLayout
                viewBinding = ComicDataBinding(root, swipeRefreshLayout, recyclerView)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        // Reached only when one of the two child lookups returned null.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is cleared here and not in onDestroyView, so it survives a view recreation
        // while this fragment instance lives; onViewCreated picks its branch on whether it is
        // null.
        adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (viewBinding!!.serialRecyclerView as RecyclerView).adapter = null
        viewBinding = null
    }

    override fun onPause() {
        super.onPause()
        (activity as? DialogHost)?.hideGoToPageHeadButton()
    }

    override fun onResume() {
        super.onResume()

        // If the activity is not a DialogHost, no button is shown.
        val activity = activity as? DialogHost ?: return
        activity.showGoToPageHeadButton(
            viewBinding!!.serialRecyclerView as RecyclerView,
            R.dimen.go_to_page_head_button_margin_bottom_on_serial
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The shared SerialTabViewModel is scoped to the parent fragment, so without a parent the
        // whole setup is skipped.
        val parent = parentFragment ?: return
        // The factory gets the page position from arguments and falls back to 0 when
        // "serial_body_position" is absent.
        viewModel = ViewModelProvider(
            this,
            PagedViewModelFactoryB(arguments?.getInt("serial_body_position") ?: 0)
        )[TitleWeeklyViewModel::class.java]
        parentViewModel = ViewModelProvider(parent)[SerialTabViewModel::class.java]

        // A null adapter means this fragment instance has not built its list yet; otherwise only
        // the view was recreated and just the title ids need rebinding.
        if (adapter == null) {
            // Emit the weekly response together with the title ids once both sources have delivered a value
            val weeklyTitles = parentViewModel.weeklyTitles
            val weeklyTitleIds = viewModel.loadWeeklyTitles()
            val zip = MediatorLiveData<Pair<GetTitleWeeklyResponse, List<Int>>>()
            // Both callbacks share these flags and the cached ids. If ids arrive first, no pair is
            // emitted until the response arrives. After that, a change from either source emits a
            // new pair.
            var hasWeeklyTitles = false
            var hasWeeklyTitleIds = false
            var latestTitleIds: List<Int>? = null
            zip.addSource(weeklyTitles) { response ->
                hasWeeklyTitles = true
                val titleIds = latestTitleIds
                if (hasWeeklyTitleIds && response != null && titleIds != null) {
                    zip.value = Pair(response, titleIds)
                }
            }
            zip.addSource(weeklyTitleIds) { titleIds ->
                hasWeeklyTitleIds = true
                latestTitleIds = titleIds
                val response = weeklyTitles.value
                if (hasWeeklyTitles && response != null && titleIds != null) {
                    zip.value = Pair(response, titleIds)
                }
            }
            // Each pair is stored in the view model before the list is built or rebuilt, so the
            // adapter reads current titles.
            zip.observeNonNull(viewLifecycleOwner) { (response, titleIds) ->
                viewModel.setWeeklyData(response, titleIds)
                setupRecyclerView()
                // Posting defers the weekday selection until this callback has returned and the
                // adapter is attached.
                Handler(Looper.getMainLooper()).post {
                    viewModel.selectCurrentDayOfTheWeekIndex()
                }
            }
        } else {
            // When the view is recreated, only the ids are replaced and rows from position 1
            // onward are refreshed. For example, with itemCount 10, rows 1 to 9 are notified and
            // row 0 is left unchanged.
            viewModel.loadWeeklyTitles().observeNonNull(viewLifecycleOwner) { titleIds ->
                setupRecyclerView()
                adapter?.let {
                    it.newTitleIds = titleIds.toMutableList()
                    it.notifyItemRangeChanged(1, it.itemCount - 1)
                }
            }
        }
        // The list scrolls to the top first, then the adapter re-sorts with the new order and is
        // asked to scroll to the selected item.
        parentViewModel.sortOrder.observeValue(viewLifecycleOwner) { sortOrder ->
            (viewBinding!!.serialRecyclerView as RecyclerView).scrollToPosition(0)
            adapter?.updateData(
                viewModel.titles,
                viewModel.weekday,
                sortOrder,
                shouldScrollToSelectedItem = true
            )
        }
        (viewBinding!!.serialBodySwipeRefreshLayout as SwipeRefreshLayout).setOnRefreshListener {
            // Each pull adds a new observer on the returned LiveData. The spinner stops for every
            // status delivered, not only on success.
            viewModel.refreshWeeklyTitles().observeNonNull(viewLifecycleOwner) { loadingInfo ->
                if (loadingInfo.status == LoadState.SUCCESS) {
                    val response = loadingInfo.data
                    if (response != null) {
                        viewModel.setWeeklyData(response, null)
                        adapter?.updateData(
                            viewModel.titles,
                            viewModel.weekday,
                            sortOrder = parentViewModel.sortOrder.value!!,
                            shouldScrollToSelectedItem = false
                        )
                    }
                }
                (viewBinding!!.serialBodySwipeRefreshLayout as SwipeRefreshLayout).isRefreshing = false
            }
        }
    }

    private fun setupRecyclerView() {
        val binding = viewBinding!!
        // The adapter is created once and reused, but the callbacks, layout manager and decoration
        // are set again on every call.
        var ad = adapter
        if (ad == null) {
            // The adapter starts with the shared sortOrder's current value, and the !! throws if
            // it has none.
            ad = SerialAdapter(WeakReference(this), viewModel, parentViewModel.sortOrder.value!!)
            adapter = ad
        }
        // Tapping a title opens TitleDetailFragment through the DialogHost with the title id and
        // fixed default arguments. The analytics event is sent even when the activity is not a
        // DialogHost.
        ad.leftDecoration = { title: Title ->
            val dialogHost = activity as? DialogHost
            if (dialogHost != null) {
                val bundle = BundleFactory.createBundle(title.titleId, -1, "title_id", "episode_id_to_jump_first")
                bundle.putInt("ticket_notice", 0)
                bundle.putInt("transition_source", 0)
                bundle.putInt("tab_id", 0)
                bundle.putBoolean("is_point_present_episode_on_top", false)
                bundle.putInt("comic_id_to_jump_first", -1)
                bundle.putBoolean("transition_from_reservation_push_notification", false)
                val titleDetailFragment = TitleDetailFragment()
                titleDetailFragment.arguments = bundle
                dialogHost.showFragment(titleDetailFragment)
            }
            AnalyticsTracker.sendEvent(
                AnalyticsEvent.SERIAL_TOP_CLICK_TITLE,
                linkedMapOf("title" to title.titleId)
            )
        }
        ad.rightDecoration = { sortOrder: RankingOrder ->
            parentViewModel.sortOrder.l(sortOrder)
        }
        (binding.serialRecyclerView as RecyclerView).also {
            it.adapter = ad
            // Two spans; SerialSpanSizeLookup decides which items fill both columns.
            it.layoutManager = GridLayoutManager(context, 2).also { manager ->
                manager.spanSizeLookup = SerialSpanSizeLookup()
            }
            it.addItemDecoration(SerialItemDecoration(resources))
        }
    }
}
