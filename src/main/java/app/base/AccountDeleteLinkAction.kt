/*
 * Opens a link on behalf of the account-deletion completion screen, chosen by the action code.
 * Code 0 prefixes a fixed form address with a string resource; any other code fills a support form
 * address with the stored hash key. The activity is held only to hand to the app's event tracker,
 * which does the opening.
 */
package app.base

import android.net.Uri
import app.prefs2.PrefsManager
import app.imageload.DateUtility
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.AccountDeleteCompleteActivity

class AccountDeleteLinkAction(
    activity: AccountDeleteCompleteActivity,
    private val action: Int
) : () -> Unit {
    private val host = activity

    override fun invoke() {
        when (action) {
            0 -> {
                val application = MageApplication.mageApplication
                val path = host.resources.getString(R.string.url_prefix) +
                        "https://ironsrc.formtitan.com/ftproject/tj-privacy"
                val eventTracker = application.eventTracker
                eventTracker.openUrl(host, path)
            }
            else -> {
                val supportId = MageApplication.mageApplication.resources.getString(R.string.common_support_id)
                val idKey = MageApplication.mageApplication.resources.getString(
                    R.string.url_param_support_id_old_account
                )
                val uuid = PrefsManager.hashKey
                val supportUrl = "#https://support.example/form"
                // The support-id and old-account parameters both receive the same stored hash key;
                // the second replacement runs on the first result, so both end up set.
                val replacedId = DateUtility.replaceQueryParameter(supportUrl, supportId, uuid)
                val finalUrl = DateUtility.replaceQueryParameter(replacedId, idKey, uuid)
                val eventTracker = MageApplication.mageApplication.eventTracker
                eventTracker.openUri(host, Uri.parse(finalUrl))
            }
        }
    }
}
