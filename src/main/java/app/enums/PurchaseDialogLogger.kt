package app.enums

/**
 * Where a point shortage leads, as the remote setting "episode_purchase" names it: the point shop,
 * or the charge-and-buy dialog that buys the missing points and the episode in one go.
 */
enum class PurchaseDialogLogger(val value: String) {
    SHOP("shop"),
    CHARGE_AND_BUY("charge_and_buy"),
}
