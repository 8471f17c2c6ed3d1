/*
 * Lists the user's notices and opens the chosen one in NoticeDetailFragment. The view model's
 * notice list is observed: a null value is ignored, a non-empty list fills the recycler view, and
 * an empty list shows a placeholder. The recycler view is linked to the activity's go-to-head
 * button from onResume until onPause. Each time the view is created, a screen view and an event
 * are sent for measurement.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentNoticeListBinding
import com.calvotor.mage2.generated.model.Notice
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.mypage.views.NoticeListRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.NoticeListViewModel
import mage.app.core.ui.activity.FragmentFactory
import base.app.core.ui.activity.ToolbarButtonType
import app.enums.AnalyticsEvent as MeasurementEvent
import app.shared.core.measurement.MeasurementScreen

class NoticeListFragment : CommonFragmentBase() {
    override val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    private var _binding: FragmentNoticeListBinding? = null

    private val binding get() = _binding!!

    /**
     * Set in onViewCreated, so it must not be read before then.
     */
    private lateinit var viewModel: NoticeListViewModel

    /**
     * Builds the screen from a URI; the URI itself is not used.
     */
    class NoticeListFragmentFactory : FragmentFactory {
        override fun createFragment(uri: Uri): CommonFragmentBase {
            return NoticeListFragment()
        }
    }

    private fun createRecyclerViewAdapter(noticeList: List<Notice>): NoticeListRecyclerViewAdapter {
        return NoticeListRecyclerViewAdapter(noticeList).apply {
            // Passes the clicked id under "notice_id", the key NoticeDetailFragment reads. If
            // activityInteraction is null, the click does nothing.
            onNoticeItemClicked = { noticeId: Int ->
                activityInteraction?.let {
                    NoticeDetailFragment().apply {
                        arguments = bundleOf("notice_id" to noticeId)
                    }
                        .let { fragment -> it.addFragment(fragment) }
                }

            }
        }
    }

    private fun setUpRecyclerView(noticeList: List<Notice>) {
        // Each new list replaces the whole adapter. Passing false means existing views are not
        // removed and recycled first.
        binding.recyclerView.swapAdapter(createRecyclerViewAdapter(noticeList), false)
        // The list scrolls vertically and is not reversed.
        binding.recyclerView.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.setHasFixedSize(false)
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun showNoNoticeInformation() {
        // Shown only when the list is empty.
        binding.noNoticeInformation.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNoticeListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Undoes the registration made in onResume, so the button stops driving this list while
        // the screen is paused.
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.let {
            // The binding exists here because onResume runs after onViewCreated.
            it.registerRecyclerViewToGoToHeadButton(binding.recyclerView)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.setToolbarTitle(resources.getString(R.string.toolbar_title_notice))

        val factory =
            NoticeListViewModel.Factory()
        viewModel = ViewModelProvider(this, factory).get(NoticeListViewModel::class.java)
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, before the
        // binding is cleared.
        viewModel.noticeList.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (it.isNotEmpty()) {
                setUpRecyclerView(it)
            } else {
                showNoNoticeInformation()
            }
        }

        // Runs on every view creation, including when the fragment returns from the back stack.
        sendScreenViewForMeasurement(MeasurementScreen.INFO_TOP)
        sendEventForMeasurement(MeasurementEvent.SV_INFO_TOP)
    }
}
