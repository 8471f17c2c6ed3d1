/*
 * Passes a banner URL to the owner's optional banner-click handler.
 */
package app.callbacks2

class ImageUrlCallback(
    val owner: ShopAdapter,
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        owner.specialOfferBannerClickHandler?.invoke(url)
    }
}
