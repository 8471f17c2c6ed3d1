/*
 * Turns a tap on one row of the help screen into an action chosen by the integer kind the row was
 * built with. Five of the seven branches open a WebViewFragment over the host returned by
 * HelpFragment.dialogHost, passing a url with the header and footer shown. Of the other two, one
 * copies the inquiry id from the fragment's view model to the clipboard and confirms with a
 * dialog, and the other opens a support form url built from that id through the application's
 * event tracker. HelpFragment builds one listener per row with kinds 0 to 6, so kind 6 reaches the
 * else branch.
 */
package app.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import app.navigation.FragmentNavigator
import app.dialog.DialogFactory
import app.imageload.DateUtility
import app.webview.WebViewFragment

/**
 * Holds the fragment rather than captured values, so each tap reads the current view model,
 * context and host at click time; any kind outside 0 to 5 falls to the else branch.
 */
class HelpClickListener(
    private val helpFragment: HelpFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Navigation happens only when a dialog host exists; with none, the tap does
                // nothing.
                val host = helpFragment.dialogHost()
                if (host != null) {
                    val args = Bundle()
                    args.putString("url", "https://cdn.comics.example/static/etc/qa.html")
                    // Both flags are false, so the web view shows its header and footer.
                    args.putBoolean("footerInvisible", false)
                    args.putBoolean("headerInvisible", false)
                    val fragment = WebViewFragment()
                    fragment.setArguments(args)
                    // Branches 3, 4, 5 and else call navigate with these same arguments and differ
                    // only in the url they put in the bundle.
                    FragmentNavigator.navigate(host, fragment, false, false, 6)
                }
            }
            1 -> {
                val ctx = helpFragment.getContext()
                val service = ctx?.getSystemService("clipboard")
                // The as? cast yields null instead of throwing if the service is absent or of
                // another type; setPrimaryClip is then skipped, but the dialog below is still
                // shown.
                val cm = service as? ClipboardManager
                if (helpFragment.getContext() != null) {
                    // The clip has an empty label and holds originalUuid, the same value
                    // HelpFragment shows in helpInquiryId.
                    val clip = ClipData.newPlainText("", helpFragment.viewModel.originalUuid)
                    cm?.setPrimaryClip(clip)
                    // The confirm dialog is tagged with its result listener key and is shown only
                    // if a dialog host exists when the copy finishes.
                    DialogFactory.newResDialog(
                        R.string.common_dialog_title_confirm,
                        R.string.help_dialog_message_copy_to_clipboard,
                        resultListenerKey = "request_key_copy_clipboard_dialog"
                    ).also { dialog ->
                        helpFragment.dialogHost()?.showDialog(dialog)
                    }
                }
            }
            2 -> {
                val application: MageApplication = MageApplication.getInstance()
                // requireContext throws IllegalStateException if the fragment is not attached,
                // whereas the other branches check for null and do nothing.
                val reqCtx = helpFragment.requireContext()
                val placeholder = helpFragment.getResources().getString(R.string.common_support_id)
                // The url opened is what DateUtility.replaceQueryParameter returns when given the
                // form url, the support id string resource and originalUuid.
                val url = DateUtility.replaceQueryParameter(
                    "#https://support.comics.example/form",
                    placeholder,
                    helpFragment.viewModel.originalUuid
                )
                // This branch opens its url through the application's eventTracker rather than
                // through a WebViewFragment.
                application.eventTracker.openUrl(reqCtx, url)
            }
            3 -> {
                val host = helpFragment.dialogHost()
                if (host != null) {
                    // Unlike the fixed urls of kinds 0, 5 and else, the terms url is read from the
                    // content view model on every tap.
                    val url = helpFragment.viewModel.contentViewModel.getTermsOfServiceUrl()
                    val args = Bundle()
                    args.putString("url", url)
                    args.putBoolean("footerInvisible", false)
                    args.putBoolean("headerInvisible", false)
                    val fragment = WebViewFragment()
                    fragment.setArguments(args)
                    FragmentNavigator.navigate(host, fragment, false, false, 6)
                }
            }
            4 -> {
                val host = helpFragment.dialogHost()
                if (host != null) {
                    // The privacy policy url comes from a string resource, so it can vary with
                    // resource configuration.
                    val url = helpFragment.getResources().getString(R.string.url_kodansha_privacy_policy)
                    val args = Bundle()
                    args.putString("url", url)
                    args.putBoolean("footerInvisible", false)
                    args.putBoolean("headerInvisible", false)
                    val fragment = WebViewFragment()
                    fragment.setArguments(args)
                    FragmentNavigator.navigate(host, fragment, false, false, 6)
                }
            }
            5 -> {
                val host = helpFragment.dialogHost()
                if (host != null) {
                    val args = Bundle()
                    args.putString("url", "https://cdn.comics.example/static/etc/transaction.html")
                    args.putBoolean("footerInvisible", false)
                    args.putBoolean("headerInvisible", false)
                    val fragment = WebViewFragment()
                    fragment.setArguments(args)
                    FragmentNavigator.navigate(host, fragment, false, false, 6)
                }
            }
            else -> {
                val host = helpFragment.dialogHost()
                if (host != null) {
                    val args = Bundle()
                    // Kind 5 and this branch differ only in which fixed url they load.
                    args.putString("url", "https://cdn.comics.example/static/etc/transaction_j.html")
                    args.putBoolean("footerInvisible", false)
                    args.putBoolean("headerInvisible", false)
                    val fragment = WebViewFragment()
                    fragment.setArguments(args)
                    FragmentNavigator.navigate(host, fragment, false, false, 6)
                }
            }
        }
    }
}
