/*
 * Shows the ranking screen as tabs over a ViewPager2, one tab per RankingTab. onCreate gets a
 * fragment-scoped ListViewModel and onCreateView checks that the divider, pager and tab layout
 * exist. onViewCreated sets the toolbar title, starts a load and observes the tab list with the
 * view lifecycle owner. Each tab list received clears and rebuilds the tabs, gives the pager a new
 * RankingPagerAdapter, and replaces the previous mediator and tab listener. It then selects the
 * tab named by the "rank_id" argument. The binding is only set between onCreateView and
 * onDestroyView.
 */
package app.filter2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.bookshelf.ui.DialogHost
import app.enums.AnalyticsEvent
import app.hub.TabSelectionListener
import app.viewer3.LiveDataExtensions
import app.viewer3.RankingFragBinding
import app.viewmodel.ListViewModel
import app.viewmodel.ListViewModelFactory
import app.webview.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.RankingTab

class RankingFragment : BaseFragment() {
    @JvmField
    val screenId: Int = 2
    @JvmField
    val viewType: Int = 1
    /**
     * Set in onCreate, so it must not be read before then.
     */
    lateinit var viewModel: ListViewModel
    /**
     * Bound reference to openTitleSearchFragment, handed out through titleSearchAction.
     */
    @JvmField
    val openTitleSearchAction: () -> Unit = this::openTitleSearchFragment

    /**
     * The tab observer reads this with !!, so it relies on the view still existing when tabs
     * arrive.
     */
    var binding: RankingFragBinding? = null
    /**
     * Kept so the next tab list can detach the old mediator before a new one is attached.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * Kept so it can be removed before a new listener is added; otherwise one more listener would
     * pile up with each tab list.
     */
    private var tabSelectionListener: TabSelectionListener? = null

    override fun getScreenId(): Int {
        return this.screenId
    }

    override fun getViewType(): Int {
        return this.viewType
    }

    override val titleSearchAction: () -> Unit
        get() = this.openTitleSearchAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same ListViewModel survives configuration changes.
        val viewModel: ListViewModel = ViewModelProvider(this, ListViewModelFactory()).get(ListViewModel::class.java)
        this.viewModel = viewModel
        viewModel.loaded = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view: View = inflater.inflate(R.layout.fragment_ranking, container, false)
        val iD: Int = R.id.divider
        // Each required child is looked up in turn, and the first missing one throws with its
        // resource name.
        val id: View? = ViewBindings.findChildViewById(view, iD)
        if (id == null) {
            throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(iD))
        } else {
            val iD2: Int = R.id.rankingViewPager
            val viewPager2: ViewPager2? = ViewBindings.findChildViewById(view, iD2)
            if (viewPager2 == null) {
                throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(iD2))
            } else {
                val iD3: Int = R.id.tabLayout
                val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, iD3)
                if (tabLayout == null) {
                    throw NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(iD3))
                } else {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val layout: ConstraintLayout = view as ConstraintLayout
                    this.binding = RankingFragBinding(layout, id, viewPager2, tabLayout, 4)
                    return layout
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onPause() {
        super.onPause()
        val host: DialogHost? = dialogHost()
        if (host == null) {
            return
        }
        host.onFragmentPaused()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host: DialogHost? = dialogHost()
        if (host != null) {
            val string: String = getResources().getString(R.string.toolbar_title_ranking)
            host.setToolbarTitle(string)
        }
        // Runs on every view creation, so returning to the screen loads again.
        this.viewModel.load(true)
        LiveDataExtensions.observe(this.viewModel.tabs, getViewLifecycleOwner()) { rankingTabs: List<RankingTab> ->
            val rankingFragBinding: RankingFragBinding = this.binding!!
            val tabLayout: TabLayout = rankingFragBinding.tabLayout
            // Clearing first means a repeated emission rebuilds the tabs instead of adding to
            // them.
            tabLayout.removeAllTabs()
            for (element in rankingTabs) {
                tabLayout.addTab(tabLayout.newTab())
            }
            val viewPager2: ViewPager2 = rankingFragBinding.rankingViewPager
            viewPager2.setFocusable(false)
            // Keeps one neighbouring page on each side alive off screen.
            viewPager2.setOffscreenPageLimit(1)
            // A fresh adapter built from this emission's list, using the child fragment manager so
            // pages belong to this fragment.
            viewPager2.setAdapter(RankingPagerAdapter(getChildFragmentManager(), lifecycle, rankingTabs))
            tabLayoutMediator?.detach()
            // The title lambda indexes this emission's rankingTabs, so the mediator must be
            // recreated whenever the list changes.
            tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager2) { tab, position -> tab.text = rankingTabs[position].text }.also { it.attach() }
            tabSelectionListener?.let { tabLayout.removeOnTabSelectedListener(it) }
            tabLayout.addOnTabSelectedListener(TabSelectionListener(this, 3).also { tabSelectionListener = it })
            // Select the tab whose ranking matches the one passed in the arguments
            var tab: IndexedValue<RankingTab>? = null
            // Example: rank_id 5 and tab ids [3, 5, 8] select index 1. Null arguments compare
            // against -1. Arguments without the key give 0 from getInt. If nothing matches, no tab
            // is selected here.
            for (next in rankingTabs.withIndex()) {
                val args: Bundle? = getArguments()
                if (next.value.rankingId == (args?.getInt("rank_id") ?: -1)) {
                    tab = next
                    break
                }
            }
            if (tab != null) {
                tabLayout.getTabAt(tab.index)?.select()
            }
        }
        BaseFragment.setupDialogHostIfNeeded(this, 4)
        // Logged once per view creation, not once per tab list.
        logEvent(AnalyticsEvent.SV_RANKING_TOP, null)
    }
}
