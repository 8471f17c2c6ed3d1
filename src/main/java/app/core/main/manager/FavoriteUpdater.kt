package app.core.main.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.comic.model.FavoriteState
import app.core.common.domain.entity.FavoriteStatus
import app.purchase.FavoriteScoreStatus
import app.purchase.TicketStatusLoader
import com.calvotor.mage2.app.MageApplication
import com.facebook.appevents.EnumUtils

/** Adds a title to the favorites or removes it, as the viewer's favorite button asks. */
object FavoriteUpdater {

    class Result(val status: FavoriteStatus)

    /**
     * The app layer's state of the same code (FavoriteState) goes to TicketStatusLoader, which removes
     * a favorite and adds one that is not; the LiveData gets the new status once the request is done.
     */
    fun updateFavorite(status: FavoriteStatus, score: Int, titleId: Int): LiveData<Result> {
        val source: LiveData<Any?> = TicketStatusLoader.loadStatus(
            EnumUtils.fromCode(status.value, FavoriteState.values()), score, titleId, MageApplication.getInstance()
        )
        return source.map { Result(EnumUtils.fromCode((it as FavoriteScoreStatus).status.code, FavoriteStatus.values())) }
    }
}
