package mage.core.app.constants

/**
 * The checks before a subscription is bought, by the remote config value of ChargeKey.CHARGES (in
 * this order, which the subscription page branches on): none, the monthly spending limit, or the
 * limit by the user's age.
 */
enum class ChargeMode(val value: String) {
    OFF("off"),
    LIMIT("limit"),
    AGE_LIMIT("age_limit"),
}
