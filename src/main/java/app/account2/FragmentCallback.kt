/*
 * Implements the actions of AcceptDialogFragment as one zero-argument function switched on kind,
 * so each can be passed where a plain lambda is expected.
 */
package app.account2

import android.os.Bundle
import androidx.fragment.app.setFragmentResult

class FragmentCallback(val fragment: AcceptDialogFragment, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return fragment.arguments?.getString("mail_address") ?: ""
            }
            // Dismisses before posting the result; kinds 2 and 3 follow the same order with their
            // own request keys and an empty Bundle.
            1 -> {
                fragment.dismiss()
                fragment.setFragmentResult("request_key_accept_privacy_policy_dialog", Bundle())
                return Unit
            }
            2 -> {
                fragment.dismiss()
                fragment.setFragmentResult("request_key_accept_dialog_canceled", Bundle())
                return Unit
            }
            3 -> {
                fragment.dismiss()
                fragment.setFragmentResult("request_key_try_logout", Bundle())
                return Unit
            }
            4 -> {
                fragment.apply {
                    viewModel.feedback.value = viewModel.getPrivacyPolicyUrl()
                }
                return Unit
            }
            5 -> {
                return fragment.requireActivity().viewModelStore
            }
            else -> {
                // Any kind other than 0 to 5 lands here; the fragment uses 6 to get the activity's
                // creation extras.
                return fragment.requireActivity().defaultViewModelCreationExtras
            }
        }
    }
}
