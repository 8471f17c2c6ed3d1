package app.purchase

/**
 * How a pending episode purchase is settled (ComicViewer.confirmPurchase acts on the ordinal):
 * closed without an order, ordered with points, rented with a ticket, or unlocked by a video.
 */
enum class PurchaseRequestResult {
    CONTINUE_VIEWING,
    CONTINUE_ORDER,
    PAYMENT_WEBVIEW,
    PURCHASED
}
