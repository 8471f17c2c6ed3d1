/*
 * Passes the received image URL to the adapter's specialOfferBannerClickHandler, if one is set.
 */
package app.callbacks2

class ShopFullMiniGameCallback(
    val _adapter:       ShopFullAdapter
) : Function1<String, Unit> {

    override fun invoke(imageUrl: String) {
        _adapter.
            specialOfferBannerClickHandler
            ?.invoke(imageUrl)
    }

}
