/*
 * Maps the account Resource for the profile edit screen in one of two modes: mode 0 fills the
 * owner's nickname and displayCountry from the account and passes the account through, and any
 * other mode returns an icon URL, preferring the owner's chosen profileIcon over the account's.
 */
package app.viewmodel

import androidx.arch.core.util.Function
import app.state.Resource
import com.calvotor.mage2.generated.model.Account

class AccountIconFunction(val owner: ProfileEditViewModel, val mode: Int) :
    Function<Any?, Any?> {
    override fun apply(input: Any?): Any? {
        // accountResult is an untyped LiveData of the account's Resource.
        val resource = input as Resource<Account>
        when (mode) {
            0 -> {
                resource.data?.let {
                    // Only null fields are filled, so values already set on the owner survive
                    // later account updates.
                    if (owner.nickname == null) {
                        owner.nickname = it.nickname
                    }
                    if (owner.displayCountry == null) {
                        owner.displayCountry = it.isDisplayCountry
                    }
                }
                return resource.data
            }

            else -> {
                owner.profileIcon?.iconImageUrl?.let {
                    return it
                }
                return resource.data?.iconImageUrl
            }
        }

    }
}
