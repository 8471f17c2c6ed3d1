/*
 * Holds the account's formatted point, title and ticket texts for display.
 */
package app.viewmodel

data class AccountAssets(
    var pointTotalText: String? = null,
    var pointAllBreakdownText: String? = null,
    var purchasedTitleNumText: String? = null,
    var ticketNumText: String? = null
)
