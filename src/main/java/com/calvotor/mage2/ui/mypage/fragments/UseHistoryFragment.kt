/*
 * Shows a user's point, ticket and purchase history in one RecyclerView, switched by a TabLayout
 * whose positions 0, 1 and 2 map to those three kinds here, in createAdapter and in
 * showNoHistoryInfo. Selecting a tab hides all content, installs a fresh paging adapter for that
 * kind, asks the view model for the data and observes the matching LiveData. The observer then
 * either fills the adapter or shows an empty-state message. The binding exists only between
 * onCreateView and onDestroyView, so work that may run outside that window checks view first.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.app.core.ui.activity.ToolbarButtonType
import com.google.android.material.tabs.TabLayout
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentUseHistoryBinding
import com.calvotor.mage2.generated.model.PointFlow
import com.calvotor.mage2.generated.model.PointHistory
import com.calvotor.mage2.generated.model.TicketFlow
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.mypage.views.HistoryRecyclerViewAdapterBase
import com.calvotor.mage2.ui.mypage.views.OwnPointTicketLayout
import app.account.SaveAccountFragment
import com.calvotor.mage2.ui.mypage.views.PointHistoryRecyclerViewAdapter
import com.calvotor.mage2.ui.mypage.views.PurchaseHistoryRecyclerViewAdapter
import com.calvotor.mage2.ui.mypage.views.TicketHistoryRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.UseHistoryViewModel

class UseHistoryFragment : CommonFragmentBase() {
    /**
     * Non-null only from onCreateView until onDestroyView; cleared there so the fragment does not
     * hold the old view hierarchy.
     */
    private var _binding: FragmentUseHistoryBinding? = null

    /**
     * Throws if read while _binding is null, which is why the observers and helpers check view
     * before touching it.
     */
    private val binding
        get() = _binding!!

    override val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    /**
     * Assigned in onViewCreated before onTabSelected(0) runs there; onTabSelected and the
     * adapters' callbacks depend on that order.
     */
    private lateinit var viewModel: UseHistoryViewModel

    private fun onTabSelected(position: Int) {
        // Nothing to do while the fragment has no view.
        val view = view ?: return
        resetRecyclerViewToGoToHeadButton()
        hideHistory(view)
        // A new adapter on every selection drops the previous tab's rows, so the list starts empty
        // until the observer hands it data.
        binding.useHistoryRecyclerView.adapter = createAdapter(position)
        binding.useHistoryRecyclerView.scrollToPosition(0)
        // Any position other than 0, 1 or 2 leaves the adapter null and requests and observes
        // nothing.
        when (position) {
            0 -> {
                viewModel.getPointHistoryIfNotYet()
                // Observation is tied to viewLifecycleOwner, so it ends when the view is
                // destroyed.
                LiveDataExtensions.observeNonNull(viewModel.usePointHistory, viewLifecycleOwner, pointHistoryObserver)
            }
            1 -> {
                viewModel.getTicketHistoryIfNotYet()
                LiveDataExtensions.observeNonNull(viewModel.useTicketHistory, viewLifecycleOwner, ticketHistoryObserver)
            }
            2 -> {
                viewModel.getPurchaseHistoryIfNotYet()
                LiveDataExtensions.observeNonNull(viewModel.purchaseHistory, viewLifecycleOwner, purchaseHistoryObserver)
            }
        }
    }

    /**
     * Returns null for an unknown position; the trailing ?.also is then skipped, so only real
     * adapters get the paging settings.
     */
    private fun createAdapter(position: Int): HistoryRecyclerViewAdapterBase<*, *>? {
        return when (position) {
            0 -> PointHistoryRecyclerViewAdapter().also {
                // Each adapter's callback asks the view model for more rows of its own kind only.
                it.onLoadMoreNeeded = { viewModel.getMorePointHistory() }
            }
            1 -> TicketHistoryRecyclerViewAdapter().also {
                it.onLoadMoreNeeded = { viewModel.getMoreTicketHistory() }
            }
            2 -> PurchaseHistoryRecyclerViewAdapter().also {
                it.onLoadMoreNeeded = { viewModel.getMorePurchaseHistory() }
            }
            else -> null
        }?.also {
            with(it) {
                // Both values are applied once here for all three adapter types instead of in each
                // branch.
                loadMoreTriggerBottomPosition = 20
                loadMoreTriggerMinItemCount = 100
            }
        }
    }

    /**
     * An empty list shows the points message and hides the list. Otherwise the list goes to the
     * adapter, and the safe cast skips that if the adapter currently shown is for another tab. The
     * trailing Unit makes the lambda return Unit instead of the Unit? that view?.run yields.
     */
    private val pointHistoryObserver = { items: List<PointFlow> ->
        // If the fragment's view is legitimately null, the call can be skipped.
        view?.run {
            if (items.isEmpty()) {
                // The argument must match this tab's position so the right message is chosen.
                showNoHistoryInfo(0)
                binding.useHistoryRecyclerView.visibility = View.GONE
            } else {
                (binding.useHistoryRecyclerView.adapter as? PointHistoryRecyclerViewAdapter)?.dataSet = (
                    items
                )
                binding.useHistoryRecyclerView.visibility = View.VISIBLE
            }
        }
        Unit
    }

    /**
     * Same steps as the point observer, for tickets and position 1.
     */
    private val ticketHistoryObserver = { items: List<TicketFlow> ->
        // If the fragment's view is legitimately null, the call can be skipped.
        view?.run {
            if (items.isEmpty()) {
                showNoHistoryInfo(1)
                binding.useHistoryRecyclerView.visibility = View.GONE
            } else {
                (binding.useHistoryRecyclerView.adapter as? TicketHistoryRecyclerViewAdapter)?.dataSet = (
                    items
                )
                binding.useHistoryRecyclerView.visibility = View.VISIBLE
            }
        }
        Unit
    }

    /**
     * Same steps as the point observer, for purchases and position 2.
     */
    private val purchaseHistoryObserver = { items: List<PointHistory> ->
        // If the fragment's view is legitimately null, the call can be skipped.
        view?.run {
            if (items.isEmpty()) {
                showNoHistoryInfo(2)
                binding.useHistoryRecyclerView.visibility = View.GONE
            } else {
                (binding.useHistoryRecyclerView.adapter as? PurchaseHistoryRecyclerViewAdapter)?.dataSet = (
                    items
                )
                binding.useHistoryRecyclerView.visibility = View.VISIBLE
            }
        }
        Unit
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUseHistoryBinding.inflate(layoutInflater, container, false)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Registered here and unregistered in onPause, so the go-to-head button acts on this list only
     * while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        activityInteraction?.apply {
            registerRecyclerViewToGoToHeadButton(binding.useHistoryRecyclerView)
        }
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.apply {
            unregisterRecyclerViewFromGoToHeadButton()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.run {
            setToolbarTitle(resources.getString(R.string.toolbar_title_use_history))
        }

        // Everything starts hidden; the selected tab's observer decides what becomes visible.
        hideHistory(view)

        viewModel =
            ViewModelProvider(this, UseHistoryViewModel.Factory()).get(UseHistoryViewModel::class.java)
        // Runs before the first tab selection below, so the first loads start from this cleared
        // and reset view-model state.
        viewModel.clearAllHistory()
        viewModel.resetUserLoggedIn()
        viewModel.updateUserLoggedInIfNotYet()

        (binding.ownPointTicketInfo.root as? OwnPointTicketLayout)?.setUp(this)
        setSaveAccountLinkClicked(view)
        setUpRecyclerView(view)
        setUpTabLayout(view)
        // Called directly because, if tab 0 is already the selected tab, select() below reaches
        // only the empty onTabReselected and would load nothing.
        onTabSelected(0)
        binding.useHistoryTabLayout.getTabAt(0)?.select()
    }

    private fun setUpRecyclerView(view: View) {
        binding.useHistoryRecyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        // The RecyclerView's own size does not change with its contents, so adapter updates need
        // not trigger a fresh layout of the view itself.
        binding.useHistoryRecyclerView.setHasFixedSize(true)
    }

    private fun setUpTabLayout(view: View) {
        binding.useHistoryTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}

            // Passes only the position on; the fragment method does all the work.
            override fun onTabSelected(tab: TabLayout.Tab) {
                this@UseHistoryFragment.onTabSelected(tab.position)
            }
        })
    }

    private fun setSaveAccountLinkClicked(view: View) {
        binding.toSaveAccountLink.setOnClickListener {
            activityInteraction?.transitToFragment(SaveAccountFragment())
        }
    }

    /**
     * Unregisters, then registers the same RecyclerView again, but only if the view still exists;
     * otherwise the button is left unregistered.
     */
    private fun resetRecyclerViewToGoToHeadButton() {
        activityInteraction?.run {
            // Unregister what was previously set; the same RecyclerView is registered again below.
            unregisterRecyclerViewFromGoToHeadButton()
        }
        if (view != null) {
            activityInteraction?.registerRecyclerViewToGoToHeadButton(
                binding.useHistoryRecyclerView
            )
        }
    }

    /**
     * Hides the three content views together so that no message or list from the previous tab
     * stays on screen.
     */
    private fun hideHistory(view: View) {
        binding.useHistoryRecyclerView.visibility = View.GONE
        binding.infoForLogoutUser.visibility = View.GONE
        binding.noHistoriesInfoText.visibility = View.GONE
    }

    /**
     * Shows the empty-state message for the given tab. Example: position 2 with isLoggedIn false
     * shows both the logged-out info and the purchases message, while positions 0 and 1 always
     * hide the logged-out info.
     */
    private fun showNoHistoryInfo(position: Int) {
        // If the fragment's view is legitimately null, the call can be skipped.
        if (view != null) {
            viewModel.updateUserLoggedInIfNotYet()
            // Registered again on every empty result, and each registration captures that call's
            // position.
            LiveDataExtensions.observeNonNull(viewModel.isLoggedIn, viewLifecycleOwner, { isLoggedIn ->
                binding.infoForLogoutUser.visibility =
                    if (position == 2 && !isLoggedIn) View.VISIBLE else View.GONE
            })

            // For positions other than 0, 1 or 2 the text is set to an empty string, but the text
            // view is still made visible.
            binding.noHistoriesInfoText.visibility = View.VISIBLE

            // The string depends on the current position of the TabLayout.
            binding.noHistoriesInfoText.text = when (position) {
                0 -> {
                    resources.getString(R.string.use_history_empty_point)
                }
                1 -> {
                    resources.getString(R.string.use_history_empty_ticket)
                }
                2 -> {
                    resources.getString(R.string.use_history_empty_purchase)
                }
                else -> ""
            }
        }
    }
}
