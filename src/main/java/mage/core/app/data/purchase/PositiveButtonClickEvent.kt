package mage.core.app.data.purchase

/**
 * The "Yes" of the billing amount dialog: the user goes on past the limit [reachedLimit] that the
 * dialog showed, so the purchase is made.
 */
class PositiveButtonClickEvent(
    val reachedLimit: Float,
    private val makePurchase: () -> Unit
) : () -> Unit {
    override fun invoke() = makePurchase()
}
