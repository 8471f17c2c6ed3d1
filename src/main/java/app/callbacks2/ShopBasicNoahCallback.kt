/*
 * Calls the adapter's noahBannerClickHandler when invoked, if one is set.
 */
package app.callbacks2

class ShopBasicNoahCallback(
    val _adapter:       ShopBasicAdapter
): Function0<Unit> {

    override fun invoke() {
        _adapter.
            noahBannerClickHandler
            ?.invoke()
    }
}
