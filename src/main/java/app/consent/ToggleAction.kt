/*
 * Wraps a view model toggle as a no-argument function: a caseIndex of 0 or 1 flips
 * isPrivacyPolicyChecked, and any other index flips loading.
 */
package app.consent

import app.viewmodel.AccountSettingsViewModel

// Inverts one of the view model's boolean states
class ToggleAction(private val viewModel: AccountSettingsViewModel, private val caseIndex: Int) : () -> Unit {

    override fun invoke(): Unit {
        when (caseIndex) {
            0, 1 -> viewModel.isPrivacyPolicyChecked.value = !viewModel.isPrivacyPolicyChecked.value
            else -> viewModel.loading.value = !viewModel.loading.value
        }
    }

}
