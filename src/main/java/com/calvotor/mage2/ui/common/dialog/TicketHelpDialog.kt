/*
 * Explains tickets: recovery time, rental period, maximum held count and an optional campaign
 * line, all read from arguments, plus a notification switch. onCreateDialog inflates the binding,
 * fetches the TitleDetailViewModel from the owner returned for the title ID, fills the texts, then
 * ties the switch to the view model's ticketNotificationStatus before building the dialog with a
 * close button. The binding is cleared in onDestroyView.
 */
package com.calvotor.mage2.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import app.viewer3.LiveDataExtensions
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.databinding.DialogTicketHelpBinding
import com.calvotor.mage2.viewmodels.TitleDetailViewModel
import f.a.a.a.j.e.SwitchState
import f.a.a.b.a.k.SwitchClickListener
import f.a.a.i.DateFormatter

/**
 * チケットの説明ダイアログ
 */
class TicketHelpDialog : DialogBase() {
    companion object {
        private const val KEY_TITLE_ID = "titleId"
        private const val KEY_RECOVER_SECONDS = "recoverSeconds"
        private const val KEY_RENTAL_SECONDS = "rentalDuration"
        private const val KEY_MAX_OWN_NUM = "maxOwnNum"
        private const val KEY_CAMPAIGN_DEADLINE = "campaign"
    }

    /**
     * Each value falls back to 0 or empty text when arguments are absent; a missing Int key also
     * reads as 0.
     */
    private val titleId: Int by lazy { arguments?.getInt(KEY_TITLE_ID) ?: 0 }
    private val recoverSeconds: Int by lazy { arguments?.getInt(KEY_RECOVER_SECONDS) ?: 0 }
    private val rentalSeconds: Int by lazy { arguments?.getInt(KEY_RENTAL_SECONDS) ?: 0 }
    private val maxOwnNum: Int by lazy { arguments?.getInt(KEY_MAX_OWN_NUM) ?: 0 }
    private val campaignDeadline: String by lazy { arguments?.getString(KEY_CAMPAIGN_DEADLINE) ?: "" }

    private var _binding: DialogTicketHelpBinding? = null
    private val binding: DialogTicketHelpBinding get() = _binding!!

    /**
     * Set in onCreateDialog; reading it earlier throws.
     */
    lateinit var viewModel: TitleDetailViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        _binding = DialogTicketHelpBinding.inflate(layoutInflater, null, false)

        val latestViewModelStoreOwner = TitleDetailViewModel.obtainOwner(titleId)
        val viewModelFactory = TitleDetailViewModel.Factory(titleId, MageApplication.mageApplication)
        // The same owner and class yield the same instance, so state is shared with other users of
        // that owner; the factory only runs on first creation.
        viewModel = ViewModelProvider(latestViewModelStoreOwner, viewModelFactory).get(
            TitleDetailViewModel::class.java)

        // チケットの回復時間表示
        binding.ticketHelpInfoRecoverDurationValue.text =
            getString(R.string.dialog_ticket_help_info_recover_duration_value).format(DateFormatter.formatDuration(recoverSeconds.toLong(), resources))

        // レンタル期間表示
        binding.ticketHelpInfoRentalDurationValue.text = when {
            // Zero or negative rental seconds show the default text instead of a duration.
            rentalSeconds > 0 -> DateFormatter.formatDuration(rentalSeconds.toLong(), resources, true)
            else -> resources.getString(R.string.dialog_ticket_help_info_item_rental_duration_default)
        }

        // 最大所持数表示
        binding.ticketHelpInfoMaxOwnNumValue.text = getString(R.string.dialog_ticket_help_info_item_max_own_num_value).format(maxOwnNum)

        // キャンペーン
        if (campaignDeadline.isNotEmpty()) {
            // Hidden rather than left blank when there is no deadline.
            binding.ticketHelpInfoCampaign.text = getString(R.string.dialog_ticket_help_title_ticket_campaign_info).format(campaignDeadline)
        } else {
            binding.ticketHelpInfoCampaign.visibility = View.GONE
        }

        binding.ticketHelpText5.text = HtmlCompat.fromHtml(getString(R.string.dialog_ticket_help_switch), HtmlCompat.FROM_HTML_MODE_LEGACY)

        // スイッチ設定
        LiveDataExtensions.observeNonNull(viewModel.ticketNotificationStatus, this) { switchState ->
            binding.ticketHelpSwitch.isChecked = SwitchState.ON == switchState
            // Runs on each emission that observeNonNull passes on with this dialog as lifecycle
            // owner; the checked state is synced first, ON meaning checked, and a fresh listener
            // taking this dialog replaces the old one.
            binding.ticketHelpSwitch.setOnClickListener(SwitchClickListener(this))
        }

        val builder = instantiateDialogBuilder(requireContext())
        // A null listener still lets the close button dismiss the dialog.
        builder.setNegativeButton(R.string.common_dialog_close, null)
        builder.setView(binding.root)

        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
