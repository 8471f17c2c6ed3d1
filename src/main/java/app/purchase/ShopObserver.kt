/*
 * Observer that runs one of two jobs, chosen by the constructor. In mode 0 it waits until the shop
 * list settles, detaches itself, collects the product id of every point asset into the given list
 * and starts InAppSyncCoroutine for them on the main dispatcher. In mode 1 it checks each value
 * with a predicate and, on the first match, removes from the data source the observer held in the
 * shared ref.
 */
package app.purchase

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.GetShopListResponse
import app.state.Resource
import app.state.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class ShopObserver : Observer<Any?> {
    val mode: Int
    val target: Any
    val source: Any
    val ref: Any

    constructor(shop_list: MediatorLiveData<*>, ids: ArrayList<String>, billing_manager: BillingManager) {
        mode = 0
        this.target = shop_list
        this.source = ids
        this.ref = billing_manager
    }

    constructor(
       predicate: (Any?) -> Boolean,
       data_source: LiveData<Any?>,
       request: Ref.ObjectRef<Any?>
    ) {
        mode = 1
        this.target = predicate
        this.source = data_source
        this.ref = request
    }

    override fun onChanged(value: Any?) {
       when(mode) {
           0 -> {
               val case = value as Resource<*>
               // LOADING and other statuses leave the observer attached. A FAILURE still triggers
               // the sync if it carries data, and null data ends observation without a sync.
               if (case.status == LoadState.SUCCESS || case.status == LoadState.FAILURE) {
                   (this.target as MediatorLiveData<*>).removeObserver(this)
                   val nullable = case.data as List<*>?

                   if(nullable != null) {
                       // collect the product ids of every point asset in the shop list
                       val output_list = this.source as ArrayList<String>
                       for (shop_entry in nullable) {
                           val assets = (shop_entry as GetShopListResponse).pointAssetList
                           for(asset in assets) {
                               output_list.add(asset.productId)
                           }
                       }

                       output_list.toString()
                       MageApplication.getInstance().applicationScope.launch(
                           Dispatchers.Main,
                           block = InAppSyncCoroutine(this.ref as BillingManager, output_list)
                       )
                   }
               }
           }
           else -> {
               // stop observing once the predicate accepts the value
               if((this.target as (Any?) -> Boolean).invoke(value)) {
                   // If the ref is still empty when the predicate matches, this throws
                   // UninitializedPropertyAccessException instead of detaching.
                   val observer = (this.ref as Ref.ObjectRef<*>).element
                       ?: throw UninitializedPropertyAccessException("lateinit property o has not been initialized")
                   val ref = this.source as LiveData<*>
                   ref.removeObserver(observer as Observer<Any?>)
               }
               return
           }
       }
    }
}
