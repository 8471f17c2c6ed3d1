package app.core.ui.viewer.adapter.listener

import app.core.main.manager.ViewerNavigator
import app.magazine.MagazineEpisodeData
import com.calvotor.mage2.ui.viewer.common.fragments.ViewerFragment

/** Opens the episode tapped in the viewer's magazine episode list, unless it is the one shown. */
class MagazineEpisodeClickListener(
    private val magazineId: Int,
    private val fragment: ViewerFragment
) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        val episode = item as MagazineEpisodeData
        if (episode.episodeId != fragment.episodeId) {
            ViewerNavigator.openMagazineEpisode(
                episode.episode,
                magazineId,
                fragment.viewLifecycleOwner,
                fragment.isOfflineViewerPrioritized
            )
        }
        return Unit
    }
}
