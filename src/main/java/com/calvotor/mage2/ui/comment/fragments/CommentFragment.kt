/*
 * Hosts a modal comment screen for one episode: the arguments supply the episode and title ids, a
 * title and a support status, and a ViewPager2 with two tabs shows the comment lists. A bottom bar
 * shows either a support icon with text or a post button. Whether the bar appears depends on the
 * last page viewed, read from the local database, and on the support status. The view model lives
 * in a store shared through CommentViewModel's companion, and this fragment clears that store when
 * it is destroyed.
 */
package com.calvotor.mage2.ui.comment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen
import app.core.common.domain.entity.SupportStatus
import base.app.core.ui.activity.ToolbarButtonType
import app.main.core.ui.comment.callback.FreeSupportStatusObserver
import app.main.core.ui.comment.callback.PostCommentRunnable
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentCommentBinding
import com.calvotor.mage2.generated.model.SupportMessage
import com.calvotor.mage2.ui.comment.views.adapter.CommentAdapter
import com.calvotor.mage2.ui.common.dialog.SimpleOkDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.viewmodels.CommentViewModel

class CommentFragment : CommentFragmentBase() {
    private var _binding: FragmentCommentBinding? = null

    private lateinit var viewModel: CommentViewModel

    override val fragmentType = CommonFragmentBase.FragmentType.MODAL

    override val toolbarLeftSideButtonType = ToolbarButtonType.CLOSE

    override var isShowBottomNavigation = false
        private set

    private val episodeId: Int by lazy { arguments?.getInt(KEY_EPISODE_ID) ?: 0 }

    private val titleId: Int by lazy { arguments?.getInt(KEY_TITLE_ID) ?: 0 }

    private val episodeTitle: String by lazy { arguments?.getString(KEY_EPISODE_TITLE).orEmpty() }

    /**
     * The status is read as an ordinal index, so a missing argument gives index 0, the first enum
     * constant. An int outside the enum's range throws on first access.
     */
    private val supportStatus: SupportStatus by lazy { SupportStatus.values()[arguments?.getInt(KEY_SUPPORT_STATUS) ?: 0] }

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    val binding: FragmentCommentBinding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCommentBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * The shared store is cleared here, not in onDestroyView, so the view model survives view
     * recreation but is dropped when the fragment itself goes away.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommentViewModel.viewModelStore?.clear()
        CommentViewModel.viewModelStore = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept reachable from the
        // fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.setToolbarTitle(episodeTitle)

