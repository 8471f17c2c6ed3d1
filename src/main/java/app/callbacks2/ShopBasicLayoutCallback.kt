/*
 * Forwards a banner count and adapter position unchanged to the adapter's headerStateProvider,
 * doing nothing while it is null.
 */
package app.callbacks2

class ShopBasicLayoutCallback(

    val     _adapter:                   ShopBasicAdapter

) : Function2<Int, Int, Unit> {

    override fun invoke(bannerCount: Int, adapterPosition: Int) {

        _adapter.
            headerStateProvider
            ?.invoke(bannerCount, adapterPosition)
    }
}
