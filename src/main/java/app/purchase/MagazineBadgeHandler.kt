/*
 * Opens an episode once its Magazine data arrives, choosing the openEpisode call by the magazine's
 * badge, and then runs the optional callback.
 */
package app.purchase

import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine

class MagazineBadgeHandler(episode: Episode, cacheIndex: Int, showDialog: Boolean, callback: Function0<Unit>?) : Function1<Any?, Any?> {

    private val episode: Episode = episode
    private val cacheIndex: Int = cacheIndex
    private val showDialog: Boolean = showDialog
    private val callback: Function0<Unit>? = callback

    override fun invoke(result: Any?): Any? {
        val response = result as Magazine?
        if (response == null) return Unit
        val episode = this.episode
        val cacheIdx = this.cacheIndex
        // Badge 1 opens with the default membership handling. Any other badge passes the
        // magazine's paidPoint as ignoreMembership.
        if (response.badge == 1) {
            ComicViewer.openEpisode(
                episode,
                cacheIdx,
                useOfflineDb = this.showDialog,
            )
        } else {
            val paidPoint = response.paidPoint
            ComicViewer.openEpisode(
                episode,
                cacheIdx,
                useOfflineDb = this.showDialog,
                ignoreMembership = paidPoint,
            )
        }
        this.callback?.invoke()
        return Unit
    }

}
