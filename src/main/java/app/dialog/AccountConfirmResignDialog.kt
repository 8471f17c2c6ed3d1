/*
 * Builds the confirmation step of account resignation, which cannot be cancelled. It inflates the
 * confirm layout and checks that every expected child view exists. It then wraps the root and four
 * detail views in a StatusBannerBinding and fills it with the inherited point, purchase and ticket
 * values. Two one-shot global layout listeners read the binding back through this fragment, so the
 * field is assigned before they are registered. The finished view goes to the inherited
 * buildResignDialog, with the delete action as the positive button.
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

class AccountConfirmResignDialog : AccountResignDialogFragment() {

    /**
     * Set in onCreateDialog and cleared in onDestroyView. The layout listeners dereference it, so
     * it must stay non-null until they have run.
     */
    var binding: StatusBannerBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_account_confirm_resign, null, false)

        // Returns Nothing, so each elvis below narrows its lookup to a non-null view. A missing id
        // fails at once, naming its resource, instead of causing a later null access.
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Views that are not kept in a local are looked up only to check that the layout contains
        // them.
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

        // The last argument selects the confirm-resign layout variant
        val binding = StatusBannerBinding(
            view as ConstraintLayout,
            pointAllBreakdown,
            pointDetail,
            purchasedDetail,
            ticketDetail,
            0
        ).also {
            this.binding = it
        }

        // Together with setCanceledOnTouchOutside below, this keeps both back presses and outside
        // taps from dismissing the dialog.
        isCancelable = false
        binding.subtitleText.setText(pointTotal, TextView.BufferType.NORMAL)
        // Only this value is parsed as HTML markup, with flag 0 (legacy mode). The other three
        // values are set as plain text.
        binding.titleText.text = Html.fromHtml(pointAll, 0)
        binding.valueText.setText(purchasedTitleNum, TextView.BufferType.NORMAL)
        binding.badgeText.setText(ticketNum, TextView.BufferType.NORMAL)
        // Both listeners are registered before the dialog exists, so they first fire on the
        // dialog's initial layout pass.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 1))
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 0))

        val dialog = buildResignDialog(
            rootView = binding.rootView,
            positiveButtonResId = R.string.account_resign_dialog_action_delete
        ).create()
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
