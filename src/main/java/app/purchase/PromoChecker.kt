package app.purchase

import app.prefs2.PrefsManager

/**
 * The startup's reading of the flag that the user info load stores (LiveDataObserver kind 1):
 * whether it holds now, and whether it ever held.
 */
object PromoChecker {
    fun check(): Boolean = PrefsManager.isEnabled

    fun flag(): Boolean = PrefsManager.wasEverEnabled
}
