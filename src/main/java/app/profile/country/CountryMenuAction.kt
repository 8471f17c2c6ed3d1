/*
 * Closes the country dialog and reports the choice through the fragment result API. The result
 * goes under a fixed request key as an integer accept value, chosen by the kind passed in at
 * construction.
 */
package app.profile.country

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

class CountryMenuAction (
    private val fragment: CountryMenuDialogFragment,
    private val kind: Int,
) : () -> Unit {
    override fun invoke(): Unit {
        when (kind) {
            // Kind 0 (accept) posts 1. The else branch (deny, built with 2) posts 0, so accept
            // maps to 1 and every other non-cancel kind maps to 0.
            0 -> {
                fragment.dismiss()
                val integer = 1
                fragment.setFragmentResult(
                    "request_key_profile_country_menu_dialog",
                    bundleOf(
                        "request_key_profile_country_accept_value" to integer,
                    ),
                )
            }
            // Kind 1 (cancel) only dismisses, so no result is posted for it.
            1 -> {
                fragment.dismiss()
            }
            else -> {
                fragment.dismiss()
                val integer = 0
                fragment.setFragmentResult(
                    "request_key_profile_country_menu_dialog",
                    bundleOf(
                        "request_key_profile_country_accept_value" to integer,
                    ),
                )
            }
        }
    }
}
