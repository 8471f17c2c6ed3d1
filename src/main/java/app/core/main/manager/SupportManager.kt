package app.core.main.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.comic.model.ApplicationState
import app.core.common.domain.entity.SupportStatus
import app.purchase.SupportPopupHub

/** Sends the viewer's free support (upvote) of an episode. */
object SupportManager {
    /**
     * Only an APPLICABLE status sends the request (SupportPopupHub); the LiveData then gets
     * APPLIED once the server has taken it.
     */
    fun startSupport(
        status: SupportStatus,
        titleId: Int,
        episodeId: Int,
        point: Int,
        freeSupportEnabled: Boolean
    ): LiveData<SupportStatus> =
        SupportPopupHub.createSupportData(
            ApplicationState.values()[status.ordinal], titleId, episodeId, point, freeSupportEnabled
        ).map { SupportStatus.values()[(it as ApplicationState).ordinal] }
}
