package app.core.main.data.entity

import com.calvotor.mage2.generated.model.GetViewerFinishResponse
import com.calvotor.mage2.generated.model.TitleShare

/** The answer of GET /episode/viewer/finish as the viewer reads it once an episode is read through. */
class FinishData(
    val titleId: Int,
    val favoriteStatus: Int?,
    val titleShare: TitleShare?,
    /** The bonus points the reading earned, null when none. */
    val point: Int?,
    /** How many episodes the user has read through. */
    val finishReadingCount: Int?,
) {
    companion object {
        fun from(response: GetViewerFinishResponse) = FinishData(
            response.titleId,
            response.favoriteStatus,
            response.titleShareRet,
            response.bonusPoint,
            response.viewFinishEpisodeCount,
        )
    }
}
