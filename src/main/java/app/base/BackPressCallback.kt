package app.base

import androidx.activity.OnBackPressedCallback

/**
 * Back-press callback of the screens that keep the user on them. Kind 1 (the first page once its
 * start button has been used) takes the back press and does nothing with it.
 */
class BackPressCallback(enabled: Boolean, val kind: Int) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
    }
}
