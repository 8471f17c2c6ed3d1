/*
 * Marks one startup agreement step, chosen by kind, as succeeded, then reports tutorial progress
 * with the updated status.
 */
package app.purchase

class FlagSetter(private val status: UserAgreementApiStatus, private val manager: AppStartupManager, private val kind: Int) : (Unit) -> Unit {
    override fun invoke(value: Unit) {
        when (kind) {
            0 -> status.isSuccessAcceptTermOfService = true
            1 -> status.isSuccessAcceptPrivacyPolicy = true
            else -> status.isSucceedSaveBirthYM = true
        }
        AppStartupManager.trackTutorialComplete(manager, status)
    }
}
