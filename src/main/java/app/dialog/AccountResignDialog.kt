/*
 * Builds the first account-resign dialog, which cannot be cancelled, with the make-sure-delete
 * action as its positive button. It checks the layout for every required child and binds the root
 * plus four detail TextViews into a StatusBannerBinding stored on this fragment. It fills that
 * binding from the inherited point, purchase and ticket values. Two ResignLayoutListener instances
 * then do one-time sizing work after layout, reading the binding through the stored field.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.StatusBannerBinding
import com.kodansha.kmanga.R

class AccountResignDialog : AccountResignDialogFragment() {

    /**
     * Stays non-null from onCreateDialog until onDestroyView, the span in which
     * ResignLayoutListener may dereference it with !!.
     */
    var binding: StatusBannerBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_account_resign, null, false)

        // The Nothing return type makes every elvis below produce a non-null view, or throw a
        // NullPointerException carrying the missing view's resource name.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Results that are discarded serve only as presence checks on the inflated layout.
        ViewBindings.findChildViewById<TextView>(view, R.id.caution) ?: missingView(R.id.caution)
        ViewBindings.findChildViewById<TextView>(view, R.id.headline) ?: missingView(R.id.headline)
        val pointAllBreakdown = ViewBindings.findChildViewById<TextView>(view, R.id.pointAllBreakdown)
            ?: missingView(R.id.pointAllBreakdown)
        ViewBindings.findChildViewById<TextView>(view, R.id.pointAllBreakdownEndParentheses)
            ?: missingView(R.id.pointAllBreakdownEndParentheses)
        ViewBindings.findChildViewById<TextView>(view, R.id.pointAllBreakdownFirstParentheses)
            ?: missingView(R.id.pointAllBreakdownFirstParentheses)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.pointAllBreakdownLayout)
            ?: missingView(R.id.pointAllBreakdownLayout)
        val pointDetail = ViewBindings.findChildViewById<TextView>(view, R.id.pointDetail)
            ?: missingView(R.id.pointDetail)
        ViewBindings.findChildViewById<TextView>(view, R.id.pointLabel) ?: missingView(R.id.pointLabel)
        val purchasedDetail = ViewBindings.findChildViewById<TextView>(view, R.id.purchasedDetail)
            ?: missingView(R.id.purchasedDetail)
        ViewBindings.findChildViewById<TextView>(view, R.id.purchasedLabel) ?: missingView(R.id.purchasedLabel)
        val ticketDetail = ViewBindings.findChildViewById<TextView>(view, R.id.ticketDetail)
            ?: missingView(R.id.ticketDetail)
        ViewBindings.findChildViewById<TextView>(view, R.id.ticketLabel) ?: missingView(R.id.ticketLabel)
        ViewBindings.findChildViewById<TextView>(view, R.id.title) ?: missingView(R.id.title)

        // The last argument selects the resign layout variant
        val binding = StatusBannerBinding(
            view as ConstraintLayout,
            pointAllBreakdown,
            pointDetail,
            purchasedDetail,
            ticketDetail,
            1
        ).also {
            this.binding = it
        }

        // Combined with setCanceledOnTouchOutside(false), neither back nor an outside tap
        // dismisses this dialog.
        isCancelable = false
        binding.subtitleText.setText(pointTotal, TextView.BufferType.NORMAL)
        // This value is rendered as HTML markup in legacy mode (flag 0). The neighbouring values
        // are plain text.
        binding.titleText.text = Html.fromHtml(pointAll, 0)
        binding.valueText.setText(purchasedTitleNum, TextView.BufferType.NORMAL)
        binding.badgeText.setText(ticketNum, TextView.BufferType.NORMAL)
        // On the first layout pass, id 1 resizes and repositions the dialog and id 0 fits the
        // title's ellipsis width. Each listener then unregisters itself.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(ResignLayoutListener(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(ResignLayoutListener(this, 0))

        val dialog = buildResignDialog(
            rootView = binding.rootView,
            positiveButtonResId = R.string.account_resign_dialog_action_make_sure_delete
        ).create()
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
