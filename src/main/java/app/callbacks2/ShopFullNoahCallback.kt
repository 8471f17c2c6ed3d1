/*
 * Calls the adapter's noahBannerClickHandler when invoked, if one is set.
 */
package app.callbacks2

class ShopFullNoahCallback(
    val _adapter:       ShopFullAdapter
): Function0<Unit> {

    override fun invoke() {
        _adapter.
            noahBannerClickHandler
            ?.invoke()
    }
}
