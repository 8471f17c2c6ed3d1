/*
 * Handles activity results by kind. Kind 0 shows a share-titled text dialog when the
 * ActivityResult carries data. Any other kind treats the result as the answer to the notification
 * permission request, stores it as the push setting and logs an analytics event.
 */
package app.base

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.kodansha.kmanga.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.dialog.DialogFactory
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.viewmodels.userRepo
import app.enums.AnalyticsEvent as InfoKeys

class MainActivityResultCallback(
    val activity: MainActivity,
    val kind: Int
) : ActivityResultCallback<Any?> {
    override fun onActivityResult(obj: Any?) {
        when (kind) {
            0 -> {
                if ((obj as ActivityResult).data != null) {
                    val requireContext = activity
                    val string = requireContext.getString(R.string.dialog_title_sns_share)
                    requireContext.showDialog(DialogFactory.newTextDialog(string, ""))
                }
            }
            else -> {
                // obj must be a non-null Boolean here. PUSH_CONFIG_OFF is logged only when the
                // rationale check is true, so a denial with it false stores the setting but logs
                // nothing.
                val allowed = obj as Boolean
                // The user's answer is the push setting that the server keeps (PUSH_CONFIG_ON/OFF).
                MageApplication.instance.repositories.userRepo.setPushNotification(allowed)
                if (allowed) {
                    BaseActivity.logEvent(activity, InfoKeys.PUSH_CONFIG_ON)
                } else if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
                    BaseActivity.logEvent(activity, InfoKeys.PUSH_CONFIG_OFF)
                }
            }
        }
    }
}
