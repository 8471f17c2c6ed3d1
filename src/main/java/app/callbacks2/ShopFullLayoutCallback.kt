/*
 * Forwards a banner count and adapter position unchanged to the adapter's headerStateProvider,
 * skipping the call while it is null.
 */
package app.callbacks2

class ShopFullLayoutCallback(

    val     _adapter:                   ShopFullAdapter

) : Function2<Int, Int, Unit> {

    override fun invoke(bannerCount: Int, adapterPosition: Int) {

        _adapter.
            headerStateProvider
            ?.invoke(bannerCount, adapterPosition)
    }
}
