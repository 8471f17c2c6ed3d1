package app.core.main.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.comic.model.FavoriteState
import app.core.common.domain.entity.FavoriteStatus
import app.purchase.FavoriteScoreStatus
import app.purchase.TicketStatusLoader
import com.calvotor.mage2.app.MageApplication

/** Adds a title to the favorites or removes it, as the viewer's favorite button asks. */
object FavoriteUpdater {

    class Result(val status: FavoriteStatus)

    /**
     * FAVORITE adds the title, ALREADY_FAVORITE removes it (TicketStatusLoader, whose states stand
     * in the same order); the LiveData gets the new status once the request is done.
     */
    fun updateFavorite(status: FavoriteStatus, score: Int, titleId: Int): LiveData<Result> {
        val source: LiveData<Any?> = TicketStatusLoader.loadStatus(
            FavoriteState.values()[status.ordinal], score, titleId, MageApplication.getInstance()
        )
        return source.map { Result(FavoriteStatus.values()[(it as FavoriteScoreStatus).status.ordinal]) }
    }
}
