/*
 * Opens a link shown on the opt-out screen. The URL is the url_prefix string followed by the
 * tapped TextView's current text, and it goes to the application's link handler. Both kinds build
 * and open the same URL.
 */
package app.settings

import android.widget.TextView
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R

class CopyUrlLambda(
    private val fragment: OptOutSettingFragment,
    private val urlView: TextView,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val application = MageApplication.getInstance()
                // requireContext throws if the fragment is no longer attached when the tap is
                // handled.
                application.linkHandler.openUrl(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.url_prefix) +
                        urlView.text.toString()
                )
            }

            else -> {
                val application = MageApplication.getInstance()
                application.linkHandler.openUrl(
                    fragment.requireContext(),
                    fragment.resources.getString(R.string.url_prefix) +
                        urlView.text.toString()
                )
            }
        }
    }
}
