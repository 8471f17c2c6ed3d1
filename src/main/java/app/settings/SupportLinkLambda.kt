/*
 * Opens support pages from the opt-out screen through the application's link handler. Kind 0
 * passes a fixed personal-data support address, the common_support_id string and the current
 * account's user ID to DateUtility.replaceQueryParameter, then opens the result. Any other kind
 * opens url_prefix followed by the text of the binding's iconView.
 */
package app.settings

import android.widget.TextView
import app.imageload.DateUtility
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R

class SupportLinkLambda(private val fragment: OptOutSettingFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val application = MageApplication.getInstance()
                val context = fragment.requireContext()
                val supportSlug = fragment.resources.getString(R.string.common_support_id)
                val url = DateUtility.replaceQueryParameter(
                    "#https://support.service.example/personaldata/index",
                    supportSlug,
                    MageApplication.getInstance().session.account.userId()
                )
                application.linkHandler.openUrl(context, url)
            }

            else -> {
                val application = MageApplication.getInstance()
                val context = fragment.requireContext()
                // binding!! throws if the fragment's view has already been destroyed.
                val text = fragment.resources.getString(R.string.url_prefix) +
                    (fragment.binding!!.iconView as TextView).text.toString()
                application.linkHandler.openUrl(context, text)
            }
        }
    }
}
