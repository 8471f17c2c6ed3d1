/*
 * Viewer model for the basic plan: it fixes the plan type to BASIC, reports isComic as true, and
 * builds its episode-list and page LiveData from episodeRepository using the stored comicId,
 * episodeId and magazineId with ForceMasterMode.NONE. getMagazineLiveData looks up the title of
 * the previously read episode, and the support, shelf, related-title and share hooks do nothing.
 */
package app.magazine

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.comic.model.ComicViewerData
import app.comic.model.ForceMasterMode
import app.comic.model.PlanType
import app.comic.model.TitleDetail
import app.purchase.EpisodeCategory
import app.state.Resource
import com.calvotor.mage2.generated.model.Title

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
        // Runs after the isComic field is set, so any override reached from initModel sees true
        // rather than the default false.
        initModel()
    }


    override fun createComicDetailLiveData(): MutableLiveData<Resource<ComicViewerData>> {
        // A null comicId is sent as 0.
        return episodeRepository.loadEpisodeList(
            comicId ?: 0, comicViewType, isComic, ForceMasterMode.NONE
        )
    }

    override fun createEpisodeLiveData(): MutableLiveData<Resource<TitleDetail>> {
        // episodeId is passed as stored, while a null magazineId becomes 0.
        return episodeRepository.loadPage(
            episodeId,
            magazineId ?: 0,
            isComic, ForceMasterMode.NONE
        )
    }

    fun getMagazineLiveData(entity: TitleDetail): LiveData<Resource<List<Title>?>> {
        // 前回の閲覧話を取得
        entity.prevEpisodeId?.let {
            // Requests a one-element id array; for example, prevEpisodeId 12 gives [12].
            return episodeRepository.getTitleList(intArrayOf(it), isComic)
        }
        // IDが無い場合は空のLiveDataを返す
        return MutableLiveData()
    }

    /**
     * This plan skips support status, shelf items, related content and sharing.
     */
    override fun loadSupportStatus() {
    }

    override fun loadShelfItems() {
    }

    override fun loadRelatedTitles() {
    }

    override fun isTitleDescriptorHidden(): Boolean = false

    override fun shareTitle() {
    }
}
