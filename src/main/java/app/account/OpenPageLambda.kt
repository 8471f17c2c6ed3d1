/*
 * Turns a link tap on the save-account screen into navigation through FragmentNavigator on the
 * fragment's dialogHost. Kind 0 opens LoginFragment, and every other kind opens a WebViewFragment
 * showing the privacy-policy URL read from resources.
 */
package app.account

import android.os.Bundle
import app.settings.LoginFragment
import app.webview.WebViewFragment
import app.navigation.FragmentNavigator
import com.kodansha.kmanga.R

class OpenPageLambda(
    private val fragment: SaveAccountFragment,
    private val kind: Int // 0 = open login page, 1 = open privacy policy page
) : () -> Unit {
    override fun invoke() {
        // With no dialogHost, the tap is dropped and nothing opens.
        val host = fragment.dialogHost ?: return
        when (kind) {
            0 -> FragmentNavigator.navigate(host, LoginFragment())
            else -> {
                val url = fragment.resources.getString(R.string.url_kodansha_privacy_policy)
                val frag = WebViewFragment().apply {
                    arguments = Bundle().apply {
                        putString("url", url)
                        // Passing false for both flags keeps the web view's header and footer
                        // shown.
                        putBoolean("footerInvisible", false)
                        putBoolean("headerInvisible", false)
                    }
                }
                FragmentNavigator.navigate(host, frag)
            }
        }
    }
}
