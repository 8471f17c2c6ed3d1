package app.magazine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.purchase.EpisodeCategory
import app.state.Resource
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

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
     * Runs after the constructor property forceMaster is assigned, so it is already set if
     * initialize() reaches the fetch methods below.
     */
    init {
        initialize()
    }

    /**
     * A getter rather than a stored field, so it returns false even when read during the
     * superclass constructor.
     */
    override val isComic: Boolean
        get() = false

    override fun getComicDetailLiveData(): MutableLiveData<Resource<Title>> {
        // A null requestedTitleId or magazineId is sent as 0. forceMaster is passed to each
        // request.
        return viewerRepository.getTitleDetail(requestedTitleId ?: 0, comicViewType, false, forceMaster)
    }

    override fun getEpisodeLiveData(): MutableLiveData<Resource<Episode>> {
        return viewerRepository.getEpisode(episodeId, magazineId ?: 0, false, forceMaster)
    }
}
