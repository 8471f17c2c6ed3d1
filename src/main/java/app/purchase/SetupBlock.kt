package app.purchase

import androidx.lifecycle.MediatorLiveData
import app.comic.model.SaleFilter
import app.content2.LoadShopList
import app.state.NetworkManager
import com.calvotor.mage2.generated.model.GetShopListResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The first setup's work: loads the shop list and, once it arrives, collects its point products
 * into [productIds] and queries their details and the in-app purchases (ShopObserver).
 */
class SetupBlock(
    private val manager: BillingManager,
    private val productIds: ArrayList<String>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val shopList = MediatorLiveData<Any?>()
        NetworkManager.request(LoadShopList(SaleFilter.ANY, null), { response: GetShopListResponse -> listOf(response) }, shopList)
        shopList.observeForever(ShopObserver(shopList, productIds, manager))
    }
}
