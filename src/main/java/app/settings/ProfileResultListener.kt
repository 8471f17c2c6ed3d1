/*
 * Handles fragment results for ProfileFragment. Kind 0 closes the screen and logs the save. Any
 * other kind reads the country choice from the result bundle and sets the label to the matching
 * text.
 */
package app.settings

import android.os.Bundle
import app.enums.AnalyticsEvent
import com.kodansha.kmanga.R

class ProfileResultListener(
    private val fragment: ProfileFragment,
    private val kind: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?): Unit = when (kind) {
        0 -> kotlin.run {
            fragment.parentFragmentManager.popBackStack()
            fragment.logEvent(AnalyticsEvent.PROFILE_TOP_CLICK_SAVE, null)
        }
        else -> kotlin.run {
            val result = p2 as Bundle
            // Missing the key gives -1, which leaves the label unchanged, as does any value other
            // than 0 or 1.
            val len = result.getInt("request_key_profile_country_accept_value", -1)
            if (len == 1) {
                // The label gets the exact resource string that collectProfileInput compares
                // against, so validation recognises it.
                fragment.binding!!.profileCountryValue.text = fragment.resources.getString(R.string.profile_country_dialog_accept)
            } else if (len == 0) {
                fragment.binding!!.profileCountryValue.text = fragment.resources.getString(R.string.profile_country_dialog_deny)
            }
        }
    }
}
