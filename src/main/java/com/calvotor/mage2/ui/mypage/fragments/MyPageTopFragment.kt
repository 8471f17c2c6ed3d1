/*
 * Shows the "my page" top screen as a swipe-to-refresh RecyclerView whose adapter reads from
 * MyPageTopViewModel and reports clicks through callbacks that open other fragments via
 * activityInteraction. onViewCreated sets the toolbar title, then configureViewModel, then
 * setupRecyclerView, because the adapter needs the view model that configureViewModel assigns. A
 * change in the unread notice count redraws the whole list. The view binding exists only between
 * onCreateView and onDestroyView, and onResume and onPause hand the list to the activity's
 * go-to-head button and take it back.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.purchase.TransitionSource
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarRightSideButtonType
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentMyPageTopBinding
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.mypage.views.MyPageTopViewRecyclerViewAdapter
import com.calvotor.mage2.ui.titledetail.fragments.TitleDetailFragment
import app.account.SaveAccountFragment
import app.settings.HelpFragment
import app.settings.LoginFragment
import app.settings.ProfileFragment
import com.calvotor.mage2.viewmodels.MyPageTopViewModel
import app.settings.SettingsFragment

/**
 * Factory at the end builds this fragment for the app's URI-based navigation.
 */
class MyPageTopFragment : CommonFragmentBase() {

    /**
     * Tapping the toolbar's right-side button, set below as the title-search type, opens title
     * search.
     */
    override val onClickToolbarRightSideButton = {
        openTitleSearchFragment()
    }

    override val toolbarRightSideButtonType =
        ToolbarRightSideButtonType.TITLE_SEARCH

    override val fragmentType = FragmentType.TOP_GROUP

    /**
     * Nullable so the views can be released in onDestroyView; the non-null getter throws if used
     * outside the view's lifetime.
     */
    private var _binding: FragmentMyPageTopBinding? = null
    private val binding: FragmentMyPageTopBinding
        get() = _binding!!

    /**
     * Assigned in configureViewModel, so setupRecyclerView and the refresh listener must run after
     * it.
     */
    private lateinit var viewModel: MyPageTopViewModel

    private fun configureViewModel() {
        val modelFactory = MyPageTopViewModel.Factory()
        // The provider is scoped to the fragment, not the view, so the same view model instance
        // comes back when the view is recreated.
        viewModel = ViewModelProvider(
            this, modelFactory
        ).get(MyPageTopViewModel::class.java)

        // Observers are tied to viewLifecycleOwner, so this must run after onCreateView, and they
        // detach when the view is destroyed.
        viewModel.isLoggedIn.observe(viewLifecycleOwner, LoggedInObserver)
        viewModel.accountUserInfo.observe(viewLifecycleOwner, AccountUserInfoObserver)

        // The adapter reads its data straight from the view model, so any new count triggers a
        // full redraw rather than an item update.
        viewModel.unreadNoticeCount.observe(viewLifecycleOwner) {
            updateRecyclerView()
        }

        // Loads all data on setup; the swipe-refresh listener calls this again.
        viewModel.updateAll()
    }

