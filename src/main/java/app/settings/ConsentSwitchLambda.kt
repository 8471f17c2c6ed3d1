/*
 * Handles a tap on one of the two consent switches. It stores the switch's new checked state in
 * PrefsManager, forwards that state to the matching SDK, reapplies the app's ad data settings and
 * then logs the combined consent through OptOutSettingFragment.syncDataSharing. Kind 0 drives ad
 * sharing; every other kind drives the analysis tool.
 */
package app.settings

import androidx.appcompat.widget.SwitchCompat
import app.prefs2.PrefsManager
import com.applovin.sdk.AppLovinPrivacySettings
import com.calvotor.mage2.app.MageApplication
import io.karte.android.KarteApp

class ConsentSwitchLambda(
    private val switchView: SwitchCompat,
    private val fragment: OptOutSettingFragment,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val shared = switchView.isChecked
                PrefsManager.isAdShared = shared
                // Do-not-sell is the inverse of sharing, so a checked switch passes false.
                if (shared) {
                    AppLovinPrivacySettings.setDoNotSell(false, fragment.context)
                } else {
                    AppLovinPrivacySettings.setDoNotSell(true, fragment.context)
                }
                MageApplication.getInstance()
                MageApplication.applyAdDataSettings()
                // This runs after the preference write, so the logged state already includes this
                // change.
                OptOutSettingFragment.syncDataSharing(fragment)
            }

            else -> {
                val shared = switchView.isChecked
                PrefsManager.isAnalysisToolShared = shared
                if (shared) {
                    KarteApp.optIn()
                } else {
                    KarteApp.optOut()
                }
                MageApplication.getInstance()
                MageApplication.applyAdDataSettings()
                OptOutSettingFragment.syncDataSharing(fragment)
            }
        }
    }
}
