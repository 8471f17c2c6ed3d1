/*
 * Builds a view-based dialog from a layout. First it checks that five child views exist. It then
 * keeps the views in a ViewedEpisodeRepository binding and fills the notice text from HTML. Two
 * buttons are wired to ButtonClickListener, and the root layout is passed to a dialog builder. Any
 * missing child aborts creation with a NullPointerException that names it. The binding lives only
 * between onCreateDialog and onDestroyView.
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
import app.callback2.ClickAction
import app.util.helpers.AppUtils
import app.viewer3.ViewedEpisodeRepository
import com.kodansha.kmanga.R

class RegistrationDialogFragment : BaseDialogFragment() {
    // 注意文として表示する HTML 文字列
    private val message = AppUtils.createUnsafeLazy(ClickAction(this, 26))
    /**
     * This is non-null only after every lookup has succeeded, and it is reset to null in
     * onDestroyView.
     */
    private var binding: ViewedEpisodeRepository? = null
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The view is inflated without a parent and not attached, because the dialog builder takes
        // it through setView.
        val view = layoutInflater.inflate(R.layout.incompatible_os_registration_dialog, null, false)
        // This holds the first id whose view was not found, and it is read only on the failure
        // path.
        var missingId: Int
        val closeButtonBase = ViewBindings.findChildViewById<Button>(view, R.id.closeButton)
        // Lookups are nested in a fixed order: closeButton, headerAlertImage, noticeText,
        // registrationButton, textView5. The first null stops the chain. For example, if
        // closeButton is found but headerAlertImage is missing, missingId becomes
        // R.id.headerAlertImage and control falls to the throw.
        if (closeButtonBase == null) {
            missingId = R.id.closeButton
        } else {
            val headerAlertImage = ViewBindings.findChildViewById<ImageView>(view, R.id.headerAlertImage)
            if (headerAlertImage == null) {
                missingId = R.id.headerAlertImage
            } else {
                val noticeText = ViewBindings.findChildViewById<TextView>(view, R.id.noticeText)
                if (noticeText == null) {
                    missingId = R.id.noticeText
                } else {
                    val registrationButton = ViewBindings.findChildViewById<Button>(view, R.id.registrationButton)
                    if (registrationButton == null) {
                        missingId = R.id.registrationButton
                    } else {
                        val textView5 = ViewBindings.findChildViewById<TextView>(view, R.id.textView5)
                        if (textView5 == null) {
                            missingId = R.id.textView5
                        } else {
                            // The root is cast to ConstraintLayout here; a different root type
                            // would throw ClassCastException.
                            this.binding = ViewedEpisodeRepository(
                                view as ConstraintLayout, closeButtonBase, noticeText,
                                registrationButton
                            )
                            // fromHtml turns the HTML string into styled text, so the TextView
                            // shows formatting rather than raw tags.
                            noticeText.text = HtmlCompat.fromHtml(this.message.value as String, 63)
                            // binding was assigned just above, so these !! reads cannot fail.
                            // The registration button gets variant 0, which navigates to
                            // SaveAccountFragment after dismissing.
                            val button2: Button = this.binding!!.third as Button
                            button2.setOnClickListener(ButtonClickListener(this, 0))


                            val button5: Button = this.binding!!.second as Button
                            // Variant 1 takes ButtonClickListener's else branch, which only
                            // dismisses the dialog.
                            button5.setOnClickListener(ButtonClickListener(this, 1))


                            val alertBuilder = instantiateDialogBuilder(this.context)
                            alertBuilder.setView(this.binding!!.first as ConstraintLayout)

                            // This return is the only successful exit, so the throw below runs
                            // only when some lookup returned null.
                            return alertBuilder.create()

                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/name form of the id, which makes the
        // exception message identify the missing view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the references to the inflated views once the view is
        // destroyed.
        this.binding = null
    }
}
