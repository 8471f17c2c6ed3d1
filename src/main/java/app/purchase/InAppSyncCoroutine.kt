/*
 * Syncs in-app data through the billing manager by querying product details for the given ids
 * first, then existing in-app purchases.
 */
package app.purchase

import kotlinx.coroutines.CoroutineScope
import java.util.ArrayList

class InAppSyncCoroutine(
    private val repository: BillingManager,
    private val productIds: ArrayList<String>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        repository.queryProductDetails("inapp", productIds)
        repository.queryPurchases("inapp")
    }
}
