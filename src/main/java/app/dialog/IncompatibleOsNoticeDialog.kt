/*
 * Builds a notice dialog from an inflated layout, first checking that its contact button, header
 * image and notice text exist. Once all three are found, it binds the layout, renders the notice
 * string as HTML and wires the contact button to a SupportClickListener holding the support id and
 * the current user id. The binding is public because that listener reads the view context from it,
 * and it is cleared when the view is destroyed.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.viewbinding.ViewBindings
import app.util.helpers.AppUtils
import com.calvotor.mage2.databinding.IncompatibleOsNoticeDialogBinding
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R

class IncompatibleOsNoticeDialog : BaseDialogFragment() {

    /**
     * Resolved on first access, which happens inside onCreateDialog while the fragment is
     * attached.
     */
    private val messageText by AppUtils.createUnsafeLazy {
        getString(R.string.incompatible_os_notice_text_android)
    }
    /**
     * Null before onCreateDialog succeeds and after onDestroyView; SupportClickListener
     * dereferences it with !!.
     */
    var binding: IncompatibleOsNoticeDialogBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.incompatible_os_notice_dialog, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.contactButton
        // missingId is advanced before each lookup, so the exception below names the first view
        // that was not found.
        val contactButton = ViewBindings.findChildViewById<Button>(view, R.id.contactButton)
        if (contactButton != null) {
            missingId = R.id.headerAlertImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.headerAlertImage) != null) {
                missingId = R.id.noticeText
                val noticeText = ViewBindings.findChildViewById<TextView>(view, R.id.noticeText)
                if (noticeText != null) {
                    // Binding happens only after all three checks pass.
                    binding = IncompatibleOsNoticeDialogBinding.bind(view)
                    noticeText.text = HtmlCompat.fromHtml(messageText, HtmlCompat.FROM_HTML_MODE_COMPACT)

                    // Both values are read once at creation and stay fixed in the listener for the
                    // dialog's lifetime.
                    val supportId = MageApplication.getInstance().resources.getString(R.string.common_support_id)
                    val userId = MageApplication.getInstance().notifier.account.userId()
                    binding!!.contactButton.setOnClickListener(
                            SupportClickListener(
                                    firstValue = supportId,
                                    secondValue = userId,
                                    target = this
                            )
                    )

                    // The dialog's content is the bound root, which is the same view inflated
                    // above.
                    return instantiateDialogBuilder(context).setView(binding!!.root).create()
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
