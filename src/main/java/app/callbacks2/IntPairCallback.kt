/*
 * Forwards two ints to the owner's optional header-state provider, if set.
 */
package app.callbacks2

class IntPairCallback(
    val owner: ShopAdapter,
) : Function2<Int, Int, Unit> {
    override fun invoke(a: Int, b: Int) {
        owner.headerStateProvider?.invoke(a, b)
    }
}