        val adapter = CommentAdapter(this, episodeId, titleId)
        binding.commentViewPager2.adapter = adapter
        // Page changes are forwarded so the view model always knows the current tab index, 0 or 1.
        binding.commentViewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                viewModel.onTabSelected(position)
            }
        })

        binding.commentTabLayout.tabMode = TabLayout.MODE_FIXED
        binding.commentTabLayout.tabGravity = TabLayout.GRAVITY_FILL

        // Position 0 is the popularity tab and position 1 the newest tab, matching the adapter's
        // page order.
        TabLayoutMediator(binding.commentTabLayout, binding.commentViewPager2) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.comment_tab_sort_popularity)
                1 -> tab.text = getString(R.string.comment_tab_sort_newest)
            }
        }.attach()

        // This listener only sends measurement events; unselecting or reselecting a tab sends
        // nothing.
        binding.commentTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when (tab.position) {
                    0 -> sendEventForMeasurement(MeasurementEvent.COMMENT_TOP_CLICK_GOOD)
                    1 -> sendEventForMeasurement(MeasurementEvent.COMMENT_TOP_CLICK_NEW)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The page callback above and the calls below read this lateinit field, so it has to be
        // set before any of them run.
        viewModel = ViewModelProvider(CommentViewModel.getOrCreateOwner(), CommentViewModel.Factory()).get(CommentViewModel::class.java)

        this.setVisibilityCommentPostButton()

        // Each click observes a fresh LiveData from registerSupport. Only a response whose status
        // is "success" switches the bar to the post button, records APPLIED in the local database,
        // logs the upvote with the title id and shows the server's message.
        binding.commentPostIcon.setOnClickListener {
            val data = viewModel.registerSupport(titleId, episodeId)
            data.observe(viewLifecycleOwner) { response ->
                if (response?.status == "success") {
                    showCommentPostButton()
                    viewModel.registerSupportStatusForLocalDb(episodeId, titleId, SupportStatus.APPLIED, requireContext())

                    sendEventForMeasurement(MeasurementEvent.COMMENT_TOP_CLICK_UPVOTE, mapOf("title" to titleId))

                    showFreeSupportFinishMessage(response.supportMessage)
                }
            }
        }

        // Sets the post flag, then opens PostCommentFragment with the same episode and title ids.
        // The measurement event is still sent when activityInteraction is null.
        binding.commentPostButton.setOnClickListener {
            viewModel.setPostCommentFlag()

            activityInteraction?.let { it2 ->
                val args = Bundle().apply {
                    putInt(KEY_EPISODE_ID, episodeId)
                    putInt(KEY_TITLE_ID, titleId)
                }

                val postCommentFragment = PostCommentFragment()
                postCommentFragment.arguments = args

                it2.addFragment(postCommentFragment)
            }

            sendEventForMeasurement(MeasurementEvent.COMMENT_TOP_CLICK_INPUT)
        }

        sendScreenViewForMeasurement(MeasurementScreen.COMMENT_TOP)

        sendEventForMeasurement(
            MeasurementEvent.COMMENT_TOP,
            mapOf(
                "title" to titleId,
                "episode" to episodeId
            )
        )

        // When a post completes, the runnable is queued through the pager instead of being run
        // inside the result callback.
        setFragmentResultListener("completedPostComment") { _, _ ->
            binding.commentViewPager2.post(PostCommentRunnable(this))
        }
    }

    /**
     * Only a last-page value of 1 shows the bar. APPLICABLE defers to the locally stored status
     * through FreeSupportStatusObserver, APPLIED shows the post button, and any other status shows
     * the support icon and text. A null value or any other number hides the whole bar.
     */
    private fun setVisibilityCommentPostButton() {
        val lastPageViewed = viewModel.getLastPageViewedForLocalDb(episodeId, requireContext())
        lastPageViewed.observe(viewLifecycleOwner) {
            it?.let {
                if (it == 1) {
                    if (supportStatus == SupportStatus.APPLICABLE) {
                        viewModel.getSupportStatusFromLocalDb(episodeId, requireContext()).observe(viewLifecycleOwner, FreeSupportStatusObserver(this))
                    } else {
                        showCommentPostButton(supportStatus == SupportStatus.APPLIED)
                    }
                    // The return skips the hide call below; without it the bar would be hidden
                    // right after being shown.
                    return@observe
                }
            }
            invisibleCommentPostButton()
        }
    }

    /**
     * true shows the post button and hides the icon and text, and false does the reverse. The
     * frame and divider are not touched, so after invisibleCommentPostButton they stay gone.
     */
    fun showCommentPostButton(visible: Boolean = true) {
        if (visible) {
            binding.commentPostIcon.visibility = View.GONE
            binding.commentPostText.visibility = View.GONE
            binding.commentPostButton.visibility = View.VISIBLE
            return
        }

        binding.commentPostIcon.visibility = View.VISIBLE
        binding.commentPostText.visibility = View.VISIBLE
        binding.commentPostButton.visibility = View.GONE
    }

    private fun invisibleCommentPostButton() {
        binding.commentPostIcon.visibility = View.GONE
        binding.commentPostText.visibility = View.GONE
        binding.commentPostFrame.visibility = View.GONE
        binding.commentPostButton.visibility = View.GONE
        binding.commentPostFrameDivider.visibility = View.GONE
    }

    /**
     * Header and body are passed unchanged from the server's support message; the first argument
     * is the dialog's tag string.
     */
    private fun showFreeSupportFinishMessage(supportMessage: SupportMessage) {
        val dialog = SimpleOkDialog.newInstance(
            "okDialogexecuteSupport",
            supportMessage.header,
            supportMessage.body
        )
        showDialogExtension(dialog)
    }

    companion object {
        /**
         * The episode and title keys are also used to build PostCommentFragment's arguments.
         */
        const val KEY_EPISODE_ID = "episode_id"
        const val KEY_TITLE_ID = "title_id"
        const val KEY_EPISODE_TITLE = "episode_title"
        const val KEY_SUPPORT_STATUS = "support_status"
    }
}
