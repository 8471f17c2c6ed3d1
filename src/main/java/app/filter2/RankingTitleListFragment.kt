/*
 * Shows one ranking's titles in a RecyclerView, keyed by the rankingId read lazily from the
 * "ranking_id" argument. onCreate builds a PagedViewModel for that id and observes its titles with
 * the fragment as owner. Each list is copied into the adapter, and the old and new sizes are
 * passed on. The adapter outlives the view: it is built once in onViewCreated, attached to each
 * new RecyclerView, detached in onDestroyView and dropped in onDestroy. Clicking a title logs an
 * event and pushes a TitleDetailFragment, while the adapter's onItemClick callback asks for the
 * next page.
 */
package app.filter2

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bookshelf.ui.DialogHost
import app.comic.model.BundleFactory
import app.enums.AnalyticsEvent
import app.ranking.RankingTitleAdapter
import app.state.LoadState
import app.titledetail2.TitleDetailFragment
import app.util.helpers.AppUtils
import app.viewer3.LiveDataExtensions
import app.viewer3.RankingTitleListBinding
import app.viewmodel.PagedViewModel
import app.viewmodel.PagedViewModelFactory
import com.kodansha.kmanga.R
import app.navigation.FragmentNavigator

open class RankingTitleListFragment : Fragment() {
    /**
     * Survives view recreation, so items and callbacks persist between onDestroyView and the next
     * onViewCreated.
     */
    var adapter: RankingTitleAdapter? = null

    var binding: RankingTitleListBinding? = null
    /**
     * Computed on first access, in onCreate, so arguments must be set before then. Null arguments
     * give -1, while arguments without the key give 0.
     */
    val rankingId: Lazy<Int> = AppUtils.createUnsafeLazy {
        val args: Bundle? = getArguments()
        args?.getInt("ranking_id") ?: -1
    }
    /**
     * Copied into the adapter's loadingMore when the adapter is first built.
     */
    val showAdapterHeader: Boolean = true
    lateinit var viewModel: PagedViewModel
    /**
     * Constant true, so the onResume branch always runs.
     */
    val trackOnResume: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory receives this page's rankingId, so each pager page gets its own view model
        // for its own ranking.
        this.viewModel = ViewModelProvider(this, PagedViewModelFactory(rankingId.value)).get(PagedViewModel::class.java)
        // Observed with the fragment, not the view, as owner, so lists can arrive while no adapter
        // exists; such updates are skipped.
        LiveDataExtensions.observe(this.viewModel.titles, this) { list ->
            val rankingTitleAdapter: RankingTitleAdapter? = adapter
            if (rankingTitleAdapter != null) {
                // The list is copied and the old size is taken before replacing, so
                // onTotalChanged gets both the old and the new count.
                val newItems = ArrayList(list)
                val oldSize: Int = rankingTitleAdapter.items.size
                val newSize: Int = newItems.size
                rankingTitleAdapter.items = newItems
                rankingTitleAdapter.onTotalChanged(oldSize, newSize)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.ranking_title_list, container, false)
        val iD: Int = R.id.rankingTitleRecyclerView
        val findViewById: RecyclerView? = ViewBindings.findChildViewById(view, iD)
        if (findViewById == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(iD))
        } else {
            val layout: ConstraintLayout = view as ConstraintLayout
            this.binding = RankingTitleListBinding(4, layout, findViewById)
            return layout
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is released only here, with the fragment, not with its view.
        this.adapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (this.binding!!.recyclerView as RecyclerView).setAdapter(null)
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        if (trackOnResume) {
            val dialogHost: DialogHost? = getActivity() as? DialogHost
            if (dialogHost != null) {
                // Re-registers the current RecyclerView with the host on every resume, since the
                // view may have been recreated.
                FragmentNavigator.setScrollTarget(dialogHost, this.binding!!.recyclerView as RecyclerView, 0, 6)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rankingTitleListBinding: RankingTitleListBinding = this.binding!!
        // Reuses the adapter from an earlier view, so the setup below runs only once per fragment.
        var rankingTitleAdapter: RankingTitleAdapter? = this.adapter
        if (rankingTitleAdapter == null) {
            rankingTitleAdapter = RankingTitleAdapter(this)
            // Receives the clicked title id and logs it under the "title" key before navigating.
            rankingTitleAdapter.listener = { i: Int ->
                AnalyticsTracker.instance.trackEvent(AnalyticsEvent.RANKING_TOP_CLICK_TITLE, linkedMapOf(Pair("title", i)))
                val dialogHost: DialogHost? = getActivity() as? DialogHost
                if (dialogHost != null) {
                    val args: Bundle = BundleFactory.createIntBundle(i, -1, "title_id", "episode_id_to_jump_first")
                    // Besides the title id, the detail screen gets fixed values: zeros, -1 for the
                    // comic and false for both flags.
                    args.putInt("ticket_notice", 0)
                    args.putInt("transition_source", 0)
                    args.putInt("tab_id", 0)
                    args.putBoolean("is_point_present_episode_on_top", false)
                    args.putInt("comic_id_to_jump_first", -1)
                    args.putBoolean("transition_from_reservation_push_notification", false)
                    val titleDetailFragment: TitleDetailFragment = TitleDetailFragment()
                    titleDetailFragment.setArguments(args)
                    // Skipped silently when the activity is not a DialogHost.
                    FragmentNavigator.pushFragment(dialogHost, titleDetailFragment, false, false, 6)
                }
            }
            rankingTitleAdapter.loadingMore = showAdapterHeader
            rankingTitleAdapter.onItemClick = {
                // Request the next page unless one is already loading
                if (viewModel.state != LoadState.LOADING) {
                    viewModel.loadPage(true)
                }
            }
            this.adapter = rankingTitleAdapter
            // Set only when the adapter is first created; a reused adapter keeps its values.
            rankingTitleAdapter.pageSize = 2
            rankingTitleAdapter.pageIndex = 20
        }
        val recyclerView: RecyclerView = rankingTitleListBinding.recyclerView as RecyclerView
        recyclerView.setAdapter(rankingTitleAdapter)
        requireContext()
        recyclerView.setLayoutManager(RankingTitleListLayoutManager(this))
        // Tells the RecyclerView its size does not depend on adapter content, so item changes do
        // not trigger a relayout of the list itself.
        recyclerView.setHasFixedSize(true)
        recyclerView.setFocusable(false)
        recyclerView.setVisibility(View.VISIBLE)
    }
}
