package mage.core.app.config

/** Fixed pages of the app's site that screens open in a web view. */
object Urls {
    /** The notice under the Payment Services Act, linked from the point shop (as the help page's). */
    const val actOnSettlementUrl = "https://cdn.comics.example/static/etc/transaction.html"

    /** The help page (questions and answers), as the help screen opens it. */
    const val helpUrl = "https://cdn.comics.example/static/etc/qa.html"

    /** The subscription page's links: the terms of the subscription and a category's details (%d its id). */
    class SubscriptionUrls(val termsOfUseUrl: String, val detailUrlFormat: String)

    val subscriptionUrls = SubscriptionUrls(
        "https://cdn.comics.example/static/etc/subscription_terms.html",
        "https://cdn.comics.example/static/etc/subscription_%d.html"
    )
}
