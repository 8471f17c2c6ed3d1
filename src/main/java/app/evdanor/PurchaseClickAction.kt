package app.evdanor

/**
 * What the purchase bar runs when its buy button is clicked; the bulk-purchase screen hands in
 * the fragment's TitleIdProvider.
 */
typealias PurchaseClickAction = () -> Any?
