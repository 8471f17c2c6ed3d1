package mage.core.app.ui.magazine.subscription

import com.calvotor.mage2.generated.model.SubscriptionAsset
import com.calvotor.mage2.ui.magazine.fragments.MagazineSubscriptionFragment

/** Buys the subscription [asset] on the subscription page (after the check by age). */
class PurchaseRequestAction(
    private val fragment: MagazineSubscriptionFragment,
    private val asset: SubscriptionAsset
) : () -> Unit {
    override fun invoke() = fragment.subscribe(productId = asset.productId)
}
