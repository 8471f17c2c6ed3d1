/*
 * Shows the ticket breakdown screen. Once the view exists it asks the view model to reload ticket
 * details, and the view model's non-null ticket LiveData then drives what is shown. Each emitted
 * Ticket is filtered to the entries that still have unused count. If none remain, an HTML usage
 * guide replaces the list. Otherwise the formatted total and the remaining entries go to the
 * RecyclerView adapter set in onViewCreated. The binding exists only between onCreateView and
 * onDestroyView, and the list is tied to the go-to-head button only while the fragment is resumed.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentTicketDetailBinding
import com.calvotor.mage2.generated.model.Ticket
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.ui.mypage.views.TicketDetailRecyclerViewAdapter
import com.calvotor.mage2.viewmodels.TicketDetailViewModel
import base.app.core.ui.activity.ToolbarButtonType
import java.text.NumberFormat

class TicketDetailFragment : CommonFragmentBase() {

    override val toolbarLeftSideButtonType: ToolbarButtonType = ToolbarButtonType.BACK

    /**
     * Reading this throws outside the view's lifetime, which is safe here only because the
     * observer is bound to viewLifecycleOwner rather than the fragment.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTicketDetailBinding? = null
    private lateinit var viewModel: TicketDetailViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTicketDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        activityInteraction?.unregisterRecyclerViewFromGoToHeadButton()
    }

    override fun onResume() {
        super.onResume()
        activityInteraction?.registerRecyclerViewForGoToHeadButton(binding.ticketDetailRecyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activityInteraction?.let {
            it.setToolbarTitle(resources.getString(R.string.toolbar_title_ticket_detail))
        }

        // RecyclerView.
        binding.ticketDetailRecyclerView.setAdapter(TicketDetailRecyclerViewAdapter())

        // ViewModel.
        viewModel = ViewModelProvider(this, TicketDetailViewModel.Factory()).get(TicketDetailViewModel::class.java)
        // The reload is started before observing; its result reaches the screen through the
        // ticketDetail LiveData observed on the next line.
        viewModel.reloadTicketDetail()
        LiveDataExtensions.observeNonNull(viewModel.ticketDetail, viewLifecycleOwner, ticketDetailObserver)
    }

    /**
     * An entry counts only when num is greater than usedNum. For example, num 3 with usedNum 3 is
     * dropped and num 3 with usedNum 1 is kept. A null detailList is treated as empty, which leads
     * to the guidance view.
     */
    private val ticketDetailObserver: (Ticket) -> Unit = {
        val ticketValidNum = it.detailList.orEmpty().filter { it.num > it.usedNum }
        if (ticketValidNum.isEmpty()) {
            // no record.
            val formatString = getString(R.string.ticket_detail_ticket_guidance_usage)
            // The flags overload of fromHtml exists only from API 24 (N), so older devices use the
            // single-argument form.
            val formatted = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                Html.fromHtml(formatString)
            } else {
                Html.fromHtml(formatString, Html.FROM_HTML_MODE_LEGACY)
            }
            binding.ticketGuidanceText1.text = formatted
            binding.ticketDetailGroup.visibility = View.GONE
            binding.ticketEmptyScrollView.visibility = View.VISIBLE
        } else {
            // show ticket detail.
            binding.premiumTicketCount.text =
                it.totalNum?.let { value -> NumberFormat.getNumberInstance().format(value) } ?: ""
            (binding.ticketDetailRecyclerView.adapter as? TicketDetailRecyclerViewAdapter)?.dataSet = ticketValidNum
            binding.ticketDetailGroup.visibility = View.VISIBLE
            binding.ticketEmptyScrollView.visibility = View.GONE
        }
    }

}
