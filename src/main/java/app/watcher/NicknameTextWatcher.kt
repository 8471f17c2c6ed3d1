package app.watcher

import android.text.Editable
import android.text.TextWatcher
import app.settings.ProfileFragment

/**
 * Text watcher of the screens' input fields, chosen by kind. Kind 2 is the profile's nickname:
 * each edit goes into the view model (an account answer that comes later fills the field from
 * it, so it keeps what was typed), and the save button is enabled only while the whole profile
 * input is valid.
 */
class NicknameTextWatcher(private val fragment: Any, private val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> {
                val profile = fragment as ProfileFragment
                profile.viewModel.nickname = s?.toString()
                profile.updateSaveButtonState(profile.collectProfileInput().messageResourceID == 0)
            }
            else -> throw IllegalArgumentException("NicknameTextWatcher kind $kind")
        }
    }
}
