package mage.client.app.logic

import androidx.lifecycle.LiveData
import app.capi.LiveDataUtils
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.generated.api.MagazineApi
import com.calvotor.mage2.generated.model.ExecMagazinePaidResponse

/**
 * Buys a magazine issue with points (the magazine screens' point buttons): the price is
 * read from the server's magazine list, then paid (magazine/paid); [onPurchased] runs once the
 * server has taken the points. A failure (too few points, a changed price) goes to the
 * activity's error dialog as every request's does. [episodeId] is the first episode,
 * which the screens open afterwards.
 */
object MagazinePurchase {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun purchaseMagazine(episodeId: Int, magazineId: Int, onPurchased: () -> Unit) {
        val result = NetworkManager.request({
            val magazine = MagazineApi().getMagazineList(0, arrayOf(magazineId), 1, 0, "desc", 0).magazineList.first()
            MagazineApi().execMagazinePaid(magazineId, magazine.paidPoint)
        }, { response: ExecMagazinePaidResponse -> response }) as LiveData<Resource<ExecMagazinePaidResponse>>
        LiveDataUtils.observeResponse(result) { onPurchased() }
    }
}
