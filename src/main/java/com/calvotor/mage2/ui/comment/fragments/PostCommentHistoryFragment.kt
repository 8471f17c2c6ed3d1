/*
 * Shows the user's comment history in two tabs, sorted by popularity and by newest, and backed by
 * a CommentViewModel kept in the shared comment store. When the view is created it picks a
 * reference time, either the latestLikeTime argument or the current time, and builds the view
 * model with it. It then binds PostCommentHistoryAdapter to the pager, and TabLayoutMediator
 * supplies the tab titles. Destroying the fragment clears the shared store.
 */
package com.calvotor.mage2.ui.comment.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.shared.core.measurement.MeasurementScreen
import base.app.core.ui.activity.ToolbarButtonType
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentPostCommentHistoryBinding
import com.calvotor.mage2.ui.comment.views.adapter.PostCommentHistoryAdapter
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase.FragmentType
import com.calvotor.mage2.viewmodels.CommentViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class PostCommentHistoryFragment : CommentFragmentBase() {
    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK
    override val isShowBottomNavigation: Boolean = true
    override val fragmentType: FragmentType = FragmentType.OTHER
    /**
     * Empty when the argument is missing, which makes onViewCreated fall back to the current time.
     */
    private val latestLikeTime by lazy {
        this.arguments?.getString("latestLikeTime") ?: ""
    }
    private var _binding: FragmentPostCommentHistoryBinding? = null
    private val binding get() = _binding!!
    private var viewModel: CommentViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPostCommentHistoryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activityInteraction?.setToolbarTitle(getString(R.string.comment_history))

        // The fallback is now, formatted as yyyy-MM-dd HH:mm:ss in the fixed GMT-5 zone whatever
        // the device zone. The time reaches the view model only if the store holds none yet, since
        // an existing instance is returned as it is.
        val time = if (latestLikeTime.isBlank()){
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.JAPAN)
            simpleDateFormat.timeZone =
                TimeZone.getTimeZone("GMT-0500") //タイムゾーンをGMT-5:00に指定
            val currentDate = Date()
            simpleDateFormat.format(currentDate)
        } else {
            latestLikeTime
        }

        // Viewmodel
        viewModel = ViewModelProvider(
            CommentViewModel.getOrCreateOwner(),
            CommentViewModel.Factory(time)
        ).get(CommentViewModel::class.java)

        bindTabAdapter(binding.commentViewPager2, PostCommentHistoryAdapter( this))
        // Fixed mode with fill gravity gives each tab an equal share of the width.
        binding.commentTabLayout.tabMode = TabLayout.MODE_FIXED
        binding.commentTabLayout.tabGravity = TabLayout.GRAVITY_FILL
        TabLayoutMediator(
            binding.commentTabLayout,
            binding.commentViewPager2,
        ) { tab, position ->
            when (position) {
                // Positions other than 0 and 1 get no title.
                0 -> {
                    tab.text = getString(R.string.comment_tab_sort_popularity)
                }
                1 -> {
                    tab.text = getString(R.string.comment_tab_sort_newest)
                }
            }
            tab.view.setOnClickListener {
            }
        }.attach()
        sendScreenViewForMeasurement(MeasurementScreen.POST_COMMENT_HISTORY_TOP)
    }

    /**
     * Clearing in onDestroy, not onDestroyView, keeps the shared view model while only the view is
     * recreated. Once the fragment is destroyed, its onCleared runs for every view model in the
     * store, including those used by other comment screens.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommentViewModel.viewModelStore?.clear()
        CommentViewModel.viewModelStore = null
    }

}
