package mage.core.app.data.purchase

import android.content.res.Resources
import androidx.lifecycle.LifecycleOwner
import base.app.core.ui.activity.ActivityInteraction
import com.calvotor.mage2.generated.model.PurchaseLimit

/**
 * The "Next" of the age guidance dialog, for a user with no registered age: the monthly limits
 * are checked without an age (every limit holds), so a purchase of [price] that this month's
 * [amount] would take past one shows the limit dialog; else [makePurchase] buys.
 */
class NextButtonClickEvent(
    private val interaction: ActivityInteraction?,
    private val resources: Resources,
    @Suppress("unused") private val owner: LifecycleOwner,
    private val limits: Array<PurchaseLimit>,
    private val amount: Float,
    private val price: Float,
    private val makePurchase: () -> Unit
) : () -> Unit {
    override fun invoke() {
        val limit = PurchaseLimitHelper.findReachedLimit(limits, amount, price, null)
        if (limit != null) {
            PurchaseLimitHelper.showPurchaseLimitDialog(interaction, resources, limits, limit.jpy, amount)
        } else {
            makePurchase()
        }
    }
}