    /**
     * Each menu callback is a MenuClickHandler whose code picks the destination in invoke; for
     * example, code 7 opens NoticeListFragment and code 0 opens HelpFragment.
     */
    private fun createRecyclerViewAdapter(vm: MyPageTopViewModel): MyPageTopViewRecyclerViewAdapter {
        return MyPageTopViewRecyclerViewAdapter(this, vm).apply {
            onRegisterUserButtonClicked = MenuClickHandler(2, this@MyPageTopFragment)
            onProfileButtonClicked = MenuClickHandler(3, this@MyPageTopFragment)
            onOwnPointClicked = MenuClickHandler(4, this@MyPageTopFragment)
            onOwnTicketDetailClicked = MenuClickHandler(5, this@MyPageTopFragment)
            onPurchasePointButtonClicked = MenuClickHandler(6, this@MyPageTopFragment)
            onMenuNoticeButtonClicked = MenuClickHandler(7, this@MyPageTopFragment)
            onMenuRecentTitleButtonClicked = MenuClickHandler(8, this@MyPageTopFragment)
            onMenuPurchasedTitleButtonClicked = MenuClickHandler(9, this@MyPageTopFragment)
            onMenuSettingButtonClicked = MenuClickHandler(10, this@MyPageTopFragment)
            onMenuHelpButtonClicked = MenuClickHandler(0, this@MyPageTopFragment)
            onMenuLoginButtonClicked = MenuClickHandler(1, this@MyPageTopFragment)
            // The detail screen opens only when activityInteraction is present, but the
            // measurement event and vm.recommendClick run even when it is absent.
            onRecommendTitleClicked = { titleId: Int ->
                val activityInteraction = this@MyPageTopFragment.activityInteraction
                if (activityInteraction != null) {
                    val transitionSource = TransitionSource.RECOMMEND
                    val argument = Bundle().apply {
                        putInt("title_id", titleId)
                        putInt("episode_id_to_jump_first", -1)
                        putInt("ticket_notice", 0)
                        // The transition source is passed as its int value, not as the enum.
                        putInt("transition_source", transitionSource.value)
                    }
                    val fragment = TitleDetailFragment().apply {
                        arguments = argument
                    }
                    activityInteraction.openFragment(fragment)
                }
                sendEventForMeasurement(
                    MeasurementEvent.RECOMMEND_CLICK_TITLE,
                    mapOf("title" to titleId)
                )
                vm.recommendClick(titleId)
            }
        }
    }
    /**
     * Keeps the fragment itself and reads activityInteraction at click time, so a handler made
     * before attachment still sees the current value; each branch returns without doing anything
     * when it is null.
     */
    private class MenuClickHandler(
        val action: Int, val owner: MyPageTopFragment
    ) : Function0<Unit> {
        override fun invoke() {
            when (action) {
                0 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        HelpFragment()
                    )
                }
                1 -> {
                    val interaction = owner.activityInteraction ?: return
                    val argument = Bundle().apply {
                        // Opens login with the go-to-top-after-login flag turned off.
                        putBoolean("go_to_top_after_login", false)
                    }
                    val fragment = LoginFragment().apply {
                        arguments = argument
                    }
                    interaction.openFragment(fragment)
                }
                2 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        SaveAccountFragment()
                    )
                }
                3 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        ProfileFragment()
                    )
                }
                4 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        UseHistoryFragment()
                    )
                }
                5 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        TicketDetailFragment()
                    )
                }
                6 -> {
                    val interaction = owner.activityInteraction ?: return

                    // Opens the shop with asset type 0, the error dialog off and the mini game
                    // closed.
                    val argument = Bundle().apply {
                        putInt("asset_type", 0)
                        putBoolean("is_show_error_dialog", false)
                        putBoolean("mini_game_open", false)
                    }

                    val fragment = ShopFragment().apply {
                        arguments = argument
                    }
                    interaction.openFragment(
                        fragment
                    )
                }
                7 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        NoticeListFragment()
                    )
                }
                8 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        TitleViewedHistoryFragment()
                    )
                }
                9 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        BookshelfFragment()
                    )
                }
                10 -> {
                    val interaction = owner.activityInteraction ?: return
                    interaction.openFragment(
                        SettingsFragment()
                    )
                }
                else -> throw NullPointerException()
            }
        }
    }



    // Observes only; the value is not used.
    private object LoggedInObserver : (Boolean) -> Unit {
        override fun invoke(isLoggedIn: Boolean) {
        }
    }

    // Observes only; the value is not used.
    private object AccountUserInfoObserver : (Pair<String, String?>?) -> Unit {
        override fun invoke(accountUserInfo: Pair<String, String?>?) {
        }
    }

    /**
     * A full data-set change redraws every item; the lint warning about this is suppressed.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateRecyclerView() {
        binding.container.adapter?.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's layoutInflater, not the inflater parameter, and does not
        // attach, since the fragment manager adds the returned root to the container.
        _binding = FragmentMyPageTopBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views; any later binding access throws.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume so the activity does not keep this list while
        // the fragment is paused.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        // Uses binding, which is valid here because onResume comes after onViewCreated.
        activityInteraction?.registerRecyclerViewToGoToHeadButton(
            binding.container
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.setToolbarTitle(
            resources.getString(R.string.toolbar_title_my_page)
        )

        configureViewModel()

        setupRecyclerView()

        // Pulling down reloads everything through the view model.
        binding.myPageTopSwipeRefresh.setOnRefreshListener {
            viewModel.updateAll()
            // The spinner is cleared right after updateAll is called, without waiting for the data
            // to arrive.
            binding.myPageTopSwipeRefresh.isRefreshing = false
        }

        // Reports the screen view and its event once per view creation, not on each resume.
        sendScreenViewForMeasurement(MeasurementScreen.MYPAGE_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_MYPAGE_TOP)

    }

    private fun setupRecyclerView() {
        binding.container.apply {
            adapter = createRecyclerViewAdapter(
                vm = viewModel
            )
            // Vertical and not reversed, so items run from top to bottom.
            layoutManager = LinearLayoutManager(
                this@MyPageTopFragment.context, LinearLayoutManager.VERTICAL, false
            )
            // Tells RecyclerView that changes to the items may change its own size.
            setHasFixedSize(false)
        }
        // The root is made visible only after the adapter and layout manager are attached.
        binding.root.visibility = View.VISIBLE
    }

    class Factory : FragmentFactory {
        /**
         * The URI is ignored, and every call returns a new fragment.
         */
        override fun createFragment(uri: Uri): CommonFragmentBase = MyPageTopFragment()
    }
}
