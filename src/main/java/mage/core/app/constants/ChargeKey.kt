package mage.core.app.constants

import app.purchase.ApiLookups

/** The remote config keys of the purchase checks: CHARGES, how the subscription page checks a purchase (ChargeMode). */
enum class ChargeKey(private val index: Int) {
    CHARGES(6);

    /** The key's remote config value, "" when unset. */
    fun value(): String = ApiLookups.getConfigValue(index)
}
