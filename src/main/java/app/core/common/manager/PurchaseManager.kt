package app.core.common.manager

import mage.client.app.logic.MagazinePurchase

/** The magazine shelf's point button: MagazinePurchase, which the episode page calls. */
object PurchaseManager {
    fun purchase(episodeId: Int, magazineId: Int, onPurchased: () -> Unit) =
        MagazinePurchase.purchaseMagazine(episodeId, magazineId, onPurchased)
}
