package app.magazine

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.comic.model.TitleDetail
import app.purchase.EpisodeCategory
import app.state.Resource
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

/**
 * Basic-plan viewer. It always requests with PlanType.BASIC and ForceMasterMode.NONE, and reports
 * isComic as true.
 */
class BasicMagazineViewModel : ViewerViewModel {

    override val isComic: Boolean = true

    constructor(
        application: Application,
        initialTitleId: Int,
        initialEpisodeId: Int?,
        initialMagazineId: Int?,
        isFromBanner: Boolean,
        transitionSource: EpisodeCategory
    ) : super(
        application,
        initialTitleId,
        initialEpisodeId,
        initialMagazineId,
        isFromBanner,
        transitionSource,
        PlanType.BASIC
    ) {
        // Called here and not from the superclass, so overridden fields such as isComic are
        // already set when it runs.
        initialize()
    }


    override fun getComicDetailLiveData(): MutableLiveData<Resource<Title>> {
        // A null requestedTitleId is sent as 0.
        return viewerRepository.getTitleDetail(
            requestedTitleId ?: 0, comicViewType, isComic, ForceMasterMode.NONE
        )
    }

    override fun getEpisodeLiveData(): MutableLiveData<Resource<Episode>> {
        return viewerRepository.getEpisode(
            episodeId,
            magazineId ?: 0,
            isComic, ForceMasterMode.NONE
        )
    }

    /**
     * Without prevEpisodeId the returned LiveData never gets a value, so its observers are not
     * called.
     */
    override fun getMagazineLiveData(entity: TitleDetail): MutableLiveData<Resource<List<Title>>> {
        // 前回の閲覧話を取得
        entity.prevEpisodeId?.let {
            return viewerRepository.getTitles(intArrayOf(it), isComic)
        }
        // IDが無い場合は空のLiveDataを返す
        return MutableLiveData()
    }

    /**
     * This plan skips model setup, shelf items, related content and sharing.
     */
    override fun initModel() {
    }

    override fun getShelfItems() {
    }

    override fun loadRelatedContent() {
    }

    override fun shareTitle() {
    }
}
