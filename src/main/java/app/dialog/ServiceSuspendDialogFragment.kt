/*
 * Builds a non-cancelable dialog telling the user that the service or the account is suspended.
 * onCreateDialog binds the layout's views by hand and fills the title, description and contact
 * texts according to the ApiErrorCode in the arguments. It then wires the contact and close click
 * actions. If any required child view is missing it throws instead of returning a dialog. The
 * binding lives from onCreateDialog until onDestroyView clears it.
 */
package app.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.purchase.ApiErrorCode
import app.ui.binding.StatusBannerBinding
import app.util.BundleUtils
import app.imageload.DateUtility
import app.imageload.ImageUtils
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R

class ServiceSuspendDialogFragment : BaseDialogFragment() {

    /**
     * Set only after all lookups succeed; code reading it through !! must run between
     * onCreateDialog and onDestroyView.
     */
    private var binding: StatusBannerBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.dialog_service_suspend, null, false)
        // Id of the child view currently looked up, reported if it is missing
        var missingId = R.id.closeButton
        // The lookups are nested, and each success moves missingId to the next id before that
        // lookup, so when one fails missingId names exactly that view. For example, with
        // contactButtonBottomBorder absent the error reports that id, and no later view is
        // checked.
        val closeButton = ViewBindings.findChildViewById<TextView>(view, R.id.closeButton)
        if (closeButton != null) {
            missingId = R.id.contactButton
            val contactButton = ViewBindings.findChildViewById<TextView>(view, R.id.contactButton)
            if (contactButton != null) {
                missingId = R.id.contactButtonBottomBorder
                // The two border images are only checked for presence; they are not kept in the
                // binding.
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.contactButtonBottomBorder) != null) {
                    missingId = R.id.descBottomBorder
                    if (ViewBindings.findChildViewById<ImageView>(view, R.id.descBottomBorder) != null) {
                        missingId = R.id.descriptionText
                        val descriptionText = ViewBindings.findChildViewById<TextView>(view, R.id.descriptionText)
                        if (descriptionText != null) {
                            missingId = R.id.headerAlertImage
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.headerAlertImage) != null) {
                                missingId = R.id.titleText
                                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.titleText)
                                if (titleText != null) {
                                    // The binding is built from the root and four of the six
                                    // views; the code below reaches them as badgeText, valueText,
                                    // subtitleText and titleText.
                                    binding = StatusBannerBinding(
                                        view as ConstraintLayout,
                                        closeButton,
                                        contactButton,
                                        descriptionText,
                                        titleText,
                                        2
                                    )
                                    // Cancellation is turned off before the dialog is built, so
                                    // back presses and outside touches leave it open.
                                    isCancelable = false

                                    // From API 33 the type is read through
                                    // BundleUtils.getSuspendType; older versions read the
                                    // serializable stored under key_type. Missing arguments and a
                                    // missing type both fall back to COMMON_BAN.
                                    val errorCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        arguments?.let { BundleUtils.getSuspendType(it) } as ApiErrorCode?
                                    } else {
                                        arguments?.getSerializable("key_type") as? ApiErrorCode
                                    } ?: ApiErrorCode.COMMON_BAN

                                    val link: String
                                    // Each branch sets the same three texts and picks its support
                                    // page; COMMON_BAN and every code other than SERVICE_SUSPEND
                                    // and ACCOUNT_SUSPENDED take the last branch.
                                    when (errorCode) {
                                        ApiErrorCode.SERVICE_SUSPEND -> {
                                            binding!!.badgeText.text =
                                                resources.getString(R.string.service_suspend_dialog_title_text)
                                            binding!!.valueText.text =
                                                resources.getString(R.string.service_suspend_desc_text_android)
                                            binding!!.subtitleText.text =
                                                resources.getString(R.string.service_suspend_dialog_contact_button_text)
                                            link = "#https://support.comics.example/account_suspension/index"
                                        }
                                        ApiErrorCode.ACCOUNT_SUSPENDED -> {
                                            binding!!.badgeText.text =
                                                resources.getString(R.string.common_ban_dialog_title_text)
                                            // Only this branch shows a message passed by the
                                            // caller under key_error_message, falling back to the
                                            // ban title string when it is absent.
                                            binding!!.valueText.text = arguments?.getString("key_error_message")
                                                ?: resources.getString(R.string.common_ban_dialog_title_text)
                                            binding!!.subtitleText.text =
                                                resources.getString(R.string.common_ban_dialog_contact_button_text)
                                            link = "#https://support.comics.example/account_suspension2019/index"
                                        }
                                        else -> {
                                            binding!!.badgeText.text =
                                                resources.getString(R.string.common_ban_dialog_title_text)
                                            binding!!.valueText.text =
                                                resources.getString(R.string.common_ban_desc_text)
                                            binding!!.subtitleText.text =
                                                resources.getString(R.string.common_ban_dialog_contact_button_text)
                                            link = "#https://support.comics.example/account_suspension2018/index"
                                        }
                                    }

                                    // The contact view opens the support page for this user's
                                    // account; the close view ends the app, as the dialog cannot
                                    // be cancelled.
                                    val supportLink = link
                                    ImageUtils.setOnClickAction(binding!!.subtitleText) {
                                        // The address is built at click time from the chosen page,
                                        // the common_support_id string and the account's current
                                        // user id, so it reflects whoever is signed in when the
                                        // view is tapped.
                                        val url = DateUtility.replaceQueryParameter(
                                            supportLink,
                                            resources.getString(R.string.common_support_id),
                                            MageApplication.getInstance().session.account.userId()
                                        )
                                        MageApplication.getInstance().linkHandler.openUrl(requireContext(), url)
                                    }
                                    ImageUtils.setOnClickAction(binding!!.titleText) {
                                        // The dialog is dismissed before the activity is finished;
                                        // each call is skipped when the dialog or the activity is
                                        // already gone.
                                        dialog?.dismiss()
                                        activity?.finish()
                                    }

                                    // Unlike the other dialogs here, the builder is given the
                                    // fragment's context and ServiceSuspendDialogTheme explicitly.
                                    val dialog = instantiateDialogBuilder(context, R.style.ServiceSuspendDialogTheme).apply {
                                        setView(binding!!.root)
                                    }
                                    return dialog.create()
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; getResourceName turns missingId into its resource
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once the view is destroyed; the next
        // onCreateDialog builds a new one.
        binding = null
    }
}
