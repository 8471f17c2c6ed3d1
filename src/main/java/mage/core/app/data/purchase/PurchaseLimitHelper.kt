package mage.core.app.data.purchase

import android.content.res.Resources
import android.os.Bundle
import base.app.core.ui.activity.ActivityInteraction
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.PurchaseLimit
import com.calvotor.mage2.ui.common.dialog.BillingAmountLimitExcessDialog
import java.text.NumberFormat

/** The age-based monthly spending limits that the server answers with a purchase check. */
object PurchaseLimitHelper {

    /**
     * The lowest limit that this month's [amount] plus the [price] would pass, among the limits
     * for [age] (a limit holds for users younger than its age); with no age, among all of them.
     * Null when the purchase stays within every limit.
     */
    @JvmStatic
    fun findReachedLimit(limits: Array<PurchaseLimit>, amount: Float, price: Float, age: Int?): PurchaseLimit? =
        limits.filter { age == null || age < it.age }
            .sortedBy { it.jpy }
            .firstOrNull { amount + price > it.jpy }

    /** One line per limit: the age it holds under and the monthly amount. */
    @JvmStatic
    fun createLimitListText(resources: Resources, limits: Array<PurchaseLimit>): String =
        limits.sortedBy { it.age }.joinToString("\n") {
            resources.getString(R.string.billing_amount_limit_list_item, it.age, NumberFormat.getNumberInstance().format(it.jpy))
        }

    /** Shows that the limit [reachedLimit] stops the purchase, with this month's [amount]. */
    @JvmStatic
    fun showPurchaseLimitDialog(
        interaction: ActivityInteraction?,
        resources: Resources,
        limits: Array<PurchaseLimit>,
        reachedLimit: Float,
        amount: Float
    ) {
        val dialog = BillingAmountLimitExcessDialog().apply {
            arguments = Bundle().apply {
                putFloat("reachedLimit", reachedLimit)
                putFloat("purchasedAmount", amount)
                putString("limitListText", createLimitListText(resources, limits))
            }
        }
        interaction?.requestToShowDialog(dialog)
    }
}
