/*
 * Builds a notice dialog from its layout after checking in turn for a close button, a header image
 * and a notice text view, throwing with the first missing view's resource name. When all three are
 * present, it wraps them in a CacheDao, shows the notice string as HTML and gives the close button
 * a ClickDispatcher bound to this dialog. The wrapper is private and released in onDestroyView.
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
import app.base.ClickDispatcher
import app.util.helpers.AppUtils
import app.viewer3.CacheDao
import com.kodansha.kmanga.R

class IncompatibleOsRegistrationDialog : BaseDialogFragment() {
    private val messageText by AppUtils.createUnsafeLazy {
        getString(R.string.incompatible_os_notice_text_android)
    }
    private var binding: CacheDao? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.incompatible_os_no_registration_dialog, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.closeButton
        // missingId tracks the view currently being looked up, so a failed lookup reports that id.
        val closeButton = ViewBindings.findChildViewById<Button>(view, R.id.closeButton)
        if (closeButton != null) {
            missingId = R.id.headerAlertImage
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.headerAlertImage) != null) {
                missingId = R.id.noticeText
                val noticeText = ViewBindings.findChildViewById<TextView>(view, R.id.noticeText)
                if (noticeText != null) {
                    // The cast requires the layout's root to be a ConstraintLayout; any other root
                    // type throws ClassCastException here.
                    binding = CacheDao(view as ConstraintLayout, closeButton, noticeText)
                    noticeText.text = HtmlCompat.fromHtml(messageText, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    binding!!.closeButton.setOnClickListener(ClickDispatcher(this, 1))
                    return instantiateDialogBuilder(context).setView(binding!!.getRoot()).create()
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
