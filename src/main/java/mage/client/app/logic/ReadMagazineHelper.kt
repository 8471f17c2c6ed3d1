package mage.client.app.logic

import mage.app.core.manager.EpisodeOpener

/** The read button of a magazine issue: EpisodeOpener.open, which the magazine shelf calls. */
object ReadMagazineHelper {
    fun openViewer(episodeId: Int, magazineId: Int, paidPoint: Int) = EpisodeOpener.open(episodeId, magazineId, paidPoint)
}
