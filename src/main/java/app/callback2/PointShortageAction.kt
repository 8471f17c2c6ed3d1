/*
 * Runs one of two point-shortage steps, chosen by the constructor. The fragment-first constructor
 * sends a shop item check for the shortage response's point asset and logs the shortage event. The
 * response-first constructor pays for the fragment's episode with points. The check's result is
 * observed with a DispatchLambda that carries a ShopPointActionLambda of kind 0. That lambda
 * builds the response-first variant of this class as the follow-up to a point purchase, so the two
 * classes form one chain.
 */
package app.callback2

import com.calvotor.mage2.ui.chargeAndBuy.ChargeAndBuyFragment
import app.capi.LiveDataUtils
import app.comic.model.CampaignType
import app.content2.ApiResponseHandler
import app.content2.EpisodePaidExec
import app.content2.EpisodeResponseMapper
import app.content2.ShopItemCheckCall
import app.enums.AnalyticsEvent
import app.purchase.ComicViewer
import app.purchase.UsePointsOrRankingHandler
import app.state.NetworkManager
import app.viewer3.LiveDataExtensions
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda

class PointShortageAction private constructor(
    @JvmField val actionType: Int,
    @JvmField val fragment: ChargeAndBuyFragment,
    @JvmField val response: GetShopPointShortageResponse,
    @JvmField val point: Int
) : Lambda<Unit>(0), Function0<Unit> {
    /**
     * Selects actionType 1, which takes the else branch of invoke.
     */
    public constructor(fragment: ChargeAndBuyFragment, response: GetShopPointShortageResponse, point: Int) : this(1, fragment, response, point)
    /**
     * Selects actionType 0. Only the argument order tells it apart from the other constructor.
     */
    public constructor(response: GetShopPointShortageResponse, point: Int, fragment: ChargeAndBuyFragment) : this(0, fragment, response, point)

    override fun invoke() {
        // actionType selects which of the two callback bodies runs
        when (actionType) {
            0 -> {
                // This is the asset's points minus point, handed to IndexedAction; for example,
                // 500 and 120 give 380.
                val insufficientPoint = response.pointAsset.point - point
                val requiredPoint = fragment.episodePoint
                val episodeId = fragment.episodeId
                val callback = IndexedAction(fragment, insufficientPoint, 0)
                val liveData = NetworkManager.request(EpisodePaidExec(episodeId, requiredPoint, null), EpisodeResponseMapper.episodePaid)
                // The request's loading state goes to the viewer's state view before the result
                // handler is attached.
                ComicViewer.stateView.add(LiveDataUtils.toLoadingState(liveData))
                LiveDataUtils.observeResponse(liveData, UsePointsOrRankingHandler(episodeId, requiredPoint, callback))
            }

            else -> {
                val payload = ShopPointActionLambda(fragment, response, point, 0)
                // saleType is mapped onto a CampaignType, and that type's code goes into the check
                // request.
                val campaignType = com.facebook.appevents.EnumUtils.fromValue(response.saleType, CampaignType.values()) as CampaignType
                val productId = response.pointAsset.productId
                val liveData = MutableLiveData<Any?>()
                // The result lands in the new liveData, which the next line observes under the
                // view lifecycle.
                NetworkManager.request(ShopItemCheckCall(productId, campaignType.code, 0, null), ApiResponseHandler.checkShopItem, liveData)
                LiveDataExtensions.observeWith(liveData, fragment.viewLifecycleOwner, DispatchLambda(0, payload, response))
                // Logged as soon as the check is sent, without waiting for its result;
                // currentpoint is the own point the screen was opened with.
                fragment.sendEventForMeasurement(
                    AnalyticsEvent.PURCHASE_DIALOG_SHORTAGE_POINT,
                    mapOf(Pair("point", response.pointAsset.point), Pair("currentpoint", fragment.ownPoint))
                )
            }
        }
    }
}
