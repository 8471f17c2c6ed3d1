package app.episode.evdanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.comic.model.PointStatus
import app.dialog.ResultFragment

/**
 * Confirms the bulk buy of the selected episodes. Its arguments are the title ("title", "author",
 * "thumbnail"), "episode_count", "price", "current_point", "point_back_value", "point_back_text",
 * the point sale ("point_sale_text", "point_sale_finish_date") and the code of its
 * "bulk_buy_point_back_status". Buying sends result 2 (code 1) and going to the point shop result
 * 9 (code 8) under "resultListenerKey", with "confirm_id"; cancel sends nothing.
 */
class BulkPurchaseConfirmDialog : ResultFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments ?: Bundle()
        val confirmId = args.getLong("confirm_id")
        val statusCode = args.getInt("bulk_buy_point_back_status")
        val status = PointStatus.values().firstOrNull { it.code == statusCode } ?: PointStatus.EMPTY
        return ComposeView(requireContext()).apply {
            setContent {
                EvdaNorDialog(
                    thumbnailUrl = args.getString("thumbnail").orEmpty(),
                    titleName = args.getString("title").orEmpty(),
                    authorName = args.getString("author").orEmpty(),
                    ownPoints = args.getInt("current_point"),
                    pointBackText = args.getString("point_back_text").orEmpty(),
                    requiredPoints = args.getInt("price"),
                    evdaNorCount = args.getInt("episode_count"),
                    episodeCount = args.getInt("point_back_value"),
                    offerText = args.getString("point_sale_text"),
                    pointBackTimeText = args.getString("point_sale_finish_date"),
                    evdaNorPointBackStatus = status,
                    onClickedEvdaNorEpisode = {
                        dismissDialog()
                        sendResult(2, confirmId)
                    },
                    onClickedPurchasePoint = {
                        dismissDialog()
                        sendResult(9, confirmId)
                    },
                    onClickedCancel = { dismissDialog() },
                    onDismissRequest = { dismissDialog() },
                )
            }
        }
    }
}
