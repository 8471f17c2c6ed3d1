/*
 * Shows one notice in detail and lets the user claim the present attached to it. The notice id
 * comes from the fragment arguments and is passed to the view model's factory. The view model's
 * description is rendered as HTML with its line breaks kept, and its title becomes the toolbar
 * title. Tapping the receive button starts receivePresent; on SUCCESS a dialog describes what was
 * received. When that dialog reports back under request code 1, the fragment navigates back. The
 * binding is only usable between onCreateView and onDestroyView.
 */
package com.calvotor.mage2.ui.mypage.fragments

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.core.base.data.model.PresentType
import app.viewer3.LiveDataExtensions
import app.capi.LiveDataUtils
import com.kodansha.kmanga.R
import com.calvotor.mage2.databinding.FragmentNoticeDetailBinding
import com.calvotor.mage2.generated.model.Present
import com.calvotor.mage2.ui.common.dialog.CommonDialog
import com.calvotor.mage2.ui.common.fragments.CommonFragmentBase
import com.calvotor.mage2.viewmodels.NoticeDetailViewModel
import app.state.LoadState as ResourceStatus
import base.app.core.ui.activity.ToolbarButtonType
import java.util.regex.Pattern

class NoticeDetailFragment : CommonFragmentBase() {
    override val toolbarLeftSideButtonType = ToolbarButtonType.BACK

    /**
     * Holds the binding only while the view exists, so the fragment does not keep a destroyed view
     * alive.
     */
    private var _binding: FragmentNoticeDetailBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so it is read once the arguments are attached. It is -1 only when there are no
     * arguments; a Bundle without the key gives getInt's default of 0.
     */
    private val noticeId by lazy {
        arguments?.getInt(KEY_NOTICE_ID) ?: -1
    }

    /**
     * Builds a body line with the present amount and a matching heading from the present type's
     * ordinal, then asks the activity to show a CommonDialog with request code 1.
     */
    private fun showPresentReceiveDialog(present: Present) {
        // Ordinal 1 is the point present, 2 the premium ticket present.
        val presentText = when (PresentType.of(present).ordinal) {
            1 -> {
                String.format(resources.getString(R.string.notice_detail_get_point), present.amount)
            }
            2 -> {
                String.format(resources.getString(R.string.notice_detail_get_premium_ticket), present.amount)
            }
            else -> ""
        }

        // Any ordinal other than 1 or 2 leaves both texts empty, but the dialog is still
        // requested.
        val presentReceivedText = when (PresentType.of(present).ordinal) {
            1 -> {
                resources.getString(R.string.notice_detail_point_received)
            }
            2 -> {
                resources.getString(R.string.notice_detail_premium_ticket_received)
            }
            else -> ""
        }
        
        CommonDialog.Factory.create(this, 1, presentText, presentReceivedText).let {
            activityInteraction?.requestToShowDialog(it)
        }
    }

    /**
     * The result code and data are ignored, so any result for code 1 leaves this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 belongs to the present receive dialog.
        if (requestCode == 1) {
            activityInteraction?.onBack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_notice_detail,
            container,
            false
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Clears the previous screen's title until titleText arrives.
        activityInteraction?.setToolbarTitle("")
        super.onViewCreated(view, savedInstanceState)

        binding.lifecycleOwner = this

        // The fragment-scoped provider returns the same view model across configuration changes,
        // built for this noticeId.
        val viewModel = ViewModelProvider(this, NoticeDetailViewModel.Factory(noticeId))
            .get(NoticeDetailViewModel::class.java)
        binding.viewModel = viewModel

        LiveDataExtensions.observeNonNull(viewModel.descriptionText, viewLifecycleOwner) { descriptionText ->
            val htmlText = Pattern.compile("\\r?\\n").matcher(descriptionText).replaceAll("<br />")
            binding.noticeDetailMessage.text = HtmlCompat.fromHtml(htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Without this, links in the rendered HTML would not respond to taps.
            binding.noticeDetailMessage.movementMethod = LinkMovementMethod()
        }

        LiveDataExtensions.observeNonNull(viewModel.titleText, viewLifecycleOwner) { titleText ->
            activityInteraction?.setToolbarTitle(titleText)
        }

        binding.noticeDetailReceiveButton.setOnClickListener {
            // Each tap starts a new request and adds a new observer, tied to the view lifecycle.
            val result = LiveDataUtils.toMediator(viewModel.receivePresent())
            LiveDataExtensions.observeNonNull(result, viewLifecycleOwner) { resourceStatus ->
                if (resourceStatus == ResourceStatus.SUCCESS) {
                    // No dialog is shown if the present has not been loaded.
                    viewModel.present.value?.let { showPresentReceiveDialog(it) }
                }
            }
        }
    }

    companion object {
        /**
         * NoticeListFragment writes the literal "notice_id", so the two must match.
         */
        private const val KEY_NOTICE_ID = "notice_id"
    }
}
