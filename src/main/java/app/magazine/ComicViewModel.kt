/*
 * Viewer model whose plan type and force-master mode come from the caller; it reports isComic as
 * false and passes false and forceMaster to both repository loads.
 */
package app.magazine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.purchase.EpisodeCategory
import app.state.Resource
import app.comic.model.ComicViewerData
import app.comic.model.TitleDetail

class ComicViewModel(application: Application,
                     initialTitleId: Int,
                     initialEpisodeId: Int?,
                     initialMagazineId: Int?,
                     isPurchased: Boolean,
                     transitionSource: EpisodeCategory,
                     comicViewType: PlanType,
                     val forceMaster: ForceMasterMode) :
        ViewerViewModel(application,
                        initialTitleId,
                        initialEpisodeId,
                        initialMagazineId,
                        isPurchased,
                        transitionSource,
                        comicViewType) {

    /**
     * Kotlin assigns the forceMaster property before this block, so anything initModel reaches can
     * already read it.
     */
    init {
        initModel()
    }

    /**
     * A getter with no backing field, so it returns false even while the base class is still being
     * constructed.
     */
    override val isComic: Boolean
        get() = false

    override fun createComicDetailLiveData(): MutableLiveData<Resource<ComicViewerData>> {
        // A null comicId or magazineId is sent as 0. forceMaster is passed to each
        // request.
        return episodeRepository.loadEpisodeList(comicId ?: 0, comicViewType, false, forceMaster)
    }

    override fun createEpisodeLiveData(): MutableLiveData<Resource<TitleDetail>> {
        return episodeRepository.loadPage(episodeId, magazineId ?: 0, false, forceMaster)
    }

    override fun isTitleDescriptorHidden(): Boolean = false
}
