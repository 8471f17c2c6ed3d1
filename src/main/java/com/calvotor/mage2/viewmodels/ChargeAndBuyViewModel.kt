/*
 * Passes shop requests through to the shop repository for charge-and-buy screens. checkShopItem
 * hands back the repository's LiveData unchanged, passing the sale type as its enum ordinal.
 * getShopPointShortage maps each Resource to only its data, so observers see null whenever the
 * data is null.
 */
package com.calvotor.mage2.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.CheckShopItemResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import app.state.Resource
import app.core.shared.data.type.PointSaleType

class ChargeAndBuyViewModel : ViewModel() {

    private val repos = MageApplication.getInstance().repositories
    private val shopRepo = repos.shopRepository

    fun checkShopItem(productId: String, pointSaleType: PointSaleType, authType: Int): MutableLiveData<Resource<CheckShopItemResponse>> =
        shopRepo.checkShopItem(productId, pointSaleType.ordinal, authType)

    fun getShopPointShortage(point: Int): LiveData<GetShopPointShortageResponse?> {
        return shopRepo.getShopPointShortage(point).map {
            it.data
        }
    }

    /**
     * Always returns a new ChargeAndBuyViewModel, whatever modelClass is requested.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ChargeAndBuyViewModel() as T
        }
    }
}
