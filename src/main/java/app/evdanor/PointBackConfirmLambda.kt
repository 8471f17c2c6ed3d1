/*
 * Runs when the purchase is confirmed with a pair of point-sale text and sale finish date. It
 * first sorts the volumes in the view model into bulk-type codes and logs them with the title id.
 * It then opens BulkPurchaseConfirmDialog, passing every shown value as a Bundle argument. The
 * dialog answers under the same result key that BulkPurchaseFragment listens on.
 */
package app.evdanor

import android.os.Bundle
import app.comic.model.PointStatus
import app.enums.AnalyticsEvent
import app.episode.evdanor.BulkPurchaseConfirmDialog
import com.calvotor.mage2.generated.model.Title

internal class PointBackConfirmLambda(
    private val fragment: BulkPurchaseFragment,
    private val title: Title,
    private val episodeCount: Int,
    private val price: Int,
    private val currentPoint: Int,
    private val pointBackText: String?,
    private val evdaNorInfo: PointStatus
) : (Pair<String, String>) -> Unit {

    override fun invoke(pointInfo: Pair<String, String>) {
        fragment.viewModel.let { viewModel ->
            val bulkType = arrayListOf<Int>()
            // Code 0 needs a non-null volume that passes hasPurchasedEpisodeIn but not
            // isVolumeFullyPurchased. A missing map counts as false through the == true check.
            if (viewModel.episodesByVolume.value?.keys
                    ?.any { it != null && viewModel.hasPurchasedEpisodeIn(it) && !viewModel.isVolumeFullyPurchased(it) } == true) {
                bulkType.add(0)
            }
            // Code 1 is added when any non-null volume passes isVolumeFullyPurchased; codes 0 and
            // 1 can both be logged.
            if (viewModel.episodesByVolume.value?.keys
                    ?.any { it != null && viewModel.isVolumeFullyPurchased(it) } == true) {
                bulkType.add(1)
            }
            // Code 2 checks the null key, the group of episodes not collected into a volume.
            if (viewModel.hasPurchasedEpisodeIn(null)) {
                bulkType.add(2)
            }
            fragment.logEvent(
                AnalyticsEvent.BULKPURCHASE_TOP_PURCHASE,
                mapOf(
                    Pair("bulk_type", bulkType.joinToString(",")),
                    Pair("title", fragment.titleId.toString()),
                )
            )
        }
        title.let { title ->
            fragment.dialogHost()?.showDialog(
                BulkPurchaseConfirmDialog().apply {
                    arguments = Bundle().apply {
                        putLong("confirm_id", 1L)
                        putString("title", title.titleName)
                        putString("author", title.authorText)
                        putString("thumbnail", title.thumbnailRectImageUrl)
                        putInt("episode_count", episodeCount)
                        putInt("price", price)
                        putInt("current_point", currentPoint)
                        // Read when the dialog opens, not taken from the constructor; 0 when the
                        // LiveData has no value yet.
                        putInt("point_back_value", fragment.viewModel.pointBackValue.value ?: 0)
                        putString("point_back_text", pointBackText)
                        // The pair's first value is the point-sale text and its second is the
                        // finish date.
                        putString("point_sale_text", pointInfo.first)
                        putString("point_sale_finish_date", pointInfo.second)
                        putInt("bulk_buy_point_back_status", evdaNorInfo.code)
                        putString(
                            "resultListenerKey",
                            "request_key_buy_confirm_dialog",
                        )
                    }
                }
            )
        }
    }
}
